/*
 * Maps the checkout error codes carried by a discount-code exception and a gift-card exception
 * onto one loyalty error type. narrowDownErrors converts both exceptions through
 * fromCheckoutErrorCode. It then tests the resulting pair against the is* predicates in a fixed
 * priority order. shouldDeleteReward tells whether a type belongs to deleteRewardErrorTypes.
 */
package co.belvirex.app.loyalty.utils.enums

import co.belvirex.app.utils.pokos.UserException

/**
 * Each constant carries the string resource id of its user-facing message.
 */
internal enum class LoyaltyDiscountErrorType(val errorMessageRes: Int) {
    REWARD_CODE_INVALID(co.belvirex.app.resources.R.string.error_invalid_reward_code),
    BALANCE_DEPLETED(co.belvirex.app.resources.R.string.error_loyalty_not_enough_balance_for_discount),
    REWARD_EXPIRED(co.belvirex.app.resources.R.string.error_loyalty_discount_expired),
    REWARD_ALREADY_REDEEMED(co.belvirex.app.resources.R.string.error_message_applied_loyalty_discount),
    UNABLE_TO_APPLY(co.belvirex.app.resources.R.string.error_message_invalid_loyalty_discount),
    GIFT_CARD_UNUSABLE(co.belvirex.app.resources.R.string.error_message_gift_card_unusable),
    REWARD_DISABLED(co.belvirex.app.resources.R.string.error_loyalty_reward_disabled);

    companion object {
        /**
         * GIFT_CARD_UNUSABLE and REWARD_DISABLED are left out of this list, so shouldDeleteReward
         * returns false for those two types.
         */
        private val deleteRewardErrorTypes = listOf(
            REWARD_CODE_INVALID,
            BALANCE_DEPLETED,
            REWARD_EXPIRED,
            REWARD_ALREADY_REDEEMED,
            UNABLE_TO_APPLY
        )

        /**
         * Returns null when neither code maps to a type. This includes the case where both
         * arguments are null or are not UserException, because those fall back to an empty code
         * that fromCheckoutErrorCode maps to null.
         */
        fun narrowDownErrors(discountCodeException: Throwable?, giftCardErrorException: Throwable?): LoyaltyDiscountErrorType? {
            val discountCodeError = fromCheckoutErrorCode((discountCodeException as? UserException)?.checkoutErrorCode ?: "")
            val giftCardError = fromCheckoutErrorCode((giftCardErrorException as? UserException)?.checkoutErrorCode ?: "")

            // The order of the branches sets precedence. With DISCOUNT_EXPIRED on the discount
            // side and GIFT_CARD_DEPLETED on the gift-card side, both the balance and expiry
            // checks match, and BALANCE_DEPLETED wins because it is checked first.
            return when {
                isRewardCodeInvalid(discountCodeError, giftCardError) -> REWARD_CODE_INVALID
                isBalanceDepleted(discountCodeError, giftCardError) -> BALANCE_DEPLETED
                isRewardExpired(discountCodeError, giftCardError) -> REWARD_EXPIRED
                isRewardAlreadyRedeemed(discountCodeError, giftCardError) -> REWARD_ALREADY_REDEEMED
                isUnableToApply(discountCodeError, giftCardError) -> UNABLE_TO_APPLY
                isGiftCardUnusable(discountCodeError, giftCardError) -> GIFT_CARD_UNUSABLE
                isRewardDisabled(discountCodeError, giftCardError) -> REWARD_DISABLED
                else -> null
            }
        }

        fun shouldDeleteReward(errorType: LoyaltyDiscountErrorType): Boolean {
            return deleteRewardErrorTypes.contains(errorType)
        }

        /**
         * Several codes collapse onto one type, and any unlisted code, including the empty
         * fallback, gives null.
         */
        private fun fromCheckoutErrorCode(checkoutErrorCode: String): LoyaltyDiscountErrorType? {
            return when(checkoutErrorCode) {
                "DISCOUNT_NOT_FOUND" -> REWARD_CODE_INVALID

                // Gift card and discount codes.
                "GIFT_CARD_CODE_INVALID" -> REWARD_CODE_INVALID
                "GIFT_CARD_DISABLED", "DISCOUNT_DISABLED" -> REWARD_DISABLED
                "GIFT_CARD_UNUSABLE" -> GIFT_CARD_UNUSABLE
                "GIFT_CARD_EXPIRED", "DISCOUNT_EXPIRED" -> REWARD_EXPIRED
                "GIFT_CARD_DEPLETED" -> BALANCE_DEPLETED
                "GIFT_CARD_NOT_FOUND" -> REWARD_CODE_INVALID

                // Coupon Code.
                "CUSTOMER_ALREADY_USED_ONCE_PER_CUSTOMER_DISCOUNT_NOTICE" -> REWARD_ALREADY_REDEEMED
                "UNABLE_TO_APPLY" -> UNABLE_TO_APPLY
                else -> null
            }
        }

        /**
         * Unlike the other checks, this one needs every argument to match. So DISCOUNT_NOT_FOUND
         * with a null gift-card error is not REWARD_CODE_INVALID, no later check matches that pair
         * either, and narrowDownErrors returns null.
         */
        private fun isRewardCodeInvalid(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.all { it == REWARD_CODE_INVALID }
        }

        private fun isBalanceDepleted(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == BALANCE_DEPLETED }
        }

        private fun isRewardExpired(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == REWARD_EXPIRED }
        }

        private fun isRewardAlreadyRedeemed(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == REWARD_ALREADY_REDEEMED }
        }

        private fun isUnableToApply(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == UNABLE_TO_APPLY }
        }

        private fun isGiftCardUnusable(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == GIFT_CARD_UNUSABLE }
        }

        private fun isRewardDisabled(vararg errorTypes: LoyaltyDiscountErrorType?): Boolean {
            return errorTypes.any { it == REWARD_DISABLED }
        }
    }
}
