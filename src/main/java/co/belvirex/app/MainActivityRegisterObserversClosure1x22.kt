/*
 * Adapts MainActivity.authenticationUrlObserver into a String callback by forwarding each value
 * unchanged.
 */
package co.belvirex.app

internal class MainActivityRegisterObserversClosure1x22(
    private val mainActivity: MainActivity
) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        mainActivity.authenticationUrlObserver(p1)
    }
}
