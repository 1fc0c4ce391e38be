/*
 * Lets callers depend on launch-source classification without being tied to
 * AppLauncherSourceHelper.
 */
package co.belvirex.app.analytics.helpers

import android.content.Intent
import co.belvirex.app.analytics.enums.AppLauncherSourceType

interface AppLauncherSourceHelperInterface {
    fun getSource(intent: Intent, isDeepLink: Boolean): AppLauncherSourceType
}
