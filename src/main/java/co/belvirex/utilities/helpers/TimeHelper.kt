package co.belvirex.utilities.helpers

import java.util.Calendar

/**
 * Get times (can do things like add days, subtract days) etc
 */
object TimeHelper {

    /**
     * Returns the current date/time with daysToAdd days added to it
     */
    fun daysFromToday(daysToAdd: Int): Long {
        val calendar = Calendar.getInstance()
        // Adds calendar days in the default time zone and keeps the wall-clock time, so across a
        // DST change the gap is 23 or 25 hours.
        calendar.add(Calendar.DATE, daysToAdd)
        val todayWithDaysAdded = calendar.time
        return todayWithDaysAdded.time
    }

    /**
     * Returns the current date/time with daysToSubtract days removed from it
     */
    fun daysAgo(daysToSubtract: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -daysToSubtract)
        val daysAgo = calendar.time
        return daysAgo.time
    }
}
