package co.belvirex.commondomain.pokos

/**
 * Represents a segment of a countdown clock.
 *
 * For example days, hours, minutes, seconds, and etc.
 *
 * @param count The value of a countdown time segment. For example, "26" the number of days.
 * @param label The label of the time segment for display. For example, "DAYS".
 */
data class ClockSegment(
    val count: Int,
    val label: String,
    val testTag: String = ""
)
