/*
 * Holds store-specific string values, grouped into one nested object per store.
 */
package co.belvirex.app.utils.constants

object StoresConstants {

    object UberChicConstants {
        const val SHIP_AREA_USA_POLISH = "Ship Area_USA POLISH"
    }

}
