package com.alletec.wsc.viewholders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.ixsafen.blazesdk.StoriesActivityArgs;
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel;
import com.ixsafen.blazesdk.database.BlazeDatabase;
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate;
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity;
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl;
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home feed's WSC stories cards (the preview feed: shell/cards/home/preview): a row and a grid widget of the
 * stand-in's stories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WscStoriesCardTest {

    /** Opens the app on the preview feed, with no story read yet (the SDK's database outlives each test's app). */
    private static AppDriver launch() throws Exception {
        clearReadPages();
        HiddenSettingsActivity.isInPreviewMode = true;
        AppDriver d = AppDriver.launch(null);
        for (int i = 0; i < 600 && !BlazeSDK.INSTANCE.getSdkInitialized$blazesdk_release().get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return d;
    }

    private static void clearReadPages() throws InterruptedException {
        Thread clear = new Thread(() -> { if (BlazeDatabase.instance() != null) BlazeDatabase.instance().getStoryPageDao().deleteAll(); });
        clear.start();
        clear.join();
    }

    @After
    public void leavePreview() throws InterruptedException {
        HiddenSettingsActivity.isInPreviewMode = false;
        clearReadPages();
    }

    private static String waitFor(AppDriver d, Predicate<String> shown) {
        String screen = d.screenText();
        for (long end = System.currentTimeMillis() + 15000; !shown.test(screen) && System.currentTimeMillis() < end; )
            screen = d.settle().screenText();
        assertTrue(screen, shown.test(screen));
        return screen;
    }

    private static String section(String screen, String id) {
        int start = screen.indexOf("#" + id);
        assertTrue(screen, start >= 0);
        int next = screen.indexOf("#wsc_", start + id.length());
        return screen.substring(start, next < 0 ? screen.length() : next);
    }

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
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        BlazeWidgetDelegate delegate = (BlazeWidgetDelegate) Proxy.newProxyInstance(BlazeWidgetDelegate.class.getClassLoader(),
                new Class<?>[] {BlazeWidgetDelegate.class}, (proxy, method, a) -> {
                    calls.add(method.getName() + (method.getName().equals("onDataLoadComplete") ? ":" + a[2] : ""));
                    return null;
                });
        BlazeStoriesWidgetRowView row = (BlazeStoriesWidgetRowView) d.byId("wsc_stories_row_widget");
        row.initWidget(BlazeWidgetLayout.Presets.StoriesWidget.Row.INSTANCE.getCircles(),
                new BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf("leafs"), null, null, null), "wsc-stories-row", delegate);
        d.settle();

        Thread sync = new Thread(() -> StoriesRepositoryImpl.INSTANCE.markViewedStoryPages(Collections.singletonList("page-warmup")));
        sync.start();
        sync.join();
        row.reloadData(false);
        String screen = waitFor(d, s -> inOrder(section(s, "wsc_stories_row_widget"), "Recap", "Game day"));
        assertTrue(calls.toString(), calls.contains("onDataLoadComplete:2"));

        d.tap("Game day");
        assertTrue(calls.toString(), calls.contains("onItemClicked"));
        assertEquals(screen, StoriesActivity.class, d.current().getClass());
    }
}
