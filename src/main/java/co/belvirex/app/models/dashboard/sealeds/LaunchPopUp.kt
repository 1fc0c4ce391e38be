/*
 * Defines a closed set of six pop-up kinds, so a when over LaunchPopUp can be exhaustive; four
 * carry their own text or dialog data.
 */
package co.belvirex.app.models.dashboard.sealeds

import co.belvirex.app.utils.pokos.AbandonedDialogData

sealed class LaunchPopUp {
    data class AdTrackingOptIn(val storeName: String): LaunchPopUp()
    data class LocationPermissions(val titleText: String): LaunchPopUp()
    data class PushNotificationPermission(val titleText: String): LaunchPopUp()
    data class Abandoned(val dialogData: AbandonedDialogData): LaunchPopUp()

    /**
     * These two carry no data, so each is a single shared instance.
     */
    data object SmsOptIn: LaunchPopUp()

    data object ContactSharing: LaunchPopUp()
}
