/*
 * Takes the same three dependencies, in the same order, as FetchInboxMessageProvider, namely API
 * endpoints, local storage and SDK security, but constructs a new FetchInboxMessagesInjection on
 * each invocation.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.inboxmessage.getinboxmessages.FetchInboxMessagesInjection

class FetchInboxMessagesProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): FetchInboxMessagesInjection {
        return FetchInboxMessagesInjection(
            injection.cordialApiEndpoints,
            injection.localStorageInjection(),
            injection.sdkSecurityInjection()
        )
    }
}
