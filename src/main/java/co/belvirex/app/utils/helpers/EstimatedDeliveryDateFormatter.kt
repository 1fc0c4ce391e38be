package co.belvirex.app.utils.helpers

import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * Writes an estimated delivery date (ISO, as the order-tracking service sends it) as a day, e.g. "Tuesday, March 5":
 * in English for the order note, in the device's language for the screen. A date it cannot read stays as it is.
 */
class EstimatedDeliveryDateFormatter(private val locale: Locale = Locale.getDefault()) {

    fun getEnglishFormattedEstimatedDeliveryDate(date: String): String = format(date, Locale.ENGLISH)

    fun getLocalizedEstimatedDeliveryDate(date: String): String = format(date, locale)

    private fun format(date: String, locale: Locale): String {
        val day: LocalDate = try {
            ISODateTimeFormat.dateTimeParser().parseLocalDate(date)
        } catch (e: IllegalArgumentException) {
            return date
        }
        return DateTimeFormat.forPattern(PATTERN).withLocale(locale).print(day)
    }

    private companion object {
        const val PATTERN = "EEEE, MMMM d"
    }
}
