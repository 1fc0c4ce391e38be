/*
 * Carries a collection's raw id and title, both nullable, for analytics.
 */
package co.belvirex.app.analytics.models

data class CollectionAnalyticsModel(
    val rawId: String?,
    val title: String?
)
