package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

/**
 * Builds a [PurchasingCompanyMap] with its typename set to "PurchasingCompany".
 *
 * @param block the block to configure the [PurchasingCompanyBuilder].
 *
 * @return the built [PurchasingCompanyMap]
 */
fun BuilderScope.buildPurchasingCompany(block: PurchasingCompanyBuilder.() -> Unit):
    PurchasingCompanyMap = PurchasingCompanyBuilder(customScalarAdapters).apply {
      // The typename is assigned before block runs, so an assignment inside block replaces it.
      __typename = "PurchasingCompany"
      block()
    }.build()
