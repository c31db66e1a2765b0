package app.speed;

import app.device2.ViewUpdateLambda;
import netspeed.PingReply;

/**
 * Forwards a ping reply's value to the view-update callback, boxed as a Float.
 */
public final class FloatFieldCallbackSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ViewUpdateLambda callback;
    public final PingReply source;

    public FloatFieldCallbackSuspend(ViewUpdateLambda viewUpdateLambda, PingReply pingReply, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = viewUpdateLambda;
        this.source = pingReply;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FloatFieldCallbackSuspend(this.callback, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FloatFieldCallbackSuspend floatFieldCallbackSuspend = (FloatFieldCallbackSuspend) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        floatFieldCallbackSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The value is read when the body runs, not at construction, so later changes to the
        // shared reply are picked up.
        Float value = new Float(this.source.value);
        this.callback.invoke(value);
        return kotlin.Unit.INSTANCE;
    }
}
