package app.speed;

import app.device2.ViewCallbackLambda;
import app.model.Header;

/**
 * Passes the held header, unchanged, to the view callback when run.
 */
public final class ObjectCallbackSuspend extends l2.i_2 implements r2.p_2 {
    public final ViewCallbackLambda callback;
    public final Header source;

    public ObjectCallbackSuspend(ViewCallbackLambda viewCallbackLambda, Header header, j2.d continuation) {
        super(continuation);
        this.callback = viewCallbackLambda;
        this.source = header;
    }

    @Override
    public final j2.d create(Object obj, j2.d continuation) {
        return new ObjectCallbackSuspend(this.callback, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body finishes without suspending, so invoke returns the same value it passed into
        // invokeSuspend.
        ObjectCallbackSuspend objectCallbackSuspend = (ObjectCallbackSuspend) create(scope, (j2.d) continuation);
        f2.k_2 unit = f2.k_2.a;
        objectCallbackSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v.b_2.j(obj);
        this.callback.invoke(this.source);
        return f2.k_2.a;
    }
}
