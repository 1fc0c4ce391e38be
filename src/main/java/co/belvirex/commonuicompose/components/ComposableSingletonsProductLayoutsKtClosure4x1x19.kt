package co.belvirex.commonuicompose.components

/**
 * No-op callback.
 */
internal val ComposableSingletonsProductLayoutsKtClosure4x1x19: () -> Unit =
  {
  }
