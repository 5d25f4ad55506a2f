/*
 * Process-wide fan-out of login events. Listeners are kept in registration order, and each notify
 * method calls all of them in that order. Each call iterates a copy of the list, so a listener may
 * register or unregister listeners while it is being notified.
 */
package com.dranotix.tickets.login

/** Hands the SDK's sign-in and sign-out news to every registered login listener. */
class TmxLoginNotifier private constructor() {
    private val listeners = mutableListOf<PresenceInternalLoginListener>()

    fun registerLoginListener(listener: PresenceInternalLoginListener) {
        // Duplicates are not checked, so a listener registered twice is called twice per event.
        listeners += listener
    }

    fun unregisterAllLoginListeners() = listeners.clear()

    fun onLoginWindowDidDisplay(backendName: TMLoginApi.BackendName?) = listeners.toList().forEach { it.onLoginWindowDidDisplay(backendName) }

    fun onLoginCancelled(backendName: TMLoginApi.BackendName?) = listeners.toList().forEach { it.onLoginCancelled(backendName) }

    fun onLoginSuccessful(backendName: TMLoginApi.BackendName, token: String) = listeners.toList().forEach { it.onLoginSuccessful(backendName, token) }

    fun onMemberUpdated(backendName: TMLoginApi.BackendName, memberInfo: UserInfoManager.MemberInfo?) = listeners.toList().forEach { it.onMemberUpdated(backendName, memberInfo) }

    fun onLoginAllCompleted() = listeners.toList().forEach { it.onLoginAllCompleted() }

    fun onLogoutSuccessful(backendName: TMLoginApi.BackendName) = listeners.toList().forEach { it.onLogoutSuccessful(backendName) }

    fun onLogoutAllSuccessful() = listeners.toList().forEach { it.onLogoutAllSuccessful() }

    companion object {
        private val instance = TmxLoginNotifier()

        @JvmStatic
        fun getInstance() = instance
    }
}
