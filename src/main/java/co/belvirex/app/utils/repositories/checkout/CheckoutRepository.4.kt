package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.commerce.BelvirexAddress

object CheckoutRepository : CheckoutRepositoryInterface {

    lateinit var checkoutDataSource: CheckoutDataSourceInterface

    /**
     * Updates the checkout with the user's address information
     */
    private suspend fun updateLegacyCustomer(address: BelvirexAddress): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        val updateBillingWithShipping = isBillingEqualsShipping()

        try {
            val oldCheckout = checkout()
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
            val newCheckout = checkoutDataSource.updateCheckoutForCustomer(
                oldCheckout = oldCheckout,
                address = address,
                accessToken = UserRepository.belvirexCustomer?.userTokens?.customerAccessToken,
                belvirexCustomer = UserRepository.belvirexCustomer
            ).also {
                setCheckout(it)
            }

            AnalyticsHelper.newInstance().logAddedShippingInfo(newCheckout.shippingCheckoutAddress.address)

            if (updateBillingWithShipping) updateBillingAddress(address)

            return newCheckout
        } catch (e: Exception) {
            checkoutLoadingLiveData.postValue(CheckoutLoadingState.Failed)
            throw e
        }
    }

    override suspend fun updateEmail(email: String): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        try {
            val newCheckout = checkoutDataSource.updateCheckout(
                existingCheckoutId = checkout().id,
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

    override suspend fun updateCheckoutNote(note: String): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        try {
            val newCheckout = checkoutDataSource.updateCheckoutNote(
                oldCheckout = checkout(),
                note = note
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

    override suspend fun fetchCheckout(): Checkout {
        return fetchCheckout(checkout().id)
    }

}
