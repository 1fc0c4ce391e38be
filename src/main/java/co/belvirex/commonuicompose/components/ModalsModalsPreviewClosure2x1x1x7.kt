package co.belvirex.commonuicompose.components

import android.content.Context

/**
 *
 * Shows the selected variant and closes the bottom sheet.
 *
 */
internal class ModalsModalsPreviewClosure2x1x1x7(
    private val context: Context,
    private val closeBottomSheetModal: () -> Unit
) : kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    override fun invoke(variant: String) {
        // The variant string is shown unchanged as the toast, and then the sheet closes.
        showToast(context, variant)
        closeBottomSheetModal.invoke()
    }
}
