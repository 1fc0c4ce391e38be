/*
 * Holds the rationale flags from before and after a permission request; a denial with neither flag
 * set counts as permanent.
 */
package co.belvirex.commonandroid.sealeds

sealed class PermissionState {
    data class Asked(val before: Boolean) : PermissionState()
    data class Finished(val granted: Boolean, val before: Boolean, val after: Boolean) : PermissionState() {
        private val isPermanentlyDenied = !granted && !before && !after
        fun isPermanentlyDenied(): Boolean = isPermanentlyDenied
    }
}
