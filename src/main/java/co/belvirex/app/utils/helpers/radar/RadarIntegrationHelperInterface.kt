/*
 * Contract for the Radar helper: settings-derived dialog values, the SDK handle, and the
 * persist-then-init pair.
 */
package co.belvirex.app.utils.helpers.radar

import io.radar.sdk.Radar

interface RadarIntegrationHelperInterface {
    val instance: Radar?
    val locationPermissionsDialogTitle: String
    val locationPermissionsDialogNudgeEnabled: Boolean
    val locationPermissionsDialogNudgeIntervalDays: Int

    fun init()
    fun persistIntegrationEnabled()
}
