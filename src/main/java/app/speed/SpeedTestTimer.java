package app.speed;

import android.os.CountDownTimer;

import com.alledex.wifielf.viewmodel.SpeedTestViewModelCommon;

import progress.SpeedTransfers;

/**
 * Reports the current speed every 500 ms and the peak speed when the 5.5 s run ends.
 */
public final class SpeedTestTimer extends CountDownTimer {
    public final boolean isDownload;
    public final kotlin.jvm.functions.Function2 listener;
    public final SpeedTestViewModelCommon viewModel;

    public SpeedTestTimer(kotlin.jvm.functions.Function2 listener, boolean isDownload, SpeedTestViewModelCommon speedTestViewModelCommon) {
        // Total run 5500 ms with a tick every 500 ms, so onTick fires about every half second
        // until onFinish.
        super(5500L, 500L);
        this.listener = listener;
        this.isDownload = isDownload;
        this.viewModel = speedTestViewModelCommon;
    }

    @Override
    public void onFinish() {
        // The timer reference and transfer state are cleared before the peak is reported, so the
        // listener runs with no timer recorded.
        this.viewModel.timer = null;
        SpeedTransfers.reset();
        // The second argument is TRUE only here, marking the final peak; onTick sends FALSE with
        // the current speed.
        this.listener.invoke(this.isDownload ? this.viewModel.maxDownloadSpeed : this.viewModel.maxUploadSpeed, Boolean.TRUE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.listener.invoke(this.isDownload ? this.viewModel.downloadSpeed : this.viewModel.uploadSpeed, Boolean.FALSE);
    }
}
