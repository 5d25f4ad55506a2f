/*
 * Passes each blocking flag to a LifecycleCollector, which is run through the fragment's
 * launchWithViewLifecycle.
 */
package com.ixsafen.blazesdk

internal class InteractionBlockListener(private val target: MomentsPlayerFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        target.launchWithViewLifecycle { LifecycleCollector(target, value).collect() }
    }
}
