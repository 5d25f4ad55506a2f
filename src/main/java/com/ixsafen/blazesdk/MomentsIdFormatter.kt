package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

/**
 * Lambda that wraps the [MomentsModel.id] in double quotes.
 */
internal object MomentsIdFormatter : (MomentsModel) -> String {
    /**
     * Example: an id of 42 yields "42" including the quotes; characters inside the id are not
     * escaped.
     */
    override fun invoke(moment: MomentsModel): String {
        return buildString {
            append('"').append(moment.id).append('"')
        }
    }
}
