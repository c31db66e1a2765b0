// Stand-in for the TopOn (Taku/AnyThink) ad SDK entry point (com.anythink.core.api.ATSDK): no network.
package com.anythink.core.api;

public final class ATSDK {
    private ATSDK() {
    }

    public static void start() {
    }
}
