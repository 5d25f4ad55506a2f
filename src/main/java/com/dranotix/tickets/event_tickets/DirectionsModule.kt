/*
 * Builds a directions card for one coordinate. build returns an empty ModuleBase when a coordinate
 * is missing or zero; otherwise it adds a header image and a left button that, through
 * isDeviceConnected, sends a geo intent to the maps package.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected

class DirectionsModule(
    private val activity: AppCompatActivity,
    private val latitude: Float?,
    private val longitude: Float?
) {

    fun build(): ModuleBase {

        // A coordinate of exactly 0 counts as missing, so a point on the equator or prime meridian
        // also gets an empty module.
        if (latitude == null || longitude == null || latitude == 0F || longitude == 0F) {
            return ModuleBase(activity)
        }

        val base = ModuleBase(activity)

        val displayPhoto = ImageView(base.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.tickets_directions_header)
        }

        base.setHeader(displayPhoto)


        base.setLeftButtonText(base.context.getString(R.string.tickets_get_directions))
        base.setLeftClickListener {
            isDeviceConnected(base.context) {
                launchGoogleaMapsApp()
            }
        }

        return base
    }

    private fun launchGoogleaMapsApp() {
        // The 0,0 centre is overridden by the q query, e.g. q=48.85,2.35 pins that point at zoom
        // 16.
        val gmmIntentUri: Uri = Uri.parse("geo:0,0?z=16&q=$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        // If no activity resolves, such as when the maps app is absent, the click does nothing
        // instead of throwing.
        if (mapIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mapIntent)
        }
    }
}
