/*
 * Exposes the repository's theme JSON as a parsed JsonObject through the inherited
 * mutableVariable, registered under THEME. activate launches a collector on ioDispatcher under the
 * shared job, and the collector parses each emitted string with Gson. deactivate cancels that
 * collector.
 */
package co.belvirex.app.utils.customblock

import androidx.annotation.VisibleForTesting
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Class responsible for loading Global Theme Variables and providing them as StateFlow using the StateFlow getter
 */
class ThemeStateFlow(
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    @VisibleForTesting internal val logger: LogHelperInterface = LogHelper,
) : VariableStateFlow<JsonObject?>(THEME) {
    /**
     * Parent of the collector launched by activate; cancelling only its children keeps it active,
     * so activate can run again after deactivate.
     */
    private var job: CompletableJob = Job()

    companion object {
        const val THEME = "theme"
    }

    override fun activate() {
        CoroutineScope(job + ioDispatcher).launch {
            // collectLatest drops the work for an older emission if a newer theme string arrives
            // first.
            themesRepository.themeV2JsonStateFlow.collectLatest { theme ->
                try {
                    mutableVariable.value = Gson().fromJson(theme, JsonObject::class.java)
                } catch (exception: Exception) {
                    logger.logError(LogHelper.getTAG(this@ThemeStateFlow), exception.message, exception)
                    // A string Gson cannot parse clears the value to null instead of keeping the
                    // last parsed theme.
                    mutableVariable.value = null
                }
            }
        }
    }

    override fun deactivate() {
        // Unlike cancel, cancelChildren leaves job usable for the next activate.
        job.cancelChildren()
    }
}
