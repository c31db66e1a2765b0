/*
 * Delivers a stored list to a callback from inside a coroutine body; each invoke makes a fresh
 * instance via create and runs it straight away, returning Unit.
 */
package app.speed;

import java.util.ArrayList;

import app.ui.callbacks.WifiEnhanceCallback;

public final class ListCallbackSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WifiEnhanceCallback callback;
    public final ArrayList items;

    public ListCallbackSuspend(WifiEnhanceCallback wifiEnhanceCallback, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = wifiEnhanceCallback;
        this.items = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The clone shares the same list reference, so every run hands over one and the same list
        // object.
        return new ListCallbackSuspend(this.callback, this.items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ListCallbackSuspend listCallbackSuspend = (ListCallbackSuspend) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        listCallbackSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The list is passed as held, not copied here, so items added after construction are seen
        // by the callback.
        this.callback.invoke(this.items);
        return kotlin.Unit.INSTANCE;
    }
}
