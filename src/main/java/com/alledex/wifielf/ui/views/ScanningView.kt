/*
 * Draws two concentric rings and, while scanning, a line from the centre to the outer ring. One
 * endless 1.5 s animator moves the line's angle from 0 to 360 and redraws on each frame. The
 * animator runs only while the view is attached, and stopScanning ends it for good.
 */
package com.alledex.wifielf.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A radar ring with a sweeping line that turns while the check runs; stopScanning halts it.
 */
class ScanningView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    /**
     * The line's angle in degrees; 0 points right and values grow clockwise, since the canvas y
     * axis points down.
     */
    private var sweepAngle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1500L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            sweepAngle = it.animatedValue as Float
            invalidate()
        }
    }
    /**
     * Starts true, so a view runs its sweep on first attach.
     */
    private var scanning = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Checking the flag keeps a view that was stopped from sweeping again when it is attached
        // again.
        if (scanning) animator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelled on detach so the animator does not keep invalidating a view that is off
        // screen.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    fun stopScanning() {
        scanning = false
        animator.cancel()
        // The redraw clears the sweep line, because onDraw draws it only while scanning.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The stroke width is taken off so the outer ring stays inside the view: a 200 by 100 view
        // gives a centre of (100, 50) and a radius of 46.
        val radius = minOf(cx, cy) - paint.strokeWidth
        // A view too small for a ring draws nothing.
        if (radius <= 0f) return
        canvas.drawCircle(cx, cy, radius, paint)
        canvas.drawCircle(cx, cy, radius / 2f, paint)
        if (scanning) {
            val rad = Math.toRadians(sweepAngle.toDouble())
            canvas.drawLine(cx, cy, cx + (radius * Math.cos(rad)).toFloat(), cy + (radius * Math.sin(rad)).toFloat(), paint)
        }
    }
}
