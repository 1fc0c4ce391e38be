/*
 * Suspending function object that opens the bottom sheet held by the given scaffold state and
 * ignores the coroutine scope it receives.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope

internal class ModalsModalsPreviewLaunchModalClosure1x1(
    private val scaffoldState: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scaffoldState.bottomSheetState.expand()
    }
}
