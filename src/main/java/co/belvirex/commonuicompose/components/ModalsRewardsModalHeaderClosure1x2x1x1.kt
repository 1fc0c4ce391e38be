/*
 * No-argument callback that only calls the loyalty balance click handler.
 */
package co.belvirex.commonuicompose.components

internal class ModalsRewardsModalHeaderClosure1x2x1x1(
    private val onLoyaltyBalanceClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onLoyaltyBalanceClicked()
    }
}
