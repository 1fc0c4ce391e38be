/*
 * Delivers Firebase messages and tokens straight to MessagingService under Robolectric. The push
 * test builds a RemoteMessage whose data carries a product id, a collection id or a URL. It takes
 * the newest posted notification and follows its content intent through MainActivity to the screen
 * it opens. The token test enables three push integrations in the settings served at start-up and
 * runs the application's onCreate again. It then checks that each SDK holds the new token.
 */
package co.belvirex.app.services

import android.Manifest
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.MainActivity
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.app.appSettings
import co.belvirex.app.openMainActivity
import co.belvirex.app.startAppOnStandIn
import co.belvirex.app.utils.services.MessagingService
import co.belvirex.stubserver.StubServer
import com.android.ometriasdk.core.Ometria
import com.cordial.api.CordialApiConfiguration
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import com.klaviyo.analytics.Klaviyo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNotificationManager

/** Firebase push messages and tokens through the app's MessagingService. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MessagingServiceTest.GroupLookupNotificationManager::class])
class MessagingServiceTest {

    /** Android answers a channel's group lookup without a group id with null; Robolectric's shadow throws. */
    @Implements(NotificationManager::class)
    class GroupLookupNotificationManager : ShadowNotificationManager() {
        /**
         * A null id returns null before reaching the shadow's lookup; any other id is looked up as
         * usual.
         */
        @Implementation
        override fun getNotificationChannelGroup(id: String?): NotificationChannelGroup? = id?.let { super.getNotificationChannelGroup(it) }
    }

    private lateinit var app: BelvirexBaseApplication

    @Before
    fun setUp() {
        // Registers Firebase's init provider under its authority so Firebase is initialised before
        // the service and RemoteMessage are used.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "co.belvirex.app.firebaseinitprovider")
        app = BelvirexBaseApplication.getInstance()
        // POST_NOTIFICATIONS is needed to post notifications on API 33 and later; granting it lets
        // each push below produce one.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Delivers a push with [data] and returns the intent its notification opens. */
    private fun push(vararg data: Pair<String, String>): Intent {
        // the app numbers its notifications by the wall clock's second: one push a second
        Thread.sleep(1000 - System.currentTimeMillis() % 1000)
        // The fixed type, title and body come first and the caller's pairs are added after them,
        // so a caller key of the same name replaces the fixed value.
        val message = RemoteMessage.Builder("belvirex@fcm.googleapis.com")
            .setData(mapOf("type" to "promotion", "title" to "New in", "body" to "Spring tees") + data)
            .build()
        // setupService creates the service and runs its onCreate before the message is handed
        // over. Idling the looper then runs whatever the service posted to the main thread.
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(message)
        shadowOf(Looper.getMainLooper()).idle()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications from earlier pushes in the same test remain posted, so the one with the
        // latest when timestamp is taken as this push's.
        val notification = shadowOf(manager).allNotifications.maxBy { it.`when` }
        assertEquals("New in", shadowOf(notification).contentTitle)
        // The saved intent targets MainActivity, which routes on to the real destination; open()
        // resolves that next screen.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        return intent
    }

    /** The screen MainActivity opens for the notification's [intent]. */
    private fun open(intent: Intent): Intent = openMainActivity(intent).single { it.component?.className != MainActivity::class.java.name }

    @Test
    fun pushWithProductCollectionOrUrl_showsTheNotificationThatOpensItsScreen() {
        // use closes the server once all three intents have been made and opened.
        val opened = StubServer.start().use {
            listOf(push("product_id" to "1001"), push("collection_id" to "501"), push("url" to "https://belvirex-demo.myshopify.com/pages/spring"))
                .map { open(it) }
        }
        val (product, collection, page) = opened
        assertEquals("co.belvirex.app.productdetails.ProductDetailsActivity", product.component?.className)
        // Only the part after the last slash is compared, so a bare id and a path ending in 1001
        // both pass.
        assertEquals("1001", product.getStringExtra("product_id")?.substringAfterLast('/'))

        assertEquals("co.belvirex.app.collectionlist.ProductsListActivity", collection.component?.className)
        assertEquals("501", collection.getStringExtra("collection_shopify_id"))

        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("https://belvirex-demo.myshopify.com/pages/spring", page.getStringExtra("url"))
    }

    @Test
    fun newToken_isHandedToTheEnabledIntegrations() {
        // Each integration is a settings map with its name, enabled set to true, and its own key
        // fields.
        fun integration(name: String, vararg fields: Pair<String, String>) = mapOf("name" to name, "enabled" to true) + fields
        // The settings data is edited before the app starts, and the returned server is closed as
        // soon as start-up finishes.
        startAppOnStandIn { data ->
            data.appSettings()["integrations"] = listOf(
                integration("klaviyo", "key" to "pk_demo"),
                integration("ometria", "key" to "om_demo"),
                integration("cordial", "accountKey" to "acc", "channelKey" to "app", "eventsStreamUrl" to "events.cordial.example"),
            )
        }.close()
        // the start-up keeps which integrations the settings enable; they start with the app's next start
        app.onCreate()

        // onNewToken runs with all three integrations enabled; each SDK singleton is then read to
        // confirm it received the token.
        Robolectric.setupService(MessagingService::class.java).onNewToken("fcm-token-1")

        assertEquals("fcm-token-1", Klaviyo.pushToken)
        assertEquals("fcm-token-1", Ometria.instance().pushToken)
        assertEquals("fcm-token-1", CordialApiConfiguration.instance.pushToken)
    }
}
