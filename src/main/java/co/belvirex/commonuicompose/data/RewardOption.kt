/*
 * Holds a reward's texts; trailingText defaults to null, isLocked to false.
 */
package co.belvirex.commonuicompose.data

data class RewardOption(
    val mainText: String,
    val supportingText: String,
    val trailingText: String? = null,
    val isLocked: Boolean = false
)
