/*
 * Routes each ValueAnimator tick to one of two custom views, depending on the type given at
 * construction. Types 0 to 3 write the float animated value into a SmoothCheckBox's color or scale
 * fraction. Any other type sets an ArcProgressView's animated progress. The target must be the
 * view class that matches its type, or the cast throws.
 */
package app.ui.anim

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import app.common.CommonUtils
import com.alledex.base.views.SmoothCheckBox
import com.alledex.wifielf.ui.views.ArcProgressView

class AnimationUpdater(val target: View, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type){
            0 -> {
                (target as SmoothCheckBox).apply {
                    colorFraction = animation.animatedValue as Float
                    drawColor = SmoothCheckBox.blendColors(1 - colorFraction, uncheckedColor, floorColor)
                    // postInvalidate schedules a redraw and may be called off the UI thread.
                    postInvalidate()
                }
            }
            1 -> {
                (target as SmoothCheckBox).apply {
                    scaleFraction = animation.animatedValue as Float
                    // Types 1 and 3 run identical code; only the scale changes, and the draw color
                    // stays as it was.
                    postInvalidate()
                }
            }
            2 -> {
                (target as SmoothCheckBox).apply {
                    colorFraction = animation.animatedValue as Float
                    drawColor = SmoothCheckBox.blendColors(colorFraction, floorColor, checkedColor)
                    postInvalidate()
                }
            }
            3 -> {
                (target as SmoothCheckBox).apply {
                    scaleFraction = animation.animatedValue as Float
                    postInvalidate()
                }
            }
            else -> {
                val animatedValue = animation.animatedValue as Float
                val value = "float value..>" + animatedValue
                if (CommonUtils.debug) {
                    Log.d("BaseLog", value)
                }
                (target as ArcProgressView).animatedProgress = animatedValue
            }
        }
    }
}
