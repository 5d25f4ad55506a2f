/*
 * View model for the no-connection screen; its retry is what the try-again button calls.
 */
package com.belvolio.tracking.ui.dialog

import androidx.lifecycle.ViewModel

class NoConnectionViewModel: ViewModel() {

    fun retry() {
    }

}
