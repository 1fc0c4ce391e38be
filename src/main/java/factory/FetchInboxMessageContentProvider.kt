/*
 * Creates a FetchInboxMessageContentInjection by pairing the container's local-storage injection
 * with the fetch use case taken from the container's FetchInboxMessageInjection.
 */
package factory

import com.cordial.dependency.injection.CordialInjection
import com.cordial.dependency.injection.inboxmessage.fetchinboxmessagecontent.FetchInboxMessageContentInjection

class FetchInboxMessageContentProvider(private val injection: CordialInjection) : () -> Any {
    override fun invoke(): FetchInboxMessageContentInjection {
        // Resolving FetchInboxMessageInjection here makes this provider depend on it; only its use
        // case is kept and passed on.
        val fetchInboxMessageUseCase = injection.fetchInboxMessageInjection().fetchInboxMessageUseCase

        return FetchInboxMessageContentInjection(
            injection.localStorageInjection(),
            fetchInboxMessageUseCase
        )
    }
}
