/*
 * Shows the user's draft goals as cards and lets them resume or delete a draft; it also holds a
 * second, category-grouped view where each category expands into a paged list. onCreateView calls
 * loadDraftGoals, and the repository answers through onError2 with a parsed object and the
 * endpoint url, and that url picks the branch. A card tap sends updateGoal, whose answer fills
 * goalSetupData, moves an early end date forward and calls fetchTargetCalculation. The target
 * answer writes the new target back into goalSetupData, opens the review screen and finishes the
 * host activity. The views, lists and per-category arrays sit in static fields, and page, loading
 * and isApiCalled gate the paging requests.
 */
package com.talvaren.android.activity.goal.invested_user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.all_goals_list.AllGoalsListFragment;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.goal.GoalDashboardAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalIdRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalListQuery;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalScheduleRequest;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalCategorySummary;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoalsResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.query.PageQuery;
import goal2.GoalSummary;
import app.goals.GoalGroup;
import app.goals.GoalResponse;
import app.goal4.GoalDetails;
import app.goal4.GoalListResponse;
import goal.GoalCalculateResponse;
import app.message.MessageResponse;
import svg.SvgRequestListener;
import compat.ColorUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The repository delivers results back through ApiCallback, and the add and reload buttons use
 * this fragment as their click listener, told apart by view id in onClick.
 */
public class DraftGoalFragment extends Fragment implements ApiCallback, View.OnClickListener  {

    /**
     * Static, so every instance shares it, and each onCreateView replaces it.
     */
    public static View rootView;
    /**
     * First visible adapter position, written by the section scroll listener just before it checks
     * whether the end has been reached.
     */
    int pastVisiblesItems;
    private FrameLayout frameMain;
    private View shimmerActiveGoals;
    /**
     * Lower-cased payment type from the update response. It chooses the request builder in
     * fetchTargetCalculation and the screen extra for the review activity, and it stays null until
     * an update response carries a type.
     */
    String paymentType;
    /**
     * Set in onCreateView from the shared RestRepository instance, and every request in this class
     * goes through it.
     */
    public static RestRepository repository;
    /**
     * Id of the category whose header was tapped last, sent as the goal id in
     * loadGoalTransactions.
     */
    String goalId;
    public static FragmentActivity context;
    public static LayoutInflater mInflater;
    /**
     * One adapter per category section, with indexes matching data. populateCategoryGoals
     * allocates it, so it is null before then.
     */
    private static GoalDashboardAdapter[] activeGoalDetailsAdapter;
    /**
     * Kept next to the adapters so the scroll listener can read child and item counts for the same
     * section index.
     */
    private static LinearLayoutManager[] layoutManager;
    public static LinearLayout activeGoalsLayout;
    /**
     * Per-section views, indexed like data and reallocated to data.size() on every
     * populateCategoryGoals run.
     */
    public static @SuppressLint("StaticFieldLeak") ConstraintLayout[] topLayout;
    public static @SuppressLint("StaticFieldLeak") RecyclerView[] rvActiveGoalDetails;
    public static @SuppressLint("StaticFieldLeak") AppCompatImageView[] ivActiveArrow;
    /**
     * Per-section loader shown while the first page of a section is being fetched.
     */
    public static @SuppressLint("StaticFieldLeak") AppCompatTextView[] txvLoading;
    /**
     * Per-section loader shown under the list while a later page is being fetched by scrolling.
     */
    public static @SuppressLint("StaticFieldLeak") AppCompatTextView[] txvLoadingRecyclerview;
    /**
     * Made visible on reload and hidden at the start of both callbacks, so any response clears it.
     */
    public static @SuppressLint("StaticFieldLeak") AppCompatTextView txv_available_data;
    /**
     * Single view outside the cards. populateGoalList shows it when the server total exceeds 3.
     */
    AppCompatTextView txnViewMore;

    private AppCompatButton btnAddGoal;
    private AppCompatButton btnReloadDraftGoal;
    private ConstraintLayout constraintNoDraftGoals;

