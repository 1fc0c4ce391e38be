/*
 * Exposes the use case's isLoggedIn result as a no-argument function returning Any.
 */
package inbox.fetch.lambda

import com.cordial.feature.inboxmessage.getinboxmessages.usecase.FetchInboxMessagesUseCaseImpl

class LoggedInCheck(private val useCase: FetchInboxMessagesUseCaseImpl) : () -> Any {
    override fun invoke() = useCase.isLoggedIn()
}
