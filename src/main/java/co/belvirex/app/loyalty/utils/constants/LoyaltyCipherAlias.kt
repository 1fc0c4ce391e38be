/*
 * Holds one string constant whose value is the same as its name.
 */
package co.belvirex.app.loyalty.utils.constants

object LoyaltyCipherAlias {
    const val LOYALTY_REWARD_ALIAS = "LOYALTY_REWARD_ALIAS"
}
