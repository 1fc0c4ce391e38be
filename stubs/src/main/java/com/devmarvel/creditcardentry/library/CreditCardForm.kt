// Stand-in for CreditCardEntry's CreditCardForm view (com.devmarvel.creditcardentry.library, not served here):
// written from the app's uses (checkout/utils/extensions/CreditCardFormisValid, checkout/modules/creditcard/CreditCardActivity:
// the scanned card's setters, which move the focus on to the next field when asked). A row of three fields: card number,
// expiry (MM/YY) and security code. The card is valid when the number passes the Luhn check and has a known
// brand prefix, the expiry is this month or later, and the code has the brand's length (4 for Amex, else 3).
package com.devmarvel.creditcardentry.library

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import java.util.Calendar

class CreditCardForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val numberField = field("Card number", InputType.TYPE_CLASS_NUMBER, 2f)
    private val expiryField = field("MM/YY", InputType.TYPE_CLASS_DATETIME, 1f)
    private val securityCodeField =
        field("CVV", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD, 1f)

    init {
        orientation = HORIZONTAL
    }

    val creditCard: CreditCard
        get() {
            val number = numberField.text.toString().filter(Char::isDigit).ifEmpty { null }
            val expiry = Regex("""(\d{1,2})\s*/\s*(\d{2}|\d{4})""").matchEntire(expiryField.text.toString().trim())
            val month = expiry?.groupValues?.get(1)?.toInt()
            val year = expiry?.groupValues?.get(2)?.toInt()?.let { if (it < 100) 2000 + it else it }
            val code = securityCodeField.text.toString().trim().ifEmpty { null }
            return CreditCard(number, month, year, code, cardTypeOf(number.orEmpty()))
        }

    val isCreditCardValid: Boolean
        get() {
            val card = creditCard
            val number = card.cardNumber ?: return false
            val month = card.expMonth ?: return false
            val year = card.expYear ?: return false
            val now = Calendar.getInstance()
            val notExpired = year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
            val codeLength = if (card.cardType == CardType.AMEX) 4 else 3
            return card.cardType != CardType.INVALID && passesLuhn(number) && month in 1..12 && notExpired &&
                card.securityCode?.let { it.length == codeLength && it.all(Char::isDigit) } == true
        }

    fun setCardNumber(cardNumber: String, nextField: Boolean) = fill(numberField, cardNumber, nextField)

    fun setExpDate(expDate: String, nextField: Boolean) = fill(expiryField, expDate, nextField)

    fun setSecurityCode(securityCode: String, nextField: Boolean) = fill(securityCodeField, securityCode, nextField)

    private fun fill(field: EditText, text: String, nextField: Boolean) {
        field.setText(text)
        if (nextField) getChildAt(indexOfChild(field) + 1)?.requestFocus()
    }

    private fun field(hint: String, type: Int, weight: Float) = EditText(context).also {
        it.hint = hint
        it.inputType = type
        addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, weight))
    }

    private fun cardTypeOf(number: String): CardType {
        val prefix2 = number.take(2).toIntOrNull() ?: 0
        val prefix4 = number.take(4).toIntOrNull() ?: 0
        return when {
            number.startsWith("4") && number.length in setOf(13, 16, 19) -> CardType.VISA
            (prefix2 in 51..55 || prefix4 in 2221..2720) && number.length == 16 -> CardType.MASTERCARD
            (prefix2 == 34 || prefix2 == 37) && number.length == 15 -> CardType.AMEX
            (number.startsWith("6011") || prefix2 == 65) && number.length in 16..19 -> CardType.DISCOVER
            else -> CardType.INVALID
        }
    }

    private fun passesLuhn(number: String): Boolean =
        number.reversed().mapIndexed { index, char ->
            val digit = char - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum() % 10 == 0
}
