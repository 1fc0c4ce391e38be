/*
 * Holds the app's cart as a process-wide singleton and persists and publishes it each time the
 * product list is reassigned. Every write to products goes through its setter, which drops
 * threshold gifts the subtotal no longer reaches, saves the persistable items to preferences,
 * recomputes the item count and compare-at total, and posts the list in reverse order. Mutating
 * methods route through syncCartAndNotifyPromoEngine, which launches a coroutine when the cart
 * sync source reports enabled and otherwise calls setCartAndNotifyPromoEngine. That method either
 * launches a promo-engine job or assigns products directly. At startup the cart is restored from a
 * fetched checkout or from preferences, and cartSubtotal, when set, overrides the summed subtotal
 * for gift filtering.
 */
package co.belvirex.app.utils.repositories.cart

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.LineItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.cartSync.CartSyncDataSource
import co.belvirex.app.utils.dataSources.cartSync.CartSyncDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.enums.FreeGiftType
import co.belvirex.app.utils.extensions.shopify.currency
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.extensions.shopify.toVariantAnalyticsModel
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.usecases.checkout.ConvertLineItemToCartItemUseCase
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront.CurrencyCode
import java.math.BigDecimal
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
@Singleton
object CartRepository : CartRepositoryInterface {

    /**
     * The order in the setter matters: filtering comes first so the persisted list, the counts and
     * the posted list all lack dropped gifts. postValue lets the setter run from background
     * coroutines, and reversal means [A, B, C] is observed as [C, B, A].
     */
    override var products: List<CartItem> = emptyList()
        set(value) {
            // The filter uses cartSubtotal if set, otherwise the sum of the incoming list, so
            // thresholds are judged against the new items rather than the old ones.
            field = filterGiftThreshold(value)
            updateCart(field)
            productsLiveData.postValue(field.reversed())
        }

    override val productsLiveData = MutableLiveData<List<CartItem>>()

    override var compareAtPrice = BigDecimal.ZERO
        set(value) {
            field = value
            compareAtPriceLiveData.postValue(field)
        }

    override val compareAtPriceLiveData = MutableLiveData<BigDecimal>()

    override var itemsCount = 0
        set(value) {
            field = value
            itemsCountLiveData.postValue(value)
        }

    override val itemsCountLiveData = MutableLiveData<Int>()

    /**
     * This is false on an empty cart, and also whenever Shopify subscriptions are unsupported,
     * whatever the items are.
     */
    override val hasShopifySubscriptionProducts: Boolean
        get() = if (SubscriptionProductsRepository.supportsShopifySubscriptions) {
            products.any { item -> item.isSubscription }
        } else {
            false
        }

    private fun shouldUseRemoteCartAsSourceOfTruth() =
        FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems()

    private val convertLineItemToCartItemUseCase: ConvertLineItemToCartItemUseCase by lazy(
        CartRepositoryConvertLineItemToCartItemUseCaseClosure2
    )

    /**
     * If creation returns null because sync is disabled, the field stays null and creation is
     * retried on every read, so enabling sync later takes effect without a restart.
     */
    internal var cartSyncDataSource: CartSyncDataSourceInterface? = null
        get() {
            if (field == null) {
                field = createCartSyncDataSource()
            }
            return field
        }

    /**
     * A set cartSubtotal wins even when it disagrees with the items; with cartSubtotal 40 and
     * items summing to 55, this returns 40.
     */
    override val subtotal: BigDecimal
        get() = cartSubtotal ?: sumProductsSubtotal(products)

    /**
     * This is only ever set to a non-null value in initCart, and syncCart needs it to be present.
     */
    private var cartDeviceId: String? = null
    /**
     * Holds the last promo-engine launch so that a newer cart update can cancel it before it
     * finishes.
     */
    private var job: Job? = null

    /**
     * Gifts dropped here are not brought back when the subtotal later rises, because the filter
     * only ever removes items.
     */
    private fun applySubtotal(subtotal: BigDecimal?) {
        cartSubtotal = subtotal

        // re-filter with the new subtotal and only reassign when gift items were dropped
        val newProducts = this.products
        val filteredProducts = filterGiftThreshold(newProducts)
        if (newProducts != filteredProducts) {
            this.products = filteredProducts
        }
    }

