/*
 * Pairs each combined Shopify and recharge discount kind with its raw string value.
 */
package co.belvirex.commondomain.enums.rewardtypes

enum class ShopifyAndRechargeRewardType(val rawValue: String) {
    SHOPIFY_RECHARGE_PERCENTAGE("shopify_recharge_percentage"),
    SHOPIFY_RECHARGE_FIXED_AMOUNT("shopify_recharge_fixed_amount");

    companion object {
        private val map = entries.associateBy(ShopifyAndRechargeRewardType::rawValue)
        /**
         * Returns null for any unmatched string.
         */
        fun fromRawValue(rawValue: String) = map[rawValue]
    }
}
