/*
 * Sends a batch of analytic events through the session's analytics API as a suspend lambda written
 * as an explicit state machine. invoke creates a fresh instance and starts it, label 0 launches
 * sendTrackEvents and either returns the suspension marker or falls through with the response, and
 * label 1 takes the response on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import retrofit2.Response

internal class TrackEventsSender(
    private val events: MutableList<AnalyticEventData>,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    private var label = 0

    @Throws(Throwable::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val outcome: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                // With no analytics API in the session, nothing is sent and the result is null.
                val analyticsApi = SessionHolder.analyticsApi ?: return null
                val apiKey = BlazeSDK.apiKey
                val list = events
                // The label is advanced before starting the call so that a later resume lands in
                // state 1.
                label = 1
                // The first parameter of sendTrackEvents keeps its default value
                outcome = suspend { analyticsApi.sendTrackEvents(apiKey = apiKey, events = list) }
                    .startCoroutineUninterceptedOrReturn(this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> outcome = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome as Response<Any>?
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return TrackEventsSender(events, completion as Continuation<Any?>)
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as Continuation<*>) as TrackEventsSender).invokeSuspend(Result.success(Unit))
    }
}
