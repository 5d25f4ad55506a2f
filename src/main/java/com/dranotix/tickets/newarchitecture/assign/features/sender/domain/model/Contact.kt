/*
 * Holds a contact's name, its info string, and whether that info is an email address or a phone
 * number. For phone contacts, each read of info normalizes the stored string and formats it to
 * E.164 for the default locale's country. If formatting returns null, the normalized number is
 * used instead. The phone functions are constructor parameters that default to PhoneNumberUtils.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

import android.telephony.PhoneNumberUtils
import java.util.Locale

class Contact(
    val firstName: String,
    val lastName: String,
    info: String,
    val type: Type,
    val normalizePhoneNumber: (String) -> String = { phoneNumber -> PhoneNumberUtils.normalizeNumber(phoneNumber) },
    val formatToE164: (String, String) -> (String?) = { phoneNumber, localeCode ->
        PhoneNumberUtils.formatNumberToE164(
            phoneNumber,
            localeCode
        )
    }
) {
    // This keeps the raw value; the setter writes here and the getter may transform it on read.
    private var storedInfo: String = info
    var info: String
        get() {
            return if (type == Type.PHONE) {
                val country = Locale.getDefault().country
                val normalized = normalizePhoneNumber(storedInfo)
                formatToE164(normalized, country) ?: normalized
            } else storedInfo
        }
        set(value) {
            storedInfo = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Contact

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        // This compares the derived info, so two phone contacts whose raw strings format to the
        // same E.164 number are equal.
        if (info != other.info) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    enum class Type { MAIL, PHONE }
}
