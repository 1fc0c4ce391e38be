package co.belvirex.app.utils.pokos.viewobjects

/**
 * isSelected is mutable and is part of equals and hashCode, so changing it changes equality.
 */
data class QuickOpenProductOptionValueViewItem(
    val name: String,
    var isSelected: Boolean,
    val isAvailableForPurchase: Boolean,
    val isValidVariant: Boolean = true // If it's possible or not to transform this item into a product variant
)
