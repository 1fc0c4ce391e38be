/*
 * Maps route strings to the activity class names they open through dynamic-feature activity
 * navigation. argsCallback defaults to null and can adjust the destination, but neither entry sets
 * it.
 */
package co.belvirex.app.utils.enums

import androidx.navigation.dynamicfeatures.DynamicActivityNavigator
import co.belvirex.commonui.enums.AddressableActivities

enum class MainActivityRoute(
    val route: String,
    val activityClassName: String,
    val argsCallback: ((activity: DynamicActivityNavigator.Destination) -> Unit)? = null) {
    Loyalty("loyalty", AddressableActivities.MY_LOYALTY_REWARDS_ACTIVITY.className),
    Subscriptions("subscriptions", AddressableActivities.SUBSCRIPTIONS_ACTIVITY.className),
}
