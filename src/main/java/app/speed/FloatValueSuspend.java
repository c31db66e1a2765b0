/*
 * Wraps a view callback and a ping summary in a coroutine body that runs once per invoke, reading
 * the summary's value only when the body executes and passing it on boxed.
 */
package app.speed;

import app.device2.ViewCallbackLambda;
import netspeed.PingSummary;

/**
 * Sends a ping summary's value to the view callback as a Float, keeping the fraction that
 * IntCallbackSuspend drops.
 */
public final class FloatValueSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ViewCallbackLambda callback;
    public final PingSummary source;

    public FloatValueSuspend(ViewCallbackLambda viewCallbackLambda, PingSummary pingSummary, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = viewCallbackLambda;
        this.source = pingSummary;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FloatValueSuspend(this.callback, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke gets its own copy bound to the new continuation, sharing the same callback
        // and summary references; the scope argument is unused.
        FloatValueSuspend floatValueSuspend = (FloatValueSuspend) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        floatValueSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The Unit passed in by invoke never counts as a failure; a failed Result would be
        // rethrown before the callback runs.
        kotlin.ResultKt.throwOnFailure(obj);
        Float value = new Float(this.source.value);
        this.callback.invoke(value);
        return kotlin.Unit.INSTANCE;
    }
}
