package co.belvirex.commonuicompose.components

/**
 * No-op callback.
 */
internal val ComposableSingletonsProductLayoutsKtClosure4x1x11: () -> Unit =
  {
  }
