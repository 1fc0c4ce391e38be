package co.belvirex.app.utils.repositories.soldout

/**
 * Repository class solely responsible for retrieving data from BelvirexConfiguration around whether
 * the option for displaying sold out products and the UI affiliated with it can be displayed or not.
 */
interface SoldOutRepositoryInterface {
    /**
     * True means sold-out products and their related UI are shown.
     */
    val displaySoldOutProducts: Boolean
}
