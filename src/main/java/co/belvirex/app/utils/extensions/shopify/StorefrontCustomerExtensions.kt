@file:JvmName("Storefront_CustomerExtensionsKt")

package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexMetafieldValue
import co.belvirex.commondomain.commerce.UserTokens
import co.belvirex.commondomain.models.Metafield
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.multiplatform.services.shopify.customer.models.GetCustomerInformationQuery
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.shopify.buy3.Storefront

/**
 * Maps a Storefront customer; the email becomes an empty string when absent, whereas the
 * query-based mapper below keeps it null.
 */
fun Storefront.Customer.toBelvirexCustomer(
    userTokens: UserTokens,
    dataOptOutMetafieldSettings: Metafield.DataOptOutMetafield?,
): BelvirexCustomer {
    return BelvirexCustomer(
        id = RawIdHelper.rawId(this),
        email = email.orEmpty(),
        userTokens = userTokens,
        address = getBelvirexAddress(),
        firstName = firstName,
        lastName = lastName,
        tags = tags,
        customBlockMetafields = MetafieldRepository.customBlockCustomerMetafields.mapNotNull {
            // Custom block metafields whose alias is absent from the response, or whose value is
            // null, are dropped.
            getAliasedMetafield(it.alias)?.let { metafield ->
                metafield.value?.let { metafield.toBelvirexMetafieldValue() }
            }
        },
        dataOptOutMetafield = dataOptOutMetafieldSettings
                ?.alias
                ?.let { alias -> getAliasedMetafield(alias) }
                ?.run { toBelvirexMetafieldValue() },
        hasOptedOut = hasOptedOut(dataOptOutMetafieldSettings),
    )
}

/**
 * Only the first address edge is used, and the data opt-out fields are left unset.
 */
fun GetCustomerInformationQuery.Data.toBelvirexCustomer(userTokens: UserTokens): BelvirexCustomer {
    return BelvirexCustomer(
        id = customer.id,
        email = customer.emailAddress?.emailAddress,
        userTokens = userTokens,
        address = customer.addresses.edges.firstOrNull()?.node?.let {
            BelvirexAddress(
                street = it.address1.orEmpty(),
                city = it.city,
                countryName = it.country,
            )
        },
        firstName = customer.firstName,
        lastName = customer.lastName,
        tags = customer.tags?.filterNotNull(),
        customBlockMetafields = customer.metafields.mapNotNull {
            // Metafields missing a key, namespace or id are skipped; a null value is kept.
            safeLet(
                it?.key,
                it?.namespace,
                it?.id
            ) { key, namespace, id ->
                BelvirexMetafieldValue(
                    key = key,
                    namespace = namespace,
                    id = id,
                    value = it?.value,
                )
            }
        },
    )
}

fun Storefront.Customer.getAliasedMetafield(alias: String): Storefront.Metafield? {
    // Reads the response field stored under the key "metafield__<alias>"; it is null when that
    // field is absent or is not a metafield.
    return get("metafield__$alias") as? Storefront.Metafield
}

/**
 * @return `true` if the provided customer is opted out of data sharing.
 * If [dataOptOutMetafield] or [Storefront.Customer.getDataOptOutMetafield] are `null`, or
 * there is no data to signal user has opted out, will return `false` (user has not opted out).
 */
fun Storefront.Customer.hasOptedOut(
    dataOptOutMetafield: Metafield.DataOptOutMetafield?,
): Boolean {
    // With no settings or no matching metafield, the user counts as not opted out.
    val metafieldValue = getDataOptOutMetafield(dataOptOutMetafield)
        ?: return false
    val jsonFieldConfig = dataOptOutMetafield?.jsonFieldConfig
        ?: return false

    // JSON that fails to parse counts as not opted out instead of throwing; a null value also ends
    // here with false.
    val json = runCatching {
        Gson().fromJson(metafieldValue.value, JsonObject::class.java)
    }.getOrNull() ?: return false

    // A missing key or a non-primitive value is passed on as null, and readValueFromJson decides
    // the result.
    return json
        .get(jsonFieldConfig.key)
        .let {
            jsonFieldConfig.readValueFromJson(it as? JsonPrimitive)
        }
}

/**
 * The customer's metafield that indicates if the user has "opted out" of data sharing,
 * looked up by the alias from [dataOptOutMetafieldSettings], or `null` if there is none.
 */
private fun Storefront.Customer.getDataOptOutMetafield(
    dataOptOutMetafieldSettings: Metafield.DataOptOutMetafield?
): Storefront.Metafield? {
    return dataOptOutMetafieldSettings
        ?.alias
        ?.let { alias -> getAliasedMetafield(alias) }
}

/**
 * Attempts to convert a [Storefront.Customer.getDefaultAddress] to a [BelvirexAddress]
 * @return `BelvirexAddress` or `null`, if the customer has no default address.
 */
fun Storefront.Customer.getBelvirexAddress(): BelvirexAddress? {
    // The customer's contact fields are passed into the converted address.
    return defaultAddress?.asBelvirexAddress(
        email,
        firstName,
        lastName,
        phone,
    )
}
