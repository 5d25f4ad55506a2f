/*
 * Signs a member in through the auth-gate link, which wraps the reservations link, then checks the
 * member card screen. The checks cover the credits amount, the restaurant list, the upcoming
 * reservations in time order, the tap-to-pay barcode, and cancelling a reservation from its
 * confirmation screen. Sign-in and loading run in the background, so until repeats
 * AppDriver.settle until the expected screen is up.
 */
package com.belravel.memberships;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.memberships.data.model.response.UserReservationsDataResults;
import com.belravel.memberships.ui.LaunchMembershipsActivity;
import com.belravel.nba.mobile.AppDriver;

import java.util.ArrayList;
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

    /**
     * Unlike waitFor it asserts nothing: after 15 s it simply returns, and the next assertion
     * fails with the screen text as its message.
     */
    private static void until(AppDriver d, java.util.function.BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) d.settle();
    }

    /** The reservations link without a venue, behind the sign-in gate: the signed-in member's card. */
    @Test
    public void showsCreditsRestaurantsAndUpcomingReservationsInDateOrder() throws Exception {
        // The inner link is URI-encoded so that its own query stays inside the single ycURL
        // parameter of the gate link.
        AppDriver d = AppDriver.launch("yc://feature/MLSE_AUTH_GATE?ycURL=" + Uri.encode("yc://feature/MLSE_RESTAURANT_RESERVATION?membershipLevel=platinum"));
        d.tap("Log In");
        d.type("input_email", "fan@example.com").type("input_passwd", "Passw0rd1").tap("Sign In Now");
        until(d, () -> d.current() instanceof LaunchMembershipsActivity && d.screenText().contains("$125.00"));
        // screenText wraps each text view's text in quotes, so the quoted form matches a view
        // whose whole text is the amount, not just text that contains it.
        assertTrue(d.screenText(), d.screenText().contains("\"$125.00\""));
        // The count comes from the adapter, so rows not yet laid out on screen still count.
        assertEquals(4, ((RecyclerView) d.byId("restaurants_recycler_view")).getAdapter().getItemCount());
        List<String> venues = new ArrayList<>();
        // The order is read from the list the manager kept after loading, not from the views.
        for (UserReservationsDataResults r : MembershipsManager.getInstance().getUserReservationsDataResults()) venues.add(r.getVenueId());
        // same evening: the 11:30 AM lunch comes before the 7:00 PM dinner; past and cancelled ones are left out
        assertEquals(List.of("v-hotstove", "v-realsports"), venues);

        d.tap("credits_member_tap_to_pay");
        assertEquals(View.VISIBLE, d.byId("credits_member_barcode_background").getVisibility());
        // Once the barcode area shows, its number must appear as text on screen.
        assertTrue(d.screenText().contains("6035 9912 3456 7890"));

        RecyclerView mine = (RecyclerView) d.byId("my_reservations_recycler_view");
        // Position 0 is the earliest upcoming reservation; clicking its row opens that
        // reservation's confirmation screen.
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        d.settle().tap("reservation_confirmation_cancel_button");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.settle();
        // The toast text confirms the server accepted the cancellation, and afterwards the card
        // screen is on top again.
        assertEquals("Your reservation was cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(d.current() instanceof LaunchMembershipsActivity);
    }
}
