/*
 * States for ad tracking: ask for consent, enabled with or without consent, or disabled.
 */
package co.belvirex.app.analytics.enums

enum class AdTrackingOptIn {
    ASK_FOR_CONSENT,
    ENABLED_WITHOUT_CONSENT,
    ENABLED_WITH_CONSENT,
    DISABLED
}
