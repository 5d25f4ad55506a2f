/*
 * Lets the user pick a transfer recipient either from the device contacts or by entering one by
 * hand, and reports the outcome to the parent fragment through Callback. Picking runs as a chain:
 * the READ_CONTACTS permission request, then the system contact picker, then SINGLE_CONTACT_LOADER
 * to read the contact's lookup key, then CONTACT_DATA_LOADER to read its name, emails and phones.
 * The name goes straight to the callback, while emails and phone numbers collect in
 * emailsAndNumbers and are offered in a single-choice dialog. The progress overlay is shown when
 * picking starts and is hidden again on each path that ends the flow.
 */
package com.dranotix.tickets.transfer

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendToBinding
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.TmxToast

class TmxSendToView : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {
    companion object {
        fun newInstance(): TmxSendToView = TmxSendToView()

        /**
         * Loader ids that onCreateLoader and onLoadFinished switch on to tell the lookup-key query
         * from the contact-data query.
         */
        private const val SINGLE_CONTACT_LOADER = 2387
        private const val CONTACT_DATA_LOADER = 5975
    }

    interface Callback {
        fun setContactName(firstName: String?, lastName: String?)
        fun setContactEmailOrPhone(contactEmailOrPhone: String)
        fun setContactEmail(email: String?)
        fun setContactPhone(phone: String?)
        fun setCountryCode(countryOption: CountryOption?)
        fun onEnterRecipientSelected()
        fun resetContactDetails()
    }

    private var _binding: TicketsFragmentSendToBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has set _binding.
     */
    private val binding: TicketsFragmentSendToBinding
        get() = _binding!!

    /**
     * Resolved once, on first use. If the parent fragment does not implement Callback this is
     * null, and every callback?. call below does nothing.
     */
    private val callback: Callback? by lazy {
        parentFragment as? Callback
    }

    private val selectFromContactsButton get() = binding.ticketsTransferSelectFromContacts
    private val enterRecipientButton get() = binding.ticketsTransferAddRecipient
    private val progressOverlay: FrameLayout get() = binding.ticketsSendToProgress

    /**
     * Set from the picker's result and read by onCreateLoader when SINGLE_CONTACT_LOADER is
     * created.
     */
    private var contactUri: Uri? = null

    /**
     * Written by the first loader's result and bound as the only selection argument of the second
     * loader's query.
     */
    private var lookupKey: String? = null

    /**
     * Holds the DATA1 values of the picked contact's email and phone rows, in cursor order. It is
     * emptied on a new pick, on cancel and before each data load.
     */
    private val emailsAndNumbers = mutableListOf<String>()

