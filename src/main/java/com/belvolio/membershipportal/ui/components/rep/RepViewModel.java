/*
 * Adds no members; observers of its inherited state receive MembershipRep values.
 */
package com.belvolio.membershipportal.ui.components.rep;

import com.belvolio.membershipportal.ui.components.core.StateViewModel;

public final class RepViewModel
        extends StateViewModel<MembershipRep> {
}
