/*
 * Exposes a country's currency ISO code as its enum name, or null.
 */
package co.belvirex.app.utils.extensions.shopify

import com.shopify.buy3.Storefront

val Storefront.Country.currencyIsoCode
    get() = this.currency?.isoCode?.name
