package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.giftcard.GiftCardRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.commerce.BelvirexAddress

object CheckoutRepository : CheckoutRepositoryInterface {

    @Throws(UserException::class)
    override suspend fun applyGiftCard(
        giftCardNumber: String?,
        giftCardPin: String?,
        giftCardRepository: GiftCardRepository
    ) {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        try {
            var giftCardNumberToUse = giftCardNumber
            giftCardRepository.processGiftCard(giftCardNumber, giftCardPin)?.let { processedGiftCardNumber ->
                giftCardNumberToUse = processedGiftCardNumber
            }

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

    override suspend fun updateCheckoutForCustomer(address: BelvirexAddress?): Checkout {
        return if (NewCustomerAccountHelper.instance.shouldUseNewCustomerTokens()) {
            updateNewCustomer(address)
        } else if (address != null) {
            updateLegacyCustomer(address) ?: checkout()
        } else {
            checkout()
        }
    }

    private suspend fun updateNewCustomer(address: BelvirexAddress?): Checkout {
        checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)

        val billingEqualsShipping = isBillingEqualsShipping()

        return try {
            checkout().run {
                checkoutLoadingLiveData.postValue(CheckoutLoadingState.Loading)
                checkoutDataSource.updateCheckoutForCustomer(
                    checkout = this,
                    belvirexAddress = address,
                    token = UserRepository.getBelvirexCustomer()?.userTokens?.storefrontSessionToken?.accessToken,
                    belvirexUser = UserRepository.getBelvirexCustomer()
                ).apply {
                    setCheckout(this)
                    AnalyticsHelper.newInstance().logAddedShippingInfo(shippingCheckoutAddress.address)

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

}
