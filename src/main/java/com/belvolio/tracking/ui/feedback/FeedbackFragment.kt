/*
 * Shows a remote feedback page in a WebView with JavaScript enabled, under a toolbar whose
 * navigation button moves up the navigation graph.
 */
package com.belvolio.tracking.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belvolio.tracking.binding.FragmentFeedbackBinding

class FeedbackFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        val binding = FragmentFeedbackBinding.inflate(inflater)
        binding.webView.settings.run {
            javaScriptEnabled = true
        }
        binding.webView.loadUrl("https://feedback.example/trk/PPTFeedback")
        binding.webView.webViewClient = FeedbackWebViewClient()
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        return binding.root
    }

    /**
     * Client that handles link navigation in the page itself.
     */
    class FeedbackWebViewClient internal constructor() : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: String?): Boolean {
            // Loads the requested URL into this same view, so followed links open inside the
            // fragment.
            view.loadUrl(request!!)
            return false
        }
    }
}
