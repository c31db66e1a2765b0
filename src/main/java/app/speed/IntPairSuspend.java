package app.speed;

import app.ui.callbacks.SpeedUpdateAction;

/**
 * Wraps a speed-update callback and one int into a coroutine body that calls the callback with
 * that int and the constant -2, then completes with Unit.
 */
public final class IntPairSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SpeedUpdateAction callback;
    public final int value;

    public IntPairSuspend(SpeedUpdateAction speedUpdateAction, int value, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = speedUpdateAction;
        this.value = value;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // create copies the stored callback and value onto the new continuation and ignores its
        // first argument.
        return new IntPairSuspend(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        IntPairSuspend intPairSuspend = (IntPairSuspend) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        intPairSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Integer first = new Integer(this.value);
        // The second argument is always -2, whatever value was stored; with value 3 the callback
        // receives (3, -2).
        Integer second = new Integer(-2);
        this.callback.invoke(first, second);
        return kotlin.Unit.INSTANCE;
    }
}
