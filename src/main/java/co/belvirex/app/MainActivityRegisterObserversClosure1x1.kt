/*
 * Forwards each received intent to the activity's main-screen intent extras observer and adds no
 * logic of its own.
 */
package co.belvirex.app

import android.content.Intent

internal class MainActivityRegisterObserversClosure1x1(
    private val mainActivity: MainActivity
): Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        mainActivity.setMainScreenIntentExtrasObserver(intent)
    }
}
