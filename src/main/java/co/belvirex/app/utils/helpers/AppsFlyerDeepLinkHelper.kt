/*
 * Sets up AppsFlyer at app start and keeps the last deep link it resolves until a caller takes it.
 * onApplicationCreate subscribes for deep links before init and start, so the callback is in place
 * when start runs. handleNotification passes matching OneLink intents back into the SDK. Callers
 * then read the stored link through consumeResolvedDeepLink.
 */
package co.belvirex.app.utils.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.commondomain.utils.LogHelper

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult

object AppsFlyerDeepLinkHelper {

    /**
     * Holds one link at a time: a newer result overwrites one that has not been consumed yet.
     */
    private var resolvedDeepLink: ResolvedDeepLink? = null
    private val buildConfig = BuildConfigUtil()

    fun onApplicationCreate(context: Context, appsFlyerKey: String) {
        AppsFlyerLib.getInstance().apply {

            addPushNotificationDeepLinkPath("af_push_link")

            // Only FOUND results replace the stored link. Any other status just logs its status
            // and error and leaves the stored link unchanged.
            subscribeForDeepLink { result ->
                if (result.status == DeepLinkResult.Status.FOUND) {
                    resolvedDeepLink = DeepLinkHelper().resolveDeepLink(Uri.parse(result.deepLink?.deepLinkValue))
                } else {
                    LogHelper.logWarning(
                        tag = LogHelper.getTAG(this),
                        message = "Error resolving AppsFlyer deep link.\n  Status: ${result.status}\n  Error: ${result.error}"
                    )
                }
            }

            // The second argument is the conversion listener, passed as null. Init gets the
            // application context, while start gets the context the caller supplied.
            init(appsFlyerKey, null, context.applicationContext)
            start(context)

            if (buildConfig.isDebugBuild()) {
                setDebugLog(true)
            }
        }
    }

    fun handleNotification(intent: Intent, context: Context) {
        // Only intents whose data host equals the configured OneLink host are handed to AppsFlyer.
        // Intents without data, or with another host, are ignored.
        if (intent.data?.host == buildConfig.appsFlyerOneLinkUrl) {
            AppsFlyerLib.getInstance().performOnDeepLinking(intent, context)
        }
    }

    /**
     * Returns the stored link and clears it, so each resolved link is handed out once and a second
     * call returns null.
     */
    fun consumeResolvedDeepLink(): ResolvedDeepLink? =
        resolvedDeepLink.also { resolvedDeepLink = null }

    /**
     * Checks for a pending link without consuming it.
     */
    fun hasResolvedDeepLink() = resolvedDeepLink != null
}
