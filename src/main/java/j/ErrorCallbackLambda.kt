/*
 * Defers an error: invoking it passes the stored message to onError.
 */
package j

internal class ErrorCallbackLambda(
    private val message: String,
    private val onError: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onError(message)
}
