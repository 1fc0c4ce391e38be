/*
 * Fetches one page of a product's FourSixty timeline and maps each photo and its tagged products
 * into UGCImage objects. The feed name is read from the enabled integration's key on each call,
 * while the Retrofit service is built once against the integration's base URL. A missing page or
 * page size falls back to 1 and 10. Any failure, including a disabled integration, is logged and
 * rethrown as one generic FetchFailedException.
 */
package co.belvirex.app.ugc.data.integrations.foursixty

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.ugc.data.UGCDataSourceInterface
import co.belvirex.app.ugc.data.integrations.foursixty.models.FourSixtyResponse
import co.belvirex.app.ugc.utils.UGCMapper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.models.ugc.UGCAnchor
import co.belvirex.datamodel.models.ugc.UGCImage
import co.belvirex.utilities.LogHelperInterface
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Shoppable Instagram photos of a product from FourSixty (IntegrationValues.SHOPPABLE_INSTAGRAM); the integration's key
 * names the feed. Tagged products carry the Shopify product id and the tag's position on the photo.
 */
class FourSixtyDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val ugcMapper: UGCMapper = UGCMapper
) : UGCDataSourceInterface {

    interface FourSixtyService {
        @GET("{feed}/timeline/")
        suspend fun getTimeline(
            @Path("feed") feed: String,
            @Query("for_product") productId: String?,
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int
        ): FourSixtyResponse
    }

    /**
     * Looked up on every access, so turning the integration on or off in settings takes effect
     * without rebuilding this source.
     */
    private val integration
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.SHOPPABLE_INSTAGRAM)

    /**
     * Built on first use only, so the base URL is fixed from that point on.
     */
    private val service by lazy {
        retrofitHelper.createClient(IntegrationValues.SHOPPABLE_INSTAGRAM.url).create(FourSixtyService::class.java)
    }

    override val pageSize: Int
        get() = DEFAULT_PAGE_SIZE

    override fun isEnabled() = integration != null

    override suspend fun getUGCImages(productId: String?, page: Int?, pageSize: Int?): List<UGCImage> {
        try {
            // This exception is thrown inside the try, so the catch below logs it and replaces it
            // with the generic fetch error.
            val feed = integration?.key ?: throw AsyncException.FetchFailedException(message = "Error: Integration is not enabled.")
            val response = service.getTimeline(feed, productId, page ?: DEFAULT_PAGE, pageSize ?: this.pageSize)
            // Each link becomes a product even when it has no product, in which case all its
            // fields map to null; an anchor is set only when both x and y are present.
            return response.results.map { model ->
                ugcMapper.mapToUGCImage(
                    null,
                    model.mainImageUrl,
                    model.links.map { link ->
                        ugcMapper.mapToUGCProduct(
                            link.product?.remoteId,
                            link.product?.name,
                            link.product?.price,
                            link.product?.imageUrl,
                            if (link.x != null && link.y != null) UGCAnchor(link.x, link.y) else null
                        )
                    }
                )
            }
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            throw AsyncException.FetchFailedException("Error fetching FourSixty images.")
        }
    }

    private companion object {
        const val DEFAULT_PAGE = 1
        const val DEFAULT_PAGE_SIZE = 10
    }
}
