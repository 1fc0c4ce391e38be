/*
 * Holds a single subscription vendor. fromString accepts only "recharge" and returns null for
 * anything else.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

enum class SubscriptionVendor {
    RECHARGE;

    companion object {
        fun fromString(string: String?): SubscriptionVendor? = when (string) {
            "recharge" -> RECHARGE
            else -> null
        }
    }
}
