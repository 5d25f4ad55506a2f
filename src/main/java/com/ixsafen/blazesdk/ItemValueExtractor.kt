/*
 * Maps a label provider to its value string, as a reusable function object.
 */
package com.ixsafen.blazesdk

internal object ItemValueExtractor : (LabelProvider) -> String {
    override fun invoke(it: LabelProvider): String = it.value
}
