/*
 * Serializable holder pairing an id string with min and max strings; the empty companion lets
 * extensions attach.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

@Serializable
class IdRange(val id: String, val min: String, val max: String) {
    companion object
}
