package app.registry

import com.alibaba.android.arouter.facade.model.RouteMeta

/**
 * ARouter's provider index (service class name -> route), filled when ARouter registers the
 * generated route classes.
 */
object RouteRegistry {
    @Suppress("UNCHECKED_CAST")
    val providersIndex: Map<String, RouteMeta>
        get() = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex")
            .run {
                isAccessible = true
                get(null)
            } as Map<String, RouteMeta>
}
