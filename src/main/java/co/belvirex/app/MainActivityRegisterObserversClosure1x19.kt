/*
 * Calls the activity's cart observer each time it is invoked and takes no input.
 */
package co.belvirex.app

internal class MainActivityRegisterObserversClosure1x19(
    private val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        mainActivity.cartObserver()
    }
}
