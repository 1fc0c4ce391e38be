/*
 * Loads the shipping methods shown at checkout and records the one the user picks.
 * getShippingMethods takes one of two paths: with order tracking enabled and a shipping address on
 * the checkout, it asks the checkout repository for estimated delivery dates; otherwise, or when
 * that call throws, it maps the repository's cached shipping rates. Both paths publish through
 * shippingMethodsLiveData, which onShippingMethodSelected later reads and re-posts after toggling
 * selection flags, so the flags change only once a list has been loaded. Loading is shown on entry
 * and hidden when each path finishes.
 */
package co.belvirex.app.checkout.modules.checkout.shippingMethods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.checkout.R
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.orderTracking.OrderTrackingRepository
import co.belvirex.app.utils.repositories.orderTracking.OrderTrackingRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.launch

class ShippingMethodsViewModel(
    private val logger: LogHelperInterface = LogHelper,
    private val orderTrackingRepository: OrderTrackingRepositoryInterface = OrderTrackingRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
) : BaseViewModel() {

    /**
     * Carries a string resource id for the message to show when updating the shipping rate fails.
     */
    val errorLiveEvent = SingleLiveEvent<Int>()

    val shippingMethodsLiveData = MutableLiveData<List<ShippingMethod>>()

    suspend fun onShippingMethodSelected(shippingMethod: ShippingMethod) {
        showLoading()
        try {
            val shippingRate = shippingMethod.shippingRate
            checkoutRepository.updateShippingRate(shippingRate)
            // Runs only after the repository accepted the new rate, so a failed update leaves the
            // displayed selection unchanged.
            deselectPreviousShippingMethod(shippingMethod)
        } catch (error: Exception) {
            logger.logError(with(LogHelper) { this@ShippingMethodsViewModel.TAG }, "Error updating shipping rate", error)
            errorLiveEvent.postValue(R.string.something_went_wrong_try_again_later)
        } finally {
            hideLoading()
        }
    }

    fun getShippingMethods() {
        showLoading()

        val selectedShippingAddress = checkoutRepository.checkout?.shippingAddress
        if (orderTrackingRepository.isEnabled() && selectedShippingAddress != null)
            getEstimatedDelivery()
        else
            convertShippingRates()
    }

    private fun convertShippingRates() {
        // With no cached rates nothing is posted, but loading is still hidden below.
        checkoutRepository.shippingRatesLiveData.value?.let {
            val shippingMethods: List<ShippingMethod> = it.map { shippingRate ->
                checkoutRepository.mapShippingRateToShippingMethod(shippingRate)
            }
            shippingMethodsLiveData.postValue(shippingMethods)
        }
        hideLoading()
    }

    private fun getEstimatedDelivery() {
        viewModelScope.launch {
            try {
                val shippingMethods = checkoutRepository.getEstimatedDeliveryDates()
                shippingMethodsLiveData.postValue(shippingMethods)
                hideLoading()
            } catch (error: Exception) {
                // Any failure of the estimate request falls back to the cached rates instead of
                // surfacing an error.
                convertShippingRates()
                hideLoading()
            }
        }
    }

    private fun deselectPreviousShippingMethod(newShippingMethod: ShippingMethod) {
        val shippingMethods = shippingMethodsLiveData.value.orEmpty()
        // Excluding the new method means reselecting the current choice keeps it selected; for
        // example, with A selected and B tapped, A becomes false and B true.
        val selectedShippingMethod: ShippingMethod? = shippingMethods.find { it.isSelected && it != newShippingMethod }
        val newSelectedShippingMethod = shippingMethods.find { it == newShippingMethod }
        selectedShippingMethod?.isSelected = false
        newSelectedShippingMethod?.isSelected = true
        // The same list instance, mutated in place, is posted again so observers redraw the flags.
        shippingMethodsLiveData.postValue(shippingMethods)
    }

}
