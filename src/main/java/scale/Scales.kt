package scale

import android.content.res.Resources

/**
 * Scales for series values.
 */
object Scales {
    /** Pixels per dp on this device. */
    @JvmStatic
    val default: Float
        get() = Resources.getSystem().displayMetrics.density
}
