/*
 * Function object taking a reward option: it toasts the option's mainText followed by "Redeemed",
 * then invokes closeBottomSheetModal.
 */
package co.belvirex.commonuicompose.components

import android.content.Context

import co.belvirex.commonuicompose.data.RewardOption

/**
 *
 * Shows the redeemed reward and closes the bottom sheet.
 *
 */
internal class ModalsModalsPreviewClosure2x1x1x4(
    private val context: Context,
    private val closeBottomSheetModal: () -> Unit
) : kotlin.jvm.functions.Function1<RewardOption, kotlin.Unit> {
    override fun invoke(reward: RewardOption) {
        // For a mainText of Gift Card, the toast reads "Gift Card Redeemed".
        showToast(context, "${reward.mainText} Redeemed")
        closeBottomSheetModal.invoke()
    }
}
