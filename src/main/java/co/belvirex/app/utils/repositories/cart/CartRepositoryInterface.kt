/*
 * Declares the cart contract: observable LiveData views paired with plain snapshot values for
 * items, item count and compare-at price, plus mutators, most of them suspending. The sync and
 * merge calls default to Dispatchers.IO and an empty block, so callers can leave out both.
 */
package co.belvirex.app.utils.repositories.cart

import androidx.lifecycle.LiveData
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

/**
 * Defines cart operations.
 */
interface CartRepositoryInterface {
    fun cartCurrencyDoesNotMatch(currencyCode: String?): Boolean
    fun replaceCartItem(cartItem: CartItem, newCartItem: CartItem, analyticsParams: CartAnalyticsParams)
    fun setDiscountSubtotal(discountSubtotal: BigDecimal?)
    /**
     * The block lets a caller attach follow-up work;
     * CartRepositorySyncCartAndNotifyPromoEngineClosure passes one that sets the cart and notifies
     * the promo engine with the same items.
     */
    suspend fun pushToSyncedCart(
        cartItems: List<CartItem>,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
        block: () -> Unit = {}
    )
    suspend fun restoreCart()
    suspend fun initCart(deviceId: String? = null)
    suspend fun mergeWithSyncedCart(
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
        block: () -> Unit = {}
    )

    fun updateOutOfStockQuantities(products: List<CartItem>)
    suspend fun setProducts(products: List<CartItem>)
    fun clear()
    val productsLiveData: LiveData<List<CartItem>>
    /**
     * A writable snapshot, paired with the read-only productsLiveData.
     */
    var products: List<CartItem>
    val itemsCountLiveData: LiveData<Int>
    val itemsCount: Int
    val subtotal: BigDecimal
    val compareAtPriceLiveData: LiveData<BigDecimal>
    val compareAtPrice: BigDecimal
    fun currency(): String?
    val hasShopifySubscriptionProducts: Boolean
    val orderProtectionQuoteId: String?
    suspend fun addCustomAttributeToAllProducts(key: String, value: String)
    suspend fun addItemCount(
        product: CartItem,
        analyticsParams: CartAnalyticsParams,
        coroutineExceptionHandler: CoroutineExceptionHandler? = null
    )

    /**
     * cartItem is nullable here, while addItemCount and decreaseItemCount require an item; the
     * exception handler defaults to null in all three.
     */
    suspend fun removeItem(
        cartItem: CartItem?,
        coroutineExceptionHandler: CoroutineExceptionHandler? = null,
        analyticsParams: CartAnalyticsParams
    )

    suspend fun decreaseItemCount(
        product: CartItem,
        coroutineExceptionHandler: CoroutineExceptionHandler? = null,
        analyticsParams: CartAnalyticsParams
    )
}
