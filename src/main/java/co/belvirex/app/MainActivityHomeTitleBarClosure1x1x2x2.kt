/*
 * Does nothing when invoked, so callers get a callback with no effect.
 */
package co.belvirex.app

internal object MainActivityHomeTitleBarClosure1x1x2x2 : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
