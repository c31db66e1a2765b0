/*
 * Runs as a suspend lambda. It reads the Wi-Fi address on IO, sends the network name and address
 * to updateAction on Main, then pings the /24 network through findDevices and switches to Main for
 * each host found. dispatchAction runs last on Main in every case.
 */
package app.speed

import app.device2.ViewCallbackLambda
import app.model.Header
import app.net.NetworkUtils
import app.pingoptions.PingOptions
import app.ui.callbacks.SpeedUpdateAction
import app.viewmodel.DispatchLambda
import app.wifi.WifiHelper
import com.alledex.wifielf.viewmodel.NetRubbingViewModelCommon
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The LAN device scan. Reports this device (network name, Wi-Fi address) through updateAction,
 * reports each other host of the Wi-Fi network that answers a ping through viewCallback, then
 * calls dispatchAction. Without a Wi-Fi address nothing is pinged.
 */
class LanDeviceScan(
    private val updateAction: SpeedUpdateAction,
    private val model: NetRubbingViewModelCommon,
    private val viewCallback: ViewCallbackLambda,
    private val dispatchAction: DispatchLambda
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val own = wifiAddress()
        if (own != null) {
            val netName = withContext(Dispatchers.IO) { WifiHelper.getSsid() }
            withContext(Dispatchers.Main) { updateAction(netName, own.hostAddress ?: "") }
            findDevices { header ->
                withContext(
                    Dispatchers.Main,
                    ObjectCallbackSuspend(viewCallback, header, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
        // This sits outside the if, so listeners hear that the scan ended even without an address.
        withContext(Dispatchers.Main, NoArgCallbackSuspend(dispatchAction, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        private const val PARALLEL_PINGS = 32
        private const val PING_TIMEOUT_MS = 1000

        /** This device's Wi-Fi IPv4 address, or null without one. */
        suspend fun wifiAddress(): InetAddress? = withContext(Dispatchers.IO) {
            // The platform gives the address as an int with the first byte lowest.
            val address = WifiHelper.wifiManager?.connectionInfo?.ipAddress ?: 0
            if (address == 0) null else InetAddress.getByAddress(ByteArray(4) { (address shr (8 * it)).toByte() })
        }

        /**
         * Pings every other host (1 to 254) of this device's Wi-Fi /24 network and returns one
         * Header (key = address) per host that answers, in the order they answer; onFound gets
         * each as it is found. Without a Wi-Fi address the list is empty.
         */
        suspend fun findDevices(onFound: suspend (Header) -> Unit = {}): ArrayList<Header> {
            val found = ArrayList<Header>()
            val own = wifiAddress()?.address ?: return found
            // At most 32 pings run at once, so the 253 other hosts go out in about eight waves.
            val hosts = Dispatchers.IO.limitedParallelism(PARALLEL_PINGS)
            coroutineScope {
                (1..254).filter { it != (own[3].toInt() and 0xff) }.map { last ->
                    async(hosts) {
                        // Keeps the first three bytes whatever the netmask. last.toByte() turns
                        // 200 into -56, which is the same octet; the filter above masks with 0xff
                        // to compare it the same way.
                        val host = InetAddress.getByAddress(byteArrayOf(own[0], own[1], own[2], last.toByte()))
                        if (NetworkUtils.pingSafely(host, PingOptions(PING_TIMEOUT_MS)).isReachable) {
                            val header = Header()
                            header.key = host.hostAddress
                            // Pings finish on several IO threads at once, so additions are
                            // serialised.
                            synchronized(found) { found.add(header) }
                            // Runs on the IO thread; the scan's own callback switches to Main
                            // itself.
                            onFound(header)
                        }
                    }
                }.awaitAll()
            }
            // coroutineScope returns only after every ping finishes. A ping that throws cancels
            // the others and rethrows.
            return found
        }
    }
}
