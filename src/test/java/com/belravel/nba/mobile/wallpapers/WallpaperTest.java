/*
 * Opens the wallpapers feature link and waits for the feed item "Home ice" to appear on screen,
 * then taps it and confirms the dialog. It checks that exactly one file lands in the Wallpapers
 * folder under the public pictures directory. That file must have the same bytes as the image
 * under AppDriver.DEFAULT_DATA.
 */
package com.belravel.nba.mobile.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.belravel.nba.mobile.AppDriver;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /** The wallpapers link lists the wallpapers feed; a chosen wallpaper, once confirmed, is saved to the pictures folder. */
    @Test
    public void wallpapersLinkListsTheFeedAndSavesTheChosenOne() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/WALLPAPERS");
        assertEquals(WallpaperActivity.class, d.current().getClass());
        String screen = d.screenText();
        // The feed loads asynchronously, so the screen text is re-read after each settle for up to
        // ten seconds; the assert below shows the last text in its message.
        for (long end = System.currentTimeMillis() + 10000; !screen.contains("Home ice") && System.currentTimeMillis() < end; )
            screen = d.settle().screenText();
        assertTrue(screen, screen.contains("Home ice"));
        d.tap("Home ice");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpapers");
        File[] saved = folder.listFiles();
        // listFiles returns null while the folder does not exist, so both null and empty count as
        // not saved yet.
        for (long end = System.currentTimeMillis() + 10000; (saved == null || saved.length == 0) && System.currentTimeMillis() < end; saved = folder.listFiles()) d.settle();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(Paths.get(AppDriver.DEFAULT_DATA, "shell/media/home-ice.png")), Files.readAllBytes(saved[0].toPath()));
    }
}
