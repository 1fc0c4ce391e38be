/*
 * Order tracking actions, each carrying the string value that identifies it.
 */
package co.belvirex.app.models.settings.integrations.orderTracking

enum class OrderTrackingAction(val value: String) {
    ESTIMATED_DELIVERY("order_tracking_estimatedDelivery")
}
