/*
 * No-argument function object that binds one bottom sheet modal value to launchModal, so a click
 * handler can open that modal without knowing which one it is.
 */
package co.belvirex.commonuicompose.components

import co.belvirex.commonuicompose.ui.PlaygroundScreen

/**
 *
 * Launches the given bottom sheet modal.
 *
 */
internal class ModalsModalsPreviewClosure2x2x1x1x1x1x1(
    private val launchModal: (PlaygroundScreen.Modals.BottomSheetModals) -> kotlin.Unit,
    private val modal: PlaygroundScreen.Modals.BottomSheetModals
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        launchModal.invoke(modal)
    }
}
