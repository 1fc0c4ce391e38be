/*
 * Sets how a block is shown. fromString matches only lowercase "modal" or "accordion" and returns
 * null otherwise.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

enum class DisplayMethod {
    MODAL,
    ACCORDION;

    companion object {
        fun fromString(string: String?): DisplayMethod? = when (string) {
            "modal" -> MODAL
            "accordion" -> ACCORDION
            else -> null
        }
    }
}
