/*
 * Lists three kinds of search: user-requested, new autocomplete, and next page.
 */
package co.belvirex.commondomain.models

enum class SearchType {
    USER_REQUESTED_SEARCH,
    NEW_AUTO_COMPLETE_SEARCH,
    NEXT_PAGE
}
