/*
 * Enumerates the five statuses a recharge charge can have, from success to refunded.
 */
package co.belvirex.app.utils.enums.recharge

enum class ChargeStatus {
    SUCCESS, ERROR, QUEUED, SKIPPED, REFUNDED
}
