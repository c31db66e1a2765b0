package app.speed;

import app.ui.callbacks.SpeedUpdateAction;

/**
 * Sends the stored int, with a fixed second value, to the speed-update callback.
 */
public final class IntPairSuspend extends l2.i_2 implements r2.p_2 {
    public final SpeedUpdateAction callback;
    public final int value;

    public IntPairSuspend(SpeedUpdateAction speedUpdateAction, int value, j2.d continuation) {
        super(continuation);
        this.callback = speedUpdateAction;
        this.value = value;
    }

    @Override
    public final j2.d create(Object obj, j2.d continuation) {
        // value is a primitive, so every new instance carries the number as it was at
        // construction.
        return new IntPairSuspend(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        IntPairSuspend intPairSuspend = (IntPairSuspend) create(scope, (j2.d) continuation);
        f2.k_2 unit = f2.k_2.a;
        intPairSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v.b_2.j(obj);
        Integer first = new Integer(this.value);
        // The second argument is always -2 here. IntFieldPairSuspend sends a sample's value in
        // this slot instead.
        Integer second = new Integer(-2);
        this.callback.invoke(first, second);
        return f2.k_2.a;
    }
}
