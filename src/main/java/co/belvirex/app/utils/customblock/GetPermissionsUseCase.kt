/*
 * Reports camera, notification and location permission states for an activity as a custom block
 * variable. Each permission goes through one check, which turns allowed, permanently-denied and
 * rationale flags into granted, denied or not determined. Fine and coarse results combine into one
 * location state. That state, plus the background location check when the platform defines one,
 * gives how long location may be used.
 */
package co.belvirex.app.utils.customblock

import android.app.Activity

import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariablePermissions
import co.belvirex.commondomain.pokos.customblock.GenericPermission
import co.belvirex.commondomain.pokos.customblock.LocationDurationPermission
import co.belvirex.commondomain.pokos.customblock.LocationPermission

class GetPermissionsUseCase : GetPermissionsUseCaseInterface {
    override fun invoke(activity: Activity): CustomBlockVariablePermissions {
        val permissionChecker = PermissionCheckerWrapper(activity)

        val cameraPermission = getPermissionState(Permission.Camera, permissionChecker)
        val notificationPermission =
            getPermissionState(Permission.notificationsPermission, permissionChecker)
        val locationPermissions = getLocationPermissionState(permissionChecker)

        return CustomBlockVariablePermissions(
            notifications = notificationPermission,
            camera = cameraPermission,
            location = locationPermissions.location,
            locationDuration = locationPermissions.duration,
        )
    }

    /**
     * The order of cases matters: permanent denial is checked first and wins even if the
     * permission also reports allowed. Not allowed with a rationale to show counts as denied. Not
     * allowed with no rationale and no permanent denial counts as not determined, because the user
     * may never have been asked.
     */
    private fun getPermissionState(
        permission: Permission?,
        permissionsWrapper: PermissionCheckerWrapper
    ): GenericPermission {
        // Without a permission to check, report it as not determined
        val permissionChecking = permission ?: return GenericPermission.NOT_DETERMINED

        val isPermissionAllowed =
            permissionsWrapper.isPermissionAllowed(permissionChecking)
        val isPermanentlyDenied =
            permissionsWrapper.isPermanentlyDenied(permissionChecking)
        val shouldAskRationale =
            permissionsWrapper.shouldAskRationale(permissionChecking)

        return when {
            isPermanentlyDenied -> GenericPermission.DENIED
            isPermissionAllowed -> GenericPermission.GRANTED
            !isPermissionAllowed && shouldAskRationale -> GenericPermission.DENIED
            else -> GenericPermission.NOT_DETERMINED
        }
    }

    private data class LocationPermissionState(
        val location: LocationPermission,
        val duration: LocationDurationPermission
    )

    /**
     * Granted location, precise or approximate, takes the duration the caller passes in.
     */
    private fun getLocationDuration(
        location: LocationPermission,
        whenGranted: LocationDurationPermission
    ) = when (location) {
        LocationPermission.GRANTED, LocationPermission.GRANTED_APPROXIMATE -> whenGranted
        LocationPermission.DENIED -> LocationDurationPermission.DENIED
        else -> LocationDurationPermission.NOT_DETERMINED
    }

    private fun getLocationPermissionState(permissionWrapper: PermissionCheckerWrapper): LocationPermissionState {
        val fineLocationPermission = getPermissionState(Permission.FineLocation, permissionWrapper)
        val coarseLocationPermission =
            getPermissionState(Permission.CoarseLocation, permissionWrapper)

        // A precise grant wins. If only coarse is granted, the result is approximate. Fine denied
        // but coarse not determined gives NOT_DETERMINED, because only the coarse result can yield
        // DENIED.
        val location = when {
            fineLocationPermission == GenericPermission.GRANTED -> LocationPermission.GRANTED
            coarseLocationPermission == GenericPermission.GRANTED -> LocationPermission.GRANTED_APPROXIMATE
            coarseLocationPermission == GenericPermission.DENIED -> LocationPermission.DENIED
            else -> LocationPermission.NOT_DETERMINED
        }

        // With no separate background permission, any location grant counts as ALWAYS. When that
        // permission exists and is granted, the result is ALWAYS even if location is denied.
        // Otherwise a coarse grant gives WHILE_USING.
        val duration = Permission.backgroundLocationPermission?.let {
            val backgroundLocationState = getPermissionState(it, permissionWrapper)

            if (backgroundLocationState == GenericPermission.GRANTED) {
                LocationDurationPermission.ALWAYS
            } else {
                getLocationDuration(location, LocationDurationPermission.WHILE_USING)
            }
        } ?: getLocationDuration(location, LocationDurationPermission.ALWAYS)

        return LocationPermissionState(location, duration)
    }
}
