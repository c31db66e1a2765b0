package app.speed;

import java.util.ArrayList;

import app.ui.callbacks.SecurityStatusUpdater;

/**
 * Reports only the list's current size to the status updater, not its contents.
 */
public final class ListSizeSuspend extends l2.i_2 implements r2.p_2 {
    public final SecurityStatusUpdater callback;
    public final ArrayList items;

    public ListSizeSuspend(SecurityStatusUpdater securityStatusUpdater, ArrayList arrayList, j2.d continuation) {
        super(continuation);
        this.callback = securityStatusUpdater;
        this.items = arrayList;
    }

    @Override
    public final j2.d create(Object obj, j2.d continuation) {
        return new ListSizeSuspend(this.callback, this.items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ListSizeSuspend listSizeSuspend = (ListSizeSuspend) create(scope, (j2.d) continuation);
        f2.k_2 unit = f2.k_2.a;
        listSizeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v.b_2.j(obj);
        // The size is taken when the body runs, so items added or removed after construction are
        // counted. An empty list reports 0.
        Integer count = new Integer(this.items.size());
        this.callback.invoke(count);
        return f2.k_2.a;
    }
}
