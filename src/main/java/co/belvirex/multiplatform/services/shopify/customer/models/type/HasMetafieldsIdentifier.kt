package co.belvirex.multiplatform.services.shopify.customer.models.type

/**
 * An input argument used to identify a metafield by its namespace and key
 */
data class HasMetafieldsIdentifier(
  /**
   * The identifier for the metafield namespace.
   */
  val namespace: String,
  /**
   * The identifier for the metafield key.
   */
  val key: String,
)
