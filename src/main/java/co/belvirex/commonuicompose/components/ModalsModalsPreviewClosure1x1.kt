/*
 * Suspending function object that hides the given modal bottom sheet; its CoroutineScope argument
 * goes unused.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

/**
 *
 * Hides the modal bottom sheet.
 *
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ModalsModalsPreviewClosure1x1(
    private val modalSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while the hide animation runs, so it needs a coroutine.
        modalSheetState.hide()
    }
}
