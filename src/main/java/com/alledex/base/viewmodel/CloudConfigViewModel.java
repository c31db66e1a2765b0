/*
 * Runs the cloud-config request for one device and reports to a single observer through three
 * states. Loading is sent synchronously before the request starts, and Success or Error follows
 * from the matching handler. Both outcome states carry the ad config that DeviceInfoManager holds
 * at the moment the handler fires, so the observer gets a config on either path. Two mutable long
 * holders are shared: both handlers receive both of them, and the dispatch lambda also receives
 * the first.
 */
package com.alledex.base.viewmodel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.alledex.base.beans.AdConfigBean;
import com.alledex.base.common.BaseViewModel;

import app.device2.DeviceInfoManager;
import app.device2.ViewCallbackLambda;
import app.net.NetworkUtils;
import app.version.DeviceInfo;
import app.viewmodel.CloudConfigErrorHandler;
import app.viewmodel.CloudConfigSuccessHandler;
import app.viewmodel.DispatchLambda;
import app.viewmodel.FetchConfigCoroutine;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * Fetches the cloud config in viewModelScope and reports Loading, then Success with the server's
 * config or Error with the bundled fallback config.
 */
public final class CloudConfigViewModel extends BaseViewModel {

    /**
     * Loading carries no data, while Success and Error each hold an AdConfigBean for the observer
     * to apply.
     */
    public abstract static class CloudConfigState {
        public static final class Loading extends CloudConfigState {}

        public static final class Success extends CloudConfigState {
            public final AdConfigBean adConfig;

            public Success(AdConfigBean adConfig) {
                this.adConfig = adConfig;
            }
        }

        public static final class Error extends CloudConfigState {
            public final AdConfigBean adConfig;

            public Error(AdConfigBean adConfig) {
                this.adConfig = adConfig;
            }
        }
    }

    /**
     * Both handlers apply the config through ViewCallbackLambda branch 1 (ad manager, ad SDK,
     * DeviceInfoManager.adConfig) before the observer hears the result.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void initialize(DeviceInfo deviceInfo, Observer<CloudConfigState> observer) {
        // This reaches the observer on the calling thread before any network work is launched.
        observer.onChanged(new CloudConfigState.Loading());
        // Holders are used here because the lambdas and handlers can only share mutable longs
        // through objects.
        Ref.LongRef startRef = new Ref.LongRef();
        Ref.LongRef durationRef = new Ref.LongRef();
        // The config is read from DeviceInfoManager when the callback runs, not taken from the
        // response.
        CloudConfigSuccessHandler successHandler = new CloudConfigSuccessHandler(new ViewCallbackLambda(1, (kotlin.jvm.functions.Function0<Unit>) () -> {
            observer.onChanged(new CloudConfigState.Success(DeviceInfoManager.INSTANCE.getAdConfig()));
            return Unit.INSTANCE;
        }), durationRef, startRef);
        CloudConfigErrorHandler errorHandler = new CloudConfigErrorHandler(new ViewCallbackLambda(1, (kotlin.jvm.functions.Function0<Unit>) () -> {
            observer.onChanged(new CloudConfigState.Error(DeviceInfoManager.INSTANCE.getAdConfig()));
            return Unit.INSTANCE;
        }), durationRef, startRef);
        // Because the request is tied to viewModelScope, clearing the view model can cancel it
        // before Success or Error is sent.
        NetworkUtils.INSTANCE.launchRequest(ViewModelKt.getViewModelScope(this), new DispatchLambda(1, startRef),
                new FetchConfigCoroutine(deviceInfo, null), successHandler, errorHandler, () -> Unit.INSTANCE);
    }
}
