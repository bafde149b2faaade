/*
 * Shows the invites a user has received as cards, either in a horizontal strip or in a vertical
 * list, depending on the orientation given at construction. onCreateView inflates the layout for
 * that orientation, initViews binds the RecyclerView to an adapter over arrayListReceived, and
 * loadInvites empties that list and starts a request with this fragment as the ApiCallback.
 * onError2 handles the returned response object: it turns each invite into a StockInviteCard,
 * appends the cards to the shared list, writes invite counts into static views of other screens,
 * and switches between the list and the no-data layouts. onComplete shows the message as a toast
 * and reveals the no-data layout. Orientation and the onTabSwitch flag are copied into the
 * arguments bundle so they survive recreation through the no-argument constructor.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.fraction_adapter.InvitesReceivedAdapter;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.CashbackInvitesResponse;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.StockInviteCard;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import compat.ColorUtils;

public class ReceivedInvitesFragment extends Fragment implements ApiCallback {
    private View rootView;
    private RecyclerView recyclerInvitesReceived;
    /**
     * These take the same values as LinearLayoutManager.HORIZONTAL (0) and VERTICAL (1), which is
     * why loadInvites can compare orientation with the LinearLayoutManager constant while the rest
     * of the class uses these fields.
     */
    public static int HORIZONTAL = 0;
    public static int VERTICAL = 1;
    /**
     * Any value other than HORIZONTAL is treated as vertical by onCreateView, loadInvites and
     * initViews.
     */
    private int orientation;
    /**
     * When true, a vertical fragment writes its received count into
     * InviteCashbackSheet.tvCountReceived; true is the default and is kept by the one-argument
     * constructor, while the two-argument constructor sets it false so that the count is left
     * untouched.
     */
    private boolean onTabSwitch = true;
    private  ConstraintLayout constraintNoDataNull;
    private ConstraintLayout constraintNoDataInviteReceived;
    private InvitesReceivedAdapter adapter;
    TextView txvNoDataFound;
    RestRepository repository;
    FrameLayout progressBar;
    /**
     * The adapter built in initViews is given this list, loadInvites empties it and onError2
     * appends to it, so every change must be followed by an adapter notification.
     */
    ArrayList<StockInviteCard> arrayListReceived = new ArrayList<>();
    /**
     * These hold the offer text of the item currently being built and are overwritten on each loop
     * pass in onError2 before its card is created.
     */
    String CardExpenddesc;
    String  ShortDesc;
    String  LongDesc;
    String CardSmallDesc;
    String Bannerdesc;
    /**
     * Holds the first supported entry of the current item's first instrument, or "" when that list
     * is null.
     */
    private String  supportedRicSymbol;
    private View shimmer_invites;
    private androidx.constraintlayout.widget.ConstraintLayout cl_main;
    /**
     * A single sheet instance is reused for every call to showRewardsInfoSheet, which is why that
     * method checks isAdded before showing it.
     */
    private FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    private AppCompatButton btnReloadCommon;
    /**
     * The framework uses this constructor when it recreates the fragment; orientation and
     * onTabSwitch then come back from the arguments in onCreate, and orientation stays 0
     * (HORIZONTAL) if there are no arguments.
     */
    public ReceivedInvitesFragment() {
    }

    public ReceivedInvitesFragment(int orientation) {
        this.orientation = orientation;
        // saveState must run after the fields are assigned, because it copies their current values
        // into the arguments.
        saveState();
    }

    public ReceivedInvitesFragment(int orientation, int variant) {
        this.orientation = orientation;
        this.onTabSwitch = false; // Leave the tab count untouched
        saveState();
    }

    /**
     * The fragment framework keeps the arguments across recreation, unlike plain fields, and
     * onCreate reads the same two keys back.
     */
    private void saveState() {
        Bundle args = new Bundle();
        args.putInt("orientation", orientation);
        args.putBoolean("onTabSwitch", onTabSwitch);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field values serve as defaults, so a missing key leaves whatever the
            // constructor set.
            orientation = getArguments().getInt("orientation", orientation);
            onTabSwitch = getArguments().getBoolean("onTabSwitch", onTabSwitch);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        repository = RestRepository.getInstance();
        // Both branches look up the same three ids, so both layouts must contain progress_overlay,
        // cl_main and shimmer_invites.
        if (orientation == HORIZONTAL) {
            rootView = inflater.inflate(R.layout.fragment_invites_received, container,
                    false);
            progressBar = rootView.findViewById(R.id.progress_overlay);
            cl_main=rootView.findViewById(R.id.cl_main);
            shimmer_invites=rootView.findViewById(R.id.shimmer_invites);
        } else {
            rootView = inflater.inflate(R.layout.fragment_invites_received_vertical, container,
                    false);
            progressBar = rootView.findViewById(R.id.progress_overlay);
            cl_main=rootView.findViewById(R.id.cl_main);
            shimmer_invites=rootView.findViewById(R.id.shimmer_invites);
        }
        // initViews must run before loadInvites, because the adapter and the views it finds are
        // used as soon as the response reaches onError2.
        initViews();
        loadInvites();
        return rootView;
    }
    public void loadInvites() {
        // Clearing and notifying first means the old cards are not shown while the request is
        // pending, and a reload does not append new cards after the previous ones.
        arrayListReceived.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // In the horizontal case the request goes through repository.getCashbackInvites(this,
        // false, true, 3). In the vertical case the trackers endpoint is called directly with the
        // access token, and the request is labelled with the same path string that onError2 and
        // onComplete compare against.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            repository.getCashbackInvites(this, false, true, 3);
        } else {
            repository.executeRequest("user-social-invite/v2/user-invite-trackers/", this,
                    repository.apiInterfaceCashbackInvites.getReceivedInviteTrackers(ApplicationData.instance.getAccessToken(), false, true,
                            true, 500));
        }
    }

    public void initViews() {

        recyclerInvitesReceived = rootView.findViewById(R.id.recyclerInvitesReceived);
        txvNoDataFound=(TextView) rootView.findViewById(R.id.txv_noData_found);
        constraintNoDataInviteReceived=(ConstraintLayout) rootView.findViewById(R.id.constraint_no_data_invite_received);
        constraintNoDataNull=(ConstraintLayout) rootView.findViewById(R.id.constraint_no_data_null_common);
        btnReloadCommon=(AppCompatButton) rootView.findViewById(R.id.btn_reload_common);
        btnReloadCommon.setOnClickListener(new RefreshInvestedClickListener(this));
        // The adapter is built only while the fragment is attached to an activity; otherwise it
        // stays null and setAdapter receives null.
        if (getActivity()!=null && isAdded()) {
            adapter=new InvitesReceivedAdapter(getActivity(),orientation,arrayListReceived,this);
        }
        recyclerInvitesReceived.setAdapter(adapter);

        if(orientation==HORIZONTAL)
        {
            recyclerInvitesReceived.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // The indicator follows the scroll position of the horizontal list and shows at most
            // three dots at a time; its colours are set only while attached, since ColorUtils
            // takes the activity as its context.
            ScrollingPagerIndicator recyclerIndicator=(ScrollingPagerIndicator) rootView.findViewById(R.id.invitesReceivedIndicator);
            recyclerIndicator.attachToRecyclerView(recyclerInvitesReceived);
            if (getActivity()!=null && isAdded()) {
                recyclerIndicator.setDotColor(ColorUtils.getColor(getActivity(),R.color.three_dot_indicator_inactive));
                recyclerIndicator.setSelectedDotColor(ColorUtils.getColor(getActivity(),R.color.three_dot_indicator_active));
            }
            recyclerIndicator.setPadding(1,0,0,0);
            recyclerIndicator.setVisibleDotCount(3);
        } else if (getActivity()!=null && isAdded()) {
            recyclerInvitesReceived.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }
    }

    @Override
    public void onError2(Object response, String API_REFERENCE) {
        // The overlay is hidden before the switch, so it goes away for every reference, including
        // those the switch does not handle.
        progressBar.setVisibility(View.GONE);
        // Only the invite-trackers path is handled here; any other reference leaves the rest of
        // the screen unchanged.
        switch (API_REFERENCE) {
            case "user-social-invite/v2/user-invite-trackers/":
                ViewUtils.toggleViewPair(shimmer_invites,cl_main,false);
                // A null response takes the else branch at the end, which hides the list and the
                // view-more link and shows constraintNoDataNull.
                if (response != null) {
                    CashbackInvitesResponse cashbackInvitesResponse = (CashbackInvitesResponse) response;
                    if (cashbackInvitesResponse.getData() != null) {
                        if (cashbackInvitesResponse.getData().size() > 0) {
                            constraintNoDataInviteReceived.setVisibility(View.GONE);
                            if (cashbackInvitesResponse.getData()!=null){
                                for(int i=0;i<cashbackInvitesResponse.getData().size();i++){
                                    if (    cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getCardExpandedDescription()!=null){
                                        CardExpenddesc=    cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getCardExpandedDescription();
                                    }
                                    if ( cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getShortDescription()!=null){
                                        ShortDesc=   cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getShortDescription();
                                    }

                                    if ( cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getLongDescription()!=null){
                                        LongDesc= cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getLongDescription();
                                    }

                                    if ( cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription()!=null){
                                        CardSmallDesc= cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription();
                                    }
                                    if ( cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText()!=null){
                                        Bannerdesc = cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText();
                                    }
                                    ArrayList<String> bulkRic = new ArrayList<>();
                                    String ticker;
                                    // With a portfolio id, every instrument's url goes into
                                    // bulkRic, and the ticker names the first instrument plus a
                                    // count of the others. For instrument ids "ABC", "DEF" and
                                    // "GHI" the ticker is "ABC & 2 More ", trailing space
                                    // included. Without a portfolio id only the first instrument
                                    // is used. In both cases each item needs at least one
                                    // instrument, because index 0 is read.
                                    if (cashbackInvitesResponse.getData().get(i).getPortfolioId() != null && !cashbackInvitesResponse.getData().get(i).getPortfolioId().isEmpty()) {

                                        cashbackInvitesResponse.getData().get(i);
                                        for (int j = 0; j < cashbackInvitesResponse.getData().get(i).getInstruments().size(); j++) {
                                            bulkRic.add(cashbackInvitesResponse.getData().get(i).getInstruments().get(j).getUrl());
                                        }
                                        ticker = cashbackInvitesResponse.getData().get(i).getInstruments().get(0).getId() + " & " + (bulkRic.size() - 1) + " More ";

                                    }

                                    else {
                                        bulkRic.add(cashbackInvitesResponse.getData().get(i).getInstruments().get(0).getUrl());
                                        ticker = cashbackInvitesResponse.getData().get(i).getInstruments().get(0).getId();
                                    }

                                    cashbackInvitesResponse.getData().get(i).getInstruments().get(0);

                                    // Each text field is reassigned here from the item's template
                                    // without a null check, so the card gets the template values
                                    // exactly as returned, null included, whatever the guarded
                                    // assignments above stored.
                                    CardExpenddesc=cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getCardExpandedDescription();
                                    ShortDesc=cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getShortDescription();
                                    LongDesc= cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getLongDescription();
                                    CardSmallDesc= cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription();
                                    Bannerdesc= cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText();
                                    // A null list gives ""; a non-null list is read at index 0, so
                                    // it must not be empty.
                                    if ( cashbackInvitesResponse.getData().get(i).getInstruments().get(0).getSupportedRicList()!=null){
                                        supportedRicSymbol= cashbackInvitesResponse.getData().get(i).getInstruments().get(0).getSupportedRicList().get(0);
                                    }
                                    else {
                                        supportedRicSymbol="";
                                    }

                                    cashbackInvitesResponse.getData().get(i).getInstruments().get(0);
                                    // The first instrument supplies the url, name, appreciate id,
                                    // ric and streaming ric, and the inviter supplies the picture
                                    // and name. The reward text comes from the reward template,
                                    // while the other descriptions come from the offer template.
                                    arrayListReceived.add(new StockInviteCard(
                                            cashbackInvitesResponse.getData().get(i).getInstruments().get(0).getUrl(),
                                            cashbackInvitesResponse.getData().get(i).getInviterUserData().getProfilePicDynamic(),
                                            ticker,
                                            cashbackInvitesResponse.getData().get(i).getInstruments().get(0).getName(),
                                            cashbackInvitesResponse.getData().get(i).getInviterUserData().getName(),
                                            supportedRicSymbol,
                                            cashbackInvitesResponse.getData().get(i).getInstruments().get(0).getAppreciateId(),
                                            cashbackInvitesResponse.getData().get(i).isExpired(),
                                            cashbackInvitesResponse.getData().get(i).getExpiresAt(),
                                            cashbackInvitesResponse.getData().get(i).getCreatedAt(),
                                            cashbackInvitesResponse.getData().get(i).getCurrentTime(),
                                            cashbackInvitesResponse.getData().get(i).getTrackerUuid(),
                                            cashbackInvitesResponse.getData().get(i).getAssociation().getStatus(),
                                            CardExpenddesc, ShortDesc, LongDesc, CardSmallDesc, Bannerdesc,
                                            bulkRic,
                                            cashbackInvitesResponse.getData().get(i).getPortfolioId(),
                                            cashbackInvitesResponse.getData().get(i).getPromotion().getPromotionObject().getRewardTextTemplate().getLongDescription(),
                                            cashbackInvitesResponse.getData().get(i).getInstruments().get(0).getRic(),
                                            cashbackInvitesResponse.getData().get(i).getInstruments().get(0).getStreamingRic()
                                    ));
                                }
                                // A single notification after the loop refreshes the list for
                                // every appended card at once; it relies on the adapter having
                                // been created in initViews.
                                adapter.notifyDataSetChanged();
                            }

                            for (int i=0;i< cashbackInvitesResponse.getData().size();i++){
                            }

                            // In the horizontal case the count is stored in DataStreamHolder and
                            // written uncapped to the dashboard's static counter. In the vertical
                            // case with onTabSwitch set, the sheet's counter is capped: 42 shows
                            // "42", and 150 shows "99+".
                            if (orientation==HORIZONTAL){
                                DataStreamHolder.getInstance().setInviteCount(cashbackInvitesResponse.getData().size());

                                // This writes to a static view of another screen, so that view
                                // must already exist when the response arrives.
                                ProTradeDashboardFragment2.tvCountReceived.setText(cashbackInvitesResponse.getData().size()+"");
                            } else if (onTabSwitch) {
                                if (cashbackInvitesResponse.getData().size()<=99) {
                                    InviteCashbackSheet.tvCountReceived.setText(cashbackInvitesResponse.getData().size() + "");
                                }
                                else {
                                    InviteCashbackSheet.tvCountReceived.setText("99+");
                                }
                            }

                            if (cashbackInvitesResponse.getData().size()>0){
                                ProTradeDashboardFragment2.txvViewMoreInvite.setVisibility(View.VISIBLE);
                            }


                        } else {
                            // When the data is empty, the dashboard counter shows "0" and the
                            // invite no-data layout appears, but only when txvNoDataFound was
                            // found in the inflated layout.
                            if (txvNoDataFound != null) {
                                ProTradeDashboardFragment2.tvCountReceived.setText("0");
                                constraintNoDataInviteReceived.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Any non-null response, including one whose data is null or empty, ends by
                    // showing the list and hiding constraintNoDataNull.
                    ViewUtils.showRecyclerHideLayout(recyclerInvitesReceived,constraintNoDataNull);
                }
                else {
                    ViewUtils.hideRecyclerAndTextShowLayout(recyclerInvitesReceived,constraintNoDataNull,ProTradeDashboardFragment2.txvViewMoreInvite);
                }
                break;

        }

    }
    @Override
    public void onComplete(String message, String API_REFERENCE) {
        // The body runs inside a try block, so an exception thrown here, for example from a view
        // that is null, is printed instead of reaching the caller.
        try {
            progressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                // The toast is shown only while the fragment is attached, because it needs the
                // activity as its context.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
            if ("user-social-invite/v2/user-invite-trackers/".equals(API_REFERENCE)) {
                if ((shimmer_invites != null) && (cl_main) != null) {
                    ViewUtils.toggleViewPair(shimmer_invites,cl_main,false);
                }
                // After a message for the trackers request, constraintNoDataNull is shown, so the
                // screen leaves its loading state and shows the empty-state layout.
                constraintNoDataNull.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the shared FilterBottomSheet with the view type "how_does_this_invites", together with
     * the reward text and expiry time passed in by the caller.
     */
    public void showRewardsInfoSheet(String rewardsLongDescription,String expiryTime) {
        // Returning early while the sheet is already added stops a repeated call from showing the
        // same instance twice.
        if (bottomSheetFragment.isAdded()) return;

        bottomSheetFragment.setCancelable(true);
        if (getActivity() != null) {
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(),
                    bottomSheetFragment.getTag());
        }

        // The arguments are attached to the sheet after show() has been called, and the sheet
        // receives them under these three keys.
        Bundle args = new Bundle();
        args.putString("viewType", "how_does_this_invites");
        args.putString("rewardsLongDescription", rewardsLongDescription);
        args.putString("expiryTime",expiryTime);
        bottomSheetFragment.setArguments(args);

    }
}
