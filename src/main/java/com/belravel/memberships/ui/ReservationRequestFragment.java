/*
 * Collects a restaurant reservation request (first and last name, phone, email, party size, date
 * and time), validates each text field as the user leaves it, and asks the server which bookable
 * times fall in a window around the chosen time. Five validity flags gate the check-availability
 * button. Focus listeners, onResume, the time picker and the button handler all write those flags.
 * On click the form values go into the shared MembershipsManager singleton, and
 * fetchRestaurantAvailability reads date, party size and time back from it to build the request.
 * Results collect in the manager's availability list: a non-empty list leads to
 * ReservationVerifyFragment and an empty one to ReservationTimesNotAvailable, each given the form
 * values in a Bundle.
 */
package com.belravel.memberships.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.MembershipsSDK;
import com.belravel.memberships.R;
import com.belravel.memberships.data.model.response.RestaurantAvailability;
import com.belravel.memberships.data.model.response.RestaurantAvailabilityTimes;
import com.belravel.memberships.util.CustomTimePickerDialog;
import com.belravel.memberships.util.FragmentUtils;
import com.belravel.memberships.util.UIUtils;
import com.belravel.memberships.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;

/**
 * Views are bound in onCreateView, and defaults and listeners are set in onActivityCreated, so
 * every view field is null until onCreateView has run.
 */
public class ReservationRequestFragment extends BaseFragment {

    View rootView;

    /**
     * Last values read from the name, email and phone fields; they are refreshed on focus loss, in
     * onResume and on button click, and the name and phone values are what go into the next
     * fragment's Bundle.
     */
    String firstName = "";
    String lastName = "";
    String email="";
    String phoneNumber = "";
    String time = "";
    String date = "";
    String dateToStore;

    /**
     * Per-field validity. A field check that passes enables the check-availability button only
     * when the other flags are already true, and any failed check disables it. For members,
     * emailValid is set true in onActivityCreated because their email cannot be edited.
     */
    Boolean firstNameValid = false;
    Boolean lastNameValid = false;
    Boolean phoneNumberValid = false;
    Boolean allFieldsFilled;
    Boolean timeValid = false;
    Boolean emailValid = false;

    /**
     * Created in setDefaultDate and left holding the current moment, so both pickers open at today
     * and setDefaultTime reads the current hour and minute from it.
     */
    Calendar calendar;
    int partySizeCounter;
    /**
     * Hour and minute last taken from the clock or the picker; openTimePicker reopens at these,
     * with the minute rounded to a quarter hour.
     */
    int timePickerSuppliedHour, timePickerSuppliedMinute;
    /**
     * Formatted ends of the availability request window, written only by generateTimeRange and
     * read by fetchRestaurantAvailability.
     */
    String startTime, endTime;
    /**
     * Epoch milliseconds for now and for 21 days later, used as the date picker's lower and upper
     * bounds.
     */
    long minDate;
    long maxDate;
    InputFilter filter;
    /**
     * Read by the phone InputFilter through a substring test, so any inserted text that appears
     * verbatim inside this string is rejected, not just single characters from it.
     */
    private String blockCharacterSet = ")(/N,.*;#-+ ";
    /**
     * Kept so onDestroy can cancel an availability request that is still running.
     */
    private Disposable restaurantAvailabilityDisposable;

