/*
 * Names one collection metafield by its namespace and key.
 */
package co.belvirex.app.models.settings.integrations.beyond

data class CollectionMetafield (
        val namespace: String?,
        val key: String?,
)
