// Stand-in for the Kuaishou ad SDK's native ad (com.kwad.sdk.api.KsNativeAd), a type only: the SDK is never initialised here.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

public interface KsNativeAd extends BaseKSAd {
    View getVideoView(Context context, KSAdVideoPlayConfig config);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    String getAdSourceLogoUrl(int type);

    String getVideoUrl();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoDuration();

    KsImage getVideoCoverImage();

    void setVideoPlayListener(VideoPlayListener listener);

    void setBidEcpm(long bidEcpm, long loseBidEcpm);

    void reportAdExposureFailed(int failureCode, AdExposureFailedReason reason);

    void reportAdVideoPlayStart();

    void reportAdVideoPlayEnd();

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface VideoPlayListener {
    }
}
