/*
 * Reports whether sold-out products should be shown, reading the theme options on every access.
 */
package co.belvirex.app.utils.repositories.soldout

import co.belvirex.commondomain.global.BelvirexConfiguration

object SoldOutRepository : SoldOutRepositoryInterface {

    /**
     * Missing theme options or a null flag both count as false.
     */
    override val displaySoldOutProducts: Boolean
        get() = BelvirexConfiguration.themeOptions?.displaySoldOutProducts == true
}
