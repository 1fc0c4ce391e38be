/*
 * Sends cart updates to Iterable. trackEvent ignores every event except CART_UPDATED, and
 * cartUpdated turns the "Cart items" parameter into CommerceItem objects and passes them to
 * updateCart. The client comes through a Dagger Lazy.
 */
package co.belvirex.app.analytics.managers

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.getAs
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.iterable.iterableapi.CommerceItem
import com.iterable.iterableapi.IterableApi
import dagger.Lazy
import org.json.JSONObject
import javax.inject.Inject

class IterableAnalyticsManager @Inject constructor(
    private val iterableApi: Lazy<IterableApi>,
) : AnalyticsManagerInterface {

    /**
     * Each read calls the Lazy's get, so the first trackEvent call is what obtains the injected
     * IterableApi.
     */
    private val enabled: Boolean
        get() = iterableApi.get() != null

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        if(enabled.not()) return

        when(event) {
            AnalyticsEvents.CART_UPDATED -> cartUpdated(parameters)
            else -> Unit
        }
    }

    private fun cartUpdated(parameters: Map<String, Any>) {
        // The cast is unchecked. A missing id or product name becomes an empty string, and a null
        // price or count goes through orZero.
        val items = (parameters.getAs("Cart items") as List<CartItemAnalyticsModel>?)?.map {model ->
            CommerceItem(
                model.id.orEmpty(),
                model.productName.orEmpty(),
                model.price?.toDouble().orZero(),
                model.count.orZero(),
                model.sku,
                null,
                model.url,
                model.imageUrl,
                null,
                {
                    // Later maps win on duplicate keys: mutableAttributes {size: M} with
                    // attributes {size: L} gives {size: L}.
                    val parameters = emptyMap<String, Any>() +
                            (model.mutableAttributes ?: emptyMap()) +
                            (model.attributes ?: emptyMap())
                    // An empty merge yields null rather than an empty JSONObject.
                    if(parameters.isEmpty()) null
                    else JSONObject(parameters)
                }(),
            )
        }

        // If "Cart items" is absent, an empty list is still sent.
        iterableApi.get()?.updateCart(items ?: emptyList())
    }

}
