package co.belvirex.app.utils.repositories.checkout

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.lifecycle.MutableLiveData

import co.belvirex.app.R
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import java.math.BigDecimal

object CheckoutRepository : CheckoutRepositoryInterface {

    override lateinit var checkoutDataSource: CheckoutDataSourceInterface
    override var paymentDue: Double? = null
    override var totalDiscountCodeDiscount: BigDecimal? = null
    override var totalGiftCard: BigDecimal? = null
    override var checkout: Checkout? = null
        private set
    override var creditCard: CreditCard? = null
        private set

    override val checkoutLoadingLiveData: MutableLiveData<CheckoutLoadingState> = MutableLiveData()
    override val paymentDueCurrencyLiveData: MutableLiveData<String> = MutableLiveData()
    override val hasDiscountLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val shippingAddressLiveData: MutableLiveData<BelvirexAddress> = MutableLiveData()
    override val shippingRatesLiveData: MutableLiveData<List<ShippingRate>> = MutableLiveData()
    override val billingAddressLiveData: MutableLiveData<BelvirexAddress> = MutableLiveData()
    override val creditCardLiveData: MutableLiveData<CreditCard> = MutableLiveData()
    override val discountCodesLiveData: MutableLiveData<List<String>> = MutableLiveData()
    override val checkoutCompletedLiveEvent: SingleLiveEvent<Checkout> = SingleLiveEvent()
    override val giftCardMessageLiveData: MutableLiveData<String> = MutableLiveData()
    override val showSecurePaymentChallengeLiveData: MutableLiveData<String> = MutableLiveData()
    override val checkoutFinishedLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val checkoutCreatedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val currencyChangedLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val noteUpdated: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val attributesUpdated: SingleLiveEvent<Unit> = SingleLiveEvent()
    override var checkoutUpdateErrorLiveEvent: SingleLiveEvent<UserException> = SingleLiveEvent()
    override val checkoutWarningMessage: SingleLiveEvent<String> = SingleLiveEvent()

    override var ignoreNextCheckoutUpdate = false

    private fun alertIfAnyDiscountInapplicable(
        newDiscountCodes: List<String>,
        inapplicableDiscountCodes: List<String>,
        currentCheckout: Checkout?
    ) {
        if (inapplicableDiscountCodes.isNotEmpty()) {
            val newDiscountCodesNormalised = newDiscountCodes.map { it.toLowerCase(Locale.current) }
            val inapplicableDiscountCodesNormalised = inapplicableDiscountCodes.map { it.toLowerCase(Locale.current) }
            // A code the user just entered that is inapplicable did not match any cart item
            val reason = if (inapplicableDiscountCodesNormalised.any { newDiscountCodesNormalised.contains(it) }) {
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
                    CartRepository.getProducts(),
                    inapplicableDiscount
                )
            }
            throw UserException(reason)
        }
    }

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
                    CartRepository.getProducts(),
                    Discount.AutomaticDiscount(code, totalValue)
                )
            }
    }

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
