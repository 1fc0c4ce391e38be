/*
 * Builds a customer object as a field map. Each property reads and writes the inherited __fields
 * map under its own name, and build wraps that map in a CustomerMap.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class CustomerBuilder(
    customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder(customScalarAdapters) {

    /**
     * Kotlin map delegation throws on reading a key that was never set, even for nullable
     * properties such as firstName.
     */
    var addresses: CustomerAddressConnectionMap by __fields

    var displayName: String by __fields

    var emailAddress: CustomerEmailAddressMap? by __fields

    var firstName: String? by __fields

    var id: String by __fields

    var lastIncompleteCheckout: CheckoutMap? by __fields

    var lastName: String? by __fields

    var metafields: List<MetafieldMap> by __fields

    var orders: OrderConnectionMap by __fields

    var phoneNumber: CustomerPhoneNumberMap? by __fields

    var tags: List<String> by __fields

    /**
     * Does no check that the non-null properties were set, so set them before calling build.
     */
    fun build(): CustomerMap = CustomerMap(__fields)
}
