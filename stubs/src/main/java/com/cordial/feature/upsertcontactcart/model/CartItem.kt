// Stand-in for the Cordial SDK's cart item model (the SDK is not served here): written from
// co.belvirex.app.utils.analytics.CordialAnalyticsManager.
package com.cordial.feature.upsertcontactcart.model

data class CartItem(
    val id: String,
    val name: String,
    val itemNumber: String,
    val department: String,
    val quantity: Int
) {
    var url: String? = null
    var itemPrice: Double? = null
    var images: List<String>? = null
}
