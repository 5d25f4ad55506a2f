/*
 * A fixed singleton for colours and screen launches, while the per-user state lives in
 * MembershipsManager and is replaced by each initialize call. The order of calls is initialize
 * with a context, then colours if wanted, then a start method. Starting from a context that is not
 * an activity adds FLAG_ACTIVITY_NEW_TASK, which Android requires when no activity is the caller.
 */
package com.belravel.memberships;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.belravel.memberships.ui.ConnectionFailedActivity;
import com.belravel.memberships.ui.ReservationsActivity;
import com.belravel.memberships.ui.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the memberships SDK: the host app initializes it with the user's details and its colours, then
 * starts one of its activities.
 */
public class MembershipsSDK {

    private static final MembershipsSDK INSTANCE = new MembershipsSDK();

    /**
     * Default black bar with white text; initialize does not reset these, so they last for the
     * process.
     */
    private int actionBarColor = Color.BLACK;
    private int actionBarTextColor = Color.WHITE;

    public static MembershipsSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Keys read: firstName, lastName, email, membership, applicationId, m_androidId, venueName, and optionally
     * appSource and tradableBitsContestId.
     */
    public static void initialize(HashMap<String, String> userDetails) {
        // Only resets the manager and keeps the context the previous session held, so DataManager
        // needs some earlier call to have set a context.
        MembershipsManager.reset(userDetails);
    }

    /**
     * Reset comes first, so the context lands on the new session object and not on the one being
     * replaced.
     */
    public static void initialize(Context context, Map<String, String> userDetails) {
        MembershipsManager.reset(userDetails);
        MembershipsManager.getInstance().setContext(context);
    }

    public int getActionBarColor() { return actionBarColor; }
    public void setActionBarColor(int actionBarColor) { this.actionBarColor = actionBarColor; }
    public int getActionBarTextColor() { return actionBarTextColor; }
    public void setActionBarTextColor(int actionBarTextColor) { this.actionBarTextColor = actionBarTextColor; }

    /**
     * True when the device has no connected network.
     */
    public boolean noNetworkCheck(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and a missing service is
        // treated the same way, so both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    public void startConnectionFailedActivity(Context context) {
        start(context, ConnectionFailedActivity.buildIntent(context));
    }

    public void startReservationsActivityWithBundle(Context context, Bundle bundle) {
        start(context, ReservationsActivity.buildIntent(context).putExtras(bundle));
    }

    /**
     * Shows the reservation held in {@link MembershipsManager} at its restaurant.
     */
    public void startReservationConfirmationActivity(Context context) {
        Bundle bundle = new Bundle();
        // venueId is read at call time, so it must already be set in the manager; if it is not,
        // null goes into the bundle.
        bundle.putString("venueId", MembershipsManager.getInstance().getVenueId());
        bundle.putString("existingReservations", "existingReservations");
        startReservationsActivityWithBundle(context, bundle);
    }

    public void startWebActivityWithBundle(Context context, Bundle bundle) {
        start(context, WebActivity.buildIntent(context).putExtras(bundle));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity needs a new task; starts
        // from an activity stay in its task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
