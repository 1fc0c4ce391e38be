/*
 * Describes device metadata; every field is nullable and defaults to null, so callers can fill in
 * only what they know.
 */
package co.belvirex.commondomain.pokos.customblock

/**
 * Device Metadata.
 */
data class CustomBlockVariableDevice(
    val id: String? = null,
    val locale: String? = null,
    val windowHeight: Int? = null,
    val belvirexVersion: String? = null,
    val operatingSystem: String? = null,
    val osVersion: String? = null
) {
    companion object {
        const val DEVICE_KEY = "device"
    }
}
