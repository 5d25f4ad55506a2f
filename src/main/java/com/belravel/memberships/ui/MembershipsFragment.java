package com.belravel.memberships.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;
import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.MembershipsSDK;
import com.belravel.memberships.R;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.memberships.data.model.XmlParser.NodeFactory;
import com.belravel.memberships.data.model.response.AuthorizationToken;
import com.belravel.memberships.data.model.response.RestaurantList;
import com.belravel.memberships.data.model.response.RestaurantListDataResults;
import com.belravel.memberships.data.model.response.UserReservations;
import com.belravel.memberships.data.model.response.UserReservationsDataResults;
import com.belravel.memberships.data.remote.PostRequestBody;
import com.belravel.memberships.util.RecyclerViewEdgeDecorator;
import com.belravel.memberships.util.UIUtils;
import com.belravel.memberships.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import retrofit2.HttpException;

public class MembershipsFragment extends BaseFragment implements RestaurantsAdapter.ItemClickListener, MyReservationsAdapter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    ConstraintLayout myReservationLayout;
    LinearLayout restaurantsLayout;
    RecyclerView myReservationRecylerView;
    RecyclerView restaurantsRecyclerView;
    ImageView additionalPremiumImage;
    ImageView exclusiveOffersImage;
    ImageView memberCardImageView;
    ImageView memberCardBackgroundImageView;
    ImageView membershipsPerksOfferImageFour;
    ImageView perksAreaFourConditionImage;
    TextView myMembershipPerksString;
    RestaurantsAdapter restaurantsAdapter;
    MyReservationsAdapter myReservationsAdapter;
    View rootView;
    CardView memberCardArea;
    LinearLayout additionalPremiumLinearLayout;
    ConstraintLayout creditsMemberBackgroundImage;
    TextView creditsMemberBalance;
    ConstraintLayout creditsMemberBarcodeBackground;
    ImageView creditsMemberBarcode;
    TextView creditsMemberBarcodePosrefNumber;
    TextView creditsMemberBarcodeBalance;
    TextView creditsMemberTapToPay;
    View creditsMemberDivider;
    TextView creditsMemberBarcodeDoneButton;


    private Disposable restaurantsDisposable;
    private Disposable myReservationsDisposable;
    private Disposable authorizationTokenDisposable;
    private Disposable customerDisposable;
    private Disposable customerXMLDisposable;
    private Disposable accountDisposable;
    private Disposable accountXMLDisposable;


    Map<String, String> authorizationTokenQueryParameters;
    Map<String, String> userInformation;


    List<String> scotiaListOrder = new ArrayList<>();
    List<String> platinumListOrder = new ArrayList<>();
    List<String> comboListOrder = new ArrayList<>();
    List<String> memberListOrder = new ArrayList<>();

    List<String> debugScotiaListOrder;

    HashMap<String, RestaurantListDataResults> restaurantHashMap = new HashMap<>();

    HashMap<String, List<String>> membershipsLevelOrderMap = new HashMap<>();

    TextView sdkVersionName;

    ImageView viewTicketsButton;

    SwipeRefreshLayout swipeRefreshLayout;
    private boolean isRefreshing;

    private SwipeRefreshLayout swipeRefreshlayout;
    Float userScreenBrightness;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_memberships, container, false);

        rootView = view;

        myReservationLayout = view.findViewById(R.id.my_reservation_layout);
        restaurantsLayout = view.findViewById(R.id.restaurants_layout);

        additionalPremiumLinearLayout = view.findViewById(R.id.additional_premium_linear_layout);

        myReservationRecylerView = view.findViewById(R.id.my_reservations_recycler_view);
        restaurantsRecyclerView = view.findViewById(R.id.restaurants_recycler_view);
        additionalPremiumImage = view.findViewById(R.id.additional_premium_image);

        exclusiveOffersImage = view.findViewById(R.id.exclusive_offers_image);

        memberCardBackgroundImageView = view.findViewById(R.id.member_card_background_image_view);

        myMembershipPerksString = view.findViewById(R.id.my_membership_perks_string);

        memberCardArea = view.findViewById(R.id.member_card_area);

        membershipsPerksOfferImageFour = view.findViewById(R.id.my_memberships_perks_offer_image_four);
        perksAreaFourConditionImage = view.findViewById(R.id.perks_area_four_condition_image);

        sdkVersionName = view.findViewById(R.id.sdk_version_name);

        viewTicketsButton = view.findViewById(R.id.view_tickets_button);

        restaurantsRecyclerView.setNestedScrollingEnabled(false);
        swipeRefreshLayout = view.findViewById(R.id.membership_fragment_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The three card layouts are stacked inside the same card view. The crossfade calls switch
        // which one is visible.
        inflater.inflate(R.layout.plain_members_card, memberCardArea, true);
        inflater.inflate(R.layout.credits_members_card, memberCardArea, true);
        inflater.inflate(R.layout.credits_members_card_barcode, memberCardArea, true);

        memberCardImageView = view.findViewById(R.id.member_card_image_view);
        creditsMemberBackgroundImage = view.findViewById(R.id.credits_member_background_image);
        creditsMemberBarcodeBackground = view.findViewById(R.id.credits_member_barcode_background);
        creditsMemberBalance = view.findViewById(R.id.credits_member_balance);
        creditsMemberTapToPay = view.findViewById(R.id.credits_member_tap_to_pay);
        creditsMemberDivider = view.findViewById(R.id.credits_member_divider);
        creditsMemberBarcode = view.findViewById(R.id.credits_member_barcode);
        creditsMemberBarcodePosrefNumber = view.findViewById(R.id.credits_member_barcode_posref_number);
        creditsMemberBarcodeBalance = view.findViewById(R.id.credits_member_barcode_balance);
        creditsMemberBarcodeDoneButton = view.findViewById(R.id.credits_member_barcode_done_button);




        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These names are looked up exactly, case-sensitive, against the restaurant names in the
        // response. Only restaurants named here are shown for each level.
        scotiaListOrder = Arrays.asList("Scotia Club", "Hot Stove Club", "Real Sports", "e11even");
        platinumListOrder = Arrays.asList("Platinum Club", "Hot Stove Club", "Real Sports", "e11even");
        comboListOrder = Arrays.asList("Platinum Club", "Scotia Club", "Hot Stove Club", "Real Sports", "e11even");
        memberListOrder = Arrays.asList("Real Sports", "e11even", "Hot Stove Club");
        debugScotiaListOrder = Arrays.asList("MLSE Demo");

        // The keys must match the membership strings returned by the manager exactly, because the
        // lookup in orderBasedOnMembership is case-sensitive.
        membershipsLevelOrderMap.put("scotia", scotiaListOrder);
        membershipsLevelOrderMap.put("platinum", platinumListOrder);
        membershipsLevelOrderMap.put("combo", comboListOrder);
        membershipsLevelOrderMap.put("member", memberListOrder);
        membershipsLevelOrderMap.put("debugScotia", debugScotiaListOrder);

        // Setting the MembershipsManager ActionBar title.
        MembershipsManager.getInstance().setActionBarTitle(getResources().getString(R.string.memberships_sdk_reservation_fragment_title), getActivity(), ContextCompat.getColor(getContext(), R.color.memberships_sdk_actionbar_title_color));

        setMemberCardAndBackground(MembershipsManager.getInstance().getApplicationId(), memberCardBackgroundImageView, memberCardImageView);
        setMemberCardOfferAssets(MembershipsManager.getInstance().getApplicationId(), membershipsPerksOfferImageFour, perksAreaFourConditionImage);

        // Set the theme color for the perks text. The Raptors app uses the action bar color instead.
        myMembershipPerksString.setTextColor(MembershipsSDK.getInstance().getActionBarTextColor());
        // For this one application id, the perks text uses the action bar color instead of the
        // action bar text color.
        if (MembershipsManager.getInstance().getApplicationId().equalsIgnoreCase("com.oneup.raptors")) {
            myMembershipPerksString.setTextColor(MembershipsSDK.getInstance().getActionBarColor());
        }

        obtainAuthorizationToken();

        // Check to see if the user is a Member. If they are just a Member, we hide the additional premium area.
        if (MembershipsManager.getInstance().getMembership().equalsIgnoreCase("member")) {
            additionalPremiumLinearLayout.setVisibility(View.GONE);
        } else {
            additionalPremiumLinearLayout.setVisibility(View.VISIBLE);
        }

        additionalPremiumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentToOpenBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.memberships_sdk_additional_restaurants_link)));
                startActivity(intentToOpenBrowser);
            }
        });

        perksAreaFourConditionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("key", getResources().getString(R.string.memberships_sdk_tradable_bits_key));
                bundle.putString("firstName", MembershipsManager.getInstance().getFirstName());
                bundle.putString("lastName", MembershipsManager.getInstance().getLastName());
                bundle.putString("email", MembershipsManager.getInstance().getEmail());
                // A contest id from the manager takes priority. The value from resources is used
                // only when the manager's is null.
                if (MembershipsManager.getInstance().getTradableBitsContestId() != null) {
                    bundle.putString("contestId", MembershipsManager.getInstance().getTradableBitsContestId());
                } else {
                    bundle.putString("contestId", getResources().getString(R.string.memberships_sdk_tradable_bits_contest_id));
                }
                bundle.putString("pageTitle", getResources().getString(R.string.memberships_sdk_tradable_bits_page_title));
                bundle.putString("m_androidId", MembershipsManager.getInstance().getM_androidId());
                MembershipsSDK.getInstance().startWebActivityWithBundle(getActivity(), bundle);
            }
        });

        // The customer chain runs independently of the token and restaurant chain. Both are
        // started here.
        obtainCustomerXML();

        sdkVersionName.setText("Version " + MembershipsManager.getInstance().getSdkVersionName());

        // This capture happens here, before the card chain can raise the brightness.
        setUserScreenBrightness();
        viewTicketsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.memberships_sdk_view_ticket_deep_link)));
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each request chain stores its subscription in one of these fields. Disposing them stops
        // callbacks that would otherwise touch the views after the fragment is gone.
        if (restaurantsDisposable != null && !restaurantsDisposable.isDisposed()) {
            restaurantsDisposable.dispose();
        }

        if (myReservationsDisposable != null && !myReservationsDisposable.isDisposed()) {
            myReservationsDisposable.dispose();
        }

        if (authorizationTokenDisposable != null && !authorizationTokenDisposable.isDisposed()) {
            authorizationTokenDisposable.dispose();
        }

        if (customerDisposable != null && !customerDisposable.isDisposed()) {
            customerDisposable.dispose();
        }

        if (customerXMLDisposable != null && !customerXMLDisposable.isDisposed()) {
            customerXMLDisposable.dispose();
        }

        if (accountDisposable != null && !accountDisposable.isDisposed()) {
            accountDisposable.dispose();
        }

        if (accountXMLDisposable != null && !accountXMLDisposable.isDisposed()) {
            accountXMLDisposable.dispose();
        }
    }


    // Should not be used unless required . . .
    @Deprecated
    private void initializeSDK() {
        Bundle bundle = getArguments();
        if (bundle.getSerializable("userInformation") != null) {
            userInformation = (HashMap<String, String>) bundle.getSerializable("userInformation");

        }

        if (userInformation != null) {
            MembershipsSDK.initialize(getActivity(), userInformation);
        }
    }


    public void obtainAuthorizationToken() {


        // Setting the query parameters for what we need.
        authorizationTokenQueryParameters = new HashMap<>();
        authorizationTokenQueryParameters.put("name", MembershipsManager.getInstance().getFirstName());
        authorizationTokenQueryParameters.put("email", MembershipsManager.getInstance().getEmail());
        authorizationTokenQueryParameters.put("membership", MembershipsManager.getInstance().getMembership());
        authorizationTokenQueryParameters.put("appSource", MembershipsManager.getInstance().getAppSource());

        String memberLevelString = MembershipsManager.getInstance().getMembership();
        String emailString = MembershipsManager.getInstance().getEmail();
        String nameString = MembershipsManager.getInstance().getFirstName();
        String appSourceString = MembershipsManager.getInstance().getAppSource();


        if (!(authorizationTokenQueryParameters.isEmpty())) {
            authorizationTokenDisposable = (Disposable) MembershipsManager.getInstance().getDataManager().
                    getAuthorizationToken(memberLevelString, emailString, nameString, appSourceString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<AuthorizationToken>() {
                        @Override
                        public void onSuccess(AuthorizationToken authorizationToken) {
                            MembershipsManager.getInstance().setAuthorizationToken(authorizationToken.getAuthorizationTokenData().getAuthorizationToken());
                            Log.v("memsdk", " : authorization token received");

                            // Restaurants load only after the token has been stored, because later
                            // requests rely on it.
                            restaurantsLayout.setVisibility(View.VISIBLE);

                            getRestaurants();

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("memsdk", " : " + e.toString());
                            if (e instanceof HttpException) {
                                HttpException response = (HttpException) e;
                                // A 401 is logged only, and no dialog is shown. Other HTTP errors
                                // show the server message, and non-HTTP errors are only logged.
                                if (response.code() == 401) {
                                } else {
                                    UIUtils.showErrorDialog(getActivity(), "Error", e.getMessage());
                                }
                            }
                        }
                    });
        } else {
            Toast.makeText(getContext(), "All Query parameters have not been set for the authorization token", Toast.LENGTH_LONG).show();
        }
    }

    private void getRestaurants() {

        setIsRefreshing(true);

        restaurantsDisposable = MembershipsManager.getInstance().getDataManager().getRestaurantList(MembershipsManager.getInstance().getMembership())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable(new Function<RestaurantList, ObservableSource<RestaurantListDataResults>>() {
                    @Override
                    public ObservableSource<RestaurantListDataResults> apply(RestaurantList restaurantList) throws Exception {
                        return Observable.fromIterable(restaurantList.getRestaurantListData().getRestaurantListDataResults());
                    }
                })
                // A little weird as there was no filtering required
                .filter(new Predicate<RestaurantListDataResults>() {
                    @Override
                    public boolean test(RestaurantListDataResults restaurantListDataResults) throws Exception {
                        return true;
                    }
                })
                .subscribeWith(new DisposableObserver<RestaurantListDataResults>() {
                    @Override
                    public void onNext(RestaurantListDataResults restaurantListDataResults) {
                        // Restaurants are keyed by name, so a repeated name keeps the last entry.
                        restaurantHashMap.put(restaurantListDataResults.getName(), restaurantListDataResults);
                        // This appends to the manager's list. onComplete then replaces that list
                        // with the ordered one.
                        MembershipsManager.getInstance().addRestaurantListDataResults(restaurantListDataResults);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("memsdk", " inside getRestaurants: " + e.toString());
                        setIsRefreshing(false);
                        if (e instanceof HttpException) {
                            HttpException response = (HttpException) e;
                            // Any HTTP error other than 401 ends the load and shows the server
                            // message. A 401 and non-HTTP errors end the load.
                            if (response.code() != 401) {
                                UIUtils.showErrorDialog(getActivity(), "Error", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        /**
                         * Sorting the restaurantListDataResults if the member level is scotia,
                         * then order would be scotia, hot stove, real sports and e11even.  If the
                         * member is member level combo, then the order would be platinum,
                         * scotia, hot stove club, real sports and e11even
                         */
                        MembershipsManager.getInstance().setRestaurantListDataResults(orderBasedOnMembership(MembershipsManager.getInstance().getMembership(), restaurantHashMap));
                        displayRestaurants(MembershipsManager.getInstance().getRestaurantListDataResults());
                    }
                });

    }

    private void displayRestaurants(List<RestaurantListDataResults> data) {

        myReservationLayout.setVisibility(View.GONE);
        restaurantsLayout.setVisibility(View.VISIBLE);

        restaurantsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        restaurantsAdapter = new RestaurantsAdapter(getActivity(), data);
        restaurantsAdapter.setClickListener(this);
        restaurantsRecyclerView.setAdapter(restaurantsAdapter);
        restaurantsRecyclerView.addItemDecoration(new RecyclerViewEdgeDecorator(Utils.dpToPx(25.0f, getActivity())));

        getMyReservations();
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.v("memsdk", " inside displayRestaurants onItemClick");

        MembershipsManager.getInstance().setVenueId(restaurantsAdapter.getItem(position).getId());

        Bundle bundle = new Bundle();
        bundle.putString("venueId", restaurantsAdapter.getItem(position).getId());
        bundle.putString("newReservations", "newReservations");

        MembershipsSDK.getInstance().startReservationsActivityWithBundle(getActivity(), bundle);
    }


    private void getMyReservations() {

        String email = MembershipsManager.getInstance().getEmail();
        String membership = MembershipsManager.getInstance().getMembership();

        // The sorting work runs on the computation scheduler. Results are moved to the main thread
        // only for delivery.
        myReservationsDisposable = (Disposable) MembershipsManager.getInstance().getDataManager().getUserReservationList(email, membership, MembershipsManager.getInstance().getVenueId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMapObservable(new Function<UserReservations, ObservableSource<UserReservationsDataResults>>() {
                    @Override
                    public ObservableSource<UserReservationsDataResults> apply(UserReservations userReservations) throws Exception {
                        return Observable.fromIterable(userReservations.getUserReservationsData().getUserReservationsDataResults());
                    }
                })
                .map(new Function<UserReservationsDataResults, UserReservationsDataResults>() {
                    @Override
                    public UserReservationsDataResults apply(UserReservationsDataResults userReservationsDataResults) throws Exception {
                        // The sort key is set on every item before the filters run, so comparisons
                        // never see an unset key.
                        userReservationsDataResults.setMembershipsSdkDateTime(Utils.formatDateForSort(userReservationsDataResults.getDate() + " " + userReservationsDataResults.getArrivalTime()));
                        return userReservationsDataResults;
                    }
                })
                .filter(new Predicate<UserReservationsDataResults>() {
                    @Override
                    public boolean test(UserReservationsDataResults userReservationsDataResults) throws Exception {
                        // Drops reservations whose status is CANCELED, ignoring case.
                        return userReservationsDataResults.getStatus().equalsIgnoreCase("CANCELED") != true;
                    }
                })
                .filter(new Predicate<UserReservationsDataResults>() {
                    @Override
                    public boolean test(UserReservationsDataResults userReservationsDataResults) throws Exception {
                        return checkIfOldReservation(userReservationsDataResults) != true;
                    }
                })
                .sorted(new Comparator<UserReservationsDataResults>() {
                    @Override
                    public int compare(UserReservationsDataResults userReservationsDataResults, UserReservationsDataResults t1) {
                        return userReservationsDataResults.getMembershipsSdkDateTime().compareTo(t1.getMembershipsSdkDateTime());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserReservationsDataResults>() {
                    @Override
                    public void onNext(UserReservationsDataResults userReservationsDataResults) {
                        // This appends to the manager's list. A reload depends on onRefresh
                        // clearing the list first, or entries would accumulate.
                        MembershipsManager.getInstance().addUserReservationsDataResults(userReservationsDataResults);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("memsdk", "Somthing went wrong in User Reservations");
                        setIsRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        displayMyReservations();
                    }
                });
    }

    private void displayMyReservations() {
        List<UserReservationsDataResults> userReservationsDataResults = MembershipsManager.getInstance().getUserReservationsDataResults();

        // With no upcoming reservations, the section stays hidden because displayRestaurants set
        // it to GONE.
        if (userReservationsDataResults.size() != 0) {
            myReservationLayout.setVisibility(View.VISIBLE);
            restaurantsLayout.setVisibility(View.VISIBLE);

            myReservationRecylerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            myReservationsAdapter = new MyReservationsAdapter(getActivity(), userReservationsDataResults);
            myReservationsAdapter.setClickListener(this);
            myReservationRecylerView.setAdapter(myReservationsAdapter);
            myReservationRecylerView.addItemDecoration(new RecyclerViewEdgeDecorator(Utils.dpToPx(25.0f, getActivity())));
        }

        // Ends the refresh state that began in getRestaurants. The error handlers clear it as well.
        setIsRefreshing(false);
    }

    @Override
    public void onItemClickReservation(View view, int position) {
        Log.v("memsdk", " inside displayReservations onItemClick");

        UserReservationsDataResults data = myReservationsAdapter.getItem(position);

        String venueID = data.getVenueId();
        String reservationNotes = data.getNotes();
        String time = data.getArrivalTime();
        String date = data.getDate();
        String reservationID = data.getId();
        String partySize = String.valueOf(data.getMaxGuests());

        int index = 0;
        int listSize = 0;

        listSize = MembershipsManager.getInstance().getRestaurantListDataResults().size();

        String streetAddress = "";
        String municipality = "";
        String venueName = "";

        List<RestaurantListDataResults> restaurantListDataResultsList = MembershipsManager.getInstance().getRestaurantListDataResults();

        // There is no break, so if several restaurants share the id, the last one wins. If none
        // match, the name and address stay empty strings.
        for (index = 0; index < listSize; index++) {

            String restaurantListId = restaurantListDataResultsList.get(index).getId();

            if (restaurantListId.equalsIgnoreCase(data.getVenueId())) {
                venueName = restaurantListDataResultsList.get(index).getName();
                streetAddress = restaurantListDataResultsList.get(index).getAddress();
                municipality = restaurantListDataResultsList.get(index).getMunicipality();
            }
        }

        // Setting the manager here to make it easier than passing bundles
        MembershipsManager.getInstance().setVenueId(venueID);
        MembershipsManager.getInstance().setReservationId(reservationID);
        MembershipsManager.getInstance().setReservationDate(date);
        MembershipsManager.getInstance().setReservationTime(time);

        // The "Client notes:" label is removed. When the notes are empty, the manager's previous
        // notes are left as they were.
        if (!reservationNotes.isEmpty()) {
            reservationNotes = reservationNotes.replace("Client notes:", "");
            MembershipsManager.getInstance().setReservationNotes(reservationNotes);
        } else {
        }
        MembershipsManager.getInstance().setPartySize(partySize);
        MembershipsManager.getInstance().setStreetAddress(streetAddress);
        MembershipsManager.getInstance().setMunicipality(municipality);
        MembershipsManager.getInstance().setAddress(streetAddress);
        MembershipsManager.getInstance().setVenueName(venueName);

        MembershipsSDK.getInstance().startReservationConfirmationActivity(getActivity());
    }


    private void sortReservationsList(List<UserReservationsDataResults> list) {
        List<UserReservationsDataResults> sortedList = new ArrayList<>();


        for (UserReservationsDataResults result : list) {
            result.setMembershipsSdkDateTime(Utils.formatDateForSort(result.getDate() + " " + result.getArrivalTime()));
        }

        Collections.sort(list, new Comparator<UserReservationsDataResults>() {
            @Override
            public int compare(UserReservationsDataResults userReservationsDataResults, UserReservationsDataResults t1) {
                return userReservationsDataResults.getMembershipsSdkDateTime().compareTo(t1.getMembershipsSdkDateTime());
            }
        });

    }


    private List<UserReservationsDataResults> removeOldAndCancelledReservations(List<UserReservationsDataResults> reservations) {
        List<UserReservationsDataResults> validReservations = new ArrayList<>();
        for (UserReservationsDataResults userReservationsDataResults : reservations) {
            if (userReservationsDataResults.getStatus().equalsIgnoreCase("CANCELED")) {
            } else if (checkIfOldReservation(userReservationsDataResults)) {
            } else {
                validReservations.add(userReservationsDataResults);
            }
        }
        return validReservations;
    }

    private boolean checkIfOldReservation(UserReservationsDataResults userReservationsDataResults) {
        // Dates are parsed as a 12-hour clock with an AM/PM marker, for example "2000-01-31 07:30
        // PM". Locale.US keeps the AM/PM parsing the same whatever the device locale is.
        String dateFormat = "yyyy-MM-dd hh:mm a";
        Date reservationDate = null;
        Date currentDate = new Date();

        try {
            reservationDate = new SimpleDateFormat(dateFormat, Locale.US).parse(userReservationsDataResults.getDate() + " " + userReservationsDataResults.getArrivalTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }

        // A reservation counts as old if its start time is before now. One that starts at this
        // very moment is kept.
        if (reservationDate.before(currentDate)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onRefresh() {

        // While a load is still running, the pull gesture only stops the spinner and nothing is
        // reloaded.
        if (getIsRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // When the swipeRefreshLayout is reloaded, we need to clear the global variables.
        if (!(getIsRefreshing())) {
            // Both lists in the manager only ever grow during a load, so they are cleared before
            // the view is rebuilt.
            MembershipsManager.getInstance().clearRestaurantListDataResults();
            MembershipsManager.getInstance().clearUserReservationsDataResults();

            // Detaching and attaching recreates this fragment's view, which runs onActivityCreated
            // again and restarts the whole load. This requires the fragment to have been added
            // with the tag "membershipsFragment".
            Fragment mIntent = getFragmentManager().findFragmentByTag("membershipsFragment");
            FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
            mTransaction.detach(mIntent);
            mTransaction.attach(mIntent);
            mTransaction.commit();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public boolean getIsRefreshing() {
        return isRefreshing;
    }

    public void setIsRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    /**
     * The result follows the fixed name list for the membership level, not the response order.
     * Restaurants not in the list are dropped, and a listed name missing from the map is skipped.
     */
    private List<RestaurantListDataResults> orderBasedOnMembership(String membership, HashMap<String, RestaurantListDataResults> restaurantListDataResultsHashMap) {
        List<RestaurantListDataResults> orderedList = new ArrayList<>();
        List<String> givenListOrder = membershipsLevelOrderMap.get(membership);

        for (String restaurantName : givenListOrder) {
            if (restaurantListDataResultsHashMap.get(restaurantName) != null) {
                orderedList.add(restaurantListDataResultsHashMap.get(restaurantName));
            }
        }
        return orderedList;
    }

    private void setMemberCardAndBackground(String applicationId, ImageView backgroundImageView, ImageView memberImageView) {
        String[] bundleNames = applicationId.split("\\.");

        // getIdentifier looks up the drawable by name in the host app's package, so the host app
        // supplies the card artwork.
        int idOfBackground = getResources().getIdentifier("member_card_background", "drawable", getActivity().getPackageName());
        int idOfImage = getResources().getIdentifier("member_card", "drawable", getActivity().getPackageName());

        Picasso.get().load(idOfBackground).fit().into(backgroundImageView);
        Picasso.get().load(idOfImage).fit().into(memberImageView);
    }

    private void setMemberCardOfferAssets(String applicationId, ImageView imageView, ImageView conditionImageView) {
        String[] bundleNames = applicationId.split("\\.");

        int idOfOfferAssetOne = getResources().getIdentifier("member_card_perks_four", "drawable", getActivity().getPackageName());
        int idOfOfferAssetConditionOne = getResources().getIdentifier("perks_area_four_button_background", "drawable", getActivity().getPackageName());

        Picasso.get().load(idOfOfferAssetOne).fit().into(imageView);
        Picasso.get().load(idOfOfferAssetConditionOne).fit().into(conditionImageView);
    }

    private void obtainCustomerXML() {

        customerXMLDisposable = MembershipsManager.getInstance().getDataManager().getCustomerXML("customer")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String xml) {
                        // Fill in the user's email and put each tag on its own line before computing the CRC.
                        xml = xml.replaceAll("Condition name=\"EmailAddress\" value=\"\"", "Condition name=\"EmailAddress\" value=\"" + MembershipsManager.getInstance().getEmail() + "\"");
                        // Puts a newline before each tag that directly follows another tag,
                        // keeping any spaces between them, so "<a>  <b>" becomes "<a>\n  <b>". The
                        // CRC below is computed over this exact text, so any change to this step
                        // changes the checksum sent with the customer request.
                        xml = xml.replaceAll(">([ ]*)<", ">\n$1<");

                        CRC32 crc32 = new CRC32();
                        // getBytes() uses the platform default charset, so the checksum depends on
                        // how the email and template encode.
                        crc32.update(xml.getBytes());

                        // getValue() holds an unsigned 32-bit value, and toHexString writes it in
                        // lowercase with no leading zeros. For example, 0x0a1b2c3d becomes
                        // "a1b2c3d".
                        String crc32String = Long.toHexString(crc32.getValue());
                        MembershipsManager.getInstance().setCustomerXMLCrc32(crc32String);
                        Log.v("Customer XML:", " : " + crc32String);

                        // The customer request needs the stored CRC, so it is started only from
                        // here, after the checksum has been saved.
                        obtainCustomer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Customer XML: error", " : " + e.toString());
                        Toast.makeText(getContext(), "Customer XML: error" + e.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void obtainCustomer() {
        customerDisposable = MembershipsManager.getInstance().getDataManager().getCustomer(new PostRequestBody(MembershipsManager.getInstance().getEmail(), MembershipsManager.getInstance().getCustomerXMLCrc32()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        String parseCustomerXMl = extractRequiredXML(s);

                        // We are storing the parsed Node in the manager, that way we don't need to call this method again to access the fields we need.
                        MembershipsManager.getInstance().setCustomerXML(NodeFactory.nodeFromString(parseCustomerXMl));

                        // Column names come from the metadata and values from the first Row only.
                        // A name and its value are paired by position, so both lists must be in
                        // the same order.
                        ArrayList<Node> customerColumnName = (ArrayList<Node>) MembershipsManager.getInstance().getCustomerXML().getChildWithName("ResultSet").getChildWithName("ResultSetMetaData").getChildrenWithName("RSColumn");
                        ArrayList<Node> customerColumnValue = (ArrayList<Node>) MembershipsManager.getInstance().getCustomerXML().getChildWithName("ResultSet").getChildWithName("Rows").getChildWithName("Row").getChildrenWithName("Col");

                        // If the row has no columns, the account chain never starts and the
                        // credits card keeps its initial state.
                        if (customerColumnValue.size() > 0) {
                            for (int i = 0; i < customerColumnName.size(); i++) {
                                if (customerColumnName.get(i).getAttributeWithName("name").equalsIgnoreCase("PrimaryPOSRef") && customerColumnValue.get(i).text != null) {
                                    MembershipsManager.getInstance().setCustomerPosRefNumber(customerColumnValue.get(i).text);
                                    // The account lookup starts once for each PrimaryPOSRef column
                                    // that has text. It relies on the POS reference having just
                                    // been stored.
                                    obtainAccountXML();
                                }
                            }
                        }

                        Log.v("Get Customer", " : Sucsess!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("Get Customer", " : Error!" + e.toString());
                        Toast.makeText(getContext(), "Get Customer: error" + e.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private String extractRequiredXML(String XmlString) {
        // Pull the payload out of the <return> element and unescape it.
        String textXML = "";
        // The greedy [\s\S]* spans newlines and runs from the first <return> to the last
        // </return>. If there is no match, textXML stays empty and an empty string is handed to
        // the parser.
        String regex = "<return>([\\s\\S]*)</return>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(XmlString);
        if (matcher.find()) {
            textXML = matcher.group(1);
        }
        // These are regex escapes for real newline, carriage-return and tab characters. They are
        // removed so the payload becomes a single line.
        textXML = textXML.replaceAll("\\n", "");
        textXML = textXML.replaceAll("\\r", "");
        textXML = textXML.replaceAll("\\t", "");
        // Only the carriage-return entity, &lt; and &gt; are handled. Other entities such as &amp;
        // pass through as they are. The &lt;/&gt; replacements must come after the escaped payload
        // has been cut out, or they would turn it back into markup.
        textXML = textXML.replaceAll("&#xd;", "");
        textXML = textXML.replaceAll("&lt;", "<");
        textXML = textXML.replaceAll("&gt;", ">");
        return textXML;
    }

    private void obtainAccountXML() {
        // The account template subscription is stored in customerXMLDisposable, so onDestroy
        // disposes it through that field.
        customerXMLDisposable = MembershipsManager.getInstance().getDataManager().getAccountXML("account")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String xml) {
                        // Fill in the POS reference and put each tag on its own line before computing the CRC.
                        xml = xml.replaceAll("Condition name=\"AccountPOSRef\" value=\"\"", "Condition name=\"AccountPOSRef\" value=\"" + MembershipsManager.getInstance().getCustomerPosRefNumber() + "\"");
                        // Uses the same tag-per-line step as the customer template, so the account
                        // checksum is computed over the same layout.
                        xml = xml.replaceAll(">([ ]*)<", ">\n$1<");

                        CRC32 crc32 = new CRC32();
                        crc32.update(xml.getBytes());
                        String crc32String = Long.toHexString(crc32.getValue());
                        MembershipsManager.getInstance().setAccountXMLCrc32(crc32String);
                        obtainAccount();
                        Log.v("Account XML:", " : " + crc32String);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Account XML: error", " : " + e.toString());
                        Toast.makeText(getContext(), "Account XML: error" + e.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    public void obtainAccount() {
        accountDisposable = MembershipsManager.getInstance().getDataManager().getAccount(new PostRequestBody(MembershipsManager.getInstance().getCustomerPosRefNumber(), MembershipsManager.getInstance().getAccountXMLCrc32()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        String parseAccountXML = extractRequiredXML(s);

                        // We are storing the parsed Node in the manager, that way we don't need to call this method again to access the fields we need.
                        MembershipsManager.getInstance().setAccountXML(NodeFactory.nodeFromString(parseAccountXML));

                        ArrayList<Node> accountColumnName = (ArrayList<Node>) MembershipsManager.getInstance().getAccountXML().getChildWithName("ResultSet").getChildWithName("ResultSetMetaData").getChildrenWithName("RSColumn");
                        ArrayList<Node> accountColumnValue = (ArrayList<Node>) MembershipsManager.getInstance().getAccountXML().getChildWithName("ResultSet").getChildWithName("Rows").getChildWithName("Row").getChildrenWithName("Col");

                        boolean foundRightAccount = false;


                        // Verifying that we are using the right account for the POSRef.
                        for (int i = 0; i < accountColumnName.size(); i++) {
                            if (accountColumnName.get(i).getAttributeWithName("name").equalsIgnoreCase("AccountPOSRef")) {
                                if (accountColumnValue.get(i).text.equalsIgnoreCase(MembershipsManager.getInstance().getCustomerPosRefNumber())) {
                                    foundRightAccount = true;
                                }
                            }
                        }

                        if (foundRightAccount) {
                            for (int i = 0; i < accountColumnName.size(); i++) {
                                if (accountColumnName.get(i).getAttributeWithName("name").equalsIgnoreCase("BalanceTotal")) {
                                    MembershipsManager.getInstance().setAccountTotalBalance(accountColumnValue.get(i).text);
                                }
                            }
                        } else {
                            // A null balance is passed on to the card, which then shows no balance
                            // text.
                            MembershipsManager.getInstance().setAccountTotalBalance(null);
                        }

                        // The credits card is shown whether or not a matching account was found.
                        loadCreditsMemberCard();
                        Log.v("Get Customer", " : Sucsess!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Account : error", " : " + e.toString());
                        Toast.makeText(getContext(), "Account : error" + e.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }


    private void setCreditsMemberCard(String applicationId, ConstraintLayout constraintLayout) {
        String[] bundleNames = applicationId.split("\\.");
        // The credits card background also comes from a drawable in the host app, found by name.
        int idOfBackground = getResources().getIdentifier("credits_member_card", "drawable", getActivity().getPackageName());
        constraintLayout.setBackgroundResource(idOfBackground);
    }

    private void loadBarCodeMemberCard() {
        // Fades in the barcode layout and fades out the credits card and the plain card image.
        UIUtils.crossfade(creditsMemberBarcodeBackground, creditsMemberBackgroundImage, memberCardImageView);

        // Setting the brightness of the device to do full brightness.
        updateBrightness(1.0f);
        // Inserts a space after every group of four characters, so "1234567890" is shown as "1234
        // 5678 90". A length that is a multiple of four leaves a trailing space.
        creditsMemberBarcodePosrefNumber.setText(MembershipsManager.getInstance().getCustomerPosRefNumber().replaceAll("(.{4})", "$0 "));

        // The barcode width is taken from the divider's current width, so the divider must already
        // be laid out. Its height is fixed at 50dp.
        MembershipsManager.getInstance().setBarCodeBitMap(Utils.updateBarcodeImage(MembershipsManager.getInstance().getCustomerPosRefNumber(), creditsMemberBarcode, creditsMemberDivider.getWidth(), Utils.dpToPx(50f, getContext())));
        creditsMemberBarcode.setImageBitmap(MembershipsManager.getInstance().getBarCodeBitMap());

        creditsMemberBarcodeBalance.setText(MembershipsManager.getInstance().getAccountTotalBalance());

        creditsMemberBarcodeDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCreditsMemberCard();
            }
        });
    }

    private void loadCreditsMemberCard() {

        // Fades in the credits card and fades out the barcode layout and the plain card image.
        UIUtils.crossfade(creditsMemberBackgroundImage, creditsMemberBarcodeBackground, memberCardImageView);

        // Setting the brightness back to what it was.
        updateBrightness(getUserScreenBrightness());

        setCreditsMemberCard(MembershipsManager.getInstance().getApplicationId(), creditsMemberBackgroundImage);

        creditsMemberBalance.setText(MembershipsManager.getInstance().getAccountTotalBalance());

        creditsMemberTapToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBarCodeMemberCard();
            }
        });

    }


    private void updateBrightness(float level) {
        // Update Brightness of the device so users can scan the barcode on the device.
        WindowManager.LayoutParams layout = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
        // The value applies only to this activity's window, and only while it is shown. The system
        // brightness setting is not changed.
        layout.screenBrightness = level;
        getActivity().getWindow().setAttributes(layout);
    }

    public Float getUserScreenBrightness() {
        return this.userScreenBrightness;
    }

    public void setUserScreenBrightness() {
        // Must run before any call to updateBrightness, so that it records the window's own level
        // rather than the forced 1.0.
        this.userScreenBrightness = Objects.requireNonNull(getActivity()).getWindow().getAttributes().screenBrightness;
    }


}
