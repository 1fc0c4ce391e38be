package co.belvirex.commonui.constants

/**
 * Limits are counts, not indexes: 8 allows positions 0 to 7.
 */
object PLPConstants {
    /**
     * The maximum number of related categories that can be displayed at once
     */
    const val MAX_RELATED_CATEGORIES = 8
}
