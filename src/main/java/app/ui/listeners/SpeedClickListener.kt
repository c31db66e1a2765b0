/*
 * Handles a click on a SpeedFragment view according to the index given at construction. Indexes 0
 * to 2 open KnowledgeActivity, NoiseActivity or WifiSingleActivity directly. Index 3 and above,
 * and any other unmatched index, log an event and hand a SpeedTestAction to fragment.showRewardAd.
 * Listener and action indexes are offset by three: listener 3 gives action 0, and the else branch
 * gives action 4.
 */
package app.ui.listeners

import android.content.Intent
import android.util.Log
import android.view.View
import app.common.AdGate
import app.common.CommonUtils
import com.alledex.wifielf.ui.activities.KnowledgeActivity
import com.alledex.wifielf.ui.activities.NoiseActivity
import com.alledex.wifielf.ui.activities.WifiSingleActivity
import com.alledex.wifielf.ui.fragments.SpeedFragment

/**
 * SpeedFragment 视图点击事件监听类
 */
class SpeedClickListener(private val fragment: SpeedFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // Each branch acts only when AdGate.shouldBlock() returns false; otherwise the click
                // does nothing.
                if (!AdGate.shouldBlock()) {
                    logEvent("click_knowledge")
                    // requireActivity throws IllegalStateException if the fragment is detached,
                    // whereas MineClickListener's fragment.activity would pass null instead.
                    fragment.startActivity(Intent(fragment.requireActivity(), KnowledgeActivity::class.java))
                }
            }

            1 -> {
                if (!AdGate.shouldBlock()) {
                    // The NoiseActivity and WifiSingleActivity branches log no event, unlike every
                    // other branch in this method.
                    fragment.startActivity(Intent(fragment.requireActivity(), NoiseActivity::class.java))
                }
            }

            2 -> {
                if (!AdGate.shouldBlock()) {
                    fragment.startActivity(Intent(fragment.requireActivity(), WifiSingleActivity::class.java))
                }
            }

            3 -> {
                if (!AdGate.shouldBlock()) {
                    logEvent("click_speed_test")
                    // SpeedTestAction index 0 starts SpeedTestActivity when invoked.
                    fragment.showRewardAd(SpeedTestAction(fragment, 0))
                }
            }

            4 -> {
                if (!AdGate.shouldBlock()) {
                    logEvent("click_ping_test")
                    // Action index 1 opens PingActivity.
                    fragment.showRewardAd(SpeedTestAction(fragment, 1))
                }
            }

            5 -> {
                if (!AdGate.shouldBlock()) {
                    logEvent("click_game_test")
                    // Actions 2 to 4 call AppUtils.startSpeedTest with second arguments 1, 0 and
                    // 2, so the argument does not follow the action order: the game test sends 1
                    // and the info test sends 0.
                    fragment.showRewardAd(SpeedTestAction(fragment, 2))
                }
            }

            6 -> {
                if (!AdGate.shouldBlock()) {
                    logEvent("click_info_test")
                    fragment.showRewardAd(SpeedTestAction(fragment, 3))
                }
            }

            else -> {
                // Any index above 6 or below 0 reaches this branch and behaves like the live-test
                // click.
                if (!AdGate.shouldBlock()) {
                    logEvent("click_live_test")
                    fragment.showRewardAd(SpeedTestAction(fragment, 4))
                }
            }
        }
    }

    /** 上报点击事件，调试模式下同时输出日志 */
    private fun logEvent(event: String) {
        val msg = "onEvent..>$event"
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        // When adAppLog is null the event is dropped, and the prefixed message appears only in the
        // debug log.
        CommonUtils.adAppLog?.onEvent(event)
    }
}