    /**
     * Passing null clears the override, so subtotal and gift filtering fall back to summing the
     * items.
     */
    override fun setDiscountSubtotal(discountSubtotal: BigDecimal?) {
        applySubtotal(discountSubtotal)
    }

    private var cartSubtotal: BigDecimal? = null

    /**
     * Products are assigned synchronously only in the else branch. When the promo engine handles
     * the list, assignment is left to the launched job, and any job still active is cancelled
     * first so only the latest list is processed.
     */
    fun setCartAndNotifyPromoEngine(
        newCartItems: List<CartItem>,
        coroutineExceptionHandler: CoroutineExceptionHandler? = null,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        // An empty list always skips the promo engine, so clearing the cart takes effect
        // immediately.
        if (newCartItems.isNotEmpty() && PromoEngineRepository.isEnabled) {
            if (job?.isActive == true) {
                job?.cancel()
            }
            job = CoroutineScope(
                coroutineDispatcher +
                        (coroutineExceptionHandler
                            ?: CartRepositorySetCartAndNotifyPromoEngineInlinedCoroutineExceptionHandlerClosure(
                                CoroutineExceptionHandler.Key
                            ))
            ).launch(block = CartRepositorySetCartAndNotifyPromoEngineClosure(newCartItems))
        } else {
            products = newCartItems
        }
    }

    /**
     * Only the first item's variant is consulted, and on an empty cart the extension receives
     * null.
     */
    override fun currency() = products.firstOrNull()?.variant.currency

    override suspend fun initCart(deviceId: String?) {
        // The getter already attempts creation, so this path only runs again when sync is disabled
        // and creation keeps returning null.
        if (cartSyncDataSource == null) {
            cartSyncDataSource = createCartSyncDataSource()
        }
        // A null deviceId keeps any id stored earlier.
        if (deviceId != null) {
            this.cartDeviceId = deviceId
        }
        if (!FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems()) {
            recreateCartFromPrefs()
        }
    }

    /**
     * Only a successfully fetched, non-null checkout ends without reading preferences. A missing
     * id, an unsupported source, a thrown exception or a null fetch all rebuild the cart from
     * preferences, and a null fetch first passes null to setCheckout.
     */
    override suspend fun restoreCart() {
        val checkoutId = PreferencesHelper.getInstance().localCheckout?.id

        if (checkoutId == null) {
            recreateCartFromPrefs()
            return
        }

        try {
            val checkoutDataSource = CheckoutRepository.checkoutDataSource

            if (checkoutDataSource.canRestoreCart) {
                val checkout = checkoutDataSource.fetchCheckout(checkoutId)
                CheckoutRepository.setCheckout(checkout)
                if (checkout != null) return
            } else {
                recreateCartFromPrefs()
                return
            }
        } catch (e: Exception) {
            recreateCartFromPrefs()
            return
        }
        // no checkout could be fetched, fall back to the locally stored cart
        recreateCartFromPrefs()
    }

    private suspend fun recreateCartFromPrefs() {
        val cartItems = PreferencesHelper.getInstance().cartItems

        // An empty stored cart also resets cartSubtotal through clear.
        if (cartItems.isNullOrEmpty()) {
            clear()
            return
        }

        try {
            // All products are looked up in one batch call instead of one call per item.
            val productIds = cartItems.map { it.productId }
            val products = ShopifyProductsDataSource
                .findProductsById(productIds)

            // Matching compares IDs in string form. When product or variant is absent, safeLet
            // gets nulls, and a null result makes mapNotNull drop that stored entry.
            val cartProducts = cartItems.mapNotNull { persistedCartItem ->
                val product = products
                    .find { it.id.toString() == persistedCartItem.productId }
                val variant = product
                    ?.variantsObjects
                    ?.find { it.id.toString() == persistedCartItem.variantId }

                safeLet(product, variant, CartRepositoryRecreateCartFromPrefsClosure3x1x1(persistedCartItem))
            }
            // Restored items go through the promo-engine path, just like live edits.
            setCartAndNotifyPromoEngine(cartProducts)
        } catch (exception: Exception) {
            LogHelper.logError(
                "RetrieveStoredCart",
                exception.localizedMessage,
                exception
            )
        }
    }

