package com.dranotix.tickets.newarchitecture.assign.common.domain.executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that use cases run their work on. */
class PostExecutionThread(val io: CoroutineDispatcher = Dispatchers.IO)
