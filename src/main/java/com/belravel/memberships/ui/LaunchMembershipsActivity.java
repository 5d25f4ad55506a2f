/*
 * Entry activity that reads a serializable "userInformation" map from its launch intent. It hands
 * the map to a new MembershipsFragment placed in the activity's container. Without the map,
 * nothing is added to the container and only an error is logged.
 */
package com.belravel.memberships.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.belravel.memberships.R;

import java.util.HashMap;

public class LaunchMembershipsActivity extends BaseActivity {

    HashMap<String, String> userInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_memberships);

        // Get userInformation transferred to Bundle and pass to fragment
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("userInformation") != null) {
            // The cast assumes the extra was stored as a HashMap of strings; an extra of another
            // type would throw ClassCastException here.
            userInformation = (HashMap<String, String>) getIntent().getExtras().getSerializable("userInformation");
        }

        // Proceed if userInformation isn't null
        if (userInformation != null) {

            Bundle context = new Bundle();
            context.putSerializable("userInformation", userInformation);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            MembershipsFragment membershipsFragment = new MembershipsFragment();
            membershipsFragment.setArguments(context);
            // This runs on every onCreate, including recreation, so any fragment already in the
            // container is replaced by a fresh one.
            ft.replace(R.id.launch_memberships_activity_container, membershipsFragment, "membershipsFragment");
            ft.commit();

        } else {
            Log.e("memsdk", "In LaunchMembershipsActivity, User Information is empty");
        }

    }
}
