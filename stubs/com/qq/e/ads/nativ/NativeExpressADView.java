// Stand-in for the Tencent GDT SDK's express ad view (com.qq.e.ads.nativ.NativeExpressADView), a type in listener signatures.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }
}