    AppCompatEditText firstNameEditText;
    AppCompatEditText lastNameEditText;
    AppCompatEditText phoneNumberEditText;
    AppCompatTextView emailTextView;
    AppCompatEditText emailEditView;
    AppCompatEditText dateEditText;
    AppCompatEditText timeEditText;
    AppCompatTextView partySizeStringTextView;
    AppCompatEditText partySizeEditText;
    AppCompatTextView firstNameErrorTextView;
    AppCompatTextView lastNameErrorTextView;
    AppCompatTextView phoneNumberErrorTextView;
    AppCompatTextView timeErrorTextView;
    AppCompatTextView emailErrorTextView;
    Button partySizeSubtractButton;
    Button partySizeAddButton;
    Button checkAvailabilityButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation and view lookups happen here; defaults and listeners are set in
        // onActivityCreated, once the view exists.
        rootView = inflater.inflate(R.layout.fragment_reservation_request, container, false);
        firstNameEditText = (AppCompatEditText) rootView.findViewById(R.id.first_name_edit_text);
        lastNameEditText = (AppCompatEditText) rootView.findViewById(R.id.last_name_edit_text);
        phoneNumberEditText = (AppCompatEditText) rootView.findViewById(R.id.phone_number_edit_text);
        emailTextView = (AppCompatTextView) rootView.findViewById(R.id.email_text_view);
        partySizeEditText = (AppCompatEditText) rootView.findViewById(R.id.party_size_edit_text);
        dateEditText = (AppCompatEditText) rootView.findViewById(R.id.date_edit_text);
        timeEditText = (AppCompatEditText) rootView.findViewById(R.id.time_edit_text);
        partySizeStringTextView = (AppCompatTextView) rootView.findViewById(R.id.party_size_string_text_view);
        emailEditView = (AppCompatEditText) rootView.findViewById(R.id.email_edit_view);
        firstNameErrorTextView = (AppCompatTextView) rootView.findViewById(R.id.first_name_error_text_view);
        lastNameErrorTextView = (AppCompatTextView) rootView.findViewById(R.id.last_name_error_text_view);
        phoneNumberErrorTextView = (AppCompatTextView) rootView.findViewById(R.id.phone_number_error_text_view);
        timeErrorTextView = (AppCompatTextView) rootView.findViewById(R.id.time_error_text_view);
        emailErrorTextView = (AppCompatTextView) rootView.findViewById(R.id.email_error_text_view);
        partySizeSubtractButton = (Button) rootView.findViewById(R.id.party_size_subtract_button);
        partySizeAddButton = (Button) rootView.findViewById(R.id.party_size_add_button);
        checkAvailabilityButton = (Button) rootView.findViewById(R.id.check_availability_button);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setDefaultDate must run before setDefaultTime, because it creates the calendar that
        // setDefaultTime reads the current hour and minute from.
        setDefaultDate();
        setDefaultTime();

        // Formats the number as it is typed; phoneNumberVerification only returns its valid code
        // for the 14-character (xxx) xxx-xxxx form.
        phoneNumberEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // Members already have an email on file: it is shown as plain text, the input is hidden
        // and the flag is set valid, and verifyFields adds an email listener only for non-members.
        if(MembershipsManager.isMemberships()){
            emailEditView.setVisibility(View.INVISIBLE);
            emailTextView.setText(MembershipsManager.getInstance().getEmail());
            emailValid =true;
        }
        else
            emailTextView.setVisibility(View.INVISIBLE);

        // TYPE_NULL keeps the soft keyboard from editing the count while the field stays
        // focusable, so only the two buttons change it.
        partySizeEditText.setRawInputType(InputType.TYPE_NULL);
        partySizeEditText.setFocusable(true);

        // Seeds the shared party size with the layout's initial count, so it is set even if the
        // user never presses a button.
        MembershipsManager.getInstance().setPartySize(partySizeEditText.getText().toString());


        partySizeSubtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is re-read from the field text on every press, so that text is the
                // only state the two buttons share. It stops at 1: from 2 it drops to 1 and
                // disables this button, while from 6 it drops to 5 and leaves both enabled.
                partySizeCounter = Integer.valueOf(partySizeEditText.getText().toString());
                if(partySizeCounter > 1)
                    partySizeCounter --;

                if(partySizeCounter == 1) {
                    partySizeSubtractButton.setEnabled(false);
                    partySizeAddButton.setEnabled(true);
                }
                else if(partySizeCounter >= 1 && partySizeCounter <=6){
                    partySizeSubtractButton.setEnabled(true);
                    partySizeAddButton.setEnabled(true);
                }

                // The label below reflects the new count, so "person" appears only at 1.
                partySizeEditText.setText(String.valueOf(partySizeCounter));

