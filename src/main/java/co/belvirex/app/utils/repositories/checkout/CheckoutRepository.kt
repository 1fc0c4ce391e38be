package co.belvirex.app.utils.repositories.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutResult
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceFactory
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.cart.ShopifyCartDataSource
import co.belvirex.app.utils.dataSources.shopify.checkout.checkout.ShopifyCheckoutDataSource
import co.belvirex.app.utils.dataSources.store.DefaultStoreDataSource
import co.belvirex.app.utils.dataSources.store.FashionNovaStoreDataSource
import co.belvirex.app.utils.dataSources.store.StoreDataSource
import co.belvirex.app.utils.dataSources.store.UberChicDataSource
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

object CheckoutRepository: CheckoutRepositoryInterface {

    private const val PAYMENT_QUERY_KEY = "payment"

    private const val PAYMENT_QUERY_VALUE_SHOP_PAY = "shop_pay"

    const val UPDATE_CHECKOUT_LINE_ITEMS_DELAY = 1000L

    override lateinit var checkoutDataSource: CheckoutDataSourceInterface

    override var checkout: Checkout? = null
        private set

    override val isShopifyCartDataSource: Boolean
        get() = ::checkoutDataSource.isInitialized && checkoutDataSource is ShopifyCartDataSource

    override val isShopifyCheckoutDataSource: Boolean
        get() = checkoutDataSource is ShopifyCheckoutDataSource

    override fun supportsDiscounts(anyShopifySubscriptionProductsInCart: Boolean): Boolean =
        checkoutDataSource.supportsDiscounts(anyShopifySubscriptionProductsInCart)
    override fun supportsGiftCards(anyShopifySubscriptionProductsInCart: Boolean): Boolean =
        checkoutDataSource.supportsGiftCards(anyShopifySubscriptionProductsInCart)

    override fun getCartId(): String? =
        if (isShopifyCartDataSource) checkout?.id?.let { RawIdHelper.toRawCheckoutOrCartId(it) } else null

    private val storeDataSource: StoreDataSource
        get() = when {
            ShopifyStoreRepository.isUberChic() -> UberChicDataSource()
            ShopifyStoreRepository.isAnyFashionNova() -> FashionNovaStoreDataSource()
            else -> DefaultStoreDataSource()
        }

    private val shouldUseRemoteCartAsSourceOfTruth: Boolean
        get() = FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems() && isShopifyCartDataSource

    override var ignoreNextCheckoutUpdate: Boolean = false

    override val checkoutLoadingLiveData: MutableLiveData<CheckoutLoadingState> = MutableLiveData()

    private val paymentDueCurrencyLiveData: MutableLiveData<String> = MutableLiveData()

    private val hasDiscountLiveData: MutableLiveData<Boolean> = MutableLiveData()

    override val shippingAddressLiveData: MutableLiveData<BelvirexAddress> = MutableLiveData()

    private val shippingRatesLiveData: MutableLiveData<List<ShippingRate>> = MutableLiveData()

    override val billingAddressLiveData: MutableLiveData<BelvirexAddress> = MutableLiveData()

    override val creditCardLiveData: MutableLiveData<CreditCard> = MutableLiveData()

    private val discountCodesLiveData: MutableLiveData<List<String>> = MutableLiveData()

    private val checkoutCompletedLiveEvent: SingleLiveEvent<Checkout> = SingleLiveEvent()

    private val giftCardMessageLiveData: MutableLiveData<String> = MutableLiveData()

    private val showSecurePaymentChallengeLiveData: MutableLiveData<String> = MutableLiveData()

    private val checkoutFinishedLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    private val checkoutCreatedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    override val currencyChangedLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    private val noteUpdated: SingleLiveEvent<Unit> = SingleLiveEvent()

    private val attributesUpdated: SingleLiveEvent<Unit> = SingleLiveEvent()

    private var checkoutUpdateErrorLiveEvent: SingleLiveEvent<UserException> = SingleLiveEvent()

    private var paymentDue: Double? = null

    private var creditCard: CreditCard? = null

    private var totalGiftCard: BigDecimal? = null

    private var totalDiscountCodeDiscount: BigDecimal? = null

    private var updateCheckoutLineItemsJob: Job? = null

    private var checkoutCreateScope: CoroutineScope? = null

