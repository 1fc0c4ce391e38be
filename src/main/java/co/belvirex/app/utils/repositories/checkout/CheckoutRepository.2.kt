package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.extensions.kotlin.orFalse
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.catch

object CheckoutRepository : CheckoutRepositoryInterface {

    lateinit var checkoutDataSource: CheckoutDataSourceInterface

    suspend fun createCheckout(queueToken: String? = null): Checkout {
        try {
            val prefs = PreferencesHelper.getInstance()
            val productSet = CartRepository.products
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
                MultiCurrencyRepository.currentSelectedCountry,
                queueToken,
                noteAttributes,
                prefs.cartNote,
                UserRepository.belvirexCustomer
            )
            setCheckout(createdCheckout)

            checkoutCreatedEvent.postCall()
            return createdCheckout
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    private fun partitionDiscountsByApplicable(discounts: List<Discount>): Pair<List<Discount.CodeDiscount>, List<Discount.CodeDiscount>> {
        val codeDiscounts = discounts.filterIsInstance<Discount.CodeDiscount>()
        return codeDiscounts.partition { it.applicable == true }
    }

    override suspend fun applyDiscount(discountCodes: List<String>) {
        /* Filter out codes that are already applied to the checkout. */
        val codesToApply = discountCodes.filter { !checkout?.hasDiscountCode(it).orFalse() }

        if (codesToApply.isEmpty()) return

        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        val oldCheckout = checkout()
        val discountErrors = mutableListOf<Discount.CodeDiscount>()
        val discountThresholdMetError = AtomicReference<Throwable?>()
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

        checkout.get()?.let { latestCheckout ->
            setCheckout(latestCheckout)
            this.checkout?.let { checkIfDiscountsApplied(it, codesToApply) }
        }

        discountThresholdMetError.get()?.let { error ->
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw error
        }
    }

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
}