    /**
     * block runs only when suspendingSafeLet yields null. When the device id and the user are both
     * available, the outcome depends on what the sync closure returns.
     */
    suspend fun syncCart(
        signIn: Boolean,
        cartItems: List<CartItem>,
        coroutineDispatcher: CoroutineDispatcher,
        block: () -> Unit
    ) {
        if (suspendingSafeLet(
                cartDeviceId,
                UserRepository.getUser(),
                CartRepositorySyncCartClosure2(coroutineDispatcher, cartItems, signIn)
            ) == null
        ) {
            block()
        }
    }

    override suspend fun mergeWithSyncedCart(
        coroutineDispatcher: CoroutineDispatcher,
        block: () -> Unit
    ) {
        syncCart(true, products, coroutineDispatcher, block)
    }

    override suspend fun pushToSyncedCart(
        cartItems: List<CartItem>,
        coroutineDispatcher: CoroutineDispatcher,
        block: () -> Unit
    ) {
        syncCart(false, cartItems, coroutineDispatcher, block)
    }

    override suspend fun setProducts(products: List<CartItem>) {
        syncCartAndNotifyPromoEngine(products)
    }

    /**
     * The count is changed on the passed instance in place, so the change reaches products only if
     * that instance is in the list; the current list is then resynced and a quantity of 1 is
     * logged.
     */
    override suspend fun addItemCount(
        product: CartItem,
        analyticsParams: CartAnalyticsParams,
        coroutineExceptionHandler: CoroutineExceptionHandler?
    ) {
        product.count++

        syncCartAndNotifyPromoEngine(products, coroutineExceptionHandler)

        AnalyticsHelper.newInstance().logIncreasedCartItemQuantity(
            product.product.toProductAnalyticsModel(),
            product.variant.toVariantAnalyticsModel(),
            analyticsParams,
            this
        )

        AnalyticsHelper.newInstance().logCartUpdated(
            product.product.toProductAnalyticsModel(),
            product.variant.toVariantAnalyticsModel(),
            analyticsParams,
            products,
            1
        )
    }

    override suspend fun decreaseItemCount(
        product: CartItem,
        coroutineExceptionHandler: CoroutineExceptionHandler?,
        analyticsParams: CartAnalyticsParams
    ) {
        // If the count goes from 1 to 0, the filter below removes the item. Example: [A(1), B(3)]
        // after decreasing A becomes [B(3)].
        product.count--

        syncCartAndNotifyPromoEngine(
            products.filter { cartItem ->
                cartItem.count >= 1
            },
            coroutineExceptionHandler
        )

        AnalyticsHelper.newInstance().logProductRemoved(
            product.product.toProductAnalyticsModel(),
            product.variant.toVariantAnalyticsModel(),
            this,
            1
        )

        AnalyticsHelper.newInstance().logCartUpdated(
            product.product.toProductAnalyticsModel(),
            product.variant.toVariantAnalyticsModel(),
            analyticsParams,
            products,
            1
        )
    }

    override suspend fun removeItem(
        cartItem: CartItem?,
        coroutineExceptionHandler: CoroutineExceptionHandler?,
        analyticsParams: CartAnalyticsParams
    ) {
        // A null item does nothing and logs no analytics.
        if (cartItem == null) return

        // An item not found in the cart gives null, so no sync happens, but the removal analytics
        // below are still logged.
        removeCartItem(cartItem)?.let {
            syncCartAndNotifyPromoEngine(it, coroutineExceptionHandler)
        }

        val quantity = cartItem.count

        AnalyticsHelper.newInstance().logProductRemoved(
            cartItem.product.toProductAnalyticsModel(),
            cartItem.variant.toVariantAnalyticsModel(),
            this,
            quantity
        )

        AnalyticsHelper.newInstance().logCartUpdated(
            cartItem.product.toProductAnalyticsModel(),
            cartItem.variant.toVariantAnalyticsModel(),
            analyticsParams,
            products,
            cartItem.count
        )
    }

