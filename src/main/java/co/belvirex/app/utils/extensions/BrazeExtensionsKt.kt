/*
 * Lets a nullable Braze reference handle a Firebase push message by passing it to Braze's Firebase
 * messaging handler.
 */
package co.belvirex.app.utils.extensions

import android.content.Context
import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

fun Braze?.onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
    BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage)
}