    /**
     * Glide builder rebuilt for each icon in both populate methods, so only the last one stays
     * here.
     */
    public static RequestBuilder<PictureDrawable> requestBuilder;
    public static int value;
    /**
     * Index of the expanded category section, -1 until a header is tapped. Both callbacks check
     * for -1 before indexing the per-section arrays.
     */
    public static int selectedGoalModule = -1;
    /**
     * Category summaries from the category response, whose size fixes the length of every
     * per-section array.
     */
    public static List<GoalCategorySummary> data = new ArrayList<>();
    public static ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    /**
     * Drafts from the v2 list response, cleared and refilled on each such response and read by the
     * card click listeners through their captured index.
     */
    public static List<GoalDetails> dataList = new ArrayList<>();
    /**
     * The argument is not read, and setting the static value changes it for every instance.
     */
    public DraftGoalFragment(int draftGoal) {
        value = 2;
    }
    public DraftGoalFragment() {
        // Required empty public constructor
    }
    /**
     * Replaced by each goals page response, and only its first group is read.
     */
    public static List<GoalGroup> detailsData = new ArrayList<>();
    /**
     * Goals gathered for the expanded section across pages. The page 0 adapter is built on this
     * very list, so later additions appear after notifyDataSetChanged.
     */
    public static List<InvestedGoal> goalsTransactions = new ArrayList<>();
    /**
     * Keyed by category id, and every value put here is the goalsTransactions list itself rather
     * than a copy.
     */
    public static HashMap<String, List<InvestedGoal>> goalsTransactionsMap = new HashMap<>();
    /**
     * True while a section page request is pending; header taps are ignored until a callback
     * resets it.
     */
    public boolean isApiCalled = false;
    /**
     * The scroll listener fetches another page only while this is true; it sets it false when it
     * fires, and a non-empty page or onComplete sets it true again.
     */
    private boolean loading = true;
    /**
     * Both list queries ask for 3 items per page, and the View more link appears when the server
     * total exceeds that.
     */
    int pageSize = 3;
    /**
     * Next page index for the expanded section, reset to 0 on a header tap and raised only after a
     * non-empty page.
     */
    int page = 0;
    /**
     * Total draft count from the v2 list response, which decides whether View more is shown.
     */
    int totalGoalCount;
    /**
     * When a response url matches no named branch, true treats it as the category summary list and
     * false as a page of goals. Only loadGoalTransactions changes it, setting it to false.
     */
    public boolean isCategoryApi = true;
    /**
     * Draft loaded by the update response. Both request builders read it, and the target response
     * changes its target, step-up and start date before passing it to the review screen.
     */
    GoalSetupData goalSetupData;
    /**
     * Target value taken from the target response as a string, and parsed to a double before it is
     * stored.
     */
    String updated_target_amount;
    /**
     * Child count of the section's layout manager, taken on each downward scroll.
     */
    int visibleItemCount;
    /**
     * Adapter item count of the section, compared against visibleItemCount plus pastVisiblesItems.
     */
    int totalItemCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_draft_goal, container, false);
        context = getActivity();
        repository = RestRepository.getInstance();
        mInflater = LayoutInflater.from(context);
        activeGoalsLayout = rootView.findViewById(R.id.activeGoalsLayout);
        txv_available_data = rootView.findViewById(R.id.txv_available_data);
        btnAddGoal = rootView.findViewById(R.id.btnAddGoal);
        txnViewMore = rootView.findViewById(R.id.txnViewMore);
        constraintNoDraftGoals = rootView.findViewById(R.id.constraintNoDraftGoals);
        btnReloadDraftGoal = rootView.findViewById(R.id.btn_reload_common);
        shimmerActiveGoals = rootView.findViewById(R.id.shimmerActiveGoals);
        frameMain = rootView.findViewById(R.id.frameMain);
        // Starts the draft list request before the button listeners are set. Its answer comes back
        // to onError2 under v2/goal/list/, or to onComplete.
        loadDraftGoals();
        try {
            // Both buttons go to onClick in this class, which tells them apart by view id.
            btnAddGoal.setOnClickListener(this);
            btnReloadDraftGoal.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
    /**
     * Always asks for page 0, so the inline list holds at most the first page; the rest is reached
     * through the View more dialog.
     */
    public void loadDraftGoals() {
        repository.listGoals(this, buildDraftListRequest(0));
    }
    /**
     * Serialises a PageQuery with Gson into the request body, with status set to an array holding
     * DRAFT. For example, page 0 asks for the first 3 drafts. toJsonTree of a plain object yields
     * a JsonObject, so the cast holds.
     */
    private JsonObject buildDraftListRequest(int page) {
        JsonObject jsonObject;
        try {
            JsonArray inputArray = new JsonArray();
            inputArray.add("DRAFT");
            PageQuery q = new PageQuery();
            q.setPageSize(pageSize);
            q.setPage(page);
            q.setStatus(inputArray);
            jsonObject = (JsonObject) new Gson().toJsonTree(q);
        } catch (Exception e) {
            // On any exception, the JsonObject returned by the catch-block helper is sent in place
            // of the query.
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return jsonObject;
    }
    /**
     * Receives the parsed response object and the endpoint url. The named urls are checked first,
     * then isCategoryApi chooses between the category list and a page of goals. Each branch casts
     * object to the type it expects for that url.
     */
    @Override
    public void onError2(Object object, String url) {
        txv_available_data.setVisibility(View.GONE);
        // Runs for every response before any cast, so it still happens when a later branch throws.
        ViewUtils.toggleViewPair(shimmerActiveGoals, frameMain, false);
        try {
            // A null object skips every branch, including the isApiCalled reset at the end.
            if (object != null) {
                // Answer to updateGoal, sent when a draft card or adapter row is tapped, which
                // begins resuming that draft.
                if (url.equals("v1/goal/get/create/update/")) {
                    if (((GoalSetupResponse) object).getData() != null && getActivity() != null) {
                        if (((GoalSetupResponse) object).getData().getTallaDexType() != null) {
                            // Locale.ROOT keeps lower-casing independent of the device language,
                            // so the later equals checks against sip behave the same everywhere.
                            paymentType = ((GoalSetupResponse) object).getData().getTallaDexType().toLowerCase(Locale.ROOT);
                        }
                        this.goalSetupData = ((GoalSetupResponse) object).getData();
                        if (goalSetupData != null) {
                            if (goalSetupData.getEndDate() != null) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    // The stored end date carries a time part after a space, so
                                    // only the text before the first space is parsed as
                                    // yyyy-MM-dd.
                                    Date enddate = sdf.parse(goalSetupData.getEndDate().split(" ")[0]);
                                    Date nextMonthDate = sdf.parse(DateUtils.getNextMonthDate());

                                    if (enddate != null && nextMonthDate != null) {
                                        // An end date earlier than the next month date is moved up
                                        // to it, and a midnight UTC time part is added so the
                                        // stored text keeps the same shape it arrived in. Parse
                                        // failures leave the date unchanged.
                                        if (enddate.compareTo(nextMonthDate) < 0) {
                                            goalSetupData.setEndDate(DateUtils.getNextMonthDate() + " 00:00:00+00:00");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (((GoalSetupResponse) object).getData().getTallaDexType() != null
                                && ((GoalSetupResponse) object).getData().getTallaDexType().toLowerCase(Locale.ROOT).equals("sip")) {
                            // fetchTargetCalculation itself chooses the SIP or one-time request
                            // body from paymentType.
                            fetchTargetCalculation(paymentType);
                        } else {
                            fetchTargetCalculation(paymentType);
                        }
                    }
                } else if(url.equals("v1/delete/goals/")){
                    if (((MessageResponse) object).getMessage() != null) {
                        Toast.makeText(context, ((MessageResponse) object).getMessage(), Toast.LENGTH_SHORT).show();
                        loadDraftGoals();
                    }
                } else if (url.equals("v3/calculate/targets/")) {
                    if (((GoalCalculateResponse) object).getData() != null) {
                        if (((GoalCalculateResponse) object).getData().getResult() != null) {
                            if (((GoalCalculateResponse) object).getData().getResult().getValues() != null) {
                                JsonObject t = ((GoalCalculateResponse) object).getData().getResult().getValues();
                                if (t.has("target_value")) {
                                    // getAsString on a JSON null throws, and the outer catch then
                                    // ends the branch before any navigation.
                                    if (t.get("target_value").getAsString() != null) {
                                        updated_target_amount = t.get("target_value").getAsString();
                                    }
                                }
                                if (t.has("tv_without_stepup")) {
                                    // tv_without_stepup is copied only when present and not JSON
                                    // null; otherwise goalSetupData keeps its earlier value.
                                    if (!t.get("tv_without_stepup").isJsonNull()) {
                                        goalSetupData.setTvWithoutStepup(t.get("tv_without_stepup").getAsDouble());
                                    }
                                }
                                // When target_value was missing, the field still holds any earlier
                                // value. If it is still null, Double.valueOf throws and the catch
                                // stops navigation.
                                goalSetupData.setTargetValue(Double.valueOf(updated_target_amount));
                                // The start date becomes today's date in yyyy-MM-dd, matching the
                                // start date sent in the calculation request.
                                goalSetupData.setStartDate(DateUtils.formatCurrentDate("yyyy-MM-dd"));
                                // Both branches mark the launch as a draft and pass goalSetupData;
                                // only the screen extra differs, empty for sip and OneTimePayment
                                // otherwise. The host activity is then finished, so back does not
                                // return here.
                                if (paymentType.equals("sip")) {
                                    startActivity(new Intent(getActivity(), GoalSetupReviewGoalActivity.class)
                                            .putExtra("screen", "")
                                            .putExtra("draft", true)
                                            .putExtra("response_data", goalSetupData)
                                            .putExtra("isFromBYO", false));
                                    // requireNonNull throws when the fragment is detached, and the
                                    // outer catch swallows it.
                                    Objects.requireNonNull(getActivity()).finish();
                                } else {
                                    startActivity(new Intent(getActivity(), GoalSetupReviewGoalActivity.class)
                                            .putExtra("screen", "OneTimePayment")
                                            .putExtra("draft", true)
                                            .putExtra("response_data", goalSetupData)
                                            .putExtra("isFromBYO", false));
                                    Objects.requireNonNull(getActivity()).finish();
                                }
                            }
                        }
                    }
                }else if (url.equals("v2/goal/list/")) {
                    if (((GoalListResponse) object).getGoalListDataResponse() != null) {
                        if (((GoalListResponse) object).getGoalListDataResponse().getGoalListCountResponse() != null) {
                            totalGoalCount = ((GoalListResponse) object).getGoalListDataResponse().getGoalListCountResponse().getTotalRecords();
                        }

                        if (((GoalListResponse) object).getGoalListDataResponse().getGoalListDataDetailsResponseList() != null) {
                            // dataList is emptied and refilled, and the old cards are removed
                            // before rebuilding, so reloads after a delete do not stack
                            // duplicates.
                            dataList.clear();
                            activeGoalsLayout.removeAllViews();
                            dataList.addAll(((GoalListResponse) object).getGoalListDataResponse().getGoalListDataDetailsResponseList());
                            activeGoalsLayout.removeAllViews();

                            // An empty list shows the add goal button instead of cards, while a
                            // non-empty list builds the cards and hides that button.
                            if (dataList.size() == 0) {
                                btnAddGoal.setVisibility(View.VISIBLE);
                            } else {
                                populateGoalList();
                                btnAddGoal.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A response without its data part also shows the add goal button.
                        btnAddGoal.setVisibility(View.VISIBLE);
                    }
                } else if (isCategoryApi) {
                    if (((InvestedGoalsResponse) object).getData() != null) {
                        data.clear();
                        activeGoalsLayout.removeAllViews();
                        for (int i = 0; i < ((InvestedGoalsResponse) object).getData().size(); i++) {
                            data.add(((InvestedGoalsResponse) object).getData().get(i));
                        }

                        activeGoalsLayout.removeAllViews();
                        if (data.size() == 0) {
                            btnAddGoal.setVisibility(View.VISIBLE);
                        } else {
                            // Rebuilding the sections reallocates every per-section array to the
                            // new size of data.
                            populateCategoryGoals();
                            btnAddGoal.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On page 0 the gathered goals are dropped and the old adapter is told, so a
                    // collapsed and reopened section starts fresh.
                    if (page == 0) {
                        goalsTransactions.clear();
                        detailsData.clear();

                        // selectedGoalModule was set by the header tap that triggered this
                        // request, so it indexes both data and the arrays.
                        goalsTransactionsMap.put(data.get(selectedGoalModule).getId(), goalsTransactions);

                        if (activeGoalDetailsAdapter[selectedGoalModule] != null) {
                            activeGoalDetailsAdapter[selectedGoalModule].notifyDataSetChanged();
                        }
                    }


                    if (((GoalResponse) object).getData() != null) {
                        // Only the first group of the response is read. Its goals are appended to
                        // goalsTransactions, so pages accumulate.
                        detailsData = ((GoalResponse) object).getData();
                        if (detailsData.size() > 0) {
                            if (detailsData.get(0).getGoals() != null) {
                                for (int i = 0; i < detailsData.get(0).getGoals().size(); i++) {

                                    goalsTransactions.add(detailsData.get(0).getGoals().get(i));
                                    if (detailsData.get(0).getGoals().get(i).getGoalName() != null) {
                                        detailsData.get(0).getGoals().get(i).getGoalName();
                                    }
                                    if (detailsData.get(0).getGoals().get(i).getStatus() != null) {
                                        Objects.toString(detailsData.get(0).getGoals().get(i).getStatus());
                                    }
                                }
                            }
                            if (detailsData.get(0).getGoalCategoryObj() != null) {
                                if (detailsData.get(0).getGoalCategoryObj().getId() != null) {
                                    // The entry is keyed by the category id from the response and
                                    // points at the shared goalsTransactions list.
                                    goalsTransactionsMap.put(detailsData.get(0).getGoalCategoryObj().getId(), goalsTransactions);
                                }
                            }
                            goalsTransactions.size();

                            // Re-enables scroll paging, but only for a non-empty page. An empty
                            // page leaves loading false and page unchanged, so the listener stops
                            // asking.
                            loading = true;
                            if (page == 0) {
                                // Page 0 builds the adapter over goalsTransactions. A row tap
                                // resumes that draft through updateGoal and a delete goes to
                                // deleteGoal, both answering into onError2.
                                activeGoalDetailsAdapter[selectedGoalModule] = new GoalDashboardAdapter(context, goalsTransactions, new GoalDashboardAdapter.GoalClickListener() {
                                    @Override
                                    public void onItemClick(String id) {
                                        repository.updateGoal(DraftGoalFragment.this, buildGoalIdRequest(id));

                                    }
                                }, new GoalDashboardAdapter.DeleteListener() {
                                    @Override
                                    public void onDeleteClick(String id) {
                                        deleteGoal(id);
                                    }
                                }, DraftGoalFragment.this);
                                com.facebook.FacebookSdk.getApplicationContext();
                                // Stored in the layoutManager array so the scroll listener can
                                // read its counts through getLayoutManagers.
                                layoutManager[selectedGoalModule] = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                                rvActiveGoalDetails[selectedGoalModule].setLayoutManager(layoutManager[selectedGoalModule]);
                                rvActiveGoalDetails[selectedGoalModule].setAdapter(activeGoalDetailsAdapter[selectedGoalModule]);
                                // List height is fixed in dp and converted with the display
                                // metrics: 275dp for two or more goals, else 150dp. For example,
                                // density 2.0 turns 275dp into 550 px.
                                if (goalsTransactions.size() > 1) {
                                    rvActiveGoalDetails[selectedGoalModule].getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 275, getResources().getDisplayMetrics());
                                    rvActiveGoalDetails[selectedGoalModule].requestLayout();
                                } else {
                                    rvActiveGoalDetails[selectedGoalModule].getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
                                    rvActiveGoalDetails[selectedGoalModule].requestLayout();
                                }
                            } else {
                                // Later pages only notify, because the adapter already holds
                                // goalsTransactions, which has just grown.
                                activeGoalDetailsAdapter[selectedGoalModule].notifyDataSetChanged();
                            }
                            txvLoading[selectedGoalModule].setVisibility(View.GONE);
                            txvLoadingRecyclerview[selectedGoalModule].setVisibility(View.GONE);
                            rvActiveGoalDetails[selectedGoalModule].setVisibility(View.VISIBLE);
                            // Advanced only after a non-empty page, so the next scroll fetch asks
                            // for the following page.
                            page++;
                        }
                    }
                }
                // The -1 check keeps a response that arrives before any section is chosen from
                // indexing the array.
                if (txvLoadingRecyclerview != null && selectedGoalModule != -1) {
                    if (txvLoadingRecyclerview[selectedGoalModule] != null) {
                        txvLoadingRecyclerview[selectedGoalModule].setVisibility(View.GONE);
                    }
                }
                // Lets header taps through again once any non-null response has been handled.
                isApiCalled = false;
            }
        } catch (Exception e) {
            isApiCalled = false;
            e.printStackTrace();
        }
    }


    /**
     * Receives a raw response string with its url, and resets the same loading views as onError2.
     * It also sets loading and clears isApiCalled, so paging and header taps resume even without a
     * parsed object.
     */
    @Override
    public void onComplete(String response, String url) {
        try {
            txv_available_data.setVisibility(View.GONE);
            ViewUtils.toggleViewPair(shimmerActiveGoals, frameMain, false);
            // The length check covers arrays reallocated smaller by a later populateCategoryGoals
            // while selectedGoalModule still holds an old index.
            if (txvLoadingRecyclerview != null && selectedGoalModule != -1 && txvLoadingRecyclerview.length > selectedGoalModule) {
                if (txvLoadingRecyclerview[selectedGoalModule] != null) {
                    txvLoadingRecyclerview[selectedGoalModule].setVisibility(View.GONE);
                }
            }
            loading = true;
            isApiCalled = false;
            switch (url) {
                case "v2/goal/list/":
                    // For the draft list url, the card container is replaced by the no-drafts
                    // layout, which holds the reload button.
                    ViewUtils.hideLinearShowConstraint(activeGoalsLayout, constraintNoDraftGoals);
                    break;
                case "v1/goal/list/":
                    // Shows the response text only while the fragment is attached, because a toast
                    // needs a live context.
                    if (context != null && isAdded())
                        Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A null paymentType makes equals throw, and the catch means no request is sent. Exceptions
     * raised inside either builder land in the same catch.
     */
    public void fetchTargetCalculation(String paymentType) {
        try {
            if (paymentType.equals("sip")) {
                repository.calculateTargets(DraftGoalFragment.this, sipTargetCalculation());
            } else {
                repository.calculateTargets(DraftGoalFragment.this, targetCalculation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the SIP calculation body from goalSetupData and asks only for target_value, which the
     * target response branch reads. Unlike targetCalculation it also sends step-up and payment
     * frequency. Each field is set only when its source is non-null.
     */
    public JsonObject sipTargetCalculation() {
        JsonArray outputValues = new JsonArray();
        outputValues.add("target_value");
        GoalSummary summary = new GoalSummary();
        if (goalSetupData != null) {
            if (goalSetupData.getEndDate() != null) {
                try {
                    // Get End Date
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // Sends the next month date when the stored end date is earlier, else the
                    // stored date part; if parsing fails, no end date is set.
                    Date enddate = sdf.parse(goalSetupData.getEndDate().split(" ")[0]);
                    Date nextMonthDate = sdf.parse(DateUtils.getNextMonthDate());

                    if (enddate != null && nextMonthDate != null) {
                        if (enddate.compareTo(nextMonthDate) < 0) {
                            summary.setEndDate(DateUtils.getNextMonthDate());
                        } else {
                            summary.setEndDate(goalSetupData.getEndDate().split(" ")[0]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (goalSetupData != null) {
            if (goalSetupData.getGoalCategory() != null) {
                summary.setGoalCategory(goalSetupData.getGoalCategory());
            }
        }

        if (goalSetupData != null) {
            if (goalSetupData.getTenure() != null) {
                summary.setTenure(goalSetupData.getTenure());
            }
        }
        if (goalSetupData != null) {
            if (goalSetupData.getStepup() != null) {
                summary.setStepUp(goalSetupData.getStepup());
            }
        }
        // Start date is always today, formatted as yyyy-MM-dd.
        summary.setStartDate(DateUtils.formatCurrentDate("yyyy-MM-dd"));
        if (goalSetupData != null) {
            if (goalSetupData.getPaymentFrequency() != null) {
                summary.setFrequency(goalSetupData.getPaymentFrequency());
            }
        }
        if (goalSetupData != null) {
            // The value is truncated by longValue, for example 2500.75 becomes 2500. A non-SIP
            // type always sends it, while SIP sends it only when non-zero. A null type throws
            // here, and fetchTargetCalculation catches it.
            if (goalSetupData.getOneTimePayment() != null) {
                // Compares the payment type from goalSetupData ignoring case, so "SIP" and "sip"
                // both take the second branch.
                if (!goalSetupData.getTallaDexType().equalsIgnoreCase("sip")) {
                    summary.setOneTimePayment(Double.valueOf(goalSetupData.getOneTimePayment()).longValue());
                } else if (Double.valueOf(goalSetupData.getOneTimePayment()).longValue() != 0) {
                    summary.setOneTimePayment(Double.valueOf(goalSetupData.getOneTimePayment()).longValue());
                }
            }
        }
        if (goalSetupData != null) {
            // Return rate comes from the first risk object's portfolio average return, divided by
            // 100.
            if (goalSetupData.getRiskObject() != null && goalSetupData.getRiskObject().size() > 0) {
                if (goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio() != null) {
                    if (goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                        summary.setReturnRate(Double.valueOf(goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() / 100));
                    }
                }
            } else if (goalSetupData != null) {
                // With an empty or missing risk list, the goal's own average return text is used
                // unless it reads "null". For example, "12.5" becomes 0.125.
                if (goalSetupData.getRiskObject() != null && goalSetupData.getRiskObject().size() <= 0) {
                    if (goalSetupData.getAverageReturn() != null && !goalSetupData.getAverageReturn().equals("null")) {
                        summary.setReturnRate(Double.valueOf(goalSetupData.getAverageReturn()) / 100);
                    }
                } else if (goalSetupData != null) {
                    if (goalSetupData.getRiskObject() == null) {
                        if (goalSetupData.getAverageReturn() != null && !goalSetupData.getAverageReturn().equals("null")) {
                            summary.setReturnRate(Double.valueOf(goalSetupData.getAverageReturn()) / 100);
                        }
                    }
                }
            }
        }

        // Attaches the device time zone id to the request.
        String timeZoneId = AppDateUtils.getDeviceTimeZoneId();
        summary.setTimeZone(timeZoneId);

        summary.setOutputs(outputValues);
        // Serialised the same way as the list queries, and returned without a catch, so
        // serialisation errors reach fetchTargetCalculation.
        JsonObject jsonObject = (JsonObject) new Gson().toJsonTree(summary);
        return jsonObject;
    }

    /**
     * One-time payment version of the calculation body. It sends no step-up or frequency, and any
     * one-time payment present is truncated to a whole number and sent as is, even when zero. End
     * date, category, tenure and return rate follow the same rules as the SIP builder.
     */
    public JsonObject targetCalculation() {
        JsonArray outputValues = new JsonArray();
        outputValues.add("target_value");
        GoalSummary summary = new GoalSummary();
        if (goalSetupData != null) {
            if (goalSetupData.getEndDate() != null) {
                try {
                    // Get End Date
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date enddate = sdf.parse(goalSetupData.getEndDate().split(" ")[0]);
                    Date nextMonthDate = sdf.parse(DateUtils.getNextMonthDate());

                    if (enddate != null && nextMonthDate != null) {
                        if (enddate.compareTo(nextMonthDate) < 0) {
                            summary.setEndDate(DateUtils.getNextMonthDate());
                        } else {
                            summary.setEndDate(goalSetupData.getEndDate().split(" ")[0]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (goalSetupData != null) {
            if (goalSetupData.getGoalCategory() != null) {
                summary.setGoalCategory(goalSetupData.getGoalCategory());
            }
        }

        if (goalSetupData != null) {
            if (goalSetupData.getTenure() != null) {
                summary.setTenure(goalSetupData.getTenure());
            }
        }
        if (goalSetupData != null) {
            if (goalSetupData.getOneTimePayment() != null) {
                summary.setOneTimePayment(Double.valueOf(goalSetupData.getOneTimePayment()).longValue());
            }
        }

        summary.setStartDate(DateUtils.formatCurrentDate("yyyy-MM-dd"));
        if (goalSetupData != null) {
            if (goalSetupData.getRiskObject() != null && goalSetupData.getRiskObject().size() > 0) {
                if (goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio() != null) {
                    if (goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
                        summary.setReturnRate(Double.valueOf(goalSetupData.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() / 100));
                    }
                }
            } else if (goalSetupData != null) {
                if (goalSetupData.getRiskObject() != null && goalSetupData.getRiskObject().size() <= 0) {
                    if (goalSetupData.getAverageReturn() != null && !goalSetupData.getAverageReturn().equals("null")) {
                        summary.setReturnRate(Double.valueOf(goalSetupData.getAverageReturn()) / 100);
                    }
                } else if (goalSetupData != null) {
                    if (goalSetupData.getRiskObject() == null) {
                        if (goalSetupData.getAverageReturn() != null && !goalSetupData.getAverageReturn().equals("null")) {
                            summary.setReturnRate(Double.valueOf(goalSetupData.getAverageReturn()) / 100);
                        }
                    }
                }
            }
        }
        String timeZoneId = AppDateUtils.getDeviceTimeZoneId();
        summary.setTimeZone(timeZoneId);

        summary.setOutputs(outputValues);
        JsonObject jsonObject = (JsonObject) new Gson().toJsonTree(summary);
        return jsonObject;
    }

    /**
     * The endpoint string must match the delete branch in onError2, which shows the server message
     * and reloads the drafts.
     */
    public void deleteGoal(String id) {
        String endPoint = "v1/delete/goals/";
        repository.executeRequest(endPoint, DraftGoalFragment.this,
                repository.apiInterfaceCreateGoal.deleteGoals(ApplicationData.instance.getAccessToken(), buildDeleteRequest(id)));
    }
    /**
     * Body holds only the goal id. On error, the JsonObject from the catch-block helper is used
     * instead.
     */
    private JsonObject buildDeleteRequest(String id) {
        JsonObject jsonObject;
        try {
            GoalIdRequest req = new GoalIdRequest();
            req.setGoalId(id);
            jsonObject = (JsonObject) new Gson().toJsonTree(req);
        } catch (Exception e) {
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return jsonObject;
    }
    /**
     * Exposes the static array so the scroll listener and header expansion can read and replace
     * entries; it is null before populateCategoryGoals runs.
     */
    public static GoalDashboardAdapter[] getGoalDetailsAdapters() {
        return activeGoalDetailsAdapter;
    }

    public static LinearLayoutManager[] getLayoutManagers() {
        return layoutManager;
    }

    /**
     * Add goal logs a click event with the dashboard screen name, then opens goal setup at screen
     * 1 with an empty name and id. Reload brings back the card container and loading text, then
     * asks for page 0 again.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnAddGoal:
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalsDashboard");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                            AnalyticsEvents.EVENT_ADD_FIRST_GOAL_CLICK, bundle);
                    startActivity(new Intent(getActivity(), GoalSetupActivity.class)
                            .putExtra("screen", 1)
                            .putExtra("from", "Dashboard")
                            .putExtra("goal_name","")
                            .putExtra("id",""));
                    break;
                case R.id.btn_reload_common:
                    ViewUtils.showLinearHideConstraint(activeGoalsLayout, constraintNoDraftGoals);
                    txv_available_data.setVisibility(View.VISIBLE);
                    loadDraftGoals();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Inflates one card per draft into activeGoalsLayout. Current value, percentage and progress
     * are hidden, and the guideline is moved to 0. Missing text fields fall back to "-". One try
     * wraps the whole loop, so any exception stops the remaining cards from being added.
     */
    public void populateGoalList() {
        try {
            for (int i = 0; i < dataList.size(); i++) {
                @SuppressLint("InflateParams")
                View v = LayoutInflater.from(context).inflate(R.layout.item_active_goal_list, activeGoalsLayout, false);

                AppCompatImageView ivActiveRound = v.findViewById(R.id.ivActiveRound);
                AppCompatImageView ivActiveIcon = v.findViewById(R.id.ivActiveIcon);
                AppCompatTextView txvActiveTitle = v.findViewById(R.id.txvActiveTitle);
                AppCompatTextView txvTransactionStatus = v.findViewById(R.id.tvTransactionStatus);
                AppCompatTextView tvPercentage = v.findViewById(R.id.tvPercentage);
                AppCompatTextView tvEndsIn = v.findViewById(R.id.tvEndsIn);
                AppCompatTextView tvCurrentValue = v.findViewById(R.id.tvCurrentValue);
                AppCompatTextView tvCurrentValueTitle = v.findViewById(R.id.tvCurrentValueTitle);
                AppCompatTextView tvTargetValue = v.findViewById(R.id.tvTargetValue);
                ProgressBar linearProgress = v.findViewById(R.id.ivProgress);
                AppCompatTextView txvSeeDetails = v.findViewById(R.id.tvSeeDetails);
                Guideline guideline2 = v.findViewById(R.id.guideline1);
                CardView cdvItem = v.findViewById(R.id.cardView);

                tvCurrentValue.setVisibility(View.GONE);
                tvCurrentValueTitle.setVisibility(View.GONE);
                guideline2.setGuidelinePercent(0.f);
                tvPercentage.setVisibility(View.GONE);

                tvEndsIn.setGravity(Gravity.START);
                if (dataList.get(i).getGoalName() != null) {
                    txvActiveTitle.setText(dataList.get(i).getGoalName());
                } else {
                    txvActiveTitle.setText("-");
                }

                if (dataList.get(i).getGoalCompletionPercentage() != null) {
                    // The text is filled even though tvPercentage was hidden just above.
                    tvPercentage.setText(dataList.get(i).getGoalCompletionPercentage() + "% goal achieved");

                } else {
                    tvPercentage.setText("-");
                }
                if (dataList.get(i).getIconUrl() != null) {
                    String svgUrl = dataList.get(i).getIconUrl();
                    // Icons load as PictureDrawable with SvgRequestListener and a cross-fade, into
                    // ivActiveRound. A bad url is caught without affecting the rest of the card.
                    requestBuilder = Glide.with(context)
                            .as(PictureDrawable.class)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(new SvgRequestListener());
                    try {
                        Uri uri = Uri.parse(svgUrl);

                        requestBuilder

                                .load(uri)
                                .into(ivActiveRound);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    if (dataList.get(i).getEndDate() != null) {
                        int year = Integer.parseInt(dataList.get(i).getEndDate().split(" ")[0].split("-")[0]);
                        int month = Integer.parseInt(dataList.get(i).getEndDate().split(" ")[0].split("-")[1]);
                        int day = Integer.parseInt(dataList.get(i).getEndDate().split(" ")[0].split("-")[2]);
                        // The end date part is converted to dd-MM-yyyy and parsed back into a
                        // Date. That Date, the year and the month abbreviation from MMM go to
                        // AppUtils.getEndsInLabel. Malformed text is caught, leaving the layout's
                        // default text in tvEndsIn.
                        Date date = outputFormat.parse(AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0],
                                "yyyy-MM-dd", "dd-MM-yyyy"));
                        tvEndsIn.setText(AppUtils.getEndsInLabel(date, year, AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0],
                                "yyyy-MM-dd", "MMM")));
                    } else {
                        tvEndsIn.setText("-");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dataList.get(i).getCurrentValue() != null) {
                    // Amounts are shown with a rupee sign and formatted by NumberFormatUtils.
                    tvCurrentValue.setText("₹" + NumberFormatUtils.formatAmount(dataList.get(i).getCurrentValue().doubleValue()));
                } else {
                    tvCurrentValue.setText("-");
                }

                if (dataList.get(i).getTargetValue() != null) {
                    tvTargetValue.setText("₹" + NumberFormatUtils.formatAmount(dataList.get(i).getTargetValue().doubleValue()));
                } else {
                    tvTargetValue.setText("-");
                }

                linearProgress.setVisibility(View.GONE);

                if (dataList.get(i).getGoalCompletionPercentage() != null) {
                    // Math.toIntExact throws for values beyond int range, and that ends the loop
                    // through the outer catch.
                    linearProgress.setProgress(Math.toIntExact(dataList.get(i).getGoalCompletionPercentage().longValue()));
                } else {
                    linearProgress.setProgress(0);
                }

                // Only the first tag is shown, and cards without tags keep their space with
                // INVISIBLE. The background tint uses the dark or light colour code for the
                // current mode, and Color.parseColor throws on malformed codes.
                if (dataList != null && dataList.get(i).getTags() != null && dataList.get(i).getTags().size() > 0) {
                    txvTransactionStatus.setVisibility(View.VISIBLE);
                    if (dataList.get(i).getTags().get(0).getName() != null) {
                        txvTransactionStatus.setText(dataList.get(i).getTags().get(0).getName());
                    }
                    if (DarkModeUtils.isDarkModeEnabled(context)) {
                        if (dataList.get(i).getTags().get(0).getDarkColorCode() != null) {
                            txvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i)
                                    .getTags().get(0).getDarkColorCode())));
                        }
                    } else {
                        if (dataList.get(i).getTags().get(0).getColorCode() != null) {
                            txvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i)
                                    .getTags().get(0).getColorCode())));
                        }
                    }

                    // Text colour is chosen from the light colour code even in dark mode: three
                    // known codes map to set colours, and anything else uses primary_black.
                    if (dataList.get(i).getTags().get(0).getColorCode() != null
                            && dataList.get(i).getTags().get(0).getColorCode().equals("#E3FFFA")) {
                        txvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                    } else if (dataList.get(i).getTags().get(0).getColorCode() != null
                            && dataList.get(i).getTags().get(0).getColorCode().equals("#FFE3E3")) {
                        txvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    } else if (dataList.get(i).getTags().get(0).getColorCode() != null
                            && dataList.get(i).getTags().get(0).getColorCode().equals("#E1ECFC")) {
                        txvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    } else {
                        txvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    }
                } else {
                    txvTransactionStatus.setVisibility(View.INVISIBLE);
                }
                // txnViewMore is one view outside the cards, so each pass sets the same visibility
                // and listener, and the last one stays.
                if (totalGoalCount > 3) {
                    txnViewMore.setVisibility(View.VISIBLE);
                } else {
                    txnViewMore.setVisibility(View.GONE);
                }

                int finalI = i;
                // Logs the view-all click, then opens AllGoalsListFragment as a dialog with
                // selected set to 2.
                txnViewMore.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View view) {
                        androidx.datastore.preferences.b_2.logViewAllClick("Goals.GoalDashboard", "DraftGoal");
                        AllGoalsListFragment tier = new AllGoalsListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("selected", 2);
                        tier.setCancelable(true);
                        tier.show(getChildFragmentManager(), tier.getTag());
                        tier.setArguments(bundle);

                    }
                });

                // finalI is a per-pass copy, so each card's listener reads its own draft from
                // dataList when tapped.
                cdvItem.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View view) {
                        androidx.datastore.preferences.b_2.logGoalDetailsClick(dataList.get(finalI).getGoalName(), "Goal.GoalDashboard");

                        if (dataList.get(finalI).getId() != null) {
                            // Starts the resume flow. The answer arrives under
                            // v1/goal/get/create/update/ in onError2.
                            repository.updateGoal(DraftGoalFragment.this, buildGoalIdRequest(dataList.get(finalI).getId()));

                        }
                    }
                });

                activeGoalsLayout.addView(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Wraps a single goal id in a GoalScheduleRequest for updateGoal, used by both the cards and
     * the adapter rows.
     */
    private JsonObject buildGoalIdRequest(String id) {
        JsonObject jsonObject;
        try {
            GoalScheduleRequest gs = new GoalScheduleRequest();
            gs.setGoalId(id);
            jsonObject = (JsonObject) new Gson().toJsonTree(gs);
        } catch (Exception e) {
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return jsonObject;
    }
    /**
     * Setting isCategoryApi to false sends the answer into onError2's goals page branch, because
     * no named branch matches v1/goal/list/. isApiCalled blocks header taps until a callback
     * clears it.
     */
    public void loadGoalTransactions(int page) {
        isCategoryApi = false;
        String endPoint = "v1/goal/list/";
        isApiCalled = true;
        repository.executeRequest(endPoint, DraftGoalFragment.this,
                repository.apiInterfaceCreateGoal.getGoalList(ApplicationData.instance.getAccessToken(),
                        buildGoalDetailsRequest("DRAFT", page, goalId)));
    }
    /**
     * Same paging shape as the draft list query, plus the category id in goalId and the given
     * status.
     */
    private JsonObject buildGoalDetailsRequest(String status, int sendPage, String goalId) {
        JsonObject jsonObject;
        try {
            JsonArray inputArray = new JsonArray();
            inputArray.add(status);
            GoalListQuery q = new GoalListQuery();
            q.setGoalId(goalId);
            q.setPageSize(pageSize);
            q.setPage(sendPage);
            q.setStatus(inputArray);
            jsonObject = (JsonObject) new Gson().toJsonTree(q);
        } catch (Exception e) {
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return jsonObject;
    }
    /**
     * Reallocates every per-section array to data.size(), then inflates one collapsible section
     * per category. Sections start with no adapter; a header tap creates them and loads the goals
     * of that category page by page.
     */
    public void populateCategoryGoals() {
        try {
            rvActiveGoalDetails = new RecyclerView[data.size()];
            topLayout = new ConstraintLayout[data.size()];
            ivActiveArrow = new AppCompatImageView[data.size()];
            txvLoading = new AppCompatTextView[data.size()];
            txvLoadingRecyclerview = new AppCompatTextView[data.size()];
            activeGoalDetailsAdapter = new GoalDashboardAdapter[data.size()];
            layoutManager = new LinearLayoutManager[data.size()];

            for (int i = 0; i < data.size(); i++) {
                @SuppressLint("InflateParams")
                View v = LayoutInflater.from(context).inflate(R.layout.item_active_goal, activeGoalsLayout, false);

                AppCompatTextView txvActiveTitle = v.findViewById(R.id.txvActiveTitle);
                AppCompatTextView txvActivePercentage = v.findViewById(R.id.txvActivePercentage);
                AppCompatImageView ivActiveIcon = v.findViewById(R.id.ivActiveIcon);
                TextView txvCount = v.findViewById(R.id.tvCount);
                topLayout[i] = v.findViewById(R.id.topLayout);
                ivActiveArrow[i] = v.findViewById(R.id.ivActiveArrow);
                txvLoading[i] = v.findViewById(R.id.txvLoading);
                txvLoadingRecyclerview[i] = v.findViewById(R.id.txvLoadingRecyclerview);
                rvActiveGoalDetails[i] = v.findViewById(R.id.rvActiveGoalDetails);
                ConstraintLayout layout1 = v.findViewById(R.id.layout1);

                if (data.get(i).getHelperText() != null) {
                    txvActiveTitle.setText(data.get(i).getHelperText());
                }
                txvActivePercentage.setVisibility(View.INVISIBLE);
                // Counts above 99 show as "99+", for example 120 gives "99+" and 42 gives "42".
                txvActivePercentage.setText(data.get(i).getPercentageCompleted() + "% Completed");

                if (data.get(i).getGoalCount() > 99) {
                    txvCount.setText("99+");
                } else {
                    txvCount.setText("" + data.get(i).getGoalCount());
                }
                if (data.get(i).getIconUrl() != null) {
                    String svgUrl = data.get(i).getIconUrl();
                    requestBuilder = Glide.with(context)
                            .as(PictureDrawable.class)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(new SvgRequestListener());

                    try {
                        Uri uri = Uri.parse(svgUrl);
                        requestBuilder
                                .load(uri)
                                .into(ivActiveIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int finalI = i;
                topLayout[i].setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // A tap while a page request is pending is dropped, so selectedGoalModule
                        // cannot change under an answer still on its way.
                        if (isApiCalled) {
                            return;
                        }
                        selectedGoalModule = finalI;
                        txvLoading[selectedGoalModule].setVisibility(View.VISIBLE);
                        goalId = data.get(finalI).getId();
                        page = 0;

                        // Old listeners are removed first so repeated taps do not stack several
                        // paging listeners on one list.
                        rvActiveGoalDetails[finalI].clearOnScrollListeners();
                        rvActiveGoalDetails[finalI].addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                // Only downward scrolls count. With 3 children visible from
                                // position 0 and 3 items in total, 3 + 0 >= 3 fetches the next
                                // page. loading then stays false until the answer, which stops
                                // duplicate requests.
                                if (dy > 0) {
                                    visibleItemCount = getLayoutManagers()[finalI].getChildCount();
                                    totalItemCount = getLayoutManagers()[finalI].getItemCount();
                                    pastVisiblesItems = getLayoutManagers()[finalI].findFirstVisibleItemPosition();

                                    if (loading) {
                                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                            loading = false;
                                            txvLoadingRecyclerview[finalI].setVisibility(View.VISIBLE);
                                            loadGoalTransactions(page);
                                        }
                                    }
                                }
                            }
                        });


                        // Tapping an open section collapses it, hides its loaders and turns its
                        // arrow back to down.
                        if (rvActiveGoalDetails[finalI].getVisibility() == View.VISIBLE) {
                            txvLoading[finalI].setVisibility(View.GONE);
                            txvLoadingRecyclerview[finalI].setVisibility(View.GONE);
                            TransitionManager.beginDelayedTransition(rvActiveGoalDetails[finalI],
                                    new androidx.transition.AutoTransition());
                            layout1.setVisibility(View.GONE);
                            rvActiveGoalDetails[finalI].setVisibility(View.GONE);
                            ivActiveArrow[finalI].setImageResource(R.drawable.ic_arrow___down_circle_blue);

                        } else {
                            TransitionManager.beginDelayedTransition(rvActiveGoalDetails[finalI],
                                    new androidx.transition.AutoTransition());
                            layout1.setVisibility(View.VISIBLE);


                            // Expanding hides every section's list and gives each a fresh empty
                            // adapter and layout manager, so only one section shows goals at a
                            // time.
                            for (int i = 0; i < data.size(); i++) {
                                rvActiveGoalDetails[i].setVisibility(View.GONE);
                                getGoalDetailsAdapters()[i] = new GoalDashboardAdapter(context, new ArrayList<>(), new GoalDashboardAdapter.GoalClickListener() {
                                    @Override
                                    public void onItemClick(String id) {
                                        repository.updateGoal(DraftGoalFragment.this, buildGoalIdRequest(id));

                                    }
                                }, new GoalDashboardAdapter.DeleteListener() {
                                    @Override
                                    public void onDeleteClick(String id) {
                                        deleteGoal(id);
                                    }
                                }, DraftGoalFragment.this);
                                LinearLayoutManager[] managers = getLayoutManagers();
                                com.facebook.FacebookSdk.getApplicationContext();
                                managers[i] = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                                rvActiveGoalDetails[i].setLayoutManager(getLayoutManagers()[i]);
                                rvActiveGoalDetails[i].setAdapter(getGoalDetailsAdapters()[i]);
                                ivActiveArrow[i].setImageResource(R.drawable.ic_arrow___down_circle_blue);

                            }

                            // Only the tapped section gets the up arrow, after the loop reset all
                            // of them to down.
                            ivActiveArrow[finalI].setImageResource(R.drawable.ic_arrow___up_circle_blue);
                            // page was reset to 0 earlier in this tap, so the first page is
                            // requested, and its answer builds the real adapter.
                            loadGoalTransactions(page);
                        }

                    }
                });

                // Sections are added in the order of data, which keeps view positions matching the
                // array indexes.
                activeGoalsLayout.addView(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
