/*
 * Holds a store's theme settings as read from JSON, one constructor property per key, and turns a
 * few raw string fields into typed answers. Gson maps each key named in @SerializedName onto its
 * property. A key missing from the JSON keeps the Kotlin default only when the object is built
 * through the parameterless constructor that Kotlin provides because every parameter has a
 * default, so those defaults decide behaviour for stores that omit a setting. The derived members
 * read only stored values: account resolves the accounts string, signInRequired builds on account,
 * and areDiscountsEnabled reads discounts directly. Every property is a val, so a changed setting
 * needs copy.
 */
package co.belvirex.commondomain.themeoptions

import co.belvirex.commondomain.themeoptions.enums.Account
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class ThemeOptions(
    @Expose
    @SerializedName("discounts")
    val discounts: String? = null,

    @Expose
    @SerializedName("accounts")
    val accounts: String? = null,

    @Expose
    @SerializedName("discountMessage")
    val discountMessage: String? = null,

    @Expose
    @SerializedName("giftCardMessage")
    val giftCardMessage: String? = null,

    @Expose
    @SerializedName("giftCardsEnabled")
    val giftCardsEnabled: Boolean = true,

    @Expose
    @SerializedName("displaySoldOutProducts")
    val displaySoldOutProducts: Boolean = true,

    @Expose
    @SerializedName("checkoutNotesMessage")
    val checkoutNotesMessage: String? = null,

    @Expose
    @SerializedName("sizeGuideUrl")
    val sizeGuideUrl: String? = null,

    @Expose
    @SerializedName("shippingInfoUrl")
    val shippingInfoUrl: String? = null,

    @Expose
    @SerializedName("discountBackground")
    val discountBackground: String? = null,

    @Expose
    @SerializedName("giftCardBackground")
    val giftCardBackground: String? = null,

    @Expose
    @SerializedName("isNotesFieldEnabled")
    val isNotesFieldEnabled: Boolean? = null,

    @Expose
    @SerializedName("phoneNumberRequired")
    val isPhoneNumberRequired: Boolean = false,

    @Expose
    @SerializedName("applications")
    val applications: List<Application>? = null,

    @Deprecated(
        message = "This theme option is deprecated. Use PromoEngineRepository " +
                "or integrations instead.",
        replaceWith = ReplaceWith("PromoEngineRepository.isEnabled",
            "co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository")
    )
    @Expose
    @SerializedName("isPromoBannerEnabled")
    val isPromoBannerEnabled: Boolean? = null,

    @Expose
    @SerializedName("css")
    val css: String? = null,

    @Expose
    @SerializedName("javascript")
    val javascript: String? = null,

    @Expose
    @SerializedName("isQuickAddProductEnabled")
    val isQuickAddProductEnabled: Boolean = false,

    @Expose
    @SerializedName("onboardingBackground")
    val onboardingBgImgUrl: String? = null,

    @Expose
    @SerializedName("onboardingEnabled")
    val isOnboardingEnabled: Boolean = false,

    @Expose
    @SerializedName("isVendorEnabled")
    val isVendorEnabled: Boolean = false,

    @Expose
    @SerializedName("favoritesBackground")
    val favoritesBackground: String? = null,

    @Expose
    @SerializedName("favoriteMessage")
    val favoriteMessage: String? = null,

    @Expose
    @SerializedName("showVariantImagesInVariantDropdown")
    val showVariantImagesInVariantDropdown: Boolean = false,

    @Expose
    @SerializedName("hasVerticalMediaInDescription")
    val hasVerticalMediaInDescription: Boolean = false,

    @Expose
    @SerializedName("isCheckoutAlertEnabled")
    val isCheckoutAlertEnabled: Boolean = false,

    @Expose
    @SerializedName("isCartAlertEnabled")
    val isCartAlertEnabled: Boolean = false,

    @Expose
    @SerializedName("sharePDP")
    val shareProductDetail: Boolean = true,

    @Expose
    @SerializedName("foursixtyHeaderMessage")
    val foursixtyHeaderMessage: String? = null,

    @Expose
    @SerializedName("manageSubscriptionOnWeb")
    val manageSubscriptionOnWeb: Boolean = false,

    @Expose
    @SerializedName("autoSelectVariantOnPDP")
    val autoSelectVariantOnPDP: Boolean = true,

    @Expose
    @SerializedName("fullWebCheckout")
    val fullWebCheckout: Boolean = false,

    @Expose
    @SerializedName("notifyWhenAvailable")
    val notifyWhenAvailable: Boolean? = null,

    @Expose
    @SerializedName("enableAccountCreation")
    val enableAccountCreation: Boolean = true,

    @Expose
    @SerializedName("multipageUrlTakeover")
    val multipageUrlTakeover: List<MultipageUrlTakeover> = emptyList(),

    @Expose
    @SerializedName("enableMulticurrency")
    val enableMultiCurrency: Boolean = false,

    @Expose
    @SerializedName("pdpShowInstallmentPayWhenDefaultCurrencySelected")
    val pdpShowInstallmentPayWhenDefaultCurrencySelected: Boolean = true,

    @Expose
    @SerializedName("productNameFormat")
    val productNameFormat: ProductNameFormat? = null,

    @Expose
    @SerializedName("autoselectVariantConfig")
    val autoSelectVariantConfig: AutoSelectVariantConfig? = null,

    @Expose
    @SerializedName("hiddenProductOptions")
    val hiddenProductOptions: List<String> = emptyList(),

    @Expose
    @SerializedName("excludedImageAltText")
    val excludedImageAltText: List<String> = emptyList(),

    @Expose
    @SerializedName("relatedProductsConfig")
    val relatedProductsConfig: RelatedProductsConfig? = null,

    @Expose
    @SerializedName("freeGiftDiscount")
    val freeGiftDiscount: FreeGiftDiscount? = null,

    @Expose
    @SerializedName("customProductTitle")
    val customProductTitle: CustomProductTitle? = null,

    @Expose
    @SerializedName("forgotPasswordMessage")
    val forgotPasswordMessage: String? = null,

    @Expose
    @SerializedName("forgotPasswordBackground")
    val forgotPasswordBackground: String? = null,

    @Expose
    @SerializedName("isCheckoutPollingEnabled")
    val isCheckoutPollingEnabled: Boolean = false,

    @Expose
    @SerializedName("isFavoriteSwipeInCartEnable")
    val isFavoriteSwipeInCartEnable: Boolean = true,

    @Expose
    @SerializedName("isAddFavoritedFromCartEnabled")
    val isAddFavoritedFromCartEnabled: Boolean = true,

    @Expose
    @SerializedName("productCountdownTimerTimezone")
    val productCountdownTimerTimezone: String? = null,

    @Expose
    @SerializedName("hideCheckoutLoyaltyIcon")
    val hideCheckoutLoyaltyIcon: Boolean? = false,

    @Expose
    @SerializedName("customWebviewParams")
    val customWebviewParams: List<CustomWebViewUrlAndParam>? = null,

    @Expose
    @SerializedName("floatingCart")
    val floatingCart: Boolean? = false,

    @Expose
    @SerializedName("maximumProductImages")
    val maximumProductImages: Int? = null,

    @Expose
    @SerializedName("isShopPayEnabledCart")
    val isShopPayEnabledCart: Boolean? = false,

    @Expose
    @SerializedName("isShopPayEnabledPDP")
    val isShopPayEnabledPDP: Boolean? = false,

    @Expose
    @SerializedName("giftEngineFields")
    val giftEngineFields: GiftEngineFields? = null,

    @Expose
    @SerializedName("cartBannerFields")
    val cartBannerFields: CartBannerFields? = null,

    @Expose
    @SerializedName("shopifySubscriptions")
    val shopifySubscriptions: Boolean? = false,

    @Expose
    @SerializedName("languageOptions")
    val languageOptions: LanguageOptions? = null,

    @Expose
    @SerializedName("notificationMessage")
    val notificationMessage: String? = null,

    @Expose
    @SerializedName("shouldDisplayPushReOptIn")
    val shouldDisplayPushReOptIn: Boolean = false,

    @Expose
    @SerializedName("inAppReviewsEnabled")
    val inAppReviewsEnabled: Boolean? = true,

    @Expose
    @SerializedName("hideSingleProductOptions")
    val hideSingleProductOptions: Boolean? = false,
) {
    // A computed getter with no backing field, so each read calls Account.getAccount again on the
    // current accounts string. Like signInRequired, it is left out of equals, hashCode, toString
    // and copy, which cover only the constructor properties.
    val account: Account
        get() = Account.getAccount(accounts)

    // True only when the resolved account is exactly Account.REQUIRED. Any other value that
    // getAccount returns for the accounts string, including whatever it yields for a missing one,
    // gives false.
    val signInRequired: Boolean
        get() = account == Account.REQUIRED

    /**
     * Discounts count as enabled when the field is "true" or missing.
     */
    fun areDiscountsEnabled(): Boolean =
        discounts == "true" || discounts == null
}
