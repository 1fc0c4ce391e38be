/*
 * Makes a popUpTo inclusive, so the target destination itself is popped too.
 */
package co.belvirex.app

import androidx.navigation.PopUpToBuilder

internal object MainActivityClearBackstackClosure1x1: Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.apply { inclusive = true }
    }
}
