/*
 * Holds a payment option's branding resource id and its display name.
 */
package co.belvirex.commonuicompose.data

data class PaymentMethod(
    val branding: Int,
    val name: String
)
