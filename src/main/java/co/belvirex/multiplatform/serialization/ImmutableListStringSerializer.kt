/*
 * Converts an ImmutableList<String> to and from a plain list of strings through ListSerializer
 * with the supplied string serializer. On decoding it returns a persistent list holding the same
 * strings.
 */
package co.belvirex.multiplatform.serialization

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ImmutableListStringSerializer(
    private val elementSerializer: KSerializer<String>
) : KSerializer<ImmutableList<String>> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ImmutableListString", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ImmutableList<String>) {
        encoder.encodeSerializableValue(ListSerializer(elementSerializer), value)
    }

    /**
     * Decoding reads the whole list first and then copies it into a persistent list one element at
     * a time.
     */
    override fun deserialize(decoder: Decoder): ImmutableList<String> {
        val list = decoder.decodeSerializableValue(ListSerializer(elementSerializer))
        var persistentList = persistentListOf<String>()
        // Order and duplicates are kept, so ["x", "x", "y"] becomes a three-element list in that
        // order.
        list.forEach { persistentList = persistentList.add(it) }
        return persistentList
    }
}
