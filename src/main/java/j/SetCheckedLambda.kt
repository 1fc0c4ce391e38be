/*
 * No-argument action that sets the use case's checked flag to true each time it runs.
 */
package j

import com.cordial.feature.inboxmessage.fetchinboxmessagecontent.usecase.FetchInboxMessageContentUseCaseImpl

internal class SetCheckedLambda(
    private val useCase: FetchInboxMessageContentUseCaseImpl
) : () -> Unit {
    override fun invoke(): Unit { useCase.setChecked(true) }
}
