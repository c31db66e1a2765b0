// Stand-in for the camera device under the scanner (there is no camera on the JVM): its preview frames are the image file named by the system property app.scanner.frameFile.
package com.mylhyl.zxing.scanner.camera;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * A camera whose scene is one still image. Frames are NV21 (the image's luminance, neutral
 * chroma) at the image's size; with no readable file the scene is a plain grey 640x480.
 * Callbacks arrive on the main thread, like android.hardware.Camera's.
 */
public final class FrameCamera {
    public static final String FRAME_FILE_PROPERTY = "app.scanner.frameFile";
    private static final long FRAME_INTERVAL_MS = 100L;

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, FrameCamera camera);
    }

    public interface AutoFocusCallback {
        void onAutoFocus(boolean success, FrameCamera camera);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int width;
    private final int height;
    private final byte[] frame;
    private boolean previewing;

    private FrameCamera(int width, int height, byte[] frame) {
        this.width = width;
        this.height = height;
        this.frame = frame;
    }

    public static FrameCamera open() {
        String path = System.getProperty(FRAME_FILE_PROPERTY);
        BufferedImage image = null;
        if (path != null) {
            try {
                image = ImageIO.read(new File(path));
            } catch (Exception e) {
                image = null;
            }
        }
        if (image == null) {
            byte[] grey = new byte[640 * 480 * 3 / 2];
            Arrays.fill(grey, (byte) 128);
            return new FrameCamera(640, 480, grey);
        }
        int w = image.getWidth();
        int h = image.getHeight();
        byte[] nv21 = new byte[w * h + w * h / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                int lum = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
                nv21[y * w + x] = (byte) lum;
            }
        }
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        return new FrameCamera(w, h, nv21);
    }

    public int getPreviewWidth() {
        return width;
    }

    public int getPreviewHeight() {
        return height;
    }

    /** The still scene is not drawn on the surface. */
    public void setPreviewDisplay(SurfaceHolder holder) {
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        // After release the camera can be started again here, while android.hardware.Camera throws
        // on any call made after release().
        stopPreview();
    }

    /** The next frame goes to the callback once, one frame interval later, while previewing. */
    public void setOneShotPreviewCallback(final PreviewCallback callback) {
        // With no preview running the callback is dropped, whereas android.hardware.Camera keeps
        // it for the first frame after startPreview.
        if (!previewing || callback == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (previewing) {
                    callback.onPreviewFrame(frame.clone(), FrameCamera.this);
                }
            }
        }, FRAME_INTERVAL_MS);
    }

    /** A still scene is always in focus. */
    public void autoFocus(final AutoFocusCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAutoFocus(true, FrameCamera.this);
            }
        });
    }

    /**
     * Does nothing here, so an onAutoFocus already posted still arrives; android.hardware.Camera's
     * cancelAutoFocus stops a pending callback from being called.
     */
    public void cancelAutoFocus() {
    }
}
