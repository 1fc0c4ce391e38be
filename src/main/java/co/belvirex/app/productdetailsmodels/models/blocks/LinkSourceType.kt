/*
 * Lists link source kinds. fromString maps exactly "url" and "image" and returns null for anything
 * else.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

enum class LinkSourceType {
    URL,
    IMAGE;

    companion object {
        fun fromString(string: String?): LinkSourceType? = when (string) {
            "url" -> URL
            "image" -> IMAGE
            else -> null
        }
    }
}