    /**
     * Items are matched by CartItem equality and get the incoming counts written onto the existing
     * instances. Any item whose count ends at zero is removed, so an incoming A with count 0 drops
     * A from the cart.
     */
    override fun updateOutOfStockQuantities(products: List<CartItem>) {
        val currentProducts = this.products
        for (product in products) {
            currentProducts.firstOrNull { it == product }?.apply { count = product.count }
        }

        syncCartAndNotifyPromoEngine(currentProducts.filter { it.count != 0 })
    }

    override fun replaceCartItem(
        cartItem: CartItem,
        newCartItem: CartItem,
        analyticsParams: CartAnalyticsParams
    ) {
        // Replacing an item with an equal one does nothing.
        if (cartItem == newCartItem) return

        if (!products.contains(newCartItem)) {
            products.toMutableList().apply {
                // The new item takes the old item's position; if the old item is not in the cart,
                // nothing is synced or logged.
                val index = indexOf(cartItem)
                if (index != -1) {
                    set(index, newCartItem)
                    syncCartAndNotifyPromoEngine(this)
                    AnalyticsHelper.newInstance().logCartUpdated(
                        newCartItem.product.toProductAnalyticsModel(),
                        newCartItem.variant.toVariantAnalyticsModel(),
                        analyticsParams,
                        products,
                        newCartItem.count
                    )
                }
            }
        } else {
            // The new item already exists, so the old one is removed and its count is added onto
            // the existing entry. Example: with X(2) and old(1), replacing old by X(1) gives X(3);
            // if old is missing, the current products are used unchanged.
            syncCartAndNotifyPromoEngine(
                mergeWithExistingDuplicatedItem(
                    removeCartItem(cartItem) ?: products, newCartItem
                )
            )
        }
    }

    override fun clear() {
        products = emptyList()
        cartSubtotal = null
    }

