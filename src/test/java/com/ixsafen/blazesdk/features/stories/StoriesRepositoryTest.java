/*
 * Launches the app, waits for the SDK to report it is initialized, then sets up a stories widget
 * view model on the label "leafs" under the widget id "home-stories". It reads what the repository
 * cached for that id and checks the stories from the local server, in a fixed order, with their
 * pages and thumbnails. Marking pages viewed on another thread must flip the read state of the
 * story that holds them. waitFor drains the main looper between checks so that posted work and
 * LiveData updates run.
 */
package com.ixsafen.blazesdk.features.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.belravel.nba.mobile.AppDriver;
import com.ixsafen.blazesdk.StoryWidgetViewModel;
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel;
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate;
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel;
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl;
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle;
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stories widget's view model fed from the stand-in content service through the repository.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesRepositoryTest {
    /**
     * Tries up to 600 times, idling the main looper and sleeping 50 ms each time, about 30 seconds
     * in all; the last check fails the test with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static List<String> ids(List<StoryModel> stories) {
        return stories.stream().map(s -> s.id).collect(Collectors.toList());
    }

    /** A widget delegate that ignores every callback. */
    static BlazeWidgetDelegate delegate() {
        // Methods returning boolean get false, since null cannot be unboxed to a primitive;
        // everything else, void included, gets null.
        return (BlazeWidgetDelegate) Proxy.newProxyInstance(BlazeWidgetDelegate.class.getClassLoader(),
                new Class<?>[] {BlazeWidgetDelegate.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
    }

    @Test
    public void widgetGetsTheStoriesOfItsLabelsWithTheirReadState() throws Exception {
        AppDriver.launch(null);
        waitFor(() -> BlazeSDK.INSTANCE.getSdkInitialized$blazesdk_release().get());

        StoryWidgetViewModel viewModel = new StoryWidgetViewModel();
        // observeForever makes the display state active without a lifecycle owner.
        viewModel.getDisplayState().observeForever(state -> { });
        viewModel.setupWidget(new BlazeWidgetLayout(), BlazeStoryPlayerStyle.base(),
                new BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf("leafs"), null, null, null),
                BlazeCachingLevel.DEFAULT, "home-stories", delegate(), true, new LinkedHashMap<>(), null);
        StoriesRepositoryImpl repository = StoriesRepositoryImpl.INSTANCE;
        // "home-stories" is the widget id passed to setupWidget, and the repository's cache is
        // read by that same id.
        waitFor(() -> !repository.getCachedStories("home-stories").isEmpty());

        List<StoryModel> stories = repository.getCachedStories("home-stories");
        assertEquals(Arrays.asList("story-game-day", "story-recap"), ids(stories));
        StoryModel recap = stories.get(1);
        assertEquals("Recap", recap.title);
        assertEquals(2, recap.pages.size());
        assertEquals("http://127.0.0.1:8765/stories/media/recap.png", recap.thumbnails.get(0).getRendition().getUrl());
        assertFalse(recap.isRead);

        // Pages the user activity service reports as viewed make their story read.
        Thread sync = new Thread(() -> repository.markViewedStoryPages(Arrays.asList("page-goal-1", "page-goal-2")));
        sync.start();
        sync.join();
        waitFor(() -> repository.getCachedStories("home-stories").get(1).isRead);
        assertFalse(repository.getCachedStories("home-stories").get(0).isRead);
    }
}
