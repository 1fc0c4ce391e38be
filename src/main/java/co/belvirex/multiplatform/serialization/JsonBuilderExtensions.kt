/*
 * Sets the shared Json options: indented output, lenient parsing, ignoring unknown keys, coercing
 * invalid input values to defaults, and omitting null properties.
 */
package co.belvirex.multiplatform.serialization

import kotlinx.serialization.json.JsonBuilder

fun JsonBuilder.applyDefaultOptions() {
    prettyPrint = true
    isLenient = true
    ignoreUnknownKeys = true
    coerceInputValues = true
    explicitNulls = false
}
