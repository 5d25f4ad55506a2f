/*
 * Each team's portal entry id in the content store.
 */
package com.belvolio.membershipportal.domain.model

/** The teams that have a portal; bundleId is the id of the team's membershipPortal entry. */
enum class Team(val bundleId: String) {
    LEAFS("leafsMembershipPortal"),
    RAPTORS("raptorsMembershipPortal"),
    TFC("tfcMembershipPortal"),
    ARGOS("argosMembershipPortal")
}
