/*
 * Chooses at most one pop-up to show at app launch. The candidates are checked in a fixed priority
 * order: push-notification permission, location permission, ad-tracking consent, abandoned
 * checkout or cart, contact sharing, then SMS opt-in. invoke returns the first one that applies,
 * or null if none do. Two instance flags stop the push and location dialogs from being returned
 * twice by the same instance. Decline timestamps and dates stored in the preferences helper decide
 * when an earlier refusal may be asked about again. The abandoned-order data is built before the
 * checks start, so its repository lookup runs on every call, even when an earlier pop-up wins.
 */
package co.belvirex.app.utils.usecases

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.analytics.enums.AdTrackingOptIn
import co.belvirex.app.models.dashboard.sealeds.LaunchPopUp
import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelperInterface
import co.belvirex.app.utils.pokos.AbandonedDestination
import co.belvirex.app.utils.pokos.AbandonedDialogData
import co.belvirex.app.utils.repositories.abandoned.cart.AbandonedCartRepository
import co.belvirex.app.utils.repositories.abandoned.cart.AbandonedCartRepositoryInterface
import co.belvirex.app.utils.repositories.abandoned.checkout.AbandonedCheckoutRepository
import co.belvirex.app.utils.repositories.abandoned.checkout.AbandonedCheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue
import co.belvirex.utilities.helpers.TimeHelper

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDateTime

/**
 * A null notificationPermission makes the push check count the permission as allowed, so the push
 * dialog is never chosen. A null locationPermissions becomes an empty array before the permission
 * check.
 */
