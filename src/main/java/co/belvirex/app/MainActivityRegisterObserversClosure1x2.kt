/*
 * Passes each received throwable to the activity's no-internet toast observer without inspecting
 * it.
 */
package co.belvirex.app

internal class MainActivityRegisterObserversClosure1x2(
    private val mainActivity: MainActivity
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        mainActivity.noInternetToastObserver(throwable)
    }
}
