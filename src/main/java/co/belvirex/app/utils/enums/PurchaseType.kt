/*
 * Distinguishes a one-time purchase from a subscription purchase; there are exactly two values.
 */
package co.belvirex.app.utils.enums

enum class PurchaseType {

    ONE_TIME,
    SUBSCRIPTION
}
