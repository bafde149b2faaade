/*
 * Shows the user's sent invites, either as a horizontal carousel with a dot indicator or as a
 * vertical list, depending on the orientation given to the constructor. onCreateView inflates the
 * layout for that orientation, wires the recycler, adapter and listeners, then calls loadInvites.
 * loadInvites shows the progress overlay and starts a request that reports back through this
 * fragment's ApiCallback methods. onError2 handles the invite-tracker request code: it writes
 * invite counts into static text views on other screens, converts each CashbackInvite into an
 * InviteDetails in the list shared with the adapter, and refreshes the adapter. onComplete hides
 * the overlay and shows the returned message.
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
import com.talvaren.android.activity.change_savings.mini_module.ChangeSavingsFilterPredicate;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.fraction_adapter.InvitesSentAdapter;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.CashbackInvite;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.CashbackInvitesResponse;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.InviteDetails;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import compat.ColorUtils;

public class InvitesSentFragment extends Fragment implements ApiCallback {
    /**
     * True by default. The two-int constructor sets it false, which stops onError2 from writing
     * the vertical count into InviteCashbackSheet.tvCountSend.
     */
    private boolean onTabSwitch = true;

    FrameLayout progressBar;
    private RecyclerView recyclerInvitesSent;
    public InvitesSentAdapter adapter;
    private View rootView;
    TextView txvNoDataFound;
    private ConstraintLayout cl_main;
    private View shimmer_invites;
    private ConstraintLayout constraintNoDataInviteSent;
    /**
     * Shared by reference with the adapter. It is cleared before each handled response appends
     * its items.
     */
    ArrayList<InviteDetails> arrayListInviteSend = new ArrayList<>();
    /**
     * Reset to 0 for each handled response and incremented once per InviteDetails added, so it
     * ends equal to the number of invites actually converted, which can be fewer than the response
     * size.
     */
    int count = 0;
    private AppCompatButton btnReloadCommon;
    private AppCompatButton btnBuyNowInvite;
    private ConstraintLayout constraintNoDataNull;
    RestRepository repository;
    /**
     * A single sheet per fragment, so showInviteInfoSheet can use its isAdded state to avoid
     * showing it twice.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Compared with InvestedUserDashboardFragment.HORIZONTAL and VERTICAL to choose the layout,
     * the layout manager and the counters onError2 updates. loadInvites compares it with 0
     * instead.
     */
    private int orientation;

    public InvitesSentFragment(int orientation) {
    this.orientation = orientation;
    }
    /**
     * The value of the second argument is never read. Calling this overload is enough to turn
     * onTabSwitch off.
     */
    public InvitesSentFragment(int orientation, int onTabSwitch) {
        this.orientation = orientation;
        this.onTabSwitch = false;
    }


    /**
     * Leaves orientation at 0, so loadInvites takes its getCashbackInvites branch.
     */
    public InvitesSentFragment() {
        
    }

    // Gives listeners of this fragment access to its private recycler view.
    public static RecyclerView getRecyclerInvitesSent(InvitesSentFragment fragment) {
        return fragment.recyclerInvitesSent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        repository = RestRepository.getInstance();
        // Both layouts must define the same view ids, because every findViewById call after this
        // branch is shared.
        if (orientation == InvestedUserDashboardFragment.HORIZONTAL) {
            rootView = inflater.inflate(R.layout.fragment_invites_sent, container, false);
            progressBar = rootView.findViewById(R.id.progress_overlay);
            cl_main = rootView.findViewById(R.id.cl_main);
            shimmer_invites = rootView.findViewById(R.id.shimmer_invites);
        } else {
            rootView = inflater.inflate(R.layout.fragment_invites_sent_vertical, container, false);
            progressBar = rootView.findViewById(R.id.progress_overlay);
            cl_main = rootView.findViewById(R.id.cl_main);
            shimmer_invites = rootView.findViewById(R.id.shimmer_invites);
        }


        txvNoDataFound = rootView.findViewById(R.id.txv_noData_found);

        constraintNoDataInviteSent = rootView.findViewById(R.id.constraint_no_data_invite_sent);
        constraintNoDataNull = rootView.findViewById(R.id.constraint_no_data_null_common);
        btnReloadCommon = rootView.findViewById(R.id.btn_reload_common);

        // The reload button gets a listener that holds this fragment, so a reload can act on it.
        btnReloadCommon.setOnClickListener(new TradeDashboardClickListener(InvitesSentFragment.this));
        btnBuyNowInvite = rootView.findViewById(R.id.btn_buy_now_invite_sent);

        recyclerInvitesSent = rootView.findViewById(R.id.recyclerInvitesSent);

        // Each instance keeps its own adapter. With no activity attached, the recycler gets
        // whatever an earlier view of this instance left there, which may be null.
        if (getActivity() != null && isAdded()) {
            adapter = new InvitesSentAdapter(getActivity(), orientation, arrayListInviteSend, this);
        }

        recyclerInvitesSent.setAdapter(adapter);

        // Horizontal mode scrolls sideways and attaches a pager indicator that shows three dots at
        // a time. Vertical mode uses a plain vertical list. Both need an attached activity for the
        // layout manager's context.
        if (orientation == InvestedUserDashboardFragment.HORIZONTAL) {
            if (getActivity() != null && isAdded()) {
                recyclerInvitesSent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));


                ScrollingPagerIndicator indicator = rootView.findViewById(R.id.invitesSentIndicator);
                indicator.attachToRecyclerView(recyclerInvitesSent);
                indicator.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
                indicator.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
                indicator.setPadding(1, 0, 0, 0);
                indicator.setVisibleDotCount(3);
            }

        } else {
            if (getActivity() != null && isAdded()) {
                recyclerInvitesSent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            }
        }

        // Added on every view creation. The listener gets this fragment so it can reach its state.
        recyclerInvitesSent.addOnScrollListener(new InvestedUserScrollListener(InvitesSentFragment.this));

        btnBuyNowInvite.setOnClickListener(new TradeDashboardBuyNowListener(this));

        // Runs on every view creation, so a recreated view requests the invites again and relists
        // them in arrayListInviteSend.
        loadInvites();

        return rootView;
    }



    /**
     * The overlay shown here is hidden again in onError2 when data is non-null, or in onComplete.
     * The non-zero branch builds the expired-invite-tracker call itself and tags it with the
     * request code that onError2 and onComplete match on.
     */
    public void loadInvites() {
        progressBar.setVisibility(View.VISIBLE);

        if (orientation == 0) {
            repository.getCashbackInvites(this,true, false, 100);
        } else {
            repository.executeRequest("user-social-invite/v2/user-invite-trackers/",this, repository.apiInterfaceCashbackInvites.getExpiredInviteTrackers(ApplicationData.instance.getAccessToken(), true, false, 1, true, 500));
        }
    }

    /**
     * Returns early while the sheet is already added. If no activity is attached, the sheet is not
     * shown but still gets its arguments. They are set after show is called, under the view type
     * "how_does_this_invites".
     */
    public void showInviteInfoSheet(String rewardsLongDescription, String expiryTime) {
        if (bottomSheetFragment.isAdded()) {
            return;
        }
        bottomSheetFragment.setCancelable(true);
        if (getActivity()!=null && isAdded()) {
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
        }
        Bundle bundle = new Bundle();
        bundle.putString("viewType", "how_does_this_invites");
        bundle.putString("rewardsLongDescription", rewardsLongDescription);
        bundle.putString("expiryTime", expiryTime);
        bottomSheetFragment.setArguments(bundle);
    }

    /**
     * Responses for any other request code fall through the switch and change nothing. The shimmer
     * is switched off before the data is checked, so it ends even when data is null.
     */
    @Override
    public void onError2(Object data, String request_code) {
        switch (request_code) {
            case "user-social-invite/v2/user-invite-trackers/" -> {
                ViewUtils.toggleViewPair(shimmer_invites, cl_main, false);

                if (data != null) {
                    progressBar.setVisibility(View.GONE);
                    CashbackInvitesResponse invitesResponse = (CashbackInvitesResponse) data;
                    if (invitesResponse.getData() != null) {
                        if (invitesResponse.getData().size() > 0) {
                            constraintNoDataInviteSent.setVisibility(View.GONE);

                            if (orientation == InvestedUserDashboardFragment.HORIZONTAL) {
                                try {
                                    // Counts the invites that are not expired across the full
                                    // response, before the list is trimmed to three. For example,
                                    // 5 invites with 2 expired write "3".
                                    int status_inviteSent = 0;
                                    for (int i = 0; i < invitesResponse.getData().size(); i++) {
                                        if (!invitesResponse.getData().get(i).isExpired()) {
                                            status_inviteSent++;
                                        }
                                    }
                                    ProTradeDashboardFragment2.tvCountSend.setText(status_inviteSent + "");

                                    // filter runs before limit, so up to three invites that pass
                                    // the predicate are kept.
                                    List<CashbackInvite> shortedList = invitesResponse.getData().stream()
                                            .filter(new ChangeSavingsFilterPredicate(1)).limit(3).collect(Collectors.toList());
                                    invitesResponse.setData(shortedList);

                                    // No invite passed the filter, so the empty-state
                                    // view is shown.
                                    if (invitesResponse.getData().size() == 0) {
                                        constraintNoDataInviteSent.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // This count uses the full size, including expired invites, and is
                            // capped for display: 42 invites show "42", and 120 show "99+".
                            if (orientation == InvestedUserDashboardFragment.VERTICAL && onTabSwitch) {
                                try {
                                    if (invitesResponse.getData() != null) {
                                        if (invitesResponse.getData().size() <= 99) {
                                            InviteCashbackSheet.tvCountSend.setText(String.valueOf(invitesResponse.getData().size()));
                                        } else {
                                            InviteCashbackSheet.tvCountSend.setText("99+");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Clearing first makes a second response replace the list instead of
                            // appending duplicates. The adapter holds this same list, so it sees
                            // the change.
                            arrayListInviteSend.clear();
                            count = 0;
                            for (int i = 0; i < invitesResponse.getData().size(); i++) {
                                ArrayList<String> instrumentUrls = new ArrayList<>();
                                String instrumentDisplayName = "";
                                // An invite with a portfolio id collects the URL of every
                                // instrument and is labelled with the first instrument's id and
                                // the rest. For example, 4 instruments give "<id> & 3 More ". Both
                                // branches read get(0), so each invite is expected to have at
                                // least one instrument.
                                if (invitesResponse.getData().get(i).getPortfolioId() != null && !(invitesResponse.getData().get(i).getPortfolioId().isEmpty())) {
                                    for (int j = 0; j < invitesResponse.getData().get(i).getInstruments().size(); j++) {
                                        instrumentUrls.add(invitesResponse.getData().get(i).getInstruments().get(j).getUrl());
                                    }
                                    instrumentDisplayName = invitesResponse.getData().get(i).getInstruments().get(0).getId() + " & " + (instrumentUrls.size() - 1) + " More ";
                                } else {
                                    instrumentUrls.add(invitesResponse.getData().get(i).getInstruments().get(0).getUrl());
                                    instrumentDisplayName = invitesResponse.getData().get(i).getInstruments().get(0).getId();
                                }
                                // An invite whose first instrument lacks a name or a URL is
                                // skipped, so neither the list nor count includes it.
                                if (invitesResponse.getData().get(i).getInstruments().get(0).getName() != null && invitesResponse.getData().get(i).getInstruments().get(0).getUrl() != null) {
                                    // Most fields come from the first instrument. The rest come
                                    // from the invite's metric, inviter and promotion, which are
                                    // read without null checks.
                                    InviteDetails inviteDetails = new InviteDetails(
                                            invitesResponse.getData().get(i).getInstruments().get(0).getUrl(),
                                            instrumentDisplayName,
                                            invitesResponse.getData().get(i).getInstruments().get(0).getName(),
                                            invitesResponse.getData().get(i).getInstruments().get(0).getRic(),
                                            invitesResponse.getData().get(i).getInstruments().get(0).getAppreciateId(),
                                            invitesResponse.getData().get(i).getCurrentTime(),
                                            invitesResponse.getData().get(i).getMetric().getDeclinedTotal(),
                                            invitesResponse.getData().get(i).getExpiresAt(),
                                            invitesResponse.getData().get(i).getTrackerUuid(),
                                            invitesResponse.getData().get(i).getMetric().getViewTotal(),
                                            invitesResponse.getData().get(i).getOrderId(),
                                            invitesResponse.getData().get(i).getMetric().getAcceptedTotal(),
                                            invitesResponse.getData().get(i).getMetric().getDeclinedTotal(),
                                            invitesResponse.getData().get(i).isExpired(),
                                            invitesResponse.getData().get(i).getCreatedAt(),
                                            instrumentUrls,
                                            invitesResponse.getData().get(i).getInviterUserData().getName(),
                                            invitesResponse.getData().get(i).getPromotion().getPromotionObject().getReward().getRewardsCashbackText(),
                                            invitesResponse.getData().get(i).getCashbackStatus(),
                                            invitesResponse.getData().get(i).getPromotion().getPromotionObject().getRewardTextTemplate().getSocialShareText(),
                                            invitesResponse.getData().get(i).getPromotion().getPromotionObject().getRewardTextTemplate().getLongDescription());
                                    arrayListInviteSend.add(inviteDetails);
                                    count++;
                                }
                            }

                            if (orientation == InvestedUserDashboardFragment.HORIZONTAL) {
                                try {
                                    ProTradeDashboardFragment2 homeFr = (ProTradeDashboardFragment2) getParentFragment();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Called after the list is rebuilt so that the adapter redraws from
                            // the shared list.
                            adapter.refreshItems();
                            try {
                                // The total is parsed from the response count, not from the
                                // trimmed list. A count above 3 shows the view-more link. A null
                                // or non-numeric count throws, is caught and leaves the link
                                // unchanged.
                                if (Integer.parseInt(invitesResponse.getCount()) > 3) {
                                    if (ProTradeDashboardFragment2.txvViewMoreInvite != null) {
                                        ProTradeDashboardFragment2.txvViewMoreInvite.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (ProTradeDashboardFragment2.txvViewMoreInvite != null) {
                                        ProTradeDashboardFragment2.txvViewMoreInvite.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An empty data list sets the dashboard count to "0", shows the
                            // empty-state view and makes the view-more link visible. These static
                            // views are not null-checked here.
                            ProTradeDashboardFragment2.tvCountSend.setText("0");
                            constraintNoDataInviteSent.setVisibility(View.VISIBLE);
                            ProTradeDashboardFragment2.txvViewMoreInvite.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs for every non-null response, including one with null data, so the
                    // recycler is shown and the null-data layout hidden.
                    ViewUtils.showRecyclerHideLayout(recyclerInvitesSent, constraintNoDataNull);

                } else {
                    ViewUtils.hideRecyclerAndTextShowLayout(recyclerInvitesSent, constraintNoDataNull, ProTradeDashboardFragment2.txvViewMoreInvite);
                }

            }
        }
    }

    /**
     * Hides the overlay and, when attached to an activity, toasts the message. For the
     * invite-tracker code it also ends the shimmer and shows the null-data layout.
     */
    @Override
    public void onComplete(String message, String request_code) {
        // Any exception is caught and printed, for example one from views still null before
        // onCreateView.
        try {
            progressBar.setVisibility(View.GONE);
            if (getActivity() != null && isAdded()) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
            if ("user-social-invite/v2/user-invite-trackers/".equals(request_code)) {
                ViewUtils.toggleViewPair(shimmer_invites, cl_main, false);

                constraintNoDataNull.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
