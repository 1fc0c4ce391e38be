/*
 * Turns asynchronous payload computations into successive State values posted to LiveData.
 * addToQueue starts each computation on the IO dispatcher at once. While no LiveData is attached,
 * it only stores the Deferred. beginSync attaches blocks, an initial state and the LiveData, then
 * drains the queue. From then on, each payload is awaited on the UI context and passed with the
 * blocks to updateState. detach cancels running work and unattaches, so later additions queue
 * again until the next beginSync.
 */
package co.belvirex.app.utils.helpers

import androidx.lifecycle.MutableLiveData

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

abstract class BlocksStateUpdater<Payload, State, Block>(
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
    internal val logger: LogHelperInterface = LogHelper
) : CoroutineScope {

    internal var blocksStateLiveData: MutableLiveData<State>? = null
    /**
     * The launched posting coroutines run on uiContext under the supervisor job.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job
    /**
     * SupervisorJob means one failing child does not cancel its siblings. detach cancels only the
     * children, so the updater stays reusable.
     */
    private val job: Job = SupervisorJob()
    var payloadQueue = mutableListOf<Deferred<Payload>>()

    internal var blocks: List<Block> = mutableListOf()

    fun detach() {
        job.cancelChildren()
        blocksStateLiveData = null
    }

    fun addToQueue(suspending: suspend () -> Payload) {
        // The work starts immediately, whether or not LiveData is attached. ioDispatcher replaces
        // uiContext's dispatcher for this child.
        payloadQueue.add(async(ioDispatcher + job) { suspending() })

        // This holds only between beginSync and detach.
        if (readyToPostUpdates()) {
            processAndPostUpdates()
        }
    }

    protected fun beginSync(
        blocks: List<Block>,
        initialPayload: State,
        blocksStateLiveData: MutableLiveData<State>
    ) {
        this.blocks = blocks
        this.blocksStateLiveData = blocksStateLiveData
        // The initial state is set before draining, so queued results replace it.
        blocksStateLiveData?.value = initialPayload

        processAndPostUpdates()
    }

    private fun processAndPostUpdates() {
        // Each Deferred gets its own coroutine and leaves the queue at once. Posts therefore
        // follow completion order, not queue order.
        while (payloadQueue.isNotEmpty()) {
            val updateDeferred = payloadQueue.first()
            // await the payload off the queue and post the resulting state
            launch {
                try {
                    val payload = updateDeferred.await()
                    // The field is read at post time, so a post made after detach goes nowhere.
                    this@BlocksStateUpdater.blocksStateLiveData?.value =
                        updateState(payload, this@BlocksStateUpdater.blocks)
                } catch (e: Exception) {
                    // A failure in one payload or updateState is logged and does not stop the
                    // other updates.
                    logger.logError("BlocksStateUpdater", logErrorMsg, e)
                }
            }
            payloadQueue.remove(updateDeferred)
        }
    }

    protected abstract fun updateState(payload: Payload, blocks: List<Block>): State?

    private fun readyToPostUpdates() = blocksStateLiveData != null
    abstract val logErrorMsg: String
}
