package com.belravel.memberships;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import memberships.MembershipsStandIn;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

/** Opens an SDK screen the way the host app does and follows the screens it starts, on the stand-in server. */
final class SdkScreens {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    static SdkScreens open(Class<? extends Activity> screen, Intent extras) throws Exception {
        for (long end = System.currentTimeMillis() + 120_000; ; Thread.sleep(200)) {
            try {
                StandInServer.start(new File("src/test/resources/standin"));
                break;
            } catch (java.net.BindException portTakenByAnotherRun) {
                if (System.currentTimeMillis() > end) throw portTakenByAnotherRun;
            }
        }
        MembershipsStandIn.register(StandInServer.get());
        // Robolectric creates content providers only on first use; Android creates the manifest's at start
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        SdkScreens s = new SdkScreens();
        Application app = ApplicationProvider.getApplicationContext();
        s.stack.add(Robolectric.buildActivity(screen, new Intent(app, screen).putExtras(extras)).setup());
        return s.settle();
    }

    @SuppressWarnings("unchecked")
    SdkScreens settle() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < 700) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                stack.add(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup());
                quiet = System.currentTimeMillis();
            }
            while (stack.size() > 1 && top().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                quiet = System.currentTimeMillis();
            }
            Thread.sleep(25);
        }
        return this;
    }

    /** Settles until the condition holds (the SDK's requests run one after another), for at most 15 s. */
    SdkScreens until(java.util.function.BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) settle();
        return this;
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    <T extends View> T view(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        return top().findViewById(id);
    }

    SdkScreens tap(String idName) throws Exception {
        view(idName).performClick();
        return settle();
    }

    String text() {
        StringBuilder sb = new StringBuilder();
        collect(top().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
