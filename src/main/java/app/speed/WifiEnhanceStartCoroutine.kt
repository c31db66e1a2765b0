/*
 * Runs the app scan on the IO dispatcher so the package manager query stays off the main thread;
 * the result is switched back to the main thread inside the scan.
 */
package app.speed

import app.ui.callbacks.WifiEnhanceCallback
import com.alledex.wifielf.ui.activities.WifiEnhanceActivity
import com.alledex.wifielf.viewmodel.WifiEnhanceViewModelCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WifiEnhanceActivity.wifiEnhanceStartCoroutine(
    viewModel: WifiEnhanceViewModelCommon,
    callback: WifiEnhanceCallback
) {

    withContext(Dispatchers.IO) {
        installedAppsCoroutine(viewModel, callback)
    }

}
