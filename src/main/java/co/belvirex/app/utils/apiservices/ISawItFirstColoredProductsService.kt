/*
 * Declares one Retrofit suspend POST that serializes a ColoredProductsRequest as the body and
 * parses the reply as a ColoredProductsResponse.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.isawitfirstcoloredproducts.ColoredProductsRequest
import co.belvirex.app.models.isawitfirstcoloredproducts.ColoredProductsResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ISawItFirstColoredProductsService {
    @POST("get-colours/")
    suspend fun fetchColoredProducts(@Body requestBody: ColoredProductsRequest): ColoredProductsResponse
}
