/*
 * No-argument boolean check that asks the use case whether it is logged in, afresh on every call.
 */
package j

import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl

internal class CheckLoggedInLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl
) : () -> Boolean {
    override fun invoke(): Boolean {
        return useCase.isLoggedIn()
    }
}
