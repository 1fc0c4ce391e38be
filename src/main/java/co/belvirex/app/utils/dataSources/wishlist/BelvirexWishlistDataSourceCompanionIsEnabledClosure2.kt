/*
 * Reports whether the wishlist integration is enabled, treating a missing integration as disabled.
 */
package co.belvirex.app.utils.dataSources.wishlist

internal object BelvirexWishlistDataSourceCompanionIsEnabledClosure2 : () -> Boolean {
    override operator fun invoke(): Boolean {
        return BelvirexWishlistDataSource.getBelvirexWishlistIntegration()?.enabled ?: false
    }
}
