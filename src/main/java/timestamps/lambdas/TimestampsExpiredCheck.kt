/*
 * True only when value is non-empty and TimeUtils does not report date as expired; the expiry
 * check is called with true.
 */
package timestamps.lambdas

import com.cordial.util.TimeUtils

internal class TimestampsExpiredCheck(
    private val value: String,
    private val date: String
) : () -> Boolean {
    override fun invoke(): Boolean {
        return value.isNotEmpty() && !TimeUtils.isDateExpired(date, true)
    }
}
