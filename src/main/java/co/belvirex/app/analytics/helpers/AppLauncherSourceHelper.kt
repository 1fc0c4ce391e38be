/*
 * Classifies an app launch from its Intent. It returns PUSH if the Intent has either push
 * identifier extra, otherwise DEEPLINK if the caller passes isDeepLink, and DIRECT in every other
 * case.
 */
package co.belvirex.app.analytics.helpers

import android.content.Intent
import co.belvirex.app.analytics.enums.AppLauncherSourceType
import co.belvirex.app.analytics.enums.PushNotificationIdentifierType

object AppLauncherSourceHelper : AppLauncherSourceHelperInterface {
    override fun getSource(intent: Intent, isDeepLink: Boolean): AppLauncherSourceType {
        // The push check comes first, so an intent with a push extra is reported as PUSH even when
        // isDeepLink is true.
        return if (intent.hasExtra(PushNotificationIdentifierType.FIREBASE.identifier) || intent.hasExtra(
                PushNotificationIdentifierType.ITBL.identifier)) {
            AppLauncherSourceType.PUSH
        } else {
            if (isDeepLink) {
                AppLauncherSourceType.DEEPLINK
            } else {
                AppLauncherSourceType.DIRECT
            }
        }
    }
}
