/*
 * Keeps one user's contact list in memory, loaded once from stored JSON when the object is built,
 * and writes the whole cache back through the prefs manager after each add and each successful
 * update. get returns the same list the cache holds, so edits made through it are only written out
 * by the next add or update.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache

class ContactsSource(
        val currentUser: String,
        private val prefsManager: ContactsPrefsManager
        )
{
    private var contactsByUser: ContactsCache

    init {
            // A null or empty stored string gives a new, empty cache for currentUser; any other
            // string is parsed as the stored cache.
            contactsByUser = with(prefsManager.getContactsJson()) {
                if (this == null || this.isEmpty()) {
                    ContactsCache(
                            currentUser,
                            mutableListOf()
                    )

                } else
                    prefsManager.getContactsFromJson(this)
            }
    }

    fun add(contact: ContactCache){
        // Inserting at index 0 puts the newest contact first; an equal contact already in the list
        // is not removed.
        contactsByUser.contacts.add(0, contact)
        prefsManager.storeContact(contactsByUser)
    }
    fun get(): MutableList<ContactCache> {
        return contactsByUser.contacts
    }

    fun update(oldContact: ContactCache, editedContact: ContactCache) {
        // indexOf finds the first element equal to oldContact; when none matches, neither the list
        // nor the stored copy changes.
        val index = contactsByUser.contacts.indexOf(oldContact)
        if (index != -1) {
            contactsByUser.contacts[index] = editedContact
            prefsManager.storeContact(contactsByUser)
        }
    }
}
