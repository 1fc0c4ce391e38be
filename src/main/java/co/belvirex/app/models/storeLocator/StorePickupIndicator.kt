/*
 * Bundles an inventory indicator type with a string key and a non-null default value.
 */
package co.belvirex.app.models.storeLocator

import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryIndicatorType

data class StorePickupIndicator(
    val type: BelvirexInventoryIndicatorType,
    val key: String,
    val defaultValue: String,
)
