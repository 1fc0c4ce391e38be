package co.belvirex.commonuicompose.components

import android.content.Context

/**
 *
 * Loyalty Balance item button
 * Shows a toast.
 *
 */
internal class ModalsModalsPreviewClosure2x1x1x2(
    private val context: Context
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // Only shows a toast; unlike the callbacks beside it, the sheet stays open.
        showToast(context, "Loyalty Balance Clicked")
    }
}
