/*
 * Receives an intent built from an incoming notification.
 */
package co.belvirex.app.utils.listeners

import android.content.Intent

interface NotificationsListener {
    fun onNotificationReceived(intent: Intent)
}
