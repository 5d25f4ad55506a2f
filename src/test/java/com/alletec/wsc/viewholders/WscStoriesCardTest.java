/*
 * Runs the app on a copy of the shared data folder whose home feed carries the WSC cards, then
 * reads the screen as text. The helpers find each widget's part of that text by its #id marker and
 * find titles in quotes. The tests wait for titles to appear in a section or in a given order, tap
 * items, and check the player Intent's arguments. Some tests edit the copied data, such as
 * moments.json or the home feed, to see the cards change. Each test gets its own folder, so such
 * edits stay within it.
 */
package com.alletec.wsc.viewholders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;
import com.belravel.nba.mobile.AppDriver;
import com.ixsafen.blazesdk.MomentActivityArgs;
import com.ixsafen.blazesdk.StoriesActivityArgs;
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel;
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate;
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity;
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl;
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home feed's WSC cards (a data folder whose home feed is shell/cards/home/preview): a row and a grid widget of the
 * stand-in's stories, and of its moments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WscStoriesCardTest {

    /**
     * A fresh folder for each test, removed afterwards, so files a test edits never reach another
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A copy of the stand-in's data whose home feed is the one with the WSC cards (shell/cards/home/preview). */
    public static Path wscFeed(File dir) throws IOException {
        // Files.walk lists the root first and each directory before its contents, so copying in
        // that order creates every directory, empty, before its files. The root's relative path is
        // empty, which maps it to the standin folder itself. The copy does not replace files, so
        // the target must not exist yet.
        Path shared = new File(AppDriver.DEFAULT_DATA).toPath(), data = dir.toPath().resolve("standin");
        try (Stream<Path> files = Files.walk(shared)) {
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, data.resolve(shared.relativize(f).toString()));
        }
        // REPLACE_EXISTING is needed because the walk already copied the plain home.xml.
        Files.copy(data.resolve("shell/cards/home/preview.xml"), data.resolve("shell/cards/home.xml"), StandardCopyOption.REPLACE_EXISTING);
        return data;
    }

    private AppDriver launch() throws Exception { return launch(wscFeed(tmp.getRoot()).toString()); }

    /** Opens the app with the stand-in on the data folder, once the SDK has started. */
    private static AppDriver launch(String dataDir) throws Exception {
        // Polls the SDK's initialized flag for up to 600 rounds of 50 ms, idling the main looper
        // each round. Unlike waitFor, it does not fail on timeout, so a slow start shows up in the
        // next wait instead.
        AppDriver d = AppDriver.launch(dataDir, null);
        for (int i = 0; i < 600 && !BlazeSDK.INSTANCE.getSdkInitialized$blazesdk_release().get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return d;
    }

    /**
     * Settles the app and re-reads the screen until the predicate holds or 15 s pass. It then
     * asserts with the whole screen text as the message, so a failure shows what was on screen,
     * and returns the last screen read.
     */
    private static String waitFor(AppDriver d, Predicate<String> shown) {
        String screen = d.screenText();
        for (long end = System.currentTimeMillis() + 15000; !shown.test(screen) && System.currentTimeMillis() < end; )
            screen = d.settle().screenText();
        assertTrue(screen, shown.test(screen));
        return screen;
    }

    /**
     * Cuts a widget's part out of the screen text, from its #id marker to the next #wsc_ marker or
     * the end. With #wsc_stories_row_widget followed by #wsc_stories_grid_widget, the row's
     * section stops where the grid's begins. The search for the next marker starts past this
     * marker's #, so it does not find itself. A missing marker fails the assertion at once.
     */
    private static String section(String screen, String id) {
        int start = screen.indexOf("#" + id);
        assertTrue(screen, start >= 0);
        int next = screen.indexOf("#wsc_", start + id.length());
        return screen.substring(start, next < 0 ? screen.length() : next);
    }

    /**
     * True when both titles appear and the first comes earlier; titles are matched in quotes so
     * that a title inside a longer one does not count. A missing second title gives -1 and so
     * false. With "Game day" at 10 and "Recap" at 40, Game day before Recap is true.
     */
    private static boolean inOrder(String widget, String first, String second) {
        int i = widget.indexOf("\"" + first + "\"");
        return i >= 0 && i < widget.indexOf("\"" + second + "\"");
    }

    /** The row and the grid show the stories of the card's collection; a tap opens the story player on that story. */
    @Test
    public void homeFeedShowsStoriesAndTapOpensThePlayer() throws Exception {
        AppDriver d = launch();
        String screen = waitFor(d, s -> section(s, "wsc_stories_grid_widget").contains("\"Recap\"") && inOrder(section(s, "wsc_stories_row_widget"), "Game day", "Recap"));
        assertTrue(screen, section(screen, "wsc_stories_grid_widget").contains("\"Game day\""));

        d.tap("Recap");
        assertEquals(StoriesActivity.class, d.current().getClass());
        // The entry id in the player's arguments shows that the tap reached the row's item.
        StoriesActivityArgs args = d.current().getIntent().getParcelableExtra("StoriesActivityArgs");
        assertEquals("story-recap", args.getStoryId());
        assertEquals("wsc-stories-row", args.getEntryId());
        d.current().finish();
        d.settle();
    }

    /** A reload orders read stories last and tells the widget's delegate of the load and of taps. */
    @Test
    public void reloadOrdersByReadStatusAndCallsTheDelegate() throws Exception {
        AppDriver d = launch();
        waitFor(d, s -> section(s, "wsc_stories_row_widget").contains("\"Recap\""));
        // The delegate is a dynamic proxy that records each method called, with
        // onDataLoadComplete's third argument appended, as in onDataLoadComplete:2. Returning null
        // fits methods that return nothing. The list is synchronized since the delegate may be
        // called from threads other than the test's.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        BlazeWidgetDelegate delegate = (BlazeWidgetDelegate) Proxy.newProxyInstance(BlazeWidgetDelegate.class.getClassLoader(),
                new Class<?>[] {BlazeWidgetDelegate.class}, (proxy, method, a) -> {
                    calls.add(method.getName() + (method.getName().equals("onDataLoadComplete") ? ":" + a[2] : ""));
                    return null;
                });
        // Re-initialises the row with the circles preset and a label source on leafs, keeping the
        // entry id, so the row's callbacks reach the delegate.
        BlazeStoriesWidgetRowView row = (BlazeStoriesWidgetRowView) d.byId("wsc_stories_row_widget");
        row.initWidget(BlazeWidgetLayout.Presets.StoriesWidget.Row.INSTANCE.getCircles(),
                new BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf("leafs"), null, null, null), "wsc-stories-row", delegate);
        d.settle();

        // Runs on its own thread and is joined, so the viewed page is recorded before reloadData
        // runs.
        Thread sync = new Thread(() -> StoriesRepositoryImpl.INSTANCE.markViewedStoryPages(Collections.singletonList("page-warmup")));
        sync.start();
        sync.join();
        row.reloadData(false);
        // After the reload, Recap comes before Game day, the reverse of the first load, and the
        // delegate saw a load complete with 2 as its third argument.
        String screen = waitFor(d, s -> inOrder(section(s, "wsc_stories_row_widget"), "Recap", "Game day"));
        assertTrue(calls.toString(), calls.contains("onDataLoadComplete:2"));

        d.tap("Game day");
        assertTrue(calls.toString(), calls.contains("onItemClicked"));
        assertEquals(screen, StoriesActivity.class, d.current().getClass());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly,
     * compared as characters so styled text matches too; returns null when no view has it.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The moments row and grid show the moments of their collections; a tap hands the moment on to the moments player. */
    @Test
    public void homeFeedShowsMomentsAndTapOpensThePlayer() throws Exception {
        AppDriver d = launch();
        // The row shows both moments, the grid shows Overtime winner but not The save, and Draft
        // pick appears nowhere on screen.
        String screen = waitFor(d, s -> section(s, "wsc_moments_row_widget").contains("\"The save\"") && section(s, "wsc_moments_grid_widget").contains("\"Overtime winner\""));
        assertTrue(screen, section(screen, "wsc_moments_row_widget").contains("\"Overtime winner\""));
        assertFalse(screen, section(screen, "wsc_moments_grid_widget").contains("\"The save\""));
        assertFalse(screen, screen.contains("\"Draft pick\""));

        // Climbs from the title to the nearest clickable view, itself included, and clicks that.
        View item = withText(d.byId("wsc_moments_row_widget"), "The save");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        // Robolectric records started activities. The next one is the player's Intent, checked by
        // class name and by the moment and entry ids in its arguments.
        Intent player = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals("com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity", player.getComponent().getClassName());
        MomentActivityArgs args = player.getParcelableExtra("momentsActivityArgs");
        assertEquals("moment-save", args.getMomentId());
        assertEquals("wsc-moments-row", args.getEntryId());
    }

    /** Grid cards without a display limit show their collection's stories and moments. */
    @Test
    public void gridsWithoutDisplayLimitShowTheirItems() throws Exception {
        Path data = wscFeed(tmp.getRoot());
        Path home = data.resolve("shell/cards/home.xml");
        // Strips the display limit from the copied home feed before launch.
        Files.writeString(home, Files.readString(home).replace("<displayLimit>4</displayLimit>", ""));
        AppDriver d = launch(data.toString());
        waitFor(d, s -> section(s, "wsc_stories_grid_widget").contains("\"Recap\"") && section(s, "wsc_moments_grid_widget").contains("\"Overtime winner\""));
    }

    /** Back in the foreground, the moments cards fetch their moments again and show what changed meanwhile. */
    @Test
    public void momentsCardsRefreshOnEnteringTheForeground() throws Exception {
        Path data = wscFeed(tmp.getRoot());
        AppDriver d = launch(data.toString());
        waitFor(d, s -> section(s, "wsc_moments_row_widget").contains("\"The save\""));
        Path moments = data.resolve("stories/moments.json");
        // Renames a moment in the copy after it was first shown, so the new title can only come
        // from a later fetch.
        Files.writeString(moments, Files.readString(moments).replace("\"The save\"", "\"The late save\""));

        // The process lifecycle is a LifecycleRegistry, so its state can be set. CREATED sends the
        // app to the background, the looper runs the observers, and RESUMED brings the app back to
        // the foreground.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.CREATED);
        ShadowLooper.idleMainLooper();
        process.setCurrentState(Lifecycle.State.RESUMED);
        waitFor(d, s -> section(s, "wsc_moments_row_widget").contains("\"The late save\""));
    }

    /** The circles row puts its titles below the round images; over the rectangles' placeholder the titles stay readable. */
    @Test
    public void cardTitlesFollowTheStyleAndStayReadable() throws Exception {
        AppDriver d = launch();
        waitFor(d, s -> section(s, "wsc_stories_grid_widget").contains("\"Recap\""));
        // In the circles row, the title's top is at or below the image container's bottom, so the
        // title sits under the image, and the image's background is an oval.
        View title = withText(d.byId("wsc_stories_row_widget"), "Recap");
        View item = (View) title.getParent();
        assertTrue(title.getTop() >= item.findViewById(com.ixsafen.blazesdk.R.id.blaze_widget_item_image_container).getBottom());
        View image = item.findViewById(com.ixsafen.blazesdk.R.id.blaze_widget_item_widgetImage);
        assertEquals(GradientDrawable.OVAL, ((GradientDrawable) image.getBackground()).getShape());

        // In the grid, the placeholder color is the image background's default color, and it must
        // contrast with the title's text color by a ratio of at least 4.5.
        TextView gridTitle = (TextView) withText(d.byId("wsc_stories_grid_widget"), "Recap");
        image = ((View) gridTitle.getParent()).findViewById(com.ixsafen.blazesdk.R.id.blaze_widget_item_widgetImage);
        int placeholder = ((GradientDrawable) image.getBackground()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(gridTitle.getCurrentTextColor(), placeholder) >= 4.5);
    }

    /** A watched moment shows as watched (last in its row) once the player closes, and after the foreground's reload. */
    @Test
    public void watchedMomentShowsWatchedInItsRow() throws Exception {
        Path data = wscFeed(tmp.getRoot());
        AppDriver d = launch(data.toString());
        // Before watching, Overtime winner comes first; after opening it and going back, it moves
        // behind The save.
        waitFor(d, s -> inOrder(section(s, "wsc_moments_row_widget"), "Overtime winner", "The save"));
        d.tap("Overtime winner").back();
        waitFor(d, s -> inOrder(section(s, "wsc_moments_row_widget"), "The save", "Overtime winner"));

        // A moment renamed in the copied data shows only after leaving and returning, and the
        // watched moment still comes after it.
        Path moments = data.resolve("stories/moments.json");
        Files.writeString(moments, Files.readString(moments).replace("\"The save\"", "\"The late save\""));
        d.leave();
        waitFor(d, s -> inOrder(section(s, "wsc_moments_row_widget"), "The late save", "Overtime winner"));
    }
}
