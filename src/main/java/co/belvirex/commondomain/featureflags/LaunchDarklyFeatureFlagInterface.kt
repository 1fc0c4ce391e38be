/*
 * Declares the flag values an implementation must expose, grouped by area, plus a bulk lookup by
 * flag names. FeatureFlagRepository reads the same-named properties from a new
 * LaunchDarklyFeatureFlag, one per method. Values are kept raw: rates are Doubles, URLs and
 * versions are Strings, and the tab format is a String that the repository converts to an enum.
 */
package co.belvirex.commondomain.featureflags

interface LaunchDarklyFeatureFlagInterface {

    /**
     * Takes a list of flag names and returns a single String covering all of them, not one value
     * per name.
     */
    fun getFeatureFlagValues(featureFlags: List<String>): String

    //SENTRY
    val sentryIsActive: Boolean
    /**
     * A separate Int from the maximum below; nothing here requires the minimum to be at most the
     * maximum.
     */
    val sentryMinFailedRequestStatusCode: Int
    val sentryMaxFailedRequestStatusCode: Int
    val sentryDataSourceUrl: String
    val sentryPerfV2IsEnabled: Boolean
    val sentryAppStartProfilingIsEnabled: Boolean

    //THEMES V2
    val isThemesV2Enabled: Boolean

    //PLP
    val plpVisibleThresholdBeforeListScroll: Int

    //CART
    val shouldUseShopifyAsSourceOfTruthForCartItems: Boolean
    /**
     * As with shouldUseShopifyAsSourceOfTruthForCartItems, the repository reports this as true
     * only when cart V2 is also enabled.
     */
    val isCartPriceStrikethroughEnabled: Boolean
    //ANDROID HOME SCREEN
    val isHomeOverrideEnabled: Boolean

    //ANDROID CART
    val isCartOverrideEnabled: Boolean

    //ANDROID PDP
    val isPdpOverrideEnabled: Boolean

    //ANDROID PLP/CATALOG
    val isPlpOverrideEnabled: Boolean

    //ANDROID ACCOUNT
    val isAccountOverrideEnabled: Boolean

    //ANDROID SEARCH
    val isSearchOverrideEnabled: Boolean

    //Phoenix
    val shouldAttachLangToPhoenixQueryParams: Boolean
    val phoenixInternalQaDomainOverride: String

    //New Customer Accounts
    val isNewCustomerAccountsEnabled: Boolean

    //Javascript
    val isJavascriptScrollEnabled: Boolean
    val javascriptScrollUrl: String
    val customBlockSdkVersion: String
    val isGiftReggieEnabled: Boolean

    //Post purchase item visibility
    val isPostPurchaseItemsVisible: Boolean

    //cart compare at price
    val cartCompareAtPriceEnabled: Boolean

    val androidCustomBlockDeepLinkEnabled: Boolean

    //Analytics
    val disableAnalytics: Boolean

    //Shopify Native Search Filtering
    val isShopifyNativeSearchFilteringEnabled: Boolean

    //Fast Simon Product Ordering
    val enableFastSimonProductOrdering: Boolean

    val adTrackingOptInCountryCodes: List<String>

    val isBelvirexSourceFastSimonEnabled: Boolean

    val webDebuggingEnabled: Boolean

    val sentrySampleRate: Double
    val sentryTracesSampleRate: Double
    val sentryProfilesSampleRate: Double

    val isReturnSessionTokenInGetCustomerIdentityEnabled: Boolean

    val shouldSkipAdditionalDomainHelper: Boolean

    val isMobileGetAppAGetRequest: Boolean

    /**
     * A free-form String here; FeatureFlagRepository maps it to MultiBlockTabFormat only on an
     * exact lowercase name match and otherwise uses AUTO.
     */
    val multiBlockTabFormat: String

    val shouldUpdateCartFromPromoEngine: Boolean

    val shouldUpdateLegacyCartBuyerIdentityWithAccessToken: Boolean
    val shouldExposeCustomerTags: Boolean
}
