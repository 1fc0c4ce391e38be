/*
 * Translates icon name strings into drawable resource IDs from the shared resources module, using
 * one stateless when expression. Matching is exact string equality, so case, hyphens and the
 * embedded space in "menu-icon-term receipt" must match precisely. Several keys share a drawable,
 * such as "menu-icon-bag" and "carticon" both giving menu_icon_bag, and two country codes map to
 * flag images. Any unlisted name, and null, returns null, leaving the caller to handle a missing
 * icon.
 */
package co.belvirex.commondomain.extensions

import co.belvirex.commonresources.R

/**
 * Returns an Int? resource ID: the possibly null argument is compared with == against each string
 * branch in order, and the first hit wins. Worked cases: "ordericon", "menu-icon-package" and
 * "menu-icon-orders" all reach menu_icon_orders through one combined branch; "menu-icon-grid" and
 * "browseicon" both give menu_icon_browse; "Menu-Icon-Bag" matches nothing because of its capitals
 * and falls to else, giving null; a null input equals no branch and also returns null without
 * throwing. Each key appears once, so branch order changes no result. A new icon needs a branch
 * here and a drawable of that name in the resources module.
 */
fun imageStringToRes(image: String?) = when (image) {
    "menu-icon-wishlist-heart" -> R.drawable.ic_wishlists_heart
    "menu-icon-package", "ordericon", "menu-icon-orders" -> R.drawable.menu_icon_orders
    "supporticon" -> R.drawable.menu_icon_support
    "menu-icon-hamburger" -> R.drawable.menu_icon_hamburger
    "menu-icon-handcart" -> R.drawable.menu_icon_handcart
    "abouticon" -> R.drawable.menu_icon_about
    "menu-icon-glasses" -> R.drawable.menu_icon_glasses
    "menu-icon-delivery" -> R.drawable.menu_icon_delivery
    "menu-icon-locator" -> R.drawable.menu_icon_locator
    "menu-icon-instagram" -> R.drawable.menu_icon_instagram
    "blogicon" -> R.drawable.menu_icon_blog
    "instagramicon" -> R.drawable.menu_icon_instagram
    "shopicon" -> R.drawable.menu_icon_tag
    "menu-icon-contact" -> R.drawable.menu_icon_contact
    "menu-icon-lightning" -> R.drawable.menu_icon_lightning
    "menu-icon-term receipt" -> R.drawable.menu_icon_term_receipt
    "browseicon" -> R.drawable.menu_icon_browse
    "locationicon" -> R.drawable.menu_icon_locator
    "EU" -> R.drawable.ic_eu_flag
    "UK" -> R.drawable.ic_uk_flag
    "carticon" -> R.drawable.menu_icon_bag
    "menu-icon-bookmark" -> R.drawable.menu_icon_bookmark
    "globeicon" -> R.drawable.menu_icon_globe
    "menu-icon-bag" -> R.drawable.menu_icon_bag
    "menu-icon-tag" -> R.drawable.menu_icon_tag
    "menu-icon-lookbook" -> R.drawable.menu_icon_lookbook
    "lookbookicon" -> R.drawable.menu_icon_photos
    "menu-icon-about" -> R.drawable.menu_icon_about
    "menu-icon-award" -> R.drawable.ic_loyalty
    "menu-icon-cards" -> R.drawable.menu_icon_cards
    "menu-icon-check" -> R.drawable.menu_icon_check
    "menu-icon-globe" -> R.drawable.menu_icon_globe
    "menu-icon-heart" -> R.drawable.menu_icon_heart
    "menu-icon-paper" -> R.drawable.menu_icon_paper
    "menu-icon-dresser" -> R.drawable.menu_icon_dresser
    "menu-icon-shirt" -> R.drawable.menu_icon_shirt
    "menu-icon-shoes" -> R.drawable.menu_icon_shoes
    "menu-icon-watch" -> R.drawable.menu_icon_watch
    "menu-icon-write" -> R.drawable.menu_icon_write
    "accounticon" -> R.drawable.menu_icon_account
    "menu-icon-beer" -> R.drawable.menu_icon_beer
    "menu-icon-blog" -> R.drawable.menu_icon_blog
    "menu-icon-cart" -> R.drawable.menu_icon_cart
    "menu-icon-fork" -> R.drawable.menu_icon_fork
    "menu-icon-grid" -> R.drawable.menu_icon_browse
    "menu-icon-info" -> R.drawable.menu_icon_info
    "menu-icon-mail" -> R.drawable.menu_icon_mail
    "menu-icon-more" -> R.drawable.menu_icon_more
    "menu-icon-page" -> R.drawable.menu_icon_page
    "menu-icon-sale" -> R.drawable.menu_icon_sale
    "menu-icon-star" -> R.drawable.menu_icon_star
    "menu-icon-fullhamburger" -> R.drawable.menu_icon_fullhamburger
    "menu-icon-speaker" -> R.drawable.menu_icon_speaker
    "menu-icon-support" -> R.drawable.menu_icon_support
    "menu-icon-alerts" -> R.drawable.menu_icon_alerts
    "menu-icon-banana" -> R.drawable.menu_icon_banana
    "menu-icon-browse" -> R.drawable.menu_icon_browse
    "menu-icon-carton" -> R.drawable.menu_icon_carton
    "menu-icon-cheese" -> R.drawable.menu_icon_cheese
    "menu-icon-donuts" -> R.drawable.menu_icon_donuts
    "menu-icon-hanger" -> R.drawable.menu_icon_hanger
    "menu-icon-photos" -> R.drawable.menu_icon_photos
    "alertsicon" -> R.drawable.menu_icon_alerts
    "menu-icon-account" -> R.drawable.menu_icon_account
    "menu-icon-scroll" -> R.drawable.menu_icon_scroll
    "menu-icon-search" -> R.drawable.menu_icon_search
    "menu-icon-shorts" -> R.drawable.menu_icon_shorts
    "menu-icon-tshirt" -> R.drawable.menu_icon_tshirt
    "termsicon" -> R.drawable.menu_icon_scroll

    "menu-icon-shipping-box" -> R.drawable.ic_orders
    "menu-icon-subscriptions" -> R.drawable.ic_subscription

    else -> null
}
