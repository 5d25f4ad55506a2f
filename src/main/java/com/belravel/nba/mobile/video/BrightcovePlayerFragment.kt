/*
 * Plays one MediaItem in a Brightcove ExoPlayer view inside a fragment, with Google IMA ads when
 * the item carries an ad tag url. newInstance stores the arguments, and onCreate reads them back.
 * onCreateView wires the player events to the host activity and to IMA. Each onResume looks the
 * video up again through a fresh Catalog. Each onPause saves the playback position to the default
 * SharedPreferences under a title-plus-id key and releases the player, and the next load seeks
 * back to that position.
 */
package com.belravel.nba.mobile.video

import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.belravel.common.android.fragment.YinzSupportFragment
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobileapp.R

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.ArrayList

class BrightcovePlayerFragment : YinzSupportFragment(), VideoPlayerClientInterface {

    private val TAG = "BrightcoveFragment"
    /**
     * Read lazily on first use, after the arguments are set; it is false when there are no
     * arguments.
     */
    private val autoplay: Boolean by lazy { arguments?.getBoolean(KEY_AUTOPLAY) ?: false }
    private var analyticsMajor: String = "VOD"
    private var analyticsMinor: String = ""
    private var adTagUrl = ""
    /**
     * It is set in onActivityCreated only when the activity implements VideoPlayerHostInterface.
     * The event handlers in onCreateView dereference it with !!, so the hosting activity must
     * implement that interface.
     */
    private var host: WeakReference<VideoPlayerHostInterface>? = null
    private lateinit var googleIMAComponent : GoogleIMAComponent
    private lateinit var baseVideoView: BrightcoveExoPlayerVideoView
    private lateinit var mediaItem: MediaItem
    private lateinit var catalog: Catalog
    private lateinit var eventEmitter: EventEmitter
    private var imaInitialized = false

