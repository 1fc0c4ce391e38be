/*
 * Function object taking a reward option: it toasts the option's mainText followed by "Removed",
 * then invokes closeBottomSheetModal.
 */
package co.belvirex.commonuicompose.components

import android.content.Context

import co.belvirex.commonuicompose.data.RewardOption

/**
 *
 * Shows the removed reward and closes the bottom sheet.
 *
 */
internal class ModalsModalsPreviewClosure2x1x1x5(
    private val context: Context,
    private val closeBottomSheetModal: () -> Unit
) : kotlin.jvm.functions.Function1<RewardOption, kotlin.Unit> {
    override fun invoke(it: RewardOption) {
        // For a mainText of Gift Card, the toast reads "Gift Card Removed".
        showToast(context, "${it.mainText} Removed")
        closeBottomSheetModal.invoke()
    }
}
