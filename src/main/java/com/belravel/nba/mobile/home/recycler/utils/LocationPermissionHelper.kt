/*
 * Asks the user for location permission through AlertDialogs before handing the actual request to
 * the platform's requestPermissions. showLocationPermissionPopUp exits early if fine location is
 * not declared in the manifest. Otherwise it registers the listener on the host activity when that
 * activity is one of three known types, then shows either a dialog saying permission is already
 * granted, a rationale dialog, or no dialog before requesting directly with code 2.
 * showLocationPermissionPopUpFor11 shows a separate rationale for background location and requests
 * with code 4. Request outcomes arrive in the hosting activity's onRequestPermissionsResult, not
 * in this class.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belravel.common.android.util.AppPackageInfoUtil
import com.belravel.nba.mobile.home.CardListActivity
import com.belravel.nba.mobile.home.CardsTabsActivity
import com.belravel.nba.mobile.home.NBAHomeActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class LocationPermissionHelper {
    /**
     * isSilent only suppresses the already-granted dialog; androidRationalEnabled decides, when
     * that dialog is skipped, between showing a rationale first and requesting at once.
     */
    fun showLocationPermissionPopUp(fragment: Fragment, isSilent: Boolean = false,
                                    androidRationalEnabled: Boolean = true,
                                    ycResolverStateListener: YCUrlResolver.YCResolverStateListener? = null){

        //Requested in Manifest or not.
        if (!AppPackageInfoUtil.hasRequestedPermission(fragment.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)){
            // No request is possible for an undeclared permission, so the caller is told to carry
            // on as if it succeeded.
            ycResolverStateListener?.onSuccess()
             return }

        // For any other host activity the listener is stored nowhere, and this method calls it
        // only from the granted dialog's buttons.
        if (fragment.requireActivity() is CardListActivity) (fragment.requireActivity() as CardListActivity).setYCResolverStateListener(ycResolverStateListener)
        else if (fragment.requireActivity() is CardsTabsActivity) (fragment.requireActivity() as CardsTabsActivity).setYCResolverStateListener(ycResolverStateListener)
        else if (fragment.requireActivity() is NBAHomeActivity) (fragment.requireActivity() as NBAHomeActivity).setYCResolverStateListener(ycResolverStateListener)

        // A mutable list, so the cancel handler can remove entries from it.
        val permissionStringList = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Background location only exists as a separate permission above API 28; only API 29
        // allows it alongside fine location, later versions take it only in a request of its own.
        if (Build.VERSION.SDK_INT == 29) permissionStringList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        // Branch order matters: a granted but silent call skips the first branch. For example,
        // granted with isSilent = true and androidRationalEnabled = false falls to the else branch
        // and issues the request again with code 2.
        when {
            //If User Already Granted Permission and not silent Then Show Dialog
            fragment.requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && !isSilent ->
                AlertDialog.Builder(fragment.requireActivity())
                    .setIcon(R.drawable.icon_location)
                    .setTitle(fragment.requireActivity().getString(R.string.location_permission_popup_title_permission_granted))
                    .setMessage(fragment.requireActivity().getString(R.string.location_permission_popup_description_permission_granted))
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        ycResolverStateListener?.onSuccess()
                        // Both buttons report success, because permission is already held here.
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.open_settings) { dialog, _ ->
                        ycResolverStateListener?.onSuccess()
                        // Opens this app's details page in system settings, where the user can
                        // change or revoke the permission.
                        openSettingsScreen(fragment)
                        dialog.dismiss()
                    }
                    .show()
            //Show rationale dialog before requesting
            androidRationalEnabled -> {
                Log.v("LocationPermission", "Version : ${Build.VERSION.SDK_INT}")

                // This is the androidx AlertDialog, so the activity needs an AppCompat theme.
                AlertDialog.Builder(fragment.requireActivity())
                    .setIcon(R.drawable.icon_location)
                    .setTitle(String.format(fragment.requireActivity().getString(R.string.location_permission_popup_title), fragment.requireActivity().getString(R.string.app_name)))
                    .setMessage(if (Build.VERSION.SDK_INT > 29) fragment.requireActivity().getString(R.string.location_permission_popup_description) else fragment.requireActivity().getString(R.string.location_permission_popup_description))
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        fragment.requireActivity().requestPermissions(permissionStringList.toTypedArray(), 2)
                        // Code 2 identifies this request in the activity's result callback.
                        dialog.dismiss()
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        permissionStringList.remove(Manifest.permission.ACCESS_FINE_LOCATION)
                        if (Build.VERSION.SDK_INT == 29)
                            permissionStringList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        // Cancel sends no request, and nothing here calls the listener on this
                        // path.
                        dialog.dismiss()
                    }
                    .show()
            }
            //Rationale disabled: request directly
            else -> fragment.requireActivity().requestPermissions(permissionStringList.toTypedArray(), 2)
        }
    }

    /**
     * The caller owns permissionStringList and may see it change: the cancel button removes
     * background location from that same list.
     */
    fun showLocationPermissionPopUpFor11(permissionStringList: ArrayList<String>, activity: Activity) {

        Log.v("LocationPermission", "Version : ${Build.VERSION.SDK_INT}")


        // Returns without a dialog or any callback if background location is not declared in the
        // manifest.
        if (!AppPackageInfoUtil.hasRequestedPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) return

        AlertDialog.Builder(activity)
            .setIcon(R.drawable.icon_location)
            .setTitle(String.format(activity.getString(R.string.location_permission_popup_title), activity.getString(R.string.app_name)))
            .setMessage(activity.getString(R.string.location_permission_popup_description_android_11))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                activity.requestPermissions(permissionStringList.toTypedArray(), 4)
                // Code 4 keeps this result apart from the code 2 request in the activity's
                // callback.
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                permissionStringList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                dialog.dismiss()
            }
            .show()
    }

    private fun openSettingsScreen(fragment: Fragment){
        // Uri.fromParts("package", name, null) builds a package: URI, which opens the settings
        // page for this app rather than for another package.
        fragment.requireActivity().startActivity(Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                     .setData(Uri.fromParts("package", fragment.requireActivity().packageName, null) ) )
    }

    companion object {
        private const val TAG = "LocationPermission"
    }
}
