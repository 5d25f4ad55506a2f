/*
 * Handles a country chosen in a picker dialog: it shows the name, maps it back to a country ID
 * and, when accepted, stores the name in the inflater's profile data, notifies its listener, hides
 * the error and rebuilds the state picker. Rejected choices show the validation message of a
 * mandatory field.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.widget.EditText
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData
import com.belravel.nba.mobile.util.TextPickerDialogListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CountryPickerListener(
    private val countryView: FontTextView,
    private val countryMap: Map<String, String>,
    private val oldCountryID: Ref.ObjectRef<String>,
    private val allowedCountries: Ref.ObjectRef<List<String>>,
    private val inflater: CardSSOFormH16LayoutInflater,
    private val field: InfoGateFieldData,
    private val error: FontTextView,
    private val stateEdit: EditText,
    private val allowedStates: Ref.ObjectRef<List<String>>,
    private val oldState: Ref.ObjectRef<String>
) : TextPickerDialogListener {

    override fun onSelection(value: String) {
        countryView.text = value
        // An empty ID means the name matched no map entry, which fails both acceptance checks
        // below.
        val newCountryID = Ref.ObjectRef<String>().apply { element = "" }

        // Reverse lookup by display name, case-sensitive, keeping the first match; e.g. value
        // "United States" with entry "US" to "United States" yields "US".
        for (entry in countryMap) {
            if (entry.value.equals(value, ignoreCase = false)) {
                newCountryID.element = entry.key
                break
            }
        }

        if (value.isNotEmpty() && newCountryID.element?.isNotEmpty() == true && newCountryID.element != oldCountryID.element) {
            val allowedList = allowedCountries.element
            if (allowedList?.isEmpty() == true || allowedList == null) {
                val newProfileDataCheck = inflater.newProfileData
                // The display name, not the ID, is stored under the country key.
                newProfileDataCheck[field.keys.country] = value
                inflater.listener?.onProfileUpdated(inflater.newProfileData)
                error.hide()

                // setStatePicker suspends, so it runs in the inflater's scope; the return skips
                // the error block.
                inflater.coroutineScope.launch(Dispatchers.Main) {
                    inflater.setStatePicker(newCountryID.element, stateEdit, error, field, allowedStates.element, oldState.element)
                }
                return
            }
        }

        // Reached when the country is unchanged or an allowed list exists; it is then accepted
        // only if the list contains the ID.
        if (value.isNotEmpty() && newCountryID.element?.isNotEmpty() == true &&
            allowedCountries.element?.isNotEmpty() == true && allowedCountries.element?.contains(newCountryID.element) == true
        ) {
            val newProfileDataCheck = inflater.newProfileData
            newProfileDataCheck[field.keys.country] = value
            inflater.listener?.onProfileUpdated(inflater.newProfileData)
            error.hide()

            inflater.coroutineScope.launch(Dispatchers.Main) {
                inflater.setStatePicker(newCountryID.element, stateEdit, error, field, allowedStates.element, oldState.element)
            }
            return
        }

        if (field.mandatory && field.validation != null) {
            if (!field.validation.errorMessage.isNullOrEmpty()) {
                error.show()
                error.text = field.validation.errorMessage
            }
        }
    }

    override fun onCancellation(value: String) {}
}
