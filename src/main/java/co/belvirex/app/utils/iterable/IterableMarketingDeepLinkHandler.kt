/*
 * Decides whether a VIEW intent's link belongs to Iterable and then passes it to the SDK.
 * shouldHandle requires an initialized SDK and skips a URL identical to the previous one checked.
 * It then compares the link's host with the hosts of the configured Iterable URLs. parse forwards
 * the full URL to handleAppLink.
 */
package co.belvirex.app.utils.iterable

import android.content.Intent
import android.net.Uri

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.helpers.DeepLinkHelper
import co.belvirex.commondomain.integrations.IntegrationValues

import javax.inject.Inject

class IterableMarketingDeepLinkHandler @Inject constructor(
    private val integrationHelper: IntegrationHelper,
    private val iterableIntegrationHelper: IterableIntegrationHelperInterface,
) : DeepLinkHelper.DeepLinkIntegrationInterface {

    private var lastAttemptedUrl: String = ""

    override fun shouldHandle(intent: Intent): Boolean {

        if (iterableIntegrationHelper.getInstance() == null) return false

        return intent.action == Intent.ACTION_VIEW && intent.data != null
                && intent.dataString != null
                && intent.dataString != lastAttemptedUrl && run {

            // Recorded before the host check, so even a non-matching URL is refused on an
            // immediate repeat.
            lastAttemptedUrl = intent.dataString!!

            intent.dataString?.let {
                val iterableUrls = (integrationHelper.getIntegration(
                    integration = IntegrationValues.ITERABLE
                ) as? IterableIntegration)?.urls?.mapNotNull {
                    try {
                        Uri.parse(it).host
                    } catch (e: Exception) {
                        null
                    }
                }

                val dataUri = Uri.parse(it).host

                // Matching uses exact host equality: scheme and path are ignored, and a subdomain
                // does not match its parent.
                iterableUrls?.any { url ->
                    url == dataUri
                } ?: false
            } ?: false
        }
    }

    override fun parse(intent: Intent?) {
        if (intent != null && intent.action == Intent.ACTION_VIEW && intent.data != null) {
            intent.dataString?.let {
                iterableIntegrationHelper.getInstance()?.handleAppLink(it)
            }
        }
    }

}
