/*
 * Declares one Retrofit suspend POST that sends a RequestBody built by the caller and returns the
 * raw ResponseBody without parsing it.
 */
package co.belvirex.app.utils.apiservices

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface BrazeApiService {
    @POST("users/export/ids")
    suspend fun exportUserIds(@Body requestBody: RequestBody): ResponseBody
}
