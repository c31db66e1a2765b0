// Stand-in for the CSJ mediation value helper (com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil).
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public final class MediationValueUtil {
    private MediationValueUtil() {
    }

    /** The default answer for a bridge call of the given type: false, 0 or null. */
    @SuppressWarnings("unchecked")
    public static <T> T checkClassType(Class<T> type) {
        if (type == null) {
            return null;
        }
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.FALSE;
        }
        if (type == Integer.class || type == int.class) {
            return (T) Integer.valueOf(0);
        }
        if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(0L);
        }
        if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(0d);
        }
        if (type == Float.class || type == float.class) {
            return (T) Float.valueOf(0f);
        }
        return null;
    }
}
