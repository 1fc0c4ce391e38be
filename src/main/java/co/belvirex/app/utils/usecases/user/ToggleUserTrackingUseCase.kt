package co.belvirex.app.utils.usecases.user

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface

/**
 * Stores the user's third-party tracking opt-out on the device and passes it on to the analytics managers.
 */
class ToggleUserTrackingUseCase(
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
) {

    operator fun invoke(isOptedOut: Boolean) {
        preferencesHelper.isOptedOutOfThirdPartyTracking = isOptedOut
        analyticsHelper.setIsOptedOutOfTracking(isOptedOut)
    }
}
