/*
 * Cuts a string map down to a fixed allow-list of keys, with one method per analytics event. Each
 * method runs the nullable input through filterKeys with its own set of exact key strings. A null
 * map returns null. Entries whose keys are not listed are dropped, and the values of kept entries
 * pass through unchanged. The class holds no state, so its methods can be called in any order.
 */
package co.belvirex.app.analytics.propertyproviders

class AnalyticsPropertyProvider {

    /**
     * These keys have no spaces ("ItemId", "ImageUrl"), unlike the spaced keys the other builders
     * accept. For example, {"Price":"9.99","Product ID":"7"} returns only {"Price":"9.99"}.
     */
    fun buildAddedToCartParams(parametersMap: Map<String, String>?): Map<String, String>? {
        // filterKeys builds a new map from the kept entries. The safe call returns null for a null
        // input instead of an empty map, and an empty input gives an empty result.
        return parametersMap?.filterKeys { key ->
            key == "CompareAtPrice" ||
                    key == "Price" ||
                    key == "ImageUrl" ||
                    key == "Title" ||
                    key == "ItemId" ||
                    key == "Url"
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Variant ID" or "product ID" would be dropped.
     * "Variant Id" (lowercase d) and "Product ID" (uppercase D) must stay spelled as written.
     */
    fun buildFavoritedItemParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Favorite Item Title" ||
                    key == "Variant Id" ||
                    key == "Product ID" ||
                    key == "Product Handle" ||
                    key == "Source"
        }
    }

    /**
     * These keys are plural ("Product IDs"), so maps keyed with the singular "Product ID" lose
     * that entry here. Each value stays a single string and is not split.
     */
    fun buildPurchaseCompletedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Product IDs" ||
                    key == "Product Handles" ||
                    key == "Product Titles" ||
                    key == "Product Prices" ||
                    key == "Transaction ID"
        }
    }

    /**
     * Has the same allow-list as buildRemovedFromCartParams, but each method keeps its own copy,
     * so editing one leaves the other unchanged.
     */
    fun buildProductViewedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Product Title" ||
                    key == "Product Handle" ||
                    key == "Product ID" ||
                    key == "Product Price"
        }
    }

    /**
     * Accepts the same two keys as buildBrowseCollectionTappedParams, with its own copy of the
     * list.
     */
    fun buildCollectionViewedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Collection Title" ||
                    key == "Collection ID"
        }
    }

    /**
     * "Search Results" is kept as whatever string the caller supplied, and nothing is parsed.
     */
    fun buildProductSearchedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Search Query" ||
                    key == "Search Results" ||
                    key == "Source"
        }
    }

    /**
     * Differs from buildCheckoutCreatedParams only by accepting "Discount Code" where that method
     * accepts "Product Handles". "Cart items" has a lowercase i, so "Cart Items" would be dropped.
     */
    fun buildDiscountAppliedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Discount Code" ||
                    key == "Method" ||
                    key == "Cart items" ||
                    key == "Cart Subtotal" ||
                    key == "Source" ||
                    key == "Product Count" ||
                    key == "Product Titles" ||
                    key == "Product IDs" ||
                    key == "Total Cart Value"
        }
    }

    /**
     * Its last four keys match buildCartValuesParams, so a cart-values map passes through here
     * intact.
     */
    fun buildCheckoutCreatedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Product Handles" ||
                    key == "Method" ||
                    key == "Cart items" ||
                    key == "Cart Subtotal" ||
                    key == "Source" ||
                    key == "Product Count" ||
                    key == "Product Titles" ||
                    key == "Product IDs" ||
                    key == "Total Cart Value"
        }
    }

    fun buildRemovedFromCartParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Product Title" ||
                    key == "Product Handle" ||
                    key == "Product ID" ||
                    key == "Product Price"
        }
    }

    /**
     * Accepts the three block keys of buildWebPageBlockTappedParams plus the two collection keys.
     */
    fun buildCollectionBlockTappedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Collection Title" ||
                    key == "Collection ID" ||
                    key == "Block Type" ||
                    key == "Block Destination" ||
                    key == "Block Action"
        }
    }

    /**
     * A collection title or ID in the input is dropped here, unlike in
     * buildCollectionBlockTappedParams.
     */
    fun buildWebPageBlockTappedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Block Type" ||
                    key == "Block Destination" ||
                    key == "Block Action"
        }
    }

    fun buildBrowseSubMenuCollectionOpenedParams(
        parametersMap: Map<String, String>?
    ): Map<String, String>? {
        // With one allowed key, the result has at most one entry, or is empty if that key is
        // absent.
        return parametersMap?.filterKeys { key ->
            key == "SubMenu Collection Title"
        }
    }

    fun buildBrowseCollectionTappedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Collection Title" ||
                    key == "Collection ID"
        }
    }

    /**
     * Keys carry a "Collection Product" prefix, so plain "Product Title" entries are dropped.
     */
    fun buildCollectionProductTappedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Collection Product Title" ||
                    key == "Collection Product ID" ||
                    key == "Collection Product Price"
        }
    }

    fun buildLeftMenuItemTappedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Menu Item Type" ||
                    key == "Menu Item Title" ||
                    key == "Menu Item Destination"
        }
    }

    /**
     * All four keys are also accepted by the discount and checkout builders.
     */
    fun buildCartValuesParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filterKeys { key ->
            key == "Product Count" ||
                    key == "Product Titles" ||
                    key == "Product IDs" ||
                    key == "Total Cart Value"
        }
    }

    fun buildAddedShippingInfoParams(parametersMap: Map<String, String>?): Map<String, String>? {
        // The address passes through as the one string value under "ShippingAddress", a key
        // written without a space.
        return parametersMap?.filterKeys { key ->
            key == "ShippingAddress"
        }
    }

    fun buildUserEnteredEmailAddressParams(parametersMap: Map<String, String>?): Map<String, String>? {
        // Only the "Email" entry survives, and every other entry is dropped.
        return parametersMap?.filterKeys { key ->
            key == "Email"
        }
    }

    fun buildFavoritedLocationParams(parametersMap: Map<String, String>?): Map<String, String>? {
        // Both store keys are kept, so the result can hold the old and the new value together.
        return parametersMap?.filterKeys { key ->
            key == "New Store" ||
                    key == "Old Store"
        }
    }

    fun buildBlockCollectionParams(parametersMap: Map<String, String>?): Map<String, String>? {
        // Unlike buildCollectionBlockTappedParams, this list excludes "Block Destination" and
        // "Block Action".
        return parametersMap?.filterKeys { key ->
            key == "Block Type" ||
                    key == "Collection Title" ||
                    key == "Collection ID"
        }
    }

    fun buildBlockProductParams(parametersMap: Map<String, String>?): Map<String, String>? {
        // Has the product counterpart of buildBlockCollectionParams, with no price key, so
        // "Product Price" entries are dropped.
        return parametersMap?.filterKeys { key ->
            key == "Block Type" ||
                    key == "Product Title" ||
                    key == "Product ID"
        }
    }

    fun buildAccountParams(parametersMap: Map<String, String>?): Map<String, String>? {
        // "Method" and "Source" are also accepted by several other builders, so the same map can
        // feed account events and those.
        return parametersMap?.filterKeys { key ->
            key == "Method" ||
                    key == "Source"
        }
    }
}
