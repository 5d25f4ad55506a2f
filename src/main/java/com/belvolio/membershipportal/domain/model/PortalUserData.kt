/*
 * Member data with defaults for every field, so an empty constructor call is valid.
 */
package com.belvolio.membershipportal.domain.model

/** The signed-in member the portal is opened for; stored as JSON in PortalPreferences. */
data class PortalUserData(
    val firstName: String = "",
    val lastName: String = "",
    val email: String? = null,
    val team: Team = Team.LEAFS,
    val accountIds: List<String> = emptyList(),
    val memberships: List<String> = emptyList()
) {
    /**
     * trim drops the space when a part is empty: "Ann" with no last name gives "Ann", not "Ann ".
     */
    val fullName: String
        get() = "$firstName $lastName".trim()
}
