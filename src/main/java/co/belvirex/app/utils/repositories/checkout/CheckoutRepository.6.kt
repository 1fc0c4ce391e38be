package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.cart.ShopifyCartDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.OutOfStockError
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutUpdateException
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.LogHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object CheckoutRepository : CheckoutRepositoryInterface {

    lateinit var checkoutDataSource: CheckoutDataSourceInterface

    private var updateCheckoutLineItemsJob: Job? = null

    private var pendingCheckoutItemsUpdate = emptyList<CartItem>()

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

        try {
            checkout = checkoutDataSource.completeCheckoutWithCreditCard(
                checkout,
                creditCard,
                CartRepository.getProducts(),
                billingAddress,
                checkout.currencyCode ?: MultiCurrencyRepository.getCurrentSelectedCurrency(),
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

    override suspend fun completeFreeCheckout() {
        var checkout = checkout()

        try {
            checkout = checkoutDataSource.completeFreeCheckout(checkout, CartRepository.getProducts())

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
        try {
            val checkoutResult = checkoutDataSource.updateCheckoutLineItems(
                checkout,
                cartItems,
                CheckoutRepositoryUpdateCheckoutItemsClosure2
            )

            setCheckoutResult(checkoutResult)
        } catch (recreateCartException: ShopifyCartDataSource.RecreateCartException) {
            clear()
            this@CheckoutRepository.checkout()
        } catch (exception: Exception) {
            LogHelper.logError(
                "updateCheckoutItems",
                exception.message,
                exception
            )
            val updateErrorRes = getUpdateErrorRes(this@CheckoutRepository.checkout)
            if (exception is CheckoutUpdateException) {
                if (lineItemsFailedToUpdate(exception.checkout, cartItems)) {
                    LogHelper.logWarning(
                        "updateCheckoutItems",
                        "WARNING: About to clear checkout due to cart item mismatch"
                    )

                    // if we enter this if block, that means that the checkout has line items that don't match cart items
                    // so, we need to clear the checkout immediately
                    clear()

                    updateErrorRes?.let {
                        throw UserException(errorResourceId = updateErrorRes)
                    }
                } else {
                    checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
                    throw exception.userException
                }
            } else
                checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
        }

    }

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

    override fun clear() {
        cancelCheckoutCreation()

        runBlocking(block = CheckoutRepositoryClearClosure())

        creditCardLiveData.postValue(null)
        billingAddressLiveData.postValue(null)
        shippingRatesLiveData.postValue(listOf())

        PreferencesHelper.getInstance().setLocalCheckout(null)
    }

    override fun updateCreditCard(card: CreditCard?) {
        // We should log add payment info whenever customer selects credit card for payment
        if (card != null)
            AnalyticsHelper.newInstance().logAddedPaymentInfo()

        setCreditCard(card)
    }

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

}
