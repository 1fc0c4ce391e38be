/*
 * No-argument function object that toasts the fixed text "Size Guide Clicked" through the held
 * context and closes nothing.
 */
package co.belvirex.commonuicompose.components

import android.content.Context

/**
 *
 * Size Guide button
 * Shows a toast.
 *
 */
internal class ModalsModalsPreviewClosure2x1x1x6(
    private val context: Context
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        showToast(context, "Size Guide Clicked")
    }
}
