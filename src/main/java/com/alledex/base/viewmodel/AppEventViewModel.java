/*
 * Sends a list of collected events through NetworkUtils.launchRequest in the view model's scope,
 * so an upload still running is cancelled when the view model is cleared.
 */
package com.alledex.base.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.alledex.base.beans.AppEvent;
import com.alledex.base.common.BaseViewModel;

import java.util.ArrayList;

import app.net.NetworkUtils;
import app.service.ViewModelCallback;
import app.viewmodel.DispatchLambda;
import app.viewmodel.UploadErrorHandler;
import app.viewmodel.UploadEventsCoroutine;
import kotlin.Unit;

/**
 * Uploads batches of analytics events to the server in viewModelScope; the outcome is only logged.
 */
public final class AppEventViewModel extends BaseViewModel {
    public void uploadEvents(ArrayList<AppEvent> list) {
        // The same list instance goes to both DispatchLambda and the upload coroutine, and the
        // final lambda does nothing.
        NetworkUtils.INSTANCE.launchRequest(ViewModelKt.getViewModelScope(this), new DispatchLambda(0, list),
                new UploadEventsCoroutine(list, null), new ViewModelCallback(2), new UploadErrorHandler(), () -> Unit.INSTANCE);
    }
}
