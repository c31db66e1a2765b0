package app.speed;

import app.ui.callbacks.SpeedUpdateAction;
import netspeed.SpeedSample;

/**
 * Works like IntPairSuspend, but the second argument comes from a speed sample instead of a
 * constant.
 */
public final class IntFieldPairSuspend extends l2.i_2 implements r2.p_2 {
    public final SpeedUpdateAction callback;
    public final int value;
    public final SpeedSample source;

    public IntFieldPairSuspend(SpeedUpdateAction speedUpdateAction, int value, SpeedSample speedSample, j2.d continuation) {
        super(continuation);
        this.callback = speedUpdateAction;
        this.value = value;
        this.source = speedSample;
    }

    @Override
    public final j2.d create(Object obj, j2.d continuation) {
        return new IntFieldPairSuspend(this.callback, this.value, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        IntFieldPairSuspend intFieldPairSuspend = (IntFieldPairSuspend) create(scope, (j2.d) continuation);
        f2.k_2 unit = f2.k_2.a;
        intFieldPairSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v.b_2.j(obj);
        // The first argument is fixed at construction, while the second is read when the body
        // runs.
        Integer first = new Integer(this.value);
        // Truncates toward zero, so 7.8 gives 7. NaN gives 0, and values beyond int range clamp to
        // Integer.MAX_VALUE or MIN_VALUE.
        Integer second = new Integer((int) this.source.value);
        this.callback.invoke(first, second);
        return f2.k_2.a;
    }
}
