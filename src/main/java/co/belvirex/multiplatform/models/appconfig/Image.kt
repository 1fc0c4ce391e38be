package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Image (

    val type: ImageType? = null,

    val url: String? = null,

    val alt: String? = null,

    val multiplier: Int? = null
) {

    // Declared outside the constructor, so it is not part of equals, hashCode, toString or copy.
    var defaultIcon: Int? = null

    @Serializable
    enum class ImageType {

        /**
         * Encoded as lowercase "internal" and "web", so renaming the constants leaves the wire
         * format unchanged.
         */
        @SerialName(value = "internal") INTERNAL,

        @SerialName(value = "web") WEB;
    }
}
