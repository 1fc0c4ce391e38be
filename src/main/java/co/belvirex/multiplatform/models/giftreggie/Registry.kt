/*
 * Describes one gift registry as a serializable data class: registrant and coregistrant names,
 * contact details, event information, counters and an optional list of managers. Property names
 * are in snake_case so they match the keys in the serialized payload. The numeric fields and the
 * manager list are encoded and decoded through the custom serializers named on them. Only name,
 * closed and expired can be reassigned after the object is built.
 */
package co.belvirex.multiplatform.models.giftreggie

import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import co.belvirex.multiplatform.serialization.IntSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/**
 * During decoding, any property with a default value can be left out of the input. registrant,
 * registrant_first, registrant_last, name, contact_email and extra have no default, so they must
 * be present. extra must appear even though it can be null.
 */
@Serializable
data class Registry(
    @Serializable(with = IntSerializer::class)
    val id: Int? = 0,
    val event_date: String? = "",
    val registrant: String,
    val before_address: String? = null,
    val about_type: String? = "N/A",
    val created: String? = "",
    val contact_address: String? = "",
    @Serializable(with = IntSerializer::class)
    val has_password: Int? = 0,
    val registrant_last: String,
    val coregistrant_title: String? = null,
    val coregistrant: String? = "",
    var name: String,
    val registrant_title: String? = "",
    val image: String? = null,
    val contact_postal: String = "",
    val registrant_first: String,
    @Serializable(with = IntSerializer::class)
    val share_count: Int? = 0,
    val event_type: String? = null,
    val extra: String?,
    @Serializable(with = IntSerializer::class)
    val product_count: Int? = 0,
    var closed: String? = null,
    val contact_daytime: String? = "",
    val contact_country: String? = "",
    val after_address: String? = null,
    val coregistrant_last: String? = "",
    val contact_city: String? = "",
    @Serializable(with = ImmutableListSerializer::class)
    val managers: ImmutableList<Manager>? = null,
    val coregistrant_first: String? = "",
    val contact_email: String,
    val admin_description: String? = "",
    val contact_evening: String? = "",
    var expired: String? = null,
    val contact_province: String? = "",
    val description: String? = "",
    @Serializable(with = IntSerializer::class)
    val in_store_pickup: Int? = 0,
) {
    // The companion object is empty, but it lets extension functions be declared on
    // Registry.Companion.
    companion object {}
}
