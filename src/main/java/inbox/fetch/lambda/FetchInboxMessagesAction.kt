/*
 * Wraps the use case's fetchInboxMessages as a no-argument function. It captures the page request,
 * the filter params and both result callbacks, so whoever holds the lambda can start the fetch
 * later without these values.
 */
package inbox.fetch.lambda

import com.cordial.feature.inboxmessage.InboxMessage
import com.cordial.feature.inboxmessage.getinboxmessages.model.InboxFilterParams
import com.cordial.feature.inboxmessage.getinboxmessages.usecase.FetchInboxMessagesUseCaseImpl
import com.cordial.network.request.PageRequest

class FetchInboxMessagesAction(
    private val useCase: FetchInboxMessagesUseCaseImpl,
    private val request: PageRequest,
    private val params: InboxFilterParams,
    private val onSuccess: (List<InboxMessage>) -> Unit,
    private val onError: (Exception) -> Unit
) : () -> Unit {
    override fun invoke() = useCase.fetchInboxMessages(request, params, onSuccess, onError)
}
