/*
 * Checks and requests runtime permissions for one activity, and records each permission's
 * rationale flag before a request and again after it. This lets a denial after which no rationale
 * is offered be told apart from an ordinary denial. The ask methods store an Asked state and then
 * launch the request. isPermanentlyDenied, called once the result arrives, turns that Asked state
 * into Finished and reads it. The state map belongs to the instance, so the same wrapper must make
 * both calls.
 */
package co.belvirex.commonandroid.helpers

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commonandroid.sealeds.PermissionState

/**
 * A helper class to intermediate permissions check outside a fragment.
 *
 * With the help of this class, callers can check if a permission was permanently denied from
 * inside an activity result callback, since [PermissionCheckerWrapper.askForPermissionsWithPermanentDenialCheck]
 * checks before the permission request dialog is shown and [PermissionCheckerWrapper.isPermanentlyDenied]
 * checks after the permission request dialog is closed.
 */
class PermissionCheckerWrapper(private val activity: Activity) {

    /**
     * Holds the latest state per permission: each ask overwrites it with Asked, and only
     * isPermanentlyDenied promotes it to Finished.
     */
    private val permissionStates = mutableMapOf<Permission, PermissionState>()

    fun isPermissionAllowed(permission: Permission): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission.type) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true at the first granted permission; an empty array gives false.
     */
    fun areAnyPermissionsAllowed(permissions: Array<Permission>): Boolean {
        var granted = false

        for (permission in permissions) {
            if (isPermissionAllowed(permission)) {
                granted = true
                break
            }
        }

        return granted
    }

    fun shouldAskRationale(permission: Permission): Boolean {
        return activity.shouldShowRequestPermissionRationale(permission.type)
    }

    fun askForPermissionWithPermanentDenialCheck(permission: Permission, activityResultLauncher: ActivityResultLauncher<String>) {
        // The rationale flag is captured before launching because the dialog's outcome can change
        // what it reports afterwards.
        checkRationaleBefore(permission)
        activityResultLauncher.launch(permission.type)
    }

    fun askForPermissionsWithPermanentDenialCheck(permissions: Array<Permission>, activityResultLauncher: ActivityResultLauncher<Array<String>>) {
        permissions.forEach { checkRationaleBefore(it) }
        val permissionsAsStrings = permissions.map { it.type }.toTypedArray()
        activityResultLauncher.launch(permissionsAsStrings)
    }

    /**
     * Returns false for null, for a permission never asked through this wrapper, and for a granted
     * one.
     */
    fun isPermanentlyDenied(permission: Permission?): Boolean {
        if (permission == null) return false
        checkRationaleAfter(permission)
        val finishedState = permissionStates[permission] as? PermissionState.Finished
        return finishedState?.isPermanentlyDenied() ?: false
    }

    private fun checkRationaleBefore(permission: Permission) {
        permissionStates[permission] = PermissionState.Asked(shouldAskRationale(permission))
    }

    /**
     * Acts only on Asked, so repeated calls after one request keep the first Finished result until
     * a new ask resets it.
     */
    private fun checkRationaleAfter(permission: Permission) {
        (permissionStates[permission] as? PermissionState.Asked)?.let {
            permissionStates[permission] = PermissionState.Finished(
                isPermissionAllowed(permission),
                it.before,
                shouldAskRationale(permission)
            )
        }
    }
}
