/*
 * A no-argument action that sets the use case's isChecked flag to true on every call.
 */
package inbox.fetch.lambda

import com.cordial.feature.inboxmessage.getinboxmessages.usecase.FetchInboxMessagesUseCaseImpl

class MarkCheckedAction(private val useCase: FetchInboxMessagesUseCaseImpl) : () -> Unit {
    override fun invoke() { useCase.isChecked = true }
}
