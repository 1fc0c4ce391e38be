/*
 * Calls the activity's referral navigation observer each time it is invoked, with no argument.
 */
package co.belvirex.app

internal class MainActivityRegisterObserversClosure1x11(
    private val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        mainActivity.referralNavigationObserver()
    }
}
