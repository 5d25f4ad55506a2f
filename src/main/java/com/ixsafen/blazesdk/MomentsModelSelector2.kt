/*
 * Returns a moment's serverIndex typed as Any?, as required by the function type it implements.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal object MomentsModelSelector2 : (MomentsModel) -> Any? {
    override fun invoke(moment: MomentsModel): Any? {
        return moment.serverIndex
    }
}
