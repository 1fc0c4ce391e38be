/*
 * Serializes an ImmutableList exactly as an ordinary list, using the given element serializer, and
 * builds a persistent list when decoding. The data written is the same as ListSerializer's, and
 * only the Kotlin type on each side differs.
 */
package co.belvirex.multiplatform.serialization

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ImmutableListSerializer<T>(
    private val elementSerializer: KSerializer<T>
) : KSerializer<ImmutableList<T>> {
    /**
     * Wraps the list descriptor under its own serial name, so formats still see a list structure.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("ImmutableList", ListSerializer(elementSerializer).descriptor)

    override fun serialize(encoder: Encoder, value: ImmutableList<T>) {
        encoder.encodeSerializableValue(
            ListSerializer(elementSerializer),
            value
        )
    }

    override fun deserialize(decoder: Decoder): ImmutableList<T> {
        val list = decoder.decodeSerializableValue(
            ListSerializer(elementSerializer)
        )
        // Each add returns a new persistent list, so the variable must be reassigned. For example,
        // [a, b] becomes a two-element list in the same order, and an empty input returns an empty
        // list.
        var persistentList = persistentListOf<T>()
        list.forEach { persistentList = persistentList.add(it) }
        return persistentList
    }
}
