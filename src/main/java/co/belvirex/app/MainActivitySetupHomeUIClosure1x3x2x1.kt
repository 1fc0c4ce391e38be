/*
 * A suspend lambda that renders the home title bar through MainActivity.homeTitleBarContent,
 * combining the title bar state and bottom-tab navigation from homeUIState, the toolbar state from
 * mainUiState and the view model's logo-click handler.
 */
package co.belvirex.app

import androidx.compose.runtime.State
import co.belvirex.app.models.dashboard.pokos.MainUIState
import co.belvirex.commonuicompose.state.HomeUIState
import kotlinx.coroutines.CoroutineScope

internal class MainActivitySetupHomeUIClosure1x3x2x1(
    private val mainActivity: MainActivity,
    private val homeUIState: HomeUIState,
    private val mainUiState: State<MainUIState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(mainActivity) {
            // mainUiState.value is read when the lambda runs, so the toolbar state is the latest
            // MainUIState, not the one present when this object was built.
            this.homeTitleBarContent(
                homeUIState.titleBarUIState,
                homeUIState.navigateByBottomTab,
                mainUiState.value.mainToolBarState,
                viewModel::onLogoClicked
            )
        }
    }
}
