/*
 * Acts as a Boolean callback that forwards each result to the handler's
 * doOnAuthenticationFlowFinished.
 */
package co.belvirex.commonui.helpers

class AuthenticationFlowFinishedCallback(
    private val handler: CustomBlockActionHandler
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        handler.doOnAuthenticationFlowFinished(result)
    }
}
