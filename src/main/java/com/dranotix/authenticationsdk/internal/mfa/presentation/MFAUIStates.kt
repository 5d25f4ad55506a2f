/*
 * Immutable UI state holding an optional url, an optional error and a loading flag.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

class MFAUIStates {
    data class UiState(
        val url: String? = null,
        val error: String? = null,
        val isLoading: Boolean = false
    )
}
