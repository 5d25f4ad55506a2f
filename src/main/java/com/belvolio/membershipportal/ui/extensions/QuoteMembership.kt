/*
 * Wraps a membership in double quotes for the summary dialog.
 */
package com.belvolio.membershipportal.ui.extensions

internal object QuoteMembership : (String) -> String {
  override fun invoke(input: String) = "\"$input\""
}
