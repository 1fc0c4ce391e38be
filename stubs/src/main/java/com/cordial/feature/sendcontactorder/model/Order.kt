// Stand-in for the Cordial SDK's contact order model (the SDK is not served here): written from
// co.belvirex.app.utils.analytics.CordialAnalyticsManager.
package com.cordial.feature.sendcontactorder.model

import com.cordial.feature.upsertcontactcart.model.CartItem

data class Address(
    val name: String,
    val address: String,
    val city: String,
    val state: String,
    val zipCode: String,
    val countryCode: String
)

data class Order(
    val orderId: String,
    val orderStatus: String,
    val currencyCode: String,
    val customerId: String,
    val shippingAddress: Address,
    val billingAddress: Address,
    val orderItems: List<CartItem>
) {
    var tax: Double? = null
}
