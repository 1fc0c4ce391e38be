// Stand-in for the Cordial SDK's contact order model (the SDK is not served here): written from
// co.belvirex.app.utils.analytics.CordialAnalyticsManager.
package com.cordial.feature.sendcontactorder.model

import com.cordial.feature.upsertcontactcart.model.CartItem

class Address(
    name: String,
    address: String,
    city: String,
    state: String,
    zipCode: String,
    countryCode: String
)

class Order(
    orderId: String,
    orderStatus: String,
    currencyCode: String,
    customerId: String,
    shippingAddress: Address,
    billingAddress: Address,
    orderItems: List<CartItem>
) {
    var tax: Double? = null
}
