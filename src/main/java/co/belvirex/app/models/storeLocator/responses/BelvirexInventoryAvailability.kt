package co.belvirex.app.models.storeLocator.responses

/** How soon a store can have a product ready for pickup (shown with the common_pickup_* strings). */
enum class BelvirexInventoryAvailability {
    SAME_DAY,
    TOMORROW,
    THREE_TO_FIVE_DAYS,
    FIVE_TO_SEVEN_DAYS,
    SEVEN_TO_TEN_DAYS,
    UNAVAILABLE
}
