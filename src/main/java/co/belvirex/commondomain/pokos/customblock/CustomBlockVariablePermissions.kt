/*
 * Models user permission states with defaults used when a value is not given: most start as
 * NOT_DETERMINED, while tracking starts as GRANTED.
 */
package co.belvirex.commondomain.pokos.customblock

/**
 * User permissions model.
 */
data class CustomBlockVariablePermissions(
    val notifications: GenericPermission = GenericPermission.NOT_DETERMINED,
    val camera: GenericPermission = GenericPermission.NOT_DETERMINED,
    val tracking: GenericPermission = GenericPermission.GRANTED,
    val location: LocationPermission = LocationPermission.NOT_DETERMINED,
    val locationDuration: LocationDurationPermission = LocationDurationPermission.NOT_DETERMINED,
    val smsOptIn: GenericPermission = GenericPermission.NOT_DETERMINED,
    val emailOptIn: GenericPermission = GenericPermission.NOT_DETERMINED
) {
    companion object {
        /**
         * Constant key string, available without an instance because it lives in the companion
         * object.
         */
        const val PERMISSIONS_KEY = "permissions"
    }
}
