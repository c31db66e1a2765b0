package app.speed;

import java.util.ArrayList;

import app.ui.callbacks.WifiEnhanceCallback;

/**
 * Hands the list itself, not a copy, to the enhance callback. The callback and every other holder
 * of the list see each other's changes.
 */
public final class ListCallbackSuspend extends l2.i_2 implements r2.p_2 {
    public final WifiEnhanceCallback callback;
    public final ArrayList items;

    public ListCallbackSuspend(WifiEnhanceCallback wifiEnhanceCallback, ArrayList arrayList, j2.d continuation) {
        super(continuation);
        this.callback = wifiEnhanceCallback;
        this.items = arrayList;
    }

    @Override
    public final j2.d create(Object obj, j2.d continuation) {
        // New instances share the same list reference.
        return new ListCallbackSuspend(this.callback, this.items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ListCallbackSuspend listCallbackSuspend = (ListCallbackSuspend) create(scope, (j2.d) continuation);
        f2.k_2 unit = f2.k_2.a;
        listCallbackSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v.b_2.j(obj);
        this.callback.invoke(this.items);
        return f2.k_2.a;
    }
}
