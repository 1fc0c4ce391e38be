/*
 * Forwards each Int it receives to MainActivity.productsCountObserver as a plain one-argument
 * callback.
 */
package co.belvirex.app

internal class MainActivityRegisterObserversClosure1x5(
    private val mainActivity: MainActivity
) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        mainActivity.productsCountObserver(p1)
    }
}
