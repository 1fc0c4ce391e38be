/*
 * Shows a sign-in-required confirmation dialog and sends the user's choice into the login flow.
 * invoke forwards to openGatedLoginDialog, which gets the dialog text from getGatedLoginData and
 * wires up three actions. The primary button starts sign-in, the secondary button starts account
 * creation, and closing clears the gated login repository's pending items. Both buttons go through
 * setLoginButtonAction. It launches the login intent through the caller's ActivityResultLauncher
 * when one is given, and otherwise hands the activity to
 * UserAuthenticationNavigator.openLoginForResult.
 */
package co.belvirex.app.utils.usecases

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.R
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.pokos.usergating.GatedLoginData
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.utilities.extensions.kotlin.isNotNull

import com.belvirex.tracker.events.AccountCreateSource

import javax.inject.Inject

/**
 * Resource strings, the store repository and theme colours are injected, while the activity,
 * launcher and gated login repository arrive on each call, so one instance can serve several
 * screens.
 */
class ShowGatedLoginDialogUseCase @Inject constructor(
    private val resourceRepository: ResourceRepositoryInterface,
    private val shopifyStoreRepositoryInterface: ShopifyStoreRepositoryInterface,
    private val themeV2Colors: ThemeV2Colors
) {

    /**
     * activityResultLauncher defaults to null, which sends both buttons down the navigator path
     * instead of through a launcher.
     */
    operator fun invoke(
        activity: Activity,
        source: AccountCreateSource,
        product: ProductAnalyticsModel?,
        gatedLoginRepository: GatedLoginRepositoryInterface,
        paymentType: PaymentType?,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null,
    ) {
        openGatedLoginDialog(
            activity = activity,
            source = source,
            product = product,
            gatedLoginRepository = gatedLoginRepository,
            activityResultLauncher = activityResultLauncher,
            paymentType = paymentType,
        )
    }

    private fun openGatedLoginDialog(
        activity: Activity,
        source: AccountCreateSource,
        product: ProductAnalyticsModel?,
        gatedLoginRepository: GatedLoginRepositoryInterface,
        activityResultLauncher: ActivityResultLauncher<Intent>?,
        paymentType: PaymentType?,
    ) {
        // The text is resolved on every call, so it reflects the store repository flag and string
        // resources at the moment the dialog opens.
        val gatedLoginData = getGatedLoginData(
            paymentType = paymentType,
        )

        // The primary button shows rightButtonText (the sign-in label) and passes isSignUp false,
        // while the secondary shows leftButtonText (the create-account label) and passes isSignUp
        // true. Swapping the labels without swapping the flags would open the wrong screen. Only
        // the close action clears pending items; pressing either button leaves them in
        // gatedLoginRepository.
        DialogHelper.showConfirmationDialog(
            context = activity,
            message = gatedLoginData.message,
            themeV2Colors = themeV2Colors,
            primaryButtonMessage = gatedLoginData.rightButtonText,
            secondaryButtonMessage = gatedLoginData.leftButtonText,
            headline = gatedLoginData.title,
            primaryButtonAction = {
                setLoginButtonAction(
                    activity = activity,
                    source = source,
                    product = product,
                    activityResultLauncher = activityResultLauncher,
                    paymentType = paymentType,
                    isSignUp = false,
                )
            },
            secondaryButtonAction = {
                setLoginButtonAction(
                    activity = activity,
                    source = source,
                    product = product,
                    activityResultLauncher = activityResultLauncher,
                    paymentType = paymentType,
                    isSignUp = true,
                )
            },
            closeButtonAction = {
                gatedLoginRepository.clearPendingItems()
            },
        )
    }

    /**
     * Both branches receive the same source, product, payment type and isSignUp, so the login
     * screen gets the same context whichever way it is opened.
     */
    private fun setLoginButtonAction(
        activity: Activity,
        source: AccountCreateSource,
        product: ProductAnalyticsModel?,
        activityResultLauncher: ActivityResultLauncher<Intent>?,
        paymentType: PaymentType?,
        isSignUp: Boolean,
    ) {
        // The extension's result is compared with true, so a null launcher takes the else branch.
        if (activityResultLauncher.isNotNull() == true) {
            launchLoginActivityForResult(
                activity = activity,
                source = source,
                product = product,
                activityResultLauncher = activityResultLauncher,
                paymentType = paymentType,
                isSignUp = isSignUp,
            )
        } else {
            // Without a launcher no intent is built here; the navigator receives the activity
            // itself together with a fixed sourceId of 1073.
            UserAuthenticationNavigator.openLoginForResult(
                activity = activity,
                sourceId = 1073,
                source = source,
                product = product,
                paymentType = paymentType,
                isSignUp = isSignUp,
            )
        }
    }

    /**
     * Launches the login screen through the given [ActivityResultLauncher] so the caller
     * receives the login result.
     */
    @Suppress("SameParameterValue")
    private fun launchLoginActivityForResult(
        activity: Activity,
        source: AccountCreateSource,
        product: ProductAnalyticsModel?,
        activityResultLauncher: ActivityResultLauncher<Intent>?,
        paymentType: PaymentType?,
        isSignUp: Boolean,
    ) {
        getGatedLoginIntent(
            activity = activity,
            source = source,
            product = product,
            paymentType = paymentType,
            isSignUp = isSignUp,
        )
            .also {
                // The only caller passes a non-null launcher, so the safe call only satisfies the
                // nullable parameter type. A null launcher would build the intent but launch
                // nothing.
                activityResultLauncher?.launch(it)
            }
    }

    private fun getGatedLoginIntent(
        activity: Activity,
        source: AccountCreateSource,
        product: ProductAnalyticsModel?,
        paymentType: PaymentType?,
        isSignUp: Boolean,
    ): Intent {
        // The intent is built from the activity's package name plus the login parameters, and
        // isSignUp alone decides whether it targets sign-in or account creation.
        return UserAuthenticationNavigator.getIntent(
            packageName = activity.packageName,
            source = source,
            product = product,
            paymentType = paymentType,
            isSignUp = isSignUp,
        )
    }

    /**
     * paymentType is copied unchanged into the result. The two branches differ only in title and
     * message and share the same create-account and sign-in button labels.
     */
    private fun getGatedLoginData(
        paymentType: PaymentType?
    ): GatedLoginData {
        // When the store repository flag is true, the alternate title and message strings are
        // used; otherwise the generic cart login strings are used.
        return if (shopifyStoreRepositoryInterface.isZulily) {
            GatedLoginData(
                title = resourceRepository.getString(R.string.zulily_cart_login_required_title),
                message = resourceRepository.getString(R.string.zulily_cart_login_required_message),
                leftButtonText = resourceRepository.getString(R.string.onboarding_create_account),
                rightButtonText = resourceRepository.getString(R.string.common_sign_in),
                paymentType = paymentType,
            )
        } else {
            GatedLoginData(
                title = resourceRepository.getString(R.string.cart_login_required_title),
                message = resourceRepository.getString(R.string.cart_login_required_message),
                leftButtonText = resourceRepository.getString(R.string.onboarding_create_account),
                rightButtonText = resourceRepository.getString(R.string.common_sign_in),
                paymentType = paymentType,
            )
        }
    }

}
