/*
 * Contract for obtaining the custom block permissions variable from a given Activity.
 */
package co.belvirex.app.utils.customblock

import android.app.Activity

import co.belvirex.commondomain.pokos.customblock.CustomBlockVariablePermissions

interface GetPermissionsUseCaseInterface {
    operator fun invoke(activity: Activity): CustomBlockVariablePermissions
}
