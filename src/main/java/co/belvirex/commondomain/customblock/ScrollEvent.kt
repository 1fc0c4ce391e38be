/*
 * Scroll requests with a target position, aimed at either the bottom or the top.
 */
package co.belvirex.commondomain.customblock

sealed class ScrollEvent(
    open val position: Int
) {
    data class ScrollToBottom(
        override val position: Int
    ) : ScrollEvent(position)

    data class ScrollToTop(
        override val position: Int
    ) : ScrollEvent(position)
}
