package com.belravel.memberships;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.memberships.data.model.response.UserReservationsDataResults;
import com.belravel.memberships.ui.LaunchMembershipsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    @After
    public void stop() {
        StandInServer.stop();
    }

    private static HashMap<String, String> member() {
        HashMap<String, String> user = new HashMap<>();
        user.put("firstName", "Pat");
        user.put("lastName", "Member");
        user.put("email", "member@example.com");
        user.put("membership", "platinum");
        user.put("applicationId", "com.belravel.nba.mobileapp");
        MembershipsSDK.initialize(user);
        return user;
    }

    @Test
    public void showsCreditsRestaurantsAndUpcomingReservationsInDateOrder() throws Exception {
        SdkScreens s = SdkScreens.open(LaunchMembershipsActivity.class, new Intent().putExtra("userInformation", member()));
        s.until(() -> s.text().contains("$125.00"));
        assertEquals("$125.00", String.valueOf(((android.widget.TextView) s.view("credits_member_balance")).getText()));
        assertEquals(4, ((RecyclerView) s.view("restaurants_recycler_view")).getAdapter().getItemCount());
        List<String> venues = new ArrayList<>();
        for (UserReservationsDataResults r : MembershipsManager.getInstance().getUserReservationsDataResults()) venues.add(r.getVenueId());
        // same evening: the 11:30 AM lunch comes before the 7:00 PM dinner; past and cancelled ones are left out
        assertEquals(List.of("v-hotstove", "v-realsports"), venues);

        s.tap("credits_member_tap_to_pay");
        assertEquals(View.VISIBLE, s.view("credits_member_barcode_background").getVisibility());
        assertTrue(s.text().contains("6035 9912 3456 7890"));

        RecyclerView mine = s.view("my_reservations_recycler_view");
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        s.settle().tap("reservation_confirmation_cancel_button");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        s.settle();
        assertEquals("Your reservation was cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(s.top() instanceof LaunchMembershipsActivity);
    }
}
