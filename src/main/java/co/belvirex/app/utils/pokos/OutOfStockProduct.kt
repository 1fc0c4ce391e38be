package co.belvirex.app.utils.pokos

/**
 * Represents a product that is out of stock.
 *
 * @param index The index of the product in the Cart.
 * @param availableQuantity The number of items that are available for the product.
 * @param message A message explaining the reason for the product being out of stock.
 */
class OutOfStockProduct(
    val index: Int,
    val availableQuantity: Int,
    val message: String,
)
