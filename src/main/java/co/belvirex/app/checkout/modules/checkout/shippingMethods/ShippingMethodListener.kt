/*
 * Callback through which shipping-method rows report the method the user picked.
 */
package co.belvirex.app.checkout.modules.checkout.shippingMethods

import co.belvirex.app.models.checkout.ShippingMethod

interface ShippingMethodListener {
    fun onShippingMethodSelected(shippingMethod: ShippingMethod)
}
