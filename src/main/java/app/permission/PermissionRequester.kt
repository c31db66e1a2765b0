/*
 * Used in three steps: set activity, call permission, then call request. request registers a
 * one-off launcher with the activity's result registry under a fresh key and launches the system
 * dialog. The result callback unregisters the launcher before passing the answer on, so each
 * registration serves one answer.
 */
package app.permission

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for one runtime permission on behalf of activity and reports granted or not to the
 * handler. kind only tells the callers' requests apart.
 */
class PermissionRequester(val kind: Int) {
    var activity: FragmentActivity? = null
    private var permission = ""

    fun permission(permission: String): PermissionRequester {
        this.permission = permission
        return this
    }

    /**
     * An already granted permission is reported at once. Otherwise the system request runs and the
     * answer arrives later; without an activity nothing happens.
     */
    fun request(handler: (Boolean) -> Unit) {
        val activity = activity ?: return
        val registry = activity.activityResultRegistry
        // Registered outside the lifecycle, so it is unregistered here once the answer came.
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        // The shared counter makes every key unique, so two pending requests of the same kind
        // never share a registry entry.
        launcher = registry.register(
            "permission_" + kind + "_" + nextKey.incrementAndGet(),
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            handler(granted)
        }
        launcher.launch(permission)
    }

    companion object {
        private val nextKey = AtomicInteger()
    }
}
