/*
 * Declares the Retrofit calls for loyalty data, each a suspend POST that sends a request object as
 * the body and decodes the reply into GenericResponse with a typed result. Paths are relative, so
 * they resolve against the base URL of whichever Retrofit instance builds this interface, and
 * callers must run them from a coroutine.
 */
package co.belvirex.app.loyalty.utils.apiservices

import co.belvirex.app.loyalty.models.requests.CheckRedemptionRequest
import co.belvirex.app.loyalty.models.requests.CustomerRequest
import co.belvirex.app.loyalty.models.requests.RedeemCodeRequest
import co.belvirex.app.loyalty.models.requests.RedeemOptionsRequest
import co.belvirex.app.loyalty.models.requests.WaysToEarnExtraRequest
import co.belvirex.app.loyalty.models.responses.CheckRedemptionResult
import co.belvirex.app.loyalty.models.responses.CustomerResponseResultLoyaltyLion
import co.belvirex.app.loyalty.models.responses.CustomerResponseResultSmile
import co.belvirex.app.loyalty.models.responses.CustomerResponseResultSwell
import co.belvirex.app.loyalty.models.responses.RedeemCodeResponseResult
import co.belvirex.app.loyalty.models.responses.RedeemOptionsResult
import co.belvirex.commondomain.models.WayToEarnExtra
import co.belvirex.utilities.models.GenericResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface LoyaltyService {

    @POST("functions/integrations_loyalty_getRedemptionOptions")
    suspend fun fetchRedeemOptions(@Body body: RedeemOptionsRequest): GenericResponse<RedeemOptionsResult>

    /**
     * The result is a list of WayToEarnExtra, the type that WayToEarnExtraAdapter displays.
     */
    @POST("functions/integrations_loyalty_getWaysToEarn")
    suspend fun fetchWaysToEarnExtra(@Body body: WaysToEarnExtraRequest): GenericResponse<List<WayToEarnExtra>>

    @POST("functions/integrations_loyalty_checkRedemption")
    suspend fun checkRedemption(@Body body: CheckRedemptionRequest): GenericResponse<CheckRedemptionResult>

    /**
     * The three getCustomer methods hit the same endpoint with the same request type and differ
     * only in the result class the body is parsed into, so the caller must choose the one matching
     * the shape the server returns.
     */
    @POST("functions/integrations_loyalty_getCustomer")
    suspend fun fetchCustomerSwell(@Body body: CustomerRequest): GenericResponse<CustomerResponseResultSwell>

    @POST("functions/integrations_loyalty_getCustomer")
    suspend fun fetchCustomerSmile(@Body body: CustomerRequest): GenericResponse<CustomerResponseResultSmile>

    @POST("functions/integrations_loyalty_getCustomer")
    suspend fun fetchCustomerLoyaltyLion(@Body body: CustomerRequest): GenericResponse<CustomerResponseResultLoyaltyLion>

    @POST("functions/integrations_loyalty_redeemCode")
    suspend fun redeemCode(@Body body: RedeemCodeRequest): GenericResponse<RedeemCodeResponseResult>
}
