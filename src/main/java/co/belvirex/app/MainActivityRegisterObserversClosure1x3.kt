/*
 * Forwards each HashMap of String keys to Any values unchanged to MainActivity.startOnboarding, so
 * it can serve as a Function1 callback.
 */
package co.belvirex.app

internal class MainActivityRegisterObserversClosure1x3(
    private val mainActivity: MainActivity
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(p1: HashMap<String, Any>) {
        mainActivity.startOnboarding(p1)
    }
}
