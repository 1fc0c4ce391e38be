/*
 * Two POSTs to the same GraphQL endpoint, each carrying raw GraphQL text as the body instead of
 * JSON.
 */
package co.belvirex.app.productrecommendations.nosto.apiservices

import co.belvirex.app.productrecommendations.nosto.models.NostoSessionResponse
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Nosto's GraphQL API (IntegrationValues.NOSTO): a new customer session, and the recommendations of a session.
 */
interface NostoProductRecommendationsService {

    /**
     * The default body is the newSession mutation, so callers usually pass no argument.
     */
    @POST("v1/graphql")
    suspend fun getSession(@Body query: RequestBody = graphQl("mutation { newSession }")): NostoSessionResponse

    @POST("v1/graphql")
    suspend fun query(@Body query: RequestBody): JsonObject

    companion object {
        /**
         * Wraps a GraphQL document as a request body with the application/graphql media type.
         */
        fun graphQl(document: String): RequestBody = document.toRequestBody("application/graphql".toMediaType())
    }
}
