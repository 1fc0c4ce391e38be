/*
 * A suspend lambda that hands the current toolbar country spinner state and a header icon color to
 * MainActivity.toolbarCountrySpinnerObserver; its CoroutineScope argument is unused.
 */
package co.belvirex.app

import androidx.compose.runtime.State
import co.belvirex.app.models.dashboard.pokos.MainUIState
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import kotlinx.coroutines.CoroutineScope

// Falls back to the default header icon color when no V2 theme colors are set.
internal class MainActivitySetupHomeUIClosure1x3x2x2(
    private val themeV2Colors: ThemeV2Colors?,
    private val mainActivity: MainActivity,
    private val mainUiState: State<MainUIState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(mainActivity) {
            // The color comes from iconsHeaderColor only when themeV2Colors is non-null, else from
            // R.color.header_icon via getCompatColor; the spinner state is read fresh from
            // mainUiState.value on each call.
            toolbarCountrySpinnerObserver(
                mainUiState.value.toolbarCountrySpinner,
                themeV2Colors?.iconsHeaderColor(
                    this
                ) ?: getCompatColor(
                    R.color.header_icon
                )
            )
        }
    }
}
