/*
 * Runs a web-based MFA step and returns its outcome as an activity result. getIntent packs the
 * caller's arguments into extras, and onCreate, createView and viewCreated read them back after
 * injection through the component registered under the API key. When the ViewModel publishes a
 * token, a small HTML page is loaded whose script comes from the resolved host. MFAWebViewClient
 * passes page events back to the ViewModel. The device-verified token, error and close streams
 * each set a result and finish the activity, while the loading stream shows or hides the progress
 * bar.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.toMap
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.mfa.domain.WebHostResolver
import com.dranotix.authenticationsdk.internal.networking.NetworkUtils
import java.io.Serializable
import javax.inject.Inject
import timber.log.Timber

internal class MFAActivity : FragmentActivity() {

    companion object {
        private const val EXTRA_API_KEY = "EXTRA_API_KEY"
        private const val EXTRA_ADDITIONAL_PROPERTIES = "EXTRA_ADDITIONAL_PROPERTIES"
        private const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        private const val EXTRA_MFA_CONFIGURATION = "EXTRA_MFA_CONFIGURATION"
        private const val EXTRA_SMART_QUEUE = "EXTRA_SMART_QUEUE"
        private const val EXTRA_ENVIRONMENT = "EXTRA_ENVIRONMENT"

        /**
         * additionalProperties is flattened into a nested Bundle by bundleFromMap, and viewCreated
         * turns it back into a map with toMap.
         */
        fun getIntent(
            from: Activity,
            apiKey: String,
            additionalProperties: Map<String, Any?>,
            memberId: String,
            fromSmartQueue: Boolean,
            mfaConfiguration: MFAConfiguration,
            environment: TMXDeploymentEnvironment
        ): Intent {
            val intent = Intent(from, MFAActivity::class.java)
            val bundle = Bundle()
            bundleFromMap(bundle, additionalProperties)
            intent.putExtra(EXTRA_API_KEY, apiKey)
            intent.putExtra(EXTRA_ADDITIONAL_PROPERTIES, bundle)
            intent.putExtra(EXTRA_MEMBER_ID, memberId)
            intent.putExtra(EXTRA_MFA_CONFIGURATION, mfaConfiguration)
            intent.putExtra(EXTRA_SMART_QUEUE, fromSmartQueue)
            // The cast selects the Parcelable overload of putExtra, which matches the
            // getParcelableExtra read in createView.
            intent.putExtra(EXTRA_ENVIRONMENT, environment as Parcelable)
            return intent
        }
    }

    private lateinit var progressBar: ProgressBar
    /**
     * Assigned in createView only when the device is online, and read by setWebView to build the
     * page and script URLs.
     */
    private lateinit var host: String

    @Inject
    lateinit var viewModelFactory: MFAViewModel.Factory

    /**
     * Created lazily through the injected factory, so it must not be touched before
     * injectMFAActivity runs in onCreate.
     */
    private val viewModel: MFAViewModel by viewModels { viewModelFactory }
    private val webHostResolver = WebHostResolver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the API key extra is missing or no ModernAccountsComponent is registered for it, the
        // activity only logs and returns, without setting a content view or a result.
        intent?.getStringExtra(EXTRA_API_KEY)?.let { apiKey ->
            val component =
                SingletonComponentProvider.componentsMap[apiKey] as? ModernAccountsComponent
            if (component == null) {
                Timber.e("ParentComponent is wrong configured")
                return
            }
            // Injection must come before createView, because createView calls
            // viewModel.setCookies, which needs viewModelFactory.
            component.modernAccountsMFAComponent().build().injectMFAActivity(this)
            createView()
            viewCreated()
        } ?: Timber.e("ApiKey is not found")
    }

    private fun createView() {
        // When offline, only the error layout is shown and host stays unset, and viewCreated
        // repeats the same check to skip its setup.
        if (!NetworkUtils.isInternetConnected(applicationContext)) {
            setContentView(R.layout.mfa_layout_error)
            return
        }
        // If the extra is absent, Production is used.
        val environment =
            intent?.getParcelableExtra<TMXDeploymentEnvironment>(EXTRA_ENVIRONMENT)
                ?: TMXDeploymentEnvironment.Production
        host = webHostResolver.getWebHost(environment)
        // Cookies are set before the layout is inflated and before any page load, so the web
        // view's later requests to host can carry them.
        viewModel.setCookies(host)
        setContentView(R.layout.mfa_layout)
    }

    private fun viewCreated() {
        if (!NetworkUtils.isInternetConnected(applicationContext)) {
            return
        }
        // The bar is shown at once, and observeLoadingState later updates it from the ViewModel.
        progressBar = findViewById(R.id.mfa_progress_bar)!!
        progressBar.visibility = ProgressBar.VISIBLE
        // If the configuration or member id extra is missing, nothing is observed or requested and
        // the progress bar stays visible.
        intent?.getParcelableExtra<MFAConfiguration>(EXTRA_MFA_CONFIGURATION)?.let { mfaConfiguration ->
            intent?.getStringExtra(EXTRA_MEMBER_ID)?.let { memberId ->
                val additionalProperties = intent?.getBundleExtra(EXTRA_ADDITIONAL_PROPERTIES)
                    ?: Bundle()
                val props = additionalProperties.toMap()
                val isSmartQueue = intent?.getBooleanExtra(EXTRA_SMART_QUEUE, false) ?: false

                // All observers are attached before getMFAToken starts the token request.
                with(viewModel) {
                    observeMfaToken(mfaConfiguration, props, isSmartQueue)
                    observeDeviceVerifiedToken()
                    observeMFAErrorState()
                    observeCloseMFA()
                    observeLoadingState()

                    // A null language is sent as an empty string.
                    val language = mfaConfiguration.language.orEmpty()

                    getMFAToken(language, memberId, props)
                }
            }
        }
    }

    private fun setWebView(
        mfaConfiguration: MFAConfiguration,
        extraProperties: Map<String, Any>,
        mfaToken: String,
        isSmartQueue: Boolean
    ) {
        // JavaScript and DOM storage are enabled because the page is only an empty mfaWidget div
        // plus an external script.
        val webView = findViewById<WebView>(R.id.mfa_webview)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        val mfaWebViewClient = MFAWebViewClient(
            viewModel, isSmartQueue,
            mfaConfiguration, extraProperties, mfaToken
        )
        webView.webViewClient = mfaWebViewClient
        // The same client object is exposed to page scripts as the PresenceSDK global, so it both
        // handles navigation and receives calls from the script.
        webView.addJavascriptInterface(mfaWebViewClient, "PresenceSDK")

        val baseUrl = "https://base.$host"
        val html = StringBuilder()
            .append("<html>")
            .append("<head></head>")
            .append("<body><div id=\"mfaWidget\"></div></body>")
            .append("<script type=\"text/javascript\" src=\"https://$host/mfa/tmmfaadapter.js\" async=\"true\"></script>")
            .append("</html>")
            .toString()

        webView.loadDataWithBaseURL(baseUrl, html, "text/html; charset=utf-8", "utf-8", "")
    }

    private fun observeMfaToken(
        mfaConfiguration: MFAConfiguration,
        extraProperties: Map<String, Any>,
        isSmartQueue: Boolean
    ) {
        // Null or blank tokens are ignored, and each non-blank value sets up the web view again
        // and reloads the page.
        viewModel.mfaTokenLiveData.observe(this) { mfaToken ->
            if (!mfaToken.isNullOrBlank()) {
                setWebView(mfaConfiguration, extraProperties, mfaToken, isSmartQueue)
            }
        }
    }

    private fun observeDeviceVerifiedToken() {
        viewModel.deviceVerificationTokenLiveData.observe(this) { deviceVerificationToken ->
            if (!deviceVerificationToken.isNullOrBlank()) {
                // Success returns RESULT_OK with the token under the DEVICE_VERIFIED_TOKEN extra.
                setResult(
                    RESULT_OK, Intent()
                        .putExtra("DEVICE_VERIFIED_TOKEN", deviceVerificationToken)
                )
                finish()
            }
        }
    }

    private fun observeMFAErrorState() {
        viewModel.mfaErrorStateLiveData.observe(this) { mfaError ->
            if (mfaError != null) {
                // The error is stored under MFA_ERROR through the Serializable overload, with
                // RESULT_CANCELED as the result code.
                setResult(
                    RESULT_CANCELED, Intent()
                        .putExtra("MFA_ERROR", mfaError as Serializable)
                )
                finish()
            }
        }
    }

    private fun observeCloseMFA() {
        viewModel.closeMfaLiveData.observe(this) { isMFAClose ->
            if (isMFAClose == true) {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun observeLoadingState() {
        viewModel.loadingStatusLiveData.observe(this) { isLoading ->
            isLoading?.let {
                progressBar.visibility = if (isLoading) ProgressBar.VISIBLE else ProgressBar.GONE
            }
        }
    }
}
