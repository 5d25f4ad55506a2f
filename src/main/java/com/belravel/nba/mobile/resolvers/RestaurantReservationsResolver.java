/*
 * Starts the memberships SDK for MLSE_RESTAURANT_RESERVATION links instead of returning an intent,
 * so resolve always returns null. Link parameters and the device's ANDROID_ID are first stored in
 * fields. For a signed-in user the profile is loaded asynchronously and its name and email go to
 * launchMemberships; a guest goes there at once with empty strings. launchMemberships initialises
 * the SDK with a details map, then starts either the member-card screen or the reservation screen.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.memberships.MembershipsSDK;
import com.belravel.memberships.ui.LaunchMembershipsActivity;
import com.belravel.memberships.ui.LaunchRestaurantReservationActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.profile.Profile;
import com.belravel.nba.mobileapp.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RestaurantReservationsResolver extends AbstractYcUrlResolver {

    /**
     * Strong reference to the last context passed to resolve, used by the error callback to show a
     * toast.
     */
    Context context;

    String membershipsLevel;
    String venueName;
    String m_androidId;
    /**
     * Handle on the profile load, released once launchMemberships has started the SDK.
     */
    private Subscription mSubscription;
    /**
     * Weak reference to the same context, used by launchMemberships for the package name, colour
     * resources and starting the activity.
     */
    WeakReference<Context> contextRef;

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // Either parameter may be absent and stay null; a null venueName later selects the
        // member-card screen.
        membershipsLevel = ycUrl.getQueryParameter("membershipLevel");
        venueName = ycUrl.getQueryParameter("venueName");
        m_androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        this.context = context;
        contextRef = new WeakReference<>(context);

        // call the memberships sdk
        if (context != null)
        {
            // Signed-in users have their profile fetched first; guests launch straight away with
            // blank name and email.
            if (BelravelAccountManager.isUserAuthenticated()) {
               getUserInfo();
            } else {
                launchMemberships("", "", "");
            }

        }

       // Null means the caller has nothing to start: any launch happens above or later in the
       // profile callback.
       return null;
    }
    private static final String[] FEATURES = new String[]{"MLSE_RESTAURANT_RESERVATION"};

    @Override
    public String[] getFeatures() {
        return FEATURES;
    }
    private void getUserInfo(){
        this.mSubscription = null;
        // The profile is fetched on the IO scheduler and delivered on the main thread, where
        // launchMemberships starts the activity. The handle is kept in the field so
        // launchMemberships can unsubscribe.
        this.mSubscription = Profile.getCombinedProfileObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Profile>() {
            @Override
            public void onCompleted() {
                Log.d("memsdk", "onCompleted");
            }
            @Override
            public void onError(Throwable e) {
                // On error nothing is launched; the member is told so.
                Log.d("memsdk", "onError");
                Log.d("memsdk", " : "+e.toString());
                Toast.makeText(context, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(Profile profile) {
                // Each emitted profile launches the SDK, and launchMemberships then unsubscribes
                // so later emissions are not received.
                launchMemberships(profile.getFirstName(), profile.getLastName(), profile.getEmail());
                Log.d("memsdk", "onNext "  );
            }
        });

    }

    private void launchMemberships(String firstName, String lastName, String email)    {
        // Map passed to MembershipsSDK.initialize. A guest's name and email entries hold empty
        // strings, and absent link parameters are stored as null.
        HashMap<String,String> userDetails = new HashMap<>();
        userDetails.put("firstName",firstName);
        userDetails.put("lastName",lastName);
        userDetails.put("membership",membershipsLevel);
        userDetails.put("email",email);
        userDetails.put("applicationId", contextRef.get().getPackageName()); //package
        userDetails.put("m_androidId",m_androidId); //androidid


        userDetails.put("venueName",venueName);
        MembershipsSDK.initialize(userDetails);
        // Action bar and its text take the app's title-bar colour resources.
        MembershipsSDK.getInstance().setActionBarColor(ResourcesCompat.getColor(contextRef.get().getResources(), R.color.titlebar_background, null));
        MembershipsSDK.getInstance().setActionBarTextColor(ResourcesCompat.getColor(contextRef.get().getResources(), R.color.titlebar_text_color, null));

        // Without a venue the member card opens: its restaurants lead to the reservations.
        Intent sdkIntent = venueName == null ? new Intent(contextRef.get(), LaunchMembershipsActivity.class).putExtra("userInformation", userDetails)
                : new Intent(contextRef.get(), LaunchRestaurantReservationActivity.class);
        DLog.v("memsdk","Calling LaunchRestaurantReservationActivity to start Reservation Restaurant");

        // Starting is skipped if the context has already been collected by this point.
        if(contextRef.get() != null)
        {
            contextRef.get().startActivity(sdkIntent);
        }

        if(this.mSubscription != null) {
            this.mSubscription.unsubscribe();
        }
    }
}
