package co.belvirex.commondomain.commerce

/** A product option and the value chosen for it (e.g. "Size" = "M"). */
data class BelvirexSelectedOption(
    val name: String,
    val value: String
)
