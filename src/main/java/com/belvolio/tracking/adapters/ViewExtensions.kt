package com.belvolio.tracking.adapters

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.belvolio.tracking.binding.ErrorLayoutBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Load image from service using Glide
 * @param resId Drawable or Mipmap resource identifer.
 * @param customize High level config of glide request.
 */
fun AppCompatImageView.loadImage(
    resId: Int,
    customize: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>
) {
    // Glide ties the request to the view's context lifecycle and cancels any earlier load into the
    // same view.
    Glide.with(context)
        .load(resId)
        .customize()
        .into(this)
}

/**
 * Load image from service using Glide
 * @param url Url of the image to load.
 * @param customize High level config of glide request.
 */
fun AppCompatImageView.loadImage(
    url: String?,
    customize: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = IdentityRequestCustomizer::identity
) {
    // A null url is passed to Glide as is, and Glide treats it as a failed load.
    Glide.with(context)
        .load(url)
        .customize()
        .into(this)
}

/**
 * Navigate from the current destination using the provided action.  This action will be ignored
 * if the current destination has changed.
 *
 * @param expectedId The id that should be the current destination when invoked.
 * @param destinationAction The action to navigate.
 */
fun Fragment.navigateTo(expectedId: Int, destinationAction: NavDirections) {
    val navController = findNavController()

    // A fast double tap can fire two navigations; the second would start from the wrong
    // destination and throw, so it is skipped.
    if (navController.currentDestination?.id != expectedId) {
        Timber.w("Ignoring navigation because current destination has changed. Expected %s, actual %s/%s, desired destination %s",
            resources.getResourceName(expectedId),
            navController.currentDestination?.id?.let(resources::getResourceName),
            this,
            resources.getResourceName(destinationAction.actionId))
    } else {
        navController.navigate(destinationAction)
    }
}

fun ErrorLayoutBinding.show(onClickListener: View.OnClickListener) {
    // Runs on the main dispatcher so the view changes happen on the UI thread whatever thread
    // calls this.
    MainScope().launch {
        // Alpha is reset before showing so the fade-in always starts from transparent.
        root.alpha = 0f
        root.visibility = View.VISIBLE
        root.animate().alpha(1f).setDuration(300).start()
        root.setOnClickListener {
            onClickListener.onClick(it)
            // The listener is cleared only when the fade-out ends, so a second tap during those
            // 300 ms calls onClickListener again.
            root.animate().alpha(0f).setDuration(300).withEndAction {
                root.visibility = View.GONE
                root.setOnClickListener(null)
            }.start()
            root.alpha = 0f
        }
    }
}
