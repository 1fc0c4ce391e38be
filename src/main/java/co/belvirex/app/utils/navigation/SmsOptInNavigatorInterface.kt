/*
 * Declares how an activity opens the SMS opt-in screen for a result.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity

interface SmsOptInNavigatorInterface {
    fun navigateToSmsOptInActivity(activity: Activity, requestCode: Int)
}
