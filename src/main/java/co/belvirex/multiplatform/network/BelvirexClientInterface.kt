/*
 * Declares suspending GET, POST and PUT calls that each return the raw Ktor HttpResponse; GET also
 * takes a parameter map that defaults to empty.
 */
package co.belvirex.multiplatform.network

import io.ktor.client.statement.HttpResponse

interface BelvirexClientInterface {
    suspend fun getClientHttpResponse(endpoint: String, parameters: Map<String, Any> = emptyMap()): HttpResponse
    suspend fun postClientHttpResponse(endpoint: String, body: Any?): HttpResponse
    suspend fun putClientHttpResponse(endpoint: String, body: Any?): HttpResponse
}
