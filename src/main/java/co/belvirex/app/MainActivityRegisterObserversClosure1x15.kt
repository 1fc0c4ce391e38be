/*
 * Forwards the whole array of permissions, as received and in the same order, to the activity's
 * location permissions observer.
 */
package co.belvirex.app

import co.belvirex.commonandroid.sealeds.Permission

internal class MainActivityRegisterObserversClosure1x15(
    private val mainActivity: MainActivity
) : Function1<Array<Permission>, Unit> {
    override fun invoke(permission: Array<Permission>) {
        mainActivity.askForLocationPermissionsObserver(permission)
    }
}
