/*
 * Holds a handler that accepts a WishList and ignores it.
 */
package co.belvirex.commonuicompose.components

import co.belvirex.commonuicompose.data.WishList

internal val ComposableSingletonsModalsKtClosure5x2 = { _: WishList -> }
