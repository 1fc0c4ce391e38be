package co.belvirex.app.utils.extensions

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository

/** Returns only the part of the title after the last underscore for the matching store
 * Eg:
 * 0 Sizes_XS
 * Returns -> XS
 */
val String?.filteredTitle: String?
    get() {
        var title = this
        // Only the matching store strips a prefix; for other stores and null the title is returned
        // unchanged.
        if (title != null && ShopifyStoreRepository.isUrbanPlanet) {
            if (title.contains("_")) {
                // The text after the last underscore is kept, so "a_b_XS" gives "XS" and "Sizes_"
                // gives an empty string.
                title = title.split("_").last()
            }
        }
        return title
    }
