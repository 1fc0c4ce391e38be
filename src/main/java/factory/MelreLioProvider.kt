/*
 * Produces a MelreLioInjection from the container's preferences and API endpoints plus its
 * local-storage and SDK-security injections, passed positionally in that order to the constructor.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.inboxmessage.melrelio.MelreLioInjection

class MelreLioProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): MelreLioInjection {
        return MelreLioInjection(
            injection.preferences,
            injection.cordialApiEndpoints,
            injection.localStorageInjection(),
            injection.sdkSecurityInjection()
        )
    }
}
