/*
 * Shows a dial whose pointer turns to an angle in degrees. animatedProgress holds the angle and
 * rotates the bound image whenever it is set, and setAngle runs a 300 ms animation from the
 * current angle to the new one.
 */
package com.alledex.wifielf.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.anim.AnimationUpdater
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.CustomViewArcProgressBinding

/**
 * A dial with a pointer. setAngle turns the pointer to the given angle (degrees) with a short
 * animation; animatedProgress is the pointer's current angle.
 */
class ArcProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding: CustomViewArcProgressBinding
    private var animator: ValueAnimator? = null

    var animatedProgress: Float = 0f
        set(value) {
            field = value
            binding.imageView.rotation = value
        }

    init {
        // Inflated without attaching and then added, so the root is available to build the binding
        // by hand.
        val root = LayoutInflater.from(context).inflate(R.layout.custom_view_arc_progress, this, false) as ConstraintLayout
        addView(root)
        binding = CustomViewArcProgressBinding(
            root,
            root.findViewById<AppCompatImageView>(R.id.arcDialImage),
            root.findViewById<AppCompatImageView>(R.id.arcPointerImage)
        )
    }

    fun setAngle(angle: Float) {
        // Cancelling first keeps two animations from driving the pointer at once.
        animator?.cancel()
        // Starts from the present angle, so a call during an animation carries on from there: at
        // 30, setAngle(90) goes from 30 to 90 over 300 ms.
        animator = ValueAnimator.ofFloat(animatedProgress, angle).apply {
            duration = 300L
            addUpdateListener(AnimationUpdater(this@ArcProgressView, 4))
            start()
        }
    }
}
