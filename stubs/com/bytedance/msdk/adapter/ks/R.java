// Stand-in for the Kuaishou mediation adapter's resource ids (com.bytedance.msdk.adapter.ks R); the logo is the framework's default icon.
package com.bytedance.msdk.adapter.ks;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int tt_ks_logo = android.R.drawable.sym_def_app_icon;

        private drawable() {
        }
    }
}
