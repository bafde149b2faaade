/*
 * Shows a paged list of draft goals and, when a goal's setup data arrives, asks for a recalculated
 * target and opens the review screen. onCreateView keeps the view, list and activity in static
 * fields, attaches listeners and calls loadRatesAndGoals. That method gets a conversion rate,
 * builds the adapter and requests one page of DRAFT goals. Replies reach onError2 by request path:
 * list pages go into the shared static dataList, setup data feeds submitTargetRequest, and the
 * calculated target launches GoalSetupReviewGoalActivity. onComplete gets the status message for
 * the same paths, and static helpers expose the loading flag and reload.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.goal.GoalListAdapter;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import goal.GoalCalculateResponse;
import goal2.GoalSummary;
import app.goal4.GoalDetails;
import app.goal4.GoalListResponse;
import app.query.PageQuery;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AllGoalsListFragment2 extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {

    /**
     * These UI fields are static, so the static helpers and every instance share one view, list,
     * activity and inflater; onDestroyView clears them.
     */
    public static LayoutInflater mInflater;

    public static View rootView;
    /**
     * Static, so the one-argument constructor changes it for all instances, not just the new one.
     */
    public static int value;
    public static FragmentActivity context;

    public static RecyclerView rvActiveGoalList;


    private AppCompatTextView txvLoadingRecyclerview;


    private ConstraintLayout constraintNoDataDraftGoal;

    public static RestRepository repository;


    /**
     * Shared by all instances; list replies append to it, a page-0 reply clears it first, and each
     * adapter from setupRecyclerView wraps this same list.
     */
    public static List<GoalDetails> dataList = new ArrayList<>();
    private static GoalListAdapter draftAllGoalListAdapter;
    private AppCompatButton btnReloadActiveGoal;

    /**
     * True means no page request is pending; setLoading clears it, and onComplete and onError2 set
     * it again when a reply comes back, so callers can hold off a second request while one is out.
     */
    private boolean loading = true;
    /**
     * Package-private, so other classes in this package can read and write them; totalGoalCount
     * holds the total record count from the last list reply that carried one.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount, totalGoalCount;
    /**
     * Each list request asks for three goals.
     */
    int pageSize = 3;
    /**
     * Index of the next page to request; it goes up by one after each handled list reply, except
     * the page-0 reply with no body, which breaks out early.
     */
    int page =0;
    /**
     * Rate handed to the adapter; it stays 0 until loadRatesAndGoals gets a non-null rate.
     */
    double ratesUSD = 0;
    LinearLayoutManager layoutManager;
    /**
     * Set from replies: paymentType is the lowercased payment type from the setup reply, and
     * updated_target_amount is the JSON text of the calculated target_value.
     */
    String paymentType, updated_target_amount, goalId;
    /**
     * Setup data from the last setup reply; submitTargetRequest reads it, and the calculate reply
     * fills in the target and start date before sending it to the review screen.
     */
    GoalSetupData goalSetupData;

    public AllGoalsListFragment2() {
    }

    public AllGoalsListFragment2(int value2) {

        this.value = value2;
    }


    @Override
    public void onCreate(Bundle savedInstanceState1) {
        super.onCreate(savedInstanceState1);
    }

    @Override
    public void onDestroyView() {
        // The view is read before super.onDestroyView runs. The statics are cleared only if they
        // still point at this fragment's view, so an older instance being destroyed does not wipe
        // fields that a newer instance set up.
        View ownView = getView();
        super.onDestroyView();
        if (rootView != null && rootView == ownView) {
            rootView = null;
            rvActiveGoalList = null;
            draftAllGoalListAdapter = null;
            mInflater = null;
            context = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState1) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_active_all_goals_list, container, false);

        // context is null when the fragment has no activity, and each toast below checks it before
        // showing.
        context = getActivity();
        repository = RestRepository.getInstance();
        mInflater = LayoutInflater.from(context);


        rvActiveGoalList = rootView.findViewById(R.id.rvActiveGoalList);
        txvLoadingRecyclerview = rootView.findViewById(R.id.txvLoadingRecyclerview);


        rvActiveGoalList.addOnScrollListener(new DraftGoalsPaginationListener(this));

        rvActiveGoalList.setOnTouchListener(new DraftGoalsTouchListener(this));

        constraintNoDataDraftGoal = rootView.findViewById(R.id.constraint_no_active_goals);


        btnReloadActiveGoal = rootView.findViewById(R.id.btn_reload_common);
        btnReloadActiveGoal.setOnClickListener(new DraftRetryClickListener(this));
        // Passing null lets requestConversionRate supply the rate. If it returns null, nothing
        // loads here, and loading runs again when onConversionRateReceived is called with a rate.
        loadRatesAndGoals(null);


        return rootView;
    }





    @Override
    public void onConversionRateReceived(Double rate) {
        // Calls loadRatesAndGoals again with the received rate, which rebuilds the adapter and
        // requests the current page.
        loadRatesAndGoals(rate);
    }

    @Override
    public void onComplete(String status, String type) {
        // Every status reply sets loading back to true, whatever the path, so paging can continue
        // after a failed request.
        loading = true;
        try {
            // type is the request path; each case shows status as a toast only while the fragment
            // is attached and has an activity.
            switch (type) {

                case "v3/calculate/targets/":
                    if (context != null) {
                        if (isAdded())
                            Toast.makeText(context,status, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v1/goal/get/create/update/":
                    if (context != null) {
                        if (isAdded())
                            Toast.makeText(context,status, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "v2/goal/list/":
                    // A status reply for a list request hides the loading text and shows the
                    // empty-state layout in place of the list.
                    txvLoadingRecyclerview.setVisibility(View.GONE);
                    ViewUtils.hideRecyclerShowLayout(rvActiveGoalList, constraintNoDataDraftGoal);
                    if (context != null) {
                        if (isAdded())
                            Toast.makeText(context,status, Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failing handler leaves the screen as it
            // was.
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object data, String type) {
        try {
            // data is cast by path, to GoalListResponse, GoalCalculateResponse or
            // GoalSetupResponse; a null or mismatched object throws into the catch below.
            switch (type) {


                case "v2/goal/list/":

                    // With no response body, the empty-state layout replaces the list.
                    if (data==null || ((GoalListResponse) data).getGoalListDataResponse()==null){
                        ViewUtils.hideRecyclerShowLayout(rvActiveGoalList, constraintNoDataDraftGoal);

                    }else {

                        if (((GoalListResponse) data).getGoalListDataResponse().getGoalListCountResponse()!=null){
                            // Overwritten only when the reply carries a count; otherwise the
                            // earlier total stays.
                            totalGoalCount = ((GoalListResponse) data).getGoalListDataResponse().getGoalListCountResponse().getTotalRecords();
                        }

                        if (((GoalListResponse) data).getGoalListDataResponse().getGoalListDataDetailsResponseList()!=null){
                            // Page 0 replaces the list instead of appending, so a reload from the
                            // first page does not duplicate goals. Example: two page-0 replies
                            // with three goals each leave three items, not six.
                            if (page == 0) dataList.clear();
                            for (int i = 0; i < ((GoalListResponse) data).getGoalListDataResponse().getGoalListDataDetailsResponseList().size(); i++) {
                                dataList.add(((GoalListResponse) data).getGoalListDataResponse().getGoalListDataDetailsResponseList().get(i));
                            }

                          // The adapter is null after onDestroyView; the goals still land in
                          // dataList for the next adapter built over it.
                          if (draftAllGoalListAdapter!=null) {
                              draftAllGoalListAdapter.notifyDataSetChanged();
                          }

                        }



                    }
                    // Page 0 with an empty or missing goal list shows the text No Data and hides
                    // the list, and page 0 with goals shows the list. Later pages always show the
                    // list, even when they bring nothing.
                    if (page == 0) {
                        if (data == null || ((GoalListResponse) data).getGoalListDataResponse() == null) {
                            // Nothing arrived, so the empty-state layout stays and page 0 is asked again.
                            txvLoadingRecyclerview.setVisibility(View.GONE);
                            loading = true;
                            break;
                        } else if (((GoalListResponse) data).getGoalListDataResponse().getGoalListDataDetailsResponseList() == null
                                || ((GoalListResponse) data).getGoalListDataResponse().getGoalListDataDetailsResponseList().size() == 0) {
                            txvLoadingRecyclerview.setVisibility(View.VISIBLE);
                            rvActiveGoalList.setVisibility(View.INVISIBLE);
                            txvLoadingRecyclerview.setText("No Data");
                        } else {
                            txvLoadingRecyclerview.setVisibility(View.GONE);
                            rvActiveGoalList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txvLoadingRecyclerview.setVisibility(View.GONE);
                        rvActiveGoalList.setVisibility(View.VISIBLE);
                    }
                    // Reached for every reply that has a body, so page advances even when page 0
                    // came back empty. Example: after replies for pages 0 and 1, page is 2.
                    loading = true;

                    page=page+1;

                    break;

                case "v3/calculate/targets/":
                    if (((GoalCalculateResponse) data).getData() != null && ((GoalCalculateResponse) data).getData().getResult() != null) {
                        if (((GoalCalculateResponse) data).getData().getResult().getValues() != null) {
                            JsonObject data1 = ((GoalCalculateResponse) data).getData().getResult().getValues();
                            if (data1.has("target_value") && data1.get("target_value").getAsString() != null) {
                                // String.valueOf on the JsonElement keeps its JSON text, so a
                                // numeric 150000 becomes "150000", and Double.valueOf below reads
                                // it as 150000.0.
                                updated_target_amount = String.valueOf(data1.get("target_value"));
                            }
                            if (data1.has("tv_without_stepup") && !data1.get("tv_without_stepup").isJsonNull()) {
                                goalSetupData.setTvWithoutStepup(data1.get("tv_without_stepup").getAsDouble());
                            }
                            // When this reply lacks target_value, updated_target_amount keeps its
                            // value from an earlier reply.
                            goalSetupData.setTargetValue(Double.valueOf(updated_target_amount));
                            goalSetupData.setStartDate(DateUtils.formatCurrentDate("yyyy-MM-dd"));
                            // sip opens the review screen with an empty screen extra, and every
                            // other type uses OneTimePayment. Both branches mark the goal as a
                            // draft and finish the host activity after starting the new one.
                            if (paymentType.equals("sip")) {

                                startActivity(new Intent(getActivity(), GoalSetupReviewGoalActivity.class)
                                        .putExtra("screen", "")
                                        .putExtra("draft",true)
                                        .putExtra("response_data", goalSetupData)
                                        .putExtra("isFromBYO", false));
                                getActivity().finish();
                            } else {
                                startActivity(new Intent(getActivity(), GoalSetupReviewGoalActivity.class)
                                        .putExtra("screen", "OneTimePayment")
                                        .putExtra("draft",true)
                                        .putExtra("response_data", goalSetupData)
                                        .putExtra("isFromBYO", false));
                                getActivity().finish();
                            }
                        }
                    }
                    break;

                case "v1/goal/get/create/update/":
                    // Skipped when the fragment has no activity, because this path ends by
                    // starting an activity.
                    if (((GoalSetupResponse) data).getData() != null && getActivity() != null) {
                        if (((GoalSetupResponse) data).getData().getTallaDexType() != null) {
                            // Locale.ROOT keeps the lowercase form, and so the sip comparisons,
                            // independent of the device language.
                            paymentType = ((GoalSetupResponse) data).getData().getTallaDexType().toLowerCase(Locale.ROOT);
                        }
                        goalSetupData = ((GoalSetupResponse) data).getData();
                        if (goalSetupData != null && goalSetupData.getEndDate() != null) {
                            try {
                                // Only the date part of the end date is compared: the text before
                                // the first space, parsed with the same pattern as the next-month
                                // date. An earlier end date is moved to the next-month date at
                                // midnight UTC offset, and a parse failure leaves it unchanged.
                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                Date endDate = dateFormat.parse(goalSetupData.getEndDate().split(" ")[0]);
                                Date currentDate = dateFormat.parse(DateUtils.getNextMonthDate());
                                if (endDate != null && currentDate != null) {
                                    if (endDate.compareTo(currentDate) < 0) {
                                        goalSetupData.setEndDate(DateUtils.getNextMonthDate() + " 00:00:00+00:00");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Both branches make the same call; inside submitTargetRequest,
                        // paymentType chooses how the request is built.
                        if (((GoalSetupResponse) data).getData().getTallaDexType() != null && ((GoalSetupResponse) data).getData().getTallaDexType().toLowerCase(Locale.ROOT).equals("sip")) {

                            submitTargetRequest(paymentType);
                        } else {

                            submitTargetRequest(paymentType);
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Static accessors let other classes read and change this instance's private loading flag and
     * loading text.
     */
    public static boolean isLoading(AllGoalsListFragment2 frag) {
        return frag.loading;
    }

    public static AppCompatTextView getTxvLoadingRecyclerview(AllGoalsListFragment2 frag) {
        return frag.txvLoadingRecyclerview;
    }

    /**
     * Takes no value and always sets loading to false, marking a request as pending until a reply
     * sets it back.
     */
    public static void setLoading(AllGoalsListFragment2 frag) {
        frag.loading = false;
    }

    /**
     * Uses the static list field together with this instance's empty-state layout and loading
     * text. It shows the list and then loads the current page value, which is not reset here.
     */
    public static void resetAndReload(AllGoalsListFragment2 frag) {

        ViewUtils.showRecyclerHideLayout(rvActiveGoalList, frag.constraintNoDataDraftGoal);
        frag.txvLoadingRecyclerview.setVisibility(View.VISIBLE);
        frag.loadRatesAndGoals(null);
    }


    /**
     * Builds a GoalSummary from goalSetupData and posts it to calculateTargets, asking only for
     * target_value; onError2 handles the reply under v3/calculate/targets/. paymentType must be
     * non-null.
     */
    public void submitTargetRequest(String paymentType) {
        // The sip branch adds monthly payment and step-up and leaves out a zero one-time payment.
        // The other branch always sends the one-time payment and sends no monthly figures.
        if (paymentType.equals("sip")) {
            JsonArray outputValues = new JsonArray();
            outputValues.add("target_value");
            GoalSummary goalSummary = new GoalSummary();
            // The end date sent is the date part, raised to the next-month date when earlier; if
            // parsing fails, no end date is set.
            if (goalSetupData != null && goalSetupData.getEndDate() != null) {
                try {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date endDate = dateFormat.parse(goalSetupData.getEndDate().split(" ")[0]);
                    Date currentDate = dateFormat.parse(DateUtils.getNextMonthDate());
                    if (endDate != null && currentDate != null) {
                        if (endDate.compareTo(currentDate) < 0) {
                            goalSummary.setEndDate(DateUtils.getNextMonthDate());
                        } else {
                            goalSummary.setEndDate(goalSetupData.getEndDate().split(" ")[0]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (goalSetupData != null && goalSetupData.getGoalCategory() != null) {
                goalSummary.setGoalCategory(goalSetupData.getGoalCategory());
            }
            if (goalSetupData != null && goalSetupData.getTargetValue() != null) {
                // longValue truncates amounts to whole units; for example, 2500.75 is sent as
                // 2500.
                goalSummary.setTargetValue(goalSetupData.getTargetValue().longValue());
            }
            if (goalSetupData != null && goalSetupData.getMonthlyPayment() != null) {
                goalSummary.setMonthlyPayment(goalSetupData.getMonthlyPayment().longValue());
            }
            goalSummary.setStartDate(DateUtils.formatCurrentDate("yyyy-MM-dd"));
            if (goalSetupData != null && goalSetupData.getStepup() != null) {
                goalSummary.setStepUp(goalSetupData.getStepup());
            }
            if (goalSetupData != null && goalSetupData.getOneTimePayment() != null) {
                // This compares the raw payment type without regard to case, matching the
                // lowercased paymentType that chose this branch. Within sip, a zero one-time
                // payment is left out.
                if (!goalSetupData.getTallaDexType().equalsIgnoreCase("sip")) {
                    goalSummary.setOneTimePayment(Double.valueOf(goalSetupData.getOneTimePayment()).longValue());
                } else if (Double.valueOf(goalSetupData.getOneTimePayment()).longValue() != 0L) {
                    goalSummary.setOneTimePayment(Double.valueOf(goalSetupData.getOneTimePayment()).longValue());
                }
            }
            // Expected return comes from the first risk object's portfolio average return. If the
            // risk list is empty or absent, it comes from averageReturn, where the text "null"
            // counts as missing. The percentage becomes a fraction, so 8 is sent as 0.08.
            if (goalSetupData != null && goalSetupData.getRiskObject() != null && goalSetupData.getRiskObject().size() > 0
                    && goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio() != null
                    && goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                goalSummary.setExpectedReturn(goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() / 100.0);
            } else if (goalSetupData != null && goalSetupData.getRiskObject() != null && goalSetupData.getRiskObject().size() <= 0
                    && goalSetupData.getAverageReturn() != null && !goalSetupData.getAverageReturn().equals("null")) {
                goalSummary.setExpectedReturn(Double.valueOf(goalSetupData.getAverageReturn()) / 100.0);
            } else if (goalSetupData != null && goalSetupData.getRiskObject() == null
                    && goalSetupData.getAverageReturn() != null && !goalSetupData.getAverageReturn().equals("null")) {
                goalSummary.setExpectedReturn(Double.valueOf(goalSetupData.getAverageReturn()) / 100.0);
            }
            goalSummary.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
            goalSummary.setOutputValues(outputValues);
            // Gson turns the summary into a JsonObject tree, which is the form the repository
            // takes.
            repository.calculateTargets(this, (JsonObject) new Gson().toJsonTree(goalSummary));

        } else {
            // The non-sip branch uses the same end date, category, target and return rules.
            JsonArray outputValues = new JsonArray();
            outputValues.add("target_value");
            GoalSummary goalSummary = new GoalSummary();
            if (goalSetupData != null && goalSetupData.getEndDate() != null) {
                try {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date endDate = dateFormat.parse(goalSetupData.getEndDate().split(" ")[0]);
                    Date currentDate = dateFormat.parse(DateUtils.getNextMonthDate());
                    if (endDate != null && currentDate != null) {
                        if (endDate.compareTo(currentDate) < 0) {
                            goalSummary.setEndDate(DateUtils.getNextMonthDate());
                        } else {
                            goalSummary.setEndDate(goalSetupData.getEndDate().split(" ")[0]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (goalSetupData != null && goalSetupData.getGoalCategory() != null) {
                goalSummary.setGoalCategory(goalSetupData.getGoalCategory());
            }
            if (goalSetupData != null && goalSetupData.getTargetValue() != null) {
                goalSummary.setTargetValue(goalSetupData.getTargetValue().longValue());
            }
            if (goalSetupData != null && goalSetupData.getOneTimePayment() != null) {
                // Sent even when zero, unlike the sip branch.
                goalSummary.setOneTimePayment(Double.valueOf(goalSetupData.getOneTimePayment()).longValue());
            }
            goalSummary.setStartDate(DateUtils.formatCurrentDate("yyyy-MM-dd"));
            if (goalSetupData != null && goalSetupData.getRiskObject() != null && goalSetupData.getRiskObject().size() > 0
                    && goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio() != null
                    && goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                goalSummary.setExpectedReturn(goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() / 100.0);
            } else if (goalSetupData != null && goalSetupData.getRiskObject() != null && goalSetupData.getRiskObject().size() <= 0
                    && goalSetupData.getAverageReturn() != null && !goalSetupData.getAverageReturn().equals("null")) {
                goalSummary.setExpectedReturn(Double.valueOf(goalSetupData.getAverageReturn()) / 100.0);
            } else if (goalSetupData != null && goalSetupData.getRiskObject() == null
                    && goalSetupData.getAverageReturn() != null && !goalSetupData.getAverageReturn().equals("null")) {
                goalSummary.setExpectedReturn(Double.valueOf(goalSetupData.getAverageReturn()) / 100.0);
            }
            goalSummary.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
            goalSummary.setOutputValues(outputValues);
            repository.calculateTargets(this, (JsonObject) new Gson().toJsonTree(goalSummary));

        }
    }

    /**
     * count is the page index; page 0 hides the list behind the loading text, while later pages
     * leave the list in view as more are fetched.
     */
    public void loadGoals(int count) {
        if (count == 0){
            txvLoadingRecyclerview.setVisibility(View.VISIBLE);
            rvActiveGoalList.setVisibility(View.GONE);
        }
        JsonObject request;
        try {
            JsonArray status = new JsonArray();
            // Only goals with DRAFT status are requested.
            status.add("DRAFT");
            PageQuery pageQuery = new PageQuery();
            pageQuery.setPageSize(pageSize);
            pageQuery.setPage(count);
            pageQuery.setStatus(status);
            request = (JsonObject) new Gson().toJsonTree(pageQuery);
        } catch (Exception e) {
            // If building the query fails, this catch supplies the request body, and listGoals is
            // still called.
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // onError2 and onComplete handle the v2/goal/list/ path that this request uses.
        repository.listGoals(this, request);
    }

    public void loadRatesAndGoals(Double newRates) {
        try {
            // A new AppUtils is made on each call; when requestConversionRate returns null,
            // nothing else happens here.
            AppUtils appUtils=new AppUtils();
            Double ratesObj = appUtils.requestConversionRate(newRates,this);
            if (ratesObj != null) {
                ratesUSD = ratesObj;
                // Each call that gets a rate builds a new adapter over dataList before requesting
                // the current page.
                setupRecyclerView();
                loadGoals(page);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void setupRecyclerView() {


        // The adapter wraps the shared dataList, so list replies only need notifyDataSetChanged;
        // GoalSetupCallback is given this fragment.
        draftAllGoalListAdapter = new GoalListAdapter(getActivity(), dataList, ratesUSD,new GoalSetupCallback(this));
        // Fixed size tells RecyclerView that changes to items do not change the size of the list
        // view itself.
        rvActiveGoalList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvActiveGoalList.setLayoutManager(layoutManager);
        rvActiveGoalList.setNestedScrollingEnabled(true);
        rvActiveGoalList.setAdapter(draftAllGoalListAdapter);



    }
}
