/*
 * Holds an empty no-argument handler that is a separate value from
 * ComposableSingletonsModalsKtClosure5x1.
 */
package co.belvirex.commonuicompose.components

internal val ComposableSingletonsModalsKtClosure5x3: () -> Unit = {}
