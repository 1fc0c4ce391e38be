package co.belvirex.app.models.settings.integrations.promoengine

/** The promo engines the app can query; matched to the integration's "provider" field. */
enum class PromoEngineProvider {
    BELVIREX
}
