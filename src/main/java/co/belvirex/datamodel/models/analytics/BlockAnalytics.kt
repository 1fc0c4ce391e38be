/*
 * Immutable record of type, destination, index and name strings; media sources default empty.
 */
package co.belvirex.datamodel.models.analytics

data class BlockAnalytics(
    val type: String,
    val destination: String,
    val index: String,
    val multiblockName: String,
    val imageSrc: String = "",
    val videoSource: String = ""
)
