/*
 * Builds a Card from a space-separated payment description: the first word picks a brand icon, the
 * last word becomes lastDigits.
 */
package co.belvirex.app.models

import co.belvirex.app.R

class Card(
    val image: Int?,
    val lastDigits: String?
) {

    companion object {
        fun newCard(description: String): Card {
            val split = description.split(" ")

            val image = when (split.firstOrNull()) {
                "Visa" -> R.drawable.ic_visa
                "Discover" -> R.drawable.ic_discover
                "MasterCard" -> R.drawable.ic_mastercard
                "AmericanExpress" -> R.drawable.ic_amex
                "JCB" -> R.drawable.ic_jcb
                "DinersClub" -> R.drawable.ic_diners
                else -> null
            }

            // For "Visa 4242" this gives ic_visa and "4242"; an unknown brand gives a null image.
            return Card(image, split.lastOrNull())
        }
    }
}
