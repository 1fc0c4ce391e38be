/*
 * Converts SubscriptionProduct values to and from JSON for Gson, covering the Shopify subscription
 * and legacy Recharge kinds. Writing goes by the object's runtime class. Reading picks the class
 * by whether the selected-plan key is present, then binds fields with a nested Gson.
 */
package co.belvirex.app.models.subscriptions

import co.belvirex.app.models.recharge.LegacyRechargeProduct
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SubscriptionProductSerializer : JsonSerializer<SubscriptionProduct>,
    JsonDeserializer<SubscriptionProduct> {

    override fun serialize(
        src: SubscriptionProduct?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A plain Gson with no adapters writes the object field by field from its runtime class,
        // and the text is parsed back into a JsonElement for the caller.
        val gson = Gson()
        return when (src) {
            is LegacyRechargeProduct -> {
                JsonParser.parseString(gson.toJson(src))
            }
            is ShopifySubscriptionProduct -> {
                JsonParser.parseString(gson.toJson(src))
            }
            else -> {
                // A null source or any other subtype yields a null element.
                null
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SubscriptionProduct {
        // Only nested ShopifySellingPlan values get a custom deserializer; the products themselves
        // bind field by field.
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(
                ShopifySellingPlan::class.java,
                ShopifySellingPlanDeserializer()
            )
            .create()
        // Throws if the element is not a JSON object.
        val jsonObject = json?.asJsonObject
        val subscriptionProduct: SubscriptionProduct
        // Shopify subscriptions carry a selected plan; anything else is treated as a legacy Recharge product
        if (jsonObject?.get(SELECTED_SHOPIFY_SUBSCRIPTION) != null) {
            subscriptionProduct =
                gson.fromJson(jsonObject, ShopifySubscriptionProduct::class.java)
        } else {
            subscriptionProduct =
                gson.fromJson(jsonObject, LegacyRechargeProduct::class.java)
        }
        return subscriptionProduct
    }

    companion object {
        const val SELECTED_SHOPIFY_SUBSCRIPTION = "selectedShopifySubscription"
    }

}
