/*
 * Handles a drop-down choice: it shows the chosen name and maps it to its option value. When a
 * value is found, it stores that value under the field key and hides the error; otherwise a
 * mandatory field shows its validation message.
 */
package com.belravel.nba.mobile.home.recycler.utils

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData
import com.belravel.nba.mobile.util.TextPickerDialogListener
import kotlin.jvm.internal.Ref

class DropDownPickerListener(
    private val inputText: FontTextView,
    private val field: InfoGateFieldData,
    private val oldValue: Ref.ObjectRef<String>,
    private val inflater: CardSSOFormH16LayoutInflater,
    private val error: FontTextView
) : TextPickerDialogListener {
    override fun onSelection(value: String) {
        inputText.text = value
        var valueKey: String? = ""
        if (!field.options.isNullOrEmpty()) {
            // Takes the first option whose name equals the text; e.g. name "Blue" with value "B"
            // yields "B".
            field.options?.firstOrNull { it.name == value }?.let {
                valueKey = it.value
            }
        }
        if (!value.isNullOrEmpty() && !valueKey.isNullOrEmpty()) {
            // Profile data and listener are only touched when the value differs from the previous
            // one; the error is hidden either way.
            if (valueKey != oldValue.element) {
                inflater.newProfileData[field.key] = valueKey
                inflater.listener?.onProfileUpdated(inflater.newProfileData)
            }
            error.hide()
            return
        }
        if (field.mandatory && field.validation != null && !field.validation!!.errorMessage.isNullOrEmpty()) {
            error.show()
            error.text = field.validation!!.errorMessage
        }
    }

    override fun onCancellation(value: String) {

    }
}
