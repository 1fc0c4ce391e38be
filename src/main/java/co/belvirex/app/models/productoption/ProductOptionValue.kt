/*
 * An open base holding the name of a product option value; subclasses may override name.
 */
package co.belvirex.app.models.productoption

open class ProductOptionValue(
    open val name: String
)
