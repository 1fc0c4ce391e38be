/*
 * Turns a Storefront query root into a BelvirexShop, combining localization markets, the default
 * country and custom-block metafields. Available countries are first gathered into a map keyed by
 * ISO code. That map supplies both the default-country lookup and the supported-country list, so a
 * country with an unknown currency is missing from both. Metafield values come from the aliases
 * listed in MetafieldRepository and are grouped by namespace.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commondomain.commerce.BelvirexShop
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableMetafield
import co.belvirex.datamodel.helpers.RawIdHelper

import com.shopify.buy3.Storefront

fun Storefront.QueryRoot.toBelvirexShop(): BelvirexShop {
    val shopifyCountry = localization?.country
    // Build a map to aggregate the other markets, if present for the store.
    val countries: Map<String, BelvirexCountry> = localization?.availableCountries?.mapNotNull { countryModel ->
        // Filter out currency code "unknown" from the currency list
        val currency = countryModel.currency.takeIf { it.isoCode != Storefront.CurrencyCode.UNKNOWN_VALUE }
        currency?.let {
            // Name and code are both the ISO code name, so the map key equals countryCode, and
            // toMap keeps the last entry if a code repeats.
            val countryName = countryModel.isoCode.name
            val countryCode = countryModel.isoCode.name
            val currencyCode = currency.isoCode.name
            val currencySymbol = currency.symbol
            val languages = countryModel.availableLanguages.orEmpty().map { it.isoCode.name }

            countryName to BelvirexCountry(
                countryCode = countryCode,
                currencyCode = currencyCode,
                currencySymbol = currencySymbol,
                availableLanguages = languages
            )
        }
    }?.toMap().orEmpty()

    // This is the fallback when the localization country is not among the collected markets, with
    // US, USD, $ and EN filling in any missing piece.
    val localCountry = BelvirexCountry(
        countryCode = shopifyCountry?.isoCode?.name ?: "US",
        currencyCode = shopifyCountry?.currencyIsoCode ?: "USD",
        currencySymbol = shopifyCountry?.currency?.symbol ?: "$",
        availableLanguages = listOf(localization?.language?.isoCode?.name ?: "EN")
    )
    // A null localization country looks up a null key and falls through to localCountry.
    val country = countries[shopifyCountry?.isoCode?.name] ?: localCountry

    val shopMetafieldValues = MetafieldRepository.customBlockShopMetafields.mapNotNull {
        // Each configured alias is read from the shop, and aliases that are absent or have a null
        // value are skipped.
        val metafield = shop.getAliasedMetafield(alias = it.alias)?.value

        return@mapNotNull if (metafield != null) {
            CustomBlockVariableMetafield(
                key = it.key,
                namespace = it.namespace,
                value = metafield
            )
        } else {
            null
        }
    }

    val variables = shopMetafieldValues
        .groupBy { it.namespace }
        .mapValues {
            // Within one namespace, a repeated key keeps its last value.
            it.value.associate { metafield -> metafield.key to metafield.value.orEmpty() }
        }

    // Ship-to countries with no matching market entry are dropped, and the list keeps the order of
    // shipsToCountries.
    return BelvirexShop(
        id = RawIdHelper.toRawStoreId(shop.id.toString()),
        name = shop.name,
        defaultCountry = country,
        supportedCountries = shop.shipsToCountries?.mapNotNull { countries[it.name] }.orEmpty(),
        domainUrl = shop.primaryDomain?.url,
        metafieldMap = variables
    )
}
