package com.dranotix.tickets.entrance

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager

/** Shows the terms of use; the member accepts them or declines, which ends the session. */
class TermsOfUseDialogFragment : DialogFragment(), TermsOfUseContract.View {

    interface TermsOfUseListener {
        fun onTermsAccepted()
        fun onTermsRejected()
    }

    private var listener: TermsOfUseListener? = null
    private lateinit var textView: TextView
    private lateinit var progressBar: ProgressBar
    private val presenter by lazy {
        val context = requireContext()
        TermsOfUsePresenter(
            TermsOfUseModel(TermsOfUseApi(context), UserInfoManager.getInstance(context)),
            ConfigManager.getInstance(context)
        ).also { it.setView(this) }
    }

    fun setListener(listener: TermsOfUseListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        textView = TextView(requireContext())
        progressBar = ProgressBar(requireContext())
        val content = ScrollView(requireContext()).apply {
            addView(android.widget.LinearLayout(context).apply {
                orientation = android.widget.LinearLayout.VERTICAL
                val padding = resources.getDimensionPixelSize(R.dimen.tickets_event_row_padding)
                setPadding(padding, padding, padding, padding)
                addView(progressBar)
                addView(textView)
            })
        }
        val dialog = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_terms_of_use_title)
            .setView(content)
            .setPositiveButton(R.string.tickets_terms_of_use_accept, null)
            .setNegativeButton(R.string.tickets_terms_of_use_decline, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { presenter.acceptTerms() }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { presenter.declineTerms() }
        }
        presenter.start()
        return dialog
    }

    override fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showTermsText(text: String?) {
        textView.text = text
    }

    override fun onTermsAccepted() {
        justAccepted = true
        listener?.onTermsAccepted()
    }

    override fun onTermsRejected() {
        listener?.onTermsRejected()
    }

    override fun dismissView() {
        dismissAllowingStateLoss()
    }

    companion object {
        /** Set when the member accepted the terms, until the next check of the terms clears it. */
        @JvmStatic
        var justAccepted = false
            private set

        @JvmStatic
        fun clearJustAcceptedFlag() {
            justAccepted = false
        }

        @JvmStatic
        fun newInstance() = TermsOfUseDialogFragment()
    }
}
