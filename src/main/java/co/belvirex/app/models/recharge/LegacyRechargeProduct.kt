/*
 * Turns a loosely typed map of product data into a LegacyRechargeProduct and expands it into one
 * subscription choice per interval for a cart item. deserialize reads the top-level id, discount
 * and image, then pulls the known keys out of the nested subscription_defaults map and keeps
 * whatever keys remain as key-value pairs. getSubscriptionIntervalsList then combines the interval
 * unit, frequency options and discount stored by that step with the cart item's prices.
 */
package co.belvirex.app.models.recharge

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.pokos.SubscriptionOption

import com.google.gson.Gson

data class LegacyRechargeProduct(
        override val id: String? = null,
        override var purchaseOption: RechargePurchaseOption? = null,
        override val image: RechargeImage? = null,
        override val discountAmount: Double? = null,
        override val selectedPurchaseType: PurchaseType? = null,
        val orderIntervalUnit: RechargeOrderIntervalUnit? = null,
        val selectedIntervalFrequency: Int? = null,
        val intervalFrequencyOptions: List<Int> = listOf(),
        val chargeIntervalFrequency: Int? = null,
        val orderIntervalFrequency: Int? = null,
        val subscriptionDefaults: List<Pair<String, Any?>>? = null
) : SubscriptionProduct(id, purchaseOption, image, discountAmount, selectedPurchaseType) {
    /**
     * Returns one option per entry in intervalFrequencyOptions, in list order, and only
     * orderInterval differs between them. For example, [15, 30] gives two options with intervals
     * 15 and 30, and an empty list gives an empty result.
     */
    override fun getSubscriptionIntervalsList(item: CartItem): List<SubscriptionOption> {

        val subscriptionIntervalsList = arrayListOf<SubscriptionOption>()

        intervalFrequencyOptions.forEach {

            val subscriptionOptionItem = SubscriptionOption(
                    purchaseType = PurchaseType.SUBSCRIPTION,
                    price = item.price.asCurrency(),
                    discountedPrice = item.rechargePrice?.asCurrency(),
                    orderIntervalUnit = orderIntervalUnit,
                    orderInterval = it,
                    discountAmount = discountAmount
            )

            subscriptionIntervalsList.add(subscriptionOptionItem)
        }

        return subscriptionIntervalsList
    }

    companion object {

        /**
         * ORIGINAL is looked up inside the images map, and the last six keys are looked up inside
         * subscription_defaults.
         */
        private const val SHOPIFY_PRODUCT_ID = "shopify_product_id"
        private const val IMAGES = "images"
        private const val ORIGINAL = "original"
        private const val DISCOUNT_AMOUNT = "discount_amount"
        private const val SUBSCRIPTION_DEFAULTS = "subscription_defaults"
        private const val ORDER_INTERVAL_UNIT = "order_interval_unit"
        private const val STOREFRONT_PURCHASE_OPTIONS = "storefront_purchase_options"
        private const val ORDER_INTERVAL_FREQUENCY_OPTIONS = "order_interval_frequency_options"
        private const val ORDER_INTERVAL_FREQUENCY = "order_interval_frequency"
        private const val CHARGE_INTERVAL_FREQUENCY = "charge_interval_frequency"
        private const val ORDER_DAY_OF_MONTH = "order_day_of_month"

        fun deserialize(hashMap: Map<String, Any?>): LegacyRechargeProduct {

            // A Long or Int id is accepted; any other or missing value becomes the text "null",
            // because toString is called on a null result.
            val id = hashMap[SHOPIFY_PRODUCT_ID].let {
                ((it as? Long) ?: (it as? Int)).toString()
            }

            // A Double is kept and an Int is widened, so 10 becomes 10.0; other types and a
            // missing key give null.
            val discountAmount = hashMap[DISCOUNT_AMOUNT]?.let {
                (it as? Double) ?: (it as? Int)?.toDouble()
            }

            val imageMap = hashMap[IMAGES] as? HashMap<String, Any?>
            val originalImage = imageMap?.get(ORIGINAL) as String?

            val image = RechargeImage(originalImage)

            var orderIntervalUnit: RechargeOrderIntervalUnit? = null
            var orderIntervalFrequency: Int? = null
            var chargeIntervalFrequency: Int? = null
            var storefrontPurchaseOption: RechargePurchaseOption? = null
            var intervalListOptions: List<Int> = listOf()
            var subscriptionDefaultsFiltered: List<Pair<String, Any?>>? = null

            (hashMap[SUBSCRIPTION_DEFAULTS] as? MutableMap<String, Any?>)?.let {

                orderIntervalUnit = (it[ORDER_INTERVAL_UNIT] as? String)?.let { orderIntervalUnitState ->
                    Gson().fromJson(orderIntervalUnitState, RechargeOrderIntervalUnit::class.java)
                }

                it.remove(ORDER_INTERVAL_UNIT)

                storefrontPurchaseOption = (it[STOREFRONT_PURCHASE_OPTIONS] as? String)?.let { storefrontPurchaseOptionState ->
                    Gson().fromJson(storefrontPurchaseOptionState, RechargePurchaseOption::class.java)
                }

                it.remove(STOREFRONT_PURCHASE_OPTIONS)

                // Items must be numeric strings: ["15", "30"] becomes [15, 30], while a non-string
                // item or non-numeric text throws.
                intervalListOptions = (it[ORDER_INTERVAL_FREQUENCY_OPTIONS] as? ArrayList<*>)?.toList()?.map { listItem ->
                    (listItem as String).toInt()
                } ?: listOf()

                it.remove(ORDER_INTERVAL_FREQUENCY_OPTIONS)

                // Only an Int is taken; any other numeric type leaves this null, though the key is
                // still removed.
                orderIntervalFrequency = (it[ORDER_INTERVAL_FREQUENCY] as? Int)

                it.remove(ORDER_INTERVAL_FREQUENCY)

                chargeIntervalFrequency = (it[CHARGE_INTERVAL_FREQUENCY] as? Int)

                it.remove(CHARGE_INTERVAL_FREQUENCY)

                (it[ORDER_DAY_OF_MONTH] as? Int)?.let { orderDayOfMonth ->
                    if (orderDayOfMonth !in 1..31) {
                        //replace invalid order_day_of_month with null
                        it[ORDER_DAY_OF_MONTH] = null
                    }
                }

                // Convert to list of key, value pairs
                subscriptionDefaultsFiltered = it.toList()
            }

            // selectedPurchaseType and selectedIntervalFrequency keep their null defaults here.
            // subscriptionDefaults is null when subscription_defaults is absent or not a map.
            return LegacyRechargeProduct(
                    id = id,
                    image = image,
                    discountAmount = discountAmount,
                    purchaseOption = storefrontPurchaseOption,
                    orderIntervalUnit = orderIntervalUnit,
                    intervalFrequencyOptions = intervalListOptions,
                    orderIntervalFrequency = orderIntervalFrequency,
                    chargeIntervalFrequency = chargeIntervalFrequency,
                    subscriptionDefaults = subscriptionDefaultsFiltered

            )
        }
    }
}
