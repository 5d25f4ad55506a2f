/*
 * Shows one URL in a full-screen web view. The URL comes from a parcelable stored in the intent
 * extras under "BlazeWebViewArgs". onCreate builds the view, then loadInitialUrl reads the args
 * through readArgs and loads the URL, then collects dismiss events in lifecycleScope. The back key
 * steps through the web view history before default handling applies. Errors from creation, key
 * handling, loading, argument reading and resume go to BlazeSDK.globalThrowableCatcher instead of
 * propagating.
 */
package com.ixsafen.blazesdk.web_view

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixsafen.blazesdk.BlazeWebViewArgs
import com.ixsafen.blazesdk.DismissPlayerEventCollector
import com.ixsafen.blazesdk.InnerWebView
import com.ixsafen.blazesdk.isTablet
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.wrapContext
import kotlinx.coroutines.launch

internal class BlazeWebViewActivity : AppCompatActivity() {

    /**
     * This is assigned in onCreate. If onCreate fails before that, later reads in onKeyDown and
     * onDestroy throw and are caught there.
     */
    private lateinit var innerWebview: InnerWebView
    /**
     * This stays null until readArgs finds a parcelable. While it is null, nothing is loaded.
     */
    private var args: BlazeWebViewArgs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        runCatching {
            super.onCreate(savedInstanceState)

            // Tablets follow the user's rotation. Other devices are locked to portrait.
            this.requestedOrientation = if (this.isTablet()) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            // Initialize inner web view
            innerWebview = InnerWebView(this)

            // Wrap web view into a layout.
            val layout = FrameLayout(this)
            layout.addView(innerWebview)

            // Set the layout as the content view.
            setContentView(layout)

            // This must come after innerWebview is assigned, because it loads the URL into it.
            loadInitialUrl()

            lifecycleScope.launch {
                DismissPlayerEventCollector(this@BlazeWebViewActivity).collectEvents()
            }
        }.onFailure { e ->
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Navigates back in the web view history when possible,
     * otherwise falls back to the default key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return runCatching {
           // With back history, the key is consumed by going back a page. Otherwise the default
           // handling runs.
           if ((keyCode == KeyEvent.KEYCODE_BACK) && innerWebview.canGoBack()) {
                innerWebview.goBack()
                return@runCatching true
            }
            return@runCatching super.onKeyDown(keyCode, event)
        }.getOrElse { e ->
            BlazeSDK.globalThrowableCatcher(e, null)
            // On error the key is reported as unhandled.
            false
        }
    }

    private fun loadInitialUrl() {
        runCatching {
            // Paint status and navigation bars black.
            runCatching {
                window?.run {
                    navigationBarColor = Color.BLACK
                    statusBarColor = Color.BLACK
                }
            }.onFailure { e ->
                BlazeSDK.globalThrowableCatcher(e, null)
            }

            // Read args and load provided url.
            readArgs()
            // If the args or URL are missing or the URL is empty, the activity stays open with a
            // blank web view.
            val url = args?.url ?: return

            if (url.isEmpty()) return

            // Load url.
            innerWebview.loadUrl(url)
        }.onFailure { e ->
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun onDestroy() {
        try {
            // Errors here are ignored so super.onDestroy still runs.
            innerWebview.destroy()
        }catch (e: Throwable){}
        super.onDestroy()
    }

    private fun readArgs() {
        runCatching {
            // Read and decode arguments from intent.
            intent.extras?.let { bundle ->
                val parsedArgs = if (Build.VERSION.SDK_INT > 33) {
                    // The typed overload is used only above API 33. Lower levels use the
                    // deprecated call with a safe cast, so a value of the wrong type becomes null.
                    bundle.getParcelable("BlazeWebViewArgs", BlazeWebViewArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("BlazeWebViewArgs") as? BlazeWebViewArgs
                }
                // A null result keeps any earlier args.
                if (parsedArgs != null) {
                    args = parsedArgs
                }
            }
        }.onFailure { e ->
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }


    override fun attachBaseContext(base: Context) {
        // The base context is replaced before any view is created, so the wrapped context carries
        // BlazeSDK.forceLayoutDirection.
        val newContext =  base.wrapContext(BlazeSDK.forceLayoutDirection)
        super.attachBaseContext(newContext)
    }

    override fun onResume() {
        runCatching {
            super.onResume()
        }.onFailure { e ->
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    companion object
}
