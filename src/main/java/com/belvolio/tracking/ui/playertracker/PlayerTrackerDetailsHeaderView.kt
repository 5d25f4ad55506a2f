/*
 * A LinearLayout that inflates the fixed header row of the details table into itself when it is
 * built; it keeps no binding and takes no data.
 */
package com.belvolio.tracking.ui.playertracker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belvolio.tracking.binding.PlayerTrackerDetailsHeaderBinding

class PlayerTrackerDetailsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        PlayerTrackerDetailsHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

}
