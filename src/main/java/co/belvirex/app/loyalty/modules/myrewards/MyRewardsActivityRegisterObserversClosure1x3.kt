/*
 * Forwards each Int it receives to showErrorObserver on the given activity.
 */
package co.belvirex.app.loyalty.modules.myrewards

internal class MyRewardsActivityRegisterObserversClosure1x3(
    private val receiver: MyRewardsActivity
) : (Int) -> Unit by receiver::showErrorObserver
