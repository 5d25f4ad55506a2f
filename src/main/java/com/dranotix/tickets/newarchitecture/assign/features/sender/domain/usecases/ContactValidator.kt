/*
 * Validates a contact entered by hand with checks made in order, reporting only the first problem
 * found, or null when every check passes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import android.util.Patterns
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/** Checks a contact entered by hand: both names, and a mail address or a phone number of 7 to 15 digits. */
internal class ContactValidator {
    enum class ContactErrorType { EMPTY_NAME, INVALID_MAIL, INVALID_PHONE }

    operator fun invoke(contact: Contact): ContactErrorType? = when {
        // Names are checked first, so a contact with a blank name and a bad address reports
        // EMPTY_NAME.
        contact.firstName.isBlank() || contact.lastName.isBlank() -> ContactErrorType.EMPTY_NAME
        contact.type == Contact.Type.MAIL && !Patterns.EMAIL_ADDRESS.matcher(contact.info).matches() -> ContactErrorType.INVALID_MAIL
        // Only digits are counted, so separators are ignored: "+1 (555) 123-4567" has 11 digits
        // and passes, while "555-12" has 5 and fails.
        contact.type == Contact.Type.PHONE && contact.info.count { it.isDigit() } !in 7..15 -> ContactErrorType.INVALID_PHONE
        else -> null
    }
}
