/*
 * Lists the three states a subscription can be in: active, cancelled or expired.
 */
package co.belvirex.app.utils.enums.recharge

enum class SubscriptionStatus {
    ACTIVE, CANCELLED, EXPIRED
}