    private var pendingCheckoutItemsUpdate: List<CartItem> = listOf()

    override fun isCheckoutBeingThrottledLiveData(): MutableLiveData<Boolean> =
        checkoutDataSource.isCheckoutBeingThrottledLiveData()

    override val checkoutWarningMessage = SingleLiveEvent<String>()

    private val productsLiveDataObserver = Observer<List<CartItem>?> {
        if (ignoreNextCheckoutUpdate) {
            ignoreNextCheckoutUpdate = false
            return@Observer
        }

        val cartItems = it ?: listOf()
        CheckoutDataSourceFactory.dataSourceForCart(cartItems).let { cdsi: CheckoutDataSourceInterface ->
            if (cdsi != checkoutDataSource) {
                clear()
                checkoutDataSource = cdsi
            }
        }

        if (shouldUpdateCheckoutItems(cartItems)) {
            updateCheckoutItemsInBackground(cartItems)
        } else if (cartItems.isEmpty()) {
            clear()
        }
    }

    private suspend fun setCheckoutResult(checkoutResult: CheckoutResult) {
        val checkout = checkoutResult.checkout
        setCheckout(checkout)

        if (checkoutResult.warningMessage.isNotEmpty()) {
            checkoutWarningMessage.postValue(checkoutResult.warningMessage)
        }
    }

    suspend fun setCheckout(value: Checkout?) {
        val idChanged = checkout?.id != value?.id
        val previousAutomaticDiscounts = checkout?.automaticDiscounts.orEmpty()

        checkout = value

        if (shouldRecreateCart()) {
            ignoreNextCheckoutUpdate = true
            // Rebuild the cart from the checkout's currency and line items
            CartRepository.recreateCart(checkout?.currencyCode, checkout?.lineItems.orEmpty())
            currencyChangedLiveEvent.postCall()
        }

        shippingAddressLiveData.postValue(value?.shippingAddress)

        updateCartItemsId(value, idChanged)
        updateCartItemsQuantityIfNeeded()
        updateShippingRates(value)
        updateDiscounts(value)
        updateGiftCards(value)
        updateTotals(value)
        trackNewAutomaticDiscounts(previousAutomaticDiscounts, value)

        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Complete(value))
    }

    fun getCheckoutShippingCountryCode(): String? = checkout?.shippingAddress?.countryCode

    override fun setCreditCard(value: CreditCard?) {
        creditCard = value
        creditCardLiveData.postValue(value)
    }

    override fun getAppliedDiscounts(): List<Discount> {
        val appliedDiscounts = checkout?.appliedDiscounts.orEmpty()
        return appliedDiscounts
    }

    override fun isBillingEqualsShipping(): Boolean {
        val billingAddress = billingAddressLiveData.value
        val shippingAddress = shippingAddressLiveData.value
        return billingAddress?.getAddressWithName() == shippingAddress?.getAddressWithName()
    }

    override fun getThanksMessage(): String = checkoutDataSource.getThanksMessage()

    override fun getSupportsFreeGift(): Boolean = checkoutDataSource.getSupportsFreeGift()

    override suspend fun initCheckout(cartRepository: CartRepositoryInterface) {
        checkoutDataSource = CheckoutDataSourceFactory.dataSourceForCart(cartRepository.getProducts())
        if (FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems()) cartRepository.restoreCart()

        val productsLiveData = cartRepository.getProductsLiveData()
        productsLiveData.observeForever(productsLiveDataObserver)
    }

    override suspend fun checkout(checkoutCreateScope: CoroutineScope): Checkout? {
        cancelCheckoutCreation()

        // Reuse the existing checkout if there is one.
        checkout?.let {
            this.checkoutCreateScope = null
            return it
        }

        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        this.checkoutCreateScope = checkoutCreateScope

        val checkoutResult = withContext(
            checkoutCreateScope.coroutineContext,
            CheckoutRepositoryCheckoutCheckoutClosure()
        )

        val customerAddress = UserRepository.getBelvirexCustomer()?.address

        var checkout: Checkout? = null
        if (customerAddress != null) {
            checkout = updateCheckoutForCustomer(customerAddress)
        }

        if (checkout != null) {
            return checkout
        } else {
            return checkoutResult
        }
    }

}
