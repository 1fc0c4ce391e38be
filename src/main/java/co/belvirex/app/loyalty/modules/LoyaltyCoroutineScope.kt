/*
 * Coroutine scope for loyalty work that runs on the injected "IO" context combined with a
 * SupervisorJob, so one failed child leaves its siblings running.
 */
package co.belvirex.app.loyalty.modules

import javax.inject.Inject
import javax.inject.Named

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class LoyaltyCoroutineScope @Inject constructor(
    @Named("IO")
    private val ioContext: CoroutineContext
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = ioContext + job

    private val job: Job = SupervisorJob()
}
