package yinzLiveActivities;

import android.content.Context;

/**
 * The app's side of the live activities library: its context.
 */
public class LiveActivitiesHelper_impl {
    private final Context context;

    public LiveActivitiesHelper_impl(Context context) {
        this.context = context;
    }
}
