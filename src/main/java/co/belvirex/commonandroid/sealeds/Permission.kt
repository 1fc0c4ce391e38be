/*
 * Wraps manifest permission strings in singleton objects and picks which ones apply for the
 * running API level. The companion values are computed once from Build.VERSION.SDK_INT when the
 * class is loaded, so callers read them instead of checking versions themselves.
 */
package co.belvirex.commonandroid.sealeds

import android.Manifest
import android.os.Build

/**
 * A sealed class to represent possible permissions used around the app.
 */
sealed class Permission(val type: String) {
    object Notifications : Permission(Manifest.permission.POST_NOTIFICATIONS)
    object Camera : Permission(Manifest.permission.CAMERA)
    object FineLocation : Permission(Manifest.permission.ACCESS_FINE_LOCATION)
    object CoarseLocation : Permission(Manifest.permission.ACCESS_COARSE_LOCATION)
    object BackgroundLocation : Permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    object Image : Permission(Manifest.permission.READ_MEDIA_IMAGES)
    object Storage : Permission(Manifest.permission.READ_EXTERNAL_STORAGE)
    object RecordAudio : Permission(Manifest.permission.RECORD_AUDIO)
    object ReadContacts : Permission(Manifest.permission.READ_CONTACTS)

    companion object {
        private val isAPI30OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        private val isAPI33OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        private val isAPI29 = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

        /**
         * Null below API 33, where this returns no notification permission.
         */
        val notificationsPermission: Permission? = if (isAPI33OrHigher) Notifications else null
        /**
         * Below API 33, image access falls back to the read storage permission.
         */
        val imagePermission: Permission = if (isAPI33OrHigher) Image else Storage
        /**
         * Background location joins fine and coarse only on API 29 exactly; on other levels it is
         * left out of this array.
         */
        val locationPermissions: Array<Permission> = if (isAPI29) arrayOf(FineLocation, CoarseLocation, BackgroundLocation) else arrayOf(FineLocation, CoarseLocation)
        /**
         * Exposed on its own from API 30, and null on 29 and below.
         */
        val backgroundLocationPermission: Permission? = if (isAPI30OrHigher) BackgroundLocation else null
    }
}
