package co.belvirex.app.ugc.data

import co.belvirex.datamodel.models.ugc.UGCImage

/**
 * A source of a product's UGC images (FourSixty or Yotpo), read a page at a time.
 */
interface UGCDataSourceInterface {

    val pageSize: Int

    fun isEnabled(): Boolean

    suspend fun getUGCImages(productId: String?, page: Int?, pageSize: Int?): List<UGCImage>
}
