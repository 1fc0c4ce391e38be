/*
 * Adapter that passes each error string unchanged to onError.
 */
package j

internal class ForwardErrorLambda(
    private val onError: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(error: String) = onError(error)
}
