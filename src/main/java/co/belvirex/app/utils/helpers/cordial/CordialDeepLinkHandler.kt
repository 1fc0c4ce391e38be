/*
 * Takes deep links opened through the Cordial SDK, URL-decodes and parses them, resolves them with
 * DeepLinkHelper, and keeps the result in one process-wide slot. Each new link overwrites the
 * slot. hasResolvedDeepLink only checks it, while consumeResolvedDeepLink reads and clears it, so
 * a stored link is handed out once.
 */
package co.belvirex.app.utils.helpers.cordial

import android.content.Context
import android.net.Uri
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.utils.helpers.DeepLinkHelper
import com.cordial.feature.deeplink.model.CordialDeepLink
import com.cordial.feature.deeplink.model.CordialDeepLinkOpenListener
import com.cordial.feature.deeplink.model.DeepLinkAction
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

object CordialDeepLinkHandler : CordialDeepLinkOpenListener {

    private var resolvedDeepLink: ResolvedDeepLink? = null

    override fun appOpenViaDeepLink(
        context: Context?,
        cordialDeepLink: CordialDeepLink,
        fallBackUri: Uri?,
        onComplete: ((DeepLinkAction) -> Unit)?,
    ) {
        // Without a context the link is ignored, and any stored link stays as it was.
        context ?: return

        val uri = cordialDeepLink.toDecodedUri()
        // A link that fails to decode stores null, which discards any earlier link that was never
        // consumed.
        resolvedDeepLink = uri?.let { DeepLinkHelper().resolveDeepLink(it) }
        // NO_ACTION is reported every time, even when decoding or resolution produced nothing.
        onComplete?.invoke(DeepLinkAction.NO_ACTION)
    }

    private fun CordialDeepLink.toDecodedUri(): Uri? {
        return try {
            uri?.toString()
                ?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
                ?.let(Uri::parse)
        } catch (_: Exception) {
            // Any decoding or parsing exception becomes null instead of propagating.
            null
        }
    }

    fun consumeResolvedDeepLink(): ResolvedDeepLink? {
        val deepLink = resolvedDeepLink
        resolvedDeepLink = null
        return deepLink
    }

    fun hasResolvedDeepLink(): Boolean {
        return resolvedDeepLink != null
    }
}
