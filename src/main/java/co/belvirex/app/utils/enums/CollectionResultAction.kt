/*
 * Enumerates two result actions: a product being favorited and a countdown timer finishing.
 */
package co.belvirex.app.utils.enums

enum class CollectionResultAction {

    FAVORITE_PRODUCT,
    COUNTDOWN_TIMER_FINISH
}
