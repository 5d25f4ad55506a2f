/*
 * Shows the terms-and-conditions web page for one order and runs Clear identity verification for
 * age checks from the same screen. buildIntent packs the order uuid and SDK settings into the
 * launch intent, and onActivityCreated reads them back to initialize the SDK and wire the
 * verification button. The page turns that button on or off through a JavaScript bridge. When the
 * SDK returns a successful result, its member id and auth code are posted to the backend, and the
 * activity closes once the backend accepts them. All network work is collected in one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package com.belravel.concessions.ui.clear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.clearme.verification.sdk.ClearEnvironment;
import com.clearme.verification.sdk.ClearSdk;
import com.clearme.verification.sdk.data.model.EmailFlowType;
import com.clearme.verification.sdk.data.model.IdentifierType;
import com.clearme.verification.sdk.data.model.VerificationResult;
import com.clearme.verification.sdk.data.model.VerificationUseCase;
import com.clearme.verification.sdk.ui.util.views.OnButtonClickListener;
import com.clearme.verification.sdk.ui.util.views.VerificationView;
import com.belravel.concessions.R;
import com.belravel.concessions.analytics.Actions;
import com.belravel.concessions.analytics.AnalyticsManager;
import com.belravel.concessions.analytics.Page;
import com.belravel.concessions.analytics.Pages;
import com.belravel.concessions.core.ConcessionsCoreManager;
import com.belravel.concessions.core.data.model.ClearSDKInformation;
import com.belravel.concessions.core.data.model.request.ClearCompleteAgeVerificationRequest;
import com.belravel.concessions.core.data.model.response.GenericResponse;
import com.belravel.concessions.ui.view.ProgressSpinnerView;
import com.belravel.concessions.ui.web.WebActivityFragment;
import com.belravel.concessions.util.ConcessionsSingleObserver;
import com.belravel.concessions.util.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The layout must contain a progress bar, a VerificationView and a WebView with the ids looked up
 * below, because every lookup in this class assumes they exist.
 */
public class ClearTermsAndConditionsActivityFragment extends WebActivityFragment {

    private static final String KEY_ORDER_UUID = "order-uuid";
    private static final String KEY_SDK_INFORMATION = "sdk-information";
    /**
     * Request code that matches the Clear SDK result in onActivityResult to the launch in the
     * button listener.
     */
    private static final Integer VERIFICATION_REQUEST_CODE = 54;

    private ProgressSpinnerView progressSpinnerView;

