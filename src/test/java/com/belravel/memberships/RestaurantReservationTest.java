package com.belravel.memberships;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belravel.memberships.ui.LaunchRestaurantReservationActivity;
import com.belravel.memberships.ui.ReservationsActivity;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RestaurantReservationTest {

    @After
    public void stop() {
        StandInServer.stop();
    }

    private static SdkScreens requestTable(String venueName, int hour) throws Exception {
        HashMap<String, String> user = new HashMap<>();
        user.put("firstName", "Pat");
        user.put("lastName", "Member");
        user.put("email", "member@example.com");
        user.put("membership", "platinum");
        user.put("applicationId", "com.belravel.nba.mobileapp");
        user.put("venueName", venueName);
        MembershipsSDK.initialize(user);
        SdkScreens s = SdkScreens.open(LaunchRestaurantReservationActivity.class, new Intent());
        assertTrue(s.top() instanceof ReservationsActivity);
        s.tap("make_reservation_button");
        EditText phone = s.view("phone_number_edit_text");
        phone.setText("(416) 555-0100");
        phone.getOnFocusChangeListener().onFocusChange(phone, false);
        s.tap("time_edit_text");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return s.tap("check_availability_button");
    }

    @Test
    public void booksAFreeTableAndShowsTheReservation() throws Exception {
        SdkScreens s = requestTable("Real Sports", 19);
        assertTrue(s.text(), s.text().contains("Review your reservation for Real Sports"));
        assertTrue(s.view("verify_reservation_confirm_reservation_button").isEnabled());
        s.view("verify_reservation_notes_edit_text").setFocusable(true);
        ((EditText) s.view("verify_reservation_notes_edit_text")).setText("Window table");
        s.tap("verify_reservation_confirm_reservation_button");
        String shown = s.text();
        assertTrue(shown, shown.contains("Real Sports") && shown.contains("07:00 PM") && shown.contains("Window table"));
        assertEquals(View.VISIBLE, s.view("reservation_confirmation_cancel_button").getVisibility());
    }

    @Test
    public void saysNoTableWhenTheRestaurantHasNoTimeNearTheRequest() throws Exception {
        SdkScreens s = requestTable("e11even", 19);
        assertTrue(s.text(), s.text().contains("e11even has no table for 2"));
    }
}
