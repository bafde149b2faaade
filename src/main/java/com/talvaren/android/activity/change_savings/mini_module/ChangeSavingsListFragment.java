/*
 * Shows a paged list of either saved change or investments, chosen by type, grouped under date
 * headers with a running total at the top. onCreateView binds the views, sets the header texts and
 * the adapter, then requests the first page. fetchPage requests later pages, and a scroll listener
 * is registered on the scroll view. Responses are handled in onError2, which tells the two list
 * kinds apart by the request tag, advances page and loadmore after a non-empty page, and merges
 * the new items into the accumulated header lists handed to the adapter. onComplete only hides the
 * progress overlay.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.TransferDateAdapter;
import com.talvaren.android.response_pojoUtility.FilterGroup;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.investment.InvestmentApiResponse;
import app.investment.InvestmentItem;
import app.investment.InvestmentListSection;
import savings2.ChangeSavedItem;
import savings2.ChangeSavedResponse;
import savings2.InvestmentList;

import java.util.ArrayList;
import java.util.List;

public class ChangeSavingsListFragment extends Fragment implements ApiCallback {
    public static int SMS_ON=1,SMS_OFF=0;
    private String type;
    private View rootView;
    private AppCompatTextView tvAccumulatedJoinedValue;
    private AppCompatImageView ivFilterIcon;

    private AppCompatTextView txvShowMore;
    private FrameLayout progressBarPagination;
    private AppCompatTextView txv_no_pro_trades;
    private LinearLayout linearNoProData;

    private RestRepository repository;
    private FrameLayout progress_bar;
    private ConstraintLayout form, constraintList;
    private CardView cardTopAccumulated;
    private RecyclerView recyclerRecentActivities;
    private TransferDateAdapter changeTransferAdapter;
    /**
     * Next page number to request, starting at 1. It grows by one only when a response brings a
     * non-empty list, so after pages 1 and 2 succeed it is 3.
     */
    private int page = 1;
    /**
     * Each request asks for 5 items, so one page adds at most 5 items to the groups.
     */
    private final int pageSize = 5;
    /**
     * disableLoadMore clears it, and it is set back to true after each non-empty page. An empty
     * page leaves it as it was.
     */
    private boolean loadmore = true;


    private int offset = 0;
    private ArrayList<FilterGroup> filterModelChangeSavings = new ArrayList<>();
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    private NestedScrollView nsScroll;
    private LinearLayoutManager layoutManager;
    /**
     * Investment sections accumulated across all pages; each new page is merged into this list,
     * never replaces it.
     */
    private ArrayList<InvestmentListSection> investmentListItems;
    /**
     * Plays the same role for saved-change entries. Both lists are created in onCreate and kept
     * for the fragment's lifetime, not per view.
     */
    private ArrayList<InvestmentList> savedHeaderLists;
    private TextView tvAccumulatedThisMonth, tvAccumulatedJoined;

    public ChangeSavingsListFragment() {
        // Required empty public constructor
    }

    /**
     * type is compared case-insensitively with CHANGE_SAVED and CHANGE_INVESTMENT. Any other
     * value sets no header text, no adapter and sends no request. It is kept in the arguments, so
     * a fragment the framework recreates through the empty constructor reads it back in onCreate.
     */
    public ChangeSavingsListFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps what the constructor set, which is null for the empty
        // constructor. Then nothing is labelled or loaded.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        savedHeaderLists = new ArrayList<>();
        investmentListItems = new ArrayList<>();
    }

    public void setupRecyclerView() {
        recyclerRecentActivities =rootView.findViewById(R.id.recyclerChangeTransfer);
        recyclerRecentActivities.setVisibility(View.VISIBLE);
        // Vertical and not reversed, so groups appear in the order they were first added.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerRecentActivities.setLayoutManager(layoutManager);
        try {
            // Both branches build the same adapter with type. For any other type
            // changeTransferAdapter stays null, so the adapter calls in addSavedItems and
            // addInvestmentItems throw and are swallowed by their catch blocks.
            if (type != null ) {
                if (type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_SAVED)) {
                    changeTransferAdapter = new TransferDateAdapter(getActivity(), type);
                    recyclerRecentActivities.setAdapter(changeTransferAdapter);
                } else if (type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_INVESTMENT)) {
                    changeTransferAdapter = new TransferDateAdapter(getActivity(), type);
                    recyclerRecentActivities.setAdapter(changeTransferAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_accumulated, container, false);
        // If any step here throws, the later bindings are skipped, but the request block below
        // still runs.
        try {
            repository = RestRepository.getInstance();
            progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);
            form = rootView.findViewById(R.id.form);
            progress_bar = rootView.findViewById(R.id.progress_overlay);
            tvAccumulatedJoinedValue = rootView.findViewById(R.id.tvAccumulatedJoinedValue);
            ivFilterIcon = rootView.findViewById(R.id.ivFilterIcon);
            cardTopAccumulated = rootView.findViewById(R.id.cardTopAccumulated);
            nsScroll = rootView.findViewById(R.id.nsScroll);
            txvShowMore = rootView.findViewById(R.id.txvShowMore);
            constraintList = rootView.findViewById(R.id.constraintList);
            tvAccumulatedThisMonth = rootView.findViewById(R.id.tvAccumulatedThisMonth);
            tvAccumulatedJoined = rootView.findViewById(R.id.tvAccumulatedJoined);
            txv_no_pro_trades= rootView.findViewById(R.id.txv_no_pro_trades);
            linearNoProData = rootView.findViewById(R.id.linear_no_pro_data);
            // The listener gets this fragment and runs on every scroll change of the
            // NestedScrollView.
            nsScroll.getViewTreeObserver().addOnScrollChangedListener(new BottomScrollListener(this));
            // These calls must run after the lookups above, since both use the bound fields and
            // rootView.
            updateHeaderLabels();
            setupRecyclerView();

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The first page request shows the main overlay, which fetchPage does not. The tag
            // string is what onError2 matches to pick the response type.
            if (type != null && type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_SAVED)) {
                progress_bar.setVisibility(View.VISIBLE);
                repository.executeRequest("v2/change_saved_list/", ChangeSavingsListFragment.this,
                        repository.apiInterfaceChangeSavings.getChangeSavedList(ApplicationData.instance.getAccessToken(), page, pageSize));
            }else if (type != null && type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_INVESTMENT)) {
                progress_bar.setVisibility(View.VISIBLE);
                repository.executeRequest("v2/investment_list/", ChangeSavingsListFragment.this,
                        repository.apiInterfaceChangeSavings.getInvestmentList(ApplicationData.instance.getAccessToken(), page, pageSize));
            }
        }catch (Exception e){e.printStackTrace();}
        return rootView;
    }

    /**
     * These static accessors let other code reach this fragment's private fields through a
     * fragment reference.
     */
    public static boolean isLoadMore(ChangeSavingsListFragment fragment) {
        return fragment.loadmore;
    }

    public static NestedScrollView getScrollView(ChangeSavingsListFragment fragment) {
        return fragment.nsScroll;
    }

    public static FrameLayout getPaginationProgress(ChangeSavingsListFragment fragment) {
        return fragment.progressBarPagination;
    }

    /** Set loadmore = false */
    public static void disableLoadMore(ChangeSavingsListFragment fragment) {
        fragment.loadmore = false;
    }

    /**
     * Requests the current page with the same tags as onCreateView but shows no overlay. Because
     * page advances only when the response arrives, a second call before then asks for the same
     * page again.
     */
    public static void fetchPage(ChangeSavingsListFragment fragment) {
        try {
            if (fragment.type != null && fragment.type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_SAVED)) {
                fragment.repository.executeRequest("v2/change_saved_list/", fragment,
                        fragment.repository.apiInterfaceChangeSavings.getChangeSavedList(ApplicationData.instance.getAccessToken(), fragment.page, fragment.pageSize));
            }else if (fragment.type != null && fragment.type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_INVESTMENT)) {
                fragment.repository.executeRequest("v2/investment_list/", fragment,
                        fragment.repository.apiInterfaceChangeSavings.getInvestmentList(ApplicationData.instance.getAccessToken(), fragment.page, fragment.pageSize));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateHeaderLabels() {
        try{
            // Any other type leaves the layout's own texts in place.
            if (type!=null){
                if (type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_SAVED)){
                    tvAccumulatedThisMonth.setText(R.string.this_is_the_total_list_of_savings_made_to_your_yes_bank_a_c_account);
                    tvAccumulatedJoined.setText(getString(R.string.total_saved_till_date));
                }else if (type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_INVESTMENT)){
                    tvAccumulatedThisMonth.setText(getString(R.string.investment_made_to_yes_bank_ac_sp_500));
                    tvAccumulatedJoined.setText(getString(R.string.total_invested_till_date));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object object, String tag) {

        try {
            // Both indicators are hidden first, so they clear even when the tag matches neither
            // request or a cast below throws.
            progress_bar.setVisibility(View.GONE);
            progressBarPagination.setVisibility(View.GONE);
            if (tag.equalsIgnoreCase("v2/investment_list/")) {
                InvestmentApiResponse response = (InvestmentApiResponse) object;
                // Success needs status true, a non-null error code, data and a total. A response
                // that has a code but fails any other check goes to handleErrorCode. Anything
                // else, including null, gets the generic error code.
                if (response != null && response.isStatus() && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null &&
                        response.getData() != null && response.getData().getTotalInvested() != null) {
                    progress_bar.setVisibility(View.GONE);
                    // The total arrives as a string and is parsed with Double.valueOf. A
                    // non-numeric value throws NumberFormatException, which the catch at the end
                    // takes, so the list is then not updated.
                    tvAccumulatedJoinedValue.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(Double.valueOf(response.getData().getTotalInvested())));
                    if (response.getData().getInvestmentList() != null && response.getData().getInvestmentList().size() > 0) {
                        // Example: page 1 returns items, so page becomes 2 and the next fetchPage
                        // asks for page 2.
                        page += 1;
                        loadmore = true;
                        addInvestmentItems(response.getData().getInvestmentList());
                    } else{
                        // An empty page shows the empty message only if no earlier page added
                        // anything.
                        showEmptyState();
                    }
                } else  if (response != null  && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null) {
                    progress_bar.setVisibility(View.GONE);
                    AppUtils.handleErrorCode(getActivity(), response.getErrorStatus().getErrorCode(), 0, response.getMessage());
                } else {
                    progress_bar.setVisibility(View.GONE);
                    AppUtils.handleErrorCode(getActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }else if (tag.equalsIgnoreCase("v2/change_saved_list/")) {
                // Same flow as the investment branch, using totalSaved and the saved list.
                ChangeSavedResponse response = (ChangeSavedResponse) object;
                if (response != null && response.isStatus() && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null &&
                        response.getData() != null && response.getData().getTotalSaved() != null) {
                    progress_bar.setVisibility(View.GONE);
                    tvAccumulatedJoinedValue.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(Double.valueOf(response.getData().getTotalSaved())));
                    if (response.getData().getChangeSavedList() != null && response.getData().getChangeSavedList().size() > 0) {
                        page += 1;
                        loadmore = true;
                        addSavedItems(response.getData().getChangeSavedList());
                    }else {
                       showEmptyState();
                    }
                } else  if (response != null  && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null) {
                    progress_bar.setVisibility(View.GONE);
                    AppUtils.handleErrorCode(getActivity(), response.getErrorStatus().getErrorCode(), 0, response.getMessage());
                } else {
                    progress_bar.setVisibility(View.GONE);
                    AppUtils.handleErrorCode(getActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Groups the items under date headers, appending to an existing header when the date matches
    public void addSavedItems(List<ChangeSavedItem> items) {
        try {
            boolean status = false;
            // Example: with no groups yet and items dated A, a, B, the first item builds group A.
            // The second matches A case-insensitively and is appended to it, and B builds a new
            // group, giving two groups.
            for (int i = 0; i < items.size(); i++) {
                // The candidate group is built before the search and simply dropped when an
                // existing header matches.
                InvestmentList investmentList = new InvestmentList();
                investmentList.setHeader(items.get(i).getDate());
                // This local shadows the field investmentListItems; here only savedHeaderLists
                // holds the accumulated groups.
                ArrayList<ChangeSavedItem> investmentListItems = new ArrayList<>();
                investmentListItems.add(items.get(i));
                investmentList.setInvestmentListItems(investmentListItems);
                if (savedHeaderLists.size() > 0) {
                    for (int j = 0; j < savedHeaderLists.size(); j++) {
                        if (savedHeaderLists.get(j).getHeader().equalsIgnoreCase(items.get(i).getDate())) {
                            savedHeaderLists.get(j).getInvestmentListItems().add(items.get(i));
                            status = true;
                            break;
                        }
                    }
                }
                if (!status) {
                    savedHeaderLists.add(investmentList);
                }
                // Reset for each item, so one match doesn't stop later items from getting their
                // own group.
                status = false;
            }

            // The whole accumulated list is passed each time, not just this page's groups.
            changeTransferAdapter.setSavedHeaderLists(savedHeaderLists);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Groups the items under date headers, appending to an existing header when the date matches
    public void addInvestmentItems(List<InvestmentItem> items) {
        try {
            boolean status = false;
            for (int i = 0; i < items.size(); i++) {
                InvestmentListSection investmentList = new InvestmentListSection();
                investmentList.setHeader(items.get(i).getDate());
                ArrayList<InvestmentItem> sectionItems = new ArrayList<>();
                sectionItems.add(items.get(i));
                investmentList.setInvestmentListItems(sectionItems);
                if (investmentListItems.size() > 0) {
                    for (int j = 0; j < investmentListItems.size(); j++) {
                        // This is a linear scan for each item, so the work grows with items times
                        // existing groups.
                        if (investmentListItems.get(j).getHeader().equalsIgnoreCase(items.get(i).getDate())) {
                            investmentListItems.get(j).getInvestmentListItems().add(items.get(i));
                            status = true;
                            break;
                        }
                    }
                }
                if (!status) {
                    // this. marks the field, which holds sections across pages, while sectionItems
                    // is the one-item list for a new section.
                    this.investmentListItems.add(investmentList);
                }
                status = false;
            }
            changeTransferAdapter.setInvestmentHeaderLists(investmentListItems);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showEmptyState() {
        try{
            // type is not null-checked here; a null type throws, and the catch leaves the views as
            // they were.
            if (type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_SAVED)) {
                // Earlier pages keep the list visible, so an empty later page just ends the list
                // with no message.
                if (savedHeaderLists.size() > 0) {
                    linearNoProData.setVisibility(View.GONE);
                    recyclerRecentActivities.setVisibility(View.VISIBLE);
                } else {
                    txv_no_pro_trades.setText(getString(R.string.you_have_no_saved_list));
                    recyclerRecentActivities.setVisibility(View.GONE);
                    linearNoProData.setVisibility(View.VISIBLE);
                }
            } else if (type.equalsIgnoreCase(ChangePortfolioMiniModuleActivity.CHANGE_INVESTMENT)) {
                if (investmentListItems.size() > 0) {
                    recyclerRecentActivities.setVisibility(View.VISIBLE);
                    linearNoProData.setVisibility(View.GONE);
                } else {
                    txv_no_pro_trades.setText(getString(R.string.you_have_no_investment));
                    recyclerRecentActivities.setVisibility(View.GONE);
                    linearNoProData.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String type, String result) {

        try {
            // The type parameter shadows the field. Only the main overlay is hidden here, not the
            // pagination one.
            progress_bar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
