package co.belvirex.commonuicompose.components

import androidx.compose.material.ModalBottomSheetValue

internal object ModalsModalsPreviewModalSheetStateClosure : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean = it != ModalBottomSheetValue.Expanded
}
