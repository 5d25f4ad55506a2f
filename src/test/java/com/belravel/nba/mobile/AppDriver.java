package com.belravel.nba.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import standin.StandInServer;

/**
 * Runs the app as a user would, inside a Robolectric test: the stand-in server on a data folder, the
 * manifest's Application, the launcher (with a yc:// link as its intent's data), every activity the app starts
 * after that, taps by view id name or visible text, typing, and what the screen shows.
 */
public final class AppDriver {
    /**
     * This is a relative path, so it resolves against the working directory of the test process.
     */
    public static final String DEFAULT_DATA = "src/test/resources/standin";

    /**
     * The back stack, bottom first; index i matches intents at index i, and open and settle always
     * change both lists together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The intent each activity of the stack was started with (its request code is looked up by it). */
    private final List<Intent> intents = new ArrayList<>();
    /** The intents the app sent to other apps (no activity of the app takes them). */
    private final List<Intent> outside = new ArrayList<>();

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
        // With a null data folder the server reads DEFAULT_DATA. It starts before anything else so
        // that the registrations below can receive it.
        StandInServer server = StandInServer.start(new File(dataDir == null ? DEFAULT_DATA : dataDir));
        for (String name : STAND_INS) {
            try {
                // Every public static method named register or install is called, with no argument
                // or with the server; a class that has both gets both calls.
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
        // The one-element array gives the lambda a slot it can set, recording whether the callback
        // ran.
        ApplicationLifecycleCallback beforeOnCreate = (a, stage) -> {
            if (stage == ApplicationStage.PRE_ON_CREATE) { done[0] = true; startProcess(a, firstStart); }
        };
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(beforeOnCreate);
        // Asking for the context creates the Application if it does not exist yet, which fires
        // PRE_ON_CREATE and so runs startProcess before onCreate.
        Application app = ApplicationProvider.getApplicationContext();
        // The callback is removed straight away, so a later launch in the same process does not
        // run startProcess through a leftover callback.
        ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(beforeOnCreate);
        // If the Application already existed, the callback never fired; the process is still
        // prepared, only after onCreate.
        if (!done[0]) startProcess(app, firstStart); // the test had started its app already
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher activity comes from the manifest; if several match, the first one is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        // The link becomes the intent's data, so the launcher activity receives it through
        // getData.
        if (link != null) main.setData(Uri.parse(link));
        AppDriver d = new AppDriver();
        d.open(main);
        // The first settle opens whatever the launcher starts in answer to the link, so the caller
        // sees the screen the link leads to.
        d.settle();
        return d;
    }

    public static AppDriver launch(String link) throws IOException { return launch(null, link); }

    /**
     * What Android does before the Application's onCreate: the device is on a network (with internet), a returning
     * user's onboarding is done, and the manifest's content providers are created (Robolectric creates none).
     */
    private static void startProcess(Application app, boolean firstStart) {
        // The active network gets the INTERNET capability, so code that checks capabilities sees a
        // working connection.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // Onboarding is marked done only for a returning user; on a first start the app still has
        // it to do.
        if (!firstStart) ModernOnboardingManager.onboardingDone(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's external storage, as on a phone
        try {
            // Robolectric registers no providers. Each provider named in the manifest is built
            // with its no-arg constructor, attachInfo runs its onCreate with the manifest info,
            // and registering it under its authority lets ContentResolver calls reach it.
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null)
                for (ProviderInfo p : providers) {
                    ContentProvider provider = Class.forName(p.name).asSubclass(ContentProvider.class).getDeclaredConstructor().newInstance();
                    provider.attachInfo(app, p);
                    ShadowContentResolver.registerProviderInternal(p.authority, provider);
                }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            // A provider class that cannot be found or built stops the launch.
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top. */
    public Activity current() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).get(); }

    /**
     * Starts an intent the way Android would for this back stack. An intent that no activity of
     * the app resolves is kept in outside for screenText. If the activity already on top is the
     * target and is not standard launch mode, or the intent has FLAG_ACTIVITY_SINGLE_TOP, that
     * activity takes the intent. Otherwise a new activity is built on top.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Application app = ApplicationProvider.getApplicationContext();
        ComponentName c = intent.getComponent();
        ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
        // resolveActivity finds nothing for an intent that only another app could take, so it is
        // recorded instead of started.
        if (r == null) { outside.add(intent); return; } // another app's screen
        // An implicit intent takes its component from the activity that resolved it.
        if (c == null) c = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
        // a singleTop activity on top takes the intent itself
        if (current() != null && current().getClass().getName().equals(c.getClassName())
                && (r.activityInfo.launchMode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
            // newIntent delivers the intent to onNewIntent; nothing is pushed, so stack and
            // intents stay paired.
            stack.get(stack.size() - 1).newIntent(intent);
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            ActivityController<? extends Activity> under = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (under != null) under.pause(); // the one underneath pauses, then stops once the new one shows
            // setup runs create, start, postCreate, resume and visible, so the new activity shows
            // before the one underneath stops.
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            // The intent is kept at the same index as its controller, so requestCode can look it
            // up when that activity finishes.
            intents.add(intent);
            if (under != null) under.stop();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no class for " + c, e);
        }
    }

    /** The request code the intent was started with (-1: not for a result). */
    private static int requestCode(Intent intent) {
        // Reads the record Robolectric's ShadowInstrumentation keeps for each intent the app
        // started, using reflection on its private lookup method. Any failure, including an intent
        // never started for a result, gives -1.
        try {
            Object shadow = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Method m = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            m.setAccessible(true);
            Object asked = m.invoke(shadow, intent);
            Field code = asked.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(asked);
        } catch (ReflectiveOperationException | RuntimeException notStartedByTheApp) {
            return -1;
        }
    }

    /** Runs the main looper and waits for background work, opening each activity the app starts. */
    public AppDriver settle() {
        Application app = ApplicationProvider.getApplicationContext();
        // quietSince marks the last time the stack changed, and clock marks how far the main
        // looper's clock has been advanced.
        long quietSince = System.currentTimeMillis(), clock = quietSince;
        // The whole wait is capped by the app.settle.ms system property, 8000 ms when it is unset.
        long end = quietSince + Long.getLong("app.settle.ms", 8000);
        while (System.currentTimeMillis() < end) {
            // the main looper's clock runs with the wait, so posted delays fire
            long now = System.currentTimeMillis();
            // Advancing the looper by the wall time since the last pass lets delayed posts fire
            // alongside real background work: a 25 ms sleep advances it about 25 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            // Only one started activity is opened per pass; any others are picked up on later
            // passes.
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean changed = false;
            if (next != null) { open(next); changed = true; }
            // a finishing activity is destroyed wherever it stands, as under an activity it started before it finished
            for (int i = stack.size() - 1; i > 0; i--) {
                // Index 0 is never removed here; a bottom activity that finishes is handled by the
                // break below.
                if (!stack.get(i).get().isFinishing()) continue;
                // one on top pauses, the one it uncovers restarts, then it stops; one underneath is stopped already
                boolean top = i == stack.size() - 1;
                // An activity that is not on top was stopped when it was covered, so only the top
                // one needs pausing before it is removed.
                ActivityController<? extends Activity> done = top ? stack.remove(i).pause() : stack.remove(i);
                Intent asked = intents.remove(i);
                // The uncovered activity restarts first, then gets its result, then resumes, which
                // matches the order of callbacks on a device.
                if (top) stack.get(i - 1).restart();
                // the activity that started it for a result gets its result, as Android hands it on
                if (requestCode(asked) >= 0)
                    shadowOf(stack.get(i - 1).get()).receiveResult(asked, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                // Resuming only after the result is delivered means onActivityResult runs before
                // onResume.
                if (top) stack.get(i - 1).resume();
                (top ? done.stop() : done).destroy();
                // Any removal counts as a change and resets the quiet timer.
                changed = true;
            }
            // The loop ends at once when only the bottom activity remains and it is finishing,
            // since nothing lies under it to return to.
            if (stack.size() == 1 && current().isFinishing() && next == null) break;
            // The wait ends early after 600 ms with no activity opened or removed: a launch whose
            // screens all appear in the first pass returns about 600 ms later.
            if (changed) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 600) break;
            // An interrupt ends the wait instead of being thrown.
            try { Thread.sleep(25); } catch (InterruptedException e) { break; }
        }
        return this;
    }

    /** Settles the app until its screen shows [text], for at most about 10 s; answers the screen's text. */
    public String waitFor(String text) {
        // The screen is checked before any settle, so text already showing returns at once. After
        // about 10 s the assertion fails with the last screen text as its message.
        String screen = screenText();
        for (long end = System.currentTimeMillis() + 10000; !screen.contains(text) && System.currentTimeMillis() < end; )
            screen = settle().screenText();
        assertTrue(screen, screen.contains(text));
        return screen;
    }

    /** Answers the permission request of the screen on top as the user does in the system's dialog: allow or deny. */
    public AppDriver answerPermission(boolean allow) {
        Activity a = current();
        // Only the latest permission request of the top activity is answered.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        if (asked == null) throw new IllegalStateException("no permission request shows\n" + screenText());
        Application app = ApplicationProvider.getApplicationContext();
        // The permissions are granted or denied at the app level first, so checkSelfPermission
        // agrees with the callback that follows.
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        else shadowOf(app).denyPermissions(asked.requestedPermissions);
        // Every requested permission gets the same answer; there is no partial grant.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The answer goes straight to the activity's callback, with the request code of the
        // original request.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return settle();
    }

    /**
     * The top activity's decor view: windows() treats it as the base window, and placed() and
     * screenshot() take the screen size from it.
     */
    private View root() { return current().getWindow().getDecorView(); }

    /** The shown windows, the activity's first, then those on top of it (dialogs, pickers, pop-ups) in order. */
    private List<View> windows() {
        // Windows registered after the activity's decor view count as being on top of it, and only
        // the visible, attached ones are kept.
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews(), shown = new ArrayList<>();
        shown.add(root());
        for (View w : all.subList(all.indexOf(root()) + 1, all.size()))
            if (w.getVisibility() == View.VISIBLE && w.isAttachedToWindow()) shown.add(w);
        return shown;
    }

    /** The windows from the top one down: what a tap reaches first. */
    private List<View> fromTop() {
        List<View> w = windows();
        // windows() builds a fresh list on each call, so reversing it in place affects nothing
        // else.
        Collections.reverse(w);
        return w;
    }

    /**
     * Taps the view with this id name, or the first shown view (or Compose node) with this text, scrolling a list to
     * it first (a list row its adapter disables takes no tap). A tap on a field that takes focus in touch mode gives it the focus (the next tap clicks it).
     */
    public AppDriver tap(String idOrText) {
        // find looks by id name first and then by text, scrolling lists as needed; null means only
        // Compose can take the tap.
        View v = find(idOrText);
        if (v != null) {
            // The parents scroll the view fully into sight before the tap, as a user would have to
            // scroll to it.
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            // Walks up from the view. If an ancestor sits directly in an AdapterView, the tap
            // becomes an item click on that row instead of a plain click.
            for (View row = v; row.getParent() instanceof View; row = (View) row.getParent())
                if (row.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    // A row its adapter disables takes no click; the tap settles and ends there.
                    if (list.getAdapter() instanceof ListAdapter && !((ListAdapter) list.getAdapter()).isEnabled(position)) return settle();
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return settle();
                }
            while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            if (v == null || !v.isClickable()) throw new IllegalStateException("cannot tap " + idOrText);
            // In touch mode, the first tap on a focusable field only focuses it. A field that
            // already has focus, such as an edit text tapped a second time, is clicked.
            boolean focusTaken = v.isFocusable() && v.isFocusableInTouchMode() && !v.isFocused() && v.requestFocus();
            // A disabled view gets no click, but the tap still settles without an error.
            if (!focusTaken && v.isEnabled()) v.performClick();
        } else if (fromTop().stream().noneMatch(w -> ComposeScreen.tap(w, idOrText))) {
            throw new IllegalStateException("nothing shows " + idOrText + "\n" + screenText());
        }
        return settle();
    }

    /** Touches the screen at this point of screen.png, as a finger's tap: down and up on the window on top there. */
    public AppDriver tapAt(int x, int y) { return touch(new float[] {x, y}, new float[] {x, y}); }

    /** Swipes a finger up, down, left or right across the middle of the window on top (over 60% of it, in 100 ms). */
    public AppDriver swipe(String direction) {
        // The path is measured on the rectangle where the top window is placed.
        Rect at = placed(fromTop().get(0));
        // Exactly one axis is non-zero; any other direction string leaves both at 0 and is
        // rejected below.
        int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0, dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("no swipe " + direction);
        float[][] points = new float[11][];
        // Eleven points in steps of 6% from -5 to +5. Swiping up on a 1000 px tall window, the
        // finger starts 300 px below the centre and ends 300 px above it, which covers 60% of the
        // height.
        for (int i = 0; i < points.length; i++) points[i] = new float[] {at.centerX() + dx * at.width() * (i - 5) * 0.06f, at.centerY() + dy * at.height() * (i - 5) * 0.06f};
        return touch(points);
    }

    /** A finger on the screen: down at the first point, through the others, up at the last, 10 ms apart, to the window on top there. */
    private AppDriver touch(float[]... points) {
        // The first window from the top whose rectangle holds the starting point gets the whole
        // gesture, even if later points leave it.
        for (View w : fromTop()) {
            Rect at = placed(w);
            if (!at.contains((int) points[0][0], (int) points[0][1])) continue;
            long down = SystemClock.uptimeMillis();
            for (int i = 0; i < points.length; i++) {
                // The first point is DOWN, the last is UP, and the others are MOVE; tapAt's two
                // equal points give DOWN and then UP 10 ms later.
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // The coordinates become window-local by subtracting the window's offset, and
                // every event shares one down time, as a single gesture does.
                MotionEvent e = MotionEvent.obtain(down, down + 10L * i, action, points[i][0] - at.left, points[i][1] - at.top, 0);
                e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
                w.dispatchTouchEvent(e);
                e.recycle();
            }
            return settle();
        }
        throw new IllegalStateException("no window at " + points[0][0] + "," + points[0][1]);
    }

    /**
     * The home button, then the app's icon: the activity on top pauses and stops (those under it are stopped), and
     * once the app has been in the background a while (the process lifecycle sees it after 700 ms), it restarts and resumes.
     */
    public AppDriver leave() {
        // Only the top activity is paused and stopped; those under it are stopped already.
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause().stop();
        // One second on the looper passes the 700 ms the process lifecycle waits before it counts
        // the app as stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same instance restarts; nothing is recreated, so no saved state is restored along
        // this path.
        top.restart().resume();
        return settle();
    }

    /** The view with this id name or text, in the windows from the top down; the lists scroll on until it shows. */
    private View find(String idOrText) {
        // Up to 100 scroll steps are tried. After each step the looper idles, so lists bind their
        // new rows before the next search.
        for (int scrolls = 0; ; scrolls++) {
            for (View w : fromTop()) {
                View v = byId(w, idOrText);
                if (v == null) v = byText(w, idOrText, true); // of several views with the text, the one a user can tap
                if (v == null) v = byText(w, idOrText, false);
                if (v != null) return v;
                // If only a Compose node shows this text, null comes back so that tap hands the
                // work to ComposeScreen instead of scrolling views.
                if (ComposeScreen.texts(w).stream().anyMatch(idOrText::equalsIgnoreCase)) return null;
            }
            // Only the top window is scrolled, and the search stops once nothing in it can go
            // further.
            if (scrolls == 100 || !scrollOn(fromTop().get(0))) return null;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Scrolls the first shown vertical list (or scroll view) that can go further down by half its height; false if none can. */
    private static boolean scrollOn(View v) {
        // Searches depth first and scrolls the outermost view that can still move, so a nested
        // list scrolls only once its parent reaches its end.
        if (v.getVisibility() != View.VISIBLE) return false;
        // A view of zero height cannot move by half its height, so it is passed over.
        if (v.canScrollVertically(1) && v.getHeight() > 0) {
            // scrollListBy moves a list's rows and binds new ones as they come into view.
            if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(v.getHeight() / 2);
            else v.scrollBy(0, v.getHeight() / 2);
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (scrollOn(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /**
     * Types into the field with this id name (any editable text view), or the Compose text field with this test tag or
     * label; the field takes the focus first, as the user's tap on it gives it.
     */
    public AppDriver type(String idName, String text) {
        View v = null;
        // The first window from the top that holds the id wins.
        for (View w : fromTop()) if (v == null) v = byId(w, idName);
        // Only a view that edits text counts; a plain TextView with this id falls to the error
        // below.
        if (v instanceof TextView && ((TextView) v).onCheckIsTextEditor()) {
            // The field takes focus first, as a tap would give it, so focus listeners run before
            // the text changes.
            v.requestFocus();
            ((TextView) v).setText(text);
        } else if (v != null || fromTop().stream().noneMatch(w -> ComposeScreen.type(w, idName, text))) {
            throw new IllegalStateException("no field " + idName + "\n" + screenText());
        }
        return settle();
    }

    /** The back button: the window on top (a dialog, or the activity) handles it. */
    public AppDriver back() {
        // The key goes to the top window, so an open dialog handles it before the activity could.
        View top = fromTop().get(0);
        // DOWN and then UP are sent, making one full key press.
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /**
     * Follows the link with this text on the page the shown web view has loaded, as a tap on it does: the web view's
     * client sees the navigation (and each server redirect) first; a page it lets load is loaded, and without a client
     * the link goes to the activity that takes it (a VIEW intent), as the WebView hands it on.
     */
    public AppDriver follow(String linkText) throws IOException {
        WebView web = null;
        for (View w : fromTop()) if (web == null) web = byType(w, WebView.class);
        if (web == null) throw new IllegalStateException("no web page shows\n" + screenText());
        // Robolectric's WebView keeps no page content, so the page is fetched again from the URL
        // the web view last loaded.
        String page = shadowOf(web).getLastLoadedUrl();
        String html = read(new URL(page));
        // Matches anchors with a double-quoted href. Each link's text has its inner tags stripped
        // and is compared ignoring case, and the first match wins.
        Matcher a = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
        String href = null;
        while (href == null && a.find())
            if (a.group(2).replaceAll("<[^>]*>", "").trim().equalsIgnoreCase(linkText)) href = a.group(1).replace("&amp;", "&");
        if (href == null) throw new IllegalStateException("no link " + linkText + " on " + page + "\n" + html);
        // A relative href resolves against the page's URL.
        String url = URI.create(page).resolve(href).toString();
        // Each pass makes one navigation. A redirect location it returns loops again with redirect
        // set, until navigate returns null.
        for (boolean redirect = false; url != null; redirect = true) url = navigate(web, Uri.parse(url), redirect);
        return settle();
    }

    /** One navigation of the web view; answers the server's redirect, if it sent one. */
    private static String navigate(WebView web, Uri url, boolean redirect) throws IOException {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Without a client, a link that is not http becomes a BROWSABLE VIEW intent, which settle
        // then opens or records as going to another app.
        if (client == null) {
            if (!url.getScheme().startsWith("http")) {
                web.getContext().startActivity(new Intent(Intent.ACTION_VIEW, url).addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return null;
            }
        } else if (client.shouldOverrideUrlLoading(web, request(url, redirect))) {
            return null;
        }
        if (url.getScheme().startsWith("http")) {
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            // Redirects are not followed automatically, so each one passes through the client
            // marked as a redirect.
            c.setInstanceFollowRedirects(false);
            // Any 3xx status gives the Location header, resolved against the current URL, as the
            // next URL to navigate.
            if (c.getResponseCode() / 100 == 3) return URI.create(url.toString()).resolve(c.getHeaderField("Location")).toString();
        }
        // Fires the client's page-load callbacks, then loadUrl records the URL as last loaded,
        // which the next follow reads.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(url.toString());
        return null;
    }

    /**
     * Builds the request the client sees: main frame, GET, no headers. A redirect is marked as one
     * and carries no user gesture, while the first navigation does.
     */
    private static WebResourceRequest request(Uri url, boolean redirect) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return redirect; }
            @Override public boolean hasGesture() { return !redirect; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static String read(URL url) throws IOException {
        // Reads the whole response as UTF-8, and the stream is closed on every path.
        try (InputStream in = url.openStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    /**
     * Delivers a push with this data, as the push service does: to the manifest's service for
     * com.google.firebase.MESSAGING_EVENT, created for it, as a message built from the data.
     */
    public AppDriver push(Map<String, String> data) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The first service the manifest names for the messaging action gets the push.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no service for " + event.getAction());
        Bundle message = new Bundle();
        // Each entry becomes a string in the bundle that the RemoteMessage is built on.
        data.forEach(message::putString);
        try {
            Class<? extends FirebaseMessagingService> cls = Class.forName(found.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class);
            // A fresh service is built and created for each push, and onMessageReceived is called
            // directly on the test thread.
            Robolectric.buildService(cls, event).create().get().onMessageReceived(new RemoteMessage(message));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /**
     * Taps the shown notification with this title (or text), as the user does in the notification shade: its
     * PendingIntent is sent, and an auto-cancel notification goes.
     */
    public AppDriver tapNotification(String title) throws PendingIntent.CanceledException {
        NotificationManager notifications = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        for (StatusBarNotification s : notifications.getActiveNotifications()) {
            Notification n = s.getNotification();
            // The title or the body text must match exactly, and the first active match is the one
            // tapped.
            if (!title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))) && !title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) continue;
            // An auto-cancel notification is cancelled before its intent is sent, as the shade
            // removes it on tap.
            if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) notifications.cancel(s.getTag(), s.getId());
            // Sending the content intent starts whatever it targets, and settle then opens any
            // activity it started.
            n.contentIntent.send();
            return settle();
        }
        throw new IllegalStateException("no notification " + title + "\n" + screenText());
    }

    /**
     * Does what the shown page's script does when the user acts on it (Robolectric's WebView runs no JavaScript):
     * NAME.METHOD=ARGS calls that method of the app's JavaScript interface NAME on a web view in the windows from the top, on the
     * thread the WebView's bridge uses, with the arguments split by commas (the last takes the rest) and read as the
     * method's parameters take them (strings, booleans, numbers); ARGS of @read:PATH are what is read there (as --type reads).
     */
    public AppDriver js(String call) throws Exception {
        // The interface name is the text before the first dot, and the method name is the text
        // between that dot and the first '=', trimmed.
        String name = call.substring(0, call.indexOf('.')), method = call.substring(call.indexOf('.') + 1).split("=", 2)[0].trim();
        // With no '=' the arguments are empty; otherwise the text after the first '=' goes through
        // LaunchApp.typed.
        String args = call.contains("=") ? LaunchApp.typed(call.substring(call.indexOf('=') + 1)) : "";
        Object bridge = null;
        // Hidden web views are searched as well, and the first one exposing this interface name
        // wins.
        for (View w : fromTop())
            for (WebView web : byType(w, WebView.class, new ArrayList<>())) if (bridge == null) bridge = shadowOf(web).getJavascriptInterface(name);
        if (bridge == null) throw new IllegalStateException("no page shows with the interface " + name + "\n" + screenText());
        for (Method m : bridge.getClass().getMethods()) {
            // Only methods marked @JavascriptInterface are callable, as on the real bridge. Among
            // methods sharing the name, the first in getMethods order is used.
            if (!m.getName().equals(method) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
            Class<?>[] types = m.getParameterTypes();
            // The split limit is the parameter count, so the last parameter takes the rest:
            // "a,b,c" for two string parameters gives "a" and "b,c".
            String[] given = types.length == 0 ? new String[0] : args.split(",", types.length);
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++)
                values[i] = types[i] == boolean.class ? (Object) Boolean.parseBoolean(given[i].trim()) : types[i] == int.class ? (Object) Integer.parseInt(given[i].trim())
                        : types[i] == long.class ? (Object) Long.parseLong(given[i].trim()) : types[i] == double.class ? (Object) Double.parseDouble(given[i].trim()) : given[i];
            Object target = bridge;
            Throwable[] failed = {null};
            m.setAccessible(true);
            // The call runs on a separate thread named JavaBridge, as page calls arrive off the
            // main thread. join waits for it, so its effects are in place before settle.
            Thread thread = new Thread(() -> {
                // An exception thrown by the method itself arrives as InvocationTargetException, a
                // ReflectiveOperationException, so it is reported as well.
                try { m.invoke(target, values); } catch (ReflectiveOperationException e) { failed[0] = e; }
            }, "JavaBridge");
            thread.start();
            thread.join();
            if (failed[0] != null) throw new IllegalStateException(call, failed[0]);
            return settle();
        }
        throw new IllegalStateException("no method " + method + " on the interface " + name);
    }

    /**
     * Searches the windows from the top, so a dialog's view with the same id is found before the
     * activity's.
     */
    public View byId(String idName) {
        for (View w : fromTop()) {
            View v = byId(w, idName);
            if (v != null) return v;
        }
        return null;
    }

    private View byId(View window, String idName) {
        Activity a = current();
        // The id is resolved in the top activity's package. A name that is no resource id gives 0,
        // and so null.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return id == 0 ? null : window.findViewById(id);
    }

    /**
     * Returns the first visible match in depth-first order; a hidden view hides its whole subtree.
     */
    private static <T extends View> T byType(View v, Class<T> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = byType(((ViewGroup) v).getChildAt(i), type);
                if (hit != null) return hit;
            }
        return null;
    }

    /** Every view of this type under v, in order, shown or not (a page's script runs in a hidden web view too). */
    private static <T extends View> List<T> byType(View v, Class<T> type, List<T> into) {
        // Visibility is ignored here, so the bridge of a hidden page can still be reached.
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) byType(((ViewGroup) v).getChildAt(i), type, into);
        return into;
    }

    /** The first shown text view with this text; if tappable, the first that is clickable or has a clickable parent (or list) to take the tap. */
    private static View byText(View v, String text, boolean tappable) {
        // Hidden subtrees are skipped, and the text is trimmed and compared ignoring case.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) {
            if (!tappable) return v;
            // For a tappable match, the view qualifies when it or any ancestor is clickable or
            // sits directly in an AdapterView; otherwise the search goes on through later views.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                if (p.isClickable() || p.getParent() instanceof AdapterView) return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = byText(((ViewGroup) v).getChildAt(i), text, tappable);
                if (hit != null) return hit;
            }
        return null;
    }

    /**
     * The shown views of each window (the activity's, then those on top), one a line, indented by depth, with their
     * id names and text, then the Compose text; then the intents the app sent to other apps and the notifications shown.
     */
    public String screenText() {
        // The first line names the top activity's class.
        StringBuilder sb = new StringBuilder(current().getClass().getName()).append('\n');
        for (View w : windows()) {
            // Each window other than the activity's is headed by the title of its layout params.
            if (w != root()) sb.append("window on top: ").append(((WindowManager.LayoutParams) w.getLayoutParams()).getTitle()).append('\n');
            dump(w, "", sb);
            for (String t : ComposeScreen.texts(w)) sb.append("compose \"").append(t).append("\"\n");
        }
        // outside is never cleared, so every intent sent to another app since launch stays listed.
        for (Intent i : outside) sb.append("to another app: ").append(i.toUri(0)).append('\n');
        NotificationManager notifications = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(notifications).getAllNotifications())
            sb.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" / ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        return sb.toString();
    }

    /**
     * Writes one line per visible view, two spaces deeper per level. An id whose name cannot be
     * resolved is left out instead of failing the dump.
     */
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

    /** Where the window shows on the screen (screen.png): a window on top is placed by its gravity and offsets. */
    private Rect placed(View w) {
        // The screen is the decor view's size. NO_GRAVITY falls back to top-start, and lp.x and
        // lp.y shift the result: a 200x100 centred dialog on 480x800 lands at (140,350).
        Rect screen = new Rect(0, 0, root().getWidth(), root().getHeight()), at = new Rect();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
        Gravity.apply(lp.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.START : lp.gravity, w.getWidth(), w.getHeight(), screen, lp.x, lp.y, at, root().getLayoutDirection());
        return at;
    }

    /** Writes what the screen shows (the activity's window and the windows on top) as a PNG (needs @GraphicsMode(NATIVE) on the test). */
    public void screenshot(File png) throws IOException {
        View v = root();
        // A root that was never laid out gets a fixed 480x800 layout, so the bitmap has a size.
        if (v.getWidth() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 480, 800);
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        v.draw(canvas);
        for (View w : windows().subList(1, windows().size())) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            // A dimming window darkens everything drawn before it by its dimAmount: 0.6 gives
            // alpha 153.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            Rect at = placed(w);
            canvas.save();
            // Each window is drawn at its placed offset, and the canvas is restored before the
            // next window.
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        // The target folder is created if it does not exist yet.
        png.getParentFile().mkdirs();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        try (FileOutputStream out = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
