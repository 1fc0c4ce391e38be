/*
 * Lists the product tag kinds, with NONE meaning the product has no tag.
 */
package co.belvirex.app.utils.enums

enum class ProductTagTypes {

    FINAL_SALE_TAG,
    CLEARANCE_TAG,
    NONE
}
