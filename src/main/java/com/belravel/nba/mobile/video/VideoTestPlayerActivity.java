/*
 * Plays one video from a URL passed in the launching intent, covering the load with a simulated
 * progress bar and switching between the video, progress and play-again views as playback moves
 * through its states. Each onResume rebuilds the layout, points the VideoView at the URL and calls
 * beginLoading, which sets LOADING, requests playback and schedules ProgressTimerTask on the
 * shared Timer. The task nudges the bar forward once a second until onPrepared fills it and stops
 * the ticking, or until the timeout sends control into onError. Every visibility change goes
 * through setState, which reads the state field and posts the matching layout to the UI thread.
 */
package com.belravel.nba.mobile.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own VideoView error, prepared and completion listener and the play-again
 * click listener, so those callbacks are what move the state field.
 */
public class VideoTestPlayerActivity extends YinzActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, View.OnClickListener
{

    /*
     * Static Variables
     */
    public static final String EXTRA_URL = "Video player activity extra url";
    /**
     * Intent extra keys read in onCreate; the two analytics values are handed back unchanged by
     * the analytics getters.
     */
    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";

    /**
     * One tick runs every PROGRESS_UPDATE_PERIOD starting at once, and the task gives up on the
     * tick where (iterations + 1) * 1000 reaches 60000, which is the 60th tick, about 59 seconds
     * after loading starts.
     */
    public static final int LOADING_TIMEOUT = 60000; // timeout for loading a video
    public static final int PROGRESS_MAX = 60000; // bar will be divided into this many total increments

    public static final int PROGRESS_UPDATE_PERIOD = 1000; // progress bar advances every this many milliseconds
    /**
     * Increments stop once another step would reach 90% of PROGRESS_MAX (54000), so during loading
     * the bar tops out after 35 steps at 52500; only onPrepared sets the full 60000.
     */
    public static final int BAR_INCREMENT = 1500; // amount the bar increases per update

    /*
     * Private Variables
     */

    private Timer timer;
    /**
     * Ticks handled since the last beginProgress; it is reset in beginProgress and incremented
     * inside a runOnUiThread block, so both happen on the UI thread.
     */
    private int iterations;
    /**
     * The currently scheduled progress task, or null when no load is being tracked; beginProgress
     * and endProgress cancel it before replacing or dropping it.
     */
    private ProgressTimerTask timer_task;
    private String analyticsMajorRes;
    private String analyticsMinorRes;

    /*
     * The URL to load
     */
    private String url;

    /*
     * The video view object
     */
    private VideoView videoView;
    private ProgressBar progressBar;
    private FontTextView progressLabel;
    private View progressFrame;
    private View playAgainFrame;
    private ImageView playAgain;

    private boolean isVodReferrer;

