/*
 * Holds one shipping option, its rate and a mutable selection flag, and formats its optional
 * delivery date through EstimatedDeliveryDateFormatter.
 */
package co.belvirex.app.models.checkout

import co.belvirex.app.utils.helpers.EstimatedDeliveryDateFormatter

data class ShippingMethod (
    val name: String,
    val estimatedDeliveryDate: String? = null,
    val shippingRate: ShippingRate,
    var isSelected: Boolean = false
) {
    /**
     * Returns null without calling the formatter when no date is set; the default argument builds
     * a new formatter on each call.
     */
    fun formattedEstimatedDeliveryDate(
        formatter: EstimatedDeliveryDateFormatter = EstimatedDeliveryDateFormatter()
    ): String? {
        return estimatedDeliveryDate?.let {
            formatter.getLocalizedEstimatedDeliveryDate(it)
        }
    }

    fun getEnglishFormattedEstimatedDeliveryDate(
        formatter: EstimatedDeliveryDateFormatter = EstimatedDeliveryDateFormatter()
    ): String? {
        return estimatedDeliveryDate?.let {
            formatter.getEnglishFormattedEstimatedDeliveryDate(it)
        }
    }
}
