/*
 * Wraps an account ID in double quotes, so abc becomes "abc".
 */
package com.belvolio.membershipportal.ui.extensions

internal object QuoteAccountId : (String) -> String {
  override fun invoke(input: String) = "\"$input\""
}
