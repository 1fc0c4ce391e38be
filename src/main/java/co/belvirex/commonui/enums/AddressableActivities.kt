/*
 * Pairs each constant with a class-name suffix and turns it into an Intent through
 * IntentProvider.getIntentFor. That call receives both the package name the caller passes and this
 * suffix. The enum holds no other state, so adding a destination means adding a constant whose
 * suffix starts with a dot, like the others.
 */
package co.belvirex.commonui.enums

import android.content.Intent
import co.belvirex.utilities.helpers.IntentProvider

/**
 * Activities opened by class name, as they live in feature modules the caller does not link against.
 * [className] is the class's name below the app's package ([IntentProvider.defaultPackageName]).
 */
enum class AddressableActivities(val className: String) {
    ONBOARDING_ACTIVITY(".onboarding.OnboardingActivity"),
    SHIPPING_ADDRESS_ACTIVITY(".address.ShippingAddressActivity"),
    BILLING_ADDRESS_ACTIVITY(".address.BillingAddressActivity"),
    CREATE_SUBSCRIPTION_ADDRESS_ACTIVITY(".address.CreateSubscriptionAddressActivity"),
    EDIT_SUBSCRIPTION_ADDRESS_ACTIVITY(".address.EditSubscriptionAddressActivity"),
    STORE_LOCATOR_ACTIVITY(".storeLocator.modules.StoreLocatorActivity"),
    CHECKOUT_CHALLENGE_ACTIVITY(".checkout.modules.checkoutchallenge.SecurePaymentChallengeActivity"),
    MY_LOYALTY_REWARDS_ACTIVITY(".loyalty.modules.myrewards.MyRewardsActivity"),
    SUBSCRIPTIONS_ACTIVITY(".subscriptions.modules.subscriptions.SubscriptionsActivity"),
    PRODUCT_DETAILS_ACTIVITY(".productdetails.ProductDetailsActivity"),
    PRODUCT_DESCRIPTION_ACTIVITY(".productdetails.ProductDescriptionActivity"),
    REVIEWS_ACTIVITY(".productdetails.ReviewsActivity"),
    WRITE_REVIEW_ACTIVITY(".productdetails.WriteReviewActivity"),
    VIDEO_PLAYER_ACTIVITY(".productdetails.VideoPlayerActivity"),
    YOUTUBE_PLAYER_ACTIVITY(".productdetails.YoutubePlayerActivity"),
    FULL_IMAGE_ACTIVITY(".productdetails.FullImageActivity"),
    FULL_IMAGE_SHARED_ACTIVITY(".productdetails.FullImageSharedActivity"),
    PRODUCTS_LIST_ACTIVITY(".collectionlist.ProductsListActivity"),
    REFERRAL_ACTIVITY(".referral.ReferralActivity"),
    SMS_OPT_IN_ACTIVITY(".smsoptin.SmsOptInActivity"),
    ;

    /**
     * Combining packageName with className is left to IntentProvider; nothing here checks that the
     * named class exists.
     */
    fun getIntentFor(packageName: String): Intent = IntentProvider.getIntentFor(packageName, className)
}
