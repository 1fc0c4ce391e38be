/*
 * Pairs each store country with its Algolia collection and product index names, where UAT points
 * at UAT indices rather than production ones.
 */
package co.belvirex.app.utils.enums

enum class CultureKingsAlgoliaCountryInformation(val cultureKingCountry: CultureKingsCountry, val collectionRawIndex: String, val rawCountryIndex: String) {
    AU(CultureKingsCountry.AU, "shopify_production_collections","shopify_production_products" ),
    US(CultureKingsCountry.US, "shopify_production_us_collections","shopify_production_us_products" ),
    NZ(CultureKingsCountry.NZ, "shopify_production_nz_collections","shopify_production_nz_products" ),
    UAT(CultureKingsCountry.UAT, "shopify_uat_collections","shopify_uat_products" )
}
