/*
 * Callback singletons that do nothing. They can be passed wherever a Cast session callback of one
 * of these shapes is required.
 */
package com.belvolio.membershipportal.ui.cast

import com.google.android.gms.cast.framework.CastSession

/** Cast session events the web view does not act on. */
object SessionIntIgnoringCallback : (CastSession, Int) -> Unit {
    override fun invoke(session: CastSession, error: Int) = Unit
}

/**
 * Stateless, so the same instance can serve every session.
 */
object SessionIgnoringCallback : (CastSession) -> Unit {
    override fun invoke(session: CastSession) = Unit
}

object SessionIntAckCallback : (CastSession, Int) -> Unit {
    override fun invoke(session: CastSession, error: Int) = Unit
}

object SessionIntDismissCallback : (CastSession, Int) -> Unit {
    override fun invoke(session: CastSession, error: Int) = Unit
}

object SessionStringIgnoringCallback : (CastSession, String) -> Unit {
    override fun invoke(session: CastSession, sessionId: String) = Unit
}

object SessionEndCallback : (CastSession) -> Unit {
    override fun invoke(session: CastSession) = Unit
}

object SessionIntCloseCallback : (CastSession, Int) -> Unit {
    override fun invoke(session: CastSession, reason: Int) = Unit
}
