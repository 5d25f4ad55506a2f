/*
 * A non-cancellable dialog builds its layout in code, then lets a lazily built presenter load the
 * terms and drive the dialog through the View methods. Button taps go to the presenter. Its
 * outcome calls reach the host through the optional listener, and acceptance also sets a static
 * flag that other code can read and clear.
 */
package com.dranotix.tickets.entrance

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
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

    /**
     * Optional; with none set, the outcome callbacks do nothing beyond setting justAccepted.
     */
    private var listener: TermsOfUseListener? = null
    private lateinit var textView: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * Built on first use, which needs the fragment to be attached because of requireContext.
     * setView links the presenter back to this fragment.
     */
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

    /** The content is the fragment's own view, so the fragment counts as visible while the dialog shows. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A back press or an outside touch leaves the dialog open, so the member has to use a
        // button.
        isCancelable = false
        val context = requireContext()
        textView = TextView(context)
        progressBar = ProgressBar(context)
        val buttons = LinearLayout(context).apply {
            gravity = Gravity.END
            addView(Button(context).apply {
                setText(R.string.tickets_terms_of_use_decline)
                setOnClickListener { presenter.declineTerms() }
            })
            addView(Button(context).apply {
                setText(R.string.tickets_terms_of_use_accept)
                setOnClickListener { presenter.acceptTerms() }
            })
        }
        // A ScrollView takes one direct child, so everything sits in one vertical LinearLayout,
        // and long terms text scrolls together with the buttons below it.
        return ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val padding = resources.getDimensionPixelSize(R.dimen.tickets_event_row_padding)
                setPadding(padding, padding, padding, padding)
                addView(TextView(context).apply {
                    setText(R.string.tickets_terms_of_use_title)
                    setTypeface(typeface, Typeface.BOLD)
                })
                addView(progressBar)
                addView(textView)
                addView(buttons)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start runs here because the presenter may call setLoading or showTermsText, which use
        // the lateinit views created in onCreateView.
        presenter.start()
    }

    override fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showTermsText(text: String?) {
        textView.text = text
    }

    override fun onTermsAccepted() {
        // Set before the listener runs, so the listener already sees justAccepted as true.
        justAccepted = true
        listener?.onTermsAccepted()
    }

    override fun onTermsRejected() {
        listener?.onTermsRejected()
    }

    override fun dismissView() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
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
