/*
 * Runs a camera screen that scans QR codes. createContentView inflates the layout, checks that
 * each required child view exists and builds the binding. initViews, initData, onResume and
 * onPause all read that binding, so createContentView must run before them, since viewBinding is
 * lateinit and assigned nowhere else. initViews fills a ScannerOptions limited to QR codes and
 * hands it to the scanner view. onResume builds a new CameraManager from those options and starts
 * the camera, and onPause stops the result handler, the decode thread and the camera in turn, so
 * each resume begins without any of them.
 */
package com.alledex.wifielf.ui.activities

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Message
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBindings

import app.common.CommonUtils
import app.scan.ScanResultHandler
import app.scan.camera.CameraManager
import com.google.zxing.BarcodeFormat
import app.ui.ClickDispatcher
import app.scan.decode.DecodeFormatSets
import app.scan.decode.DecodeThread
import listeners.CloseScreenClickListener
import app.scan.ScannerOptions

import com.allen.library.shape.ShapeTextView
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityScanBinding
import com.mylhyl.zxing.scanner.ScannerView

import java.util.EnumSet

class ScanActivity : BaseActivity() {
    lateinit var viewBinding: ActivityScanBinding

    override fun initViews() {
        val msg = "onEvent..>" + "page_scan"
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        // The ?. call skips the event when adAppLog is null, while the Log.d line above prints
        // only when CommonUtils.debug is true.
        CommonUtils.adAppLog?.onEvent("page_scan")
        viewBinding.scannerView.resultActivity = this

        //自定义扫描框样式
        val frameDrawable = ContextCompat.getDrawable(this, R.mipmap.scanner_frame)
        // mutate() gives this drawable its own state, so the white tint does not change other
        // drawables loaded from the same mipmap; the !! throws if the resource cannot be loaded.
        val tintedFrame = DrawableCompat.wrap(frameDrawable!!).mutate()
        DrawableCompat.setTint(tintedFrame, getColor(R.color.white))
        // Several fields are assigned twice below and the later value is the one kept: laserStyle
        // ends at 3, lineHeight at 8, cornerColor at the white resource color and tipText at an
        // empty string.
        val options = ScannerOptions()
        options.laserStyle = 1
        options.lineHeight = 2
        options.cornerColor = Color.GREEN
        options.tipText = "将二维码放入框内，即可自动扫描"
        options.maskColor = 0
        options.lineSpeed = 1.5f
        options.frameWidth = 256
        options.frameHeight = 256
        options.cornerLength = 22
        options.cornerWidth = 2
        options.cornerColor = getColor(R.color.white)
        options.cornerInside = true
        options.laserStyle = 3
        options.frameDrawable = tintedFrame
        options.lineHeight = 8
        val formats = arrayOf(BarcodeFormat.QR_CODE)
        // 仅读取以触发格式集合类的初始化
        DecodeFormatSets.defaultFormats
        val formatSet = EnumSet.noneOf(BarcodeFormat::class.java)
        // Builds a set that holds only QR_CODE; if add throws IllegalArgumentException,
        // decodeFormats becomes null and is stored in the options as null.
        val decodeFormats: EnumSet<BarcodeFormat>? = try {
            formatSet.add(formats[0])
            formatSet
        } catch (e: IllegalArgumentException) {
            null
        }
        options.decodeFormats = decodeFormats
        options.tipText = ""
        // The options stored here are what onResume later reads back from scannerView.options to
        // build the CameraManager and size the viewfinder.
        viewBinding.scannerView.setScannerOptions(options)

        // The manufacturer name is compared ignoring case, and on a match the action button is
        // removed from layout, not just hidden.
        if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
            //小米机型隐藏该按钮
            viewBinding.tvAction.visibility = View.GONE
        }
    }

    override fun initData() {
        // Both views are non-null here because createContentView throws before assigning
        // viewBinding if either one is missing.
        viewBinding.tvAction.setOnClickListener(ClickDispatcher(3, this))
        viewBinding.ivBack.setOnClickListener(CloseScreenClickListener(4))
    }

    /**
     * The AND with the inverted flag clears only the light-status-bar bit and keeps every other
     * system UI flag.
     */
    override fun createContentView(): View {
        //自定义状态栏
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        val view = layoutInflater.inflate(R.layout.activity_scan, null, false)
        // missingId is moved forward before each lookup, so the exception thrown after the chain
        // names the first child that was not found.
        var missingId = 2131296341
        val ivBack = ViewBindings.findChildViewById<ImageView>(view, 2131296341)
        if (ivBack != null) {
            missingId = 2131296914
            if (ViewBindings.findChildViewById<ImageView>(view, 2131296914) != null) {
                missingId = 2131296949
                val tvAction = ViewBindings.findChildViewById<ShapeTextView>(view, 2131296949)
                if (tvAction != null) {
                    missingId = 2131297862
                    val scannerView = ViewBindings.findChildViewById<ScannerView>(view, 2131297862)
                    if (scannerView != null) {
                        missingId = 2131297926
                        if (ViewBindings.findChildViewById<View>(view, 2131297926) != null) {
                            missingId = 2131297989
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297989) != null) {
                                missingId = 2131298098
                                if (ViewBindings.findChildViewById<TextView>(view, 2131298098) != null) {
                                    // Reached only when all seven lookups succeed; the cast
                                    // requires the layout root to be a ConstraintLayout, and only
                                    // ivBack, tvAction and scannerView are kept in the binding.
                                    val root = view as ConstraintLayout
                                    viewBinding = ActivityScanBinding(root, ivBack, tvAction, scannerView)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the scanner view lookup fails, missingId still holds that view's ID, and
        // the message reports its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        //暂停摄像头
        val scannerView = viewBinding.scannerView
        val preview = scannerView.preview
        val resultHandler = preview.resultHandler
        if (resultHandler != null) {
            resultHandler.state = ScanResultHandler.State.done
            val cameraManager = resultHandler.cameraManager
            // Under the camera manager's lock, autofocus is stopped, the preview is stopped, and
            // the preview callback's handler and message are cleared so no further frames are sent
            // to them.
            synchronized(cameraManager) {
                val autoFocusManager = cameraManager.autoFocusManager
                if (autoFocusManager != null) {
                    autoFocusManager.stop()
                    cameraManager.autoFocusManager = null
                }
                val openCamera = cameraManager.camera
                if (openCamera != null && cameraManager.previewing) {
                    openCamera.camera.stopPreview()
                    val previewCallback = cameraManager.previewCallback
                    previewCallback.handler = null
                    previewCallback.message = 0
                    cameraManager.previewing = false
                }
            }
            val decodeThread = resultHandler.decodeThread
            // 等待解码线程的 Handler 就绪后向其发送消息 6
            try {
                // Blocks until the decode thread has created its handler, so the QUIT message has
                // a target; an interrupt is ignored and the message is sent anyway.
                decodeThread.handlerInitLatch.await()
            } catch (e: InterruptedException) {
            }
            Message.obtain(decodeThread.handler, DecodeThread.QUIT).sendToTarget()
            try {
                // Waits at most 500 ms for the decode thread to finish; the pause continues even
                // if the thread is still running.
                resultHandler.decodeThread.join(500L)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // Drops any queued messages of types 1 and 2, then clears the handler so the next
            // onResume starts without one.
            resultHandler.removeMessages(1)
            resultHandler.removeMessages(2)
            preview.resultHandler = null
        }
        val cameraManager = preview.cameraManager
        // Runs even when no result handler was set, releasing the open camera and clearing the
        // framing rectangles held by this manager.
        synchronized(cameraManager) {
            val openCamera = cameraManager.camera
            if (openCamera != null) {
                openCamera.camera.release()
                cameraManager.camera = null
                cameraManager.framingRect = null
                cameraManager.framingRectInPreview = null
            }
        }
        val viewfinder = scannerView.viewfinder
        val frameBitmap = viewfinder.frameBitmap
        // Setting the field to null after recycle keeps a later pause from recycling the same
        // bitmap again.
        if (frameBitmap != null) {
            frameBitmap.recycle()
            viewfinder.frameBitmap = null
        }
        super.onPause()
    }

    override fun onResume() {
        //打开摄像头
        val scannerView = viewBinding.scannerView
        val preview = scannerView.preview
        // The preview takes the options stored in initViews before the new CameraManager is built
        // from them.
        preview.options = scannerView.options
        preview.cameraManager = CameraManager(preview.context, preview.options)
        preview.resultHandler = null
        val holder = preview.holder
        // With a surface ready the camera opens at once; otherwise the preview registers as the
        // holder's callback and is told when the surface is created.
        if (preview.hasSurface) {
            preview.initCamera(holder)
        } else {
            holder.addCallback(preview)
        }
        val viewfinder = scannerView.viewfinder
        // The viewfinder shares the preview's new CameraManager instead of building its own.
        viewfinder.cameraManager = scannerView.preview.cameraManager
        val options = scannerView.options
        viewfinder.options = options
        // Converts the dp and sp settings to whole pixels: lineHeight 8 dp at density 1.5 gives 12
        // px, and toInt drops any fraction.
        viewfinder.lineHeightPx = px(
            viewfinder.context, TypedValue.COMPLEX_UNIT_DIP, options.lineHeight
        ).toInt()
        viewfinder.cornerWidthPx = px(
            viewfinder.context, TypedValue.COMPLEX_UNIT_DIP, options.cornerWidth
        ).toInt()
        viewfinder.cornerLengthPx = px(
            viewfinder.context, TypedValue.COMPLEX_UNIT_DIP, options.cornerLength
        ).toInt()
        viewfinder.textSizePx = px(
            viewfinder.context, TypedValue.COMPLEX_UNIT_SP, 15
        ).toInt()
        viewfinder.textMarginPx = px(
            viewfinder.context, TypedValue.COMPLEX_UNIT_DIP, 20
        ).toInt()
        scannerView.viewfinder.visibility = View.VISIBLE
        super.onResume()
    }

    /** A size in the given unit (dp or sp) as pixels. */
    private fun px(context: Context, unit: Int, value: Number): Float =
        TypedValue.applyDimension(unit, value.toFloat(), context.resources.displayMetrics)

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
