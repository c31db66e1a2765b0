package com.alledex.base.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.alledex.base.beans.AppEvent;
import com.alledex.base.common.BaseViewModel;

import java.util.ArrayList;

import app.service.ServerRequestContinuation;
import app.service.ViewModelCallback;
import app.viewmodel.DispatchLambda;
import app.viewmodel.UploadErrorHandler;
import app.viewmodel.UploadEventsCoroutine;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Uploads batches of analytics events to the server in viewModelScope; the outcome is only logged.
 */
public final class AppEventViewModel extends BaseViewModel {
    public void uploadEvents(ArrayList<AppEvent> list) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new ServerRequestContinuation(new DispatchLambda(0, list), new UploadEventsCoroutine(list, null),
                        new UploadErrorHandler(), () -> Unit.INSTANCE, new ViewModelCallback(2), null));
    }
}
