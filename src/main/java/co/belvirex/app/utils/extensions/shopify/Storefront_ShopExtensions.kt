/*
 * Looks up a Shop metafield that a query fetched under an alias.
 */
package co.belvirex.app.utils.extensions.shopify

import com.shopify.buy3.Storefront

fun Storefront.Shop.getAliasedMetafield(alias: String): Storefront.Metafield? {
    return get("metafield__$alias") as? Storefront.Metafield
}
