/*
 * Chooses, when constructed, the ordered proxies an address will be tried through, and tracks
 * progress through them. Init reports proxySelectStart, fills proxies, resets nextProxyIndex, then
 * reports proxySelectEnd with the chosen list.
 */
package app.network.route

import java.net.Proxy
import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import app.util.NetUtils

class RouteSelector(
    val address: Address,
    val routeDatabase: RouteDatabase,
    val call: Call,
    val eventListener: EventListener
) {

    /* List of proxies to attempt to connect to. */
    var proxies: List<Proxy> = emptyList()

    /* Index into [proxies] of the next proxy to try. */
    var nextProxyIndex: Int = 0

    var socketAddresses: Any = emptyList<Any>()

    /** Routes still to be attempted once the proxies run out. */
    val deferredRoutes = ArrayList<Route>()

    init {
        val url = address.url
        val proxy = address.proxy
        eventListener.proxySelectStart(call, url)
        // An explicit proxy on the address wins as a one-element list. Otherwise a URI without a
        // host, or a selector answering null or empty, falls back to a lone NO_PROXY.
        proxies = proxy?.let { NetUtils.singletonList(it) } ?: run {
            val proxyUri = url.toUri()
            if (proxyUri.host == null) {
                immutableListOf(Proxy.NO_PROXY)
            } else {
                address.proxySelector.select(proxyUri)
                    ?.takeIf { it.isNotEmpty() }
                    ?.toImmutableList() ?: immutableListOf(Proxy.NO_PROXY)
            }
        }
        nextProxyIndex = 0
        eventListener.proxySelectEnd(call, url, proxies)
    }

    /**
     * Stays true while an untried proxy or a deferred route remains.
     */
    operator fun hasNext(): Boolean {
        return nextProxyIndex < proxies.size || deferredRoutes.isNotEmpty()
    }

}
