/*
 * Builds a FetchInboxMessageInjection from the container's API endpoints together with its
 * local-storage and SDK-security injections; FetchInboxMessageContentProvider reads this object's
 * fetchInboxMessageUseCase.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.inboxmessage.getinboxmessage.FetchInboxMessageInjection

class FetchInboxMessageProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): FetchInboxMessageInjection {
        return FetchInboxMessageInjection(
            injection.cordialApiEndpoints,
            injection.localStorageInjection(),
            injection.sdkSecurityInjection()
        )
    }
}
