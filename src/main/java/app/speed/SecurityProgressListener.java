/*
 * Listens to progress events and turns each one into a formatted log line carrying the event's
 * speed. A null event counts as speed 0 in every handler. The message is always built, but only
 * written when CommonUtils.debug is on, and onCompleted and onDone share the same label.
 */
package app.speed;

import android.util.Log;

import com.alledex.wifielf.viewmodel.SecurityViewModelCommon;

import app.common.CommonUtils;
import logging.LogFormatter;
import progress.ProgressEvent;
import progress.ProgressListener;

/**
 * Logs every progress event under the "BaseLog" tag. Only onProgress changes state, and it only
 * ever raises the view model's peakSpeedKBps.
 */
public final class SecurityProgressListener extends ProgressListener {
    /**
     * The view model whose peakSpeedKBps onProgress raises; no other field of it is touched.
     */
    public final SecurityViewModelCommon viewModel;

    public SecurityProgressListener(SecurityViewModelCommon securityViewModelCommon) {
        this.viewModel = securityViewModelCommon;
    }

    @Override
    public void onCompleted(ProgressEvent progressEvent) {
        // Only the event itself is checked for null; a non-null event must carry data and stats,
        // which are read without checks.
        String message = LogFormatter.format(progressEvent != null ? progressEvent.data.stats.speed : 0, "download completed speed..>", "msg");
        if (CommonUtils.debug) {
            Log.d("BaseLog", message);
        }
    }

    @Override
    public void onError(ProgressEvent progressEvent) {
        String message = LogFormatter.format(progressEvent != null ? progressEvent.data.stats.speed : 0, "download error speed..>", "msg");
        if (CommonUtils.debug) {
            Log.d("BaseLog", message);
        }
    }

    @Override
    public void onDone(ProgressEvent progressEvent) {
        String message = LogFormatter.format(progressEvent != null ? progressEvent.data.stats.speed : 0, "download completed speed..>", "msg");
        if (CommonUtils.debug) {
            Log.d("BaseLog", message);
        }
    }

    @Override
    public void onPending(ProgressEvent progressEvent) {
        String message = LogFormatter.format(progressEvent != null ? progressEvent.data.stats.speed : 0, "download pending speed..>", "msg");
        if (CommonUtils.debug) {
            Log.d("BaseLog", message);
        }
    }

    @Override
    public void onProgress(ProgressEvent progressEvent) {
        String message;
        int speed = progressEvent != null ? progressEvent.data.stats.speed : 0;
        // Keep the highest speed seen so far
        if (speed > this.viewModel.peakSpeedKBps) {
            this.viewModel.peakSpeedKBps = speed;
        }
        // The sample is logged whether or not it set a new peak.
        message = LogFormatter.format(speed, "download progress speed..>", "msg");
        if (CommonUtils.debug) {
            Log.d("BaseLog", message);
        }
    }

    @Override
    public void onWarning(ProgressEvent progressEvent) {
        String message = LogFormatter.format(progressEvent != null ? progressEvent.data.stats.speed : 0, "download warn speed..>", "msg");
        if (CommonUtils.debug) {
            Log.d("BaseLog", message);
        }
    }
}
