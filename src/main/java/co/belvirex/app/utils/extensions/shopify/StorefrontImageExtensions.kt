/*
 * Builds URL strings for storefront images, optionally inserting a size before the file extension.
 * An image counts as plus size when its alt text or URL contains "plus", ignoring case.
 * getImageUrl returns the plus-size URL only for plus-size collections in matching stores, and
 * otherwise returns the plain URL.
 */
@file:JvmName("Storefront_ImageExtensionsKt")

package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront

fun Storefront.Image.urlWithSize(size: Int) = url?.shopifyUrlWithSize(size)

fun String.shopifyUrlWithSize(size: Int): String {
    // The extension runs from the last dot to the end, so "a/img.jpg" with size 100 becomes
    // "a/img_100x.jpg"; replace rewrites every occurrence of that text.
    val extension = substring(lastIndexOf("."))
    return replace(extension, "_${size}x$extension")
}

val Storefront.Image.isPlusSize
    get() = altText?.contains("plus", true).orFalse() || url?.contains("plus", ignoreCase = true).orFalse()

fun Storefront.Image.getImageUrl(isFromPlusSizeCollection: Boolean = false): String {
    val plusSizeImageUrl = getPlusSizeImageUrl()
    // All three conditions must hold.
    return if (isFromPlusSizeCollection && ShopifyStoreRepository.isAnyFashionNova && plusSizeImageUrl != null) {
        plusSizeImageUrl
    } else {

        imageUrl()
    }
}

fun Storefront.Image.imageUrl(): String = url
/**
 * Gets [Storefront.Image.url] if [Storefront.Image.isPlusSize] is true,
 * optionally with the size inserted before the file extension, e.g.
 * `image_100x.jpg`.
 * Otherwise, returns `null`.
 */
fun Storefront.Image.getPlusSizeImageUrl(imageSize: Int? = null): String? {
    return if (isPlusSize) {
        imageSize
            ?.let { sizeParam ->
                urlWithSize(sizeParam)
            }
            ?: url
    } else {
        null
    }
}
