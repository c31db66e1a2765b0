// Stand-in for the Kuaishou ad SDK entry point (com.kwad.sdk.api.KsAdSDK): the app never initialises it, so there is no loader.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private KsAdSDK() {
    }

    /** Null: the SDK has not been initialised. */
    public static KsLoadManager getLoadManager() {
        return null;
    }
}
