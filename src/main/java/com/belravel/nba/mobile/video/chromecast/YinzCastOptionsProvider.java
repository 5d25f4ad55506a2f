/*
 * Builds the Cast framework's options: the receiver application id and optional message namespaces
 * come from resources looked up by name, and the media options send both the casting notification
 * and the expanded controller to ChromecastExpandedControlsActivity.
 */
package com.belravel.nba.mobile.video.chromecast;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YinzCastOptionsProvider implements OptionsProvider
{
    @Override
    public CastOptions getCastOptions(Context context)
    {
        String id = "chromecast_receiver_app_id";

        // getIdentifier returns 0 when no resource has that name, so a missing receiver id stops
        // option building with an exception; an empty value does the same just below.
        int resourceID = context.getResources().getIdentifier(id, "string", context.getPackageName());
        if (resourceID <= 0)
            throw new RuntimeException("Unable to find chromecast_receiver_app_id string id");

        String pnString = context.getString(resourceID);
        if (TextUtils.isEmpty(pnString))
            throw new RuntimeException("Unable to load chromecast_receiver_app_id string value");

        String namespaceID = "chromecast_namespaces";

        // The namespace array is optional; without the resource the builder keeps its default
        // namespaces.
        resourceID = context.getResources().getIdentifier(namespaceID, "array", context.getPackageName());
        List<String> namespaces = null;
        if (resourceID > 0) namespaces = Arrays.asList(context.getResources().getStringArray(resourceID));

        CastOptions.Builder builder = new CastOptions.Builder().setReceiverApplicationId(pnString);

        if (namespaces!=null)
            builder.setSupportedNamespaces(namespaces);

        List<String> buttonActions = new ArrayList<>();

        buttonActions.add("com.google.android.gms.cast.framework.action.REWIND");
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.FORWARD");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");

        // These indices point into buttonActions, so the compact notification shows
        // TOGGLE_PLAYBACK (index 1) and STOP_CASTING (index 3).
        int[] compatButtonActionsIndices = new int[]{1, 3};

        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ChromecastExpandedControlsActivity.class.getName())
                .setActions(buttonActions, compatButtonActionsIndices)
                .build();

        // setMediaSessionEnabled(false) stops the framework from managing a media session of its
        // own.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ChromecastExpandedControlsActivity.class.getName())
                .setMediaSessionEnabled(false)
                .build();

        return builder.setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context)
    {
        // Returning null adds no session providers beyond the framework's default Cast one.
        return null;
    }
    
}
