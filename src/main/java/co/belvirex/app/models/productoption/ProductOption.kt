package co.belvirex.app.models.productoption

import co.belvirex.utilities.extensions.kotlin.strings.equalsToAny

open class ProductOption(
    open val name: String,
    open val values: List<ProductOptionValue>
) {

    /**
     * Returns whether the ProductOption contains values that the user can select
     * (a single "Default"/"Default Title" first value, ignoring case, is not selectable)
     */
    fun containsSelectableValues(): Boolean {
        // An empty list is also not selectable. Only the first value's name is compared, so later
        // values are never checked.
        return values.isNotEmpty() && !values.first().name.equalsToAny(arrayOf("Default", "Default Title"), true)
    }

}
