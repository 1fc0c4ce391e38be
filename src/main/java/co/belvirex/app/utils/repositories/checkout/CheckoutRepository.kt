/*
 * Keeps one app-wide checkout in step with the shopping cart and publishes its state to the UI
 * through LiveData fields and one-shot events. A cart observer picks a checkout data source that
 * fits the cart's contents and starts a cancellable background job to push line item changes. Most
 * successful remote calls end in setCheckout, which may rebuild the cart, copies line ids and
 * quantities back onto cart items, and republishes shipping rates, discounts, gift cards and
 * totals. Most operations that change the checkout post Loading first, then post Failed and
 * rethrow on error. checkoutDataSource is lateinit, so initCheckout must run before most other
 * members are used.
 */
package co.belvirex.app.utils.repositories.checkout

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutResult
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.LocalCheckout
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EDDOrderNoteType
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceFactory
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.cart.ShopifyCartDataSource
import co.belvirex.app.utils.dataSources.shopify.checkout.checkout.ShopifyCheckoutDataSource
import co.belvirex.app.utils.dataSources.store.DefaultStoreDataSource
import co.belvirex.app.utils.dataSources.store.FashionNovaStoreDataSource
import co.belvirex.app.utils.dataSources.store.StoreDataSource
import co.belvirex.app.utils.dataSources.store.UberChicDataSource
import co.belvirex.app.utils.enums.FreeGiftType
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.OutOfStockError
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.freegift.FreeGiftRepository
import co.belvirex.app.utils.repositories.giftcard.GiftCardRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.orderTracking.OrderTrackingRepository
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutUpdateException
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.pokos.ProductBadges
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.numbers.isGreaterThan
import co.belvirex.utilities.extensions.kotlin.numbers.isLessThanOrEqualTo
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.helpers.AndroidUriProvider
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer.Companion.appendQueryParameters
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * A process-wide singleton, so every field below is shared by all callers and the checkout it
 * holds is the only one in the app.
 */
object CheckoutRepository: CheckoutRepositoryInterface {

    private const val PAYMENT_QUERY_KEY = "payment"

    private const val PAYMENT_QUERY_VALUE_SHOP_PAY = "shop_pay"

    /**
     * One second, in milliseconds.
     */
    const val UPDATE_CHECKOUT_LINE_ITEMS_DELAY = 1000L

    /**
     * First set by initCheckout from the cart's products, then replaced by the cart observer
     * whenever the cart calls for a different data source.
     */
    override lateinit var checkoutDataSource: CheckoutDataSourceInterface

    /**
     * Only this object can assign it; setCheckout is where it is replaced and its derived LiveData
     * are republished.
     */
    override var checkout: Checkout? = null
        private set

    /**
     * The isInitialized guard lets this be read before initCheckout; it returns false until a data
     * source exists.
     */
    override val isShopifyCartDataSource: Boolean
        get() = ::checkoutDataSource.isInitialized && checkoutDataSource is ShopifyCartDataSource

    override val isShopifyCheckoutDataSource: Boolean
        get() = checkoutDataSource is ShopifyCheckoutDataSource

    override fun supportsDiscounts(anyShopifySubscriptionProductsInCart: Boolean): Boolean =
        checkoutDataSource.supportsDiscounts(anyShopifySubscriptionProductsInCart)
    override fun supportsGiftCards(anyShopifySubscriptionProductsInCart: Boolean): Boolean =
        checkoutDataSource.supportsGiftCards(anyShopifySubscriptionProductsInCart)

    /**
     * Only a cart-backed data source gives a cart id, converted to its raw form by RawIdHelper;
     * for any other data source, or with no checkout, the result is null.
     */
    override fun getCartId(): String? =
        if (isShopifyCartDataSource) checkout?.id?.let { RawIdHelper.toRawCheckoutOrCartId(it) } else null

    /**
     * A new data source object is built on every read. The UberChic check comes before the Fashion
     * Nova check, so the first flag that matches decides.
     */
    private val storeDataSource: StoreDataSource
        get() = when {
            ShopifyStoreRepository.isUberChic -> UberChicDataSource()
            ShopifyStoreRepository.isAnyFashionNova -> FashionNovaStoreDataSource()
            else -> DefaultStoreDataSource()
        }

    /**
     * Both the feature flag and a cart-backed data source are needed; with either one missing,
     * local cart items stay authoritative.
     */
    private val shouldUseRemoteCartAsSourceOfTruth: Boolean
        get() = FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems() && isShopifyCartDataSource

    /**
     * One-shot flag. It is set just before this object changes the cart itself, so the cart
     * observer skips the emission that results and does not start another line item update in
     * reply to its own change. The observer resets it.
     */
    override var ignoreNextCheckoutUpdate: Boolean = false

    /**
     * These fields are written with postValue, so they can be updated from background coroutines;
     * observers get the value later on the main thread.
     */
    override val checkoutLoadingLiveData: MutableLiveData<CheckoutLoadingState> = MutableLiveData()

    override val paymentDueCurrencyLiveData: MutableLiveData<String> = MutableLiveData()

    override val hasDiscountLiveData: MutableLiveData<Boolean> = MutableLiveData()

    override val shippingAddressLiveData: MutableLiveData<BelvirexAddress> = MutableLiveData()

    override val shippingRatesLiveData: MutableLiveData<List<ShippingRate>> = MutableLiveData()

    override val billingAddressLiveData: MutableLiveData<BelvirexAddress> = MutableLiveData()

    override val creditCardLiveData: MutableLiveData<CreditCard> = MutableLiveData()

    override val discountCodesLiveData: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * One-shot events deliver each posted value once, for actions such as navigation that must not
     * repeat when the UI observes again.
     */
    override val checkoutCompletedLiveEvent: SingleLiveEvent<Checkout> = SingleLiveEvent()

    override val giftCardMessageLiveData: MutableLiveData<String> = MutableLiveData()

    override val showSecurePaymentChallengeLiveData: MutableLiveData<String> = MutableLiveData()

    override val checkoutFinishedLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    override val checkoutCreatedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    override val currencyChangedLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    override val noteUpdated: SingleLiveEvent<Unit> = SingleLiveEvent()

    override val attributesUpdated: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Posted by code outside this object; nothing here writes to it.
     */
    override var checkoutUpdateErrorLiveEvent: SingleLiveEvent<UserException> = SingleLiveEvent()

    /**
     * Set by updateTotals as a Double copy of the clamped amount it formats for display.
     */
    override var paymentDue: Double? = null

    override var creditCard: CreditCard? = null
        private set

    /**
     * Null when the checkout has no gift card value; together with totalDiscountCodeDiscount it
     * feeds the non-strikethrough branch of updateTotals.
     */
    override var totalGiftCard: BigDecimal? = null

    /**
     * Null when no discount codes apply or their total is zero; set by updateDiscounts.
     */
    override var totalDiscountCodeDiscount: BigDecimal? = null

