/*
 * Hands each abandoned-dialog data object straight to the activity's abandoned observer, with
 * nothing checked or changed along the way.
 */
package co.belvirex.app

import co.belvirex.app.utils.pokos.AbandonedDialogData

internal class MainActivityRegisterObserversClosure1x17(
    private val mainActivity: MainActivity
) : Function1<AbandonedDialogData, Unit> {
    override fun invoke(data: AbandonedDialogData) {
        mainActivity.abandonedObserver(data)
    }
}
