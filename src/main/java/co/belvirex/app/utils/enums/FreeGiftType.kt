/*
 * Two ways a free gift applies: by discount code or threshold amount.
 */
package co.belvirex.app.utils.enums

enum class FreeGiftType {
    DISCOUNT_CODE,
    THRESHOLD_AMOUNT
}
