// Stand-in for the Cordial SDK's deep-link model (com.cordial.feature.deeplink.model; the SDK is not served here):
// written from the app's uses (co.belvirex.app.utils.helpers.cordial.CordialDeepLinkHandler).
package com.cordial.feature.deeplink.model

import android.content.Context
import android.net.Uri

data class CordialDeepLink(val uri: Uri?)

enum class DeepLinkAction { NO_ACTION }

interface CordialDeepLinkOpenListener {
    fun appOpenViaDeepLink(
        context: Context?,
        cordialDeepLink: CordialDeepLink,
        fallBackUri: Uri?,
        onComplete: ((DeepLinkAction) -> Unit)?
    )
}
