/*
 * Mutable global settings read by the toast code; @JvmField exposes each one to Java as a plain
 * static field.
 */
package app.toast

import android.graphics.Typeface
import android.widget.Toast

/**
 * Settings shared by the custom toasts. -1 for gravity or an offset keeps the toast's own value.
 */
object ToastConfig {
    @JvmField
    var tintIcon = true
    @JvmField
    var typeface: Typeface = Typeface.DEFAULT
    @JvmField
    var textSize = 16
    /**
     * When false, showing a toast cancels the one before it.
     */
    @JvmField
    var allowQueue = true
    /**
     * Kept so the next toast can cancel it when allowQueue is false.
     */
    @JvmField
    var lastToast: Toast? = null
    @JvmField
    var gravity = -1
    @JvmField
    var xOffset = -1
    @JvmField
    var yOffset = -1
}
