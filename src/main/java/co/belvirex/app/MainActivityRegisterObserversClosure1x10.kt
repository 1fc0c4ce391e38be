/*
 * Passes each received message string on to the activity's push engagement prompt observer.
 */
package co.belvirex.app

internal class MainActivityRegisterObserversClosure1x10(
    private val mainActivity: MainActivity
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        mainActivity.showPushEngagementPromptObserver(message)
    }
}
