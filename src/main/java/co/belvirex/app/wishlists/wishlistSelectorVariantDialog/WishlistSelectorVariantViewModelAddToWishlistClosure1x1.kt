/*
 * Acts as a suspend function of wishlist id and variant. Apart from the id and the variant's raw
 * id, every value sent to the repository comes from the view model's product and add-to-wishlist
 * parameters.
 */
package co.belvirex.app.wishlists.wishlistSelectorVariantDialog

import com.shopify.buy3.Storefront

// Adds the chosen variant to the given wishlist, then signals that it was added.
internal class WishlistSelectorVariantViewModelAddToWishlistClosure1x1(
  private val viewModel: WishlistSelectorVariantViewModel,
) : suspend (String, Storefront.ProductVariant) -> Unit {
  override suspend operator fun invoke(wishlistId: String, variant: Storefront.ProductVariant) {
    viewModel.wishlistRepository.addItemToWishlistWithId(
      wishlistId,
      viewModel.rawIdHelper.rawId(variant),
      viewModel.productWithVariantId.product,
      viewModel.addToWishlistParameter.wishlistAddType,
      viewModel.addToWishlistParameter.collectionRawId,
      viewModel.addToWishlistParameter.collectionTitle,
      viewModel.addToWishlistParameter.wishlistUpdateSource,
      viewModel.addToWishlistParameter.sourceId,
    )
    // Runs only after the repository call returns; if it throws, the event never fires.
    viewModel.addedToWishlistSingleLiveEvent.call()
  }
}
