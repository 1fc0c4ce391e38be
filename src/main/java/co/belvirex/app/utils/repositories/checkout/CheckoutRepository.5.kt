package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.cart.ShopifyCartDataSource
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.orderTracking.OrderTrackingRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.utilities.helpers.AndroidUriProvider

import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer.Companion.appendQueryParameters

object CheckoutRepository : CheckoutRepositoryInterface {

    lateinit var checkoutDataSource: CheckoutDataSourceInterface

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

        return checkout.shippingRates.map { shippingRate ->
            mapShippingRateToShippingMethod(
                shippingRate = shippingRate,
                estimatedDelivery = estimatedDeliveryDatesByMethod[shippingRate.title]?.estimatedDeliveryDate
            )
        }
    }

    private fun getAvailableShippingRateTitles(checkout: Checkout) = checkout.shippingRates.mapNotNull { it.title }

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

    override fun mapShippingRateToShippingMethod(shippingRate: ShippingRate, estimatedDelivery: String?): ShippingMethod {
        return ShippingMethod(
            shippingMethodName = shippingRate.title.orEmpty(),
            estimatedDeliveryDate = estimatedDelivery,
            shippingRate = shippingRate,
            isSelected = checkout?.shippingLine == shippingRate
        )
    }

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
            } else if (NewCustomerAccountHelper.getInstance().enabledAndLoggedInViaNewCustomerAccounts()) {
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
}
