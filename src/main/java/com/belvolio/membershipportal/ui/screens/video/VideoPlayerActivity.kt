/*
 * Plays one video whose id comes from the launching intent. The id is handed to VideoViewModel on
 * each resume, and every VideoComponent the view model publishes replaces the screen's content.
 * The activity owns the bound component's lifecycle: it makes itself the component's owners,
 * destroys the previous component and registers the new one as a lifecycle observer.
 */
package com.belvolio.membershipportal.ui.screens.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.belvolio.membershipportal.databinding.ActivityVideoPlayerBinding
import com.belvolio.membershipportal.ui.components.video.VideoComponent
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoPlayerActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoPlayerBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<VideoViewModel>()

    private var boundComponent: VideoComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The observer is registered in onCreate, so it is in place before the first load starts
        // in onResume.
        viewModel.videoLiveData.observe(this, ::bindVideoComponent)
    }

    override fun onResume() {
        super.onResume()
        // The id is read under the key "video_idz" on every resume, so returning to the screen
        // fetches the video again; without it the activity throws.
        val videoId = intent.extras?.getString("video_idz")
            ?: throw IllegalStateException("The video id cannot be null")
        viewModel.loadVideo(videoId)
    }

    private fun bindVideoComponent(component: VideoComponent) {
        component.viewModelStoreOwner = this
        component.lifecycleOwner = this
        // Each delivered component is added as an observer, including on every reload after
        // resume; the one it replaces is destroyed, which releases its player.
        boundComponent?.onDestroy()
        boundComponent = component
        lifecycle.addObserver(component)
        with(binding.root) {
            // Only a ViewGroup root can host the component; any other root leaves the screen
            // unchanged.
            if (this is ViewGroup) {
                // Clears the previous component's views before the new binding is inflated and
                // attached to the root.
                removeAllViews()
                val inflater = LayoutInflater.from(context)
                component.bind(component.inflateBinding(inflater, this, true))
            }
        }
    }
}
