/*
 * Separates charges made at checkout from recurring charges; two values only.
 */
package co.belvirex.app.utils.enums.recharge

enum class ChargeType {
    CHECKOUT, RECURRING
}
