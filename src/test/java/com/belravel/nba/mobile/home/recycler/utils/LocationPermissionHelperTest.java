/*
 * Exercises LocationPermissionHelper on the launcher through a fragment added to it. Covers three
 * states in order: no location in the manifest, location requested but not granted, and location
 * granted. A counter counts listener calls, so each step's expected total shows exactly when the
 * listener was told.
 */
package com.belravel.nba.mobile.home.recycler.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.home.NBAHomeActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionHelperTest {

    /**
     * On the launcher, the helper asks nothing when the manifest requests no location; otherwise it explains, then asks
     * for fine location alone (Android takes background location only in a request of its own), and the launcher tells
     * the resolver's listener once Android answers; when location is allowed already it only says so.
     */
    @Test
    public void asksForLocationAndTellsTheListenerOnceAnswered() throws Exception {
        AppDriver d = AppDriver.launch(null);
        FragmentActivity home = (FragmentActivity) d.current();
        assertEquals(NBAHomeActivity.class, home.getClass());
        // A fragment without a view, added with commitNow so it is attached before the helper asks
        // through it.
        Fragment fragment = new Fragment();
        home.getSupportFragmentManager().beginTransaction().add(fragment, "location").commitNow();
        AtomicInteger told = new AtomicInteger();
        LocationPermissionHelper helper = new LocationPermissionHelper();

        // The manifest as first loaded requests no location, so the listener is called straight
        // away and nothing is shown.
        helper.showLocationPermissionPopUp(fragment, false, true, told::incrementAndGet);
        assertEquals(1, told.get());

        Application app = ApplicationProvider.getApplicationContext();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        // Rewrites the package's requested permissions in the shadow package manager, so the
        // helper now sees location in the manifest.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = location;
        helper.showLocationPermissionPopUp(fragment, false, true, told::incrementAndGet);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's click posted, which issues the permission request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Code 2 is the one passed to the launcher's onRequestPermissionsResult below; only fine
        // location is asked, not background.
        assertEquals(2, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        // The listener is not told on the request, only once the answer comes.
        assertEquals(1, told.get());
        // Permissions are granted in the shadow so later checks see them, and the result is
        // delivered to the activity by hand.
        shadowOf(app).grantPermissions(location);
        home.onRequestPermissionsResult(2, location, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(2, told.get());

        // With location already granted, the helper only shows a dialog saying so; confirming it
        // tells the listener a third time.
        helper.showLocationPermissionPopUp(fragment, false, true, told::incrementAndGet);
        AlertDialog granted = (AlertDialog) ShadowDialog.getLatestDialog();
        granted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, told.get());
    }
}
