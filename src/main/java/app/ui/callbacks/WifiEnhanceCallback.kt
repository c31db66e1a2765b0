/*
 * Reacts to the events of the enhance screen, with callbackType picking the branch. Type 0 refills
 * the group adapter with the sections and starts an EnhanceCountdown. That countdown receives two
 * new instances of this class, type 1 for steps and type 2 for task names, and is stored on the
 * view model. Each step then raises the score, disables one optimisation item and recolours the
 * background. Step -1 finishes this screen and opens the completion screen.
 */
package app.ui.callbacks

import android.content.Intent
import app.speed.EnhanceCountdown
import app.model.Section
import com.alledex.wifielf.R
import com.alledex.wifielf.ui.activities.OptimizeCompleteActivity
import com.alledex.wifielf.ui.activities.WifiEnhanceActivity
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Type 0 takes the section list, type 1 an Int step and any other type a String task name.
 */
class WifiEnhanceCallback(private val activity: WifiEnhanceActivity, private val callbackType: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (callbackType) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val listData = arg as List<Section>
                val groupAdapter = activity.adapter
                if (groupAdapter != null) {
                    val items = groupAdapter.items
                    // Clearing before adding replaces the old sections instead of appending to
                    // them.
                    items.clear()
                    items.addAll(listData)
                    groupAdapter.notifyDataSetChanged()
                }
                val viewModel = activity.viewModel
                val stepCallback = WifiEnhanceCallback(activity, 1)
                val taskCallback = WifiEnhanceCallback(activity, 2)
                val countdown = EnhanceCountdown(Ref.IntRef(), stepCallback, viewModel, taskCallback)
                viewModel.countdown = countdown
                countdown.start()
            }

            1 -> {
                val step = arg as Int
                // -1 ends the run, while 0 and any other negative value fall through and change
                // nothing.
                if (step == -1) {
                    activity.finish()
                    activity.startActivity(Intent(activity, OptimizeCompleteActivity::class.java))
                } else if (step > 0) {
                    // Step 8 only shows the completed text and leaves the score, items and
                    // background unchanged.
                    if (step == 8) {
                        activity.viewBinding.tvOptimizeStatus.text = "优化完成"
                    } else {
                        // Each step adds 5 plus Random.nextInt(5). A result of 100 or more is dropped
                        // and the old score is kept.
                        val newScore = Random.nextInt(5) + 5 + activity.score
                        // For example, a score of 93 plus 7 gives 100, so the score stays at 93.
                        if (newScore < 100) {
                            activity.score = newScore
                        }
                        val groupAdapter = activity.adapter
                        if (groupAdapter != null) {
                            // Steps 1..4 belong to the first list, later steps to the second one
                            val firstIndex = step - 1
                            if (firstIndex > 3) {
                                // For example, step 6 gives firstIndex 5 and secondIndex 1, which
                                // is the second item of the second list.
                                val secondIndex = step - 5
                                val itemAdapter = groupAdapter.secondOptimizeAdapter
                                val items = itemAdapter.items
                                // Steps past the end of a list are ignored instead of throwing.
                                if (secondIndex < items.size) {
                                    items[secondIndex].isEnabled = false
                                    itemAdapter.notifyItemChanged(secondIndex)
                                }
                            } else {
                                val itemAdapter = groupAdapter.firstOptimizeAdapter
                                val items = itemAdapter.items
                                if (firstIndex < items.size) {
                                    items[firstIndex].isEnabled = false
                                    itemAdapter.notifyItemChanged(firstIndex)
                                }
                            }
                        }
                        activity.viewBinding.tvScore.text = activity.score.toString()
                        val currentScore = activity.score
                        // Scores above 85 use the high background, 61 to 85 the middle one, and 60
                        // or less the low one.
                        if (currentScore > 85) {
                            activity.viewBinding.layoutBackground.setBackgroundResource(R.drawable.bg_enhance_high)
                        } else if (currentScore > 60) {
                            activity.viewBinding.layoutBackground.setBackgroundResource(R.drawable.bg_enhance_mid)
                        } else {
                            activity.viewBinding.layoutBackground.setBackgroundResource(R.drawable.bg_enhance_low)
                        }
                    }
                }
            }

            else -> {
                // Types 2 and above show the running task name, and an argument that is not a
                // String throws ClassCastException.
                val taskName = arg as String
                val saveNetwork = activity.viewBinding
                val text = "正在优化：$taskName"
                saveNetwork.tvOptimizeStatus.text = text
            }
        }
    }
}
