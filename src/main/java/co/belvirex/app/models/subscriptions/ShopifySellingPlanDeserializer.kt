/*
 * Turns a selling plan JSON object into the matching subclass by reading its
 * subscriptionDiscountType string and then binding all fields to that concrete class. The result
 * is null when the input is null, the type key is missing or not a primitive, or the value is not
 * one of the three known names.
 */
package co.belvirex.app.models.subscriptions

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class ShopifySellingPlanDeserializer : JsonDeserializer<ShopifySellingPlan> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ShopifySellingPlan? {
        // A fresh Gson has no custom adapters registered, so the subclass fields are bound with
        // Gson's default rules only.
        val gson = Gson()
        var obj: ShopifySellingPlan? = null
        // asJsonObject throws if the element is present but is not a JSON object.
        val jsonObject = json?.asJsonObject

        // The primitive check keeps asString from being called on an array or object; in that case
        // dataType is null.
        val dataType = jsonObject?.get(SUBSCRIPTION_DISCOUNT_TYPE_KEY)?.takeIf { it.isJsonPrimitive }?.asString

        // Matching is exact and case-sensitive, so "percentage" falls through and the result is
        // null.
        when (dataType) {
            "PERCENTAGE" -> {
                obj = gson.fromJson(jsonObject, ShopifySellingPlan.SellingPlanPercentage::class.java)
            }

            "FIXED_PRICE" -> {
                obj = gson.fromJson(jsonObject, ShopifySellingPlan.SellingPlanFixedPrice::class.java)
            }

            "FIXED_AMOUNT_OFF" -> {
                obj = gson.fromJson(jsonObject, ShopifySellingPlan.SellingPlanFixedAmountOff::class.java)
            }
        }

        return obj
    }

    companion object {
        const val SUBSCRIPTION_DISCOUNT_TYPE_KEY = "subscriptionDiscountType"
    }
}
