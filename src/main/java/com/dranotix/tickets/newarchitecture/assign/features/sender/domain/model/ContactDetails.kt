/*
 * Holds a contact's name together with all of its phone numbers and emails.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class ContactDetails(val firstName: String, val lastName: String, val phoneNumbers: List<String>, val emails: List<String>)
