/*
 * Runs a looper thread whose handler crops each NV21 frame to the preview-space scan frame,
 * binarises it and runs ZXing's multi-format reader with the given hints. Callers must wait on
 * handlerInitLatch before reading handler or result, since the lateinit handler is only set inside
 * run().
 */
package app.scan.decode

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.scan.camera.CameraManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.CountDownLatch

/**
 * Decodes preview frames off the main thread. Its handler (also [result]) takes DECODE messages
 * with a frame and QUIT; each frame answers [resultHandler] with 1 and a Result, or 2 when no
 * code was found.
 */
class DecodeThread(
    private val cameraManager: CameraManager,
    private val resultHandler: Handler,
    hints: Map<DecodeHintType, Any>
) : Thread() {
    val handlerInitLatch = CountDownLatch(1)
    lateinit var handler: Handler
    /**
     * One reader keeps its hints across frames for decodeWithState. reset() after every frame
     * clears its per-decode state.
     */
    private val reader = MultiFormatReader().apply { setHints(hints) }

    /** The handler that frames go to, once the thread runs. */
    val result: Handler
        get() = handler

    override fun run() {
        Looper.prepare()
        handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    DECODE -> decode(msg.obj as ByteArray, msg.arg1, msg.arg2)
                    QUIT -> Looper.myLooper()?.quit()
                }
            }
        }
        // Counted down only after handler is assigned, so a waiter that passes the latch sees it
        // set.
        handlerInitLatch.countDown()
        Looper.loop()
    }

    private fun decode(data: ByteArray, width: Int, height: Int) {
        val rect = cameraManager.framingRectInPreview
        // The crop must lie inside width x height, which is why framingRectInPreview is clamped to
        // the preview size. The false keeps the image unmirrored, and with no frame the whole
        // image is searched.
        val source = if (rect != null) {
            PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false)
        } else {
            PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        }
        // A frame with no code throws ReaderException, which becomes null here and reply 2.
        val found = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
        if (found != null) {
            Message.obtain(resultHandler, 1, found).sendToTarget()
        } else {
            Message.obtain(resultHandler, 2).sendToTarget()
        }
    }

    companion object {
        const val DECODE = 5
        const val QUIT = 6
    }
}
