/*
 * Builds and shows an in-layout error banner with two text lines, an optional error code, and a
 * retry or OK button. Callers go through make(), which creates the instance, fills the views,
 * stores the top offset and updates the shared action. show() adds the inflated view to a parent
 * on that parent's message queue, and dismiss() removes it the same way. Views are inflated lazily
 * on first access, which happens in init when the listeners are attached.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log

class TmxSnackbar private constructor(private val parent: ViewGroup) {
    private val inflater: LayoutInflater by lazy { parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater }
    /**
     * Inflated against the constructor's parent to get matching layout params, but not attached;
     * show() adds it.
     */
    private val view: View by lazy { inflater.inflate(R.layout.tickets_banner_panel, parent, false) }

    private val text1View: AppCompatTextView by lazy { view.findViewById<AppCompatTextView>(R.id.tickets_banner_text1)!! }
    private val text2View: AppCompatTextView by lazy { view.findViewById<AppCompatTextView>(R.id.tickets_banner_text2)!! }
    private val errorCodeTxtView: AppCompatTextView by lazy { view.findViewById<AppCompatTextView>(R.id.tickets_banner_error_code_textId)!! }
    private val buttonView: AppCompatTextView by lazy { view.findViewById<AppCompatTextView>(R.id.tickets_banner_button)!! }
    private val closeView: ImageView by lazy { view.findViewById<ImageView>(R.id.tickets_banner_close)!! }

    /**
     * Top margin in pixels applied when the banner is added.
     */
    private var vShift: Int = 0

    init {
        if (parent.context != null) {
            // The button runs whatever action the companion holds at click time, then closes the
            // banner.
            buttonView.setOnClickListener {
                action?.invoke()
                dismiss()
            }
            closeView.setOnClickListener {
                dismiss()
            }
        } else
            Log.e(BANNERS_TAG, "error creating TmxSnackbar - parent has no context")
    }

    private fun setFirstLine(message: String) {
        text1View.text = message
    }

    private fun setSecondLine(message: String) {
        text2View.text = message
    }

    /**
     * The integer part is shown, so 404.7 displays "Error: 404"; zero and NaN leave the field as
     * the layout set it.
     */
    private fun setCodeError(code: Double) {
        if (code > 0 || code < 0.0) { // only show a non-zero code
            errorCodeTxtView.text = "Error: ${code.toInt()}"
            errorCodeTxtView.visibility = View.VISIBLE

        }
    }

    private fun setButtonType(buttonType: ButtonType) {
        when (buttonType) {
            ButtonType.BUTTON_RETRY ->
                buttonView.setText(R.string.tickets_operation_retry)
            // OK hides the close icon, leaving the button to close the banner; retry keeps both.
            ButtonType.BUTTON_OK -> {
                buttonView.setText(R.string.tickets_okay)
                closeView.visibility = View.GONE
            }
        }
    }

    fun show(parent: ViewGroup) {
        // The add is posted, so the view appears on a later pass of the UI thread and isShown()
        // stays false until then.
        parent.post {
            parent.addView(view)
            if (parent is FrameLayout) {
                // The params come from inflation against the constructor's parent, so this cast
                // holds when both parents are the same kind of layout.
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.topMargin = vShift
                this.view.layoutParams = params // set the layout params
            } else if (parent is CoordinatorLayout) {
                val params = view.layoutParams as CoordinatorLayout.LayoutParams
                params.topMargin = vShift
                this.view.layoutParams = params // set the layout params
            } else {
                // Any other parent type still shows the banner, just without the offset.
                Log.e(BANNERS_TAG, "cannot add margin to " + parent.javaClass.name)
            }
        }
    }

    @Suppress("unused")
    fun dismiss() {
        Log.d(BANNERS_TAG, "Dismiss banner")
        parent.post {
            // Checked inside the posted block, so a second dismiss, or one before show, does
            // nothing.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
        }
    }

    fun isShown(): Boolean {
        return view.parent != null
    }

    enum class ButtonType { BUTTON_OK, BUTTON_RETRY}

    companion object {
        /**
         * The retry action lives in the companion object, so it is shared by all banners; a later
         * make() with a callback replaces it, a retry make() without one leaves the previous action
         * in place, and an OK make() clears it.
         */
        private var action: (()->Unit)? = null
        const val BANNERS_TAG = "ErrorBanners"
        @JvmStatic
        fun make(
            parent: ViewGroup,
            message1: String,
            message2: String,
            codeError: Double,
            buttonType: ButtonType,
            vShift: Int,
            callback: (() -> Unit)?
        ): TmxSnackbar {
            val snackbar = TmxSnackbar(parent)
            snackbar.setFirstLine(message1)
            snackbar.setSecondLine(message2)
            snackbar.setCodeError(codeError)
            snackbar.setButtonType(buttonType)
            snackbar.vShift = vShift
            // A retry without a callback keeps the previous action.
            if (buttonType == ButtonType.BUTTON_RETRY && callback != null)
                action = callback
            else if (buttonType == ButtonType.BUTTON_OK)
                action = null
            return snackbar
        }

        @JvmStatic
        fun make(
            parent: ViewGroup,
            message1: String,
            message2: String,
            codeError: Double,
            buttonType: ButtonType,
            vShift: Int
        ): TmxSnackbar {
            // Passes no callback, so a retry banner made here reuses the action left by an earlier
            // make().
            return make(parent,message1, message2, codeError,buttonType, vShift, null)
        }
    }
}
