package co.belvirex.app.models.checkout

/**
 * Only id is required. The used amount and the last code characters may be null.
 */
class GiftCard(
    /**
     * Gift card id.
     */
    var id: String,
    /**
     * Amount of the gift card that is used towards the Checkout.
     */
    var presentmentAmountUsed: Money? = null,
    /**
     * The last characters of the gift card code.
     */
    var lastCharacters: String? = null
)
