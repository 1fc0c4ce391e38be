package co.belvirex.app.smsoptin

import android.app.Activity
import co.belvirex.app.utils.navigation.SmsOptInNavigatorInterface
import co.belvirex.commonui.enums.AddressableActivities

/** Opens the SMS opt-in module's screen by class name, as the app opens its other modules' screens. */
object SmsOptInNavigator : SmsOptInNavigatorInterface {

    override fun navigateToSmsOptInActivity(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(AddressableActivities.SMS_OPT_IN_ACTIVITY.getIntentFor(activity.packageName), requestCode)
}
