/*
 * A two-value enum that tells a list of products apart from a product details page.
 */
package co.belvirex.commonui.enums

enum class UIBadgePage {
    LIST_OF_PRODUCTS,
    PRODUCT_DETAILS,
}
