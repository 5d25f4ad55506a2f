/*
 * Adds a credit card through a remote tokenization service for an order. It fetches the
 * tokenization configuration for the order and, once that arrives, opens the payment form to
 * collect card details. The entered card is posted to the tokenization endpoint using a Retrofit
 * client built from that configuration. The returned token and a masked card number are then saved
 * as a payment method through the core data manager. The activity finishes with RESULT_OK after
 * the backend accepts the payment method. Card details returned before the configuration has
 * loaded are held in mPendingPaymentInformation and sent when the configuration arrives. Each of
 * the three network stages keeps its own Disposable, and onDestroy disposes all of them.
 */
package com.belravel.concessions.ui.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.belravel.concessions.ConcessionsSDK;
import com.belravel.concessions.R;
import com.belravel.concessions.analytics.Page;
import com.belravel.concessions.core.ConcessionsCoreManager;
import com.belravel.concessions.core.data.model.Order;
import com.belravel.concessions.core.data.model.PaymentMethods;
import com.belravel.concessions.core.data.model.request.PaymentMethodRequest;
import com.belravel.concessions.core.data.model.response.AppetizeConfigurationResponse;
import com.belravel.concessions.core.data.model.response.GenericResponse;
import com.belravel.concessions.ui.base.BaseActivityFragment;
import com.belravel.concessions.ui.view.ProgressSpinnerView;
import com.belravel.concessions.util.ConcessionsSingleObserver;
import com.belravel.concessions.util.UIUtils;
import com.belravel.paymentform.PaymentFormSDK;
import com.belravel.paymentform.PaymentFormSDK.PaymentInformationField;
import com.belravel.paymentform.data.model.PaymentInformation;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class AddAppetizeCreditCardActivityFragment extends BaseActivityFragment {

    private static final String KEY_ORDER = "order";

    /**
     * The configuration environment is compared against these two values to pick the base URL. Any
     * other value leaves the base URL empty.
     */
    private static final String SANDBOX = "SANDBOX";
    private static final String PRODUCTION = "PRODUCTION";

    /**
     * Request code that marks results coming back from the payment form.
     */
    private static final int RC = 9796;

    private Disposable mAppetizeDisposable;
    private Disposable mDisposable;
    private Disposable mCreatePaymentMethodDisposable;

    private ProgressSpinnerView mProgressSpinnerView;

    /**
     * Stays null until the configuration request succeeds. onActivityResult uses it to decide
     * between tokenizing now and deferring.
     */
    private AppetizeConfigurationResponse mAppetizeConfigurationResponse;

    /**
     * Card details that came back before the configuration loaded. The configuration success
     * handler reads this field and clears it.
     */
    private PaymentInformation mPendingPaymentInformation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.com_belravel_concessions_ui_activity_add_appetize_credit_card, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Order order = (Order)getActivity().getIntent().getSerializableExtra(KEY_ORDER);

        mProgressSpinnerView = getView().findViewById(R.id.concessions_progress_bar);

        // A missing order sends a null uuid rather than failing, so the configuration is requested
        // either way.
        mDisposable = ConcessionsCoreManager.getInstance().getDataManager()
                .getAppetizeConfiguration(order != null ? order.getUUID() : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConcessionsSingleObserver<AppetizeConfigurationResponse>(this) {
                    @Override
                    public void onSuccess(AppetizeConfigurationResponse appetizeConfigurationResponse) {
                        mAppetizeConfigurationResponse = appetizeConfigurationResponse;

                        // When card details are already waiting, they are tokenized right away and
                        // the payment form is not opened again.
                        if (mPendingPaymentInformation != null) {
                            PaymentInformation pendingPaymentInformation = mPendingPaymentInformation;
                            mPendingPaymentInformation = null;
                            makeAppetizeTokenizationRequest(pendingPaymentInformation, appetizeConfigurationResponse);
                            return;
                        }

                        List<PaymentInformationField> requiredFields = new ArrayList<>();
                        requiredFields.add(PaymentInformationField.CardholderName);
                        requiredFields.add(PaymentInformationField.Expiration);

                        // The form is asked for the cardholder name and expiration date, which the
                        // token request and the masked number need.
                        startActivityForResult(PaymentFormSDK.getIntent(getContext(), requiredFields), RC);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mProgressSpinnerView.stop();
                    }
                });

        //configure payment form sdk
        PaymentFormSDK.setActionBarColor(ConcessionsSDK.getInstance().getActionBarColor());
        PaymentFormSDK.setActionBarTextColor(ConcessionsSDK.getInstance().getActionBarTextColor());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner restarts on every resume, including the return from the payment form. It
        // therefore stays visible while the tokenization and save calls run, and those calls stop
        // it when they finish.
        mProgressSpinnerView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }

        if(mAppetizeDisposable != null && !mAppetizeDisposable.isDisposed()){
            mAppetizeDisposable.dispose();
        }

        if(mCreatePaymentMethodDisposable != null && !mCreatePaymentMethodDisposable.isDisposed()){
            mCreatePaymentMethodDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC) {
            // A result with no data ends the flow by finishing the activity. Data that has no
            // payment information is ignored.
            if (data != null) {
                PaymentInformation paymentInformation = (PaymentInformation) data.getSerializableExtra("com.belravel.paymentform.key.payment.information");
                if (paymentInformation != null) {
                    if (mAppetizeConfigurationResponse == null) {
                        mPendingPaymentInformation = paymentInformation;
                    } else {
                        makeAppetizeTokenizationRequest(paymentInformation, mAppetizeConfigurationResponse);
                    }
                }
            } else {
                getActivity().finish();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void makeAppetizeTokenizationRequest(final PaymentInformation paymentInformation,
                                                 AppetizeConfigurationResponse appetizeConfigurationResponse ){


        // The month is zero-padded to two digits, for example 7 becomes "07" and 12 stays "12".
        final String selectedMonth = paymentInformation.getExpirationMonth() < 10  ? "0"+paymentInformation.getExpirationMonth() : String.valueOf(paymentInformation.getExpirationMonth());
        final String baseUrl;
        if (SANDBOX.equals(appetizeConfigurationResponse.getEnvironment())){
            baseUrl = getString(R.string.com_belravel_concessions_appetize_sandbox_url);
        } else if (PRODUCTION.equals(appetizeConfigurationResponse.getEnvironment())) {
            baseUrl = getString(R.string.com_belravel_concessions_appetize_production_url);
        } else {
            baseUrl = "";
        }

        // A fresh client and Retrofit instance are built for each request, because the base URL
        // depends on the environment in the configuration.
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        AppetizeService service = retrofit.create(AppetizeService.class);

        // The user token is sent as a bearer Authorization header, and the venue and user ids fill
        // the path. The year is cut to its last two digits, for example 2027 becomes "27".
        mAppetizeDisposable = service.getAppetizeToken(appetizeConfigurationResponse.getVenueID(),
                appetizeConfigurationResponse.getUserID(),
                "bearer "+appetizeConfigurationResponse.getUserToken(),
                new AppetizeTokenRequest(paymentInformation.getCardNumber(),
                        paymentInformation.getCardholderName(),
                        selectedMonth,
                        String.valueOf(paymentInformation.getExpirationYear()).substring(2)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSingleObserver<AppetizeTokenResponse>() {
            @Override
            public void onSuccess(AppetizeTokenResponse appetizeTokenResponse) {
                // The spinner keeps running here, because createPaymentMethod stops it when the
                // save call finishes.
                createPaymentMethod(paymentInformation,appetizeTokenResponse);
            }

            @Override
            public void onError(Throwable e) {
                mProgressSpinnerView.stop();
                // For HTTP errors, the response body is parsed as JSON and its "error" field is
                // shown, and the activity finishes when the dialog is dismissed. Errors of any
                // other kind finish the activity at once without a message.
                if(e instanceof HttpException){
                    try {
                        if(((HttpException) e).response().errorBody() != null) {
                            final JSONObject errorMsg = new JSONObject(((HttpException) e).response().errorBody().string());
                            UIUtils.showErrorDialog(getContext(), getString(R.string.com_belravel_concessions_ui_error),
                                    errorMsg.getString("error"), new Runnable() {
                                        @Override
                                        public void run() {
                                            getActivity().finish();
                                        }
                                    }, getPage());
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }else{
                    getActivity().finish();
                }
            }
        });
    }

    private void createPaymentMethod(final PaymentInformation paymentInformation, AppetizeTokenResponse apazeTokenResponse){
        PaymentMethodRequest paymentMethodRequest = new PaymentMethodRequest();

        // The mask keeps the first 6 and last 4 digits and puts a bullet in place of each digit in
        // between. A 16-digit number gets 6 bullets, so it keeps a length of 16.
        String maskedNumber="";
        for(int i=0; i < paymentInformation.getCardNumber().length()-10 ; i++) {
            maskedNumber+="\u2022";
        }
        maskedNumber = paymentInformation.getCardNumber().substring(0, 6) + maskedNumber
                + paymentInformation.getCardNumber().substring(paymentInformation.getCardNumber().length()-4);
        paymentMethodRequest.setAppetizeData(apazeTokenResponse.getSpreedlyPaymentToken(), maskedNumber );

        // The payment method type is sent as the APPETIZE enum name, together with the token and
        // the masked number.
        mCreatePaymentMethodDisposable = ConcessionsCoreManager.getInstance().getDataManager()
                .createPaymentMethod(PaymentMethods.APPETIZE.name(), paymentMethodRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConcessionsSingleObserver<GenericResponse>(this) {
                    @Override
                    public void onSuccess(final GenericResponse genericResponse) {
                        mProgressSpinnerView.stop();
                        UIUtils.handleGenericResponse(getContext(), genericResponse, new Runnable() {
                            @Override
                            public void run() {
                                // RESULT_OK is set only when the backend reports success, so the
                                // caller sees a successful result only after the card was saved.
                                if (genericResponse.isSuccessful()) {
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            }
                        }, getPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mProgressSpinnerView.stop();
                    }
                });
    }

    /**
     * The intent carries only the order extra, and no component is set on it here.
     */
    public static Intent buildIntent(Order order){
        Intent intent = new Intent();
        intent.putExtra(KEY_ORDER, order);
        return intent;
    }

    @Override
    public Page getPage() {
        return null;
    }

    /**
     * Retrofit interface for the tokenization call. The Accept header pins the media type and
     * version for the request.
     */
    private interface AppetizeService {
        @Headers({
                "Accept: application/vnd.appetize+json;version=1"
        })
        @POST("mobile/venue/{venueID}/user/{userID}/payment")
        Single<AppetizeTokenResponse> getAppetizeToken(@Path("venueID") int venueID,
                                                       @Path("userID") int userID,
                                                       @Header("Authorization") String userToken,
                                                       @Body AppetizeTokenRequest appetizeTokenRequest);
    }

    /**
     * Request body that Gson serializes with snake_case keys. The expiration month and year are
     * sent as strings, already formatted as two digits.
     */
    private static class AppetizeTokenRequest {

        @SerializedName("card_number")
        private String mCardNumber;

        @SerializedName("cardholder_name")
        private String mCardholderName;

        @SerializedName("expiration_month")
        private String mExpiryMonth;

        @SerializedName("expiration_year")
        private String mExpiryYear;

        AppetizeTokenRequest(String cardNumber,
                             String cardholderName,
                             String expiryMonth,
                             String expiryYear) {
            this.mCardNumber = cardNumber;
            this.mCardholderName = cardholderName;
            this.mExpiryMonth = expiryMonth;
            this.mExpiryYear = expiryYear;

        }
    }

    /**
     * Response that Gson fills from snake_case keys. Of these fields, createPaymentMethod reads
     * only the payment token.
     */
    private static class AppetizeTokenResponse {

        @SerializedName("spreedly_payment_token")
        private String mSpreedlyPaymentToken;

        @SerializedName("credit_card_last_4")
        private String mCreditCardLastFour;

        @SerializedName("card_issuer")
        private String mCardIssuer;

        String getSpreedlyPaymentToken() {
            return mSpreedlyPaymentToken;
        }

        String getCreditCardLastFour(){
            return mCreditCardLastFour;
        }

        String getCardIssuer(){
            return mCardIssuer;
        }
    }
}
