package com.alledex.base.inf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.ads.MultiAdListener;
import ads.ResultCallback;
import callback.AdCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alledex.base.beans.AdConfigBean;
import com.alledex.wifielf.ui.activities.SplashActivity;

import version.AdHelper;

/**
 * Ad setup and display behind an ARouter provider, so callers depend only on this interface.
 */
public interface IAdManager extends IProvider {
    AdHelper getAdHelper();

    void initialize();

    void loadAds(AppCompatActivity appCompatActivity);

    void loadSplash(Activity activity, ResultCallback resultCallback, boolean isSupport);

    void setConfig(AdConfigBean adConfigBean);

    void setListener(ResultCallback resultCallback);

    void showBanner(FragmentActivity fragmentActivity, String str, AdCallback adCallback, float f, float defaultValue);

    void showFullScreen(FragmentActivity fragmentActivity, String str, AdCallback adCallback, boolean isTopTv);

    void showInterstitial(FragmentActivity fragmentActivity, String str, AdCallback adCallback, float f, float defaultView);

    /**
     * Only a SplashActivity can host this call, unlike loadSplash, which accepts any Activity.
     */
    void showSplash(SplashActivity context, String str, MultiAdListener multiAdListener);

    void start();
}
