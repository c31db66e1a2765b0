/*
 * Implements SurfaceHolder.Callback so that the camera opens only once a surface exists.
 * surfaceCreated calls initCamera once per surface life, and surfaceDestroyed clears hasSurface so
 * the next surface opens the camera again. cameraManager must be set before then, or the lateinit
 * read throws.
 */
package app.scan

import android.content.Context
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.scan.camera.CameraManager
import com.mylhyl.zxing.scanner.ScannerView

/**
 * The preview surface. Once the surface exists it opens the camera and starts the decode loop
 * (resultHandler); ScanActivity stops both on pause and builds a new camera manager on resume.
 */
class CameraPreview(context: Context, val scannerView: ScannerView) : SurfaceView(context), SurfaceHolder.Callback {
    var resultHandler: ScanResultHandler? = null
    lateinit var cameraManager: CameraManager
    var options: ScannerOptions = scannerView.options
    var hasSurface = false

    fun initCamera(holder: SurfaceHolder) {
        // An open camera is left as it is, so repeated calls never open it twice.
        if (cameraManager.camera != null) return
        try {
            cameraManager.openDriver(holder)
            // The decode loop is made on the first successful open and kept after that.
            if (resultHandler == null) {
                resultHandler = ScanResultHandler(options, cameraManager, this)
            }
        } catch (e: Exception) {
            Log.w("CameraPreview", "camera open failed", e)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }
}
