package app.scan.camera

import com.mylhyl.zxing.scanner.camera.FrameCamera

/**
 * An opened camera device.
 */
class OpenCamera(val camera: FrameCamera)
