/*
 * Reads a private static field of ARouter's Warehouse by reflection on first access and keeps the
 * map it got, so entries added to that map later are seen here. The lazy delegate makes the lookup
 * only once.
 */
package app.registry

import com.alibaba.android.arouter.facade.model.RouteMeta

/**
 * ARouter's provider index (service class name -> route), filled when ARouter registers the
 * generated route classes.
 */
object RouteRegistry {
    /** Warehouse sets this map once, in its static initialiser, and only clears it later. */
    @Suppress("UNCHECKED_CAST")
    val providersIndex: Map<String, RouteMeta> by lazy {
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex")
            .run {
                isAccessible = true
                get(null)
            } as Map<String, RouteMeta>
    }
}
