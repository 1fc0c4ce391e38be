/*
 * Holds the string names of product item layout parts, such as the image, prices, discount,
 * sold-out state, timer, badges and promo overlay, along with a bitmap size limit and a
 * dimension-ratio string.
 */
package co.belvirex.app.utils.constants

object LayoutConstants {
    const val IMAGE = "image"
    const val ITEM_PRICE = "itemPrice"
    const val ITEM_COMPARE_PRICE = "itemComparePrice"
    const val ITEM_PRICE_DESCRIPTION = "itemPriceDescription"
    const val ITEM_DISCOUNT = "itemDiscount"
    const val ITEM_NAME = "itemName"
    const val ITEM_SUBSCRIPTION = "itemSubscription"
    const val SOLD_OUT = "soldOut"
    const val FLASH_SALE_TIMER = "priceTimer"
    const val BADGE_TOP = "badgeTop"
    const val BADGE_TOP_ICON = "badgeTopIcon"
    const val BADGE_TOP_TITLE = "badgeTopTitle"
    const val BADGE_BELOW = "badgeBelow"
    const val BADGE_BELOW_ICON = "badgeBelowIcon"
    const val BADGE_BELOW_TITLE = "badgeBelowTitle"
    const val BADGE_BOTTOM = "badgeBottom"
    const val BADGE_BOTTOM_ICON = "badgeBottomIcon"
    const val BADGE_BOTTOM_TITLE = "badgeBottomTitle"

    const val PROMO_BANNER_IMAGE_OVERLAY = "promoBannerImageOverlay"

    /**
     * The limit is 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    const val MAX_BITMAP_SIZE = 100 * 1024 * 1024 // 100 MB

    private const val RATIO_HEIGHT = "H"
    private const val RATIO_WIDTH = "2:3"
    /**
     * Joins the two private parts into the string "H, 2:3".
     */
    const val ASPECT_RECTANGLE = "$RATIO_HEIGHT, $RATIO_WIDTH"
}
