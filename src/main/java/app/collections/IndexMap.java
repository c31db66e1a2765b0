package app.collections;

import java.util.TreeMap;

/**
 * Interceptor classes (values) ordered by their priority (keys).
 */
public final class IndexMap extends TreeMap {
}
