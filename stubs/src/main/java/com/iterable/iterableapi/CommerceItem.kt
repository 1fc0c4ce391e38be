// Stand-in for the Iterable Android SDK's CommerceItem (not served here): written from the app's call
// (co.belvirex.app.analytics.managers.IterableAnalyticsManager, ten arguments by position).
package com.iterable.iterableapi

import org.json.JSONObject

data class CommerceItem(
    val id: String,
    val name: String,
    val price: Double,
    val quantity: Int,
    val sku: String?,
    val description: String?,
    val url: String?,
    val imageUrl: String?,
    val categories: Array<String>?,
    val dataFields: JSONObject?
)
