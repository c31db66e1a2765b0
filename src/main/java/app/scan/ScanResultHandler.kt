/*
 * Runs a barcode scanner on the thread whose Looper built this Handler. Construction starts the
 * DecodeThread and the camera preview, then asks for the first decode. Messages from the decode
 * side drive a small state machine: what 0 restarts scanning, 1 delivers a decoded Result, and 2
 * reports a failed frame and asks again. A non-empty decoded text is handed back to the scanner's
 * result activity, which is then finished.
 */
package app.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.util.Log
import app.common.CommonUtils
import app.scan.camera.AutoFocusManager
import app.scan.camera.CameraManager
import app.scan.decode.DecodeThread
import app.scan.model.BarcodeFormat
import com.google.zxing.Result

class ScanResultHandler(
    options: ScannerOptions,
    /**
     * 获取相机管理类
     */
    val cameraManager: CameraManager,
    /**
     * 获取扫描视图控制器
     */
    val preview: CameraPreview?
) : Handler() {
    /**
     * 获取解码线程
     */
    val decodeThread: DecodeThread

    /**
     * The state goes none → success (set in init) → preview while waiting for a frame, then back
     * to success when a decode arrives; done is never assigned here.
     */
    var state = State.none

    enum class State {
        none,
        preview,
        success,
        done
    }

    init {
        decodeThread = DecodeThread(cameraManager, this, options.hints)
        decodeThread.start()
        // The state is set to success first so that the restartPreview call below passes its guard
        // and moves the state to preview.
        state = State.success
        // The previewing check runs inside the lock, so a camera that is already previewing is
        // left as it is and gets no new AutoFocusManager.
        synchronized(cameraManager) {
            val openCamera = cameraManager.camera
            if (openCamera != null && !cameraManager.previewing) {
                openCamera.camera.startPreview()
                cameraManager.previewing = true
                val autoFocusManager = AutoFocusManager(openCamera.camera)
                cameraManager.autoFocusManager = autoFocusManager
            }
        }
        restartPreview()
    }

    /**
     * 重新扫描
     */
    fun restartPreview() {
        // Acting only from success makes repeated calls while already in preview do nothing.
        if (state == State.success) {
            state = State.preview
            // Awaiting the latch blocks this thread until the decode thread's handler exists; an
            // interrupt is swallowed and the code goes on anyway.
            try {
                // Wait for the decode thread's handler to be initialized.
                decodeThread.handlerInitLatch.await()
            } catch (e: InterruptedException) {
            }

            val results = decodeThread.result
            cameraManager.onDecodeResult(results)
            // Draw the viewfinder.
            preview?.let {
                it.scannerView.viewfinder.invalidate()
            }
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Restart the preview
            0 -> restartPreview()
            // Decoding succeeded
            1 -> {
                // A null Result or empty text leaves the state at success with no vibration and no
                // finish, so scanning resumes only when a later what 0 arrives.
                state = State.success
                var barcode: Bitmap? = null
                val data = msg.data
                if (data != null) {
                    val compressedBitmap = data.getByteArray("barcode_bitmap")
                    if (compressedBitmap != null && compressedBitmap.isNotEmpty()) {
                        barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0,
                                compressedBitmap.size, null)
                        // Mutable copy:
                        barcode = barcode!!.copy(Bitmap.Config.ARGB_8888, true)
                    }
                    data.getFloat("barcode_scaled_factor")
                }
                preview?.let {
                    val rawResult = msg.obj as Result?
                    val scannerView = it.scannerView
                    val activity = scannerView.resultActivity
                    if(activity!=null) {
                        if (rawResult != null) {
                            for (type in BarcodeFormat.formats) {
                                if (type.parse(rawResult) != null) {
                                    break
                                }
                            }
                        }
                        val log = "result...>" + rawResult?.text
                        if (CommonUtils.debug)
                            Log.d("BaseLog", log)
                        var message = rawResult?.text
                        if (message==null)
                            message = ""
                        if(message.isNotEmpty()){
                            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            vibrator.vibrate(200L)
                            // A restart (what 0) is queued with no delay on the handler held by
                            // the activity's scanner view before the result is set and the
                            // activity is finished.
                            activity.viewBinding.scannerView.preview.resultHandler?.sendEmptyMessageDelayed(0, 0L)

                            val intent = Intent()
                            intent.putExtra("scan_result", message)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                    }
                }
            }
            // Decoding failed: request another frame.
            2 -> {
                // Unlike restartPreview, this path ignores the current state and asks for a new
                // decode every time.
                state = State.preview
                try {
                    decodeThread.handlerInitLatch.await()
                } catch (e: InterruptedException) {
                }
                val results = decodeThread.result
                cameraManager.onDecodeResult(results)
            }
        }
    }

}
