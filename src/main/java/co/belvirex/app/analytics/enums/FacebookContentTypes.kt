/*
 * A single content type, product, paired with its raw string value.
 */
package co.belvirex.app.analytics.enums

enum class FacebookContentTypes(val rawValue: String) {
    PRODUCT("product");
}
