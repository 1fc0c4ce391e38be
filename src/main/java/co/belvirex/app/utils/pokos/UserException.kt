/*
 * An exception that carries an optional text, a string resource, and checkout or cart error codes.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface

open class UserException(
    message: String? = null,
    val messageRes: Int? = null,
    val checkoutErrorCode: String? = null,
    val cartErrorCode: String? = null
) : Exception(message) {
    fun errorMessage(
        resourceRepository: ResourceRepositoryInterface,
        defaultResourceId: Int = R.string.common_something_went_wrong
    ): String {
        // Prefers the raw message, then messageRes, then the default resource, so a message hides
        // any resource id.
        return message ?: resourceRepository.getString(messageRes ?: defaultResourceId)
    }
}
