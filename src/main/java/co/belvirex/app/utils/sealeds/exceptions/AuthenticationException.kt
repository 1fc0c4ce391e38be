/*
 * Sealed set of authentication failures; each subclass has a default message, so callers can throw
 * it with no arguments.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class AuthenticationException : Exception() {
    /**
     * As a data class, instances with equal messages compare equal.
     */
    data class IdentifyUserException(override val message: String = "Failed to identify user to device") : AuthenticationException()
    data class IdentifyCustomerException(override val message: String = "Unable to identify customer") : AuthenticationException()
    data class InvalidAuthTokenException(override val message: String = "Auth token is invalid or expired. Failed to authorize user") : AuthenticationException()
}
