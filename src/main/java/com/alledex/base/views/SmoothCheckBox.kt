/*
 * Draws a round check box in layers: a floor circle, a smaller circle in drawColor on top, and a
 * white check mark when scaleFraction is above zero. drawColor starts out equal to uncheckedColor.
 * All of these are plain properties, so changing one shows only at the next onDraw.
 */
package com.alledex.base.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils

/**
 * A round check box. The fill is drawColor, blended by the color animators between the unchecked,
 * floor and checked colors; the check mark is drawn at scaleFraction of its size.
 */
class SmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var colorFraction = 0f
    var scaleFraction = 0f
    var checkedColor = Color.parseColor("#1E88E5")
    var uncheckedColor = Color.WHITE
    var floorColor = Color.parseColor("#DFDFDF")
    var drawColor = uncheckedColor

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy)
        paint.style = Paint.Style.FILL
        paint.color = floorColor
        canvas.drawCircle(cx, cy, radius, paint)
        paint.color = drawColor
        // At 0.9 of the radius, the floor colour shows as a ring one tenth of the radius wide, for
        // example 5 px on a 100 px square view.
        canvas.drawCircle(cx, cy, radius * 0.9f, paint)
        if (scaleFraction > 0f) {
            paint.color = Color.WHITE
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = radius * 0.15f
            // Worked example on a 100 px square view at scaleFraction 1: radius is 50, s is 25 and
            // the stroke is 7.5. The mark runs from (25, 50) to (41.7, 65) and then to (75, 35).
            val s = radius * 0.5f * scaleFraction
            canvas.drawLine(cx - s, cy, cx - s / 3f, cy + s * 0.6f, paint)
            canvas.drawLine(cx - s / 3f, cy + s * 0.6f, cx + s, cy - s * 0.6f, paint)
        }
    }

    companion object {
        /** Mixes two colors channel by channel: fraction 0 gives [startColor], 1 gives [endColor]. */
        @JvmStatic
        fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int =
            ColorUtils.blendARGB(startColor, endColor, fraction)
    }
}
