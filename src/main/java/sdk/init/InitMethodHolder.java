package sdk.init;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reflective handle to UmengConfig.initAndSendInternal(Context).
 */
public abstract class InitMethodHolder {

    public static final Method initMethod;

    public static final Class configClass;

    // Looks the initializer up by reflection; it stays null when the method is absent
    static {
        Class cls = null;
        Method method = null;
        try {
            cls = UmengConfig.class;
            // A missing method throws and is caught, which leaves initMethod null.
            Method declaredMethod = UmengConfig.class.getDeclaredMethod("initAndSendInternal", Context.class);
            if (declaredMethod != null) {
                method = declaredMethod;
            }
        } catch (Throwable unused) {
        }
        // configClass is set even when the lookup fails, because cls is assigned before the call.
        configClass = cls;
        initMethod = method;
    }

}
