/*
 * Groups the failures to find a variant, product, product list or collection under one sealed
 * parent, so a when over them can list every case without an else branch.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class FailedToFindDataException(
    message: String,
) : Exception(message) {

    data class FailedToFindVariantException(
        val variantId: String = "",
        override val message: String = "Failed to find variant $variantId",
    ) : FailedToFindDataException(message)

    data class FailedToFindProductException(
        val productId: String = "",
        override val message: String = "Failed to find product $productId",
    ) : FailedToFindDataException(message)

    data class FailedToFindProductsException(
        val productsIds: List<String>,
        override val message: String = "Failed to find products from Ids $productsIds",
    ) : FailedToFindDataException(message)

    data class FailedToFindCollectionException(
        val collectionId: String = "",
        override val message: String = "Failed to find collection $collectionId",
    ) : FailedToFindDataException(message)
}
