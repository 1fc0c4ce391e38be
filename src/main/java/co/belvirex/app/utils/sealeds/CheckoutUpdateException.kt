package co.belvirex.app.utils.sealeds

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.pokos.UserException

/**
 * Exception type carrying a parseable UserException, usable to produce a friendly message, and
 * updated Checkout data (not always present).
 */
data class CheckoutUpdateException(val userException: UserException, val checkout: Checkout?): Exception(userException.message)