    /**
     * Items are mutated in place and persisted through updateCart, bypassing the setter, so
     * productsLiveData is not reposted, though the count and compare-at values are.
     */
    override suspend fun addCustomAttributeToAllProducts(
        key: String,
        value: String
    ) {
        try {
            products.forEach { cartItem ->
                cartItem.mutableAttributes = cartItem.mutableAttributes + (key to value)
            }
            updateCart(products)
        } catch (exception: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), exception.message, exception)
        }
    }

    override fun cartCurrencyDoesNotMatch(currencyCode: String?): Boolean {
        if (currencyCode == null) return false
        // valueOf needs the exact enum constant name, and any other string throws.
        return variantsWithIncorrectCurrency(currencyCode = CurrencyCode.valueOf(currencyCode))
            .isNotEmpty()
    }

    /**
     * This returns null when no item is a route-protection item.
     */
    override val orderProtectionQuoteId: String?
        get() = products.firstOrNull { it.isRouteProtection }?.orderProtectionQuoteId

    private fun variantsWithIncorrectCurrency(currencyCode: CurrencyCode): List<CartItem> {
        return products.filter { cartItem ->
            cartItem.variant.price.currencyCode != currencyCode
        }
    }

    suspend fun recreateCart(
        currencyCode: String?,
        checkoutLineItems: List<LineItem>
    ) {
        // In local mode, a null currency leaves prices as they are. Otherwise each item whose line
        // item matches has its variant's price, and its compare-at price if both sides have one,
        // overwritten in place with the new currency before the list is reassigned through the
        // setter.
        if (!shouldUseRemoteCartAsSourceOfTruth()) {
            if (currencyCode == null) return
            val updatedCurrencyCode = CurrencyCode.valueOf(currencyCode)
            products = products.map { cartItem ->
                val variant = cartItem.variant
                checkoutLineItems.firstOrNull { lineItem ->
                    lineItem.equals(cartItem)
                }?.run {
                    variant.price.amount = this.price.toString()
                    variant.price.currencyCode = updatedCurrencyCode
                    this.compareAtPrice?.let { compareAtPrice ->
                        variant.compareAtPrice?.amount = compareAtPrice.toString()
                        variant.compareAtPrice?.currencyCode = updatedCurrencyCode
                    }
                }
                cartItem.copy(
                    variant = variant
                )
            }
            return
        }
        // In remote mode the cart is rebuilt from the line items, and any line item the use case
        // cannot convert is dropped.
        val allFavoriteVariants = WishlistRepository.getAllFavoriteVariantIds()

        products = checkoutLineItems.mapNotNull {
            convertLineItemToCartItemUseCase.invoke(
                it,
                allFavoriteVariants
            )
        }
    }

    private fun createCartSyncDataSource(): CartSyncDataSourceInterface? {
        return if (CartSyncDataSource.isEnabled()) CartSyncDataSource() else null
    }

    /**
     * Discount-code gifts are left out of preferences but still count toward itemsCount.
     * compareAtPrice includes free gifts, unlike sumProductsSubtotal, and adds missing compare-at
     * costs as zero.
     */
    private fun updateCart(products: List<CartItem>) {
        PreferencesHelper.getInstance().cartItems = products.getPersistableCartItems().map { it.asPersistableCartItem }
        itemsCount = products.sumOf { it.count }
        compareAtPrice = if (FeatureFlagRepository.isCartPriceStrikethroughEnabled()) {
            products.sumOf { cartItem -> cartItem.costCompareAtPrice.orZero() }
        } else {
            products.sumOf { cartItem -> cartItem.subtotal }
        }
    }

    /**
     * Returns null when the item is not found. If only free gifts remain, or nothing remains, it
     * returns an empty list, so removing Shirt from [Shirt, Gift] empties the cart.
     */
    private fun removeCartItem(cartItem: CartItem): List<CartItem>? {
        val newList = products.toMutableList()
        return if (newList.remove(cartItem)) {
            when (newList.all { it.isFreeGift }) {
                true -> emptyList()
                else -> newList.toList()
            }
        } else {
            null
        }
    }

    /**
     * This mutates the list in place; when no equal item exists, the duplicate is not appended and
     * the list is returned unchanged.
     */
    private fun mergeWithExistingDuplicatedItem(
        newCartItems: List<CartItem>,
        duplicatedCartItem: CartItem
    ): List<CartItem> {
        newCartItems.firstOrNull { it == duplicatedCartItem }?.apply {
            this.count += duplicatedCartItem.count
        }
        return newCartItems
    }

    private fun List<CartItem>.getPersistableCartItems() =
        this.filter { it.freeGiftType != FreeGiftType.DISCOUNT_CODE }

    /**
     * The comparison is strict: with a subtotal of 30, a gift with threshold 50 is dropped and one
     * with threshold 30 is kept. Other gift types are never filtered here.
     */
    private fun filterGiftThreshold(products: List<CartItem>): List<CartItem> {
        var subtotal = cartSubtotal ?: sumProductsSubtotal(products)
        return products.filter { cartItem ->
            !(cartItem.freeGiftType == FreeGiftType.THRESHOLD_AMOUNT && subtotal < cartItem.giftThreshold)
        }
    }

    /**
     * Free gifts are excluded, so a gift never counts toward its own threshold.
     */
    private fun sumProductsSubtotal(products: List<CartItem>): BigDecimal {
        return if (FeatureFlagRepository.isCartPriceStrikethroughEnabled()) {
            products.filter { !it.isFreeGift }.sumOf { it.costPrice.orZero() }
        } else {
            products.filter { !it.isFreeGift }.sumOf { it.subtotal }
        }
    }

    /**
     * This never blocks: when sync is enabled it launches and returns before the cart changes, and
     * the exception handler goes to the closure rather than to this scope.
     */
    fun syncCartAndNotifyPromoEngine(
        newCartItems: List<CartItem>,
        coroutineExceptionHandler: CoroutineExceptionHandler? = null,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        if (cartSyncDataSource?.isEnabled().orFalse()) {
            CoroutineScope(coroutineDispatcher).launch(
                block = CartRepositorySyncCartAndNotifyPromoEngineClosure(
                    newCartItems,
                    coroutineDispatcher,
                    coroutineExceptionHandler
                )
            )
        } else {
            setCartAndNotifyPromoEngine(
                newCartItems,
                coroutineExceptionHandler,
                coroutineDispatcher
            )
        }
    }

    /**
     * The next read of cartSyncDataSource creates a new source, if sync is enabled.
     */
    fun clearCartSyncDataSource() {
        cartSyncDataSource = null
    }
}
