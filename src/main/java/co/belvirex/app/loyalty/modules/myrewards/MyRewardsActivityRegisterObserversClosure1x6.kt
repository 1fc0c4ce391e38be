/*
 * Forwards each String it receives to showInfoObserver on the given activity.
 */
package co.belvirex.app.loyalty.modules.myrewards

internal class MyRewardsActivityRegisterObserversClosure1x6(
    private val receiver: MyRewardsActivity
) : (String) -> Unit by receiver::showInfoObserver
