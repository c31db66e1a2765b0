/*
 * Binds a speed-update callback, a fixed int and a ping summary into a coroutine body that, when
 * invoked, calls the callback once with two Integers and returns Unit.
 */
package app.speed;

import app.ui.callbacks.SpeedUpdateAction;
import netspeed.PingSummary;

/**
 * Works like IntPairSuspend, but the second argument comes from a ping summary instead of a
 * constant.
 */
public final class IntFieldPairSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SpeedUpdateAction callback;
    /**
     * Passed through unchanged as the callback's first argument.
     */
    public final int value;
    public final PingSummary source;

    public IntFieldPairSuspend(SpeedUpdateAction speedUpdateAction, int value, PingSummary pingSummary, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = speedUpdateAction;
        this.value = value;
        this.source = pingSummary;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new IntFieldPairSuspend(this.callback, this.value, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs the body directly after create, so the callback has already fired by the
        // time invoke returns.
        IntFieldPairSuspend intFieldPairSuspend = (IntFieldPairSuspend) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        intFieldPairSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Integer first = new Integer(this.value);
        // Truncated by the cast: a summary value of 48.7 reaches the callback as 48, read when the
        // body runs rather than at construction.
        Integer second = new Integer((int) this.source.value);
        this.callback.invoke(first, second);
        return kotlin.Unit.INSTANCE;
    }
}
