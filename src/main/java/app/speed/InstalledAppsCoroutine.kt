package app.speed

import android.content.pm.ApplicationInfo
import app.model.Section
import app.model.Tag
import app.ui.callbacks.WifiEnhanceCallback
import com.alledex.wifielf.ui.activities.WifiEnhanceActivity
import com.alledex.wifielf.viewmodel.WifiEnhanceViewModelCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads context.b at indices 0 to 6, so b needs at least seven entries or this throws. The three
 * sections are always added in type order 0, 1, 2.
 */
suspend fun WifiEnhanceActivity.installedAppsCoroutine(
    context: WifiEnhanceViewModelCommon,
    callback: WifiEnhanceCallback
) {
    // A flags value of 0 asks the package manager for no extra metadata per app.
    val mainTeamInfo = packageManager.getInstalledApplications(0)
    val systemApps = ArrayList<ApplicationInfo>()

    // Only apps without the system flag are kept
    for (appInfo in mainTeamInfo) {
        if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
            systemApps.add(appInfo)
        }
    }

    val coronaContent = ArrayList<Section>()

    val firstSection = Section().apply {
        type = 0
        label = "检测联网应用"
        size = 2131624066
        items = ArrayList(systemApps)
    }

    val secondSection = Section().apply {
        type = 1
        label = "WiFi检测"
        size = 2131624067
        children = arrayListOf(
            Tag(context.b[0]),
            Tag(context.b[1]),
            Tag(context.b[2]),
            Tag(context.b[3])
        )
    }

    val thirdSection = Section().apply {
        type = 2
        label = "网络优化"
        size = 2131624068
        children = arrayListOf(
            Tag(context.b[4]),
            Tag(context.b[5]),
            Tag(context.b[6])
        )
    }

    coronaContent.add(firstSection)
    coronaContent.add(secondSection)
    coronaContent.add(thirdSection)

    // Only showing the sections runs on the main dispatcher. The package scan above stays on the
    // caller's dispatcher.
    withContext(Dispatchers.Main) {
        callback(coronaContent)
    }
}
