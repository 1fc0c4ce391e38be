/*
 * Serializable data class of id and title strings, so it gains value-based equals, hashCode and
 * copy.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

@Serializable
data class Product(val id: String, val title : String) {
    companion object
}
