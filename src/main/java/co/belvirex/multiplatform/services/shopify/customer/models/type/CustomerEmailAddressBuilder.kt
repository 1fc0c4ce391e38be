/*
 * Collects email address fields in the inherited field map and wraps them in a
 * CustomerEmailAddressMap when build is called.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import co.belvirex.multiplatform.services.shopify.customer.models.type.adapter.EmailMarketingState_ResponseAdapter
import com.apollographql.apollo3.api.BuilderProperty
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class CustomerEmailAddressBuilder(
    customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder(customScalarAdapters) {

    var emailAddress: String? by __fields

    /**
     * Unlike emailAddress, this goes through BuilderProperty with the enum's response adapter, so
     * the value passes through that adapter instead of being stored directly.
     */
    var marketingState: EmailMarketingState by BuilderProperty(EmailMarketingState_ResponseAdapter)

    fun build(): CustomerEmailAddressMap = CustomerEmailAddressMap(__fields)
}
