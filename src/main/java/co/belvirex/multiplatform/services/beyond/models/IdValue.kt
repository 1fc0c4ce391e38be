/*
 * Serializable holder tying one id string to a list of string values, with an empty companion.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

@Serializable
class IdValue(val id: String, val values : List<String>) {
    companion object
}
