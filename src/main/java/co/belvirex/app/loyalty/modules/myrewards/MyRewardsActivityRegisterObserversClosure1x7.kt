/*
 * Passes each LoyaltyBalanceData value to loyaltyBalanceDataObserver on the activity bound when
 * this object is built.
 */
package co.belvirex.app.loyalty.modules.myrewards

import co.belvirex.app.loyalty.utils.pokos.LoyaltyBalanceData

internal class MyRewardsActivityRegisterObserversClosure1x7(
    private val receiver: MyRewardsActivity
) : (LoyaltyBalanceData) -> Unit by receiver::loyaltyBalanceDataObserver
