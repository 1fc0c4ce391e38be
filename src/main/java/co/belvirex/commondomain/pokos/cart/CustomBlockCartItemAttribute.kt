package co.belvirex.commondomain.pokos.cart

/** A line-item attribute (key/value) that a custom block attaches to a cart item. */
data class CustomBlockCartItemAttribute(
    val key: String,
    val value: String
)
