/*
 * Retrofit endpoint that posts a multipass request and suspends until the response is parsed.
 */
package co.belvirex.commondomain.auth

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BelvirexMultipassService {
    /**
     * With encoded = true, the path goes in unescaped, so any slashes in it stay segment
     * separators.
     */
    @POST("{path}")
    suspend fun auth(@Path(value = "path", encoded = true) path: String, @Body requestBody: BelvirexMultipassRequest): BelvirexMultipassResponse
}
