/*
 * Replaces the standard cast route chooser with a bottom sheet whenever no route is connected, and
 * defers to the base MediaRouteButton dialog once one is. The sheet lists each selectable route
 * with its icon and label; tapping an entry selects that route, and a final Cancel entry does
 * nothing. To show the sheet, the button walks its context's wrapper chain to find the hosting
 * activity and uses that activity's fragment manager.
 */
package com.belravel.nba.mobile.video.chromecast

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import com.belvolio.membershipportal.R
import com.belravel.nba.mobile.video.ima.BottomSheetDialog

class CustomCastButton : MediaRouteButton {
    /**
     * Taken from the view context once; routes are re-read on every click, so the list reflects
     * the router's state at that moment.
     */
    private val router: MediaRouter = MediaRouter.getInstance(context)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        setAlwaysVisible(false)
    }

    override fun showDialog(): Boolean {
        // If any route reports connected, the base class's dialog is used instead of the custom
        // list.
        if (router.routes.any { it.connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED }) {
            return super.showDialog()
        }
        // Keeps only non-default, enabled routes matching this button's selector; the label falls
        // back from name to description to "cast device".
        val items = router.routes.filter { !it.isDefault && it.isEnabled && it.matchesSelector(routeSelector) }.map {
            val icon = it.iconUri
            val label = it.name ?: it.description ?: "cast device"
            if (icon != null) {
                BottomSheetDialog.ListItem(icon, label, -1) { _ -> it.select() }
            } else {
                BottomSheetDialog.ListItem(context, R.drawable.cast_ic_notification_0, label, -1) { _ -> it.select() }
            }
        }.toMutableList()
        // Appended after the route entries so Cancel is always last.
        items.add(BottomSheetDialog.ListItem(context, R.drawable.ic_close, "Cancel", -1) { })
        val dialog = BottomSheetDialog.build(context, items)
        dialog.show((activity as FragmentActivity).supportFragmentManager, "cast dialog")
        return true
    }

    private val activity: Activity?
        get() {
            // For example, a ContextThemeWrapper around an Activity is unwrapped once through
            // baseContext, and the Activity is returned; a chain ending in a non-wrapper yields
            // null.
            var context = context
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }
}
