/*
 * Builds the one shop query used by both shop data sources, so any field added here reaches both
 * the CDN and the direct Shopify path.
 */
package co.belvirex.app.utils.dataSources.shop

import co.belvirex.app.utils.extensions.shopify.fragmentForCountry
import co.belvirex.app.utils.extensions.shopify.fragmentForLanguage
import co.belvirex.app.utils.extensions.shopify.fragmentForMetafield
import co.belvirex.app.utils.extensions.shopify.fragmentForShop

import com.shopify.buy3.Storefront

/**
 * Shopify shop queries.
 */
object ShopQueries {
    /**
     * Add or remove fields in here! Don't forget the mappers.
     */
    fun fetchShopQuery(): Storefront.QueryRootQuery {
        return Storefront.query {
            // Shop fields come from the shop and metafield fragments applied in sequence.
            it.shop {
                it.fragmentForShop()
                    .fragmentForMetafield()
            }
            // Requests the available countries and the current country, each with the same country
            // fragment, along with the current language.
            it.localization {
                it.availableCountries { it.fragmentForCountry() }
                it.country { it.fragmentForCountry() }
                it.language { it.fragmentForLanguage() }
            }
        }
    }
}
