/*
 * Singleton function that creates a new plain Exception for a failed reward-code redemption.
 */
package co.belvirex.app.loyalty.utils.datasources

object BaseLoyaltyDataSourceRedeemCodeExceptionClosure2 : () -> Exception {
    override fun invoke(): Exception {
        return Exception("Error redeeming reward code")
    }
}
