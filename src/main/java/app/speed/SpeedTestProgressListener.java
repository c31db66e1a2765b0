/*
 * Feeds speed samples from progress events into a speed-test view model, writing either the
 * download or the upload fields as chosen at construction. onProgress is the only handler that
 * changes state: it overwrites the current speed and raises the peak, the same fields
 * SpeedTestTimer reports. Every handler logs only when CommonUtils.debug is set, using download
 * labels whichever direction is chosen.
 */
package app.speed;

import android.util.Log;

import com.alledex.wifielf.viewmodel.SpeedTestViewModelCommon;

import app.common.CommonUtils;
import logging.LogFormatter;
import progress.ProgressEvent;
import progress.ProgressListener;

public final class SpeedTestProgressListener extends ProgressListener {
    /**
     * True routes samples to downloadSpeed and maxDownloadSpeed, false to uploadSpeed and
     * maxUploadSpeed; fixed for the listener's life.
     */
    public final boolean isDownload;
    public final SpeedTestViewModelCommon viewModel;

    public SpeedTestProgressListener(boolean isDownload, SpeedTestViewModelCommon speedTestViewModelCommon) {
        this.isDownload = isDownload;
        this.viewModel = speedTestViewModelCommon;
    }

    @Override
    public void onCompleted(ProgressEvent progressEvent) {
        // A null event is logged as speed 0; onDone reuses this completed label.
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
        // Record the current speed and the peak for the running direction
        if (this.isDownload) {
            // The current speed is overwritten on every event, so a null event sets it to 0, while
            // the peak only rises: from a peak of 0, samples 500, 0 and 700 give a current speed
            // of 500, 0, 700 and a peak of 500, 500, 700.
            this.viewModel.downloadSpeed = speed;
            if (speed > this.viewModel.maxDownloadSpeed) {
                this.viewModel.maxDownloadSpeed = speed;
            }
        } else {
            this.viewModel.uploadSpeed = speed;
            if (speed > this.viewModel.maxUploadSpeed) {
                this.viewModel.maxUploadSpeed = speed;
            }
        }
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