    /**
     * Standard activity on-create. Reads the intent extras.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        Intent intent = getIntent();
        // A missing extra leaves its field null; onResume passes the url to the VideoView as
        // given.
        this.url = intent.getStringExtra( EXTRA_URL );
        this.analyticsMajorRes = intent.getStringExtra( EXTRA_ANALYTICS_MAJOR_RES );
        this.analyticsMinorRes = intent.getStringExtra( EXTRA_ANALYTICS_MINOR_RES );

        // One Timer serves the whole activity life; beginProgress and endProgress swap tasks on
        // it, and only onDestroy cancels it.
        this.timer = new Timer();

        super.onCreate( savedInstanceState );
        /*
         * Initialize the state
         */
        this.state = State.INIT;
    }

    @Override
    protected void onStop()
    {
        // Because onResume sets the source again and calls beginLoading, coming back to the
        // activity starts loading over rather than continuing from here.
        this.videoView.stopPlayback();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // A cancelled Timer accepts no further tasks, so cancelling it is left to onDestroy.
        this.timer.cancel();
        super.onDestroy();
    }

    /**
     * Standard resume. Set the view and the video URI
     */
    @Override
    protected void onResume()
    {
        // The layout is inflated on every resume, so each view field and listener below is looked
        // up and attached afresh each time.
        setContentView( R.layout.video_player_activity_test );

        this.state = State.INIT;

        /*
         * Grab the progressbar and set its max
         */
        this.progressBar = (ProgressBar) super.findViewById( R.id.video_media_player_activity_test_buffer_progress );
        this.progressFrame = super.findViewById( R.id.video_media_player_activity_test_frame_progress );
        this.progressBar.setMax( PROGRESS_MAX );

        this.progressLabel = (FontTextView) super.findViewById( R.id.video_media_player_activity_test_progress_label );
        this.playAgainFrame = super.findViewById( R.id.video_media_player_activity_test_frame_image );
        this.playAgain = (ImageView) super.findViewById( R.id.video_media_player_activity_test_image );
        this.playAgain.setOnClickListener( this );

        /*
         * Set up the VideoView
         */
        this.videoView = (VideoView) findViewById( R.id.video_player_test_video );
        this.videoView.setMediaController( new MediaController( this ) );
        this.videoView.setOnCompletionListener( this );
        this.videoView.setOnPreparedListener( this );
        this.videoView.setOnErrorListener( this );

        /*
         * Set the URI and start it, it will automatically begin loading
         */
        if ( Config.CANNED )
        {
            // With Config.CANNED the url is parsed into a Uri; otherwise it is handed over as a
            // path string.
            this.videoView.setVideoURI( Uri.parse( this.url ) );
        }
        else
        {
            this.videoView.setVideoPath( this.url );
        }

        /*
         * Set loading progress to begin
         */

        beginLoading();

        super.onResume();
    }

    private void beginLoading()
    {
        // LOADING makes setState show the progress frame and zero the bar before playback is
        // requested and the timer starts, so a play-again restart begins from an empty bar.
        this.state = State.LOADING;
        setState();
        this.videoView.start();
        beginProgress();
    }

    /**
     * Standard method override for pausing. Pauses the video.
     */
    @Override
    protected void onPause()
    {
        // PAUSED hides the progress frame, and stopping the timer keeps the loading timeout from
        // firing while the activity is in the background.
        this.videoView.pause();

        this.state = State.PAUSED;
        setState();

        endProgress();

        super.onPause();
    }

    @Override
    public boolean onError( MediaPlayer mp, int what, int extra )
    {
        // Also reached from the timer task with a null player when loading times out; ERROR hides
        // all three views, and stopping the timer prevents a second timeout call.
        this.state = State.ERROR;
        setState();

        endProgress();

        // The final local lets the popup's Runnable pass this activity to NavigationManager before
        // finishing it.
        final VideoTestPlayerActivity activity = this;
        /*
         * Open a popup
         */
        Popup.actionPopup
            ( this,
              this.getResources().getString( R.string.video_load_error_title ),
              this.getResources().getString( R.string.video_load_error_message ),
              new Runnable()
              {
                  @Override
                  public void run()
                  {
                      NavigationManager.removeActivity( (Activity) activity );
                      VideoTestPlayerActivity.this.finish();
                  }
              },
              this.getResources().getString( R.string.ok ) );

        // Returning false leaves the error marked as unhandled; the ERROR check in onCompletion
        // keeps the error layout if a completion callback follows.
        return false;
    }

    /**
     * Called when the video is prepared to play
     */
    @Override
    public void onPrepared( MediaPlayer mp )
    {
        // The bar is filled before the timer stops; endProgress leaves the bar value alone, so the
        // full bar stays on screen.
        postSetProgress( PROGRESS_MAX );

        endProgress();

        // The field holds PLAYING from here on, though the views switch only when the delayed
        // Runnable calls setState.
        this.state = State.PLAYING;

        /*
         * This way they can see that the progress bar is maxed out for a few moments before going away.
         */
        this.mainHandler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                VideoTestPlayerActivity.this.state = State.PLAYING;
                VideoTestPlayerActivity.this.setState();
            }
        }, 300 );
    }

    /**
     * Callback for when video play back has completed, e.g. reached the end of the video.
     */
    @Override
    public void onCompletion( MediaPlayer mp )
    {
        // If there was already an error, don't do anything
        if ( this.state == State.ERROR )
        {
            return;
        }

        // COMPLETED hides the video as INVISIBLE, so it keeps its layout space, and shows the
        // play-again frame.
        this.state = State.COMPLETED;
        setState();
    }

    /**
     * OnClick method. Just check which button/object has been hit, then act accordingly.
     */
    @Override
    public void onClick( View v )
    {
        // The play-again image
        if ( v.equals( this.playAgain ) )
        {
            DLog.v( "Calling play again" );

            // The video will notify whenever it's prepared to play it
            postSetProgressLabel();
            // Setting the source and calling beginLoading repeats the onResume loading path, with
            // a zeroed bar and a fresh timer task.
            if ( Config.CANNED )
            {
                this.videoView.setVideoURI( Uri.parse( this.url ) );
            }
            else
            {
                this.videoView.setVideoPath( this.url );
            }
            beginLoading();
        }
    }

    private void setState()
    {
        DLog.v( "Setting current state: " + this.state );
        // runOnUiThread runs the change at once on the UI thread and posts it otherwise, so
        // setState works from any thread; INIT and LOADING also zero the bar, and PLAYING and
        // PAUSED share one layout.
        switch ( this.state )
        {
            case INIT:
            case LOADING:
                runOnUiThread( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        VideoTestPlayerActivity.this.videoView.setVisibility( View.VISIBLE );
                        VideoTestPlayerActivity.this.playAgainFrame.setVisibility( View.GONE );
                        VideoTestPlayerActivity.this.progressFrame.setVisibility( View.VISIBLE );
                        VideoTestPlayerActivity.this.progressBar.setProgress( 0 );
                    }
                } );

                break;
            case PLAYING:
            case PAUSED:
                runOnUiThread( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        VideoTestPlayerActivity.this.videoView.setVisibility( View.VISIBLE );
                        VideoTestPlayerActivity.this.playAgainFrame.setVisibility( View.GONE );
                        VideoTestPlayerActivity.this.progressFrame.setVisibility( View.GONE );
                    }
                } );

                break;
            case COMPLETED:
                runOnUiThread( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        VideoTestPlayerActivity.this.videoView.setVisibility( View.INVISIBLE );
                        VideoTestPlayerActivity.this.playAgainFrame.setVisibility( View.VISIBLE );
                        VideoTestPlayerActivity.this.progressFrame.setVisibility( View.GONE );
                    }
                } );

                break;
            // ERROR hides all three views, leaving the screen to the popup opened in onError.
            case ERROR:
                runOnUiThread( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        VideoTestPlayerActivity.this.videoView.setVisibility( View.INVISIBLE );
                        VideoTestPlayerActivity.this.playAgainFrame.setVisibility( View.GONE );
                        VideoTestPlayerActivity.this.progressFrame.setVisibility( View.GONE );

                    }
                } );

                break;
            default:
                break;
        }
    }

    /**
     * Runs on the Timer's background thread and only forwards each tick to the UI thread, where
     * the progress bar and iterations are touched.
     */
    class ProgressTimerTask extends TimerTask
    {
        @Override
        public void run()
        {
            VideoTestPlayerActivity.this.runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    DLog.v( "...Calling Timer Task" );
                    // Ticks with iterations 0 through 58 advance; on the tick with iterations 59,
                    // 60 * 1000 is not below 60000, so the load is stopped and the error path
                    // runs.
                    if ( ( VideoTestPlayerActivity.this.iterations + 1 ) * PROGRESS_UPDATE_PERIOD < LOADING_TIMEOUT )
                    {
                        // From 51000 one step gives 52500, but from 52500 the sum 54000 is not
                        // below 54000, so the bar stays there while iterations keeps rising.
                        if ( VideoTestPlayerActivity.this.progressBar.getProgress() + BAR_INCREMENT < PROGRESS_MAX *(9.0 / 10.0) )
                            VideoTestPlayerActivity.this.progressBar.incrementProgressBy( BAR_INCREMENT );

                        VideoTestPlayerActivity.this.iterations++;
                    }
                    else
                    {
                        // The abandoned load is stopped before onError switches to the error
                        // layout.
                        VideoTestPlayerActivity.this.videoView.stopPlayback();
                        VideoTestPlayerActivity.this.onError( null, 0, 0 );
                    }
                }
            } );
        }
    }

    private void beginProgress()
    {
        // Cancelling any earlier task first keeps at most one ticker running, so a play-again
        // during loading does not double the bar speed or the iteration count.
        if ( this.timer_task != null )
        {
            this.timer_task.cancel();
            this.timer_task = null;
        }

        // purge drops cancelled tasks from the Timer queue.
        this.timer.purge();
        this.timer_task = new ProgressTimerTask();
        this.iterations = 0;
        // With zero delay the first tick runs right away, so with a 1000 ms period tick k falls k
        // seconds after loading starts.
        this.timer.schedule( this.timer_task, 0, PROGRESS_UPDATE_PERIOD );
    }

    private void endProgress()
    {
        // With no task scheduled this only purges; the bar keeps whatever value it has.
        if ( this.timer_task != null )
        {
            this.timer_task.cancel();
            this.timer_task = null;
        }
        this.timer.purge();
    }

    protected void showProgress()
    {
        // The view fields stay null until the first onResume inflates the layout, so the show and
        // hide helpers check them first.
        if ( this.progressBar != null && this.progressFrame != null )
        {
            this.progressFrame.setVisibility( View.VISIBLE );
        }
    }

    protected void hideProgress()
    {
        if ( this.progressBar != null && this.progressFrame != null )
        {
            this.progressFrame.setVisibility( View.GONE );
        }
    }

    protected void postShowProgress()
    {
        // The post helpers wrap the plain helpers in runOnUiThread so they can be called off the
        // UI thread.
        runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                showProgress();
            }
        } );
    }

    protected void postHidePlayAgain()
    {
        runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                hidePlayAgain();
            }
        } );
    }

    protected void hidePlayAgain()
    {
        if ( this.playAgainFrame == null )
            return;

        this.playAgainFrame.setVisibility( View.GONE );
    }

    protected void postHideProgress()
    {
        runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                hideProgress();
            }
        } );
    }

    protected void postHideProgress( long delay )
    {
        // This variant uses mainHandler instead and runs hideProgress after the given delay in
        // milliseconds.
        this.mainHandler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                hideProgress();
            }
        }, delay );
    }

    protected void postSetProgress( final int progress )
    {
        runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                // The check covers calls made before onResume has assigned the bar.
                if ( VideoTestPlayerActivity.this.progressBar != null )
                {
                    VideoTestPlayerActivity.this.progressBar.setProgress( progress );
                }
            }
        } );
    }

    protected void postSetProgressLabel()
    {
        runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                // Shows the please_wait string in the progress frame; onClick calls this before
                // reloading for play-again.
                VideoTestPlayerActivity.this.progressLabel.setText( VideoTestPlayerActivity.this.getResources().getString(
                                                                                                               R.string.please_wait ) );
            }
        } );
    }

    @Override
    public String getAnalyticsMajorString()
    {
        // Comes straight from the intent extra and is null when the caller left it out.
        return this.analyticsMajorRes;
    }

    @Override
    public String getAnalyticsMinorString()
    {
        return this.analyticsMinorRes;
    }

    /*
     * Private enum for state
     */

    private enum State
    {
            INIT, LOADING, PLAYING, PAUSED, COMPLETED, ERROR;
    }

    /**
     * Set to INIT in onCreate and again in each onResume; setState and onCompletion branch on it.
     */
    private State state;

}
