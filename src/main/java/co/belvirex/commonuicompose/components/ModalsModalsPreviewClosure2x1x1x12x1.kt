/*
 * No-argument function object that only forwards to closeBottomSheetModal, so a click handler can
 * close the sheet.
 */
package co.belvirex.commonuicompose.components

/**
 *
 * Closes the bottom sheet.
 *
 */
internal class ModalsModalsPreviewClosure2x1x1x12x1(
    private val closeBottomSheetModal: () -> kotlin.Unit
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        closeBottomSheetModal.invoke()
    }
}
