/*
 * Keeps a signed-in shopper's wishlists in the local database, with several named lists per user,
 * and exposes them as Wishlist models. Each operation first resolves the current user's row id
 * from the current app id and the user's email through getCurrentUserId, which creates the user
 * row when none exists. It then changes the wishlist or item tables and reads the affected list
 * back for that user. A single wishlist kept in preferences is moved into the database whenever
 * the lists are fetched, and is reset afterwards. Failures are logged and mostly rethrown as
 * WishlistException subclasses, while fetching returns an empty list instead.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.AppDatabase
import co.belvirex.datamodel.daos.user.UserDao
import co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao
import co.belvirex.datamodel.daos.wishlist.BelvirexWishlistDao
import co.belvirex.datamodel.daos.wishlist.BelvirexWishlistWithItemsDao
import co.belvirex.datamodel.entities.user.UserEntity
import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity
import co.belvirex.datamodel.entities.wishlist.BelvirexWishlistEntity
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.WishItem
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.datamodel.models.wishlist.tapcartwishlist.BelvirexWishlistWithItems
import co.belvirex.utilities.LogHelperInterface

/**
 * The default DAO parameters are taken from the db parameter, so passing a different database also
 * switches every DAO unless a DAO is passed explicitly.
 */
class BelvirexWishlistDataSource(
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val db: AppDatabase = BelvirexBaseApplication.getInstance().db,
    private val logger: LogHelperInterface = LogHelper,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val userDao: UserDao = db.userDao(),
    private val wishlistDao: BelvirexWishlistDao = db.belvirexWishlistDao(),
    private val wishItemDao: BelvirexWishItemDao = db.belvirexWishItemDao(),
    private val wishlistWithItemsDao: BelvirexWishlistWithItemsDao = db.belvirexWishlistWithItemsDao(),
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository
) :
    WishlistDataSourceInterface {

    override val supportsMultiWishlist: Boolean = true

    /**
     * Reads the companion's lazily computed flag, so the answer is fixed after its first
     * evaluation.
     */
    override fun isEnabled(): Boolean {
        return isEnabled
    }

    /**
     * Any failure here, and any failure already caught inside getWishlistsForUser, ends as an
     * empty list, so an empty result can mean either no lists or an error.
     */
    override suspend fun fetchAllWishlists(): List<Wishlist> {
        return try {
            getWishlistsForUser().map {
                it.toWishlist()
            }
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
            emptyList()
        }
    }

    override suspend fun addItemToWishlist(
        productRawId: String,
        productHandle: String?,
        productOnlineStoreUrl: String?,
        variantRawId: String,
        wishlist: Wishlist?
    ): Wishlist {
        return try {
            // The list id is stored as a string; a null wishlist, a null id or a non-numeric id
            // all throw here and are reported as AddToWishlistException.
            val listId = wishlist?.listId?.toLong() ?: throw Exception()
            val newItem = BelvirexWishItemEntity(
                wishlistId = listId,
                productHandle = productHandle,
                productId = productRawId,
                variantId = variantRawId
            ).toWishItem()
            // addItemToDatabase only logs insert failures, so the list read back next may not
            // contain the new item.
            addItemToDatabase(listId, newItem)
            getSelectedWishlistForUser(listId).toWishlist()
        } catch (ex: Exception) {
            logger.logError(TAG, ex.localizedMessage, ex)
            throw WishlistException.AddToWishlistException()
        }
    }

    override suspend fun removeVariantsFromWishlist(
        productRawId: String,
        productOnlineStoreUrl: String?,
        variantsRawIds: List<String>,
        wishlist: Wishlist?
    ): Wishlist {
        return try {
            val listId = wishlist?.listId?.toLong() ?: throw Exception()
            // Matching is by variant id inside this one list only; productRawId is not used to
            // pick rows.
            wishItemDao.deleteItemsByVariantIds(listId, variantsRawIds)
            getSelectedWishlistForUser(listId).toWishlist()
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
            throw WishlistException.RemoveFromWishlistException()
        }
    }

    override suspend fun updateVariantInWishlist(
        productRawId: String,
        productHandle: String?,
        productOnlineStoreUrl: String?,
        newVariantId: String,
        oldVariantId: String,
        wishlist: Wishlist?
    ): Wishlist {
        return try {
            // This exception is caught by the catch below and rethrown as a new
            // UpdateWishlistItemException carrying the same message.
            val listId = wishlist?.listId?.toLong() ?: throw WishlistException.UpdateWishlistItemException(
                "wishlist is null"
            )
            // The old variant is looked up only within this list; if it is absent the !! below
            // throws and the caller gets UpdateWishlistItemException.
            val existingEntity = wishItemDao.getWishItemByVariantId(oldVariantId, listId)
            // Reusing the existing row id makes the update replace that row in place; the
            // positional order is id, wishlistId, productHandle, productId, variantId.
            val entityWithNewVariant = BelvirexWishItemEntity(
                existingEntity!!.id,
                listId,
                productHandle,
                productRawId,
                newVariantId
            )

            wishItemDao.update(entityWithNewVariant)
            getSelectedWishlistForUser(listId).toWishlist()
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
            throw WishlistException.UpdateWishlistItemException(ex.message)
        }
    }

    override suspend fun updateWishlistName(newName: String, wishlist: Wishlist): Wishlist {
        return try {
            val currentAppId = appSwitchRepository.getCurrentAppId()
            val userEmail = userRepository.userEmail ?: throw Exception()
            // The owner is resolved again so the rewritten wishlist row keeps its user id; a null
            // listId fails at the !! below.
            val userId = getCurrentUserId(currentAppId, userEmail)
            val wishlistId = wishlist.listId?.toLong()
            wishlistDao.update(BelvirexWishlistEntity(wishlistId!!, userId, newName))
            getSelectedWishlistForUser(wishlistId).toWishlist()
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
            throw WishlistException.UpdateWishlistNameException(ex.message)
        }
    }

    override suspend fun deleteWishlist(wishlistId: String) {
        try {
            // A non-numeric id throws NumberFormatException and an unknown id makes the !! throw;
            // both reach the caller as DeleteWishlistException.
            val wishlistEntityToDelete = wishlistDao.getWishlistById(wishlistId.toLong())
            wishlistDao.delete(wishlistEntityToDelete!!)
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
            throw WishlistException.DeleteWishlistException(ex.message)
        }
    }

    override suspend fun createNewWishlist(wishlistName: String): Wishlist {
        return try {
            val currentAppId = appSwitchRepository.getCurrentAppId()
            val userEmail = userRepository.userEmail ?: throw Exception()
            val userId = getCurrentUserId(currentAppId, userEmail)
            // insert returns the generated row id, so an id of 7 becomes the listId "7" in the
            // returned model.
            val listId = wishlistDao.insert(
                BelvirexWishlistEntity(
                    userId = userId,
                    name = wishlistName
                )
            )
            // The model is built directly rather than read back, because a new list has no items
            // yet.
            Wishlist(items = emptyList(), listId = listId.toString(), listName = wishlistName)
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
            throw WishlistException.CreateWishlistException(ex.message)
        }
    }

    /**
     * Joins items from every database list of the user with the preference list's items, without
     * removing duplicates; errors from getAllUserItems, such as a missing email, are not caught
     * here.
     */
    suspend fun getLegacyItems(): List<WishItem> {
        val dbItems = getAllUserItems()
        val legacyListItems = preferencesHelper.getBelvirexWishlist().items
        return dbItems + legacyListItems
    }

    override suspend fun clearWishlists() {
        try {
            val currentAppId = appSwitchRepository.getCurrentAppId()
            val userEmail = userRepository.userEmail
                ?: throw AsyncException.NullDataException("user email is null")
            val userId = getCurrentUserId(currentAppId, userEmail)
            // Both the user's database lists and the preference list are cleared, so neither
            // source can bring the items back on the next fetch.
            wishlistWithItemsDao.deleteWishlists(userId)
            clearLegacyWishlist()
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
            throw WishlistException.DeleteWishlistException(ex.message)
        }
    }

    /**
     * The preference list is replaced by an empty one with the default name, which
     * addLegacyListToDb then treats as nothing to move.
     */
    private fun clearLegacyWishlist() {
        preferencesHelper.setBelvirexWishlist(
            Wishlist(
                items = emptyList(),
                listName = resourceRepository.getString(
                    R.string.wishlist_default_name
                )
            )
        )
    }


    private suspend fun getAllUserItems(): List<WishItem> {
        val currentAppId = appSwitchRepository.getCurrentAppId()
        val userEmail = userRepository.userEmail ?: throw Exception()
        val userId = getCurrentUserId(currentAppId, userEmail)
        // Items from all of the user's lists are flattened into one list, in the order the DAO
        // returns the lists.
        return wishlistWithItemsDao.getWishlistsWithItems(userId).flatMap { wishlist ->
            wishlist.belvirexWishItems.map { it.toWishItem() }
        }

    }


    private suspend fun getWishlistsForUser(): List<BelvirexWishlistWithItems> {
        // Logged-out users get an empty result without the database being touched.
        return if (userRepository.isUserLoggedIn()) {
            try {
                val currentAppId = appSwitchRepository.getCurrentAppId()
                val userEmail = userRepository.userEmail ?: throw Exception()
                val userId = getCurrentUserId(currentAppId, userEmail)
                // add items to DB from preferences
                addLegacyListToDb(userId)
                // Reading after the move means a list just moved from preferences is included in
                // this result.
                val wishlists = wishlistWithItemsDao.getWishlistsWithItems(userId)
                // A user with no lists gets one new list with the entity's default name, so the
                // first fetch for that user returns one empty list. The result is then reversed
                // from DAO order, so lists returned as A, B, C come back as C, B, A.
                wishlists.ifEmpty {
                    // use default name here
                    val listId = wishlistDao.insert(BelvirexWishlistEntity(userId = userId))
                    val newWishlist = wishlistDao.getWishlistById(listId)
                    listOf(
                        BelvirexWishlistWithItems(
                            belvirexWishlist = newWishlist!!,
                            belvirexWishItems = emptyList()
                        )
                    )
                }.reversed()
            } catch (ex: Exception) {
                logger.logError(TAG, ex.message, ex)
                emptyList()
            }
        } else emptyList()
    }

    /**
     * Moves the items of the wishlist stored in preferences into a new list in the local database
     * for the given user, then clears the preferences wishlist. Does nothing if that wishlist has no items.
     */
    private suspend fun addLegacyListToDb(userId: Long) {
        try {
            val legacyList = preferencesHelper.getBelvirexWishlist()
            // With no items the preference list is left as it is and no database row is created.
            if (legacyList.items.isEmpty()) {
                return
            }

            // The moved items go into a new list that keeps the preference list's name.
            val newListId = wishlistDao.insert(
                BelvirexWishlistEntity(
                    userId = userId,
                    name = legacyList.listName
                )
            )

            val itemEntities = legacyList.items.map {
                BelvirexWishItemEntity().fromWishItem(it, newListId)
            }

            // clearLegacyWishlist runs only after both inserts return; if either throws, the error
            // is only logged, the preference list stays and the caller goes on.
            wishItemDao.insert(itemEntities.toTypedArray<BelvirexWishItemEntity?>())
            clearLegacyWishlist()
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
        }
    }

    /**
     * Every failure here is reported as AddToWishlistException, whichever public method called it.
     */
    private suspend fun getSelectedWishlistForUser(wishlistId: Long): BelvirexWishlistWithItems {
        return try {
            val currentAppId = appSwitchRepository.getCurrentAppId()
            val userEmail = userRepository.userEmail ?: throw Exception()
            val userId = getCurrentUserId(currentAppId, userEmail)
            wishlistWithItemsDao.getSelectedWishlistWithItemsById(
                userId,
                wishlistId
            )
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
            throw WishlistException.AddToWishlistException()
        }
    }

    private suspend fun getCurrentUserId(appId: String, email: String): Long {
        // Users are keyed by app id plus email; when no row matches, a new user row is inserted
        // and its generated id is returned.
        userDao.getUserByAppIdAndEmail(appId, email)?.let {
            return it.id
        } ?: return userDao.insert(UserEntity(appId = appId, email = email))
    }


    /**
     * Insert failures are logged and not rethrown, so addItemToWishlist still returns the list
     * read back afterwards.
     */
    private suspend fun addItemToDatabase(wishlistId: Long, item: WishItem) {
        try {
            val itemEntity = BelvirexWishItemEntity(
                wishlistId = wishlistId,
                productHandle = item.productHandle,
                productId = item.productId,
                variantId = item.variantId
            )

            wishItemDao.insert(itemEntity)
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)
        }
    }


    companion object {

        /**
         * The V2 local wishlist integration wins when enabled; otherwise the older one is used,
         * and null means neither is enabled.
         */
        internal fun getBelvirexWishlistIntegration(): Integration? {
            return IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.LOCAL_WISHLIST_V2)
                ?: IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.LOCAL_WISHLIST)
        }

        /**
         * The lazy value is computed on first access and cached in the companion, so it is not
         * computed again for the rest of the class's lifetime.
         */
        val isEnabled: Boolean by lazy(BelvirexWishlistDataSourceCompanionIsEnabledClosure2)
    }
}
