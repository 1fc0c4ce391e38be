/*
 * Declares every feature-flag query the app can make, each as a no-argument method returning a
 * Boolean, Double, String or MultiBlockTabFormat. FeatureFlagRepository is the implementation
 * shown, and code that depends on this type rather than on the object can be handed another
 * implementation.
 */
package co.belvirex.commondomain.featureflags

import co.belvirex.commondomain.themeoptions.enums.MultiBlockTabFormat

interface FeatureFlagRepositoryInterface {

    /**
     * In FeatureFlagRepository this is an OR of three config flags, and two of the cart methods
     * below are gated on it.
     */
    fun isCartV2Enabled(): Boolean

    fun isYotpoAggregatedReviewInfoEnabled(): Boolean

    fun isYotpoNewUGCContentDisplayEnabled(): Boolean

    fun isYotpoNewWriteReviewsUCGContent(): Boolean

    fun isSentryEnabled(): Boolean

    fun isSentryPerfV2Enabled(): Boolean

    fun isSentryAppStartProfilingEnabled(): Boolean

    fun sentrySampleRate(): Double

    fun sentryTracesSampleRate(): Double

    fun sentryProfilesSampleRate(): Double

    fun isThemesV2Enabled(): Boolean

    /**
     * Combined with isCartV2Enabled in the shown implementation, so it cannot be true while cart
     * V2 is off.
     */
    fun shouldUseShopifyAsSourceOfTruthForCartItems(): Boolean

    fun isCartPriceStrikethroughEnabled(): Boolean

    fun isPlpOverrideEnabled(): Boolean

    fun isHomeOverrideEnabled(): Boolean

    fun isCartOverrideEnabled(): Boolean

    fun isPdpOverrideEnabled(): Boolean

    fun isAccountOverrideEnabled(): Boolean

    fun isSearchOverrideEnabled(): Boolean

    fun shouldAttachLangToPhoenixQueryParams(): Boolean

    fun isNewCustomerAccountsEnabled(): Boolean
    /**
     * Returned as the raw remote string, with no format checks on the way.
     */
    fun phoenixInternalQaDomainOverride(): String
    fun customBlockSdkVersion(): String

    fun isJavascriptScrollEnabled(): Boolean
    fun javascriptScrollUrl(): String

    fun cartCompareAtPriceEnabled(): Boolean

    fun androidCustomBlockDeepLinkEnabled(): Boolean

    fun isGiftReggieEnabled(): Boolean

    fun isPostPurchaseItemsVisible(): Boolean

    fun disableAnalytics(): Boolean

    fun isFastSimonProductOrderingEnabled(): Boolean

    fun isBelvirexSourceFastSimonEnabled(): Boolean

    fun isWebviewDebuggingEnabled(): Boolean

    fun isReturnSessionTokenInGetCustomerIdentityEnabled(): Boolean

    fun shouldSkipAdditionalDomainHelper(): Boolean

    fun isMobileGetAppAGetRequest(): Boolean

    /**
     * Never null: an unrecognised remote value yields AUTO rather than null.
     */
    fun multiBlockTabFormat(): MultiBlockTabFormat

    fun shouldUpdateCartFromPromoEngine(): Boolean

    fun shouldUpdateLegacyCartBuyerIdentityWithAccessToken(): Boolean

    fun shouldExposeCustomerTags(): Boolean

}
