// Stand-in for the Iterable Android SDK's CommerceItem (not served here): written from the app's call
// (co.belvirex.app.analytics.managers.IterableAnalyticsManager, ten arguments by position).
package com.iterable.iterableapi

import org.json.JSONObject

class CommerceItem(
    id: String,
    name: String,
    price: Double,
    quantity: Int,
    sku: String?,
    description: String?,
    url: String?,
    imageUrl: String?,
    categories: Array<String>?,
    dataFields: JSONObject?
)
