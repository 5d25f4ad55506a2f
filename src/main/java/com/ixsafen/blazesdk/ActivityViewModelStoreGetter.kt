/*
 * Supplies an activity's ViewModelStore on demand as a zero-argument function, reading it from the
 * wrapped ComponentActivity at each call.
 */
package com.ixsafen.blazesdk

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
