/*
 * Provider function that builds a new PDPCountdownTimerHelper on every call, so callers never
 * share one instance.
 */
package co.belvirex.app.utils.repositories.metafield

import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper

internal object MetafieldRepositoryPdpCountdownTimerHelperClosure2 : () -> PDPCountdownTimerHelper {

    override fun invoke(): PDPCountdownTimerHelper {
        return PDPCountdownTimerHelper()
    }
}
