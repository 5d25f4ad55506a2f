/*
 * Adapts the Cast framework's SessionManagerListener to nine lambdas supplied at construction, so
 * callers can react to session lifecycle events without subclassing. Each override passes its
 * arguments unchanged to the matching lambda; nothing is stored or filtered. The constructor order
 * differs from the interface's method order, so named arguments avoid wiring a handler to the
 * wrong event.
 */
package com.belvolio.membershipportal.ui.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * No parameter has a default, so callers must pass all nine handlers, even a no-op for events they
 * ignore.
 */
class CastSessionListener(
    private val onSessionStarted: (CastSession, String) -> Unit,
    private val onSessionResumed: (CastSession, Boolean) -> Unit,
    private val onSessionEnded: (CastSession, Int) -> Unit,
    private val onSessionEnding: (CastSession) -> Unit,
    private val onSessionResumeFailed: (CastSession, Int) -> Unit,
    private val onSessionStartFailed: (CastSession, Int) -> Unit,
    private val onSessionResuming: (CastSession, String) -> Unit,
    private val onSessionStarting: (CastSession) -> Unit,
    private val onSessionSuspended: (CastSession, Int) -> Unit
) : SessionManagerListener<CastSession> {
    override fun onSessionEnded(session: CastSession, error: Int) =
        onSessionEnded.invoke(session, error)

    override fun onSessionEnding(session: CastSession) = onSessionEnding.invoke(session)

    override fun onSessionResumeFailed(session: CastSession, error: Int) =
        onSessionResumeFailed.invoke(session, error)

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) =
        onSessionResumed.invoke(session, wasSuspended)

    override fun onSessionResuming(session: CastSession, sessionId: String) =
        onSessionResuming.invoke(session, sessionId)

    override fun onSessionStartFailed(session: CastSession, error: Int) =
        onSessionStartFailed.invoke(session, error)

    override fun onSessionStarted(session: CastSession, sessionId: String) =
        onSessionStarted.invoke(session, sessionId)

    override fun onSessionStarting(session: CastSession) = onSessionStarting.invoke(session)

    /**
     * The Int here is the suspension reason from the framework, unlike the error codes passed to
     * the ended and failed handlers.
     */
    override fun onSessionSuspended(session: CastSession, reason: Int) =
        onSessionSuspended.invoke(session, reason)

}
