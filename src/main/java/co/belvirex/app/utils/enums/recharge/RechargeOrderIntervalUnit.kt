/*
 * Models a recharge order's interval unit as day, week or month. Gson writes the singular form,
 * such as "day", and also reads the lowercase and capitalized plurals, such as "days" or "Days".
 * Each constant supplies a plurals resource for showing a count together with its unit. toString
 * returns the plural word.
 */
package co.belvirex.app.utils.enums.recharge

import co.belvirex.app.R
import com.google.gson.annotations.SerializedName

enum class RechargeOrderIntervalUnit {

    @SerializedName(value = "day", alternate = ["days", "Days"])
    DAYS {
        override fun toString(): String {
            return "days"
        }
        override val quantityStringRes: Int
            get() = R.plurals.subscriptions_day_interval
    },

    @SerializedName(value = "week", alternate = ["weeks", "Weeks"])
    WEEKS {
        override fun toString(): String {
            return "weeks"
        }
        override val quantityStringRes: Int
            get() = R.plurals.subscriptions_week_interval
    },

    @SerializedName(value = "month", alternate = ["months", "Months"])
    MONTHS {
        override fun toString(): String {
            return "months"
        }
        override val quantityStringRes: Int
            get() = R.plurals.subscriptions_month_interval
    };

    abstract val quantityStringRes: Int

    /**
     * Returns the singular word. For example, WEEKS gives "week" here while its toString gives
     * "weeks".
     */
    fun formatUnit(): String {
        return when (this) {
            DAYS -> "day"
            WEEKS -> "week"
            MONTHS -> "month"
        }
    }
}
