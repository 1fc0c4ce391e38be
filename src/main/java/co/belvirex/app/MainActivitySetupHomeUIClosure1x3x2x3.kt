/*
 * Zero-argument callback that forwards to MainViewModel.onDebugDialogDismiss each time it is
 * invoked.
 */
package co.belvirex.app

internal class MainActivitySetupHomeUIClosure1x3x2x3(
    private val mainViewModel: MainViewModel
) : Function0<Unit> {

    override fun invoke() {
        mainViewModel.onDebugDialogDismiss()
    }
}
