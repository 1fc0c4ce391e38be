package co.belvirex.app.models.storeLocator.responses

/** How a store pickup indicator is passed on with the order. */
enum class BelvirexInventoryIndicatorType {
    LINE_ITEM_PROPERTY
}
