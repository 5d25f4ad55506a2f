package com.belravel.memberships;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.belravel.memberships.ui.ConnectionFailedActivity;
import com.belravel.memberships.ui.ReservationsActivity;
import com.belravel.nba.mobile.AppDriver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RestaurantReservationTest {

    /**
     * Gives each test its own directory, removed after the test, where the edited copy of the data
     * lives.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stop() {
        // This runs after every test, including the no-answer test that has already stopped the
        // server itself.
        StandInServer.stop();
    }

    /**
     * Launches at platinum level with the venue name URL-encoded, so "Real Sports" becomes
     * "Real%20Sports", and asserts that the reservations activity opened. It then fills the form
     * and returns whatever the final tap returns. hour is on a 24-hour clock, so 19 means 7 PM.
     */
    private static AppDriver requestTable(String venueName, int hour) throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/MLSE_RESTAURANT_RESERVATION?membershipLevel=platinum&venueName=" + Uri.encode(venueName));
        assertTrue(d.screenText(), d.current() instanceof ReservationsActivity);
        d.tap("make_reservation_button");
        d.type("email_edit_view", "pat@example.com").type("first_name_edit_text", "Pat").type("last_name_edit_text", "Member");
        EditText phone = (EditText) d.byId("phone_number_edit_text");
        phone.setText("(416) 555-0100");
        // Setting the text does not fire the focus listener, so the listener is called with false
        // to act as if the member left the field, and its blur handling runs as it would on a
        // device.
        phone.getOnFocusChangeListener().onFocusChange(phone, false);
        d.tap("time_edit_text");
        // Tapping the time field is what showed this dialog, so the latest dialog is the time
        // picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minute 10 is picked, yet the booking test expects "07:00 PM" on the confirmation, so the
        // minute shown there does not come straight from the picker.
        picker.updateTime(hour, 10);
        // updateTime only moves the picker; clicking the positive button is what delivers the
        // chosen time to the dialog's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return d.tap("check_availability_button");
    }

    @Test
    public void booksAFreeTableAndShowsTheReservation() throws Exception {
        AppDriver s = requestTable("Real Sports", 19);
        assertTrue(s.screenText(), s.screenText().contains("Review your reservation for Real Sports"));
        assertTrue(s.byId("verify_reservation_confirm_reservation_button").isEnabled());
        s.byId("verify_reservation_notes_edit_text").setFocusable(true);
        ((EditText) s.byId("verify_reservation_notes_edit_text")).setText("Window table");
        s.tap("verify_reservation_confirm_reservation_button");
        String shown = s.screenText();
        // The confirmation has to show the venue, the time in 12-hour form with a leading zero,
        // and the notes that were typed on the review screen.
        assertTrue(shown, shown.contains("Real Sports") && shown.contains("07:00 PM") && shown.contains("Window table"));
        // A visible cancel button shows that a booking now exists and can be cancelled.
        assertEquals(View.VISIBLE, s.byId("reservation_confirmation_cancel_button").getVisibility());
    }

    /** The preferred time is not free: confirm waits for another time, also once the screen is made again (turned). */
    @Test
    public void anUnavailablePreferredTimeStaysUnavailable() throws Exception {
        // Hour 21, which is 9 PM, is the preferred time that this venue has no free table for.
        AppDriver s = requestTable("Platinum Club", 21);
        assertFalse(s.byId("verify_reservation_confirm_reservation_button").isEnabled());
        // recreate() tears down and rebuilds the activity as a rotation would, and settle() lets
        // the rebuilt screen finish drawing.
        s.current().recreate();
        String shown = s.settle().screenText();
        // indexOf equal to lastIndexOf means "9:00 PM" appears at most once, so rebuilding the
        // screen has not listed the time twice; it also passes when the text is absent, because
        // both calls then return -1.
        assertTrue(shown, shown.contains("Your preferred time is not available") && shown.indexOf("9:00 PM") == shown.lastIndexOf("9:00 PM"));
        assertFalse(s.byId("verify_reservation_confirm_reservation_button").isEnabled());
    }

    /** A restaurant whose street address is one word still shows its details. */
    @Test
    public void showsARestaurantWhoseAddressIsOneWord() throws Exception {
        // The shared data directory is the source, and "standin" under the temporary root is where
        // the copy goes.
        Path shared = Paths.get(AppDriver.DEFAULT_DATA), data = tmp.getRoot().toPath().resolve("standin");
        try (Stream<Path> files = Files.walk(shared)) {
            // Files.walk lists each directory before its contents, starting with shared itself, so
            // every directory is created under data before any file is copied into it. Each path
            // is moved across by resolving its relative form.
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, data.resolve(shared.relativize(f).toString()));
        }
        Path venues = data.resolve("memberships/reservations/venues.json");
        // Rewrites the venue's street address in the copied venues.json as the single word
        // "Harbourfront", reading and writing the file as UTF-8.
        Files.write(venues, new String(Files.readAllBytes(venues), UTF_8).replace("40 Bay Street", "Harbourfront").getBytes(UTF_8));
        // This launch form takes the data directory as its first argument, so the app reads the
        // edited copy.
        AppDriver d = AppDriver.launch(data.toString(), "yc://feature/MLSE_RESTAURANT_RESERVATION?membershipLevel=platinum&venueName=Platinum%20Club");
        assertTrue(d.screenText(), d.current() instanceof ReservationsActivity && d.screenText().contains("Make a reservation"));
    }

    /** The request gets no answer (the server is gone): the member is told, and can send it again. */
    @Test
    public void aRequestThatGetsNoAnswerSaysSoAndCanBeSentAgain() throws Exception {
        AppDriver s = requestTable("Real Sports", 19);
        // Stopping the server after the review screen loads means the confirm request is sent but
        // gets no answer.
        StandInServer.stop();
        s.tap("verify_reservation_confirm_reservation_button");
        assertTrue(s.screenText(), s.screenText().contains("Something went wrong during reservation"));
        // The confirm button stays enabled, which lets the member send the same request again.
        assertTrue(s.byId("verify_reservation_confirm_reservation_button").isEnabled());
    }

    /** The details screen's address lookup waits on the network, so it is made off the main thread. */
    @Test
    @Config(shadows = LookupThreadGeocoder.class)
    public void looksUpTheRestaurantAddressOffTheMainThread() throws Exception {
        AppDriver.launch("yc://feature/MLSE_RESTAURANT_RESERVATION?membershipLevel=platinum&venueName=Platinum%20Club");
        // A null value would mean the geocoder was never asked at all, so the thread check below
        // would prove nothing.
        assertTrue(LookupThreadGeocoder.thread != null);
        assertNotEquals(Looper.getMainLooper().getThread(), LookupThreadGeocoder.thread);
    }

    /** A geocoder that answers at once and notes the thread it was asked on. */
    @Implements(Geocoder.class)
    public static class LookupThreadGeocoder {
        /**
         * Static, so the value written by whichever Geocoder instance the app creates is visible
         * to the test. It is not reset between tests, and only the lookup-thread test reads it.
         */
        static Thread thread;

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            // Records the calling thread, which the test compares with the main looper's thread.
            thread = Thread.currentThread();
            // An empty result means no address was found; the test checks only which thread made
            // the call.
            return Collections.emptyList();
        }
    }

    @Test
    public void saysNoTableWhenTheRestaurantHasNoTimeNearTheRequest() throws Exception {
        AppDriver s = requestTable("e11even", 19);
        // The party size of 2 comes from the form's default, since requestTable never sets it.
        assertTrue(s.screenText(), s.screenText().contains("e11even has no table for 2"));
    }

    /** Back from the home screen, the request form keeps what the member typed. */
    @Test
    public void theFormKeepsWhatWasTypedWhenTheAppComesBack() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/MLSE_RESTAURANT_RESERVATION?membershipLevel=platinum&venueName=" + Uri.encode("Real Sports"));
        // Only the phone number is typed before the app leaves and comes back.
        d.tap("make_reservation_button");
        ((EditText) d.byId("phone_number_edit_text")).setText("(416) 555-0100");
        d.leave();
        // The field is looked up again after leave() instead of reusing the earlier reference. The
        // instanceof check fails with the screen's text shown if a different screen came back.
        View phone = d.byId("phone_number_edit_text");
        assertTrue(d.screenText(), phone instanceof EditText);
        assertEquals("(416) 555-0100", ((EditText) phone).getText().toString());
    }

    @Test
    public void withoutNetworkShowsConnectionFailed() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the platform report that the device has no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The app should route to the connection-failed screen instead of loading the venue.
        AppDriver d = AppDriver.launch("yc://feature/MLSE_RESTAURANT_RESERVATION?membershipLevel=platinum&venueName=e11even");
        assertTrue(d.screenText(), d.current() instanceof ConnectionFailedActivity);
    }
}
