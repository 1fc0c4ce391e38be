/*
 * Turns Joda DateTime and java.util.Date values into display strings: relative elapsed labels,
 * whole-day counts and formatted dates. getElapsedDate shows a fixed US-locale date once more than
 * 14 days have passed, and otherwise the largest nonzero unit from elapsedTime. It returns null
 * when either step throws.
 */
package co.belvirex.app.utils.extensions

import android.content.Context
import co.belvirex.app.R
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.simpleDateFormat
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.PeriodType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun DateTime.elapsedTime(context: Context): String? {
    val now = toDate()
    val currentDate = Date()
    // Future times show a processing label instead of an elapsed one.
    if (now.after(currentDate)) return context.getString(R.string.common_processing)

    return try {
        val period = Interval(now.time, currentDate.time).toPeriod()
        // Units run largest first, so the first nonzero one wins: 1 day 3 hours gives the day
        // plural. When every unit is zero, the label falls back to just now.
        listOf(
            TimeSlice(period.years, R.plurals.common_plurals_year),
            TimeSlice(period.months, R.plurals.common_plurals_month),
            TimeSlice(period.weeks, R.plurals.common_plurals_week),
            TimeSlice(period.days, R.plurals.common_plurals_day),
            TimeSlice(period.hours, R.plurals.common_plurals_hour),
            TimeSlice(period.minutes, R.plurals.common_plurals_minute),
            TimeSlice(period.seconds, R.plurals.common_plurals_second)
        )
            .filter { it.value > 0 }
            .firstOrNull()
            ?.checkPlural(context)
            ?: context.getString(R.string.common_just_now)
    } catch (e: java.lang.IllegalArgumentException) {
        null
    }
}

fun DateTime.elapsedDays(): Int {
    // Counts whole days only, so partial days are dropped.
    return Interval(toDate().time, Date().time).toPeriod(PeriodType.days()).days
}

val DateTime.asString: String
    get() = simpleDateFormat.format(toDate())

fun Date.toDateTime():DateTime{
    return DateTime(this)
}

fun Date.asString(
    format: SimpleDateFormat = simpleDateFormat,
    timezone: TimeZone? = null
): String {
    return format
        .apply {
            // The zone is set on the given formatter itself, so it stays for later uses of that
            // same instance.
            if (timezone != null) this.timeZone = timezone
        }.format(this)
}

fun DateTime.getElapsedDate(context: Context): String? {
    return try {
        // Fifteen or more days switch to an absolute date, so 20 days ago prints in month-day-year
        // form.
        if (elapsedDays().orZero() > 14) {
            SimpleDateFormat("MMM d, yyyy", Locale.US).format(toDate())
        } else {
            elapsedTime(context)
        }
    } catch (e: Exception) {
        null
    }
}
