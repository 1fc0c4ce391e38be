/*
 * Forwards each received permission unchanged to the activity's notifications permission observer
 * and holds no state besides the activity.
 */
package co.belvirex.app

import co.belvirex.commonandroid.sealeds.Permission

internal class MainActivityRegisterObserversClosure1x13(
    private val mainActivity: MainActivity
) : Function1<Permission, Unit> {
    override fun invoke(permission: Permission) {
        mainActivity.askForNotificationsPermissionObserver(permission)
    }
}
