package co.belvirex.app.ugc.data

import co.belvirex.app.ugc.data.integrations.foursixty.FourSixtyDataSource
import co.belvirex.app.ugc.data.integrations.yotpo.YotpoUGCDataSource
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.datamodel.models.ugc.UGCImage

object UGCRepository : UGCRepositoryInterface {

    /**
     * Evaluated once on first access; later changes take effect only through resetDataSource or
     * while no source is set.
     */
    var isFourSixtyEnabled = FourSixtyDataSource().isEnabled()
    var isYotpoUGCEnabled = YotpoUGCDataSource().isEnabled()
    private var dataSource: UGCDataSourceInterface? = null

    override val isEnabled: Boolean
        get() = getDataSource()?.isEnabled() == true

    override val pageSize: Int
        get() = getDataSource()?.pageSize!!

    private fun getDataSource(): UGCDataSourceInterface? {
        // A null result is not cached, so the flags are checked again on each call.
        if (dataSource == null) {
            dataSource = setDataSource()
        }

        return dataSource
    }

    /**
     * Get UGC images
     *
     * @param productId the product ID
     * @param page the page of products to retrieve
     * @param pageSize the amount of products to return per page
     * @return returns a list of [UGCImage]
     */
    override suspend fun getUGCImages(
        productId: String?,
        page: Int?,
        pageSize: Int?
    ): List<UGCImage> {
        return getDataSource()?.getUGCImages(productId, page, pageSize) ?: emptyList()
    }

    override fun resetDataSource() {
        dataSource = setDataSource()
    }

    private fun setDataSource(): UGCDataSourceInterface? {
        // Four Sixty wins when both flags are on; with neither, isEnabled is false and
        // getUGCImages returns an empty list.
        return when {
            isFourSixtyEnabled -> FourSixtyDataSource()
            isYotpoUGCEnabled -> YotpoUGCDataSource()
            else -> null
        }
    }
}
