/*
 * Stores one user's recent contacts as a single JSON string under a per-user preference key,
 * written and read with Gson.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import android.content.SharedPreferences
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache
import com.google.gson.Gson

/** Keeps the recent contacts of [user] as JSON in the preferences. */
class ContactsPrefsManager(private val prefs: SharedPreferences, user: String) {
    /**
     * Each user has their own key, so contact lists of different users stay apart.
     */
    private val key = "assign_contacts_$user"
    private val gson = Gson()

    fun getContactsJson(): String? = prefs.getString(key, null)

    /**
     * Malformed JSON makes Gson throw.
     */
    fun getContactsFromJson(json: String): ContactsCache = gson.fromJson(json, ContactsCache::class.java)

    /**
     * Replaces the whole stored list; apply writes to disk asynchronously.
     */
    fun storeContact(contacts: ContactsCache) = prefs.edit().putString(key, gson.toJson(contacts)).apply()
}
