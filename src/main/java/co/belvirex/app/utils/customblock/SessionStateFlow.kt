/*
 * Publishes the current session id as a custom block variable, starting from null. Activation
 * starts a collector on the IO dispatcher over the startup repository's session id flow and wraps
 * each emitted id; deactivation cancels that collector.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepositoryInterface
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableSession

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class SessionStateFlow(
    private val appStartUpRepository: AppStartUpRepositoryInterface = BelvirexBaseApplication.getInstance().appStartUpRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    VariableStateFlow<CustomBlockVariableSession?>(
        key = "session",
        value = null
    ) {
    private val job = Job()

    override fun activate() {
        CoroutineScope(job + ioDispatcher).launch {
            appStartUpRepository.sessionId.collect {
                mutableVariable.value = CustomBlockVariableSession(id = it)
            }
        }
    }

    override fun deactivate() {
        // Only the children are cancelled, leaving job active so a later activate can start
        // collecting again.
        job.cancelChildren()
    }
}
