/*
 * Null-safe check: a null option counts as not subscription-only.
 */
package co.belvirex.app.utils.enums.recharge

fun RechargePurchaseOption?.isSubscriptionOnly() = this == RechargePurchaseOption.SUBSCRIPTION_ONLY
