/*
 * Models a shipping field check as Valid or an Invalid case holding an error string resource, so
 * when-expressions over it can be exhaustive.
 */
package co.belvirex.app.utils.pokos

import androidx.annotation.StringRes
import co.belvirex.app.R

sealed class ShippingFieldValidation {

    object Valid : ShippingFieldValidation()

    sealed class Invalid(open val errorMessageRes: Int) : ShippingFieldValidation() {

        data class ProductDoesNotShipToCountry(@StringRes override val errorMessageRes: Int) :
            Invalid(errorMessageRes)

        /**
         * Uses a fixed message, while ProductDoesNotShipToCountry takes its message from the
         * caller.
         */
        object StoreDoesNotShipToCountry :
            Invalid(R.string.address_error_does_not_ship_to_country)
    }
}
