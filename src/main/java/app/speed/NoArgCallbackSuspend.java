package app.speed;

import app.viewmodel.DispatchLambda;

/**
 * Fires a dispatch callback with no arguments when run. It carries nothing else.
 */
public final class NoArgCallbackSuspend extends l2.i_2 implements r2.p_2 {
    public final DispatchLambda callback;

    public NoArgCallbackSuspend(DispatchLambda dispatchLambda, j2.d continuation) {
        super(continuation);
        this.callback = dispatchLambda;
    }

    @Override
    public final j2.d create(Object obj, j2.d continuation) {
        return new NoArgCallbackSuspend(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is built per call, so the callback fires once for each invoke.
        NoArgCallbackSuspend noArgCallbackSuspend = (NoArgCallbackSuspend) create(scope, (j2.d) continuation);
        f2.k_2 unit = f2.k_2.a;
        noArgCallbackSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v.b_2.j(obj);
        this.callback.invoke();
        return f2.k_2.a;
    }
}
