/*
 * Holds a count and a plurals resource; checkPlural inserts the count and its matching plural word
 * into the elapsed-time string.
 */
package co.belvirex.app.utils.extensions

import android.content.Context

import androidx.annotation.PluralsRes

import co.belvirex.app.R

internal class TimeSlice(val value: Int, @PluralsRes val pluralRes: Int) {
    fun checkPlural(context: Context): String = context.getString(
        R.string.common_elapsed_time,
        value,
        context.resources.getQuantityString(pluralRes, value)
    )
}
