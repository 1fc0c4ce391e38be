/*
 * Runs wishlist actions by checking first that the wishlist integration is enabled and then that a
 * customer identity exists, before reading or changing wishlists through the wishlist repository.
 * Adding and removing first check the repository's wishlist cache, so an add that is already there
 * or a remove that is already gone returns early. Otherwise they fetch the product from the
 * products data source and match the requested variant against the product's raw variant ids
 * before calling the repository. Failed product or variant lookups are logged and rethrown as
 * WishlistItemDoesNotExist, so callers only ever receive the interface's WishlistException types.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.FailedToFindDataException
import co.belvirex.commondomain.customblock.Wishlist
import co.belvirex.commondomain.customblock.WishlistVariantItem
import co.belvirex.commondomain.interfaces.WishlistActionsInterface
import co.belvirex.commondomain.usecases.GetCustomerIdentityUseCase
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.LogHelperInterface

import javax.inject.Inject

/**
 * Collaborators come in through the injected constructor and the class keeps no fields of its own,
 * so every answer reflects the repository cache at the moment of the call.
 */
class WishlistActionsImpl @Inject constructor(
    private val getCustomerIdentityUseCase: GetCustomerIdentityUseCase,
    private val wishlistRepository: WishlistRepositoryInterface,
    private val logHelperInterface: LogHelperInterface,
    private val productsDataSource: ProductsDataSourceInterface
) : WishlistActionsInterface {
    /**
     * Integration is checked before identity, so a signed-out user on a shop without the
     * integration gets NoWishlistIntegrationConfigured, not Auth.
     */
    override suspend fun onWishlistCreate(name: String?): String {
        if (!wishlistRepository.isWishlistEnabled()) {
            throw WishlistActionsInterface.WishlistException.NoWishlistIntegrationConfigured()
        }
        if (getCustomerIdentityUseCase() == null) {
            throw WishlistActionsInterface.WishlistException.Auth()
        } else {
            // A null name is passed as an empty string; the result is the listId of the list the
            // repository creates.
            val wishlist = wishlistRepository.createNewWishlist(name.orEmpty())
            return wishlist.listId
        }
    }

    override suspend fun onWishlistAddItem(
        productId: String,
        variantId: String?,
        wishlistId: String
    ): Boolean {
        if (!wishlistRepository.isWishlistEnabled()) {
            throw WishlistActionsInterface.WishlistException.NoWishlistIntegrationConfigured()
        }
        if (getCustomerIdentityUseCase() == null) {
            throw WishlistActionsInterface.WishlistException.Auth()
        } else if (!wishlistRepository.getWishlistCache().containsKey(wishlistId)) {
            throw WishlistActionsInterface.WishlistException.WishlistDoesNotExist()
        }

        // Check if the variant is part of the wishlist and return if so
        val wishItems = wishlistRepository.getWishlistCache()[wishlistId]?.items
        // Both ids must match; for example, an item for product P with variant V does not count as
        // present when the same product is requested with another variant, so the add continues.
        if (wishItems?.any { it.variantId == variantId && it.productId == productId } == true) {
            return true
        }

        // Fetch the product
        val product = try {
            // The caller's productId is converted with RawIdHelper.toProductId before the lookup.
            productsDataSource.findProductById(
                productId = RawIdHelper.toProductId(productId)
            )
        } catch (e: FailedToFindDataException) {
            logHelperInterface.logError(TAG, "failed to find product variant", e)
            throw WishlistActionsInterface.WishlistException.WishlistItemDoesNotExist()
        }
        try {
            // The requested variantId must appear among the product's raw variant ids; if none
            // matches, the thrown FailedToFindVariantException is caught below and turned into
            // WishlistItemDoesNotExist.
            val optionId = product.variantsRawIds(RawIdHelper).firstOrNull { it == variantId }
                ?: throw FailedToFindDataException.FailedToFindVariantException()
            wishlistRepository.addItemToWishlistWithId(
                wishlistId,
                optionId,
                product,
                null
            )
        } catch (e: FailedToFindDataException) {
            logHelperInterface.logError(TAG, "failed to find product variant", e)
            throw WishlistActionsInterface.WishlistException.WishlistItemDoesNotExist()
        }
        return true
    }

    override suspend fun onWishlistRemoveItem(
        productId: String,
        variantId: String?,
        wishlistId: String
    ): Boolean {
        if (!wishlistRepository.isWishlistEnabled()) {
            throw WishlistActionsInterface.WishlistException.NoWishlistIntegrationConfigured()
        }
        if (getCustomerIdentityUseCase() == null) {
            throw WishlistActionsInterface.WishlistException.Auth()
        } else if (!wishlistRepository.getWishlistCache().containsKey(wishlistId)) {
            throw WishlistActionsInterface.WishlistException.WishlistDoesNotExist()
        }

        // Check if the variant is part of the wishlist and return if not
        val wishItems = wishlistRepository.getWishlistCache()[wishlistId]?.items
        // Using != true also treats a missing items list as "not present", so removing something
        // absent succeeds as a no-op with no product fetch.
        if (wishItems?.any { it.variantId == variantId && it.productId == productId } != true) {
            return true
        }

        // Fetch the product
        val product = try {
            productsDataSource.findProductById(
                productId = RawIdHelper.toProductId(productId)
            )
        } catch (e: FailedToFindDataException) {
            logHelperInterface.logError(TAG, "failed to find product variant", e)
            throw WishlistActionsInterface.WishlistException.WishlistItemDoesNotExist()
        }
        try {
            // The variant check mirrors the add path, so a stale or mistyped variantId fails the
            // same way.
            val optionId = product.variantsRawIds(RawIdHelper).firstOrNull { it == variantId }
                ?: throw FailedToFindDataException.FailedToFindVariantException()
            // Only reached when the cache showed the item present, so the repository is not asked
            // to remove unknown items.
            wishlistRepository.removeVariantFromWishlist(wishlistId, optionId, product)
        } catch (e: FailedToFindDataException) {
            logHelperInterface.logError(TAG, "failed to find product variant", e)
            throw WishlistActionsInterface.WishlistException.WishlistItemDoesNotExist()
        }
        return true
    }

    override suspend fun onWishlistsGet(): List<Wishlist> {
        if (!wishlistRepository.isWishlistEnabled()) {
            throw WishlistActionsInterface.WishlistException.NoWishlistIntegrationConfigured()
        }
        if (getCustomerIdentityUseCase() == null) {
            throw WishlistActionsInterface.WishlistException.Auth()
        } else {
            // Each cache entry becomes one Wishlist whose id is the map key, with items reduced to
            // productId and variantId pairs; an empty cache yields an empty list.
            return wishlistRepository.getWishlistCache().map {
                return@map Wishlist(
                    wishlistId = it.key,
                    listName = it.value.listName,
                    items = it.value.items.map { item ->
                        WishlistVariantItem(
                            productId = item.productId,
                            variantId = item.variantId
                        )
                    }
                )
            }
        }
    }
}
