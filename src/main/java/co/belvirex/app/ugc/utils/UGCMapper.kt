package co.belvirex.app.ugc.utils

import co.belvirex.datamodel.models.ugc.UGCAnchor
import co.belvirex.datamodel.models.ugc.UGCImage
import co.belvirex.datamodel.models.ugc.UGCProduct

/**
 * Maps the UGC services' images and tagged products to the app's [UGCImage] and [UGCProduct].
 */
object UGCMapper {

    fun mapToUGCImage(source: String?, imageUrl: String?, products: List<UGCProduct>) =
        UGCImage(source = source, imageUrl = imageUrl, products = products)

    fun mapToUGCProduct(productId: String?, name: String?, price: String?, imageUrl: String?, anchor: UGCAnchor?) =
        UGCProduct(productId = productId, name = name, price = price, imageUrl = imageUrl, anchor = anchor)
}
