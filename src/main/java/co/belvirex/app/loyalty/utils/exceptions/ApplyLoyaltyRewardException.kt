/*
 * Exception that carries only a string resource id for its message.
 */
package co.belvirex.app.loyalty.utils.exceptions

internal class ApplyLoyaltyRewardException(val errorMessageRes: Int) : Exception()
