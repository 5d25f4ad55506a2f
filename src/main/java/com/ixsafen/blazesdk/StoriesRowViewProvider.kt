/*
 * Ignores the given Context and always returns the one row view it was built with.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView

class StoriesRowViewProvider(private val view: BlazeStoriesWidgetRowView) :
    Function1<Context, BlazeStoriesWidgetRowView> {

    override fun invoke(context: Context): BlazeStoriesWidgetRowView {
        return view
    }


}
