/*
 * Outcomes a login attempt can report through LoginStateManager.
 */
package com.dranotix.authenticationsdk.loginstate

enum class ServiceLoginState {
    LOGGED_IN,
    LOGIN_FAILED,
    LOGIN_ABORTED,
    LOGIN_COMPLETED,
    LOGIN_LINK_ACCOUNT_PRESENTED
}
