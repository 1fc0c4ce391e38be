/*
 * Declares the suspending Retrofit calls for the Recharge backend functions. The reads take no
 * body and the writes send a request object. Every reply except the customer lookup is wrapped in
 * GenericResponse. Each method maps to exactly one function path, and several share a request
 * type, so the path alone decides what the same payload does.
 */
package co.belvirex.app.utils.services

import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.RechargeAuthResponse
import co.belvirex.app.models.recharge.requests.UpdateAddressRequest
import co.belvirex.app.models.recharge.requests.UpdateChargeRequest
import co.belvirex.app.models.recharge.requests.UpdateSubscriptionRequest
import co.belvirex.app.models.recharge.responses.AddressResponse
import co.belvirex.app.models.recharge.responses.AddressesResponse
import co.belvirex.app.models.recharge.responses.ChargeResponse
import co.belvirex.app.models.recharge.responses.SubscriptionResponse
import co.belvirex.utilities.models.GenericResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface RechargeService {
    @POST("functions/integrations_recharge_getCustomer")
    suspend fun fetchCustomer(): RechargeAuthResponse

    /**
     * Returns a single ChargesAndSubscriptions, while the call below returns a list of them.
     */
    @POST("functions/integrations_recharge_getChargesByUser")
    suspend fun fetchChargesByUser(): GenericResponse<ChargesAndSubscriptions>

    @POST("functions/integrations_recharge_getChargesAndSubscriptionsByUser")
    suspend fun fetchChargesAndSubscriptions(): GenericResponse<List<ChargesAndSubscriptions>>

    @POST("functions/integrations_recharge_getAddressesByUser")
    suspend fun fetchAddresses(): GenericResponse<AddressesResponse>

    /**
     * The same UpdateSubscriptionRequest serves update, cancel, activate and address change; only
     * the function path differs.
     */
    @POST("functions/integrations_recharge_updateSubscription")
    suspend fun updateSubscription(@Body params: UpdateSubscriptionRequest): GenericResponse<SubscriptionResponse>

    /**
     * Named deactivate here but posts to the cancel function.
     */
    @POST("functions/integrations_recharge_cancelSubscription")
    suspend fun deactivateSubscription(@Body params: UpdateSubscriptionRequest): GenericResponse<SubscriptionResponse>

    @POST("functions/integrations_recharge_activateSubscription")
    suspend fun activateSubscription(@Body params: UpdateSubscriptionRequest): GenericResponse<SubscriptionResponse>

    /**
     * Skip and unskip share UpdateChargeRequest and both return the charge.
     */
    @POST("functions/integrations_recharge_skipCharge")
    suspend fun skipCharge(@Body params: UpdateChargeRequest): GenericResponse<ChargeResponse>

    @POST("functions/integrations_recharge_unskipCharge")
    suspend fun unskipCharge(@Body params: UpdateChargeRequest): GenericResponse<ChargeResponse>

    @POST("functions/integrations_recharge_updateSubscriptionAddress")
    suspend fun updateSubscriptionAddress(@Body params: UpdateSubscriptionRequest): GenericResponse<SubscriptionResponse>

    /**
     * Create and update share UpdateAddressRequest; the path decides whether a new address is
     * made.
     */
    @POST("functions/integrations_recharge_createAddress")
    suspend fun createAddress(@Body params: UpdateAddressRequest): GenericResponse<AddressResponse>

    @POST("functions/integrations_recharge_updateAddress")
    suspend fun updateAddress(@Body params: UpdateAddressRequest): GenericResponse<AddressResponse>
}