    /**
     * Handle for the latest background line item update, kept so a newer cart change can cancel
     * it.
     */
    private var updateCheckoutLineItemsJob: Job? = null

    /**
     * Scope of an in-flight checkout creation, stored so cancelCheckoutCreation can cancel it;
     * cleared again when an existing checkout is reused.
     */
    private var checkoutCreateScope: CoroutineScope? = null

    /**
     * The most recent cart list handed to updateCheckoutItemsInBackground, kept after the job is
     * launched.
     */
    internal var pendingCheckoutItemsUpdate: List<CartItem> = listOf()

    /**
     * Read through the current data source on each access, so it follows checkoutDataSource after
     * a swap.
     */
    override val isCheckoutBeingThrottledLiveData: MutableLiveData<Boolean>
        get() = checkoutDataSource.isCheckoutBeingThrottledLiveData

    /**
     * Carries non-fatal warnings that come back with a checkout result; posted only when the
     * message is non-empty.
     */
    override val checkoutWarningMessage = SingleLiveEvent<String>()

    /**
     * Runs on every cart emission. The steps run in a fixed order: the skip flag is consumed
     * first, then the data source is checked, then the cart decides between an update and a reset.
     */
    private val productsLiveDataObserver = Observer<List<CartItem>?> {
        // Consuming the flag here means exactly one emission is skipped per set; a second emission
        // runs normally.
        if (ignoreNextCheckoutUpdate) {
            ignoreNextCheckoutUpdate = false
            return@Observer
        }

        // A null emission is handled as an empty cart, which leads to the clear branch below.
        val cartItems = it ?: listOf()
        // clear runs before the assignment, so cancelCreateCheckout reaches the old data source
        // and the checkout built with it is dropped before the new source takes over.
        CheckoutDataSourceFactory.dataSourceForCart(cartItems).let { cdsi: CheckoutDataSourceInterface ->
            if (cdsi != checkoutDataSource) {
                clear()
                checkoutDataSource = cdsi
            }
        }

        // For example, an empty cart fails shouldUpdateCheckoutItems and is cleared; a non-empty
        // cart with no checkout, no promo-engine flag, no threshold gift and no cart data source
        // changes nothing here.
        if (shouldUpdateCheckoutItems(cartItems)) {
            updateCheckoutItemsInBackground(cartItems)
        } else if (cartItems.isEmpty()) {
            clear()
        }
    }

    /**
     * Applies the checkout first and only then posts the result's warning message, so observers of
     * the warning see the updated checkout state.
     */
    private suspend fun setCheckoutResult(checkoutResult: CheckoutResult) {
        val checkout = checkoutResult.checkout
        setCheckout(checkout)

        if (checkoutResult.warningMessage.isNotEmpty()) {
            checkoutWarningMessage.postValue(checkoutResult.warningMessage)
        }
    }

