/*
 * Passes each entry id event from the fragment's player view model to an ImageUrlCollector for
 * that fragment. Events are collected only while the fragment is resumed.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class FlowWithLifecycleCollector(private val lifecycleOwner: MomentsPlayerFragment) {

    suspend fun collect() {
        lifecycleOwner.playerViewModel.entryIdEvents
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .collect(ImageUrlCollector(lifecycleOwner))
    }
}
