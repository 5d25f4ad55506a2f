/*
 * Shows a TextView and animates the loading string in it on a coroutine until stop() hides it
 * again; start() and stop() share the running flag and the current job.
 */
package com.belvolio.tracking.ui.views.loading

import android.view.View
import android.widget.TextView
import com.belvolio.tracking.R
import com.belvolio.tracking.extensions.typeText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class LoadingIndicator(private val loadingTextView: TextView) {

    private var running: Boolean = false
    private var job: Job? = null

    suspend fun start(scope: CoroutineScope) {
        // This is set before the old job is awaited, so a stop() made while start() is suspended
        // leaves running false, and the new loop then never runs.
        running = true
        loadingTextView.visibility = View.VISIBLE

        val loadingText = loadingTextView.context.getText(R.string.rink_loading).toString()

        // Cancel and wait for a previous animation job before launching a new one
        job?.cancelAndJoin()

        // Runs on the Main dispatcher because the loop writes to the TextView.
        job = scope.launch(Dispatchers.Main) {
            // Keep animating the loading text until stop() is called
            while (running) {
                typeText(loadingText, '.', 3, 500L) {
                    loadingTextView.text = it
                }
            }
        }
    }

    fun stop() {
        loadingTextView.visibility = View.GONE
        running = false
        job?.cancel()
    }

}
