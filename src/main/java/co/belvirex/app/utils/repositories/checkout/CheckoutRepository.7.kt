package co.belvirex.app.utils.repositories.checkout

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.LocalCheckout
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.enums.FreeGiftType
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.freegift.FreeGiftRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.utilities.extensions.kotlin.numbers.isGreaterThan
import co.belvirex.utilities.extensions.kotlin.numbers.isLessThanOrEqualTo
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object CheckoutRepository : CheckoutRepositoryInterface {

    private var checkoutCreateScope: CoroutineScope? = null
    override var paymentDue: Double? = null

    override suspend fun webCheckoutCompleted() {
        onCheckoutCompleted(checkout)
    }

    override fun saveLocalCheckout(paymentType: PaymentType) {
        checkout?.id?.let {
            PreferencesHelper.getInstance().localCheckout = LocalCheckout(it, paymentType)
        }
    }

    override fun validateShippingCountry(countryCode: String?): ShippingFieldValidation =
        storeDataSource.validateShippingCountry(countryCode)

    override fun cancelCheckoutCreation() {
        checkoutDataSource.cancelCreateCheckout()
        checkoutCreateScope?.cancel()
    }

    override suspend fun pollCheckoutForCompletion() {
        checkoutDataSource.pollCheckoutForCompletion(
            checkout().id,
            CheckoutRepositoryPollCheckoutForCompletionClosure2
        )
    }

    // CHECKOUT ATTRIBUTES
    override val checkoutAttributes: List<Pair<String, String>>?
        get() = checkout?.customAttributes

    override val checkoutNote: String?
        get() = checkout?.note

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
    override val giftCardMessageLiveData = MutableLiveData<String?>()

    override val hasDiscountLiveData = MutableLiveData<Boolean>()

    override fun attemptToLogFirstPurchase(completedCheckout: Checkout) {
        PreferencesHelper.getInstance().apply {
            if (hasMadeFirstPurchase) return
            AnalyticsHelper.newInstance().logFirstPurchase(completedCheckout)
            hasMadeFirstPurchase = true
        }
    }

    private fun shouldRecreateCart(): Boolean {
        return shouldUseRemoteCartAsSourceOfTruth || checkout?.currencyCode.let {
            CartRepository.cartCurrencyDoesNotMatch(it) && checkout?.lineItemsMatchCurrency() == true
        }
    }

    private fun shouldUpdateCheckoutItems(cartItems: List<CartItem>) =
        cartItems.isEmpty().not() && (checkout != null || PromoEngineRepository.createCheckoutOnCartModified || cartItems.any {
            it.freeGiftType == FreeGiftType.THRESHOLD_AMOUNT
        } || isShopifyCartDataSource)

    fun updateTotals(checkout: Checkout?) {
        if (FeatureFlagRepository.isCartPriceStrikethroughEnabled) {
            val subtotal = CartRepository.products.sumOf { it.costPrice.orZero() }
            val compareAtPrice = CartRepository.products.sumOf { it.costCompareAtPrice.orZero() }

            (if (subtotal.isLessThanOrEqualTo(BigDecimal.ZERO)) BigDecimal.ZERO else subtotal).also {
                CartRepository.discountSubtotal =
                    it.takeIf { totalDiscountCodeDiscount.orZero() > BigDecimal.ZERO }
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
            val totalDiscount =
                totalDiscountCodeDiscount.orZero().plus(totalGiftCard.orZero())

            (checkout?.paymentDue?.amountAsDecimal
                ?: CartRepository.compareAtPrice.minus(totalDiscount)).let {
                if (it.isLessThanOrEqualTo(BigDecimal.ZERO)) BigDecimal.ZERO else it
            }.also {
                CartRepository.discountSubtotal =
                    it.takeIf { totalDiscount > BigDecimal.ZERO }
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

    private fun updateShippingRates(checkout: Checkout?) {
        checkout?.let {
            shippingRatesLiveData.postValue(getFilteredShippingRates(it.shippingRates))
        }
    }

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

    private fun buildCreditCard() =
        creditCard?.run {
            copy(
                firstName = billingAddressLiveData.value?.firstName
                    ?: shippingAddressLiveData.value?.firstName.orEmpty(),
                lastName = billingAddressLiveData.value?.lastName
                    ?: shippingAddressLiveData.value?.lastName.orEmpty()
            )
        }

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
        val checkout = AtomicReference<Checkout?>(it)

        return flow(CheckoutRepositoryAddDiscountClosure3(freeGiftCodes, it, otherCodes, checkout))
    }
}
