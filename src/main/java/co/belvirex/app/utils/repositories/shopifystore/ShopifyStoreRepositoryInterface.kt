/*
 * Declares the read-only store facts that callers query: cart wording as string resource ids,
 * store messages and URLs, boolean flags identifying the running store or app, and an optional
 * country entry for regional stores. Only storeDomain and the country entry are nullable.
 */
package co.belvirex.app.utils.repositories.shopifystore

import co.belvirex.app.utils.enums.CultureKingsCountry

interface ShopifyStoreRepositoryInterface {
    /**
     * A string resource id to resolve, not display text.
     */
    val myCartRes: Int
    val addToCartRes: Int
    val addCheckoutNotesMessage: String
    val foursixtyHeaderMessage: String
    val accountURL: String
    val storeBaseURL: String
    val storeDomain: String?
    val isDoseOfColors: Boolean
    val isUrbanPlanet: Boolean
    val isUrbanPlanetEnglishStore: Boolean
    val isUrbanPlanetFrenchStore: Boolean
    val isDressBarn: Boolean
    val isKirill: Boolean
    val isLeClubLeaderPrice: Boolean
    val isClarosa: Boolean
    val isFashionNovaProd: Boolean
    val isFashionNovaDev: Boolean
    val isAnyFashionNova: Boolean
    val isUberChic: Boolean
    val isPetalAndPup: Boolean
    val isISawItFirst: Boolean
    val isTheAyurvedaExperience: Boolean
    val isZulily: Boolean
    val isCultureKings: Boolean

    /**
     * Get the [CultureKingsCountry] for this store (region), if applicable.
     * Returns null if no country matches this store.
     */
    val cultureKingsCountry: CultureKingsCountry?
}
