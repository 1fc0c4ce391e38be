/*
 * Pairs each recharge discount kind with a raw string for lookup.
 */
package co.belvirex.commondomain.enums.rewardtypes

enum class RechargeRewardType(val rawValue: String) {
    RECHARGE_DISCOUNT_FIXED_AMOUNT("recharge_discount_fixed_amount"),
    RECHARGE_DISCOUNT_PERCENTAGE("recharge_discount_percentage");

    companion object {
        private val map = entries.associateBy(RechargeRewardType::rawValue)
        /**
         * Exact, case-sensitive match; unknown strings give null.
         */
        fun fromRawValue(rawValue: String) = map[rawValue]
    }
}
