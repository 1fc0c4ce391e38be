/*
 * Calls the activity's permanently-denied notifications observer on each invocation, with no
 * argument.
 */
package co.belvirex.app

internal class MainActivityRegisterObserversClosure1x20(
    private val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        mainActivity.showNotificationsPermanentlyDeniedObserver()
    }
}
