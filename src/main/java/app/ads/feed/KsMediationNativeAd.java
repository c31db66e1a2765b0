/*
 * Adapts a KsNativeAd to the mediation native-ad interface. The mediation layer drives it through
 * call(key, valueSet, type), which dispatches on numeric keys to bind views, read video size, URL,
 * duration and cover image, report bid results and release the ad. When asyncCall is set, view
 * binding is posted to the main thread through NativeRenderTask, and several reads run on
 * AsyncExecutor's single worker and are awaited for at most 500 ms; otherwise they run on the
 * calling thread. Unmatched keys and empty branches fall through to
 * MediationValueUtil.checkClassType(type).
 */
package app.ads.feed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.R;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import app.ads.MultiAdListener;
import util.LogFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class KsMediationNativeAd extends MediationNativeAd {
    /**
     * Set to null when key 8109 is handled; after that, most branches return their empty or
     * default result.
     */
    public KsNativeAd ksAd;
    /**
     * Read by createVideoView for the mute flag, so it must be non-null before a video view is
     * requested.
     */
    public MediationAdSlotValueSet slotValueSet;
    /**
     * Chooses between main-thread posting and worker-thread reads in call, or direct calls on the
     * caller's thread.
     */
    public boolean asyncCall;
    /**
     * Used by keys 6164 and 8267 in call, not the context passed into bindView.
     */
    public Context context;
    /**
     * Handed to registerViewForInteraction as the interaction callback for the registered views.
     */
    public DismissListener interactionListener;
    public AdMediaHolder mediaHolder;
    public ApkDownloadForwarder downloadListener;

    /**
     * Returns the ad's video view with sound enabled only when the slot is not muted, or null when
     * the context or ksAd is null.
     */
    public final View createVideoView(Context context) {
        if (context != null && ksAd != null) {
            KSAdVideoPlayConfigImpl impl = new KSAdVideoPlayConfigImpl();
            boolean muted = slotValueSet.isMuted();
            impl.setVideoSoundEnable(!muted);
            return ksAd.getVideoView(context, impl);
        }
        return null;
    }

    /**
     * Registers click views on the container, then, given a binder, fills its logo slot and its
     * media slot. Creative views are appended into the caller's click list, so they receive clicks
     * too.
     */
    public final void bindView(Context context, ViewGroup container, List clickViews, List creativeViews, MediationViewBinder binder) {
        if (clickViews != null && creativeViews != null) {
            clickViews.addAll(creativeViews);
        }
        if (context == null) {
            // A null context is replaced by the container's own, so the views created below get a
            // usable context; the container itself must be non-null.
            context = container.getContext();
        }
        KsNativeAd ad = ksAd;
        if (ad != null) {
            ad.registerViewForInteraction(container, clickViews, interactionListener);
        }
        if (binder != null) {
            KsNativeAd logoAd = ksAd;
            if (logoAd != null) {
                // The logo URL check wraps both the logo and media handling, so an ad without a
                // logo URL never gets its media view attached.
                String logoUrl = logoAd.getAdSourceLogoUrl(1);
                if (logoUrl != null) {
                    View logoView = container.findViewById(binder.logoLayoutId);
                    if (logoView != null) {
                        logoView.setVisibility(View.VISIBLE);
                        // A ViewGroup slot is cleared and given a new ImageView; an ImageView slot
                        // is loaded in place; any other view type is only made visible.
                        if (logoView instanceof ViewGroup) {
                            ViewGroup logoParent = (ViewGroup) logoView;
                            logoParent.removeAllViews();
                            ImageView logoImage = new ImageView(context);
                            new ImageLoadTask(logoImage).execute(new String[]{ksAd.getAdSourceLogoUrl(1)});
                            logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            logoParent.addView(logoImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        } else if (logoView instanceof ImageView) {
                            ImageView logoImage = (ImageView) logoView;
                            new ImageLoadTask(logoImage).execute(new String[]{ksAd.getAdSourceLogoUrl(1)});
                            logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    }
                    boolean useCustomVideo = isUseCustomVideo();
                    if (useCustomVideo) {
                        KsNativeAd videoAd = ksAd;
                        if (videoAd != null) {
                            String videoUrl = videoAd.getVideoUrl();
                            boolean empty = TextUtils.isEmpty(videoUrl);
                            if (!empty) {
                                // With custom video and a non-empty video URL, binding stops here
                                // and the media slot is left untouched.
                                return;
                            }
                        }
                    }
                    // The cast requires the media slot to be a FrameLayout or missing; any other
                    // view type throws ClassCastException.
                    ViewGroup mediaContainer = (FrameLayout) container.findViewById(binder.mediaViewId);
                    if (ksAd != null && mediaContainer != null) {
                        View videoView = createVideoView(context);
                        if (videoView != null) {
                            // Called before addView, which rejects a child that already has a
                            // parent.
                            removeSelfFromParent(videoView);
                            mediaContainer.removeAllViews();
                            mediaContainer.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                    }
                }
            }
        }
    }

    @Override
    public <T> T call(int key, ValueSet valueSet, Class<T> type) {
        boolean asyncCall = this.asyncCall;
        if (key == 8159) {
            Activity activity = valueSet.objectValue(20033, Activity.class);
            ViewGroup container = valueSet.objectValue(8067, ViewGroup.class);
            List clickViews = valueSet.objectValue(8068, List.class);
            List creativeViews = valueSet.objectValue(8069, List.class);
            Bridge bridge = valueSet.objectValue(8071, Bridge.class);
            // In async mode the binding is posted and call returns at once, before the views are
            // bound; the sync branch binds on the caller's thread.
            if (asyncCall) {
                AsyncExecutor.postToMain(new NativeRenderTask(this, activity, container, clickViews, creativeViews, bridge, 0));
            } else {
                MediationViewBinder binder = NativeAdUtil.toViewBinder(bridge);
                bindView(activity, container, clickViews, creativeViews, binder);
            }
        } else {
            int value = 0;
            if (key == 8161) {
                if (asyncCall) {
                    Future future = AsyncExecutor.submit(new VideoWidthCallable(this));
                    try {
                        // Waits at most 500 ms; on timeout, interruption or task failure the
                        // exception is printed and 0 is returned. A timed-out task is not
                        // cancelled and still occupies the single worker.
                        Integer result = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                        if (result != null) {
                            value = result;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    KsNativeAd ad = ksAd;
                    if (ad != null) {
                        value = ad.getVideoWidth();
                    }
                }
                return (T) Integer.valueOf(value);
            }
            if (key == 8162) {
                if (asyncCall) {
                    Future future = AsyncExecutor.submit(new VideoHeightCallable(this));
                    try {
                        Integer result = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                        if (result != null) {
                            value = result;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    KsNativeAd ad = ksAd;
                    if (ad != null) {
                        value = ad.getVideoHeight();
                    }
                }
                return (T) Integer.valueOf(value);
            }
            if (key == 8163) {
                // Sync mode returns "" unless custom video is used. A null URL is returned as "".
                String videoUrl = "";
                if (asyncCall) {
                    Future future = AsyncExecutor.submit(new VideoUrlCallable(this));
                    try {
                        // If get throws, the assignment is skipped and videoUrl keeps its starting
                        // "".
                        videoUrl = (String) future.get(500L, TimeUnit.MILLISECONDS);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (isUseCustomVideo()) {
                    KsNativeAd ad = ksAd;
                    if (ad != null) {
                        videoUrl = ad.getVideoUrl();
                    }
                }
                return (T) (videoUrl != null ? videoUrl : "");
            }
            Object result = null;
            if (key == 8164) {
                // Without custom video, null is returned here directly rather than through
                // checkClassType.
                return isUseCustomVideo() ? (T) new MultiAdListener(24, this) : (T) result;
            }
            if (key == 8320) {
                // A KsVideoBridge over the current ad is returned only for custom video with a
                // live ad; otherwise control reaches checkClassType.
                if (isUseCustomVideo()) {
                    KsNativeAd ad = ksAd;
                    if (ad != null) {
                        KsVideoBridge ksVideoBridge = new KsVideoBridge();
                        ksVideoBridge.ksAd = ad;
                        return (T) ksVideoBridge;
                    }
                }
            } else if (key == 8109) {
                // Clears the play listener before dropping the reference; later keys then treat
                // the ad as released.
                KsNativeAd ad = ksAd;
                if (ad != null) {
                    ad.setVideoPlayListener(null);
                    ksAd = null;
                }
            } else {
                if (key == 8120) {
                    // value is still 0 on this path, so the result is true when ksAd is null and
                    // false otherwise.
                    return (T) Boolean.valueOf(ksAd == null ? true : value != 0);
                }
                if (key == 8147) {
                    if (asyncCall) {
                        Future future = AsyncExecutor.submit(new AdInfoCallable(this));
                        try {
                            // On timeout or failure, result stays null and null is returned.
                            result = (String) future.get(500L, TimeUnit.MILLISECONDS);
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        result = getLlsid();
                    }
                    return (T) result;
                }
                if (key == 8142) {
                    // Both bid branches act only when NativeAdUtil allows reporting for this ad
                    // and the value set holds a map under 8006; the numbers are pulled from that
                    // map before reaching the ad.
                    boolean canReport = NativeAdUtil.canReportBidWin(ksAd);
                    if (canReport) {
                        Map map = valueSet.objectValue(8006, Map.class);
                        com.anythink.dlopt.common.c.c_2.s("-------ks_bid_win --------- map = ", map);
                        if (map != null) {
                            long bidEcpm = NativeAdUtil.getBidEcpm(map);
                            long loseBidEcpm = NativeAdUtil.getLoseBidEcpm(map);
                            MediationApiLog.i(LogFormatter.newBuilder(bidEcpm, "-------ks_bid_win --------- bidEcpm = ", " loseBidEcpm = ").append(loseBidEcpm).toString());
                            KsNativeAd ad = ksAd;
                            if (ad != null) {
                                ad.setBidEcpm(bidEcpm, loseBidEcpm);
                            }
                        }
                    }
                } else if (key == 8144) {
                    boolean canReport = NativeAdUtil.canReportBidLose(ksAd);
                    if (canReport) {
                        Map map = valueSet.objectValue(8006, Map.class);
                        com.anythink.dlopt.common.c.c_2.s("-------ks_bid_lose --------- map = ", map);
                        if (map != null) {
                            int failureCode = NativeAdUtil.getFailureCode(map);
                            int winEcpm = NativeAdUtil.getWinEcpm(map);
                            int adnType = NativeAdUtil.getAdnType(map);
                            String adnName = NativeAdUtil.getAdnName(map);
                            MediationApiLog.i("-------ks_bid_lose --------- bidEcpm = " + winEcpm + " failureCode = " + failureCode);
                            if (ksAd != null) {
                                AdExposureFailedReason reason = new AdExposureFailedReason();
                                reason.setWinEcpm(winEcpm);
                                reason.setAdnType(adnType);
                                reason.setAdnName(adnName);
                                // The failure code and a reason carrying the winning ecpm, network
                                // type and name are reported as an exposure failure.
                                ksAd.reportAdExposureFailed(failureCode, reason);
                            }
                        }
                    }
                } else {
                    Context context = this.context;
                    if (key == 6164) {
                        // A null stored context yields null here instead of falling through to
                        // checkClassType.
                        if (context != null) {
                            View videoView = createVideoView(context);
                            return (T) videoView;
                        }
                        return null;
                    }
                    if (key == 8268) {
                        KsNativeAd ad = ksAd;
                        if (ad != null) {
                            // A null ad falls through to checkClassType instead of returning a
                            // duration.
                            double duration = ad.getVideoDuration();
                            return (T) Double.valueOf(duration);
                        }
                    } else if (key == 8269) {
                        KsNativeAd ad = ksAd;
                        if (ad != null) {
                            KsImage videoCoverImage = ad.getVideoCoverImage();
                            if (videoCoverImage != null) {
                                // Packs the cover image's URL, width, height and validity under
                                // fixed string keys; a missing ad or cover image falls through.
                                HashMap map = new HashMap();
                                map.put("video_img_url", videoCoverImage.getImageUrl());
                                map.put("video_img_width", videoCoverImage.getWidth());
                                map.put("video_img_height", videoCoverImage.getHeight());
                                map.put("video_img_valid", videoCoverImage.isValid());
                                return (T) map;
                            }
                        }
                    } else if (key == 8267) {
                        if (context != null) {
                            Resources resources = context.getResources();
                            // The bundled logo drawable is decoded into a new Bitmap on every
                            // call.
                            Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.tt_ks_logo);
                            return (T) bitmap;
                        }
                    }
                }
            }
        }
        // Reached for unmatched keys and for branches that found no ad, context or image.
        return MediationValueUtil.checkClassType(type);
    }

    /**
     * Reads "llsid" from the ad's media extra info as a string; a null ad, a missing key or any
     * thrown error, such as from a null map, gives null.
     */
    public final String getLlsid() {
        try {
            BaseKSAd ad = ksAd;
            if (ad != null) {
                Object llsid = ad.getMediaExtraInfo().get("llsid");
                if (llsid != null) {
                    return llsid.toString();
                }
            }
        } catch (Throwable ignored) {}
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    public KsMediationNativeAd(MediationAdLoaderImpl impl, Bridge bridge) {
        super(impl, bridge);
    }
}