    companion object {
        private const val KEY_AUTOPLAY = "autoplay"
        private const val KEY_ANALYTICS_MAJOR = "brightcove_player_analytics_major"
        private const val KEY_ANALYTICS_MINOR = "brightcove_player_analytics_minor"
        private const val KEY_MEDIA_ITEM = "brightcove player media item"

        /**
         * mediaItem must be Serializable at runtime, or the cast below throws ClassCastException.
         */
        @JvmStatic
        fun newInstance(
            analyticsMajor: String? = "",
            analyticsMinor: String? = "",
            mediaItem: MediaItem,
            autoplay: Boolean
        ): BrightcovePlayerFragment {
            return BrightcovePlayerFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ANALYTICS_MAJOR, analyticsMajor)
                    putString(KEY_ANALYTICS_MINOR, analyticsMinor)
                    putSerializable(KEY_MEDIA_ITEM, mediaItem as Serializable)
                    putBoolean(KEY_AUTOPLAY, autoplay)
                }
            }
        }

        // The named "autoplay" argument selects the full overload so its defaults apply
        @JvmStatic
        fun newInstance(mediaItem: MediaItem, shouldAutoplay: Boolean): BrightcovePlayerFragment {
            return newInstance(mediaItem = mediaItem, autoplay = shouldAutoplay)
        }

        @JvmStatic
        fun newInstance(
            analyticsMajor: String?,
            mediaItem: MediaItem,
            shouldAutoplay: Boolean
        ): BrightcovePlayerFragment {
            // analyticsMinor takes its default of "" here.
            return newInstance(analyticsMajor, mediaItem = mediaItem, autoplay = shouldAutoplay)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The media item cast throws if the fragment was built without newInstance, since missing
        // arguments give null.
        analyticsMajor = (arguments?.get(KEY_ANALYTICS_MAJOR) as String?) ?: analyticsMajor
        analyticsMinor = (arguments?.get(KEY_ANALYTICS_MINOR) as String?) ?: analyticsMinor
        mediaItem = arguments?.get(KEY_MEDIA_ITEM) as MediaItem
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.bright_cove_player,
            container,
            false
        )

        // The layout must contain a view with this id.
        baseVideoView = view.findViewById(R.id.brightcove_video_view)!!
        // Every listener and the IMA component attach to this one emitter. That is why
        // setupGoogleIMA runs only after it is assigned.
        eventEmitter = baseVideoView.eventEmitter

        eventEmitter.on(EventType.DID_ENTER_FULL_SCREEN) {
            host!!.get()!!.fullScreenAction(true)
        }
        eventEmitter.on(EventType.DID_EXIT_FULL_SCREEN) {
            host!!.get()!!.fullScreenAction(false)
        }
        eventEmitter.on(EventType.COMPLETED) {
            Log.v(TAG , it.type)
            // The end of a video hands control to the host to pick the next item.
            host!!.get()!!.onNextVideoRequested()
        }

        setupGoogleIMA()

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is VideoPlayerHostInterface)
            host = WeakReference(activity as VideoPlayerHostInterface)
    }

    override fun onPause() {
        super.onPause()
        // Saves the position and releases the player. onResume then rebuilds the Catalog and
        // reloads the video, so each pause and resume cycle fetches the video again.
        cleanup()
    }

    override fun onResume() {
        super.onResume()
        configureVideoView()
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView.
     */
    override fun isPlaying(): Boolean = baseVideoView.isPlaying

    fun configureVideoView() {
        Log.d(TAG, "configureVideoView() called")
        // A null or blank tag becomes "". The ADS_REQUEST_FOR_VIDEO handler then sends no ads
        // request.
        adTagUrl = if(!mediaItem.ad_tag_url.isNullOrBlank()){
            mediaItem.ad_tag_url
        }else{
            ""
        }

        // A new Catalog is built on every call from the item's account id and policy key. Because
        // of this, cleanup removes listeners from the latest one.
        catalog = Catalog.Builder(eventEmitter, mediaItem.getAccountId())
            .setPolicy(mediaItem.getPolicyKey())
            .build()
        catalog.findVideoByID(
            mediaItem.video_id,
            object : VideoListener() {
                // This runs as a callback, and the fragment may be detached by then, hence the
                // activity check below.
                override fun onVideo(video: Video) {
                    baseVideoView.add(video)
                    if (autoplay) {
                        baseVideoView.start()
                    }
                    if(activity != null ) {
                        // This restores the position written by
                        // stopVideoPlayBackAndReleaseResources. For example, an item with title
                        // "Highlights" and id 42 uses the key "Highlights42". If 15000 is stored
                        // there, the view seeks to 15000.
                        if (PreferenceManager.getDefaultSharedPreferences(activity!!).contains(buildKey())) {
                            baseVideoView.seekTo(
                                PreferenceManager.getDefaultSharedPreferences(activity!!)
                                    .getInt(buildKey(), 0)
                            )
                        }
                    }
                }
            })
    }

    override fun cleanup() {
        // Passing false stores the current position instead of resetting it.
        stopVideoPlayBackAndReleaseResources(false)
    }

    /**
     * Stop the mediaplayer playback and release the resources .
     */
    fun stopVideoPlayBackAndReleaseResources(isVideoPlaybackComplete: Boolean) {
        DLog.v(TAG, "On destroy called for brightcove player fragment +"+ mediaItem.id)


        activity?.let {
            if (isVideoPlaybackComplete) {
                // A finished video stores 0. The key then exists, so the next load seeks to the
                // start.
                PreferenceManager.getDefaultSharedPreferences(it).edit().putInt(buildKey(),0).apply()
            } else {
                // A position of 0 writes nothing, so any earlier saved position stays.
                if (baseVideoView.currentPosition > 0){
                    PreferenceManager.getDefaultSharedPreferences(it).edit().putInt(buildKey(),baseVideoView.currentPosition).apply()
                }

            }
        }

        // These steps run even without an activity. catalog.removeListeners needs
        // configureVideoView to have run first, or the lateinit access throws.
        baseVideoView.stopPlayback()
        baseVideoView.clear();
        catalog.removeListeners(); // releases the listeners

    }

    override fun isAdPlaying(): Boolean {
       TODO("Not yet implemented")
    }

    override fun playMedia(item: MediaItem) {
       // cleanup saves the old item's position under its own key before the swap, because buildKey
       // reads mediaItem.
       cleanup()
       this.mediaItem = item
       configureVideoView()
    }

    private fun buildKey(): String {
        // The key is the title and id joined with no separator.
        return "${mediaItem.title}${mediaItem.id}"
    }

    private fun setupGoogleIMA() {
        val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance();

        eventEmitter.on(EventType.AD_STARTED){
            Log.v(TAG,it.type)
        }
        eventEmitter.on(EventType.DID_FAIL_TO_PLAY_AD){
            Log.v(TAG,it.type)
        }
        eventEmitter.on(EventType.AD_COMPLETED){
            Log.v(TAG,it.type)
        }
        eventEmitter.on(EventType.AD_ERROR){
            Log.v(TAG,it.type)
        }
        // With a non-blank tag, the handler answers the event with a one-element list of
        // AdsRequest. With a blank tag, the event is only logged.
        eventEmitter.on(EventType.ADS_REQUEST_FOR_VIDEO) { event ->
                if(adTagUrl.isNotBlank()) {
                    // Create an AdsRequest object to pass to the SDK.
                    val request: AdsRequest = sdkFactory.createAdsRequest()
                    request.adTagUrl = adTagUrl
                    val requests = ArrayList<AdsRequest>(1)
                    requests.add(request)

                    // Send the AdsRequest to the SDK.
                    val properties: MutableMap<String, Any> = event.properties
                    properties.put("adsRequests", requests)
                    eventEmitter.respond(event)
                }
                Log.v(TAG,event.type)
            }

        // Ad rules are enabled, and the component listens on the same view and emitter as the
        // handlers above.
        googleIMAComponent = GoogleIMAComponent.Builder(baseVideoView, eventEmitter)
            .setUseAdRules(true)
            .build()
    }


}
