package com.belravel.nba.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import standin.StandInServer;

/**
 * Runs the app as a user would, inside a Robolectric test: the stand-in server on a data folder, the
 * manifest's Application, the launcher (with a yc:// link as its intent's data), every activity the app starts
 * after that, taps by view id name or visible text, typing, and what the screen shows.
 */
public final class AppDriver {
    public static final String DEFAULT_DATA = "src/test/resources/standin";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** The parts' stand-in services, each added to the server by its static register or install method. */
    private static final String[] STAND_INS = {"standin.AppSyncStandIn", "standin.PortalStandIns", "standin.AuthStandIn", "standin.AndroidKeyStoreStandIn",
            "standin.TicketsStandIn", "standin.AssignSenderStandIn", "memberships.MembershipsStandIn", "memberships.ConcessionsStandIn",
            "stories.StoriesStandIn", "stories.MomentsStandIn", "accounts.SSOStandIn"};

    /**
     * Starts the server on the data folder, then the app (a returning user's, whose onboarding is done: see
     * {@link #firstStart}), and opens the launcher, with the link if it is not null.
     */
    public static AppDriver launch(String dataDir, String link) throws IOException { return launch(dataDir, link, false); }

    /** As launch, on the app's first start: its onboarding is not done yet. */
    public static AppDriver firstStart(String link) throws IOException { return launch(null, link, true); }

    /** Starts the server on the data folder (the tests' if null), then the app, on its first start or a returning user's. */
    public static AppDriver launch(String dataDir, String link, boolean firstStart) throws IOException {
        StandInServer server = StandInServer.start(new File(dataDir == null ? DEFAULT_DATA : dataDir));
        for (String name : STAND_INS) {
            try {
                for (Method m : Class.forName(name).getMethods())
                    if ((m.getName().equals("register") || m.getName().equals("install")) && Modifier.isStatic(m.getModifiers()))
                        m.invoke(null, m.getParameterCount() == 0 ? new Object[0] : new Object[] {server});
            } catch (ClassNotFoundException absent) {
                // that part's stand-in is not in the build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        // The Application starts when first asked for (robolectric.properties): the device's part comes before its onCreate
        boolean[] done = {false};
        ApplicationLifecycleCallback beforeOnCreate = (a, stage) -> {
            if (stage == ApplicationStage.PRE_ON_CREATE) { done[0] = true; startProcess(a, firstStart); }
        };
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(beforeOnCreate);
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(beforeOnCreate);
        if (!done[0]) startProcess(app, firstStart); // the test had started its app already
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        if (link != null) main.setData(Uri.parse(link));
        AppDriver d = new AppDriver();
        d.open(main);
        d.settle();
        return d;
    }

    public static AppDriver launch(String link) throws IOException { return launch(null, link); }

    /**
     * What Android does before the Application's onCreate: the device is on a network (with internet), a returning
     * user's onboarding is done, and the manifest's content providers are created (Robolectric creates none).
     */
    private static void startProcess(Application app, boolean firstStart) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        if (!firstStart) ModernOnboardingManager.onboardingDone(app);
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null)
                for (ProviderInfo p : providers) {
                    ContentProvider provider = Class.forName(p.name).asSubclass(ContentProvider.class).getDeclaredConstructor().newInstance();
                    provider.attachInfo(app, p);
                    ShadowContentResolver.registerProviderInternal(p.authority, provider);
                }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top. */
    public Activity current() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).get(); }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Application app = ApplicationProvider.getApplicationContext();
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            if (r == null) return;
            c = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no class for " + c, e);
        }
    }

    /** Runs the main looper and waits for background work, opening each activity the app starts. */
    public AppDriver settle() {
        Application app = ApplicationProvider.getApplicationContext();
        long quietSince = System.currentTimeMillis();
        long end = quietSince + Long.getLong("app.settle.ms", 8000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean changed = false;
            if (next != null) { open(next); changed = true; }
            while (stack.size() > 1 && current().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                stack.get(stack.size() - 1).resume();
                changed = true;
            }
            if (stack.size() == 1 && current().isFinishing() && next == null) break;
            if (changed) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 600) break;
            try { Thread.sleep(25); } catch (InterruptedException e) { break; }
        }
        return this;
    }

    /** Settles the app until its screen shows [text], for at most about 10 s; answers the screen's text. */
    public String waitFor(String text) {
        String screen = screenText();
        for (long end = System.currentTimeMillis() + 10000; !screen.contains(text) && System.currentTimeMillis() < end; )
            screen = settle().screenText();
        assertTrue(screen, screen.contains(text));
        return screen;
    }

    /** Hands the result the finished activity set to the activity on top, which started it for a result, as Android does. */
    public AppDriver deliverResult(Activity finished) {
        shadowOf(current()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        return settle();
    }

    /** Answers the permission request of the screen on top as the user does in the system's dialog: allow or deny. */
    public AppDriver answerPermission(boolean allow) {
        Activity a = current();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        if (asked == null) throw new IllegalStateException("no permission request shows\n" + screenText());
        Application app = ApplicationProvider.getApplicationContext();
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        else shadowOf(app).denyPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return settle();
    }

    private View root() { return current().getWindow().getDecorView(); }

    /** Taps the view with this id name, or the first shown view (or Compose node) with this text. */
    public AppDriver tap(String idOrText) {
        View v = byId(idOrText);
        if (v == null) v = byText(root(), idOrText);
        if (v != null) {
            for (View row = v; row.getParent() instanceof View; row = (View) row.getParent())
                if (row.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return settle();
                }
            while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            if (v == null || !v.performClick()) throw new IllegalStateException("cannot tap " + idOrText);
        } else if (!ComposeScreen.tap(root(), idOrText)) {
            throw new IllegalStateException("nothing shows " + idOrText + "\n" + screenText());
        }
        return settle();
    }

    /** Types into the field with this id name. */
    public AppDriver type(String idName, String text) {
        View v = byId(idName);
        if (!(v instanceof EditText)) throw new IllegalStateException("no field " + idName);
        ((EditText) v).setText(text);
        return settle();
    }

    public View byId(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return id == 0 ? null : root().findViewById(id);
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = byText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    /** The shown views, one a line, indented by depth, with their id names and text, then the Compose text. */
    public String screenText() {
        StringBuilder sb = new StringBuilder(current().getClass().getName()).append('\n');
        dump(root(), "", sb);
        for (String t : ComposeScreen.texts(root())) sb.append("compose \"").append(t).append("\"\n");
        return sb.toString();
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
    }

    /** Writes what the screen shows as a PNG (needs @GraphicsMode(NATIVE) on the test). */
    public void screenshot(File png) throws IOException {
        View v = root();
        if (v.getWidth() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 480, 800);
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
