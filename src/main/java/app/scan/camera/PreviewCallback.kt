/*
 * CameraManager sets handler and message before arming a one-shot callback. Clearing handler here
 * means any further frame is dropped rather than sent twice.
 */
package app.scan.camera

import android.os.Handler
import com.mylhyl.zxing.scanner.camera.FrameCamera

/**
 * Hands one preview frame to [handler] as message [message] (arg1 width, arg2 height, obj the
 * NV21 data), then forgets the handler until the next request.
 */
class PreviewCallback : FrameCamera.PreviewCallback {
    var handler: Handler? = null
    var message = 0

    override fun onPreviewFrame(data: ByteArray, camera: FrameCamera) {
        val target = handler ?: return
        target.obtainMessage(message, camera.previewWidth, camera.previewHeight, data).sendToTarget()
        handler = null
    }
}
