/*
 * Forwards each received app update value unchanged to the activity's in-app update observer and
 * keeps no reference to it.
 */
package co.belvirex.app

import co.belvirex.app.models.startuprepository.GoogleAppUpdate

internal class MainActivityRegisterObserversClosure1x21(
    private val mainActivity: MainActivity
) : Function1<GoogleAppUpdate, Unit> {
    override fun invoke(update: GoogleAppUpdate) {
        mainActivity.showInAppUpdateObserver(update)
    }
}
