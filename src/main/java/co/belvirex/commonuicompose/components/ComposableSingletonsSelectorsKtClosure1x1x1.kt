/*
 * Empty Function0 object that does nothing when invoked.
 */
package co.belvirex.commonuicompose.components

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal object ComposableSingletonsSelectorsKtClosure1x1x1 : Function0<Unit> {
  override fun invoke() {
  }
}
