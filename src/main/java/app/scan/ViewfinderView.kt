/*
 * Redraws itself about every 20 ms over the scan frame, which is the CameraManager's framingRect
 * in view pixels. Each onDraw paints the mask around the frame, the frame bitmap, eight corner
 * bars, the laser at its current offset and the tip text, then schedules the next frame. The Px
 * fields must be set before drawing; at 0, the corners, the laser and the text have no size.
 */
package app.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import app.scan.camera.CameraManager

/**
 * Draws over the preview: the mask around the scan frame, the frame image, its corners, the
 * moving laser and the tip text. The pixel sizes are set from the options on resume.
 */
class ViewfinderView(context: Context) : View(context) {
    var frameBitmap: Bitmap? = null
    var cameraManager: CameraManager? = null
    var options: ScannerOptions? = null
    var lineHeightPx = 0
    var cornerWidthPx = 0
    var cornerLengthPx = 0
    var textSizePx = 0
    var textMarginPx = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var laserOffset = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returning here skips the next postInvalidateDelayed, so the animation stops until
        // something else invalidates the view.
        val opts = options ?: return
        val frame = cameraManager?.framingRect ?: return
        paint.shader = null
        paint.style = Paint.Style.FILL
        paint.color = opts.maskColor
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)

        val drawable = opts.frameDrawable
        // The bitmap is made once, at the size of the first frame, and drawBitmap scales it into
        // the frame after that.
        if (frameBitmap == null && drawable != null) {
            frameBitmap = drawable.toBitmap(frame.width(), frame.height())
        }
        frameBitmap?.let { canvas.drawBitmap(it, null, frame, paint) }

        // Corners: inside the frame, or around it.
        paint.color = opts.cornerColor
        val w = cornerWidthPx.toFloat()
        val l = cornerLengthPx.toFloat()
        // With the corners outside, each side moves out by the bar width, so 6 px bars sit 6 px
        // beyond the frame edge.
        val inset = if (opts.cornerInside) 0f else -w
        val left = frame.left + inset
        val top = frame.top + inset
        val right = frame.right - inset
        val bottom = frame.bottom - inset
        // Each corner is two bars: one l long and w thick along the edge, and one w wide and l
        // long down the side.
        canvas.drawRect(left, top, left + l, top + w, paint)
        canvas.drawRect(left, top, left + w, top + l, paint)
        canvas.drawRect(right - l, top, right, top + w, paint)
        canvas.drawRect(right - w, top, right, top + l, paint)
        canvas.drawRect(left, bottom - w, left + l, bottom, paint)
        canvas.drawRect(left, bottom - l, left + w, bottom, paint)
        canvas.drawRect(right - l, bottom - w, right, bottom, paint)
        canvas.drawRect(right - w, bottom - l, right, bottom, paint)

        // The laser runs down the frame and starts again at the top.
        laserOffset += opts.lineSpeed * resources.displayMetrics.density
        // Example: a frame of 600 px, a line of 6 px and speed 1.5 at density 2 move the laser 3
        // px per frame, and it wraps once the offset passes 594.
        if (laserOffset > frame.height() - lineHeightPx) laserOffset = 0f
        val y = frame.top + laserOffset
        if (opts.laserStyle == 3) {
            // The tail fades from clear, a quarter frame above the line, to the corner colour at
            // the line's bottom, and it is clipped at the frame top.
            paint.shader = LinearGradient(0f, y - frame.height() / 4f, 0f, y + lineHeightPx,
                Color.TRANSPARENT, opts.cornerColor, Shader.TileMode.CLAMP)
            canvas.drawRect(frame.left.toFloat(), maxOf(frame.top.toFloat(), y - frame.height() / 4f),
                frame.right.toFloat(), y + lineHeightPx, paint)
            paint.shader = null
        } else {
            canvas.drawRect(frame.left.toFloat(), y, frame.right.toFloat(), y + lineHeightPx, paint)
        }

        if (opts.tipText.isNotEmpty()) {
            paint.color = Color.WHITE
            paint.textSize = textSizePx.toFloat()
            paint.textAlign = Paint.Align.CENTER
            // Centred on the view, with the baseline one text size plus the margin below the
            // frame.
            canvas.drawText(opts.tipText, width / 2f, frame.bottom + textMarginPx + textSizePx.toFloat(), paint)
        }
        postInvalidateDelayed(LASER_FRAME_MS, frame.left, frame.top, frame.right, frame.bottom)
    }

    companion object {
        private const val LASER_FRAME_MS = 20L
    }
}
