/*
 * Destination address parts and shipping method names for a delivery estimate lookup; no field may
 * be null.
 */
package co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery

data class EstimatedDeliveryRequest(
    val city: String,
    val countryCode: String,
    val province: String,
    val zip: String,
    val shippingMethods: List<String>
)
