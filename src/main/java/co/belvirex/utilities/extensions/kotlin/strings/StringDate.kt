/*
 * Date-format factories and parsing helpers that turn strings into Dates, Floats, BigDecimals or
 * display-ready date text, returning null on malformed input. Each format property builds a new
 * SimpleDateFormat on every read, so each read yields a fresh instance. Only simpleDateFormat pins
 * UTC; the other formats use the default time zone.
 */
package co.belvirex.utilities.extensions.kotlin.strings

import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal val simpleDateFormat: SimpleDateFormat
    get() {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

internal val rechargeDateFormat: SimpleDateFormat
    get() {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    }

internal val userFriendlyDateFormat: SimpleDateFormat
    get() {
        return SimpleDateFormat("EE, MMM d, yyyy", Locale.US)
    }

internal val userFriendlyDateAndHourFormat: SimpleDateFormat
    get() {
        return SimpleDateFormat("MMM d, yyyy 'at' h:mm:ss a", Locale.US)
    }

internal val countdownTimerDateFormat: SimpleDateFormat
    get() {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    }

internal val queuePollDateFormat: SimpleDateFormat
    get() {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
    }

internal val shopifyDateFormat: SimpleDateFormat
    get() {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    }

fun String.asDate(format: SimpleDateFormat = simpleDateFormat, timezone: TimeZone? = null): Date? {
    return try {
        timezone?.let {
            // This changes the zone of the given format object itself, not a copy.
            format.timeZone = it
        }
        // parse ignores trailing text after a valid date, so such input still yields a Date.
        format.parse(this)
    } catch (e: ParseException) {
        null
    }
}

fun String.asFloat(): Float? {
    return try {
        this.toFloat()
    } catch (e: NumberFormatException) {
        null
    }
}

fun String.asBigDecimal(): BigDecimal? {
    return try {
        BigDecimal(this)
    } catch (e: NumberFormatException) {
        null
    }
}

fun String.rechargeToUserFriendlyDateFormat(): String? {
    return try {

        // Parsing and reprinting both use the default zone, so the weekday and day shown match the
        // input's wall-clock date.
        rechargeDateFormat.parse(this)?.let {
            userFriendlyDateFormat.format(it)
        }
    } catch (e: ParseException) {
        null
    }
}

fun String.toUserFriendlyDateAndHourFormat(): String? {
    return try {
        rechargeDateFormat.parse(this)?.let {
            userFriendlyDateAndHourFormat.format(it)
        }
    } catch (e: ParseException) {
        null
    }
}
