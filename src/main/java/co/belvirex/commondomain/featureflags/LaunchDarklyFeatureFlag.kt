/*
 * Answers each feature flag by asking the LaunchDarkly client every time the property is read, so
 * nothing is cached here and a value can change between reads. Four private helpers map to the
 * client's typed variation calls and carry the fallback value. getFeatureFlagValues reads any list
 * of keys as strings and returns them together as one JSON object.
 */
package co.belvirex.commondomain.featureflags

import com.google.gson.Gson
import com.launchdarkly.sdk.android.LDClient
import javax.inject.Inject

/**
 * Reads the app's feature flags from LaunchDarkly. Each flag's key is its name in kebab case
 * (e.g. `isThemesV2Enabled` -> `is-themes-v2-enabled`); a flag LaunchDarkly does not serve
 * answers the default given here.
 */
class LaunchDarklyFeatureFlag @Inject constructor(
    private val client: LDClient = LDClient.get()
) : LaunchDarklyFeatureFlagInterface {

    /** The current values of [featureFlags] as a JSON object (flag key -> string variation). */
    override fun getFeatureFlagValues(featureFlags: List<String>): String =
        Gson().toJson(featureFlags.associateWith { client.stringVariation(it, "") })

    /**
     * Booleans fall back to false and strings fall back to the empty string unless a caller passes
     * its own default; the int and double helpers have no default, so each caller must supply one.
     */
    private fun bool(key: String, default: Boolean = false) = client.boolVariation(key, default)
    private fun int(key: String, default: Int) = client.intVariation(key, default)
    private fun double(key: String, default: Double) = client.doubleVariation(key, default)
    private fun string(key: String, default: String = "") = client.stringVariation(key, default)

    //SENTRY
    override val sentryIsActive: Boolean get() = bool("sentry-is-active")
    /**
     * When neither status flag is served, the range is 500 to 599.
     */
    override val sentryMinFailedRequestStatusCode: Int get() = int("sentry-min-failed-request-status-code", 500)
    override val sentryMaxFailedRequestStatusCode: Int get() = int("sentry-max-failed-request-status-code", 599)
    /**
     * This reads as an empty string when the flag is not served.
     */
    override val sentryDataSourceUrl: String get() = string("sentry-data-source-url")
    override val sentryPerfV2IsEnabled: Boolean get() = bool("sentry-perf-v2-is-enabled")
    override val sentryAppStartProfilingIsEnabled: Boolean get() = bool("sentry-app-start-profiling-is-enabled")
    /**
     * The sample rate defaults to 1.0, while the traces and profiles rates default to 0.0 when
     * they are not served.
     */
    override val sentrySampleRate: Double get() = double("sentry-sample-rate", 1.0)
    override val sentryTracesSampleRate: Double get() = double("sentry-traces-sample-rate", 0.0)
    override val sentryProfilesSampleRate: Double get() = double("sentry-profiles-sample-rate", 0.0)

    /**
     * Each boolean flag from here on defaults to false, because none of them passes its own
     * default.
     */
    override val isThemesV2Enabled: Boolean get() = bool("is-themes-v2-enabled")
    /**
     * This defaults to 0 when the flag is not served.
     */
    override val plpVisibleThresholdBeforeListScroll: Int get() = int("plp-visible-threshold-before-list-scroll", 0)
    override val shouldUseShopifyAsSourceOfTruthForCartItems: Boolean
        get() = bool("should-use-shopify-as-source-of-truth-for-cart-items")
    override val isCartPriceStrikethroughEnabled: Boolean get() = bool("is-cart-price-strikethrough-enabled")
    override val isHomeOverrideEnabled: Boolean get() = bool("is-home-override-enabled")
    override val isCartOverrideEnabled: Boolean get() = bool("is-cart-override-enabled")
    override val isPdpOverrideEnabled: Boolean get() = bool("is-pdp-override-enabled")
    override val isPlpOverrideEnabled: Boolean get() = bool("is-plp-override-enabled")
    override val isAccountOverrideEnabled: Boolean get() = bool("is-account-override-enabled")
    override val isSearchOverrideEnabled: Boolean get() = bool("is-search-override-enabled")
    override val shouldAttachLangToPhoenixQueryParams: Boolean get() = bool("should-attach-lang-to-phoenix-query-params")
    /**
     * This reads as an empty string when the flag is not served.
     */
    override val phoenixInternalQaDomainOverride: String get() = string("phoenix-internal-qa-domain-override")
    override val isNewCustomerAccountsEnabled: Boolean get() = bool("is-new-customer-accounts-enabled")
    override val isJavascriptScrollEnabled: Boolean get() = bool("is-javascript-scroll-enabled")
    override val javascriptScrollUrl: String get() = string("javascript-scroll-url")
    /**
     * This reads as an empty string when the flag is not served.
     */
    override val customBlockSdkVersion: String get() = string("custom-block-sdk-version")
    override val isGiftReggieEnabled: Boolean get() = bool("is-gift-reggie-enabled")
    override val isPostPurchaseItemsVisible: Boolean get() = bool("is-post-purchase-items-visible")
    override val cartCompareAtPriceEnabled: Boolean get() = bool("cart-compare-at-price-enabled")
    override val androidCustomBlockDeepLinkEnabled: Boolean get() = bool("android-custom-block-deep-link-enabled")
    override val disableAnalytics: Boolean get() = bool("disable-analytics")
    override val isShopifyNativeSearchFilteringEnabled: Boolean get() = bool("is-shopify-native-search-filtering-enabled")
    override val enableFastSimonProductOrdering: Boolean get() = bool("enable-fast-simon-product-ordering")

    /** Comma-separated ISO country codes. */
    override val adTrackingOptInCountryCodes: List<String>
        get() = string("ad-tracking-opt-in-country-codes").split(",").map { it.trim() }.filter { it.isNotEmpty() }

    override val isBelvirexSourceFastSimonEnabled: Boolean get() = bool("is-belvirex-source-fast-simon-enabled")
    override val webDebuggingEnabled: Boolean get() = bool("web-debugging-enabled")
    override val isReturnSessionTokenInGetCustomerIdentityEnabled: Boolean
        get() = bool("is-return-session-token-in-get-customer-identity-enabled")
    override val shouldSkipAdditionalDomainHelper: Boolean get() = bool("should-skip-additional-domain-helper")
    override val isMobileGetAppAGetRequest: Boolean get() = bool("is-mobile-get-app-a-get-request")
    /**
     * This is the only string flag in this class whose fallback is not empty; it defaults to
     * "auto".
     */
    override val multiBlockTabFormat: String get() = string("multi-block-tab-format", "auto")
    override val shouldUpdateCartFromPromoEngine: Boolean get() = bool("should-update-cart-from-promo-engine")
    override val shouldUpdateLegacyCartBuyerIdentityWithAccessToken: Boolean
        get() = bool("should-update-legacy-cart-buyer-identity-with-access-token")
    override val shouldExposeCustomerTags: Boolean get() = bool("should-expose-customer-tags")
}
