/*
 * Kotlinx-serializable search request grouping user, client, required names, profile overrides,
 * logging flag and query.
 */
package co.belvirex.multiplatform.services.beyond.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer needs every property type to be serializable, and all six fields have
 * no defaults.
 */
@Serializable
data class SearchRequest(
    val user: User,
    val client: Client,
    val requires: List<String>,
    val clientProfileOverrides: ClientProfileOverrides,
    val verboseLogging: Boolean,
    val query: Query
)
