package app.speed;

import app.device2.ViewCallbackLambda;
import netspeed.SpeedSample;

/**
 * Sends a speed sample's value to the view callback as a Float, keeping the fraction that
 * IntCallbackSuspend drops.
 */
public final class FloatValueSuspend extends l2.i_2 implements r2.p_2 {
    public final ViewCallbackLambda callback;
    public final SpeedSample source;

    public FloatValueSuspend(ViewCallbackLambda viewCallbackLambda, SpeedSample speedSample, j2.d continuation) {
        super(continuation);
        this.callback = viewCallbackLambda;
        this.source = speedSample;
    }

    @Override
    public final j2.d create(Object obj, j2.d continuation) {
        return new FloatValueSuspend(this.callback, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FloatValueSuspend floatValueSuspend = (FloatValueSuspend) create(scope, (j2.d) continuation);
        f2.k_2 unit = f2.k_2.a;
        floatValueSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v.b_2.j(obj);
        // This is read from the shared sample when the body runs, not when this object was built.
        Float value = new Float(this.source.value);
        this.callback.invoke(value);
        return f2.k_2.a;
    }
}
