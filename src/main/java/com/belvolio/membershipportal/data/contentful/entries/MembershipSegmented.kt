/*
 * Checks a member's segment names against this content's segments; ALL_SUITES matches any list,
 * and empty segmentation matches none.
 */
package com.belvolio.membershipportal.data.contentful.entries

interface MembershipSegmented {

    val memberSegmentation: List<MemberSegmentsEntry>

    fun hasMembership(memberships: List<String>): Boolean
        = memberSegmentation.any { segment ->
            segment.ycSegmentName in memberships || segment.ycSegmentName == "ALL_SUITES"
        }
}
