/*
 * Declares the PurchasingEntity union schema type, whose members are the Customer and
 * PurchasingCompany object types.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.UnionType

class PurchasingEntity {
    companion object {
        val type: UnionType = UnionType(
            "PurchasingEntity",
            `Customer`.type, `PurchasingCompany`.type
        )
    }
}
