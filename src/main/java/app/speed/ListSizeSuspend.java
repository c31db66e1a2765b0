/*
 * Reports how many elements a stored list holds by passing its size, boxed, to a status-updater
 * callback when the coroutine body runs.
 */
package app.speed;

import java.util.ArrayList;

import app.ui.callbacks.SecurityStatusUpdater;

public final class ListSizeSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SecurityStatusUpdater callback;
    public final ArrayList items;

    public ListSizeSuspend(SecurityStatusUpdater securityStatusUpdater, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = securityStatusUpdater;
        this.items = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ListSizeSuspend(this.callback, this.items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs synchronously: create builds the copy and invokeSuspend calls the callback before
        // invoke returns.
        ListSizeSuspend listSizeSuspend = (ListSizeSuspend) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        listSizeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The size is taken at run time, so an empty list yields 0 and a list of three items
        // yields 3 even if it grew after construction.
        Integer count = new Integer(this.items.size());
        this.callback.invoke(count);
        return kotlin.Unit.INSTANCE;
    }
}
