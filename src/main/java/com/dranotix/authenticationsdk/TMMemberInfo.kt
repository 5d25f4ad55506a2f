/*
 * The member details fetchUserDetails returns, one part per backend. Every part and field defaults
 * to null, so data the answer lacks reads as null.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TMMemberInfo(
    val archticsMember: ArchticsMember? = null,
    val hostMember: HostMember? = null
) : Parcelable {

    /**
     * Only the Archtics member has isTouAcceptanceRequired, which defaults to false.
     */
    @Parcelize
    data class ArchticsMember(
        val memberId: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val isTouAcceptanceRequired: Boolean = false
    ) : Parcelable

    @Parcelize
    data class HostMember(
        val memberId: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null
    ) : Parcelable
}
