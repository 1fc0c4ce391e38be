// Stand-in for the Ometria Android SDK's basket models (com.android.ometriasdk.core.event, not served here): written
// from the app's calls (co.belvirex.app.analytics.managers.OmetriaAnalyticsManager).
package com.android.ometriasdk.core.event

data class OmetriaBasketItem(
    val productId: String,
    val sku: String?,
    val quantity: Int,
    val price: Float,
    val variantId: String?
)

data class OmetriaBasket(
    val id: String?,
    val totalPrice: Float,
    val currency: String,
    val items: List<OmetriaBasketItem>,
    val link: String?
)
