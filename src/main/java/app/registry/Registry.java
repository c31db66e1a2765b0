/*
 * Static state shared by the router's interceptor code. The list and the lock are fixed objects,
 * while interceptorIndex and interceptorHasInit can be reassigned by any caller.
 */
package app.registry;

import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.ArrayList;
import java.util.List;

import app.collections.IndexMap;

/**
 * Route interceptors: their classes by priority (interceptorIndex), the instances made by
 * InitTask, and whether that init has finished (waiters wait on interceptorInitLock).
 */
public final class Registry {

    public static IndexMap interceptorIndex = new IndexMap();
    public static final List<IInterceptor> interceptorList = new ArrayList<>();
    public static boolean interceptorHasInit;
    public static final Object interceptorInitLock = new Object();
}
