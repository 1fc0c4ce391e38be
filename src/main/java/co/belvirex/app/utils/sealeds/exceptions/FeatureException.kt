/*
 * Sealed set of feature failures whose parent takes no message, so each subclass supplies its text
 * only by overriding message.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class FeatureException : Exception() {

    data class PostReviewException(
        override val message: String = "Failed to post review",
    ) : FeatureException()

    data class LoadNotificationException(
        override val message: String = "Failed to load notifications",
    ) : FeatureException()

    /**
     * Has no default, so every throw must give its own reason.
     */
    data class InvalidSearchException(
        override val message: String,
    ) : FeatureException()
}
