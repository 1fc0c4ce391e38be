/*
 * Function1 adapter that hands a nullable pair of menu entry and account-create source to
 * MainActivity.menuEntryClickedObserver; a null pair is passed on as is, not filtered out here.
 */
package co.belvirex.app

import co.belvirex.app.models.app.MenuEntry
import com.belvirex.tracker.events.AccountCreateSource

internal class MainActivityRegisterObserversClosure1x4(
    private val mainActivity: MainActivity
) : Function1<Pair<MenuEntry, AccountCreateSource>?, Unit> {

    override fun invoke(p1: Pair<MenuEntry, AccountCreateSource>?) {
        mainActivity.menuEntryClickedObserver(p1)
    }
}
