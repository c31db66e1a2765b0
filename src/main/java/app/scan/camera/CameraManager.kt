/*
 * Keeps one opened camera, caches the scan frame in both screen and preview pixels, and arms
 * one-shot preview callbacks that feed DecodeThread. openDriver must run first. Until then both
 * rect getters return null and onDecodeResult does nothing. Each request yields at most one frame.
 */
package app.scan.camera

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.TypedValue
import android.view.SurfaceHolder
import app.scan.ScannerOptions
import app.scan.decode.DecodeThread
import com.mylhyl.zxing.scanner.camera.FrameCamera

/**
 * Opens the camera and hands its preview frames to the decoder. framingRect is the scan frame on
 * the screen; framingRectInPreview is the same frame in preview pixels, where the decoder looks.
 */
class CameraManager(private val context: Context, private val options: ScannerOptions) {
    var camera: OpenCamera? = null
    var autoFocusManager: AutoFocusManager? = null
    var previewing = false
    val previewCallback = PreviewCallback()

    /**
     * Built once from the options' dp size, clamped to the screen, centred, and cached until set
     * back to null. For example, 250 dp at density 3 is 750 px, so on a 1080x2340 screen this
     * gives Rect(165, 795, 915, 1545).
     */
    var framingRect: Rect? = null
        get() {
            if (field == null && camera != null) {
                val metrics = context.resources.displayMetrics
                val width = px(options.frameWidth).coerceAtMost(metrics.widthPixels)
                val height = px(options.frameHeight).coerceAtMost(metrics.heightPixels)
                val left = (metrics.widthPixels - width) / 2
                val top = (metrics.heightPixels - height) / 2
                field = Rect(left, top, left + width, top + height)
            }
            return field
        }

    /**
     * Both sides are scaled by previewWidth/screenWidth and clamped, which keeps the crop inside
     * the frame data the decoder gets. For example, a 750 px frame on a 1080 px screen with a
     * 1920x1080 preview gives a width of 1333 and left = (1920-1333)/2 = 293.
     */
    var framingRectInPreview: Rect? = null
        get() {
            val device = camera?.camera
            val frame = framingRect
            if (field == null && device != null && frame != null) {
                // The preview fills the screen's width: the frame keeps its share of that width,
                // centred in the preview.
                val screenWidth = context.resources.displayMetrics.widthPixels
                val previewWidth = device.previewWidth
                val previewHeight = device.previewHeight
                val width = (frame.width() * previewWidth / screenWidth).coerceAtMost(previewWidth)
                val height = (frame.height() * previewWidth / screenWidth).coerceAtMost(previewHeight)
                val left = (previewWidth - width) / 2
                val top = (previewHeight - height) / 2
                field = Rect(left, top, left + width, top + height)
            }
            return field
        }

    /** Opens the camera (once) and points its preview at [holder]. */
    @Synchronized
    fun openDriver(holder: SurfaceHolder) {
        // A second call reuses the open camera and only moves its preview to the new holder.
        val opened = camera ?: OpenCamera(FrameCamera.open()).also { camera = it }
        opened.camera.setPreviewDisplay(holder)
    }

    /** Asks for the next preview frame; it reaches [handler] as a decode message. */
    @Synchronized
    fun onDecodeResult(handler: Handler) {
        val opened = camera
        if (opened != null && previewing) {
            previewCallback.handler = handler
            previewCallback.message = DecodeThread.DECODE
            opened.camera.setOneShotPreviewCallback(previewCallback)
        }
    }

    /**
     * Scales dp by the screen density and truncates, so 10.5 px becomes 10.
     */
    private fun px(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
