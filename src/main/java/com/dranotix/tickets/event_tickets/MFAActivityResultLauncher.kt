/*
 * Registers an activity-result launcher on the fragment and sends each result to one of two
 * callbacks. It must be built before the fragment starts, as registerForActivityResult requires;
 * after that, launch can be called more than once.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.MFAErrorType

/** Opens the device verification screen and hands back its token, or its error. */
class MFAActivityResultLauncher(
    fragment: Fragment,
    onSuccess: (String?) -> Unit,
    onError: (MFAErrorType?) -> Unit
) {
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any result other than OK, including a cancel, goes to onError. The error is null when
        // the extra is missing or is not an MFAErrorType.
        if (it.resultCode == Activity.RESULT_OK) onSuccess(it.data?.getStringExtra("DEVICE_VERIFIED_TOKEN"))
        else onError(it.data?.getSerializableExtra("MFA_ERROR") as? MFAErrorType)
    }

    fun launch(intent: Intent) = launcher.launch(intent)
}
