/*
 * Mutable payment readiness, not ready by default, with an optional error.
 */
package co.belvirex.app.models.checkout

data class Payment(
    var ready: Boolean = false,
    var errorMessage: String? = null
)
