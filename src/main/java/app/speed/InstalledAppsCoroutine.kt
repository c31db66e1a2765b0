/*
 * Lists the user-installed apps and turns them, plus the view model's task names, into three
 * screen sections: the apps, four WiFi check tags and three network tags. The finished list is
 * handed to the callback on the main thread, while the package query runs on whatever dispatcher
 * the caller uses.
 */
package app.speed

import android.content.pm.ApplicationInfo
import app.model.Section
import app.model.Tag
import app.ui.callbacks.WifiEnhanceCallback
import com.alledex.wifielf.R
import com.alledex.wifielf.ui.activities.WifiEnhanceActivity
import com.alledex.wifielf.viewmodel.WifiEnhanceViewModelCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads viewModel.taskNames[0..6], so it needs at least seven entries or this throws. The three
 * sections are always added in type order 0, 1, 2.
 */
suspend fun WifiEnhanceActivity.installedAppsCoroutine(
    viewModel: WifiEnhanceViewModelCommon,
    callback: WifiEnhanceCallback
) {
    // Flags 0 asks for no extra metadata; only each app's flags are read below.
    val installedApps = packageManager.getInstalledApplications(0)
    val userApps = ArrayList<ApplicationInfo>()

    // Only apps without the system flag are kept
    for (appInfo in installedApps) {
        if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
            userApps.add(appInfo)
        }
    }

    val sections = ArrayList<Section>()

    val firstSection = Section().apply {
        type = 0
        label = "检测联网应用"
        iconRes = R.mipmap.ic_enhance_apps
        // A new list copies userApps, so later changes to one list do not show in the other.
        items = ArrayList(userApps)
    }

    val secondSection = Section().apply {
        type = 1
        label = "WiFi检测"
        iconRes = R.mipmap.ic_enhance_wifi
        children = arrayListOf(
            Tag(viewModel.taskNames[0]),
            Tag(viewModel.taskNames[1]),
            Tag(viewModel.taskNames[2]),
            Tag(viewModel.taskNames[3])
        )
    }

    val thirdSection = Section().apply {
        type = 2
        label = "网络优化"
        iconRes = R.mipmap.ic_enhance_net
        children = arrayListOf(
            Tag(viewModel.taskNames[4]),
            Tag(viewModel.taskNames[5]),
            Tag(viewModel.taskNames[6])
        )
    }

    sections.add(firstSection)
    sections.add(secondSection)
    sections.add(thirdSection)

    // The caller runs this on the IO dispatcher, so the callback is switched to Main before it
    // touches the UI.
    withContext(Dispatchers.Main) {
        callback(sections)
    }
}
