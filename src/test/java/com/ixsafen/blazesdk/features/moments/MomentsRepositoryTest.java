package com.ixsafen.blazesdk.features.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import com.alletec.wsc.WscIntegration;
import com.belravel.nba.mobileapp.R;
import com.ixsafen.blazesdk.ApplicationHolder;
import com.ixsafen.blazesdk.BlazeInternalRemoteSuccess;
import com.ixsafen.blazesdk.MomentsRepository;
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel;
import com.ixsafen.blazesdk.database.BlazeDatabase;
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;
import stories.MomentsStandIn;
import stories.StoriesStandIn;

/**
 * The moments of a data source fetched from the stand-in content service, and a like kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsRepositoryTest {
    private static MomentsStandIn moments;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer server = StandInServer.start(new File("src/test/resources/standin"));
        StoriesStandIn.register(server);
        moments = MomentsStandIn.register(server);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static List<MomentsModel> fetch(BlazeDataSourceType source) throws InterruptedException {
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                MomentsRepository.INSTANCE.fetchMomentsData(source, "entry", "broadcaster", true, true, cont));
        return (List<MomentsModel>) ((BlazeInternalRemoteSuccess<?>) result).getValue();
    }

    @Test
    public void momentsComeByLabelsAndIdsAndALikeStays() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        if (ApplicationHolder.application == null)
            Robolectric.setupContentProvider(InitializationProvider.class, "com.belravel.nba.mobileapp.androidx-startup");
        WscIntegration.INSTANCE.initialize(app.getString(R.string.wsc_prod_api_key), app, "fan-3", app.getString(R.string.wsc_api_domain));
        waitFor(() -> BlazeSDK.INSTANCE.getSdkInitialized$blazesdk_release().get());

        List<MomentsModel> byLabel = fetch(new BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf("leafs"), null, null, null));
        assertEquals(Arrays.asList("moment-goal", "moment-save"), byLabel.stream().map(MomentsModel::getId).collect(Collectors.toList()));
        MomentsModel goal = byLabel.get(0);
        assertEquals("Full recap", goal.getCta().getText());
        assertEquals(4, goal.getLikesCount());
        assertFalse(goal.isLiked());

        Object liked = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                MomentsRepository.INSTANCE.updateLike("entry", "moment-save", true, cont));
        assertTrue(liked instanceof BlazeInternalRemoteSuccess);
        assertEquals(Boolean.TRUE, moments.likes.get("moment-save"));

        MomentsModel save = fetch(new BlazeDataSourceType.Ids(Arrays.asList("moment-save"), null)).get(0);
        assertTrue(save.isLiked());
        assertEquals(1, save.getLikesCount());

        int[] viewedCount = new int[1];
        Thread viewed = new Thread(() -> {
            MomentsRepository.INSTANCE.markViewed("moment-save");
            viewedCount[0] = BlazeDatabase.Companion.instance().getMomentsViewedDao().count();
        });
        viewed.start();
        viewed.join();
        assertEquals(1, viewedCount[0]);
    }
}
