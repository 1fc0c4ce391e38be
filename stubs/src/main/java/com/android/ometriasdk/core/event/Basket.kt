// Stand-in for the Ometria Android SDK's basket models (com.android.ometriasdk.core.event, not served here): written
// from the app's calls (co.belvirex.app.analytics.managers.OmetriaAnalyticsManager).
package com.android.ometriasdk.core.event

class OmetriaBasketItem(
    productId: String,
    sku: String?,
    quantity: Int,
    price: Float,
    variantId: String?
)

class OmetriaBasket(
    id: String?,
    totalPrice: Float,
    currency: String,
    items: List<OmetriaBasketItem>,
    link: String?
)
