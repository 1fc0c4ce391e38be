/*
 * Specializes a product option to color values, each tied to a product.
 */
package co.belvirex.app.models.productoption

data class ColoredProductOption(
    override val name: String,
    private val coloredProductValues: List<ColoredProductOptionValue>
): ProductOption(name, coloredProductValues) {

    /**
     * This is the same list handed to the parent, exposed with the narrower element type.
     */
    override val values = coloredProductValues

}
