/*
 * A card form counts as valid only if the library's own check passes, the expiry month and year
 * are set, and the security code and card number aren't blank.
 */
package co.belvirex.app.checkout.utils.extensions

import co.belvirex.utilities.extensions.kotlin.isNotNull
import com.devmarvel.creditcardentry.library.CreditCardForm

fun CreditCardForm.isValid() : Boolean {
    return this.isCreditCardValid &&
            this.creditCard.expMonth.isNotNull() &&
            this.creditCard.expYear.isNotNull() &&
            !this.creditCard.securityCode.isNullOrBlank() &&
            !this.creditCard.cardNumber.isNullOrBlank()
}
