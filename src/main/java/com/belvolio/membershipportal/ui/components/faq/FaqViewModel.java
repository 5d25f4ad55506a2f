/*
 * Adds no members; its inherited state LiveData is typed only as Object, so observers must cast
 * what they read.
 */
package com.belvolio.membershipportal.ui.components.faq;

import com.belvolio.membershipportal.ui.components.core.StateViewModel;

public final class FaqViewModel
        extends StateViewModel<Object> {
}
