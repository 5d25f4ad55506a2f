/*
 * Helpers and a test that start the app's stories SDK and check what it left behind: the records
 * in StoriesStandIn, the SDK's shared preferences and the app's analytics session. waitFor runs
 * the main looper between checks. signIn waits for the SDK's own start, hands over a fan profile
 * and waits until the stored key and token match a user created for that fan. The helpers are
 * public and static, so other test classes can call them.
 */
package com.alletec.wsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobileapp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixsafen.blazesdk.AppConfigManager;
import com.ixsafen.blazesdk.AuthSessionStore;
import com.ixsafen.blazesdk.ErrorCode;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.shared.results.BlazeResult;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;
import stories.StoriesStandIn;

/**
 * The stories SDK started by the app (WscIntegration, at the start and when the fan's profile arrives), against the
 * stand-in services.
 */
@RunWith(RobolectricTestRunner.class)
public class WscIntegrationTest {
    /**
     * Runs after every test, failed or not, so StandInServer never outlives the test that started
     * it.
     */
    @After
    public void stop() { StandInServer.stop(); }

    /**
     * Runs up to 600 rounds of idling the main looper and sleeping 50 ms, about 30 s, then fails
     * with "timed out" if the condition still does not hold.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Starts the SDK with the given key and collects the errors. It waits for the first error, so
     * a key that succeeds makes it time out.
     */
    private static List<BlazeResult.Error> initWith(String apiKey) throws InterruptedException {
        List<BlazeResult.Error> errors = new ArrayList<>();
        BlazeSDK.INSTANCE.init(apiKey, "fan-1", null, null, null, null, () -> Unit.INSTANCE,
                error -> { errors.add(error); return Unit.INSTANCE; });
        waitFor(() -> !errors.isEmpty());
        return errors;
    }

    /** Starts the app, then signs the fan in: WscIntegration starts the SDK for the fan's profile. */
    public static SharedPreferences startForFan(String yinzId) throws Exception {
        AppDriver.launch(null);
        return signIn(yinzId);
    }

    public static SharedPreferences signIn(String yinzId) throws Exception {
        // Let the start's own SDK start finish first.
        Field refreshing = AuthSessionStore.class.getDeclaredField("refreshInProgress");
        // The field is private, so it is opened for reflection; get(null) reads it as a static
        // field.
        refreshing.setAccessible(true);
        waitFor(() -> { try { return !((AtomicBoolean) refreshing.get(null)).get(); } catch (IllegalAccessException e) { throw new IllegalStateException(e); } });
        HashMap<String, String> profile = new HashMap<>();
        profile.put("yinzId", yinzId);
        // Hands over a profile holding only a yinzId, which is what starts the SDK for this fan.
        YinzThirdPartyIntegrationManager.getInstance().notifyLinkedProfileAvailable(true, true, null, profile);
        Application app = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("blaze_shared_preferences", Context.MODE_PRIVATE);
        // The user is created on the stand-in and its tokens are kept in the SDK's preferences.
        waitFor(() -> app.getString(R.string.wsc_prod_api_key).equals(prefs.getString("shared_preferences_api_key", null))
                && userOf(prefs) != null && new JsonPrimitive(yinzId).equals(userOf(prefs).get("externalId")));
        return prefs;
    }

    /** The stand-in's user whose access token the SDK keeps. */
    public static JsonObject userOf(SharedPreferences prefs) {
        // The preference holds the token inside quotes, so the user's plain accessToken is quoted
        // before comparing: a token abc matches the stored value "abc". The empty default never
        // matches, so with no stored token the result is null.
        String token = prefs.getString("shared_preferences_access_token", "");
        return StoriesStandIn.current.users.values().stream().filter(u -> token.equals("\"" + u.get("accessToken").getAsString() + "\"")).findFirst().orElse(null);
    }

    @Test
    public void appStartCreatesTheUserFetchesTheConfigurationAndSendsAnalytics() throws Exception {
        AnalyticsManager.currentSession = null;
        SharedPreferences prefs = startForFan("fan-1");
        StoriesStandIn standIn = StoriesStandIn.current;
        // Checks a value from the fetched configuration, the minimum analytics batch size, which
        // is held as a string.
        assertEquals("1", AppConfigManager.INSTANCE.getAppConfig().getConfigurations().getAnalyticsMinAllowedBatchSize());

        // The SDK's init event reaches the app's analytics through WscIntegration, and the audit service.
        waitFor(() -> AnalyticsManager.currentSession.actions.stream()
                .anyMatch(a -> AnalyticsAction.ActionType.WSC_STORIES_INIT.toString().equals(a.type)));
        // Scans every Track event StoriesStandIn received for an SDK_INIT action. A null list
        // means no Track event has arrived yet, so it keeps waiting.
        waitFor(() -> {
            JsonArray sent = standIn.events.get("Track");
            if (sent == null) return false;
            for (int i = 0; i < sent.size(); i++)
                if ("SDK_INIT".equals(sent.get(i).getAsJsonObject().get("event_action").getAsString())) return true;
            return false;
        });

        // A refused key reads as an invalid key once a key was accepted on this device, and as no connection before.
        assertEquals(ErrorCode.INVALID_API_KEY, initWith("not-a-key").get(0).getErrorCode());
        // commit finishes the removal before the next init runs.
        prefs.edit().remove("shared_preferences_api_key").commit();
        assertEquals(ErrorCode.NO_INTERNET_CONNECTION, initWith("not-a-key").get(0).getErrorCode());
    }
}
