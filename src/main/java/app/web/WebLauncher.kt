/*
 * Object entry point that forwards to the Context extension openWebPage.
 */
package app.web

import android.content.Context
import app.util2.openWebPage

/**
 * Opens a page in the app's own web screen (CommonWebActivity) with the given title.
 */
object WebLauncher {
    /**
     * Title and url are passed through as given, nulls included.
     */
    fun openWebPage(context: Context, title: String?, url: String?) {
        context.openWebPage(title, url)
    }
}
