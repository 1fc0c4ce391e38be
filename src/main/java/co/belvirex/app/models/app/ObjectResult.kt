/*
 * Result type holding either a success value or the exception that failed.
 */
package co.belvirex.app.models.app

sealed class ObjectResult<out T> {

    data class Success<out T>(val data: T) : ObjectResult<T>()

    data class Failure(val exception: Exception) : ObjectResult<Nothing>()
}
