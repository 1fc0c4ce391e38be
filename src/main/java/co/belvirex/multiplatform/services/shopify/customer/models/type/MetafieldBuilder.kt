package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

/**
 * Each property is stored in __fields under its own name. The type property is the metafield's
 * type string, not the schema ObjectType.
 */
class MetafieldBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * The Globally-Unique ID (GUID) of the metafield resource.
   */
  var id: String by __fields

  /**
   * The name of the metafield. This is defined by the metafield definition.
   */
  var key: String by __fields

  /**
   * The shared identifier used by all metafields in a namespace.
   */
  var namespace: String by __fields

  /**
   * The information to be stored as a metafield. This is defined by the metafield definition.
   */
  var type: String by __fields

  /**
   * The data stored in the metafield. Always stored as a string, regardless of the metafield's type.
   */
  var `value`: String by __fields

  fun build(): MetafieldMap = MetafieldMap(__fields)
}