    /**
     * A grant goes on to the contact picker. A denial shows a dialog whose buttons hide the
     * overlay that chooseContactIfPermitted showed.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            chooseContact()
        } else {
            showPermissionDeniedDialog()
        }
    }

    private val intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            contactUri = result.data?.data
            // restartLoader drops any earlier loader with this id, so onCreateLoader runs again
            // and queries the newly picked contactUri instead of reusing an old result.
            LoaderManager.getInstance(this).restartLoader(SINGLE_CONTACT_LOADER, null, this)
            // Clear the array containing emails and phone numbers
            emailsAndNumbers.clear()
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // No contact was selected, clear any existing emails and phone numbers
            emailsAndNumbers.clear()
        }
        // Hidden for every result code, so the two loader queries that follow run without the
        // overlay.
        progressOverlay.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TicketsFragmentSendToBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent's contact fields are reset before a new choice starts, so values from an
        // earlier pick do not mix with the new one.
        selectFromContactsButton.setOnClickListener {
            callback?.resetContactDetails()
            chooseContactIfPermitted()
        }

        enterRecipientButton.setOnClickListener {
            callback?.resetContactDetails()
            callback?.onEnterRecipientSelected()
        }
    }

    private fun chooseContactIfPermitted() {
        // Shown before the permission request. The permission dialog, the picker result and the
        // picker failure each hide it again.
        progressOverlay.visibility = View.VISIBLE

        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun showPermissionDeniedDialog() {
        // Not cancelable, so the user must press one of the two buttons, and both of them hide the
        // overlay.
        AlertDialog.Builder(activity)
            .setTitle(R.string.tickets_transfer_access_contacts)
            .setMessage(R.string.tickets_transfer_access_denied)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
            .setNeutralButton(R.string.tickets_transfer_access_open_setting) { dialog, _ ->
                TmxToast.showLong(context, R.string.tickets_transfer_access_contacts_toast)
                openSettingsScreen()
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun showEmailOrPhoneSelectionDialog() {
        // A contact with no email or phone row produces no dialog and no recipient callback,
        // though setContactName may already have run.
        if (emailsAndNumbers.isEmpty()) return

        // Matches the preselected index 0 below, so pressing OK without touching the list sends
        // the first entry.
        var selectedEmailOrPhone = emailsAndNumbers.first()

        AlertDialog.Builder(activity)
            .setTitle(R.string.tickets_transfer_select_email_title)
            .setSingleChoiceItems(
                emailsAndNumbers.toTypedArray(),
                0
            ) { _, which ->
                selectedEmailOrPhone = emailsAndNumbers[which]
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
                // Only OK passes a value to the parent; cancel leaves it with at most the
                // contact's name.
                callback?.setContactEmailOrPhone(selectedEmailOrPhone)
                callback?.onEnterRecipientSelected()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun openSettingsScreen() {
        // Open settings screen to enable permission
        val androidSettingsIntent = Intent()
        // When the fragment has no context, packageName is null and no settings screen is opened.
        val packageName = context?.packageName
        packageName?.let {
            androidSettingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            androidSettingsIntent.data = Uri.fromParts("package", packageName, null)
            startActivity(androidSettingsIntent)
        }
    }

    private fun chooseContact() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        try {
            intentActivityResultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            progressOverlay.visibility = View.GONE
            showContactsAppDisableAlertDialog()
        }
    }

    private fun showContactsAppDisableAlertDialog() {
        AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_transfer_contacts_app_disabled_error_title)
            .setMessage(R.string.tickets_transfer_contacts_app_disabled_error_body)
            .setPositiveButton(R.string.tickets_okay) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    //region LoaderManager.LoaderCallbacks
    override fun onCreateLoader(loaderId: Int, args: Bundle?): Loader<Cursor> {
        return when (loaderId) {
            // Queries only the LOOKUP_KEY column of the picked contact. Without a contactUri it
            // falls back to a CursorLoader with no URI set.
            SINGLE_CONTACT_LOADER -> {
                contactUri?.let {
                    CursorLoader(
                        requireContext(),
                        contactUri as Uri, arrayOf(ContactsContract.Contacts.LOOKUP_KEY),
                        null,
                        null,
                        null
                    )
                } ?: CursorLoader(requireContext())
            }
            CONTACT_DATA_LOADER -> {
                // Reads the Data rows that share the lookup key, keeping only email, phone and
                // structured-name rows, sorted by MIMETYPE. DATA1 holds the address for email rows
                // and the number for phone rows.
                CursorLoader(
                    requireContext(),
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.Data.DATA1,
                        StructuredName.GIVEN_NAME,
                        StructuredName.FAMILY_NAME
                    ),
                    "${ContactsContract.Data.LOOKUP_KEY} = ? AND " +
                            "(${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}'" +
                            " OR ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}'" +
                            " OR ${ContactsContract.Data.MIMETYPE} = '${StructuredName.CONTENT_ITEM_TYPE}')",
                    arrayOf(lookupKey),
                    ContactsContract.Data.MIMETYPE
                )
            }
            else -> CursorLoader(requireContext())
        }
    }

    /**
     * The first loader's result starts the second loader, so a single pick calls this twice: once
     * with the lookup key and once with the contact's data rows.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        val id = loader.id
        when (id) {
            SINGLE_CONTACT_LOADER -> {
                // Moves to the first row, the one picked contact, before its lookup key is read.
                cursor.moveToFirst()
                lookupKey = cursor.getString(ContactsContract.Contacts.LOOKUP_KEY)
                LoaderManager.getInstance(this)
                    .restartLoader(CONTACT_DATA_LOADER, null, this)
            }
            CONTACT_DATA_LOADER -> {
                // Name, emails and phone numbers of the contact
                emailsAndNumbers.clear()

                // Example: one name row, two email rows and one phone row give one setContactName
                // call and a three-entry list. With several name rows, setContactName runs once
                // per row and the last call wins.
                while (cursor.moveToNext()) {
                    val type = cursor.getString(ContactsContract.Data.MIMETYPE)
                    if (type == StructuredName.CONTENT_ITEM_TYPE) {
                        val firstName = cursor.getString(StructuredName.GIVEN_NAME)
                        val lastName = cursor.getString(StructuredName.FAMILY_NAME)
                        callback?.setContactName(firstName, lastName)
                    } else {
                        val emailOrPhone = cursor.getString(ContactsContract.Data.DATA1)
                        // Rows whose DATA1 is null are skipped, so the dialog never lists an empty
                        // entry.
                        if (emailOrPhone != null) {
                            emailsAndNumbers.add(emailOrPhone)
                        }
                    }
                }

                progressOverlay.visibility = View.GONE
                showEmailOrPhoneSelectionDialog()
            }
        }
    }

    /**
     * Looks up a column index by name on each call and reads that column as a string.
     */
    private fun Cursor.getString(columnName: String): String? =
        getString(getColumnIndex(columnName))

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
    //endregion
}
