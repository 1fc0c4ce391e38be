/*
 * Reads Storefront collection responses: product lists, paging cursor, display title and
 * metafields stored under "metafield__<alias>" keys. toBelvirexCollection builds the app's
 * collection, taking metafield aliases from MetafieldRepository and from the caller. The two
 * WithImage builders reuse it and differ only in where the image URL comes from.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.utils.extensions.filteredTitle
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.models.Metafield
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.shopify.buy3.Storefront

/**
 * A null collection or missing products gives an empty list, never null.
 */
val Storefront.Collection?.productsItems
    get() = this
        ?.products
        ?.edges
        ?.map { it.node } ?: emptyList()

/**
 * Null when products are absent or the product list is empty.
 */
val Storefront.Collection.lastCursor
    get() = this
        .products
        ?.edges
        ?.lastOrNull()
        ?.cursor

val Storefront.Collection.filteredTitle
    get() = this.title?.filteredTitle

/**
 * isPlusSize matches "plus" ignoring case, so "Plus Size Dresses" gives true. For
 * lowestCostVariantMetafield, a missing value turns into false. customMetafields is null when no
 * metafields are passed, and aliases without a value are left out.
 */
fun Storefront.Collection.toBelvirexCollection(
    metafields: List<Metafield>? = null
): BelvirexCollection {
    val imageTagVariantMetafield = MetafieldRepository.imageTagVariantMetafield
    val lowestCostVariantMetafield = MetafieldRepository.lowestCostVariantMetafield

    return BelvirexCollection(
        id = RawIdHelper.rawId(this),
        handle = handle.orEmpty(),
        title = title.orEmpty(),
        displayTitle = filteredTitle.orEmpty(),
        isPlusSize = title?.contains("plus", true).orFalse(),
        imageTagVariantMetafield = imageTagVariantMetafield?.alias?.let { alias ->
            getAliasedMetafield(alias)?.value
        },
        lowestCostVariantMetafield = lowestCostVariantMetafield?.alias?.let { alias ->
            getAliasedMetafield(alias)?.value.toBoolean()
        },
        customMetafields = metafields?.mapNotNull { metafield ->
            getAliasedMetafield(metafield.alias)?.value?.let { metafield.alias to it }
        }?.toMap(),
        customBlockMetafields = MetafieldRepository.customBlockCollectionMetafields
            .mapNotNull { metafield ->
                getAliasedMetafield(metafield.alias)
                    ?.takeIf { alias -> alias.value != null }
                    ?.toBelvirexMetafieldValue()
            }
    )
}

fun Storefront.Collection.toBelvirexCollectionWithCollectionImage() = BelvirexCollectionWithImage(
    collection = toBelvirexCollection(),
    imageUrl = image?.url
)

/**
 * The image comes from the first product in the collection's loaded products, so it is null when
 * no products are loaded.
 */
fun Storefront.Collection.toBelvirexCollectionWithFirstProductImage() = BelvirexCollectionWithImage(
    collection = toBelvirexCollection(),
    imageUrl = productsItems.firstOrNull()?.image
)

/**
 * Yields null when the aliased field is absent or is not a Metafield.
 */
fun Storefront.Collection.getAliasedMetafield(alias: String) = this["metafield__$alias"] as? Storefront.Metafield
