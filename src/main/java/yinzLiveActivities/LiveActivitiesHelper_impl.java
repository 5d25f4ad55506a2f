/*
 * Fills the live activities library's helper with the app's own services. Pushes reach the library
 * through an interceptor on BetterC2DMManager, and each getter reads the current value at call
 * time.
 */
package yinzLiveActivities;

import android.content.Context;
import android.content.Intent;
import com.alletec.livenotifications.LiveActivitiesManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.util.LogoFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's side of the live activities library: its context, the push interceptor, the device's push
 * registration id, team colours and whether pushes are on.
 */
public class LiveActivitiesHelper_impl extends LiveActivitiesManager.LiveActivitiesHelper {

    public LiveActivitiesHelper_impl(Context context) {
        super(context);
    }

    @Override
    public void registerPushInterceptor(Function1<? super Intent, Boolean> intercept) {
        // The library's function decides for each push; returning true takes the push from the
        // app, as the live activities test shows for tagged pushes.
        BetterC2DMManager.registerPushInterceptor(new BetterC2DMManager.PushInterceptor("live activities") {
            @Override
            public boolean intercept(Intent push) {
                return intercept.invoke(push);
            }
        });
    }

    @Override
    public String getREGISTRATION_DEVICE_ID() {
        // A static field read on each call, so a registration made later is seen.
        return BetterC2DMManager.REGISTRATION_DEVICE_ID;
    }

    @Override
    public int getPrimaryColorForTricode(String tricode) {
        return LogoFactory.primaryColorIntForTriCode(tricode);
    }

    @Override
    public boolean getPushNotificationsEnabled() {
        return BetterC2DMManager.isOptedIn();
    }
}
