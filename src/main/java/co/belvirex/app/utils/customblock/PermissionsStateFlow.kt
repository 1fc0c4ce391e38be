/*
 * Keeps a permissions variable current by re-reading permissions whenever any activity in the
 * application resumes. Activation republishes the last known value and registers the lifecycle
 * watcher; deactivation unregisters it, so updates only arrive between those two calls.
 */
package co.belvirex.app.utils.customblock

import android.app.Activity
import android.app.Application
import android.os.Bundle

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariablePermissions

class PermissionsStateFlow(
    private val application: Application? = BelvirexBaseApplication.getInstance(),
    private val getPermissions: GetPermissionsUseCaseInterface = GetPermissionsUseCase(),
): VariableStateFlow<CustomBlockVariablePermissions>(
    key = "permissions"
) {

    /**
     * Only onActivityResumed does work; the other callbacks exist to satisfy the interface.
     */
    private val activityWatcher = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            updatePermissions(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStopped(activity: Activity) {}
    }

    fun updatePermissions(activity: Activity) {
        // Stored in the shared companion field first, so a later activate, even on another
        // instance, can republish it.
        currentValue = getPermissions.invoke(activity)
        mutableVariable.value = currentValue
    }

    override fun activate() {
        super.activate()

        mutableVariable.value = currentValue
        // With no application instance, activation still publishes the cached value but never
        // receives resume updates.
        application?.registerActivityLifecycleCallbacks(activityWatcher)
    }

    override fun deactivate() {
        super.deactivate()

        application?.unregisterActivityLifecycleCallbacks(activityWatcher)
    }

    companion object {
        /**
         * Shared by all instances; null until some instance has handled a resumed activity.
         */
        private var currentValue: CustomBlockVariablePermissions? = null
    }
}
