// Stand-in for the Cordial SDK's cart item model (the SDK is not served here): written from
// co.belvirex.app.utils.analytics.CordialAnalyticsManager.
package com.cordial.feature.upsertcontactcart.model

class CartItem(
    id: String,
    name: String,
    itemNumber: String,
    department: String,
    quantity: Int
) {
    var url: String? = null
    var itemPrice: Double? = null
    var images: List<String>? = null
}
