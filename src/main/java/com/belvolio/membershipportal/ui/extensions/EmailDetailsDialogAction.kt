/*
 * A click action that shows a non-cancelable dialog summarising a user's email, account IDs and
 * memberships, built on the button's context. Each field falls back to a fixed text when it is
 * empty, and the OK button only dismisses the dialog.
 */
package com.belvolio.membershipportal.ui.extensions

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.domain.model.PortalUserData

internal class EmailDetailsDialogAction(
  private val data: PortalUserData, private val button: Button
) : (View?) -> Unit {
  override fun invoke(view: View?) {
    showSummary()
  }

  companion object {
    internal fun dismissDialog (di:DialogInterface, i:Int) {
      di.dismiss()
    }
  }

  private fun showSummary() {
    val email = data.email.takeIf { it.isNullOrBlank().not() }?.let { maskEmail(it) }
      ?: "Email is empty"
    // Each ID is quoted, so IDs a and b read "a", "b".
    val ids = data.accountIds.takeIf { it.isEmpty().not() }?.joinToString(
      ", ",
      transform = QuoteAccountId
    ) ?: "Account IDs are empty"
    // Memberships may be null, and they are joined without a space, so they read "a","b".
    val memberships =
      data.memberships.takeIf { it.isNullOrEmpty().not() }?.joinToString(
        ",",
        transform = QuoteMembership
      ) ?: "Memberships are empty"

    AlertDialog.Builder(button.context)
      .setCancelable(false)
      .setNeutralButton(R.string.mdtp_ok, Companion::dismissDialog)
      .setMessage("Email:$email\nAccount IDs:$ids\nMemberships: $memberships")
      .show()
  }
}
