package com.alletec.wsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.nba.mobileapp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import androidx.startup.InitializationProvider;
import com.ixsafen.blazesdk.AppConfigManager;
import com.ixsafen.blazesdk.ApplicationHolder;
import com.ixsafen.blazesdk.ErrorCode;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.shared.results.BlazeResult;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;
import stories.StoriesStandIn;

/**
 * The stories SDK started the way the app starts it (WscIntegration), against the stand-in services.
 */
@RunWith(RobolectricTestRunner.class)
public class WscIntegrationTest {
    private static StoriesStandIn standIn;

    @BeforeClass
    public static void startServer() throws Exception {
        standIn = StoriesStandIn.register(StandInServer.start(new File("src/test/resources/standin")));
    }

    @Before
    public void startProviders() {
        // As the platform does at the app's start: the startup provider runs the SDK's initializer.
        if (ApplicationHolder.application == null)
            Robolectric.setupContentProvider(InitializationProvider.class, "com.belravel.nba.mobileapp.androidx-startup");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void startCreatesTheUserFetchesTheConfigurationAndSendsAnalytics() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        List<BlazeResult.Error> errors = new ArrayList<>();
        BlazeSDK.INSTANCE.init("not-a-key", "fan-1", null, null, null, null, () -> Unit.INSTANCE,
                error -> { errors.add(error); return Unit.INSTANCE; });
        waitFor(() -> !errors.isEmpty());
        // No key has ever been accepted on this device, so the refusal reads as no connection.
        assertEquals(ErrorCode.NO_INTERNET_CONNECTION, errors.get(0).getErrorCode());

        WscIntegration.INSTANCE.initialize(app.getString(R.string.wsc_prod_api_key), app, "fan-1", app.getString(R.string.wsc_api_domain));
        waitFor(() -> BlazeSDK.INSTANCE.getSdkInitialized$blazesdk_release().get());
        JsonObject user = standIn.users.values().stream()
                .filter(u -> "fan-1".equals(u.get("externalId").getAsString())).findFirst().orElse(null);
        assertNotNull(user);
        String stored = app.getSharedPreferences("blaze_shared_preferences", Context.MODE_PRIVATE)
                .getString("shared_preferences_access_token", "");
        assertEquals("\"" + user.get("accessToken").getAsString() + "\"", stored);
        assertEquals("1", AppConfigManager.INSTANCE.getAppConfig().getConfigurations().getAnalyticsMinAllowedBatchSize());

        // The SDK's init event reaches the app's analytics through WscIntegration, and the audit service once the app is in front.
        waitFor(() -> AnalyticsManager.currentSession.actions.stream()
                .anyMatch(a -> AnalyticsAction.ActionType.WSC_STORIES_INIT.toString().equals(a.type)));
        Robolectric.buildActivity(Activity.class).setup();
        waitFor(() -> {
            JsonArray sent = standIn.events.get("Track");
            if (sent == null) return false;
            for (int i = 0; i < sent.size(); i++)
                if ("SDK_INIT".equals(sent.get(i).getAsJsonObject().get("event_action").getAsString())) return true;
            return false;
        });
    }
}
