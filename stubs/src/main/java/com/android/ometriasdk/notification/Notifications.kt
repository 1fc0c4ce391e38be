// Stand-in for the Ometria Android SDK's notification types (com.android.ometriasdk.notification, not served here):
// written from the app's uses (co.belvirex.app.utils.helpers.ometria.*).
package com.android.ometriasdk.notification

data class OmetriaNotification(
    val deepLinkActionUrl: String?,
    val tracking: Map<String, Any>?
)

interface OmetriaNotificationInteractionHandler {
    fun onNotificationInteraction(ometriaNotification: OmetriaNotification)
}
