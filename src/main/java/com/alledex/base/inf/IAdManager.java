/*
 * Declares the ARouter service through which the app drives its ad SDK. The service takes an ad
 * config, initializes and starts the SDK, preloads ads for an AppCompatActivity, and shows splash,
 * interstitial, banner, feed and reward ads at named positions. Outcomes come back through
 * ResultCallback, AdCallback or MultiAdListener. The contract fixes no order of calls; that is up
 * to each implementation.
 */
package com.alledex.base.inf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.ads.MultiAdListener;
import app.ads.ResultCallback;
import app.callback.AdCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alledex.base.beans.AdConfigBean;
import com.alledex.wifielf.ui.activities.SplashActivity;

public interface IAdManager extends IProvider {
    /**
     * Returns the same callback type that setListener accepts.
     */
    ResultCallback getAdHelper();

    void initSdk();

    void loadAds(AppCompatActivity appCompatActivity);

    void loadInsert(Activity activity, ResultCallback resultCallback, boolean isSupport);

    void setConfig(AdConfigBean adConfigBean);

    void setListener(ResultCallback resultCallback);

    void showBanner(FragmentActivity fragmentActivity, String position, AdCallback adCallback, float widthDp, float heightDp);

    void showReward(FragmentActivity fragmentActivity, String position, AdCallback adCallback, boolean isTopTv);

    void showFeed(FragmentActivity fragmentActivity, String position, AdCallback adCallback, float widthDp, float heightDp);

    /**
     * Only a SplashActivity can host this call, unlike loadInsert, which accepts any Activity.
     */
    void showSplash(SplashActivity activity, String position, MultiAdListener multiAdListener);

    void start();
}
