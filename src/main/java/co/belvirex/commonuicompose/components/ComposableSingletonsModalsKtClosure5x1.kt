/*
 * Holds a handler that takes no arguments and does nothing when invoked.
 */
package co.belvirex.commonuicompose.components

internal val ComposableSingletonsModalsKtClosure5x1: () -> Unit = {}
