package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Metafields enable you to attach custom structured data to a Shopify resource including but not limited to products, collections, pages, and variants.
 */
class Metafield private constructor() {
  companion object {
    /**
     * Metafield implements both HasCompareDigest and Node; any further schema interfaces belong in
     * this list.
     */
    val type: ObjectType = ObjectType.Builder("Metafield").interfaces(listOf(HasCompareDigest.type,
        Node.type)).build()
  }
}
