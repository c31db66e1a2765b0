package app.speed;

import app.ui.callbacks.NetCheckStateAction;
import netspeed.SpeedSample;

/**
 * Hands a speed sample's value to the callback as an Integer when run. It holds no other state.
 */
public final class IntCallbackSuspend extends l2.i_2 implements r2.p_2 {
    public final NetCheckStateAction callback;
    public final SpeedSample source;

    public IntCallbackSuspend(NetCheckStateAction netCheckStateAction, SpeedSample speedSample, j2.d continuation) {
        super(continuation);
        this.callback = netCheckStateAction;
        this.source = speedSample;
    }

    @Override
    public final j2.d create(Object obj, j2.d continuation) {
        return new IntCallbackSuspend(this.callback, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs the body on a fresh instance from create, bound to the given
        // continuation, rather than on this one.
        IntCallbackSuspend intCallbackSuspend = (IntCallbackSuspend) create(scope, (j2.d) continuation);
        f2.k_2 unit = f2.k_2.a;
        intCallbackSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v.b_2.j(obj);
        // The sample is passed on truncated to a whole number
        Integer speedValue = new Integer((int) this.source.value);
        this.callback.invoke(speedValue);
        return f2.k_2.a;
    }
}
