package app.speed;

/**
 * The body does nothing beyond the opening step that every body here starts with.
 */
public final class EmptySuspend extends l2.i_2 implements r2.p_2 {
    public EmptySuspend(j2.d continuation) {
        super(continuation);
    }

    @Override
    public final j2.d create(Object obj, j2.d continuation) {
        return new EmptySuspend(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unlike its siblings, this builds the instance directly instead of through create. The
        // result is the same because no fields are carried.
        EmptySuspend emptySuspend = new EmptySuspend((j2.d) continuation);
        f2.k_2 unit = f2.k_2.a;
        emptySuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v.b_2.j(obj);
        return f2.k_2.a;
    }
}
