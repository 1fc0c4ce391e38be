/*
 * Suspending function object that collapses the given scaffold's bottom sheet; its CoroutineScope
 * argument goes unused.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

import kotlinx.coroutines.CoroutineScope

/**
 *
 * Collapses the scaffold's bottom sheet.
 *
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ModalsModalsPreviewCloseBottomSheetModalClosure1x1(
    private val scaffoldState: BottomSheetScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the collapse animation finishes, so it must be called inside a coroutine.
        scaffoldState.bottomSheetState.collapse()
    }
}