    /**
     * Holds the backend completion call so that onDestroy can cancel it if the screen goes away
     * mid-request.
     */
    private CompositeDisposable aggregateDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.com_belravel_concessions_ui_activity_clear_terms_and_conditions, container, false);
    }

    /**
     * Builds the intent that opens the Clear terms and conditions page for an order
     *
     * @param sdkInformation the Clear SDK configuration passed on to the activity
     * @param orderUuid      the uuid of the order being age verified
     * @return the intent required to start the web activity
     */
    public static Intent buildIntent(ClearSDKInformation sdkInformation, String orderUuid) {
        // The order uuid travels twice: once as a query parameter so the web page knows the order,
        // and once as an extra so this fragment can read it back for the backend call and for
        // analytics.
        Intent intent = WebActivityFragment.buildIntent(
                ConcessionsCoreManager.getInstance().getDataManager().buildConcessionsUri()
                        .path("/clear/terms_and_conditions")
                        .appendQueryParameter("orderUuid", orderUuid)
                        .build().toString(),
                null
        );

        intent.putExtra(KEY_ORDER_UUID, orderUuid);
        intent.putExtra(KEY_SDK_INFORMATION, sdkInformation);
        return intent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setTitle("Terms And Conditions");
        progressSpinnerView = getView().findViewById(R.id.concessions_progress_bar);
        // The intent must carry the SDK information added by buildIntent, because it is
        // dereferenced below without a null check.
        final ClearSDKInformation sdkInformation = (ClearSDKInformation) getActivity().getIntent().getSerializableExtra(KEY_SDK_INFORMATION);
        ClearEnvironment environment = ClearEnvironment.PRODUCTION;

        //Integration environment when requested, otherwise the Production environment is used
        if ("INTEGRATION".equals(sdkInformation.getEnvironment())) {
            environment = ClearEnvironment.INTEGRATION;
        }

        // The SDK is initialized before the button listener is installed, so it is ready before
        // the button can launch it.
        ClearSdk.initialize(
                getActivity().getApplication(),
                sdkInformation.getClientId(),
                sdkInformation.getApiKey(),
                sdkInformation.getGoogleVerificationApiKey(),
                environment
        );
        VerificationView verificationView = getView().findViewById(R.id.verification_view);
        verificationView.setUseCase(VerificationUseCase.VERIFY_WITH);
        verificationView.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void performClick() {
                // The identifier is chosen when the button is clicked, in this order of
                // preference: member asid, then email, then an empty email. For example, an asid
                // of "abc" together with any email still yields MemberAsid("abc").
                final IdentifierType identifier;
                if (!TextUtils.isEmpty(sdkInformation.getInitialMemberAsid())) {
                    identifier = new IdentifierType.MemberAsid(sdkInformation.getInitialMemberAsid());
                } else if (!TextUtils.isEmpty(sdkInformation.getInitialEmail())) {
                    identifier = new IdentifierType.Email(sdkInformation.getInitialEmail(), EmailFlowType.NORMAL);
                } else {
                    identifier = new IdentifierType.Email("", EmailFlowType.NORMAL);
                }

                AnalyticsManager.performAction(new Actions.ClearAgeVerificationLaunchedAction(), getPage());
                // The result comes back through onActivityResult with VERIFICATION_REQUEST_CODE.
                startActivityForResult(ClearSdk.createIdentityVerificationIntent(getContext(), identifier), VERIFICATION_REQUEST_CODE);
            }
        });

        WebView webView = getView().findViewById(R.id.web_view);
        // The page calls TermsAndConditionsHandler.updateCompletionStatus(...) from its scripts. A
        // JavaScript interface is visible to the page only on loads that happen after it is
        // registered.
        webView.addJavascriptInterface(new JavascriptBridge(), "TermsAndConditionsHandler");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Result codes other than RESULT_OK, 2 and 3 fall through the switch without any
        // user-facing action. Every result is still forwarded to the superclass.
        if (requestCode == VERIFICATION_REQUEST_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    AnalyticsManager.performAction(new Actions.ClearAgeVerificationSuccessAction(), getPage());
                    // The result is read from the "verification_result" extra, and its member asid
                    // and auth code become the completion request.
                    final VerificationResult verificationResult = data.getParcelableExtra("verification_result");

                    // The spinner is stopped in both onSuccess and onError, so it never stays up
                    // after the call ends.
                    progressSpinnerView.start();

                    aggregateDisposable.add(ConcessionsCoreManager.getInstance().getDataManager()
                            .clearCompleteAgeVerification(getActivity().getIntent().getStringExtra(KEY_ORDER_UUID),
                                    new ClearCompleteAgeVerificationRequest(verificationResult.getMemberAsid(), verificationResult.getAuthCode()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ConcessionsSingleObserver<GenericResponse>(this) {
                                @Override
                                public void onSuccess(final GenericResponse genericResponse) {
                                    progressSpinnerView.stop();

                                    // Success and failure are logged as separate analytics actions
                                    // before the generic response is shown to the user.
                                    if(genericResponse.isSuccessful()){
                                        AnalyticsManager.performAction(new Actions.ClearAgeVerificationCompleteSuccessAction(genericResponse), getPage());
                                    } else {
                                        AnalyticsManager.performAction(new Actions.ClearAgeVerificationCompleteErrorAction(genericResponse), getPage());
                                    }

                                    UIUtils.handleGenericResponse(getContext(), genericResponse, new Runnable() {
                                        @Override
                                        public void run() {
                                            // The activity closes only when the backend accepted
                                            // the verification. On failure the user stays on the
                                            // page and can try again.
                                            if (genericResponse.isSuccessful()) {
                                                getActivity().finish();
                                            }
                                        }
                                    }, getPage());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    progressSpinnerView.stop();
                                }
                            }));
                    break;

                //verification failed
                case 2:
                    AnalyticsManager.performAction(new Actions.ClearAgeVerificationErrorAction(resultCode), getPage());
                    UIUtils.showErrorDialog(getContext(), getString(R.string.com_belravel_concessions_ui_clear_failed_assurance), getString(R.string.com_belravel_concessions_ui_clear_failed_assurance_message), getPage());
                    break;

                //account locked
                case 3:
                    AnalyticsManager.performAction(new Actions.ClearAgeVerificationErrorAction(resultCode), getPage());
                    UIUtils.showErrorDialog(getContext(), getString(R.string.com_belravel_concessions_ui_clear_account_locked), getString(R.string.com_belravel_concessions_ui_clear_account_locked_message), getPage());
                    break;

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Checking isDisposed first avoids a second dispose. After disposal, any subscription
        // added to the composite is disposed right away.
        if (!aggregateDisposable.isDisposed()) {
            aggregateDisposable.dispose();
        }
    }

    @Override
    public Page getPage() {
        // A new page object is built on every call, keyed by the order uuid from the launching
        // intent.
        return new Pages.ClearTermsAndConditionsPage(getActivity().getIntent().getStringExtra(KEY_ORDER_UUID));
    }

    /**
     * Bridge exposed to the web page. Its methods run on a thread the WebView owns, not on the
     * main thread.
     */
    class JavascriptBridge {

        @JavascriptInterface
        public void updateCompletionStatus(final boolean complete) {
            // View changes must be posted to the UI thread, because this method is called off the
            // main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VerificationView verificationView = getView().findViewById(R.id.verification_view);
                    // A value of true makes the button fully opaque and clickable. A value of
                    // false dims it to half alpha and ignores clicks, so verification cannot start
                    // until the page reports completion.
                    if (complete) {
                        verificationView.setClickable(true);
                        verificationView.setAlpha(1.0f);
                    } else {
                        verificationView.setClickable(false);
                        verificationView.setAlpha(0.5f);
                    }
                }
            });
        }
    }
}
