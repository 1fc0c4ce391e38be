/*
 * Declares the Ometria integration contract, extending the SDK's notification interaction handler
 * so one object both manages the SDK and receives notification taps.
 */
package co.belvirex.app.utils.helpers.ometria

import com.android.ometriasdk.core.Ometria
import com.android.ometriasdk.notification.OmetriaNotification
import com.android.ometriasdk.notification.OmetriaNotificationInteractionHandler

interface OmetriaIntegrationHelperInterface: OmetriaNotificationInteractionHandler {

    val instance: Ometria?

    fun init()

    override fun onNotificationInteraction(ometriaNotification: OmetriaNotification)

    fun persistIntegrationEnabled()

    fun setUser(email: String, customerId: String)
}
