/*
 * Predicate that returns true for moments models already marked as read.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal object MomentsModelSelector : (MomentsModel) -> Boolean {
    override fun invoke(it: MomentsModel): Boolean {
        return it.isRead
    }
}
