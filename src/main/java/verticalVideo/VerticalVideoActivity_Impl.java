/*
 * Shows one VideoView as the whole screen and plays the inherited url in it.
 */
package verticalVideo;

import android.net.Uri;
import android.widget.VideoView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * Plays a portrait video full screen under the title bar.
 */
public class VerticalVideoActivity_Impl extends YinzMenuActivity {
    protected VideoView videoView;

    @Override
    protected void populateViews() {
        videoView = new VideoView(this);
        setContentView(videoView);
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            // Playback starts only once the video is prepared; with a null url the view stays
            // empty.
            videoView.setOnPreparedListener(mp -> videoView.start());
        }
    }
}
