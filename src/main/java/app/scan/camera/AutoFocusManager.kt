/*
 * Each finished focus pass, good or bad, queues the next on the main looper after two seconds.
 * stop() sets the shared stopped flag, drops the queued pass and cancels any running one, so the
 * chain cannot start again.
 */
package app.scan.camera

import android.os.Handler
import android.os.Looper
import com.mylhyl.zxing.scanner.camera.FrameCamera

/**
 * Focuses the camera now and again every two seconds until stop().
 */
class AutoFocusManager(private val camera: FrameCamera) : FrameCamera.AutoFocusCallback {
    private val handler = Handler(Looper.getMainLooper())
    private var stopped = false
    private val focusTask = Runnable { if (!stopped) camera.autoFocus(this) }

    init {
        focusTask.run()
    }

    override fun onAutoFocus(success: Boolean, camera: FrameCamera) {
        if (!stopped) handler.postDelayed(focusTask, 2000L)
    }

    fun stop() {
        stopped = true
        handler.removeCallbacks(focusTask)
        camera.cancelAutoFocus()
    }
}
