/*
 * Kotlin extension helpers for portal screens: dp conversion, status bar styling, Glide image
 * loading, phone dialing, clipboard copy, email masking, a toolbar tap area and a shared error
 * layout with a retry button. setValueThenClear and observeNonNull work as a pair. The first sets
 * a value and then null, and the second drops the null, so observers that join later do not get
 * the old value again. showError wires its retry button to hideErrorAndRetry, which runs the
 * caller's action before hiding the layout.
 */
package com.belvolio.membershipportal.ui.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Patterns
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.mediarouter.R
import androidx.mediarouter.app.MediaRouteButton
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.appbar.MaterialToolbar
import com.belvolio.membershipportal.databinding.LayoutErrorBinding
import com.belvolio.membershipportal.domain.model.PortalUserData
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.screens.error.ScreenError

internal fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

/**
 * Scales by densityDpi over the 160 dpi baseline, with no rounding: at 420 dpi, 10 dp gives 10 *
 * 2.625 = 26.25 px.
 */
internal fun Context.dpToPx(dp: Int): Float {
    val displayMetrics = resources.displayMetrics
    return dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

/**
 * Above SDK 30 the flag goes through WindowInsetsController with itself as mask, so other
 * appearance bits are kept. At 30 and below, systemUiVisibility is overwritten with the light flag
 * alone. Only the branch above SDK 30 clears the flag for non-LIGHT modes.
 */
@Suppress("DEPRECATION")
internal fun Activity.applyStatusBarMode(statusBarMode: TeamInfo.StatusBarMode) {
    val window = window
    val sdkVersion = Build.VERSION.SDK_INT

    window.statusBarColor = statusBarMode.color

    if (statusBarMode == TeamInfo.StatusBarMode.LIGHT) {
        val decorView: View = window.decorView
        if (sdkVersion > 30) {
            decorView.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    } else if (sdkVersion > 30) {
        window.decorView.windowInsetsController?.setSystemBarsAppearance(
            0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    }
}

/**
 * The retry action runs first, so if it throws, the error layout stays visible.
 */
internal fun View.hideErrorAndRetry(tryAgainAction: (View) -> Unit, layoutErrorBinding: LayoutErrorBinding) {
    tryAgainAction(this)
    layoutErrorBinding.root.isVisible = false
}

/**
 * customize runs on the builder before into(), so any options it sets apply to this one request.
 */
internal fun ImageView.loadImage(url: String, customize: RequestBuilder<Drawable>.() -> Unit = {}) {
    val builder = Glide.with(this).load(url)
    builder.customize()
    builder.into(this)
}

/**
 * Spaces are removed, so "12 34" becomes tel:1234; ACTION_DIAL only opens the dialer with the
 * number filled in.
 */
internal fun Context.dialPhone(phone: String) {
    Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:${phone.replace(" ", "")}")
    }.also {
        startActivity(it)
    }
}

/**
 * The T & Any type lets callback take the value without null checks, since null values never reach
 * it.
 */
internal fun <T> MutableLiveData<T>.observeNonNull(lifecycleOwner: LifecycleOwner, callback: (data: T & Any) -> Unit) =
    observe(lifecycleOwner) { it.invokeIfNotNull(callback) }

/**
 * setValue must run on the main thread. Active observers get the value and then null, and the
 * stored null keeps later observers from seeing the old value.
 */
internal fun <T> MutableLiveData<T>.setValueThenClear(value: T) {
    setValue(value)
    setValue(null) // Clears value
}

private fun <T> T?.invokeIfNotNull(callback: (data: T) -> Unit) {
    this?.let(callback)
}

/**
 * A single test picks the icon, title and message: NETWORK gets the no-wifi set, and every other
 * ScreenError gets the generic set. The click listener is replaced on each call, so only the
 * latest tryAgainAction runs.
 */
internal fun LayoutErrorBinding.showError(type: ScreenError, tryAgainAction: (View) -> Unit) {
    root.isVisible = true

    layoutErrorButton.setOnClickListener { view -> view.hideErrorAndRetry(tryAgainAction, this) }

    layoutErrorIcon.setImageResource(
        if (type == ScreenError.NETWORK) {
            com.belvolio.membershipportal.R.drawable.ic_no_wifi
        } else {
            com.belvolio.membershipportal.R.drawable.ic_error
        }
    )

    layoutErrorTitle.text = root.context.getString(
        if (type == ScreenError.NETWORK) {
            com.belvolio.membershipportal.R.string.no_internet_error_title
        } else {
            com.belvolio.membershipportal.R.string.generic_error_title
        }
    )

    layoutErrorMessage.text = root.context.getString(
        if (type == ScreenError.NETWORK) {
            com.belvolio.membershipportal.R.string.no_internet_error_message
        } else {
            com.belvolio.membershipportal.R.string.generic_error_message
        }
    )
}

/**
 * Reads the external-route drawable from the MediaRouter theme's button style, then tints and
 * installs it. The !! throws NullPointerException if no drawable is found. Copying drawableState
 * keeps the new icon in the button's current state.
 */
@SuppressLint("RestrictedApi")
internal fun MediaRouteButton.tintRemoteIndicator(tintColor: Int) {
    val wrapper: Context = ContextThemeWrapper(context, R.style.Theme_MediaRouter)

    val a: TypedArray = wrapper.obtainStyledAttributes(
        null,
        R.styleable.MediaRouteButton,
        R.attr.mediaRouteButtonStyle,
        0
    )

    val remoteIndicator = a.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable)

    a.recycle()

    val wrappedIcon = remoteIndicator!!.let {
        DrawableCompat.setTint(it, tintColor)
        it
    }

    wrappedIcon.state = drawableState

    this.setRemoteIndicatorDrawable(wrappedIcon)
}

internal fun maskEmail(email: String): String? {
    return try {
        val emailRegex = android.util.Patterns.EMAIL_ADDRESS.toRegex()
        val lastIndex = if (emailRegex.matches(email)) email.lastIndexOf(".") else email.length - 3
        val setFixedLength = "*".repeat(8)
        email.replaceRange(2, lastIndex, setFixedLength)
    } catch (exception: Exception) {
        email.ifBlank { null }
    }
}

/**
 * The toast text is fixed whatever the label. If no clipboard service is returned, the copy is
 * skipped but the toast still shows.
 */
internal fun Context.copyToClipboard(label: String, text: String) {
    val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
    val clip = ClipData.newPlainText(label, text)
    clipboard?.setPrimaryClip(clip)
    Toast.makeText(this, "Barcode copied", Toast.LENGTH_SHORT).show()
}

/**
 * Adds a square button at the toolbar's end, sized to the theme's action bar height, with no text
 * or background, so it works as an unmarked tap area.
 */
internal fun MaterialToolbar.addBarcodeButton(portalUserData: PortalUserData) {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
    val actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)

    val barcodeButton = Button(context).apply {
        text = ""
        background = null
        layoutParams = Toolbar.LayoutParams(actionBarSize, actionBarSize).apply {
            gravity = Gravity.END
        }

        // Four quick taps, each within 700 ms of the last, open the user-info dialog
        setOnClickListener(
            RepeatTapClickListener(700L, NoOpTapHandler, EmailDetailsDialogAction(portalUserData, this))
        )
    }

    addView(barcodeButton)
}
