/*
 * Any kind other than 5 is handled as the route miss, so the target must then be a Postcard or the
 * cast throws ClassCastException.
 */
package app.tasks

import android.widget.Toast
import app.ads.feed.FeedAdWrapper
import app.misc.RouterCore
import com.alibaba.android.arouter.facade.Postcard

/**
 * Work posted to the main thread; kind picks the job and the type of target:
 * 5 loads a Kuaishou feed ad (FeedAdWrapper); 12 tells the developer (debug builds) that no route
 * matched the postcard.
 */
class AdTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as FeedAdWrapper).loadAd()
            else -> {
                val postcard = target as Postcard
                // Shown with the router's stored context; the message names the postcard's path
                // and group.
                Toast.makeText(
                    RouterCore.context,
                    "There's no route matched!\n Path = [" + postcard.path + "]\n Group = [" + postcard.group + "]",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
