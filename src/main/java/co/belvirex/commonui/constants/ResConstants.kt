package co.belvirex.commonui.constants

/**
 * Android never assigns 0 as a resource ID, so it marks "no resource".
 */
object ResConstants {
    /**
     * Empty resource constant.
     */
    const val EMPTY_RES = 0x00
    /**
     * Empty resource constant (float).
     */
    const val EMPTY_FLOAT_RES = 0f
}
