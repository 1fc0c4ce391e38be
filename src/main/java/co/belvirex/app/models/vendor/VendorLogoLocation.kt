package co.belvirex.app.models.vendor

/** The screens a vendor logo is shown on. */
enum class VendorLogoLocation {
    /**
     * Adding a value breaks every exhaustive when over this enum until that when handles it.
     */
    PDP,
    COLLECTION
}
