/*
 * Produces an UpdateInboxMessageReadStatusInjection from the container's preferences and API
 * endpoints and its local-storage and SDK-security injections; each call of invoke constructs a
 * new instance, so whether one is shared depends on how the container holds the result.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.inboxmessage.updateinboxmessagereadstatus.UpdateInboxMessageReadStatusInjection

class UpdateInboxMessageReadStatusProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): UpdateInboxMessageReadStatusInjection {
        return UpdateInboxMessageReadStatusInjection(
            injection.preferences,
            injection.cordialApiEndpoints,
            injection.localStorageInjection(),
            injection.sdkSecurityInjection()
        )
    }
}
