/*
 * Three Shopify discount kinds, each keyed by a raw string.
 */
package co.belvirex.commondomain.enums.rewardtypes

enum class ShopifyRewardType(val rawValue: String) {
    PERCENTAGE("percentage"),
    FIXED_AMOUNT("fixed_amount"),
    FIXED("fixed");

    companion object {
        private val map = entries.associateBy(ShopifyRewardType::rawValue)
        /**
         * Exact lookup; unknown values yield null.
         */
        fun fromRawValue(rawValue: String) = map[rawValue]
    }
}
