package app.speed;

import app.device2.ViewUpdateLambda;
import netspeed.SpeedSummary;

/**
 * Forwards a speed summary's value to the view-update callback, boxed as a Float.
 */
public final class FloatFieldCallbackSuspend extends l2.i_2 implements r2.p_2 {
    public final ViewUpdateLambda callback;
    public final SpeedSummary source;

    public FloatFieldCallbackSuspend(ViewUpdateLambda viewUpdateLambda, SpeedSummary speedSummary, j2.d continuation) {
        super(continuation);
        this.callback = viewUpdateLambda;
        this.source = speedSummary;
    }

    @Override
    public final j2.d create(Object obj, j2.d continuation) {
        return new FloatFieldCallbackSuspend(this.callback, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FloatFieldCallbackSuspend floatFieldCallbackSuspend = (FloatFieldCallbackSuspend) create(scope, (j2.d) continuation);
        f2.k_2 unit = f2.k_2.a;
        floatFieldCallbackSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v.b_2.j(obj);
        // The value is read when the body runs, not at construction, so later changes to the
        // shared summary are picked up.
        Float value = new Float(this.source.value);
        this.callback.invoke(value);
        return f2.k_2.a;
    }
}
