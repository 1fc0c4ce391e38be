/*
 * A field name with its values, which NostoService converts into the generated filter input type.
 */
package co.belvirex.multiplatform.services.nosto

public data class InputSearchTopLevelFilter(
    val field: String,
    val value: List<String>,
)
