/*
 * Turns a contact URI picked by the user into ContactDetails by reading the contact row, then
 * querying the phone and email data tables with that contact's ID. The display name is split at
 * its first space into first and last name. A null cursor or a cursor with no row gives a
 * ContactDetails with empty names and empty lists.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails

class AssignSenderContactsPickerImpl(private val context: Context) : AssignSenderContactsPicker {

    override suspend fun getContactDetails(contactUri: Uri): ContactDetails {

        val cursor = context.contentResolver.query(contactUri, null, null, null, null)
        val phones = mutableListOf<String>()
        val emails = mutableListOf<String>()
        var firstName = ""
        var lastName = ""

        // use closes the cursor even if a read throws; the else null for an empty cursor also
        // falls through to the empty result below.
        return cursor?.use {
            if (it.moveToFirst()) {
                val name = it.getString(it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)).orEmpty()
                // With limit = 2, everything after the first space goes to the last name: "Ana
                // Maria Lopez" gives "Ana" and "Maria Lopez", and a single word leaves lastName
                // empty.
                val splitName = name.split(" ", limit = 2)

                firstName = splitName.getOrNull(0).orEmpty()
                lastName = splitName.getOrNull(1).orEmpty()

                val hasPhoneNumber = it.getInt(it.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                // This is the column index of _ID, not the ID; the value is read with getString
                // when each query's selection argument is built.
                val id = it.getColumnIndex(ContactsContract.Contacts._ID)

                // Phones are only queried when the contact reports at least one number, while
                // emails are queried for every contact.
                if (hasPhoneNumber > 0) {
                    context.contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(it.getString(id)),
                            null
                    )?.use {
                        while (it.moveToNext()) {
                            val phone = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            phones.add(phone)
                        }
                    }
                }

                /// email
                context.contentResolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        arrayOf(it.getString(id)), null
                )?.use {
                    while (it.moveToNext()) {
                        val email = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS))
                        emails.add(email)
                    }
                }
                ContactDetails(firstName, lastName, phones, emails)
            } else null
        } ?: ContactDetails("", "", emptyList(), emptyList())
    }
}
