/*
 * Sealed set of failures for asynchronous fetch and post calls, so a `when` expression can cover
 * every case without an else.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class AsyncException : Exception() {
    object CallCanceledException : AsyncException()
    class FetchFailedException(override val message: String) : AsyncException()
    class PostFailedException(override val message: String) : AsyncException()
    class NullDataException(override val message: String) : AsyncException()
}
