package co.belvirex.app.ugc.ui

import co.belvirex.app.ugc.R
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.datamodel.models.ugc.UGCProduct

/**
 * Opens the Shopify product a UGC photo is tagged with: fetches it by its raw id and hands it to the gallery to show.
 */
internal suspend fun UGCProduct.onProductClickedAction(viewModel: UGCViewModel) {
    val rawId = productId ?: return
    try {
        val product = ShopifyProductsDataSource.findProductById(viewModel.rawIdHelper.toProductId(rawId))
        viewModel.showProductLiveEvent.postValue(product)
    } catch (e: Exception) {
        viewModel.errorLiveEvent.postValue(R.string.server_unknown_node_error)
    }
}
