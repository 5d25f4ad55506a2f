package com.belravel.nba.mobile.video.chromecast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The cast framework's full-screen controls for the video playing on the receiver, opened from the
 * cast notification and the mini controller.
 */
public class ChromecastExpandedControlsActivity extends ExpandedControllerActivity {
}
