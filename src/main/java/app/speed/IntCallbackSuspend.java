/*
 * Packages a state-action callback and a ping summary as a coroutine body; invoke clones it
 * through create and runs the body at once, so the callback fires synchronously inside the invoke
 * call with no suspension.
 */
package app.speed;

import app.ui.callbacks.NetCheckStateAction;
import netspeed.PingSummary;

/**
 * Hands a ping summary's value to the callback as an Integer when run. It holds no other state.
 */
public final class IntCallbackSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final NetCheckStateAction callback;
    public final PingSummary source;

    public IntCallbackSuspend(NetCheckStateAction netCheckStateAction, PingSummary pingSummary, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = netCheckStateAction;
        this.source = pingSummary;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new IntCallbackSuspend(this.callback, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores its first argument, so the clone depends only on the stored callback and
        // summary.
        IntCallbackSuspend intCallbackSuspend = (IntCallbackSuspend) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        intCallbackSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The sample is passed on truncated to a whole number
        Integer speedValue = new Integer((int) this.source.value);
        this.callback.invoke(speedValue);
        return kotlin.Unit.INSTANCE;
    }
}
