// Stand-in for the event enums of the maker's tracker library (com.belvirex.tracker.events), which no registry here
// serves: written from the app's uses. Constants are those the app names (or builds with valueOf); WishlistAddType's
// are those the tests pass, as the absent product screens would; CustomBlockInteractionType, CustomBlockLocation and
// StaticPosition have none (the app names none).
package com.belvirex.tracker.events

enum class AccountCreateSource { account_page, cart_sign_in, checkout_sign_in, favorites_page, orders_page }

enum class CartAddSource { collection_quick_add, dashboard_custom_block, wishlist_cart_add }

enum class CartAddType { custom_block_add, quick_add, wishlist_add }

enum class CartUpdateSource { collection_quick_add, custom_block_add, custom_block_remove, wishlist_cart_add }

enum class CartUpdateType { product_added, quantity_removed }

enum class CartViewSource { abandoned_popup, icon, menu }

enum class CheckoutSourceType { abandoned_popup, cart }

enum class CollectionViewSource { left_menu, webview }

enum class CustomBlockInteractionType

enum class CustomBlockLocation

enum class DiscountType { automatic, manual }

enum class NavTypeSource { side_nav, title_bar }

enum class NavigationType { bottom_nav, side_nav, title_bar }

enum class NotificationType { dashboard, iterable }

/** "<top|bottom|below>_<start|center|end>", as co.belvirex.commonui.pokos.ProductBadges builds the name. */
enum class ProductBadgePosition {
    top_start, top_center, top_end, bottom_start, bottom_center, bottom_end, below_start, below_center, below_end
}

enum class ProductBadgeSource { pdp, plp }

enum class ProductViewSource {
    collections_page, four_sixty_page, quick_add, search_barcode, search_image_select, search_image_shop_similar,
    search_image_upload, webview, wishlist
}

enum class SearchType { barcode, image_select, image_shop_similar, image_upload, text }

enum class StaticPosition

enum class WishlistAddType { product_page, product_list }

enum class WishlistHomeViewSource { navigation }

enum class WishlistSource { wishlist_home }

enum class WishlistType { belvirex_native, simplistic, swym }

enum class WishlistUpdateSource { wishlist_home, wishlist_settings, wishlist_swipe }

enum class WishlistUpdateType { title_updated, variant_updated, wishlist_deleted, wishlist_item_added, wishlist_item_removed }

enum class WishlistViewSource { navigation, wishlist_home }
