package co.belvirex.commonuicompose.components

import android.content.Context

/**
 *
 * Create New Wishlist item
 * Shows a toast and closes the bottom sheet.
 *
 */
internal class ModalsModalsPreviewClosure2x1x1x11(
    private val context: Context,
    private val closeBottomSheetModal: () -> Unit
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // Fixed literal text; no data about the new wishlist reaches this callback.
        showToast(context, "Create New Wishlist Clicked")
        closeBottomSheetModal.invoke()
    }
}
