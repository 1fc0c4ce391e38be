/*
 * Reads a nullable Int from a value stored as a string and writes non-null ints back as plain
 * numbers.
 */
package co.belvirex.multiplatform.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class IntSerializer : KSerializer<Int?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("IntOrString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Int? {
        val value = decoder.decodeString()
        // toIntOrNull turns "42" into 42, but gives null for "1.5", "12a", an empty string or
        // digits beyond the Int range.
        return value.toIntOrNull()
    }

    override fun serialize(encoder: Encoder, value: Int?) {
        if (value != null) {
            encoder.encodeInt(value)
        }
    }
}
