/*
 * Builds a SendContactOrderInjection from the container's preferences and API endpoints together
 * with its local-storage and SDK-security injections, the same dependency set that
 * EvviRexCartProvider and MelreLioProvider use.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.sendcontactorder.SendContactOrderInjection

class SendContactOrderProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): SendContactOrderInjection {
        return SendContactOrderInjection(
            injection.preferences,
            injection.cordialApiEndpoints,
            injection.localStorageInjection(),
            injection.sdkSecurityInjection()
        )
    }
}
