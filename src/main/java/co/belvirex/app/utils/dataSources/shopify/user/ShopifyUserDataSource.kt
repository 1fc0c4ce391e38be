/*
 * Wraps Shopify customer operations behind UserDataSourceInterface as a singleton: account
 * creation, login by password or multipass token, customer and order fetches, password recovery
 * and the data-opt-out metafield update. Most calls send a query built by UserQueries through
 * ShopifyHelper, then map the payload to app models or throw. One customer fetch instead uses
 * CustomerAccountsService against a URL built from the shop id. The opt-out update first builds a
 * MetafieldToUpdate, either by patching the customer's existing JSON value or by creating a fresh
 * one, and then posts it through a Retrofit CustomerMetafieldService.
 */
package co.belvirex.app.utils.dataSources.shopify.user

import co.belvirex.app.models.metafields.MetafieldToUpdate
import co.belvirex.app.models.metafields.UpdateCustomerMetafieldsRequest
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.firstUserError
import co.belvirex.app.utils.extensions.shopify.lineItemsList
import co.belvirex.app.utils.extensions.shopify.messageRes
import co.belvirex.app.utils.extensions.shopify.toBelvirexCustomer
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.services.CustomerMetafieldService
import co.belvirex.commondomain.commerce.CustomerAccessToken
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexMetafieldValue
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.commerce.UserTokens
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.settings.MetafieldJsonField
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.multiplatform.services.shopify.CustomerAccountsService
import co.belvirex.multiplatform.services.shopify.customer.models.type.HasMetafieldsIdentifier as _unused_guard
import co.belvirex.multiplatform.services.shopify.customer.models.type.HasMetafieldsIdentifier
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.shopify.buy3.Storefront

import org.joda.time.DateTime

import java.math.BigDecimal

object ShopifyUserDataSource: UserDataSourceInterface {

    /**
     * A getter with no backing field, so each access builds a new Retrofit client on the
     * rootParseServer URL with a JSON content-type header and creates the service from it.
     */
    private val metafieldService: CustomerMetafieldService
        get() =
            RetrofitHelper.createClient(
                BuildConfigUtil().rootParseServer,
                listOf(Pair("Content-Type", "application/json"))
            ).create(CustomerMetafieldService::class.java)

