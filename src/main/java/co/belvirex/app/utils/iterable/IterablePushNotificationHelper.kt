/*
 * Turns an incoming Iterable push into a launch Intent for MainActivity and holds that intent
 * until the app takes it. handleIterableNotification parses the itbl and payload entries of the
 * message data with Gson and copies the message, product, collection and variant ids into extras.
 * It then hands the message to Iterable's Firebase service and stores the intent in cachedIntent.
 * Callers read the intent with provideCachedIntent and clear it with cachedIntentConsumed; a later
 * notification overwrites one that was never read. Registering and disabling push are skipped
 * until the integration helper reports that it is initialized.
 */
package co.belvirex.app.utils.iterable

import android.content.Context
import android.content.Intent
import co.belvirex.app.MainActivity
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableFirebaseMessagingService
import javax.inject.Inject

class IterablePushNotificationHelper @Inject constructor(
    private val iterableIntegrationHelper: IterableIntegrationHelper,
    private val applicationContext: Context,
    private val preferencesHelper: PreferencesHelperInterface,
) : IterablePushNotificationHelperInterface {

    /**
     * Backed by preferences, so the flag outlives the process; handleNewIterableDeviceToken sets
     * it after reporting a token refresh.
     */
    private var hasSetDeviceToken: Boolean
        get() = preferencesHelper.hasIterableDeviceToken
        set(value) {
            preferencesHelper.hasIterableDeviceToken = value
        }

    /**
     * Held only in memory, and only for the latest notification.
     */
    private var cachedIntent: Intent? = null

    override fun isIterableEnabled(): Boolean = iterableIntegrationHelper.initialized

    override fun enablePush() {
        if (!isIterableEnabled()) return

        IterableApi.getInstance().registerForPush()
    }

    override fun handleIterableNotification(
        context: Context,
        remoteMessage: RemoteMessage?,
    ) {
        // No intent is built or cached for a null message or while Iterable is not initialized.
        if (remoteMessage == null || !isIterableEnabled()) return

        val intent = Intent(
            applicationContext,
            MainActivity::class.java,
        )

        // The itbl entry is itself a JSON string. Its messageId becomes the
        // external_notification_id extra, which may be null.
        remoteMessage.data
            .takeIf { IterablePayload.Schema.ITBL_DATA in it }
            ?.let {
                intent.putExtra(
                    "external_notification_id",
                    Gson()
                        .fromJson(
                            remoteMessage.data[IterablePayload.Schema.ITBL_DATA],
                            IterableData::class.java,
                        )
                        .messageId,
                )
            }

        remoteMessage.data
            .takeIf { IterablePayload.Schema.ITBL_PAYLOAD in it }
            ?.let {
                val iterablePayload =
                    Gson().fromJson(
                        remoteMessage.data[IterablePayload.Schema.ITBL_PAYLOAD],
                        IterablePayload::class.java,
                    )

                intent.putExtra(
                    "product_id",
                    iterablePayload.productId,
                )
                intent.putExtra(
                    "collection_id",
                    iterablePayload.collectionId,
                )
                intent.putExtra(
                    "variant_id",
                    iterablePayload.variantId,
                )
                // These two extras use their own key names as values, marking the intent as built
                // from an Iterable payload.
                intent.putExtra(IterablePayload.Schema.ITBL_PAYLOAD, IterablePayload.Schema.ITBL_PAYLOAD)
                intent.putExtra(
                    IterablePayload.Schema.ITBL_DATA,
                    IterablePayload.Schema.ITBL_DATA,
                )
            }

        IterableFirebaseMessagingService.handleMessageReceived(context, remoteMessage)
        // NEW_TASK lets the intent start MainActivity from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        cachedIntent = intent
    }

    override fun handleNewIterableDeviceToken(token: String?) {
        IterableFirebaseMessagingService.handleTokenRefresh()
        hasSetDeviceToken = true
    }

    override fun disablePush() {
        if (!isIterableEnabled()) return

        IterableApi.getInstance().disablePush()
    }

    override fun cachedIntentConsumed() {
        cachedIntent = null
    }

    override fun provideCachedIntent(): Intent? {
        return cachedIntent
    }
}
