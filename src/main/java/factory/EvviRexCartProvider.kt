/*
 * Builds an EvviRexCartInjection from the CordialInjection container's preferences and API
 * endpoints, plus the local-storage and SDK-security injections the container's accessor methods
 * return when invoke runs.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.upsertcontactcart.EvviRexCartInjection

class EvviRexCartProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): EvviRexCartInjection {
        return EvviRexCartInjection(
            injection.preferences,
            injection.cordialApiEndpoints,
            injection.localStorageInjection(),
            injection.sdkSecurityInjection()
        )
    }
}
