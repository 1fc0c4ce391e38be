/*
 * Defaults nullable Longs to 0 and formats epoch milliseconds as UTC timestamps.
 */
package co.belvirex.utilities.extensions.kotlin.numbers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Long?.orZero(): Long {
    return this ?: 0L
}

fun Long?.asDateString(): String? {
    return if (this == null) {
        null
    } else {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            val date = Date(this)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val output = format.format(date)
            // The Z pattern gives +0000; splitting off the last two characters inserts a colon, so
            // 0 becomes 1970-01-01T00:00:00.000+00:00.
            val part1 = output.substring(0, output.length - 2)
            val part2 = output.substring(output.length - 2)

            "$part1:$part2"
        } catch (e: Exception) {
            null
        }
    }
}