class GetLaunchPopUpUseCase(
    private val notificationPermission: Permission?,
    private val locationPermissions: Array<Permission>?,
    private val permissionChecker: PermissionCheckerWrapper,
    private val radarIntegrationHelper: RadarIntegrationHelperInterface,
    private val contactSharingAutoPresentHelper: ContactSharingAutoPresentHelperInterface = BelvirexBaseApplication.getInstance().referralFeature.contactSharingAutoPresentHelper,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val smsOptInRepository: SmsOptInRepositoryInterface = BelvirexBaseApplication.getInstance().smsOptInFeature.smsOptInRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val abandonedCheckoutRepository: AbandonedCheckoutRepositoryInterface = AbandonedCheckoutRepository(),
    private val abandonedCartRepository: AbandonedCartRepositoryInterface = AbandonedCartRepository(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val logger: LogHelperInterface = LogHelper
) {

    companion object {
        /**
         * Days that must pass after a push decline before the dialog is offered again, and only
         * when re-opt-in is enabled in the configuration.
         */
        private const val PUSH_RE_OPT_IN_INTERVAL_DAYS = 45
    }

    /**
     * Set only when the location branch is chosen and never reset, so this instance returns the
     * location dialog at most once.
     */
    private var displayedLocationDialog = false
    private var displayedPushNotificationDialog = false

    /**
     * Reads the configuration on each access; a missing link anywhere in the chain yields false.
     */
    private val pushReOptInEnabled
        get() = belvirexConfiguration.app?.settings?.themeOptions?.shouldDisplayPushReOptIn.orFalse()

    /**
     * Branch order is the priority. The first true condition wins, and the flags change only when
     * their own branch is the one returned.
     */
    suspend operator fun invoke(): LaunchPopUp? {
        val abandonedData = buildAbandonedData()

        return when {
            shouldShowPushEngagementDialog() -> {
                displayedPushNotificationDialog = true
                LaunchPopUp.PushNotificationPermission(titleText = pushNotificationPermissionTitleText)
            }

            shouldShowLocationDialog() -> {
                displayedLocationDialog = true
                LaunchPopUp.LocationPermissions(titleText = radarIntegrationHelper.locationPermissionsDialogTitle)
            }

            shouldShowAdTrackingOptIn() -> LaunchPopUp.AdTrackingOptIn(
                storeName = resourceRepository.getString(R.string.app_name)
            )

            // The value was computed before the when, so it is fetched even if a higher branch
            // returns first.
            abandonedData != null -> LaunchPopUp.Abandoned(dialogData = abandonedData)

            shouldShowContactSharing() -> {
                // When contact sharing wins while SMS opt-in is also due, the SMS close date is
                // reset to now. The SMS check then restarts its frequency window instead of being
                // due on the next call.
                if (shouldAutoPresentSmsOptIn()) {
                    // Restart the SMS opt-in interval from now.
                    preferencesHelper.smsOptInCloseDate = LocalDateTime().toString()
                }
                LaunchPopUp.ContactSharing
            }

            shouldAutoPresentSmsOptIn() -> LaunchPopUp.SmsOptIn

            else -> null
        }

    }

    /**
     * Checkout takes precedence over cart. If checkout is enabled but its fetch fails or yields
     * null, there is no fallback to the cart.
     */
    private suspend fun buildAbandonedData(): AbandonedDialogData? {
        return when {
            abandonedCheckoutRepository.isEnabled() -> buildAbandonedCheckoutDialogData()
            abandonedCartRepository.isEnabled -> buildAbandonedCartDialogData()
            else -> null
        }
    }

    /**
     * Any exception from the fetch is logged and mapped to null, so the launch flow carries on
     * without an abandoned pop-up.
     */
    private suspend fun buildAbandonedCheckoutDialogData() = try {
        val (items, paymentType, itemsIncluded) = abandonedCheckoutRepository.fetchAbandonedCheckout()

        // With itemsIncluded true, the dialog leads to checkout and carries the payment type.
        // Otherwise it uses cart wording and a cart destination with the same items and no payment
        // type.
        if (itemsIncluded) AbandonedDialogData(
            titleRes = R.string.main_abandoned_checkout_title,
            buttonTextRes = R.string.main_abandoned_checkout_finish,
            itemsUrls = items,
            destination = AbandonedDestination.CHECKOUT,
            paymentType = paymentType
        ) else AbandonedDialogData(
            titleRes = R.string.main_abandoned_cart_title,
            buttonTextRes = R.string.common_view_cart,
            itemsUrls = items,
            destination = AbandonedDestination.CART
        )
    } catch (e: Exception) {
        logger.logError(
            tag = with(LogHelper) { this@GetLaunchPopUpUseCase.TAG },
            message = "Error fetching abandoned checkout",
            throwable = e
        )
        null
    }

    private fun buildAbandonedCartDialogData(): AbandonedDialogData? {
        val productImages = abandonedCartRepository.getCartProductImages()

        // An empty image list gives no dialog.
        return if (productImages.isNotEmpty()) AbandonedDialogData(
            titleRes = R.string.main_abandoned_cart_title,
            buttonTextRes = R.string.common_view_cart,
            itemsUrls = productImages,
            destination = AbandonedDestination.CART
        ) else null
    }

    val pushNotificationPermissionTitleText: String
        get() {
            val notificationMessage = belvirexConfiguration.app?.settings?.themeOptions?.notificationMessage
            val defaultText = resourceRepository.getString(R.string.notifications_opt_in_text)

            // A configured message is used only when it is non-blank. For example, null, "" or "
            // " all fall back to the default resource string.
            return notificationMessage.takeIf { it?.isNotBlank().orFalse() }
                ?: defaultText
        }

    /**
     * The helper is told never to auto-present on the first launch.
     */
    private fun shouldShowContactSharing() = contactSharingAutoPresentHelper.shouldAutoPresentContactSharing(
        precondition = !preferencesHelper.isFirstLaunch
    )

    private fun shouldShowPushEngagementDialog(): Boolean {
        // Shown at most once per instance; after a decline it returns only if re-opt-in is enabled and the interval has passed.
        if (displayedPushNotificationDialog) return false

        // Shown only while permission is not granted. Example: with re-opt-in enabled and a
        // decline 46 days ago, the timestamp is at or before daysAgo(45), so the dialog shows.
        // With re-opt-in disabled, any recorded decline suppresses it.
        return notificationPermission?.let(permissionChecker::isPermissionAllowed).orTrue()
            .not() && (preferencesHelper.lastPushDeclinedMillis == null || (pushReOptInEnabled && preferencesHelper.lastPushDeclinedMillis?.let { it <= TimeHelper.daysAgo(PUSH_RE_OPT_IN_INTERVAL_DAYS) }.orTrue()))
    }

    private fun shouldShowLocationDialog(): Boolean {
        val lastLocationDenialMillis = preferencesHelper.lastLocationDeclinedMillis
        // Requires Radar enabled, no earlier location dialog from this instance, and no location
        // permission already allowed. It also needs either no recorded denial, or the nudge
        // enabled with its configured interval elapsed since the denial.
        return preferencesHelper.isRadarEnabled && !displayedLocationDialog && !permissionChecker.areAnyPermissionsAllowed(
            locationPermissions ?: emptyArray()
        ) && (lastLocationDenialMillis == null || (
                radarIntegrationHelper.locationPermissionsDialogNudgeEnabled && lastLocationDenialMillis <= TimeHelper.daysAgo(
                    radarIntegrationHelper.locationPermissionsDialogNudgeIntervalDays
                )))
    }

    private fun shouldAutoPresentSmsOptIn(): Boolean {
        val smsOptInEnabled = smsOptInRepository.isEnabled()

        // Never offered when the feature is off, the user already opted in, or on the first
        // launch.
        if (smsOptInEnabled.not() || preferencesHelper.hasAlreadyOptedInToSMS || preferencesHelper.isFirstLaunch) return false

        val todayDateTime = LocalDateTime().toString()
        // The interval starts at the last close date, falling back to the first-launch date, then
        // to today. Falling back to today gives 0 days.
        val lastCloseDate = preferencesHelper.smsOptInCloseDate.takeUnless { it.isNullOrEmpty() }
            ?: preferencesHelper.firstLaunchDate.takeUnless { it.isNullOrEmpty() } ?: todayDateTime

        // Both values are LocalDateTime strings parsed back, and the result counts whole days
        // only.
        val days: Days = Days.daysBetween(
            DateTime.parse(lastCloseDate),
            DateTime.parse(todayDateTime)
        )

        // Strictly greater than the frequency. With frequency 7, a gap of 8 days returns true and
        // exactly 7 returns false. A null frequency always returns false.
        return smsOptInRepository.frequency?.let { days.days > it }.orFalse()
    }

    private fun shouldShowAdTrackingOptIn(): Boolean {
        // Only the ASK_FOR_CONSENT state triggers the pop-up; any other stored choice suppresses
        // it.
        return preferencesHelper.adTrackingOptIn == AdTrackingOptIn.ASK_FOR_CONSENT
    }

}
