/*
 * Holds a wish list's image id, name and immutable item strings.
 */
package co.belvirex.commonuicompose.data

import kotlinx.collections.immutable.ImmutableList

data class WishList(
    val image: Int,
    val name: String,
    val items: ImmutableList<String>
)
