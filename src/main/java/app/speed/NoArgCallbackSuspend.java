/*
 * Runs a dispatch callback with no arguments inside a coroutine body; invoke builds a new copy
 * through create and calls its body directly, so the callback fires once per invoke.
 */
package app.speed;

import app.viewmodel.DispatchLambda;

public final class NoArgCallbackSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DispatchLambda callback;

    public NoArgCallbackSuspend(DispatchLambda dispatchLambda, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = dispatchLambda;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Only the callback is carried over; the scope argument is dropped.
        return new NoArgCallbackSuspend(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NoArgCallbackSuspend noArgCallbackSuspend = (NoArgCallbackSuspend) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        noArgCallbackSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only the failure check precedes the call; the callback's own return value is discarded
        // and Unit is returned.
        kotlin.ResultKt.throwOnFailure(obj);
        this.callback.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
