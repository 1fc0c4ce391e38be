/*
 * Answers the app's feature-flag questions by reading two sources each time a method is called.
 * The cart V2 and review flags come from the access section of BelvirexConfiguration.app. All
 * other flags come from a LaunchDarklyFeatureFlag that is built anew on every call. This object
 * holds no state, so each answer reflects what the sources return at that moment, and the methods
 * can be called in any order. Two cart flags combine a remote value with isCartV2Enabled, and
 * multiBlockTabFormat turns a remote string into an enum with a fallback.
 */
package co.belvirex.commondomain.featureflags

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.themeoptions.enums.MultiBlockTabFormat
import co.belvirex.utilities.extensions.kotlin.orFalse

object FeatureFlagRepository : FeatureFlagRepositoryInterface {
    /**
     * True when any one of the three cart V2 access flags is true; for example, the phase 1 flag
     * alone still enables cart V2. The safe-call chain gives null when app or access is absent,
     * and orFalse turns each result into a plain Boolean. The ORs are then evaluated left to right
     * and stop at the first true.
     */
    override fun isCartV2Enabled(): Boolean =
        BelvirexConfiguration.app?.access?.isCartV2APIEnabled.orFalse() ||
        BelvirexConfiguration.app?.access?.isCartV2APIPhase2Enabled.orFalse() ||
        BelvirexConfiguration.app?.access?.isCartV2APIPhase1Enabled.orFalse()

    /**
     * Reads straight from the access config with the same null handling as isCartV2Enabled; no
     * remote flag is involved.
     */
    override fun isYotpoAggregatedReviewInfoEnabled(): Boolean =
        BelvirexConfiguration.app?.access?.isYotpoAggregatedReviewInfoEnabled.orFalse()

    override fun isYotpoNewUGCContentDisplayEnabled(): Boolean =
        BelvirexConfiguration.app?.access?.isYotpoNewUGCContentDisplayEnabled.orFalse()

    override fun isYotpoNewWriteReviewsUCGContent(): Boolean =
        BelvirexConfiguration.app?.access?.isYotpoNewWriteReviewsUCGContentEnabled.orFalse()

    /**
     * Each remote-backed method from here on constructs its own LaunchDarklyFeatureFlag, so two
     * calls in a row each build an instance and read their values independently.
     */
    override fun isSentryEnabled(): Boolean =
        LaunchDarklyFeatureFlag().sentryIsActive

    override fun isSentryPerfV2Enabled(): Boolean =
        LaunchDarklyFeatureFlag().sentryPerfV2IsEnabled

    override fun isSentryAppStartProfilingEnabled(): Boolean =
        LaunchDarklyFeatureFlag().sentryAppStartProfilingIsEnabled

    override fun sentrySampleRate(): Double =
        LaunchDarklyFeatureFlag().sentrySampleRate

    override fun sentryTracesSampleRate(): Double =
        LaunchDarklyFeatureFlag().sentryTracesSampleRate

    override fun sentryProfilesSampleRate(): Double =
        LaunchDarklyFeatureFlag().sentryProfilesSampleRate

    override fun isThemesV2Enabled(): Boolean =
        LaunchDarklyFeatureFlag().isThemesV2Enabled

    /**
     * Needs both the remote flag and cart V2, so with cart V2 off this is false whatever the
     * remote value is. The && short-circuits, so isCartV2Enabled is only consulted when the remote
     * flag is true.
     */
    override fun shouldUseShopifyAsSourceOfTruthForCartItems(): Boolean =
        LaunchDarklyFeatureFlag().shouldUseShopifyAsSourceOfTruthForCartItems && isCartV2Enabled()

    /**
     * Gated on cart V2 in exactly the same way as shouldUseShopifyAsSourceOfTruthForCartItems.
     */
    override fun isCartPriceStrikethroughEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isCartPriceStrikethroughEnabled && isCartV2Enabled()

    override fun isPlpOverrideEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isPlpOverrideEnabled

    override fun isHomeOverrideEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isHomeOverrideEnabled

    override fun isCartOverrideEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isCartOverrideEnabled

    override fun isPdpOverrideEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isPdpOverrideEnabled

    override fun isAccountOverrideEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isAccountOverrideEnabled

    override fun isSearchOverrideEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isSearchOverrideEnabled

    override fun shouldAttachLangToPhoenixQueryParams(): Boolean =
        LaunchDarklyFeatureFlag().shouldAttachLangToPhoenixQueryParams

    override fun phoenixInternalQaDomainOverride(): String =
        LaunchDarklyFeatureFlag().phoenixInternalQaDomainOverride

    override fun isNewCustomerAccountsEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isNewCustomerAccountsEnabled

    override fun customBlockSdkVersion(): String =
        LaunchDarklyFeatureFlag().customBlockSdkVersion

    override fun isJavascriptScrollEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isJavascriptScrollEnabled

    override fun javascriptScrollUrl(): String =
        LaunchDarklyFeatureFlag().javascriptScrollUrl

    override fun cartCompareAtPriceEnabled(): Boolean =
        LaunchDarklyFeatureFlag().cartCompareAtPriceEnabled

    override fun androidCustomBlockDeepLinkEnabled(): Boolean =
        LaunchDarklyFeatureFlag().androidCustomBlockDeepLinkEnabled

    override fun isGiftReggieEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isGiftReggieEnabled

    override fun isPostPurchaseItemsVisible(): Boolean =
        LaunchDarklyFeatureFlag().isPostPurchaseItemsVisible

    override fun disableAnalytics(): Boolean =
        LaunchDarklyFeatureFlag().disableAnalytics

    override fun isFastSimonProductOrderingEnabled(): Boolean =
        LaunchDarklyFeatureFlag().enableFastSimonProductOrdering

    override fun isBelvirexSourceFastSimonEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isBelvirexSourceFastSimonEnabled

    override fun isWebviewDebuggingEnabled(): Boolean =
        LaunchDarklyFeatureFlag().webDebuggingEnabled

    override fun isReturnSessionTokenInGetCustomerIdentityEnabled(): Boolean =
        LaunchDarklyFeatureFlag().isReturnSessionTokenInGetCustomerIdentityEnabled

    override fun shouldSkipAdditionalDomainHelper(): Boolean =
        LaunchDarklyFeatureFlag().shouldSkipAdditionalDomainHelper

    override fun isMobileGetAppAGetRequest(): Boolean =
        LaunchDarklyFeatureFlag().isMobileGetAppAGetRequest

    /**
     * Compares the remote string with each entry's lowercased name, so only an all-lowercase value
     * can match. "auto" gives AUTO. A value with any capital letter, an empty string or an unknown
     * name finds no entry and also falls back to AUTO.
     */
    override fun multiBlockTabFormat(): MultiBlockTabFormat =
        LaunchDarklyFeatureFlag().multiBlockTabFormat
            .let { format ->
                MultiBlockTabFormat.entries.firstOrNull { it.name.lowercase() == format }
            }
            ?: MultiBlockTabFormat.AUTO

    override fun shouldUpdateCartFromPromoEngine(): Boolean =
        LaunchDarklyFeatureFlag().shouldUpdateCartFromPromoEngine

    override fun shouldUpdateLegacyCartBuyerIdentityWithAccessToken(): Boolean =
        LaunchDarklyFeatureFlag().shouldUpdateLegacyCartBuyerIdentityWithAccessToken

    override fun shouldExposeCustomerTags(): Boolean =
        LaunchDarklyFeatureFlag().shouldExposeCustomerTags

}
