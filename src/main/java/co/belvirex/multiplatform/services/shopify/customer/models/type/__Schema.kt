/*
 * Lists the compiled schema types of this package and uses that list to resolve which concrete
 * object types can stand for a given type.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CompiledNamedType
import com.apollographql.apollo3.api.ObjectType

object __Schema {
    val all: List<CompiledNamedType> = listOf(
        Checkout.type,
        Customer.type,
        CustomerAddress.type,
        CustomerAddressConnection.type,
        CustomerAddressEdge.type,
        `CustomerEmailAddress`.type,
        `CustomerPhoneNumber`.type,
        EmailMarketingState.type,
        HasCompareDigest.type,
        HasMetafields.type,
        `HasStoreCreditAccounts`.type,
        `Metafield`.type,
        `Node`.type,
        Order.type,
        OrderConnection.type,
        OrderEdge.type,
        `PurchasingCompany`.type,
        `PurchasingEntity`.type,
        `QueryRoot`.type,
        `SmsMarketingState`.type,
    )

    /**
     * Searches only the all list, so a type left out of it is never returned; for PurchasingEntity
     * that means Customer and PurchasingCompany, both of which are listed.
     */
    fun possibleTypes(type: CompiledNamedType): List<ObjectType> = com.apollographql.apollo3.api.possibleTypes(all, type)
}
