/*
 * Extension on the form inflater that rebuilds the state picker for the country held in a shared
 * reference, passing the current allowed states and previous state.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.widget.EditText
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData
import kotlin.jvm.internal.Ref

internal suspend fun CardSSOFormH16LayoutInflater.setStatePickerForCountry(
    oldCountryID: Ref.ObjectRef<String>,
    stateEdit: EditText,
    error: FontTextView,
    field: InfoGateFieldData,
    allowedStates: Ref.ObjectRef<List<String>>,
    oldState: Ref.ObjectRef<String>
) {
    oldCountryID.let {
        // Skipped while no country is set.
        if (!it.element.isNullOrEmpty()) {
            setStatePicker(it.element, stateEdit, error, field, allowedStates.element, oldState.element)
        }
    }

}