                if(partySizeCounter == 1)
                    partySizeStringTextView.setText("person");
                else
                    partySizeStringTextView.setText("people");
            }
        });

        partySizeAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the subtract button with an upper limit of 6: from 5 the count rises to
                // 6 and this button is disabled, so the count stays between 1 and 6.
                partySizeCounter = Integer.valueOf(partySizeEditText.getText().toString());

                if(partySizeCounter < 6)
                    partySizeCounter ++;

                if(partySizeCounter == 6){
                    partySizeSubtractButton.setEnabled(true);
                    partySizeAddButton.setEnabled(false);
                }
                else if(partySizeCounter >= 1 && partySizeCounter <=6){
                    partySizeSubtractButton.setEnabled(true);
                    partySizeAddButton.setEnabled(true);
                }
                partySizeEditText.setText(String.valueOf(partySizeCounter));


                if(partySizeCounter == 1)
                    partySizeStringTextView.setText("person");
                else
                    partySizeStringTextView.setText("people");
            }
        });

        // All request work starts from onFetchAvailabilityButtonClick, which re-checks the names
        // before anything is sent.
        checkAvailabilityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFetchAvailabilityButtonClick();
            }
        });

        // verifyFields only attaches listeners; no field is checked until it loses focus or the
        // button is pressed.
        this.verifyFields();

        // Don't want to be able to select check availability button initially
        checkAvailabilityButton.setEnabled(false);
        // Block certain special characters
         filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty string rejects the insertion and returning null keeps it as
                // typed. The first test drops text found inside blockCharacterSet, so a single ')'
                // or a pasted ")(" is blocked while a pasted "(1" passes.
                if (source != null && blockCharacterSet.contains(("" + source)))
                    return "";
                else if(source.length() > 2 && (source.charAt(0) == '1' & source.charAt(1) == '1')){
                    return "";
                }
                return null;
            }
        };

        // The length limit of 14 matches "(xxx) xxx-xxxx", the only length phoneNumberVerification
        // treats as valid.
        phoneNumberEditText.setFilters(new InputFilter[]{filter , new InputFilter.LengthFilter(14)});

        MembershipsManager.getInstance().setActionBarTitle(getResources().getString(R.string.memberships_sdk_reservation_details_request_title),getActivity(),
                ContextCompat.getColor(getContext(),
                        R.color.memberships_sdk_actionbar_title_color));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the party-size controls from the displayed count: at 1 the subtract button
        // starts disabled, otherwise the plural label is set.
        if(Integer.valueOf(partySizeEditText.getText().toString()) == 1)
            partySizeSubtractButton.setEnabled(false);
        else
            partySizeStringTextView.setText("people");

        // Stored names and email fill only empty fields, and the flags follow the same checks as
        // the focus listeners.
        if(TextUtils.isEmpty(firstNameEditText.getText()))
            firstNameEditText.setText(MembershipsManager.getInstance().getFirstName());
        // Reads the field back after the optional prefill, so the flag reflects what is actually
        // shown.
        firstName = firstNameEditText.getText().toString();
        firstNameValid = firstNameVerification(firstName);

        if(TextUtils.isEmpty(lastNameEditText.getText()))
            lastNameEditText.setText(MembershipsManager.getInstance().getLastName());
        lastName = lastNameEditText.getText().toString();
        lastNameValid = lastNameVerification(lastName);

        // A member's email was placed in onActivityCreated and stays valid, so only non-members
        // have their email re-read and re-checked.
        if(!MembershipsManager.isMemberships()) {
            if(TextUtils.isEmpty(emailEditView.getText()))
                emailEditView.setText(MembershipsManager.getInstance().getEmail());
            email = emailEditView.getText().toString();
            emailValid = emailAddressVerification(email);
        }

        // when you go back to this activity from ReservationVerify Fragment when memberships settings are changes, conditions
        // to check
        checkAvailabilityButton.setEnabled(firstNameValid && lastNameValid && phoneNumberValid && timeValid && emailValid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops onComplete or onError from running against a destroyed fragment, where
        // they would replace fragments or show dialogs through getActivity().
        if( restaurantAvailabilityDisposable != null && !restaurantAvailabilityDisposable.isDisposed()) {
            restaurantAvailabilityDisposable.dispose();
        }
    }

    /**
     * Shows today's date and fixes the picker bounds; the field is focusable but takes no keyboard
     * input, so the date changes only through the picker.
     */
    private void setDefaultDate(){
        dateEditText.setRawInputType(InputType.TYPE_NULL);
        dateEditText.setFocusable(true);
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence the +1. Day and month are not zero-padded, so the
        // fifth day of the third month shows as "5-3-" followed by the year.
        String date = String.valueOf(day) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(year);
        dateEditText.setText((date));

        calendar.getTimeInMillis();
        minDate = calendar.getTime().getTime();

        // The calendar is moved forward 21 days only to read the upper bound, and the next step
        // moves it back so it holds the current moment again.
        calendar.add(Calendar.DATE, 21);
        maxDate = calendar.getTime().getTime();

        calendar.add(Calendar.DATE,-21);
    }

    /**
     * Fills the time only while the manager holds no reservation time; otherwise the field keeps
     * whatever it already shows.
     */
    private void setDefaultTime() {
        if(MembershipsManager.getInstance().getReservationTime().equals("")) {
            timeEditText.setRawInputType(InputType.TYPE_NULL);
            timeEditText.setFocusable(true);
            timePickerSuppliedHour = calendar.get(Calendar.HOUR_OF_DAY);
            timePickerSuppliedMinute = calendar.get(Calendar.MINUTE);
            // This call sets timeValid and the error state from the raw current minute and writes
            // its own text, which the next line replaces with the quarter-hour form. At 14:52 the
            // field first gets "02:52 PM" and then "02:45 PM".
            validateSelectedReservationTime(timePickerSuppliedHour, timePickerSuppliedMinute);
            String time = formatTimeToTwelveHour(timePickerSuppliedHour, convertTo15MinuteIntervals(timePickerSuppliedMinute));
            timeEditText.setText(time);
        }
    }

    /**
     * Accepts one or more ASCII letters, apostrophes, spaces or hyphens; empty text fails because
     * of the +.
     */
    private boolean firstNameVerification(String firstName){
        if(firstName.matches("[a-zA-Z' -]+")) {
            return true;
        }
        else
            return false;
    }
    /**
     * Only letters and spaces, one or more; apostrophes and hyphens, which the first-name rule
     * allows, make this check fail.
     */
    private boolean lastNameVerification(String lastName){
        if(lastName.matches("[a-zA-Z ]+")){
            return true;
        }
        else
            return false;
    }

    /**
     * Empty or null text returns false before the matcher runs; otherwise the whole string must
     * match Android's EMAIL_ADDRESS pattern.
     */
    private boolean emailAddressVerification(String email){
        if(!TextUtils.isEmpty(email)) {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        else
            return false;

    }

    /**
     * Returns 0 for a valid formatted number, 2 for text with at least ten digits not in the
     * formatted shape, and 1 otherwise; the phone focus listener maps each code to its own
     * message. "(123) 456-7890" contains all of ( ) space and -, so the first branch fails and its
     * length of 14 gives 0. "1234567890" has ten digits but no "(" and gives 2, while "12345" and
     * empty text give 1.
     */
    private int phoneNumberVerification(String phoneNumber){
        //Remove all characters except numbers 0-9
        String digits = phoneNumber.replaceAll("[^0-9?!\\.]","");
        //At least 10 digits but not in the (xxx) xxx-xxxx format
        if(!phoneNumber.equalsIgnoreCase("") && digits.length() >= 10
                && (!phoneNumber.contains("(") || !phoneNumber.contains(")") || !phoneNumber.contains(" ") || !phoneNumber.contains("-"))) {
            return 2;
        }
        else if(!phoneNumber.equalsIgnoreCase("") && phoneNumber.length() == 14) {
            return 0;
        }
        else
            return 1;

    }

    private boolean dateVerification(){
        if(!dateEditText.getText().toString().equalsIgnoreCase(""))
            return true;
        else
            return false;
    }

    private boolean timeVerification(){
        if(!timeEditText.getText().toString().equalsIgnoreCase(""))
            return true;
        else
            return false;
    }

    /**
     * Text fields validate only when they lose focus, so a field that still has focus when the
     * button is pressed has not been checked. The button handler re-checks only the names, and the
     * phone and email flags come from these listeners. The date and time fields open their pickers
     * on both focus and click, because the first tap on an unfocused field only gives it focus and
     * later taps arrive as clicks.
     */
    private void verifyFields(){

        firstNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // when first name loses focus
                if(!hasFocus){
                    firstName = firstNameEditText.getText().toString();
                    if(firstNameVerification(firstName)){
                        firstNameValid = true;
                        firstNameEditText.getBackground().clearColorFilter();
                        firstNameErrorTextView.setText("");
                        // Enables the button only when the other four flags are already true, so a
                        // valid name alone never enables it.
                        if(lastNameValid && phoneNumberValid && timeValid && emailValid){
                            checkAvailabilityButton.setEnabled(true);
                        }
                    }
                    else{
                        firstNameValid = false;
                        // Tints the field's background drawable with the error colour;
                        // clearColorFilter on the valid path removes the tint.
                        firstNameEditText.getBackground().setColorFilter(getResources().getColor(R.color.error_color), PorterDuff.Mode.SRC_IN);
                        firstNameErrorTextView.setText("Not a valid name");
                        firstNameErrorTextView.setTextColor(getResources().getColor(R.color.error_color));
                        checkAvailabilityButton.setEnabled(false);

                    }
                }
            }
        });

        lastNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // when last name loses focus
                if(!hasFocus){
                    lastName = lastNameEditText.getText().toString();
                    if(lastNameVerification(lastName)){
                        lastNameValid = true;
                        lastNameEditText.getBackground().clearColorFilter();
                        lastNameErrorTextView.setText("");
                        if(firstNameValid && phoneNumberValid && timeValid && emailValid)
                            checkAvailabilityButton.setEnabled(true);
                    }else{
                        lastNameValid = false;
                        lastNameEditText.getBackground().setColorFilter(getResources().getColor(R.color.error_color), PorterDuff.Mode.SRC_IN);
                        lastNameErrorTextView.setText("Not a valid name");
                        lastNameErrorTextView.setTextColor(getResources().getColor(R.color.error_color));
                        checkAvailabilityButton.setEnabled(false);
                    }
                }
            }
        });

        // The email listener is added only for non-members, whose email input is visible.
        if(!MembershipsManager.isMemberships()) {
            emailEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // when email loses focus
                    if (!hasFocus) {
                        email = emailEditView.getText().toString();
                        if (emailAddressVerification(email)) {
                            emailValid = true;
                            emailEditView.getBackground().clearColorFilter();
                            emailErrorTextView.setText("");
                            if (firstNameValid && phoneNumberValid && timeValid && lastNameValid)
                                checkAvailabilityButton.setEnabled(true);
                        } else {
                            emailValid = false;
                            emailEditView.getBackground().setColorFilter(getResources().getColor(R.color.error_color), PorterDuff.Mode.SRC_IN);
                            emailErrorTextView.setText("Not a valid email");
                            emailErrorTextView.setTextColor(getResources().getColor(R.color.error_color));
                            checkAvailabilityButton.setEnabled(false);
                        }
                    }
                }
            });
        }

        phoneNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The text is read on every focus change, gaining or losing, but it is validated
                // only when focus is lost.
                phoneNumber = phoneNumberEditText.getText().toString();
                // when phone number loses focus
                if(!hasFocus){
                    int verificationValue = phoneNumberVerification(phoneNumber);
                    // number is formatted and 14 characters long, clear error message and enables check availability button
                    if(verificationValue == 0){
                        phoneNumberValid = true;
                        phoneNumberEditText.getBackground().clearColorFilter();
                        phoneNumberErrorTextView.setText("");
                        if(firstNameValid && phoneNumberValid && lastNameValid && timeValid && emailValid) {
                            allFieldsFilled = true;
                            checkAvailabilityButton.setEnabled(true);
                        }
                    }
                    // number is not valid, background gets error color, show error message and disables check availability button
                    else if(verificationValue == 1){
                        phoneNumberValid = false;
                        phoneNumberEditText.getBackground().setColorFilter(getResources().getColor(R.color.error_color), PorterDuff.Mode.SRC_IN);
                        phoneNumberErrorTextView.setText("Not a valid phone number");
                        phoneNumberErrorTextView.setTextColor(getResources().getColor(R.color.error_color));
                        checkAvailabilityButton.setEnabled(false);
                    }
                    // number has at least 10 digits but is not in the expected format, background gets error color, show error message
                    // and disables check availability button
                    else if(verificationValue == 2 ) {
                        phoneNumberValid = false;
                        phoneNumberEditText.getBackground().setColorFilter(getResources().getColor(R.color.error_color), PorterDuff.Mode.SRC_IN);
                        phoneNumberErrorTextView.setText("Format should be (xxx) xxx-xxxx");
                        phoneNumberErrorTextView.setTextColor(getResources().getColor(R.color.error_color));
                        checkAvailabilityButton.setEnabled(false);
                    }
                }
            }
        });

        // dismiss keyboard when done is clicked
        phoneNumberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Clearing focus fires the phone focus-loss validation before the keyboard is
                // hidden. Returning true consumes every editor action, not only Done.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    phoneNumberEditText.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(phoneNumberEditText.getWindowToken(), 0);

                }
                return true;
            }
        });

        dateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });

        dateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    openDatePicker();
            }
        });

        timeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker();
            }
        });

        timeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    openTimePicker();
            }
        });
    }

    /**
     * Opens at the calendar's date, which setDefaultDate left at today, so the picker starts at
     * today each time rather than at the last choice. The chosen date is only written to the field
     * and is converted for the network when the button is pressed.
     */
    private void openDatePicker(){
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Uses the same unpadded day-month-year form as setDefaultDate, so
                // Utils.generateNetworkDateFormat receives one shape whichever path set the field.
                String date = String.valueOf(dayOfMonth) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(year);
                dateEditText.setText(date);
            }
        }, year, month, day);
        // The bounds limit the choice to dates between now and 21 days ahead.
        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);
        datePickerDialog.show();
    }

    /**
     * The dialog opens at the last supplied hour and at that minute rounded to a quarter hour.
     */
    private void openTimePicker(){
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The raw picked values are stored before validation, so even a rejected time
                // becomes the starting point the next time the picker opens.
                timePickerSuppliedHour = hourOfDay;
                timePickerSuppliedMinute = minute;
                validateSelectedReservationTime(timePickerSuppliedHour, timePickerSuppliedMinute);


            }
        }, timePickerSuppliedHour, convertTo15MinuteIntervals(timePickerSuppliedMinute), false);
        timePickerDialog.show();
    }

    /**
     * The parameters shadow the fields of the same name, and only the parameters are read here.
     * Accepted times run from 11:00 to 23:00 inclusive: 23:00 passes, while 23:15 and 10:59 fail.
     * On success the field gets the 12-hour text, and formatTimeToTwelveHour also recomputes
     * startTime and endTime. On failure the field keeps its previous text but is tinted red, and
     * timeValid drops to false.
     */
    private void validateSelectedReservationTime(int timePickerSuppliedHour, int timePickerSuppliedMinute){
        if(timePickerSuppliedHour >= 11 && (timePickerSuppliedHour < 23 || (timePickerSuppliedHour == 23 && timePickerSuppliedMinute == 0))){
            String time = formatTimeToTwelveHour(timePickerSuppliedHour , timePickerSuppliedMinute);
            timeEditText.setText(time);
            timeValid = true;
            if(firstNameValid && lastNameValid && phoneNumberValid && emailValid)
                checkAvailabilityButton.setEnabled(true);
            timeErrorTextView.setText("");
            timeEditText.getBackground().clearColorFilter();
        }
        // time picked is out of open hours of restaurant
        else {
            timeEditText.getBackground().setColorFilter(getResources().getColor(R.color.error_color), PorterDuff.Mode.SRC_IN);
            timeErrorTextView.setText("Invalid time selection. Please select time between 11 AM and 11 PM");
            timeValid = false;
            checkAvailabilityButton.setEnabled(false);
        }
    }

    /**
     * Calls generateTimeRange first, so every formatted time also rewrites startTime and endTime.
     * Hours 0 and 12 both show as 12, and 14:45 gives "02:45 PM".
     */
    private String formatTimeToTwelveHour(int hours, int minute) {
        generateTimeRange(hours, minute);
        boolean isPM = (hours >= 12);
        return String.format(Locale.CANADA, "%02d:%02d %s", (hours == 12 || hours == 0) ? 12 : hours % 12, minute, isPM ? "PM" : "AM");
    }

    /**
     * Builds a window of about one hour either side of the given time, clipped to 11 AM and 11 PM,
     * and stores it in startTime and endTime. Traces: 18:30 gives 05:30 PM to 07:30 PM, 11:15
     * gives 11:15 AM to 12:15 PM, 12:00 gives 11:00 AM to 01:00 PM, 22:30 gives 09:30 PM to 11:00
     * PM, and 23:00 gives 10:00 PM to 11:00 PM.
     */
    private void generateTimeRange(int hours, int minute) {
        int updatedHours = 0, updatedHours2 = 0, minute1 = minute, minute2 = 0;
        String abb1 = "AM", abb2 = "PM";

        // At 22 the end is fixed at 23 with minute 0, so the window never ends after 11:00 PM.
        if(hours == 22) {

            updatedHours = hours - 1;

            updatedHours2 = hours + 1;
            abb1 = "PM";
            minute1 = minute;
            abb2 = "PM";
            minute2 = 0;
        }
        else if(hours == 23) {
            // At 23 the start moves back one hour, while the end stays at 23 with the same minute.
            updatedHours = hours - 1;
            updatedHours2 = hours;
            abb1 = "PM";
            minute1 = minute;
            abb2 = "PM";
            minute2 = minute;
        }
        else {
            // At 12 the start becomes 11 with an AM label, and at 11 the start stays at 11 AM so
            // the window does not begin earlier. Other hours step back one hour labelled PM, so 15
            // gives a 2 PM start.
            if(hours == 12){
                updatedHours = hours - 1;
                abb1 = "AM";
            }
            else if(hours == 11){
                updatedHours = hours;
                abb1 = "AM";
            }
            else {
                updatedHours = hours - 1;
                abb1 = "PM";
            }

            updatedHours2 = hours + 1;
            abb2 = "PM";
            minute2 = minute;
        }


        // Each hour is reduced mod 12 except that 12 stays 12, so 13 becomes 1 and 23 becomes 11;
        // the AM/PM labels come from the branches above, not from this step.
        int updatedHour1 = updatedHours == 12 ? 12 : updatedHours % 12;
        int updatedHour2 = updatedHours2 == 12 ? 12 : updatedHours2 % 12;
        startTime = String.format(Locale.CANADA, "%02d:%02d %s", updatedHour1, minute1, abb1);
        endTime = String.format(Locale.CANADA, "%02d:%02d %s", updatedHour2, minute2, abb2);
    }

    /**
     * Requires the four contact flags. The date passed on is the network-format value stored in
     * the manager, while the time is the displayed 12-hour text.
     */
    private void startVerifyReservationFragment() {
        if(firstNameValid && phoneNumberValid && lastNameValid && emailValid) {
            Bundle bundle = new Bundle();
            bundle.putString("firstName", firstName);
            bundle.putString("lastname", lastName);
            bundle.putString("phoneNumber", phoneNumber);
            bundle.putString("partySize", partySizeEditText.getText().toString());
            bundle.putString("date", MembershipsManager.getInstance().getReservationDate());
            bundle.putString("time", timeEditText.getText().toString());
            FragmentManager fragmentManager = getFragmentManager();
            ReservationVerifyFragment fragment = new ReservationVerifyFragment();
            fragment.setArguments(bundle);
            FragmentUtils.replaceFragmentInActivity(fragmentManager, fragment, R.id.restaurant_reservation_frame_layout, "reservationVerifyFragment");
        }
        else
            Toast.makeText(getActivity(), "Please fill all fields / Something went wrong", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the same Bundle as the verify path, but sends it to the screen shown when no bookable
     * time came back.
     */
    private void startReservationTimesNotAvailableFragment(){
        if(firstNameValid && phoneNumberValid && lastNameValid && emailValid) {
            Bundle bundle = new Bundle();
            bundle.putString("firstName", firstName);
            bundle.putString("lastname", lastName);
            bundle.putString("phoneNumber", phoneNumber);
            bundle.putString("partySize", partySizeEditText.getText().toString());
            bundle.putString("date", MembershipsManager.getInstance().getReservationDate());
            bundle.putString("time", timeEditText.getText().toString());
            FragmentManager fragmentManager = getFragmentManager();
            ReservationTimesNotAvailable fragment = new ReservationTimesNotAvailable();
            fragment.setArguments(bundle);
            FragmentUtils.replaceFragmentInActivity(fragmentManager, fragment, R.id.restaurant_reservation_frame_layout, "reservationTimesNotAvailable");
        }
        else
            Toast.makeText(getActivity(), "Please fill all fields / Something went wrong", Toast.LENGTH_LONG).show();

    }

    /**
     * Date and party size are read back from the manager, where onFetchAvailabilityButtonClick has
     * just stored them.
     */
    private void fetchRestaurantAvailability(){
        String reservationDate = MembershipsManager.getInstance().getReservationDate();
        String partySize = MembershipsManager.getInstance().getPartySize();

        // The first two values returned for the stored time are used as hour and minute to rebuild
        // the window, so the request follows the stored time rather than whichever time was
        // formatted last.
        List<Integer> times = Utils.generateNetworkTimeFormat(MembershipsManager.getInstance().getReservationTime());
        generateTimeRange(times.get(0), times.get(1));

        // Clearing the shared list first makes the size check in onComplete count only this
        // response's results.
        MembershipsManager.getInstance().getRestaurantAvailabilityTimes().clear();
        // The request runs on the io scheduler. The time list of the first result is then split
        // into single items on the computation scheduler. Only entries whose type is "book",
        // ignoring case, reach the main thread, where each is appended to the manager's list. The
        // returned Disposable is kept for onDestroy.
        restaurantAvailabilityDisposable =  MembershipsManager.getInstance().getDataManager().getRestaurantAvailability(MembershipsManager.getInstance().getVenueId(), reservationDate, startTime, endTime, partySize )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMapObservable(new Function<RestaurantAvailability, ObservableSource<RestaurantAvailabilityTimes>>() {
                    @Override
                    public ObservableSource<RestaurantAvailabilityTimes> apply(RestaurantAvailability restaurantAvailability) throws Exception {
                        return Observable.fromIterable(restaurantAvailability.getRestaurantAvailabilityData().getRestaurantAvailabilityDataResults().get(0).getRestaurantAvailabilityTimes());
                    }
                })
                .filter(new Predicate<RestaurantAvailabilityTimes>() {
                    @Override
                    public boolean test(@NonNull RestaurantAvailabilityTimes restaurantAvailabilityTimes) throws Exception {
                        return restaurantAvailabilityTimes.getType().equalsIgnoreCase("book");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestaurantAvailabilityTimes>() {
                    @Override
                    public void onNext(@NonNull RestaurantAvailabilityTimes restaurantAvailabilityTimes) {
                        MembershipsManager.getInstance().addRestaurantAvailabilityTimes(restaurantAvailabilityTimes);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Every failure shows a dialog. A 400 response, other codes and non-HTTP
                        // errors currently show the same text.
                        if (e instanceof HttpException) {
                            if (((HttpException) e).code() == 400) {
                                UIUtils.showErrorDialog(getActivity(), "Error", "Error checking for reservation at this time. Please try again.");
                            } else {
                                UIUtils.showErrorDialog(getActivity(), "Error", "Error checking for reservation at this time. Please try again.");
                            }
                        } else {
                            UIUtils.showErrorDialog(getActivity(), "Error", "Error checking for reservation at this time. Please try again.");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Every item has been added before onComplete runs, so an empty list here
                        // means no bookable slot came back in the window.
                        if(MembershipsManager.getInstance().getRestaurantAvailabilityTimes().size() != 0) {
                            startVerifyReservationFragment();
                        }
                        else {
                            startReservationTimesNotAvailableFragment();
                        }
                    }
                });
    }

    /**
     * The names are re-read and re-validated because their flags are otherwise updated only on
     * focus loss; phone and email use their stored flags. If any of the four checks fails, the
     * click does nothing and no message is shown.
     */
    private void onFetchAvailabilityButtonClick() {
        firstName = firstNameEditText.getText().toString();
        lastName = lastNameEditText.getText().toString();
        firstNameValid = firstNameVerification(firstName);
        lastNameValid = lastNameVerification(lastName);
        if(firstNameValid && phoneNumberValid && lastNameValid && emailValid) {

            MembershipsManager.getInstance().setFirstName(firstNameEditText.getText().toString());
            MembershipsManager.getInstance().setLastName(lastNameEditText.getText().toString());
            // Stores digits only, so "(123) 456-7890" becomes "1234567890".
            MembershipsManager.getInstance().setPhone(phoneNumberEditText.getText().toString().replaceAll("[\\D]+", ""));
            MembershipsManager.getInstance().setPartySize(partySizeEditText.getText().toString());
            // The displayed day-month-year text is converted by Utils.generateNetworkDateFormat.
            // The time is stored as displayed, in 12-hour form, and fetchRestaurantAvailability
            // parses it back into hour and minute.
            MembershipsManager.getInstance().setReservationDate(Utils.generateNetworkDateFormat(dateEditText.getText().toString()));
            MembershipsManager.getInstance().setReservationTime(timeEditText.getText().toString());
            if (!MembershipsManager.isMemberships()) {
                MembershipsManager.getInstance().setEmail(emailEditView.getText().toString());
            }
            // With no network the connection-failed screen opens and no request is made, but the
            // values stored above stay in the manager.
            if (MembershipsSDK.getInstance().noNetworkCheck(getContext())) {
                MembershipsSDK.getInstance().startConnectionFailedActivity(getActivity());
            } else {
                fetchRestaurantAvailability();
            }
        }
    }

    /**
     * Rounds to a quarter hour with breakpoints after 7, 22 and 37: 0 to 7 gives 0, 8 to 22 gives
     * 15, 23 to 37 gives 30, and 38 to 59 gives 45, so 52 becomes 45 rather than rolling into the
     * next hour. Negative values become 0, and values above 59 are returned unchanged.
     */
    private int convertTo15MinuteIntervals(int minute){
        if(minute <= 7)
            minute = 0;
        else if(minute > 7 && minute <=15)
            minute = 15;
        else if(minute > 15 && minute <=22)
            minute = 15;
        else if(minute >22 && minute <=30)
            minute = 30;
        else if(minute > 30 && minute <=37)
            minute = 30;
        else if(minute > 37 && minute <= 45)
            minute = 45;
        else if(minute > 45 && minute <= 59)
            minute = 45;

        return minute;
    }



}
