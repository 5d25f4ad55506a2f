/*
 * Drives the MFA screen through five LiveData streams: the client token that starts the widget,
 * the device verification token that ends the flow, an error, a close request and a loading flag.
 * getMFAToken is the entry point: it first tries a stored device-verified token and falls back to
 * fetching a client token. The widget's bridge then calls onDeviceVerified, onError or onClose.
 * All writes use setValue, so they must run on the main thread, which viewModelScope and the web
 * view client's main-thread handler both provide.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A device verified before, whose token the server still accepts, skips the widget; otherwise the
 * widget starts with a fresh client token and reports back through the JS bridge.
 */
internal class MFAViewModel(
    private val apiKey: String,
    private val authRepository: AuthRepository,
    private val cookieResolver: CookieResolver,
    private val mfaTokenFetcher: MFATokenFetcher,
    private val mfaTokenVerifier: MFATokenVerifier,
    private val deviceVerificationInteractor: DeviceVerificationInteractor,
    private val errorHandler: WebViewClientErrorHandler
) : ViewModel() {
    /**
     * Each stream is private and mutable here and exposed read-only, so only this class publishes
     * values.
     */
    private val mfaToken = MutableLiveData<String?>()
    val mfaTokenLiveData: LiveData<String?> = mfaToken
    private val deviceVerificationToken = MutableLiveData<String?>()
    val deviceVerificationTokenLiveData: LiveData<String?> = deviceVerificationToken
    private val mfaErrorState = MutableLiveData<MFAErrorType?>()
    val mfaErrorStateLiveData: LiveData<MFAErrorType?> = mfaErrorState
    private val closeMfa = MutableLiveData<Boolean?>()
    val closeMfaLiveData: LiveData<Boolean?> = closeMfa
    private val loadingStatus = MutableLiveData<Boolean?>()
    val loadingStatusLiveData: LiveData<Boolean?> = loadingStatus

    /**
     * Delegates to CookieResolver for the given host.
     */
    fun setCookies(host: String) = cookieResolver.setCookies(host)

    /**
     * The loading flag is set before the launch and cleared after the try and catch, so it is
     * cleared on success, fallback and failure alike.
     */
    fun getMFAToken(language: String, memberId: String, properties: Map<String, Any>) {
        loadingStatus.value = true
        viewModelScope.launch {
            try {
                val stored = authRepository.getDeviceVerifiedMFAToken(apiKey)
                // With no stored token the verification request is skipped. A token the server
                // rejects falls through to fetching a new client token.
                if (stored != null && mfaTokenVerifier.verifyMFAToken(apiKey, stored, memberId)) {
                    deviceVerificationToken.value = stored
                } else {
                    // A null client token is reported as an error with no error data.
                    mfaTokenFetcher.fetchToken(language, memberId)?.let { mfaToken.value = it }
                        ?: onError(null)
                }
            } catch (e: Exception) {
                // Any failure, whether reading storage, verifying or fetching, is logged and
                // reported the same way.
                Timber.e(e)
                onError(null)
            }
            loadingStatus.value = false
        }
    }

    /**
     * Publishes whatever the interactor returns on the device verification stream.
     */
    fun onDeviceVerified(token: String, isSmartQueue: Boolean) {
        viewModelScope.launch {
            deviceVerificationToken.value =
                deviceVerificationInteractor.tryToSaveDeviceVerifiedToken(token, isSmartQueue)
        }
    }

    /**
     * The handler turns the widget's raw error data, which may be null, into the error type the
     * stream carries.
     */
    fun onError(errorData: String?) {
        mfaErrorState.value = errorHandler.onHandleError(errorData)
    }

    fun onClose() {
        closeMfa.value = true
    }

    /**
     * Passes its seven arguments through and ignores the requested class, so it only serves
     * MFAViewModel.
     */
    class Factory(
        private val apiKey: String,
        private val authRepository: AuthRepository,
        private val cookieResolver: CookieResolver,
        private val mfaTokenFetcher: MFATokenFetcher,
        private val mfaTokenVerifier: MFATokenVerifier,
        private val deviceVerificationInteractor: DeviceVerificationInteractor,
        private val errorHandler: WebViewClientErrorHandler
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MFAViewModel(
            apiKey, authRepository, cookieResolver, mfaTokenFetcher, mfaTokenVerifier,
            deviceVerificationInteractor, errorHandler
        ) as T
    }
}
