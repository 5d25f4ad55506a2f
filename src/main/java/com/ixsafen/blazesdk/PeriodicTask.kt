package com.ixsafen.blazesdk

import kotlinx.coroutines.Job

/**
 * Internal data structure representing a periodic task.
 *
 * Holds the details of a periodic task: its name, executor function, interval,
 * and the current job running the task.
 *
 * @property taskName The name of the periodic task.
 * @property taskExecuter A suspending function that executes the task and returns the [Job] representing the task's execution.
 * @property taskInterval The interval at which the task is repeated.
 * @property taskCurrentJob The current [Job] that is executing the task, if any.
 */
internal data class PeriodicTask(
    val taskName: String,
    val taskExecuter: suspend (Long) -> Job,
    val taskInterval: Long,
    var taskCurrentJob: Job? = null,
)
