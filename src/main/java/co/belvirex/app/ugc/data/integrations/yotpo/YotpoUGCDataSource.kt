/*
 * Fetches user-generated images from the Yotpo integration configured in settings and converts
 * them into the app's UGCImage model. getUGCImages first asks for a product's images, and falls
 * back to fetchPhotosByAlbum when there is no product id or the product returns no images. The
 * companion properties re-read the integration from settings on every access, while the Retrofit
 * service is built once, from the URL and key present at first use. Failures are logged and
 * rethrown as FetchFailedException.
 */
package co.belvirex.app.ugc.data.integrations.yotpo

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.yotpo.YotpoUGCIntegration
import co.belvirex.app.ugc.data.UGCDataSourceInterface
import co.belvirex.app.ugc.data.integrations.yotpo.models.YotpoUGCImage
import co.belvirex.app.ugc.utils.UGCMapper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.models.ugc.UGCImage
import co.belvirex.utilities.LogHelperInterface

class YotpoUGCDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val ugcMapper: UGCMapper = UGCMapper
) : UGCDataSourceInterface {

    companion object {
        private const val DEFAULT_PAGE = 1
        private const val DEFAULT_PAGE_SIZE = 10

        private val integration: YotpoUGCIntegration?
            get() = IntegrationHelper.getIntegrationsFromSettings().firstNotNullOfOrNull {
                // Yields only enabled Yotpo integrations, so disabled entries and other
                // integration types are skipped and the first enabled match wins.
                if (it is YotpoUGCIntegration && it.enabled) return@firstNotNullOfOrNull it
                return@firstNotNullOfOrNull null
            }

        private val isEnabled: Boolean
            get() = integration?.enabled ?: false

        private val yotpoUGCUrl: String
            get() {
                // Retrofit base URLs must end in a slash, so the key becomes the last path segment
                // of the base.
                val url = IntegrationValues.YOTPO_UGC.url
                val yotpoUGCId = integration?.key
                return "${url}${yotpoUGCId}/"
            }
    }

    /**
     * Being lazy, the base URL is captured on first use, and later changes to the key in settings
     * do not reach this instance.
     */
    private val yotpoUGCService by lazy {
        retrofitHelper.createClient(yotpoUGCUrl, null, "X-Authorization", emptyList()).create(
            YotpoUGCService::class.java)
    }

    override val pageSize: Int
        get() = 10

    override fun isEnabled() = isEnabled

    override suspend fun getUGCImages(productId: String?, page: Int?, pageSize: Int?): List<UGCImage> {
        val exceptionMsg = "Error fetching Yotpo UGC images."

        try {
            // Thrown inside the try, so callers get the generic exceptionMsg; this specific text
            // only reaches the log.
            if (isEnabled.not()) throw AsyncException.FetchFailedException(message = "Error: Integration is not enabled.")

            // Falls back to the album photos when there is no product or the product has no images
            val yotpoUGCImages: List<YotpoUGCImage>? =
                productId?.let { yotpoUGCService.getProductImages(productId = productId, page = page ?: DEFAULT_PAGE, perPage = pageSize ?: DEFAULT_PAGE_SIZE).response.images?.takeIf { it.isNotEmpty() } } ?: fetchPhotosByAlbum(page, pageSize)

            // Images without an originalImageUrl are dropped, so a page can map to fewer images
            // than requested, or none.
            return mapYotpoUGCImages(yotpoUGCImages) ?: throw AsyncException.NullDataException(exceptionMsg)
        } catch (e: Exception) {
            // This also wraps exceptions raised by fetchPhotosByAlbum, so callers see a single
            // exception type.
            logger.logError(TAG, e.message, e)
            throw AsyncException.FetchFailedException(exceptionMsg)
        }
    }

    /**
     * A null page becomes 1 and a null pageSize becomes 10, matching the product request defaults.
     */
    suspend fun fetchPhotosByAlbum(page: Int?, pageSize: Int?): List<YotpoUGCImage> {
        val exceptionMsg = "Error fetching photos by album."

        try {
            if (isEnabled.not()) throw AsyncException.FetchFailedException(message = "Error: Integration is not enabled.")

            // A missing album becomes NullDataException, which the catch below logs and turns into
            // FetchFailedException.
            val album = integration?.album ?: throw AsyncException.NullDataException(exceptionMsg)

            return yotpoUGCService.getPhotosByAlbum(album = album, page = page ?: DEFAULT_PAGE, perPage = pageSize ?: DEFAULT_PAGE_SIZE).response.images
                ?: throw AsyncException.NullDataException(exceptionMsg)
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            throw AsyncException.FetchFailedException(exceptionMsg)
        }
    }

    /**
     * Tagged products keep their domain key, name and image URL, and an image with no tagged
     * products maps to an empty product list.
     */
    fun mapYotpoUGCImages(yotpoUGCImages: List<YotpoUGCImage>?): List<UGCImage>? =
        yotpoUGCImages?.mapNotNull { image ->
            image.originalImageUrl?.let {
                ugcMapper.mapToUGCImage(
                    image.source,
                    prependHttps(it),
                    image.taggedProducts?.map { product ->
                        ugcMapper.mapToUGCProduct(
                            product.domainKey,
                            product.name,
                            null,
                            product.imageUrl,
                            null
                        ) }
                        ?: emptyList()
                )
            }
        }

    private fun prependHttps(imageUrl: String): String {
        return if (imageUrl.startsWith("//")) "https:$imageUrl" else imageUrl
    }
}
