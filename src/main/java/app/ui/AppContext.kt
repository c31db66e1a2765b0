/*
 * Holds one process-wide Context, which must be assigned to mContext before getContext is called,
 * or that call throws.
 */
package app.ui

import android.content.Context

object AppContext {
    lateinit var mContext: Context

    fun getContext(): Context {
        if (!::mContext.isInitialized) {
            throw IllegalStateException("Context has not been initialized!")
        }
        return mContext
    }
}
