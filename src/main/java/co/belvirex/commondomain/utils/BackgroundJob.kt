/*
 * Provides a coroutine scope that runs work on the given context, which is Dispatchers.Default
 * unless another is passed, under one SupervisorJob, so a failing child does not cancel its
 * siblings.
 */
package co.belvirex.commondomain.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class BackgroundJob(private val defaultContext: CoroutineContext = Dispatchers.Default) : CoroutineScope {

    private val job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = defaultContext + job

    fun cancelChildren() {
        // Running children are cancelled but the job itself is not, so the scope can still launch
        // new work.
        job.cancelChildren()
    }
}
