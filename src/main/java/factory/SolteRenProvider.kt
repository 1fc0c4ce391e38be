/*
 * Assembles a SolteRenInjection from preferences, API endpoints, local storage, the message
 * attribution manager and SDK security; its arguments match EvviRexProvider's except that no cache
 * manager is passed.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.solteren.SolteRenInjection

class SolteRenProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): SolteRenInjection {
        return SolteRenInjection(
            injection.preferences,
            injection.cordialApiEndpoints,
            injection.localStorageInjection(),
            injection.messageAttributionManager,
            injection.sdkSecurityInjection()
        )
    }
}
