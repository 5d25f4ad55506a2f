/*
 * Cache form of a contact, with its type kept as the enum name string, plus mappers to and from
 * the data entity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity

data class ContactCache(val firstName: String, val lastName: String, val info: String, val type: String)

/** The recent contacts of one signed-in user. */
data class ContactsCache(val user: String, val contacts: MutableList<ContactCache>)

/**
 * valueOf throws IllegalArgumentException unless type is exactly MAIL or PHONE.
 */
fun ContactCache.toData() = ContactEntity(firstName, lastName, info, ContactEntity.Type.valueOf(type))

fun ContactEntity.toCache() = ContactCache(firstName, lastName, info, type.name)