    override suspend fun createCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ) {
        val customerCreateInput = Storefront.CustomerCreateInput(email, password).setFirstName(firstName).setLastName(lastName)

        // Any failure thrown by the mutation is replaced by a bare UserException, and the original
        // exception is not kept.
        val result = try {
            ShopifyHelper.performMutation(
                UserQueries.createCustomerQuery(customerCreateInput)
            )
        } catch (exception: Exception) {
            throw UserException()
        }

        // A missing customer in the payload means creation failed: the first user error becomes
        // the UserException message, and with no user error a generic PostFailedException is
        // thrown instead.
        result.customerCreate?.customer ?: run {
            throw result.customerCreate?.customerUserErrors?.firstUserError?.let { UserException(message = it) } ?: AsyncException.PostFailedException("Failed to create customer")
        }
    }

    override suspend fun authenticateUser(email: String, password: String): Pair<String, DateTime> {
        val customerAccessTokenCreateInput = Storefront.CustomerAccessTokenCreateInput(email, password)

        val result = try {
            ShopifyHelper.performMutation(
                UserQueries.authenticateUserQuery(customerAccessTokenCreateInput)
            )
        } catch (exception: Exception) {
            throw UserException()
        }

        // Both the token and its expiry must be present for a result, which is returned as the
        // pair (access token, expiry time).
        return safeLet(
            result.customerAccessTokenCreate?.customerAccessToken?.accessToken,
            result.customerAccessTokenCreate?.customerAccessToken?.expiresAt
        ) { accessToken, expiryDate ->
            Pair(accessToken, expiryDate)
        } ?: run {
            // When safeLet yields null, the first customer user error is mapped to a string
            // resource through messageRes; if there is no error or it has no resource,
            // PostFailedException is thrown.
            throw result.customerAccessTokenCreate?.customerUserErrors?.firstOrNull()?.messageRes?.let {
                UserException(messageRes = it)
            } ?: AsyncException.PostFailedException("Failed to authenticate customer")
        }
    }

    /**
     * Same flow as the password login, but it exchanges a multipass token for a customer access
     * token.
     */
    override suspend fun authenticateUser(multipassToken: String): Pair<String, DateTime> {
        val result = try {
            ShopifyHelper.performMutation(
                UserQueries.authenticateMultipassQuery(multipassToken)
            )
        } catch (exception: Exception) {
            throw UserException()
        }

        return safeLet(
            result.customerAccessTokenCreateWithMultipass?.customerAccessToken?.accessToken,
            result.customerAccessTokenCreateWithMultipass?.customerAccessToken?.expiresAt
        ) { accessToken, expiryDate ->
            Pair(accessToken, expiryDate)
        } ?: run {
            throw result.customerAccessTokenCreate?.customerUserErrors?.firstOrNull()?.messageRes?.let {
                UserException(messageRes = it)
            } ?: AsyncException.PostFailedException("Failed to authenticate customer")
        }
    }

    override suspend fun fetchCustomer(userTokens: UserTokens, dataOptOutMetafield: Metafield.DataOptOutMetafield?): BelvirexCustomer {
        // Without a storefront access token there is nothing to query, so the fetch fails before
        // any network call.
        val customerAccessToken = userTokens.customerAccessToken ?: throw AsyncException.FetchFailedException("Failed to fetch customer")

        // Not wrapped in try, so query failures reach the caller unchanged; whether tags are
        // requested is read from the feature flag at call time.
        val result =
            ShopifyHelper.performQuery(
                UserQueries.queryForCustomer(
                    customerAccessToken,
                    FeatureFlagRepository.shouldExposeCustomerTags()
                )
            )

        return result.customer?.toBelvirexCustomer(userTokens, dataOptOutMetafield) ?: throw AsyncException.FetchFailedException("Failed to fetch customer")
    }

    override suspend fun fetchCustomer(
        customerAccessToken: CustomerAccessToken,
        userTokens: UserTokens,
        dataOptOutMetafield: Metafield.DataOptOutMetafield?
    ): BelvirexCustomer {
        // This overload queries the customer account API rather than the storefront query, and it
        // needs both the token and the configured shop's id to build the API URL.
        val token = customerAccessToken.accessToken
        val shop = BelvirexConfiguration.shop
        val shopId = shop?.id

        if (token == null || shopId == null) {
            throw AsyncException.FetchFailedException("Failed to fetch customer")
        }

        // Requests every globally configured customer metafield by namespace and key, so those
        // metafields come back with the profile.
        val customer = CustomerAccountsService(remoteUrl = ShopifyConstants.customerApiUrl(shopId))
            .customer(
                accessToken = token,
                metaFieldIdentifiers = MetafieldRepository.globalCustomerMetafields.map {
                    HasMetafieldsIdentifier(
                        namespace = it.namespace,
                        key = it.key
                    )
                },
                includeTags = FeatureFlagRepository.shouldExposeCustomerTags()
            )?.toBelvirexCustomer(userTokens = userTokens)

        return customer ?: throw AsyncException.FetchFailedException("Failed to fetch customer")
    }

    override suspend fun fetchOrders(customerAccessToken: String): List<BelvirexOrder> {
        val result =
            ShopifyHelper.performQuery(UserQueries.customerOrdersQuery(customerAccessToken))
        // Edges with a null node are dropped, and a missing customer or order connection yields an
        // empty list rather than an error.
        val ordersList =
            result.customer?.orders?.edges?.mapNotNull { it.node }.orEmpty()

        return ordersList.map {
            // The total's amount becomes a BigDecimal and the currency is kept as the enum
            // constant's name, e.g. a USD total of 19.99 gives BigDecimal 19.99 and "USD".
            BelvirexOrder(
                processedAt = it.processedAt,
                lineItemTitles = it.lineItemsList.map { lineItem -> lineItem.title },
                totalPrice = BigDecimal(it.totalPrice.amount),
                currencyIsoCode = it.totalPrice.currencyCode.name,
                statusUrl = it.statusUrl
            )
        }
    }

    override suspend fun resetPassword(email: String): Boolean {
        val result =
            ShopifyHelper.performMutation(UserQueries.resetPasswordQuery(email))

        // True only when the recover payload exists and its error list is empty; a null payload
        // counts as failure through orFalse.
        if (result.customerRecover?.customerUserErrors?.isEmpty().orFalse()) return true

        // The message is the first user error's text, or null when there is no error.
        throw UserException(result.customerRecover?.customerUserErrors?.firstOrNull()?.message)
    }

    override suspend fun updateDataOptOut(dataOptOutMetafield: Metafield.DataOptOutMetafield, customer: BelvirexCustomer, customerAccessToken: String, isOptedOut: Boolean, appId: String) {
        // If the customer already has an opt-out metafield, its JSON value is patched with the new
        // flag; otherwise a new value is built from the configuration. A null from the patch also
        // falls through to the create path.
        val metafieldToUpdate = customer.dataOptOutMetafield?.let { metafieldUpdateParams(it, isOptedOut, dataOptOutMetafield.jsonFieldConfig) } ?: metafieldCreateParams(dataOptOutMetafield, isOptedOut)

        // A null result skips the network call without any error, so a missing key or value
        // mapping leaves the stored value unchanged.
        metafieldToUpdate?.let {
            updateMetafields(
                customerRawId = customer.id,
                customerAccessToken = customerAccessToken,
                metafieldsToUpdate = listOf(it),
                appId = appId
            )
        }
    }

    /**
     * Sends the whole list in one request, identifying the customer by raw id and access token.
     */
    private suspend fun updateMetafields(customerRawId: String, customerAccessToken: String, metafieldsToUpdate: List<MetafieldToUpdate>, appId: String) {
        try {
            metafieldService.updateCustomerMetafields(
                UpdateCustomerMetafieldsRequest(
                    appId = appId,
                    customerAccessToken = customerAccessToken,
                    customerId = customerRawId,
                    storefrontGraphQLVersion = "2024-04",
                    metafields = metafieldsToUpdate
                )
            )
        } catch (exception: Exception) {
            // Failures are logged and then rethrown unchanged, so the caller still sees the
            // original exception.
            LogHelper.logError(TAG, "Failed to update metafield", exception)
            throw exception
        }
    }

    /**
     * Parses the existing value as a JSON object and sets the configured key to the value mapped
     * for the flag, keeping other properties; id, namespace and key are reused from the existing
     * metafield.
     */
    private fun metafieldUpdateParams(metafield: BelvirexMetafieldValue, optout: Boolean, fieldConfig: MetafieldJsonField): MetafieldToUpdate? {
        val key = fieldConfig.key ?: return null
        val value = metafield.value
        val gson = Gson()
        val jsonObject = gson.fromJson(value, JsonObject::class.java)
        val valueForBoolean = fieldConfig.getValueForBoolean(optout) ?: return null

        // Only Boolean, String and Int mappings are written with addProperty, and any other type
        // ends the update by returning null. For example, value {"a":1}, key "optedOut" and mapped
        // value true give {"a":1,"optedOut":true}.
        when (valueForBoolean) {
            is Boolean -> jsonObject.addProperty(key, valueForBoolean)
            is String -> jsonObject.addProperty(key, valueForBoolean)
            is Int -> jsonObject.addProperty(key, valueForBoolean)
            else -> return null
        }

        return MetafieldToUpdate(
            id = metafield.id,
            namespace = metafield.namespace,
            key = metafield.key,
            value = jsonObject.toString()
        )
    }

    /**
     * Builds a fresh single-property JSON object with a null id; e.g. key "optedOut" mapped to
     * "yes" serialises to {"optedOut":"yes"}.
     */
    private fun metafieldCreateParams(dataOptOutMetafield: Metafield.DataOptOutMetafield, optout: Boolean): MetafieldToUpdate? {
        val params = mutableMapOf<String, Any>()

        val key = dataOptOutMetafield.jsonFieldConfig.key ?: return null
        val valueForBoolean = dataOptOutMetafield.jsonFieldConfig.getValueForBoolean(optout) ?: return null

        params[key] = valueForBoolean

        return MetafieldToUpdate(
            id = null,
            namespace = dataOptOutMetafield.namespace,
            key = dataOptOutMetafield.key,
            value = Gson().toJson(params)
        )
    }
}
