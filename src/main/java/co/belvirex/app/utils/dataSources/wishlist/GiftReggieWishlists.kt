package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.wishlist.giftreggie.GiftReggieIntegration
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.multiplatform.models.giftreggie.Wishlist as GiftReggieWishlist

/** The app's GiftReggie integration settings, if it has them. */
internal fun giftreggieIntegrationInitializer(): GiftReggieIntegration? =
    IntegrationHelper.getIntegrationsFromSettings().filterIsInstance<GiftReggieIntegration>().firstOrNull()

/** The wishlist GiftReggie answered with, under [listName]; GiftReggie gives no items back, as in fetchAllWishlists. */
internal fun Wishlist(listName: String, wishlist: GiftReggieWishlist): Wishlist =
    Wishlist(items = emptyList(), listId = wishlist.id.toString(), listName = listName)
