/*
 * Declares photo search: an enablement check, a landing image URL, product lookups by image URL or
 * raw bytes, and offers for one found product.
 */
package co.belvirex.app.utils.repositories.photosearch

import co.belvirex.app.models.syte.Ad
import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchProduct

interface PhotoSearchRepositoryInterface {
    fun isEnabled(): Boolean
    fun getLandingImageUrl(): String
    /**
     * Only this lookup may return null.
     */
    suspend fun getProductsWithImageUrl(imageUrl: String): List<PhotoSearchProduct>?
    suspend fun getProductsWithImageByteArray(image: ByteArray): List<PhotoSearchProduct>
    suspend fun getOffers(photoSearchProduct: PhotoSearchProduct): List<Ad>
}
