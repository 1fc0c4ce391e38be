/*
 * Forwards each Boolean it receives to showInfoButtonObserver on the given activity.
 */
package co.belvirex.app.loyalty.modules.myrewards

internal class MyRewardsActivityRegisterObserversClosure1x5(
    private val receiver: MyRewardsActivity
) : (Boolean) -> Unit by receiver::showInfoButtonObserver