    /**
     * Central entry point for every new checkout state. The id change and the earlier automatic
     * discounts are read before the field is overwritten, because both compare the old value with
     * the new one. For example, going from no checkout to one with an id gives idChanged = true.
     */
    suspend fun setCheckout(value: Checkout?) {
        val idChanged = checkout?.id != value?.id
        val previousAutomaticDiscounts = checkout?.automaticDiscounts.orEmpty()

        checkout = value

        // The skip flag is set before recreateCart so the cart emission that the rebuild causes is
        // not sent back to the checkout as a user edit.
        if (shouldRecreateCart()) {
            ignoreNextCheckoutUpdate = true
            // Rebuild the cart from the checkout's currency and line items
            CartRepository.recreateCart(checkout?.currencyCode, checkout?.lineItems.orEmpty())
            currencyChangedLiveEvent.postCall()
        }

        // Posted even when the value is null, so the UI drops a stale shipping address when the
        // checkout is cleared.
        shippingAddressLiveData.postValue(value?.shippingAddress)

        // Order matters: updateDiscounts and updateGiftCards set totalDiscountCodeDiscount and
        // totalGiftCard, which updateTotals reads next. The cart helpers read the checkout field,
        // which was already replaced above.
        updateCartItemsId(value, idChanged)
        updateCartItemsQuantityIfNeeded()
        updateShippingRates(value)
        updateDiscounts(value)
        updateGiftCards(value)
        updateTotals(value)
        trackNewAutomaticDiscounts(previousAutomaticDiscounts, value)

        // Posted last and even for a null checkout, so any Loading state started by a caller
        // always gets a matching Complete.
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Complete(value))
    }

    val checkoutShippingCountryCode: String? get() = checkout?.shippingAddress?.countryCode

    /**
     * Keeps the field and its LiveData in step; the setter on creditCard is private, so changes go
     * through here.
     */
    fun setCreditCard(value: CreditCard?) {
        creditCard = value
        creditCardLiveData.postValue(value)
    }

    /**
     * An empty list when there is no checkout or it has no applied discounts.
     */
    override val appliedDiscounts: List<Discount> get() {
        val appliedDiscounts = checkout?.appliedDiscounts.orEmpty()
        return appliedDiscounts
    }

    /**
     * Compares the LiveData values as they stand now. When neither address is set, both sides are
     * null and the result is true, so callers will copy a shipping address into billing.
     */
    override fun isBillingEqualsShipping(): Boolean {
        val billingAddress = billingAddressLiveData.value
        val shippingAddress = shippingAddressLiveData.value
        return billingAddress?.getAddressWithName() == shippingAddress?.getAddressWithName()
    }

    override fun getThanksMessage(): String = checkoutDataSource.thanksMessage

    override val supportsFreeGift: Boolean get() = checkoutDataSource.supportsFreeGift

    /**
     * Must run before most other members. The data source is picked from the cart's current
     * products, the cart may be restored from its remote copy, and then the observer is
     * registered.
     */
    override suspend fun initCheckout(cartRepository: CartRepositoryInterface) {
        checkoutDataSource = CheckoutDataSourceFactory.dataSourceForCart(cartRepository.products)
        if (FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems()) cartRepository.restoreCart()

        val productsLiveData = cartRepository.productsLiveData
        // observeForever is not tied to a lifecycle, so the observer keeps receiving cart changes
        // until it is removed.
        productsLiveData.observeForever(productsLiveDataObserver)
    }

    /**
     * Returns the current checkout if one exists; otherwise creates one inside the caller's scope.
     * Any creation still pending is cancelled first, so only the latest request runs.
     */
    override suspend fun checkout(checkoutCreateScope: CoroutineScope): Checkout {
        cancelCheckoutCreation()

        // Reuse the existing checkout if there is one.
        checkout?.let {
            // Dropping the stored scope means a later cancelCheckoutCreation will not cancel a
            // scope whose checkout is already done.
            this.checkoutCreateScope = null
            return it
        }

        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        // Stored before the creation starts, so a cancelCheckoutCreation call made while it runs
        // can cancel it.
        this.checkoutCreateScope = checkoutCreateScope

        // The closure runs in the caller scope's context, so cancelling that scope stops the
        // creation and ends this call.
        val checkoutResult = withContext(
            checkoutCreateScope.coroutineContext,
            CheckoutRepositoryCheckoutCheckoutClosure()
        )

        // When the signed-in customer has an address, it is applied to the fresh checkout, and
        // that updated checkout is returned in place of the one just created.
        val customerAddress = UserRepository.belvirexCustomer?.address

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

    /**
     * Builds a checkout from the current cart, user email, selected country, optional queue token,
     * saved note attributes and cart note. It posts Failed and rethrows on any error; on success
     * it stores the checkout and then fires checkoutCreatedEvent.
     */
    suspend fun createCheckout(queueToken: String? = null): Checkout {
        try {
            val prefs = PreferencesHelper.getInstance()
            val productSet = CartRepository.products
            // The saved custom attributes come first and the quote id is appended after them. If
            // both are absent the list is empty, and takeIf turns it into null, so the data source
            // receives null rather than an empty list.
            val noteAttributes = buildList {
                addAll(prefs.cartCustomAttributes.orEmpty())
                /* The order protection quote travels as a note attribute. */
                CartRepository.orderProtectionQuoteId?.let { quoteId ->
                    add("__quote_id" to quoteId)
                }
            }.takeIf { it.isNotEmpty() }

            val createdCheckout = checkoutDataSource.createCheckout(
                productSet,
                UserRepository.userEmail,
                MultiCurrencyRepository.getCurrentSelectedCountry(),
                queueToken,
                noteAttributes,
                prefs.cartNote,
                UserRepository.belvirexCustomer
            )
            // setCheckout runs before the creation event, so observers of that event already see
            // the new checkout.
            setCheckout(createdCheckout)

            checkoutCreatedEvent.postCall()
            return createdCheckout
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    /**
     * Only code discounts are kept. Those with applicable exactly true go first; false or null go
     * second, so a code whose applicability is unknown is treated as inapplicable.
     */
    private fun partitionDiscountsByApplicable(discounts: List<Discount>): Pair<List<Discount.CodeDiscount>, List<Discount.CodeDiscount>> {
        val codeDiscounts = discounts.filterIsInstance<Discount.CodeDiscount>()
        return codeDiscounts.partition { it.applicable == true }
    }

    /**
     * Applies new discount codes through a flow pipeline that records the latest checkout and any
     * threshold error in shared references. The collected result is then stored and checked for
     * codes that did not apply.
     */
    override suspend fun applyDiscount(discountCodes: List<String>) {
        /* Filter out codes that are already applied to the checkout. */
        val codesToApply = discountCodes.filter { !checkout?.hasDiscountCode(it).orFalse() }

        // Returns before posting Loading, so a request that only repeats codes already on the
        // checkout leaves the loading state untouched.
        if (codesToApply.isEmpty()) return

        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        val oldCheckout = checkout()
        val discountErrors = mutableListOf<String>()
        val discountThresholdMetError = AtomicReference<Throwable?>()
        // These local references shadow the checkout property; the pipeline stages read and
        // replace them while the flow is collected.
        val checkout = AtomicReference<Checkout?>(oldCheckout)

        val discountResults = addDiscount(oldCheckout, codesToApply)
        /* The pipeline records the latest checkout and any error in the shared references. */
        CheckoutRepositoryApplyDiscountInlinedMapClosure2(
            CheckoutRepositoryApplyDiscountInlinedFilterClosure(
                CheckoutRepositoryApplyDiscountInlinedMapClosure(
                    discountResults,
                    discountThresholdMetError,
                    checkout,
                    codesToApply,
                    discountErrors,
                    oldCheckout
                ).catch(CheckoutRepositoryApplyDiscountClosure3())
            )
        ).collect(CheckoutRepositoryApplyDiscountClosure6(checkout))

        // Inside this block, this.checkout is the property setCheckout just wrote, not the local
        // AtomicReference of the same name.
        checkout.get()?.let { latestCheckout ->
            setCheckout(latestCheckout)
            this.checkout?.let { checkIfDiscountsApplied(it, codesToApply) }
        }

        // The threshold error is rethrown only after the latest checkout has been stored, so codes
        // that did apply before the failure are kept.
        discountThresholdMetError.get()?.let { error ->
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw error
        }
    }

    /**
     * Removes one code from the current checkout and stores the result. Failures are logged,
     * Failed is posted and the exception is rethrown.
     */
    @Throws(UserException::class)
    override suspend fun removeDiscount(codeToRemove: String) {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
        try {
            checkoutDataSource
                .removeDiscount(codeToRemove, checkout())
                .also { setCheckout(it) }
        } catch (e: Exception) {
            LogHelper.logError(TAG, "Failed to remove discount", e)
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    /**
     * Posts Loading, then applies a gift card. The gift card repository may replace the entered
     * number; a null from it keeps the number as typed.
     */
    @Throws(UserException::class)
    override suspend fun applyGiftCard(
        giftCardNumber: String,
        giftCardPin: String?,
        giftCardRepository: GiftCardRepository
    ) {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        try {
            var giftCardNumberToUse = giftCardNumber
            giftCardRepository.processGiftCard(giftCardNumber, giftCardPin)?.let { processedGiftCardNumber ->
                giftCardNumberToUse = processedGiftCardNumber
            }

            // The data source may return no checkout; posting Complete with the current checkout
            // then still ends the Loading state started above.
            checkoutDataSource.applyGiftCard(giftCardNumberToUse, checkout().id)?.let { updatedCheckout ->
                setCheckout(updatedCheckout)
            } ?: run {
                checkoutLoadingLiveData.postValue(CheckoutLoadingState.Complete(checkout))
            }
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    /**
     * With new customer tokens the update always runs, even for a null address. The legacy path
     * needs an address; without one the current checkout is returned unchanged.
     */
    override suspend fun updateCheckoutForCustomer(address: BelvirexAddress?): Checkout {
        return if (NewCustomerAccountHelper.instance.shouldUseNewCustomerTokens()) {
            updateNewCustomer(address)
        } else if (address != null) {
            updateLegacyCustomer(address) ?: checkout()
        } else {
            checkout()
        }
    }

    /**
     * Applies the customer and address using the storefront session token, stores the result and
     * logs the shipping info.
     */
    private suspend fun updateNewCustomer(address: BelvirexAddress?): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        // Read before the update, because setCheckout posts the returned shipping address, which
        // could change what isBillingEqualsShipping compares.
        val billingEqualsShipping = isBillingEqualsShipping()

        return try {
            checkout().run {
                checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
                checkoutDataSource.updateCheckoutForCustomer(
                    checkout = this,
                    address = address,
                    userToken = UserRepository.belvirexCustomer?.userTokens?.storefrontSessionToken?.accessToken,
                    customer = UserRepository.belvirexCustomer
                ).apply {
                    setCheckout(this)
                    AnalyticsHelper.newInstance().logAddedShippingInfo(shippingCheckoutAddress.address)

                    // Billing follows shipping only when both addresses matched before the update
                    // and a new address was given.
                    if (billingEqualsShipping && address != null) {
                        updateBillingAddress(address)
                    }
                }
            }
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    /**
     * Updates the checkout with the user's address information
     */
    private suspend fun updateLegacyCustomer(address: BelvirexAddress): Checkout {
        // The legacy path sends the customer access token rather than the storefront session token
        // used by updateNewCustomer.
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        val updateBillingWithShipping = isBillingEqualsShipping()

        try {
            val oldCheckout = checkout()
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
            val newCheckout = checkoutDataSource.updateCheckoutForCustomer(
                checkout = oldCheckout,
                address = address,
                userToken = UserRepository.belvirexCustomer?.userTokens?.customerAccessToken,
                customer = UserRepository.belvirexCustomer
            ).also {
                setCheckout(it)
            }

            AnalyticsHelper.newInstance().logAddedShippingInfo(newCheckout.shippingCheckoutAddress.address)

            // The billing address is replaced with the same address only when billing and shipping
            // matched before this update.
            if (updateBillingWithShipping) updateBillingAddress(address)

            return newCheckout
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    /**
     * Sends only the id and email to the data source, then stores the returned checkout.
     */
    override suspend fun updateEmail(email: String): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        try {
            val newCheckout = checkoutDataSource.updateCheckout(
                id = checkout().id,
                email = email
            ).also {
                setCheckout(it)
            }
            return newCheckout
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    /**
     * noteUpdated fires after setCheckout, so its observers see the stored note.
     */
    override suspend fun updateCheckoutNote(note: String): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        try {
            val newCheckout = checkoutDataSource.updateCheckoutNote(
                checkout = checkout(),
                merchantNote = note
            ).also {
                setCheckout(it)
                noteUpdated.postCall()
            }
            return newCheckout
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    /**
     * Refetches by the id of the checkout returned by checkout().
     */
    override suspend fun fetchCheckout(): Checkout {
        return fetchCheckout(checkout().id)
    }

    /**
     * Loads a checkout by id and stores it. A RecreateCartException clears the repository and
     * returns the result of checkout() instead of failing; this path does not post Failed.
     */
    override suspend fun fetchCheckout(id: String): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
        try {
            val result = checkoutDataSource.fetchCheckout(id)
            setCheckout(result)
            return result
        } catch (exception: ShopifyCartDataSource.RecreateCartException) {
            clear()
            return checkout()
        } catch (exception: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw exception
        }
    }

    /**
     * Sends the chosen rate with the current checkout and stores the result; errors post Failed
     * and are rethrown.
     */
    @Throws(UserException::class)
    override suspend fun updateShippingRate(shippingRate: ShippingRate): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
        try {
            val result = checkoutDataSource.updateCheckout(checkout(), shippingRate)
            setCheckout(result)
            return result
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    /**
     * Returns an empty list with no checkout. With order tracking off, each rate is mapped with no
     * delivery date. With tracking on, one lookup by rate titles supplies the dates.
     */
    @Throws(AsyncException.FetchFailedException::class)
    override suspend fun getEstimatedDeliveryDates(): List<ShippingMethod> {
        val checkout = checkout ?: return emptyList()

        if (!OrderTrackingRepository.isEnabled()) {
            return checkout.shippingRates.map { shippingRate ->
                mapShippingRateToShippingMethod(shippingRate)
            }
        }

        val shippingRateTitles = getAvailableShippingRateTitles(checkout)
        val estimatedDeliveryDatesByMethod =
            OrderTrackingRepository.getEstimatedDelivery(checkout.shippingCheckoutAddress, shippingRateTitles)

        // Dates are matched by rate title. For example, rates Standard and Express with a map
        // holding only Standard give Express a null date.
        return checkout.shippingRates.map { shippingRate ->
            mapShippingRateToShippingMethod(
                shippingRate = shippingRate,
                estimatedDelivery = estimatedDeliveryDatesByMethod[shippingRate.title]?.estimatedDeliveryDate
            )
        }
    }

    /**
     * Rates without a title are left out of the lookup, so they never receive a date.
     */
    private fun getAvailableShippingRateTitles(checkout: Checkout) = checkout.shippingRates.mapNotNull { it.title }

    /**
     * Same lookup as getEstimatedDeliveryDates for a single rate; returns null when there is no
     * checkout, tracking is off, or the rate's title has no entry.
     */
    @Throws(AsyncException.FetchFailedException::class)
    override suspend fun getEstimatedDeliveryForShippingRate(shippingRate: ShippingRate): EstimatedDelivery? {
        val checkout = checkout ?: return null
        if (!OrderTrackingRepository.isEnabled()) {
            return null
        }

        val shippingRateTitles = getAvailableShippingRateTitles(checkout)
        val estimatedDeliveryDatesByMethod =
            OrderTrackingRepository.getEstimatedDelivery(checkout.shippingCheckoutAddress, shippingRateTitles)
        return estimatedDeliveryDatesByMethod[shippingRate.title]
    }

    /**
     * A rate counts as selected when it equals the checkout's current shipping line; with no
     * checkout nothing is selected.
     */
    override fun mapShippingRateToShippingMethod(shippingRate: ShippingRate, estimatedDelivery: String?): ShippingMethod {
        return ShippingMethod(
            name = shippingRate.title.orEmpty(),
            estimatedDeliveryDate = estimatedDelivery,
            shippingRate = shippingRate,
            isSelected = checkout?.shippingLine == shippingRate
        )
    }

    /**
     * Builds the URL to open for web checkout. Shop Pay is checked first, so a Shop Pay user gets
     * only the payment parameter even when signed in with new customer accounts. A checkout with
     * no web URL throws NullDataException.
     */
    override suspend fun completeWebCheckout(
        paymentType: PaymentType,
        androidUriProvider: AndroidUriProvider
    ): String {
        return checkout().webUrl?.let { baseUrl ->
            if (paymentType == PaymentType.SHOP_PAY) {
                val queryParams = mapOf(
                    "payment" to "shop_pay"
                )

                androidUriProvider.addQueryParams(baseUrl, queryParams)
            } else if (NewCustomerAccountHelper.instance.enabledAndLoggedInViaNewCustomerAccounts()) {
                // If we have a logged in customer within the checkoutUI
                val queryParams = mapOf(
                    "logged_in" to "true"
                )

                baseUrl.appendQueryParameters(queryParams)
            } else {
                baseUrl
            }
        } ?: throw AsyncException.NullDataException("Checkout webUrl must not be null")
    }

    /**
     * Completes payment in the app with the stored card and billing address. A missing card or
     * billing address clears the card and throws a UserException before any request is made.
     */
    override suspend fun completeNativeCheckout() {
        var checkout = checkout()

        var creditCard = buildCreditCard()
        if (creditCard == null) {
            setCreditCard(null)
            throw UserException(
                ResourceRepository.getString(R.string.checkout_credit_card_missing)
            )
        }

        var billingAddress = billingAddressLiveData.value
        if (billingAddress == null) {
            setCreditCard(null)
            throw UserException(
                ResourceRepository.getString(R.string.checkout_billing_address_missing)
            )
        }

        // The currency falls back to the selected currency when the checkout has none. On failure
        // the card is cleared, out-of-stock quantities are copied into the cart, and the exception
        // is rethrown.
        try {
            checkout = checkoutDataSource.completeCheckoutWithCreditCard(
                checkout,
                creditCard,
                CartRepository.products,
                billingAddress,
                checkout.currencyCode ?: MultiCurrencyRepository.currentSelectedCurrency,
                CheckoutRepositoryCompleteNativeCheckoutCompletedCheckoutClosure
            )

            onCheckoutCompleted(checkout)
        } catch (exception: Exception) {
            setCreditCard(null)
            if (exception is OutOfStockError) {
                CartRepository.updateOutOfStockQuantities(exception.products)
            }
            throw exception
        }
    }

    /**
     * Completes a checkout that needs no payment. On an out-of-stock error, cart quantities are
     * updated before the exception is rethrown.
     */
    override suspend fun completeFreeCheckout() {
        var checkout = checkout()

        try {
            checkout = checkoutDataSource.completeFreeCheckout(checkout, CartRepository.products)

            onCheckoutCompleted(checkout)
        } catch (exception: Exception) {
            if (exception is OutOfStockError) {
                CartRepository.updateOutOfStockQuantities(exception.products)
            }
            throw exception
        }
    }

    /**
     * Sends a request to update checkout line items if they need to be updated
     */
    override suspend fun updateCheckoutItemsIfNeeded(cartItems: List<CartItem>) {
        // we only need to update checkout line items if they are different than what's in the current checkout
        // otherwise, no need to refetch checkout data
        if (shouldUpdateCheckoutItems(cartItems))
            // With no checkout nothing is sent, even when shouldUpdateCheckoutItems is true.
            checkout?.let {
                updateCheckoutItems(it, cartItems)
            }
    }

    /**
     * Convenience method that performs a full checkout line items update
     */
    override suspend fun updateCheckoutItems(
        checkout: Checkout,
        cartItems: List<CartItem>,
    ) {
        // Pushes the cart items as checkout line items and stores the result, including any
        // warning message. Error handling depends on the exception type; only
        // CheckoutUpdateException paths can throw from here.
        try {
            val checkoutResult = checkoutDataSource.updateCheckoutLineItems(
                checkout,
                cartItems,
                CheckoutRepositoryUpdateCheckoutItemsClosure2
            )

            setCheckoutResult(checkoutResult)
        } catch (recreateCartException: ShopifyCartDataSource.RecreateCartException) {
            // The remote cart is gone, so the repository is reset and checkout() is called to
            // obtain a fresh one.
            clear()
            this@CheckoutRepository.checkout()
        } catch (exception: Exception) {
            LogHelper.logError(
                "updateCheckoutItems",
                exception.message,
                exception
            )
            // Read before clear runs, so it reflects the checkout as it stood when the update
            // failed: discounts are checked first, then gift cards.
            val updateErrorRes = getUpdateErrorRes(this@CheckoutRepository.checkout)
            if (exception is CheckoutUpdateException) {
                // A mismatch means the remote line items differ from the cart. The checkout is
                // cleared, and an error is thrown only when a discount or gift card explains it;
                // otherwise the failure is silent.
                if (lineItemsFailedToUpdate(exception.checkout, cartItems)) {
                    LogHelper.logWarning(
                        "updateCheckoutItems",
                        "WARNING: About to clear checkout due to cart item mismatch"
                    )

                    // if we enter this if block, that means that the checkout has line items that don't match cart items
                    // so, we need to clear the checkout immediately
                    clear()

                    updateErrorRes?.let {
                        throw UserException(messageRes = updateErrorRes)
                    }
                } else {
                    // The line items did match, so the checkout is kept and the user-facing error
                    // carried by the exception is thrown.
                    checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
                    throw exception.userException
                }
            } else
                checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
        }

    }

    /**
     * Starts a new line item update for the given cart, cancelling an earlier one that is still
     * active. For example, two quick edits A then B cancel A's job if it is still running, and B's
     * job continues.
     */
    override fun updateCheckoutItemsInBackground(cartItems: List<CartItem>) {
        pendingCheckoutItemsUpdate = cartItems
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        // cancel the previous checkout line items update job if it is still running
        updateCheckoutLineItemsJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        // new checkout update job takes precedence over previous one
        updateCheckoutLineItemsJob = CoroutineScope(
            Dispatchers.Main + CheckoutRepositoryUpdateCheckoutItemsInBackgroundInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)
        ).launch(block = CheckoutRepositoryUpdateCheckoutItemsInBackgroundClosure())
    }

    /**
     * Cancels any pending creation, then blocks the calling thread on the closure until it
     * finishes. It then resets card, billing and rate LiveData and removes the saved local
     * checkout from preferences.
     */
    override fun clear() {
        cancelCheckoutCreation()

        runBlocking(block = CheckoutRepositoryClearClosure())

        creditCardLiveData.postValue(null)
        billingAddressLiveData.postValue(null)
        shippingRatesLiveData.postValue(listOf())

        PreferencesHelper.getInstance().setLocalCheckout(null)
    }

    /**
     * Analytics records payment info only when a card is chosen, not when it is cleared.
     */
    override fun updateCreditCard(card: CreditCard?) {
        // We should log add payment info whenever customer selects credit card for payment
        if (card != null)
            AnalyticsHelper.newInstance().logAddedPaymentInfo()

        setCreditCard(card)
    }

    /**
     * Posts the billing address, then syncs the checkout email from it. A request is made only
     * when the address has an email that differs from the checkout's.
     */
    override suspend fun updateBillingAddress(address: BelvirexAddress): Checkout {
        billingAddressLiveData.postValue(address)

        val currentCheckout = checkout()
        val email = address.email
        return if (email != null) {
            if (currentCheckout.email == email)
                currentCheckout
            else
                updateEmail(email) ?: currentCheckout
        } else
            currentCheckout
    }

    /**
     * Passes the current checkout, which may be null; onCheckoutCompleted still clears the cart
     * and repository in that case.
     */
    override suspend fun webCheckoutCompleted() {
        onCheckoutCompleted(checkout)
    }

    /**
     * Saves the checkout id with the payment type in preferences; nothing is saved when there is
     * no checkout id.
     */
    override fun saveLocalCheckout(paymentType: PaymentType) {
        checkout?.id?.let {
            PreferencesHelper.getInstance().localCheckout = LocalCheckout(it, paymentType)
        }
    }

    /**
     * Validation rules come from the store-specific data source chosen by storeDataSource.
     */
    override fun validateShippingCountry(countryCode: String?): ShippingFieldValidation =
        storeDataSource.validateShippingCountry(countryCode)

    /**
     * The data source is told first, then the stored scope is cancelled if one exists; the
     * reference to the scope is kept.
     */
    override fun cancelCheckoutCreation() {
        checkoutDataSource.cancelCreateCheckout()
        checkoutCreateScope?.cancel()
    }

    /**
     * Polls the current checkout's id, passing the closure that handles the result.
     */
    override suspend fun pollCheckoutForCompletion() {
        checkoutDataSource.pollCheckoutForCompletion(
            checkout().id,
            CheckoutRepositoryPollCheckoutForCompletionClosure2
        )
    }

    // CHECKOUT ATTRIBUTES
    override fun getCheckoutAttributes(): List<Pair<String, String>>? =
        checkout?.customAttributes

    /**
     * Null when there is no checkout or it has no note.
     */
    override fun getCheckoutNote(): String? =
        checkout?.note

    /**
     * Replaces the custom attributes and stores the result; attributesUpdated fires after
     * setCheckout.
     */
    override suspend fun updateCheckoutAttributes(attributes: List<Pair<String, String>>): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
        try {
            return checkoutDataSource.updateCheckoutCustomAttributes(checkout(), attributes).also {
                setCheckout(it)
                attributesUpdated.postCall()
            }
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    // CHECKOUT PROPERTIES

    override fun attemptToLogFirstPurchase(completedCheckout: Checkout) {
        // Logs the first purchase once for the stored preferences: the early return skips logging
        // once the flag is set, and the flag is set after logging.
        PreferencesHelper.getInstance().apply {
            if (hasMadeFirstPurchase) return
            AnalyticsHelper.newInstance().logFirstPurchase(completedCheckout)
            hasMadeFirstPurchase = true
        }
    }

    /**
     * True whenever the remote cart is the source of truth. Otherwise it is true only when the
     * cart's currency differs from the checkout's and the checkout's line items match the checkout
     * currency.
     */
    private fun shouldRecreateCart(): Boolean {
        return shouldUseRemoteCartAsSourceOfTruth || checkout?.currencyCode.let {
            CartRepository.cartCurrencyDoesNotMatch(it) && checkout?.lineItemsMatchCurrency() == true
        }
    }

    /**
     * An empty cart never triggers an update. For example, a non-empty cart with no checkout still
     * updates when the promo engine wants a checkout, a threshold free gift is in the cart, or the
     * data source is cart-backed.
     */
    private fun shouldUpdateCheckoutItems(cartItems: List<CartItem>) =
        cartItems.isEmpty().not() && (checkout != null || PromoEngineRepository.createCheckoutOnCartModified || cartItems.any {
            it.freeGiftType == FreeGiftType.THRESHOLD_AMOUNT
        } || isShopifyCartDataSource)

    /**
     * Computes the amount due, stores it in paymentDue and posts it formatted in the checkout's
     * currency or the selected one. Negative amounts are clamped to zero in both branches.
     */
    fun updateTotals(checkout: Checkout?) {
        // The strikethrough branch sums cart cost prices. It shows a discount whenever the
        // compare-at total exceeds that sum and passes the subtotal on only when discount codes
        // saved money.
        if (FeatureFlagRepository.isCartPriceStrikethroughEnabled()) {
            val subtotal = CartRepository.products.sumOf { it.costPrice.orZero() }
            val compareAtPrice = CartRepository.products.sumOf { it.costCompareAtPrice.orZero() }

            (if (subtotal.isLessThanOrEqualTo(BigDecimal.ZERO)) BigDecimal.ZERO else subtotal).also {
                CartRepository.setDiscountSubtotal(
                    it.takeIf { totalDiscountCodeDiscount.orZero() > BigDecimal.ZERO })
                paymentDue = it.toDouble()
                paymentDueCurrencyLiveData.postValue(
                    MultiCurrencyRepository.formatCurrency(
                        it,
                        checkout?.currencyCode ?: MultiCurrencyRepository.currentSelectedCurrency
                    )
                )

                hasDiscountLiveData.postValue(compareAtPrice.isGreaterThan(it))
            }
        } else {
            // For example, with no checkout amount due, a compare-at price of 50, a code discount
            // of 10 and a gift card of 5 give 35; a discount of 60 would give -10, clamped to 0.
            val totalDiscount =
                totalDiscountCodeDiscount.orZero().plus(totalGiftCard.orZero())

            (checkout?.paymentDue?.amountAsDecimal
                ?: CartRepository.compareAtPrice.minus(totalDiscount)).let {
                if (it.isLessThanOrEqualTo(BigDecimal.ZERO)) BigDecimal.ZERO else it
            }.also {
                CartRepository.setDiscountSubtotal(
                    it.takeIf { totalDiscount > BigDecimal.ZERO })
                paymentDue = it.toDouble()
                paymentDueCurrencyLiveData.postValue(
                    MultiCurrencyRepository.formatCurrency(
                        it,
                        checkout?.currencyCode ?: MultiCurrencyRepository.currentSelectedCurrency
                    )
                )

                hasDiscountLiveData.postValue(totalDiscount > BigDecimal.ZERO)
            }
        }
    }

    /**
     * Nothing is posted when there is no checkout; clear resets this LiveData separately.
     */
    private fun updateShippingRates(checkout: Checkout?) {
        checkout?.let {
            shippingRatesLiveData.postValue(getFilteredShippingRates(it.shippingRates))
        }
    }

    /**
     * With codes present, the total discount is kept unless it equals zero, which is stored as
     * null. With no codes or no checkout, both are reset.
     */
    private fun updateDiscounts(checkout: Checkout?) {
        checkout?.applicableDiscountCodes?.let {
            discountCodesLiveData.postValue(it)
            totalDiscountCodeDiscount =
                checkout.totalDiscountsValue.takeUnless { it == BigDecimal.ZERO }
        } ?: run {
            totalDiscountCodeDiscount = null
            discountCodesLiveData.postValue(emptyList())
        }
    }

    /**
     * The message shows only the first applied gift card's last characters; a zero gift card total
     * is stored as null.
     */
    private fun updateGiftCards(checkout: Checkout?) {
        checkout?.also {
            totalGiftCard =
                checkout.totalGiftCardValue.takeIf { it != BigDecimal.ZERO }
            giftCardMessageLiveData.postValue(checkout.appliedGiftCards.firstOrNull()?.lastCharacters)
        } ?: run {
            totalGiftCard = null
            giftCardMessageLiveData.postValue(null)
        }
    }

    /**
     * Null when no card is stored. Otherwise it copies the card with names from billing, falling
     * back to shipping and then to an empty string for each name.
     */
    private fun buildCreditCard() =
        creditCard?.run {
            copy(
                firstName = billingAddressLiveData.value?.firstName
                    ?: shippingAddressLiveData.value?.firstName.orEmpty(),
                lastName = billingAddressLiveData.value?.lastName
                    ?: shippingAddressLiveData.value?.lastName.orEmpty()
            )
        }

    /**
     * Splits the codes into free-gift codes and other codes, each keeping its input order, and
     * returns a cold flow that runs when collected.
     */
    private suspend fun addDiscount(
        it: Checkout,
        discountCodes: List<String>
    ): Flow<Result<Checkout>> {
        val freeGiftCodes = ArrayList<String>()
        val otherCodes = ArrayList<String>()
        for (discountCode in discountCodes) {
            if (FreeGiftRepository.shouldAddFreeGift(discountCode)) {
                freeGiftCodes.add(discountCode)
            } else {
                otherCodes.add(discountCode)
            }
        }

        // Shared with the flow body, which replaces it as the checkout gets updated
        val checkout = AtomicReference<Checkout>(it)

        return flow(CheckoutRepositoryAddDiscountClosure3(freeGiftCodes, it, otherCodes, checkout))
    }

    /**
     * Matched exactly against rate titles, including case.
     */
    private const val FASHION_NOVA_PICKUP_RATE_NAME = "FREE Employee HQ Pickup"

    /**
     * Some shipping rates are limited to [ShopifyConstants.fashionNovaEmployeeDiscounts]
     *
     * If the applied discounts don't contain these discounts remove the rates.
     */
    private fun getFilteredShippingRates(shippingRates: List<ShippingRate>): List<ShippingRate> {

        // Outside Fashion Nova production the rates pass through unchanged.
        var newShippingRates = shippingRates

        if (ShopifyStoreRepository.isFashionNovaProd) {

            // This reads the appliedDiscounts property. setCheckout assigns the new checkout
            // before it calls updateShippingRates, so these are the new checkout's codes.
            val appliedDiscounts = appliedDiscounts.map { it.code }

            // Matching is exact and case-sensitive. For example, with no employee code applied,
            // the pickup rate is removed and all other rates stay.
            if (appliedDiscounts
                    .intersect(ShopifyConstants.fashionNovaEmployeeDiscounts)
                    .isEmpty()
            ) {

                newShippingRates = shippingRates.filterNot { it.title == FASHION_NOVA_PICKUP_RATE_NAME }
            }
        }

        return newShippingRates
    }

    /**
     * Searches [checkout] for [CartRepository.products] and attempts to update their [CartItem.cartItemLineId]
     *
     * Proceeds if any of:
     * - [getShouldUseRemoteCartAsSourceOfTruth] is true
     * - [checkoutIdChanged] is true
     * - Any entries in [CartRepository.products] have [CartItem.cartItemLineId] == null
     *
     * Note: line items are matched to cart items with [LineItem.equals]
     *
     * @param checkout New checkout that was received by repository
     * @param checkoutIdChanged If true, [checkout] has new inner [Checkout.id]
     */
    private fun updateCartItemsId(checkout: Checkout?, checkoutIdChanged: Boolean) {

        // Each line item gives its id to at most one cart item: the first one that equals it. Line
        // items with no equal cart item change nothing.
        val currentCartItems = CartRepository.products

        val usesRemoteSourceOfTruth = shouldUseRemoteCartAsSourceOfTruth
        val inSyncWithOtherDevices = currentCartItems.all { it.cartItemLineId != null }

        // The early return only happens when all three conditions in the KDoc are false.
        if (!usesRemoteSourceOfTruth && !checkoutIdChanged && inSyncWithOtherDevices) return

        checkout?.lineItems?.forEach { lineItem ->

            val cartItems = with(lineItem) {

                listOf(currentCartItems.firstOrNull { this.equals(it) })
            }

            cartItems.forEach { it?.cartItemLineId = lineItem.id }
        }
    }

    /**
     * Adjusts the [CartItem.count] for each cart item on Android to match the quantity in [LineItem.quantity]
     */
    private fun updateCartItemsQuantityIfNeeded() {

        // Copies each matched line item's quantity onto its cart item, then syncs the cart once if
        // anything changed.
        val currentCartItems = CartRepository.products
        var didUpdateQuantity = false

        checkout?.lineItems?.forEach { lineItem ->

            currentCartItems
                .firstOrNull { currentCartItem -> lineItem.equals(currentCartItem) }
                ?.let { existingCartItem ->

                    if (lineItem.quantity == null || lineItem.quantity != existingCartItem.count) {

                        lineItem.quantity?.let { quantity -> existingCartItem.count = quantity }
                        didUpdateQuantity = true
                    }
                }
        }

        if (didUpdateQuantity) {

            // Set before the sync so the cart emission caused by this change is skipped by the
            // observer and does not start another line item update.
            ignoreNextCheckoutUpdate = true
            CartRepository.syncCartAndNotifyPromoEngine(currentCartItems)
        }
    }

    /**
     * Performs clean up for 'successful' checkout
     *
     * - Inform live event that checkout has completed and log the purchase
     * - Clear repository cart
     * - Sync now empty cart with other devices
     */
    private suspend fun onCheckoutCompleted(checkout: Checkout?) {

        // With a null checkout no completion event or analytics is sent, but the cleanup below
        // still runs.
        checkout?.let {

            checkoutCompletedLiveEvent.postValue(it)

            // Badges are collected before CartRepository.clear, so they describe the items that
            // were bought.
            AnalyticsHelper.newInstance().logPurchaseCompleted(
                it,
                CartRepository,
                RawIdHelper.toRawCheckoutOrCartId(checkout.id),
                getBadgesForCartProducts(UIBadgePage.PRODUCT_DETAILS),
                getBadgesForCartProducts(UIBadgePage.LIST_OF_PRODUCTS)
            )

            attemptToLogFirstPurchase(it)
        }

        // The cart is emptied first, then the saved note and attributes, then this repository.
        CartRepository.clear()

        PreferencesHelper.getInstance().cartNote = null
        PreferencesHelper.getInstance().cartCustomAttributes = null

        clear()

        // If the cart was synced this session, the empty cart is pushed; otherwise it is merged
        // with the synced cart.
        if (PreferencesHelper.getInstance().hasSyncedCartInSession) {
            CartRepository.pushToSyncedCart(emptyList())
        } else {
            CartRepository.mergeWithSyncedCart()
        }
    }

    /**
     * Returns one badge list per cart item, in cart order, from each product's tags.
     */
    private fun getBadgesForCartProducts(badgePage: UIBadgePage): List<ProductBadges> {

        val currentCartItems = CartRepository.products

        return currentCartItems.map { cartItem ->

            ProductBadgesRepository.getBadges(badgePage, cartItem.product.tags)
        }
    }

    /**
     * If checkout fails to update, determines what kind of error occurred
     * @param checkout Checkout state at the time of the failure
     */
    private fun getUpdateErrorRes(checkout: Checkout?): Int? =

        when {

            // Discount codes win over gift cards when both are present.
            checkout?.applicableDiscountCodes.isNullOrEmpty().not() -> R.string.cart_update_error_discount

            checkout?.appliedGiftCards.isNullOrEmpty().not() -> R.string.cart_update_error_gift_card

            // Ambiguous error
            else -> null
        }

    /**
     * Compares line items between [checkout] and [cartItems] to see if any [CartItem] was not added
     */
    private fun lineItemsFailedToUpdate(checkout: Checkout?, cartItems: List<CartItem>) =

        if (checkout == null) {

            // With no checkout to compare, the update is not treated as a mismatch.
            false

        } else {

            // Both sides become (variant id, quantity) pairs sorted by id, so order does not
            // matter. For example, checkout [(v1, 2)] against cart [(v1, 1)] differ and return
            // true; a missing variant id becomes an empty string.
            val lineItems = checkout
                .lineItems
                .map { it.variantId.orEmpty() to it.quantity }
                .sortedBy { it.first }

            val cartItemLineItems = cartItems
                .map { RawIdHelper.rawId(it.variant) to it.count }
                .sortedBy { it.first }

            lineItems != cartItemLineItems
        }

    /**
     * Stores the numeric and English-formatted estimated delivery as two key and value entries. It
     * returns early without a date, checkout or checkout id, and failures are only logged.
     */
    override suspend fun updateCheckoutNoteWithEDD(shippingMethod: ShippingMethod) {

        val eddNumerical = shippingMethod.estimatedDeliveryDate ?: return

        val eddNote = listOf(

            mapOf(

                "key" to EDDOrderNoteType.EDD_NUMERICAL.value,
                "value" to eddNumerical
            ),

            mapOf(

                "key" to EDDOrderNoteType.EDD_FORMATTED.value,
                "value" to shippingMethod.getEnglishFormattedEstimatedDeliveryDate().orEmpty()
            )
        )

        val checkout = checkout ?: return

        val checkoutId = checkout.id ?: return

        try {

            checkoutDataSource.updateCheckoutCustomAttributesWithEDD(

                id = checkoutId,
                eddNote = eddNote,
                checkout = checkout()
            )

        } catch (exception: Exception) {

            LogHelper.logError(
                tag = LogHelper.getTAG(this),
                message = "Failed to update Checkout Note",
                throwable = exception
            )
        }
    }

    /**
     * Compares [newDiscounts] to [checkout]'s applied discounts.
     *
     * Informs analytics if user has manually applied a discount
     *
     * Logs any inapplicable discounts if any
     *
     * @param checkout Updated [Checkout]
     * @param newDiscounts List of discount codes tied to [checkout]
     */
    private suspend fun checkIfDiscountsApplied(checkout: Checkout, newDiscounts: List<String>) {

        // Logs each newly entered code that applied, then drops a single invalid new code by
        // reapplying the others, and finally raises an error if any applied code is inapplicable.
        val appliedDiscounts = checkout.appliedDiscounts

        val (applicableDiscountCodes, inapplicableDiscountCodes) = partitionDiscountsByApplicable(appliedDiscounts)
        val inapplicableCodes = inapplicableDiscountCodes.mapNotNull { it.code }
        val newDiscountCodes = newDiscounts.map { it.toLowerCase(Locale.current) }

        // Note that this scenario only captures the case when a user manually applies a discount.
        val manuallyAppliedDiscounts = applicableDiscountCodes.filter { it.code in newDiscountCodes }

        manuallyAppliedDiscounts.forEach {

            AnalyticsHelper.newInstance().logManualDiscountApplied(
                checkout,
                CartRepository.products,
                it
            )
        }

        // If one discount is added and it is invalid, it will be in the partition of inapplicable
        if (newDiscounts.size == 1 && inapplicableCodes.firstOrNull { it == newDiscounts.first() } != null) {

            // All other applied codes are reapplied, so only the rejected new code is removed from
            // the checkout.
            reapplyDiscounts(

                appliedDiscounts
                    .filter { it.code != newDiscounts.first() }
                    .mapNotNull { it.code }
            )
        }

        alertIfAnyDiscountInapplicable(newDiscounts, inapplicableCodes, checkout)
    }

    /**
     * Logs a failure for each inapplicable code and then throws a UserException, so callers of
     * checkIfDiscountsApplied see the error after analytics.
     */
    private fun alertIfAnyDiscountInapplicable(
        newDiscountCodes: List<String>,
        inapplicableDiscountCodes: List<String>,
        currentCheckout: Checkout
    ) {
        if (inapplicableDiscountCodes.isNotEmpty()) {
            val newDiscountCodesNormalised = newDiscountCodes.map { it.toLowerCase(Locale.current) }
            val inapplicableDiscountCodesNormalised = inapplicableDiscountCodes.map { it.toLowerCase(Locale.current) }
            // A code the user just entered that is inapplicable did not match any cart item
            val reason = if (inapplicableDiscountCodesNormalised.any { newDiscountCodesNormalised.contains(it) }) {
                // Chosen when a code the user just entered is inapplicable, compared in lower
                // case; otherwise the message lists every inapplicable code joined by the comma
                // delimiter.
                ResourceRepository.getString(R.string.cart_error_discount_not_applied_to_items)
            } else {
                ResourceRepository.getString(
                    R.string.cart_update_error_discount_inapplicable,
                    inapplicableDiscountCodes.joinToString(ResourceRepository.getString(R.string.common_comma_delimiter))
                )
            }
            inapplicableDiscountCodes.forEach { inapplicableDiscount ->
                AnalyticsHelper.newInstance().logDiscountFailed(
                    currentCheckout,
                    CartRepository.products,
                    inapplicableDiscount,
                    null,
                    null
                )
            }
            throw UserException(reason)
        }
    }

    /**
     * Logs each automatic discount code that was not on the previous checkout. Entries with the
     * same code are summed first; for example, two entries for code A worth 3 and 2 are logged
     * once with 5.
     */
    private fun trackNewAutomaticDiscounts(
        previousAutomaticDiscounts: List<Discount.AutomaticDiscount>,
        currentCheckout: Checkout?
    ) {
        if (currentCheckout == null) return

        val previousCodes = previousAutomaticDiscounts.mapNotNull { it.code }.toSet()
        currentCheckout.automaticDiscounts
            .filter { it.code !in previousCodes }
            .groupBy { it.code }
            .forEach { (code, discounts) ->
                val totalValue = discounts.fold(BigDecimal.valueOf(0)) { acc, discount ->
                    acc.add(discount.value.orZero())
                }

                AnalyticsHelper.newInstance().logAutomaticDiscountApplied(
                    currentCheckout,
                    CartRepository.products,
                    Discount.AutomaticDiscount(code, totalValue)
                )
            }
    }

    /**
     * Rebuilds the checkout with only the given codes. Failures are logged and post Failed but are
     * not rethrown.
     */
    suspend fun reapplyDiscounts(discountsToKeep: List<String>) {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
        try {
            setCheckout(checkoutDataSource.reapplyDiscounts(checkout(), discountsToKeep))
        } catch (e: Exception) {
            with(LogHelper) {
                logError(this@CheckoutRepository.TAG, "Failed to reapply discounts", e)
            }
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
        }
    }

}
