/*
 * A closed set of checkout-creation failures, each a data class whose tag and message have default
 * text. Because the base class is sealed, a `when` over it can list every variant and be
 * exhaustive. Every subclass overrides both properties and passes them up to the base constructor,
 * so `message` on the subclass and on `Exception` hold the same text.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class CheckoutCreationException(
    open val tag: String,
    message: String
) : Exception(message) {

    /**
     * As data classes, two instances with equal tag and message compare equal, and `copy` can
     * change either text while keeping the variant.
     */
    data class CallCanceledError(
        override val tag: String = "Checkout Creation Was Canceled",
        override val message: String = "Checkout creation was cancelled"
    ) : CheckoutCreationException(tag, message)

    data class GenericException(
        override val tag: String = "Checkout Creation Failed Error",
        override val message: String = "Unable to create a checkout"
    ) : CheckoutCreationException(tag, message)

    data class NetworkUnreachableException(
        override val tag: String = "Checkout Mutation Failed - Network Unreachable",
        override val message: String = "Unable to complete the checkout creation request"
    ) : CheckoutCreationException(tag, message)

    /**
     * The throttle variants keep a missing queue token, a failed polling request, a timeout and
     * the start of throttling apart, so callers can handle each one on its own.
     */
    data class CheckoutThrottleQueueTokenNotFound(
        override val tag: String = "Checkout Creation Queue Token Not Found",
        override val message: String = "Token didn't come in the mutation"
    ) : CheckoutCreationException(tag, message)

    data class CheckoutThrottleQueueFailure(
        override val tag: String = "Checkout Creation Queue Polling Request Error",
        override val message: String = "Failure on the queue polling request"
    ) : CheckoutCreationException(tag, message)

    data class CheckoutThrottleTimedOut(
        override val tag: String = "Checkout Creation Polling Timeout Error",
        override val message: String =
            "Checkout creation was throttled beyond polling timeout"
    ) : CheckoutCreationException(tag, message)

    data class CheckoutThrottleStarted(
        override val tag: String = "Checkout Creation Throttled Error",
        override val message: String =
            "Checkout creation was throttled"
    ) : CheckoutCreationException(tag, message)

    /**
     * Its default message names a null checkout as the reason the free checkout could not be
     * completed.
     */
    data class CompleteFreeCheckoutException(
        override val tag: String = "Complete Free Checkout Failed Error",
        override val message: String = "Failed to complete Free Checkout: checkout returned null"
    ) : CheckoutCreationException(tag, message)
}
