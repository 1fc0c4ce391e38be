package co.belvirex.app.models.promobanner

/** Where a promo banner shows on a product cell. */
enum class PromoBannerPosition {
    IMAGE_OVERLAY
}
