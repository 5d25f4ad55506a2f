/*
 * Data-layer contact with mappers to and from the domain Contact. Types are matched by enum name,
 * so both enums must keep the same constants or valueOf throws.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

data class ContactEntity(val firstName: String, val lastName: String, val info: String, val type: Type) {
    enum class Type { MAIL, PHONE }
}

fun ContactEntity.toDomain() = Contact(firstName, lastName, info, Contact.Type.valueOf(type.name))

fun Contact.toData() = ContactEntity(firstName, lastName, info, ContactEntity.Type.valueOf(type.name))
