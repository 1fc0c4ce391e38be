/*
 * Declares the read-only metafield lookups, grouped by product, collection, customer and shop,
 * that MetafieldRepository implements. Nullable single properties are null there when the
 * metafield is not configured, and lists may be empty. The implementation narrows some types, for
 * example customProductTitleMetafield returns a CustomTitleMetafield.
 */
package co.belvirex.app.utils.repositories.metafield

import co.belvirex.commondomain.models.Metafield

interface MetafieldRepositoryInterface {
    val globalProductMetafields: List<Metafield>
    val customProductTitleMetafield: Metafield?
    val customBlockProductMetafields: List<Metafield>
    val customBlockProductVariantMetafields: List<Metafield>
    val flashSaleProductMetafields: Map<String, Metafield>
    val priceCompareAtMetafield: Metafield.ContextualMetafield?
    val relatedProductsMetafields: Metafield?

    val globalCollectionMetafields: List<Metafield>
    val customBlockCollectionMetafields: List<Metafield>
    val imageTagVariantMetafield: Metafield?
    val lowestCostVariantMetafield: Metafield?

    val globalCustomerMetafields: List<Metafield>
    val dataOptOutMetafield: Metafield.DataOptOutMetafield?
    val customBlockCustomerMetafields: List<Metafield>

    val customBlockShopMetafields: List<Metafield>

    val beyondSearchCollectionMetafield: Metafield?
}
