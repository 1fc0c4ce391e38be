/*
 * Singleton two-argument function that returns its String and Int arguments as a Pair, in the same
 * order.
 */
package co.belvirex.app.loyalty.utils.datasources

object BaseLoyaltyDataSourceRedeemCodeClosure2 : (String, Int) -> Pair<String, Int> {
    override fun invoke(first: String, second: Int): Pair<String, Int> {
        return first to second
    }
}
