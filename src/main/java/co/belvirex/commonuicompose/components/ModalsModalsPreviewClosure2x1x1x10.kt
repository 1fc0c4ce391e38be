package co.belvirex.commonuicompose.components

import android.content.Context

import co.belvirex.commonuicompose.data.WishList

/**
 *
 * Shows the selected wishlist's name and closes the bottom sheet.
 *
 */
internal class ModalsModalsPreviewClosure2x1x1x10(
    private val context: Context,
    private val closeBottomSheetModal: () -> Unit
) : kotlin.jvm.functions.Function1<WishList, kotlin.Unit> {
    override fun invoke(wishlist: WishList) {
        // The toast is shown before the sheet closes, so it is shown even if closing throws.
        showToast(context, wishlist.name)
        closeBottomSheetModal.invoke()
    }
}
