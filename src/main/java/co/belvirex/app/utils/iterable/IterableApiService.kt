/*
 * Retrofit POST that sends a MergeRequestBody to the update-email endpoint and returns nothing.
 */
package co.belvirex.app.utils.iterable

import retrofit2.http.Body
import retrofit2.http.POST

interface IterableApiService {

    @POST("/api/users/updateEmail")
    suspend fun merge(
        @Body body: MergeRequestBody
    )
}
