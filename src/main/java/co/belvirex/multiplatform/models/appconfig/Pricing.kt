/*
 * Holds app-config pricing settings, reading hideDiscountPercent from the JSON key
 * hideComparePriceThreshold; missing fields decode as null.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Pricing(
    @SerialName("hideComparePriceThreshold")
    val hideDiscountPercent: Double? = null,
    val labels: Labels? = null
)
