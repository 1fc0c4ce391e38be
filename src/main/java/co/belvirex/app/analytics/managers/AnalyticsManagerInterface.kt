package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.models.UTMParams
import com.belvirex.tracker.events.NotificationType

interface AnalyticsManagerInterface {
    fun setup(
        context: Context,
        appId: String,
        appLauncherSource: String?,
        externalBuild: String,
        gitCommitHash: String,
        prevPushEnabled: Boolean?,
        isPushEnabled: Boolean,
        pushToken: String?,
        segmentId: String?,
        isOptedOutOfTracking: Boolean,
        isProd: Boolean,
        onSessionIdChanged: ((String) -> Unit)? = null
    ) {}

    fun setupLoggedInUser(
        userEmail: String = "",
        firstName: String = "",
        lastName: String = "",
        shopifyUserId: String = ""
    ) {}

    fun setNotificationData(
        id: String?,
        notificationType: NotificationType,
        externalNotificationId: String?,
        notificationSegmentId: String?,
    ) {}

    fun updateAppLaunchSource(appLauncherSource: String?) {}

    fun clearUserData() {}

    fun setUTMParams(utmParams: UTMParams) {}

    fun setActiveFeatureExperiments(activeFeatureExperiments: String) {}

    fun setAdTrackingOptIn(isOptIn: Boolean) {}

    fun setIsOptedOutOfTracking(isOptedOut: Boolean) {}

    fun setShopCurrency(currencyCode: String) {}

    fun subscribeToBackInStock(variantId: String) {}

    fun trackEvent(
        event: AnalyticsEvents,
        parameters: Map<String, Any?> = mapOf()
    )
}
