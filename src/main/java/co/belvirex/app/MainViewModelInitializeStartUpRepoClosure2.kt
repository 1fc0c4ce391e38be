/*
 * Suspend lambda that mirrors app config into the main view model: each emitted config becomes a
 * home UI state, which is passed to the view model along with the captured device info.
 */
package co.belvirex.app

import androidx.lifecycle.asFlow
import co.belvirex.app.utils.repositories.appconfig.toHomeUIState
import co.belvirex.commondomain.pokos.DeviceInfo
import kotlinx.coroutines.CoroutineScope

class MainViewModelInitializeStartUpRepoClosure2(
    private val viewModel: MainViewModel,
    private val deviceInfo: DeviceInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a LiveData-backed flow runs until the calling scope is cancelled, and a null
        // config is skipped.
        viewModel.appConfigRepository.appConfigLiveData.asFlow().collect { appConfig ->
            val homeUIState = appConfig?.toHomeUIState()
            homeUIState?.let {
                viewModel.updateStateForHomeUIState(it, deviceInfo)
            }
        }
    }
}
