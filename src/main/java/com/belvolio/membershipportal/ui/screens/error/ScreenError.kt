/*
 * Two kinds of screen failure: network (data-layer) errors and all other exceptions.
 */
package com.belvolio.membershipportal.ui.screens.error

enum class ScreenError {
    GENERIC, NETWORK
}
