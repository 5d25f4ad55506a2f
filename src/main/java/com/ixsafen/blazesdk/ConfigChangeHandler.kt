/*
 * Receives the configuration change type for a story viewer presenter. Every branch, including
 * null and any value not listed, evaluates to Unit. Invoking it therefore has no effect, and the
 * presenter is never touched.
 */
package com.ixsafen.blazesdk

internal class ConfigChangeHandler(
    private val target: StoryViewerPresenter,
) : Function1<ConfigChangeType?, Unit> {
    override fun invoke(changeType: ConfigChangeType?) {
        when (changeType) {
            ConfigChangeType.PORTRAIT_TO_LANDSCAPE,
            ConfigChangeType.LANDSCAPE_TO_PORTRAIT,
            ConfigChangeType.ROTATE_LANDSCAPE,
            ConfigChangeType.ROTATE_LANDSCAPE_INVERSE,
            -> {
                // These changes trigger no action
                Unit
            }

            else -> {
                Unit
            }
        }
    }
}
