/*
 * Holds card details and derives the card number's last four characters and a two-digit month/year
 * expiry string.
 */
package co.belvirex.app.utils.pokos

data class CreditCard(
    val expiryMonth: Int,
    val expiryYear: Int,
    val cvv: String,
    val cardNumber: String,
    val firstName: String?=null,
    val lastName: String?=null,
    val cardImage: Int? = null,
) {
    fun getLastFourDigits(): String {
        // A number of four or fewer characters is returned whole, so "123" stays "123".
        return if (cardNumber.length > 4) {
            cardNumber.substring(cardNumber.length - 4)
        } else {
            cardNumber
        }
    }

    /**
     * The month is zero-padded and the year cut to its last two digits, so month 3 with year 129
     * gives "03/29"; a year of 5 gives "03/5".
     */
    val expiryDate: String?
        get() = try {
            "${String.format("%02d", expiryMonth)}/${expiryYear.toString().takeLast(2)}"
        } catch (e: Exception) {
            null
        }
}
