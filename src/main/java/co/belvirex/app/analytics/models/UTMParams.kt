/*
 * Holds the five UTM campaign fields, and each may be null.
 */
package co.belvirex.app.analytics.models

data class UTMParams(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val content: String?,
    val term: String?
)
