/*
 * A function object that takes a QueryRootBuilder and leaves it untouched, since its body is
 * empty.
 */
package co.belvirex.multiplatform.services.shopify.customer.models

import co.belvirex.multiplatform.services.shopify.customer.models.type.QueryRootBuilder

internal object GetCustomerInformationQueryCompanionDataClosure : (QueryRootBuilder) -> Unit {
  override fun invoke(builder: QueryRootBuilder) {
  }
}
