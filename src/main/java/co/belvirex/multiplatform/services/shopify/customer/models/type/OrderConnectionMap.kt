/*
 * Exposes a built order connection's fields as a read-only Map by forwarding every Map member to
 * the stored field map.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

/**
 * Read-only map view over the fields of a built order connection.
 */
public class OrderConnectionMap internal constructor(
  __fields: Map<String, Any?>,
) : Map<String, Any?> {
  /**
   * Keeps the given reference without copying, so later changes to that map show through this
   * view; no write operations are exposed.
   */
  private val fields: Map<String, Any?> = __fields

  override val entries: Set<Map.Entry<String, Any?>>
    get() = fields.entries

  override val keys: Set<String>
    get() = fields.keys

  override val size: Int
    get() = fields.size

  override val values: Collection<Any?>
    get() = fields.values

  override fun isEmpty(): Boolean = fields.isEmpty()

  override fun containsKey(key: String): Boolean = fields.containsKey(key)

  override fun containsValue(value: Any?): Boolean = fields.containsValue(value)

  override fun `get`(key: String): Any? = fields.get(key)
}
