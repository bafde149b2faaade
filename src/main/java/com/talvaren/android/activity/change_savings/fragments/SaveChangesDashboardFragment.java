/*
 * Builds the change-savings dashboard screen. It inflates one layout and wires a rupee round-up
 * calculator, a fixed six-row milestone list and horizontal carousels for news, research posts and
 * reviews, then sends its first network requests at the end of onCreateView. Results come back
 * through onError2 and onComplete(String, String), which branch on the request path. A category
 * response makes handleCategoryResponse request page 1 for four named categories, and
 * handleResearchResponse sorts the returned items into the research and review lists, the
 * where-we-invest texts and the video URL that triggers setupVideoPlayer. The calculator state
 * lives in num, which the step buttons, text watcher and focus listener all share. Research and
 * review carousels page further on scroll, each with its own page number, loading flag and last
 * seen item count.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.LinkCardWalletAccountActivity;
import com.talvaren.android.activity.minimodule.support.FAQSupportActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.PeerComparisonAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.SettingsAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.WhyProTradeAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.EmptyResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.PortfolioResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionGroup;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.callback4.VoidListener;
import app.category.CategoryResponse;
import compat.ColorUtils;
import app.content.model.ContentItem;
import app.content.model.ContentListResponse;
import app.listener.CompletionListener;
import models.PeerComparisonItem;
import prefs.PrefKeys;
import prefs.PrefsUtil;
import app.model.ApiResponse;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Acts as the listener passed to RestRepository calls, to UserConfigManager.loadUserConfig and to
 * the bottom sheet's setListener. onError2 and onComplete(String, String) take repository results,
 * onUserConfigLoaded takes the user config, and onComplete() opens the FAQ screen.
 */
public class SaveChangesDashboardFragment extends Fragment implements OnChartValueSelectedListener,
        VoidListener, CompletionListener, ApiCallback, UserConfigManager.UserConfigListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The request code onRequestPermissionsResult compares against; results that arrive with any
     * other code are ignored there.
     */
    private static final int PERMISSIONS_REQUEST_READ_MESSAGES = 100;
    View CalculatorLayout, videoviewLayout, counterLayout, learnmore, setupChangeSavingLayout, chartLayout;
    ConstraintLayout constraintNews, constraintNoDataNullNews, constraintsResearch, constraint_no_data_null_research, constraintsWhyInvest;
    private EditText amountEd;
    private ImageView share_iv, increase_btn, decrease_btn;
    ImageView stepIcon;
    /**
     * Calculator amount in rupees. The step buttons change it, each successful parse in the text
     * watcher overwrites it, and the focus listener writes it back into the field.
     */
    int num;
    private TextView total_spend_tv, exampleTotal, learn_more, yourChangeSavings, nextMultiply, Faq_tv, setup_change, setupchangesaving_tv, all_settings_tv;
    private final Boolean allSettings = false;
    private AppCompatTextView txvCurrentInvestedPrice, txvCurrentValuePrice, txvCashInHandValue;
    public static final int DEFAULT_ZERO = 0;
    VideoView videoView;
    /**
     * Holds its initial value until handleResearchResponse copies in the external link from a
     * response containing a "How change savings works?" item. setupVideoPlayer reads it to choose
     * between the no-video layout and loading the URI.
     */
    String videoURL = "";
    private SeekBar volumeSeekbarMain, volumeSeekBar;
    private LinearLayout speaker_layout;
    private Dialog dialog;

    View imgLineThree, image_line_research;
    private ConstraintLayout clResearchInfo, layout_news, layout_research;
    private AppCompatImageView img_research_info;
    private AppCompatTextView txv_news_loading, txv_research_loading;
    private AppCompatButton btnReloadNews, btnReloadResearch;
    private View shimmerNews, shimmerResearch;
    private TextView whereWeInvestTitle, noVideo, whereWeInvestDesc;
    /**
     * registerForActivityResult is called from a field initializer because a launcher has to be
     * registered before the fragment is created.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
                if (result) {
                }
            });
    //save changes video fullscreen
    private int positionfromFullscreen = 0;
    private ImageView fullscreen;
    private View image_line_settings;
    private ImageView mainPlay, play;
    private ImageView volume;
    private ImageView mainSpeakerIv;
    private SeekBar seekbar;
    private RestRepository repository;
    private NewsAdapter proTradeNewsAdapter;
    private NewsAdapter proTradeResearchAdapter;
    private RecyclerView savechangesNewsRecyclerView, savechangesResearchRecyclerView;
    private RecyclerView savechangesWhyinvestRecyclerview;
    private WhyProTradeAdapter savechangesWhyInvestRecyclerAdapter;
    ArrayList<NewsItem> arrayListNews = new ArrayList<>();
    ArrayList<NewsItem> arrayListResearchAndPerspective = new ArrayList<>();
    /**
     * Research and review paging both start at page 1, the page handleCategoryResponse requests.
     * Each scroll-triggered request increments the counter first, so the first follow-up asks for
     * page 2.
     */
    private int pageNumberResearch = 1;
    /**
     * Page size sent with every postCmsEntry call, both for the first pages in
     * handleCategoryResponse and for follow-up pages from the scroll listeners.
     */
    private int pageSize = 10;
    /**
     * Item counts recorded when the matching loading flag was last cleared. A requested page
     * counts as arrived only once the adapter reports more items than this.
     */
    private int previousTotalResearch = 0;
    private int previousTotalWhyFraction = 0;
    private int pageNumberWhyFraction = 1;
    /**
     * loading belongs to the research scroll listener and loadingWhyFraction to the why-invest
     * one. A page request from a list sets its flag true. It clears only when that list reports
     * more items than its own previous total, so the list asks for no other page in the meantime.
     * Both start true, so the first scroll only records the current size.
     */
    private boolean loading = true;
    private boolean loadingWhyFraction = true;
    /**
     * Category ids found by handleCategoryResponse. researchPerspectiveId and whyInvestUsId are
     * reused for follow-up pages by loadResearchPage and loadWhyInvestPage; the other two are used
     * only for their first request.
     */
    private String researchPerspectiveId = "";
    private String whyInvestUsId = "";
    private String whereWeInvest = "";
    private String howChangeSavingsWorksId = "";
    /**
     * Filled from "Reviews" items as view type 3 entries and shown by the why-invest carousel
     * through savechangesWhyInvestRecyclerAdapter.
     */
    private ArrayList<NewsItem> arrayListWhyFraction = new ArrayList<>();
    /**
     * Replaced by the whole content list of each response that holds a "Where we invest" item;
     * getWhereWeInvestArrayList hands out this same list.
     */
    private ArrayList<ContentItem> whereWeInvestArrayList = new ArrayList<>();
    private RecyclerView rv_spare_change;
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    private RecyclerView settingsRecyclerView;
    private SettingsAdapter allsettingsDashboardRecyclerAdapter;
    /**
     * Next-page cursor from the last news response whose meta carried one; a response without a
     * cursor leaves the previous value in place.
     */
    private String newsNextPage = "";
    /**
     * A single instance is reused for every SMS prompt; showReadSmsBottomSheet checks isAdded on
     * it before showing.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    private AppCompatTextView txvViewAllNews;
    private AppCompatTextView researchViewAll;
    private View form_learnmore, form_video_view_layout;
    private FrameLayout frameCompleteKyc;
    private View rootView;
    int kycStep = 0;
    int backKycStep = 0;
    /**
     * Set in onCreate from the ARG_PARAM1 argument, false when arguments are missing.
     */
    private boolean mParam1;

    private static final String TAG = "com.talvaren.android.activity.change_savings.fragments.e0";

    private ArrayList<TransactionGroup> transactionsItemArrayList;

    /**
     * Shows a hint when the read SMS permission was not granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (requestCode == PERMISSIONS_REQUEST_READ_MESSAGES) {
                // Only the first entry is read. An empty grantResults array, which an interrupted
                // request can deliver, throws here and the catch below swallows it, so no toast
                // appears.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Permission has not been granted. Notify the user.
                    Toast.makeText(getActivity(), getString(R.string.allow_permission), Toast.LENGTH_LONG).show();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a parsed response in the error parameter together with its request path, and each
     * branch casts that object to the response type of its path. A wrong type throws
     * ClassCastException and a null requestType throws at the first comparison; the outer catch
     * takes both. Paths that match no branch are ignored.
     */
    @Override
    public void onError2(Object error, String requestType) {
        try {
            if (requestType.equalsIgnoreCase("v1/bank_source")) {
                // Any non-null response goes ahead: the first-time SMS flag is stored as true, an
                // open dialog is closed, and the link-account screen opens with "from" set to
                // "smspermission" and "link_card_acc_wallet" set to "auto".
                if ((EmptyResponse) error != null) {
                    try {
                        PrefsUtil.putPref(getActivity(), true, PrefKeys.IS_FIRST_TIME_SMS_READ);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(getActivity(), LinkCardWalletAccountActivity.class);
                        intent.putExtra("from", "smspermission");
                        intent.putExtra("link_card_acc_wallet", "auto");
                        // getActivity() is null once the fragment is detached. The
                        // NullPointerException then falls to the inner catch and the screen does
                        // not open, but the preference has already been written.
                        getActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestType.equals("v2/news/get_headlines/")) {
                try {
                    // Runs before the response is inspected, so it happens for successful, failed
                    // and null news responses alike.
                    ViewUtils.toggleViewPair(shimmerNews, layout_news, false);

                    NewsResponse res = (NewsResponse) error;
                    if (res != null) {
                        // A true status with a non-null item list goes to handleNewsResponse even
                        // if that list is empty. handleNewsResponse then hides the section only
                        // when no earlier items are held. Every other case shows the news no-data
                        // layout.
                        if (res.getStatus() && res.getData() != null && res.getData().getItems() != null) {
                            if (res.getData().getMeta() != null && res.getData().getMeta().getNext() != null) {
                                newsNextPage = res.getData().getMeta().getNext();
                            }
                            handleNewsResponse(res);
                        } else {
                            ViewUtils.hideRecyclerAndTextShowLayout(savechangesNewsRecyclerView, constraintNoDataNullNews, txv_news_loading);
                        }
                    } else {
                        ViewUtils.hideRecyclerAndTextShowLayout(savechangesNewsRecyclerView, constraintNoDataNullNews, txv_news_loading);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestType.equals("v1/post/")) {
                // The shimmer call runs first. Only a true status is handled after it; a false
                // status or a null response changes nothing further, and unlike the news branch no
                // no-data layout is shown.
                ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);

                ContentListResponse res = (ContentListResponse) error;
                if (res != null) {
                    if (res.isStatus()) {
                        handleResearchResponse(res);
                    }
                }
            } else if (requestType.equalsIgnoreCase("get_post_investment")) {
                try {
                    PortfolioResponse res = (PortfolioResponse) error;
                    // All four checks must pass; otherwise the settings area keeps whatever
                    // visibility it already had.
                    if (res != null && res.getStatus() && res.getData() != null && res.getData().getNewUser() != null) {
                        // A new user sees the setup entry and no settings list. An existing user
                        // sees the settings list, its divider line and the all-settings text, and
                        // the setup entry is hidden.
                        if (res.getData().getNewUser()) {
                            settingsRecyclerView.setVisibility(View.GONE);
                            image_line_settings.setVisibility(View.GONE);
                            all_settings_tv.setVisibility(View.GONE);
                            setupchangesaving_tv.setVisibility(View.VISIBLE);
                        } else {
                            settingsRecyclerView.setVisibility(View.VISIBLE);
                            image_line_settings.setVisibility(View.VISIBLE);
                            all_settings_tv.setVisibility(View.VISIBLE);
                            setupchangesaving_tv.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestType.equals("v1/category/")) {
                // A true status with data continues to handleCategoryResponse; every other case
                // shows the research no-data layout. This branch leaves shimmerResearch alone; the
                // v1/post/ branch toggles it when content arrives.
                CategoryResponse res = (CategoryResponse) error;
                if (res != null) {
                    if (res.isStatus() && res.getData() != null) {
                        handleCategoryResponse(res);
                    } else {
                        ViewUtils.hideRecyclerAndTextShowLayout(savechangesResearchRecyclerView, constraint_no_data_null_research, txv_research_loading);
                    }
                } else {
                    ViewUtils.hideRecyclerAndTextShowLayout(savechangesResearchRecyclerView, constraint_no_data_null_research, txv_research_loading);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the request paths that ended without a usable response. For the news, category and
     * post paths it swaps the recycler for its no-data layout; other paths such as
     * get_post_investment or v1/bank_source fall through the switch unchanged. A null requestType
     * makes the switch throw, and the catch below takes it.
     */
    @Override
    public void onComplete(String errorMessage, String requestType) {
        try {

            switch (requestType) {
                case "v2/news/get_headlines/":
                    ViewUtils.toggleViewPair(shimmerNews, layout_news, false);
                    ViewUtils.hideRecyclerAndTextShowLayout(savechangesNewsRecyclerView, constraintNoDataNullNews, txv_news_loading);
                    break;
                // Unlike the news and post cases, this case toggles no shimmer view; only the
                // no-data layout and loading text change.
                case "v1/category/":
                    ViewUtils.hideRecyclerAndTextShowLayout(savechangesResearchRecyclerView, constraint_no_data_null_research, txv_research_loading);
                    break;
                case "v1/post/":
                    ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);
                    ViewUtils.hideRecyclerAndTextShowLayout(savechangesResearchRecyclerView, constraint_no_data_null_research, txv_research_loading);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts only when the delivered response and the copy held by ApplicationData.instance both
     * have a true status and non-null data.
     */
    @Override    // user configuration loaded
    public void onUserConfigLoaded(ApiResponse userConfigResponse) {
        try {

            if (userConfigResponse != null && userConfigResponse.getStatus() && userConfigResponse.getData() != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                // requireActivity() throws IllegalStateException when the fragment is not attached
                // to an activity; the catch prints that exception.
                requireActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserConfigError() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onEvent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBoolean falls back to false when ARG_PARAM1 is absent, so mParam1 reads false both
        // without arguments and without that key.
        if (getArguments() != null) {
            mParam1 = getArguments().getBoolean(ARG_PARAM1, false);
        }
    }

    /**
     * Steps run in a set order: views are looked up, adapters are built and attached to their
     * recyclers, and only then do the three startup requests go out. All the lookups share one try
     * block, so an exception part way through leaves every later field null. Each later section
     * has its own try, so one failing section does not stop the rest or the return.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_save_changes_dashboard, container, false);
        // Called with the same "ChangeSavings" label that onDestroyView and onDestroy pass to
        // logScreenExit.
        androidx.datastore.preferences.b_2.logScreenOpen("ChangeSavings");
        try {

            repository = RestRepository.getInstance();
            // Title and description of the where-we-invest block; handleResearchResponse fills
            // them from the first item of a matching content response.
            whereWeInvestTitle = rootView.findViewById(R.id.textview_14);
            whereWeInvestDesc = rootView.findViewById(R.id.textview_15);

            shimmerNews = rootView.findViewById(R.id.shimmerNews);
            layout_news = rootView.findViewById(R.id.layout_news);
            savechangesNewsRecyclerView = rootView.findViewById(R.id.recyclerNews);
            txv_news_loading = rootView.findViewById(R.id.txv_news_loading);

            shimmerResearch = rootView.findViewById(R.id.shimmerResearch);
            layout_research = rootView.findViewById(R.id.layout_research);
            savechangesResearchRecyclerView = rootView.findViewById(R.id.recyclerResearchPerspectives);
            txv_research_loading = rootView.findViewById(R.id.txv_research_loading);


            savechangesWhyinvestRecyclerview = rootView.findViewById(R.id.whyInvestRecyclerview);
            settingsRecyclerView = rootView.findViewById(R.id.settings_recyclerview);

            videoviewLayout = rootView.findViewById(R.id.video_view_layout);
            // Looked up inside videoviewLayout, so the id resolves within that sub-layout and not
            // anywhere else in rootView; the calculator and counter lookups below are scoped the
            // same way.
            share_iv = videoviewLayout.findViewById(R.id.share_iv);
            setupChangeSavingLayout = rootView.findViewById(R.id.setup_change_savings_layout);
            chartLayout = rootView.findViewById(R.id.chart_layout);
            CalculatorLayout = rootView.findViewById(R.id.calculator_layout);
            counterLayout = CalculatorLayout.findViewById(R.id.counter_layout);

            increase_btn = counterLayout.findViewById(R.id.increase_iv);
            decrease_btn = counterLayout.findViewById(R.id.decrease_iv);
            amountEd = counterLayout.findViewById(R.id.cal_amount_ed);

            total_spend_tv = CalculatorLayout.findViewById(R.id.total_spend_tv);
            yourChangeSavings = CalculatorLayout.findViewById(R.id.textView7);
            nextMultiply = CalculatorLayout.findViewById(R.id.textView8);
            exampleTotal = CalculatorLayout.findViewById(R.id.textView_11);

            videoView = videoviewLayout.findViewById(R.id.video_view);
            noVideo = videoviewLayout.findViewById(R.id.no_video);
            // The no-video text starts hidden; setupVideoPlayer shows it when videoURL holds no
            // link.
            noVideo.setVisibility(View.GONE);
            seekbar = videoviewLayout.findViewById(R.id.seekbar);
            learnmore = rootView.findViewById(R.id.learnmore);
            // Its visibility flips with the settings list in the get_post_investment branch of
            // onError2, and a click on it opens the SMS bottom sheet.
            setupchangesaving_tv = rootView.findViewById(R.id.txv_confirm);
            learn_more = learnmore.findViewById(R.id.learn_more);
            Faq_tv = setupChangeSavingLayout.findViewById(R.id.faq_tv);
            setup_change = setupChangeSavingLayout.findViewById(R.id.textview_3);
            all_settings_tv = rootView.findViewById(R.id.all_settings_tv);
            image_line_settings = rootView.findViewById(R.id.image_line_settings);
            constraintNews = rootView.findViewById(R.id.constraintNews);
            constraintNoDataNullNews = rootView.findViewById(R.id.constraint_no_data_null_news);
            btnReloadNews = rootView.findViewById(R.id.btn_reload_news_list);

            imgLineThree = rootView.findViewById(R.id.imgLineThree);
            constraintsResearch = rootView.findViewById(R.id.constraintResearch);
            image_line_research = rootView.findViewById(R.id.image_line_research);
            constraintsWhyInvest = rootView.findViewById(R.id.constraintsWhyInvest);
            form_video_view_layout = rootView.findViewById(R.id.video_view_layout);
            form_learnmore = rootView.findViewById(R.id.learnmore);

            clResearchInfo = rootView.findViewById(R.id.con_layout_ResearchPerspectives);
            constraint_no_data_null_research = rootView.findViewById(R.id.constraint_no_data_null_research);
            btnReloadResearch = rootView.findViewById(R.id.btn_reload_research_list);
            btnReloadResearch.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    try {
                        // Shows the recycler and loading text again, then restarts the chain from
                        // the category list, so the category response asks each matched category
                        // for page 1 again.
                        ViewUtils.showRecyclerHideLayout(savechangesResearchRecyclerView, constraint_no_data_null_research);
                        txv_research_loading.setVisibility(View.VISIBLE);
                        repository.getCategories(SaveChangesDashboardFragment.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            img_research_info = rootView.findViewById(R.id.img_research_info);
            img_research_info.setVisibility(View.GONE);
            clResearchInfo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                }
            });
            learn_more.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        // Records the FAQ event and then opens FAQSupportActivity; onComplete()
                        // runs the same two steps.
                        MixpanelEvents.trackSectionStatus(getActivity(), "read FAQs", "SaveChangesDashboardFragment", true);
                        Intent intent = new Intent(getActivity(), FAQSupportActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            setupchangesaving_tv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showReadSmsBottomSheet();
                }
            });
            share_iv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                }
            });
            // The calculator starts at 475 and moves in steps of 25. num is the value every
            // e0_2.showRoundUpSummary call receives.
            num = 475;
            // The text watcher is attached further down, so this first setText does not run
            // onTextChanged. The summary is drawn only by the explicit call on the next line.
            amountEd.setText("\u20b9" + num);
            androidx.media3.extractor.e0_2.showRoundUpSummary(com.facebook.FacebookSdk.getApplicationContext(), num, yourChangeSavings, nextMultiply, total_spend_tv, exampleTotal);
            increase_btn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    num += 25;
                    // The text watcher is attached by now, so this setText also runs
                    // onTextChanged. That parses the same value back and repeats the
                    // e0_2.showRoundUpSummary call with it.
                    amountEd.setText("\u20b9" + num);
                    androidx.media3.extractor.e0_2.showRoundUpSummary(com.facebook.FacebookSdk.getApplicationContext(), num, yourChangeSavings, nextMultiply, total_spend_tv, exampleTotal);
                }
            });
            decrease_btn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Refuses any step that would reach zero or below: from 50 it goes to 25, and
                    // from 25 it stays. A typed value under 25, such as 10, also stays put.
                    if (num - 25 <= 0) {
                        return;
                    }
                    num -= 25;
                    amountEd.setText("\u20b9" + num);
                    androidx.media3.extractor.e0_2.showRoundUpSummary(com.facebook.FacebookSdk.getApplicationContext(), num, yourChangeSavings, nextMultiply, total_spend_tv, exampleTotal);

                }
            });
            amountEd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // only the digits after the rupee sign count as the amount
                        String setNumber = s.toString().replace("\u20b9", "").replaceAll("[^0-9]", "");
                        // Example: "₹1,200" becomes "1200" and num becomes 1200. A field cleared
                        // down to "₹" gives an empty string, so num keeps its last value and the
                        // focus listener writes that value back later.
                        if (!setNumber.isEmpty()) {
                            // num is assigned before the positive check. Typing "0" therefore sets
                            // num to 0 without redrawing the summary, and the increase button then
                            // moves it to 25. Digits beyond int range make parseInt throw; the
                            // catch takes it and num is unchanged.
                            num = Integer.parseInt(setNumber);
                            if (num > 0)
                                androidx.media3.extractor.e0_2.showRoundUpSummary(com.facebook.FacebookSdk.getApplicationContext(), num, yourChangeSavings, nextMultiply, total_spend_tv, exampleTotal);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            amountEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        // On losing focus the field is rewritten from num in the "₹" plus digits
                        // form, so "1,200" shows as "₹1200". That setText runs onTextChanged again
                        // with the same value.
                        if (!hasFocus) {
                            amountEd.setText("\u20b9" + num);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            Faq_tv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    try {

                        // Opens the same FAQSupportActivity as learn_more, but without recording
                        // the event.
                        getActivity().startActivity(new Intent(getActivity(), FAQSupportActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            setup_change.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                }

            });


            btnReloadNews.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Does the same as the static loadNewsHeadlines wrapper: shows the news
                    // recycler and loading text and asks again for change_savings headlines.
                    loadNewsHeadlines();
                }
            });
            researchViewAll = rootView.findViewById(R.id.txvViewAllResearch);
            researchViewAll.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                }
            });

            txvViewAllNews = rootView.findViewById(R.id.txvViewAllNews);
            txvViewAllNews.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        //News
        try {
            // The adapter must exist before setupNewsRecycler, which reads proTradeNewsAdapter
            // from the field when it calls setAdapter. The research and why-invest blocks below
            // keep the same order.
            proTradeNewsAdapter = new NewsAdapter(getActivity(), arrayListNews);
            setupNewsRecycler(savechangesNewsRecyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Research and Perspective
        try {
            proTradeResearchAdapter = new NewsAdapter(getActivity(), arrayListResearchAndPerspective);
            setupResearchRecycler(savechangesResearchRecyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Why invest
        try {
            savechangesWhyInvestRecyclerAdapter = new WhyProTradeAdapter(getActivity(), arrayListWhyFraction);
            setupWhyInvestRecycler(savechangesWhyinvestRecyclerview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Spare change milestone
        try {
            rv_spare_change = rootView.findViewById(R.id.rv_spare_change);
            rv_spare_change.setLayoutManager(new LinearLayoutManager(getActivity()));
            ArrayList<PeerComparisonItem> peerComparisonItemArrayList = new ArrayList<>();
            // Six fixed milestone rows are added in index order. Row 0, taken by the default case
            // with 1 Year, comes first and row 5 with 25 Years comes last, even though the cases
            // are written in reverse.
            for (int i = 0; i < 6; i++) {
                PeerComparisonItem item = new PeerComparisonItem();
                switch (i) {
                    case 5:
                        item.setAmount("₹9,50,000");
                        item.setDuration("25 Years");
                        item.setIconRes(R.drawable.ic_change_spare_6);
                        break;
                    case 4:
                        item.setAmount("₹2,50,000");
                        item.setDuration("15 Years");
                        item.setIconRes(R.drawable.ic_change_spare_5);
                        break;
                    case 3:
                        item.setAmount("₹1,15,200");
                        item.setDuration("10 Years");
                        item.setIconRes(R.drawable.ic_change_spare_4);
                        break;
                    case 2:
                        item.setAmount("₹41,200");
                        item.setDuration("5 Years");
                        item.setIconRes(R.drawable.ic_change_spare_3);
                        break;
                    case 1:
                        item.setAmount("₹21,750");
                        item.setDuration("3 Years");
                        item.setIconRes(R.drawable.ic_change_spare_2);
                        break;
                    default:
                        item.setAmount("₹6,400");
                        item.setDuration("1 Year");
                        item.setIconRes(R.drawable.ic_change_spare_1);
                        break;
                }
                peerComparisonItemArrayList.add(item);
            }
            PeerComparisonAdapter peerComparisonAdapter = new PeerComparisonAdapter(getActivity(), peerComparisonItemArrayList);
            // The milestone list uses a vertical LinearLayoutManager and no paging; the rows are
            // built once here and never change.
            rv_spare_change.setAdapter(peerComparisonAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sends the three startup requests after every adapter is in place: headlines filtered
            // by change_savings, the post-investment state and the category list. The onError2 and
            // onComplete branches for them are keyed by "v2/news/get_headlines/",
            // "get_post_investment" and "v1/category/".
            ArrayList<String> filterId = new ArrayList<>();
            filterId.add("change_savings");
            repository.getNewsHeadlines(this, null, filterId, null, null);
            repository.getSavingsByUrl("get_post_investment", this);
            repository.getCategories(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Runs the same two steps as the learn_more click: records the FAQ event and opens
     * FAQSupportActivity.
     */
    @Override
    public void onComplete() {
        try {

            MixpanelEvents.trackSectionStatus(getActivity(), "read FAQs", "SaveChangesDashboardFragment", true);
            Intent intent = new Intent(getActivity(), FAQSupportActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Reloads the user config only when the DAHBOARD_NAVIGATION request returns cancelled.
            // The repository check skips this when onCreateView has not yet assigned it. This
            // fragment is passed as the listener, so the result reaches onUserConfigLoaded or
            // onUserConfigError.
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION && resultCode == Activity.RESULT_CANCELED && repository != null) {
                UserConfigManager.getInstance().loadUserConfig(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same "ChangeSavings" label as the open call in onCreateView; onDestroy repeats
        // this call.
        androidx.datastore.preferences.b_2.logScreenExit("ChangeSavings");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the fragment leaves the foreground. videoView is assigned in
        // onCreateView, so it is set by the time onPause runs.
        videoView.pause();
    }

    /**
     * Called from handleResearchResponse when videoURL is first filled. It finds the player
     * controls inside videoviewLayout and shows the progress bar. It then seeks to a saved
     * position, shows the no-video state, or loads the URI, and finally installs the player
     * listeners. A second call replaces those listeners.
     */
    public void setupVideoPlayer() {
        try {
            fullscreen = videoviewLayout.findViewById(R.id.resize_iv);
            fullscreen.setImageResource(R.drawable.ic_resize_exoplayer);
            View controllerLayout = videoviewLayout.findViewById(R.id.controller_layout);
            play = controllerLayout.findViewById(R.id.play_iv_exoplayer);
            mainPlay = videoviewLayout.findViewById(R.id.main_play_button);
            volume = controllerLayout.findViewById(R.id.volume_iv);

            mainPlay.setVisibility(View.VISIBLE);

            seekbar = controllerLayout.findViewById(R.id.seekbar);
            volumeSeekBar = controllerLayout.findViewById(R.id.volume_seekbar);
            volumeSeekbarMain = (videoviewLayout.findViewById(R.id.main_volume_seekbar));
            speaker_layout = videoviewLayout.findViewById(R.id.volume_layout);
            mainSpeakerIv = (videoviewLayout.findViewById(R.id.main_speaker_iv));
            // to make progress bar visible while video is loading
            final ProgressBar progressBar = videoviewLayout.findViewById(R.id.progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            try {
                // A nonzero saved position only seeks; the URI, the control visibility and the
                // share and fullscreen states are left as they are.
                if (positionfromFullscreen != 0) {
                    //init position of video form fullscreen
                    videoView.seekTo(positionfromFullscreen);
                } else {
                    // With no link the controls, main play button and share icon are hidden and
                    // share and fullscreen are disabled, which leaves only the no-video text.
                    if (videoURL.isEmpty()) {
                        progressBar.setVisibility(View.GONE);
                        noVideo.setVisibility(View.VISIBLE);
                        controllerLayout.setVisibility(View.GONE);
                        mainPlay.setVisibility(View.GONE);
                        share_iv.setVisibility(View.GONE);
                        share_iv.setEnabled(false);
                        fullscreen.setEnabled(false);

                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        // Setting the URI starts preparation; the onPrepared listener below hides
                        // the progress bar when it finishes.
                        videoView.setVideoURI(Uri.parse(videoURL));
                        noVideo.setVisibility(View.GONE);
                        controllerLayout.setVisibility(View.VISIBLE);
                        fullscreen.setEnabled(true);
                        share_iv.setEnabled(true);
                        mainPlay.setVisibility(View.VISIBLE);
                    }
                }

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        videoView.seekTo(10); // show the frame at 10 ms instead of 0 ms
                        progressBar.setVisibility(View.GONE);
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
                volume.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                    }
                });
                videoView.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Once playback ends, the view goes back to the same 10 ms frame that
                        // onPrepared shows, not the last frame.
                        videoView.seekTo(10);
                    }
                });

                mainPlay.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                    }
                });

                play.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                    }
                });
                fullscreen.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                    }
                });
            } catch (Exception e) {
                e.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("ChangeSavings");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any dialog still held in the field when the fragment comes back to the
        // foreground.
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Adds the news items of the response to the news list.
     *
     * @param res the news response object containing news actions and next page cursor
     */
    public void handleNewsResponse(NewsResponse res) {
        try {
            // Each item becomes a view type 0 NewsItem with title, description and image from its
            // meta and the story id as post id. A missing news item or meta throws; the catch ends
            // the loop with earlier items kept and no adapter update.
            for (int i = 0; i < res.getData().getItems().size(); i++) {
                NewsItem newsItem = new NewsItem();
                newsItem.setViewType(0);
                newsItem.setNewsTitle((res.getData().getItems().get(i)).getNewsItem().getItemMeta().getTitle());
                newsItem.setNewsDescription((res.getData().getItems().get(i)).getNewsItem().getItemMeta().getDescription());
                newsItem.setImageUrl((res.getData().getItems().get(i)).getNewsItem().getItemMeta().getImageUrl());
                newsItem.setPostId((res.getData().getItems().get(i)).getStoryId());
                arrayListNews.add(newsItem);
            }
            // The check covers the whole list, so an empty page hides the news section only when
            // nothing was added before.
            if (arrayListNews.size() == 0) {
                constraintNews.setVisibility(View.GONE);
                imgLineThree.setVisibility(View.GONE);
            } else {
                constraintNews.setVisibility(View.VISIBLE);
                imgLineThree.setVisibility(View.VISIBLE);

                txv_news_loading.setVisibility(View.GONE);
                proTradeNewsAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the categories for four fixed names, compared ignoring case. Each match stores its id
     * and requests page 1 of that category's posts with pageSize under "change_saving". Entries
     * with a null name or id are skipped. A name that appears twice sends two requests and keeps
     * the later id. handleResearchResponse sorts the returned items by the same four names.
     */
    public void handleCategoryResponse(CategoryResponse res) {
        try {
            for (int i = 0; i < res.getData().size(); i++) {
                if (res.getData().get(i).getCategoryName() != null && res.getData().get(i).getId() != null) {
                    if (res.getData().get(i).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                        researchPerspectiveId = res.getData().get(i).getId();
                        // Every category asks for the first page; the scroll listeners page on
                        // from pageNumberResearch and pageNumberWhyFraction.
                        repository.postCmsEntry(1, pageSize, this, researchPerspectiveId, "change_saving");
                    }
                    if (res.getData().get(i).getCategoryName().equalsIgnoreCase("Where we invest")) {
                        whereWeInvest = res.getData().get(i).getId();
                        repository.postCmsEntry(1, pageSize, this, whereWeInvest, "change_saving");
                    }
                    if (res.getData().get(i).getCategoryName().equalsIgnoreCase("Reviews")) {
                        whyInvestUsId = res.getData().get(i).getId();
                        repository.postCmsEntry(1, pageSize, this, whyInvestUsId, "change_saving");

                    }
                    if (res.getData().get(i).getCategoryName().equalsIgnoreCase("How change savings works?")) {
                        howChangeSavingsWorksId = res.getData().get(i).getId();
                        repository.postCmsEntry(1, pageSize, this, howChangeSavingsWorksId, "change_saving");


                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Static accessors used by the listener classes of this fragment.
    public static ArrayList<ContentItem> getWhereWeInvestArrayList(SaveChangesDashboardFragment fragment) {
        return fragment.whereWeInvestArrayList;
    }

    /**
     * Keeps its initial value until a news response carries a next cursor.
     */
    public static String getNewsNextPage(SaveChangesDashboardFragment fragment) {
        return fragment.newsNextPage;
    }

    /**
     * Starts at 1 and grows by one for each follow-up page the research scroll listener requests.
     */
    public static int getPageNumberResearch(SaveChangesDashboardFragment fragment) {
        return fragment.pageNumberResearch;
    }

    /**
     * rootView is assigned in onCreateView and is null before that runs.
     */
    public static View getRootView(SaveChangesDashboardFragment fragment) {
        return fragment.rootView;
    }

    public static EditText getAmountEd(SaveChangesDashboardFragment fragment) {
        return fragment.amountEd;
    }

    public static ImageView getDecreaseBtn(SaveChangesDashboardFragment fragment) {
        return fragment.decrease_btn;
    }

    public static ImageView getIncreaseBtn(SaveChangesDashboardFragment fragment) {
        return fragment.increase_btn;
    }

    public static TextView getYourChangeSavings(SaveChangesDashboardFragment fragment) {
        return fragment.yourChangeSavings;
    }

    public static TextView getNextMultiply(SaveChangesDashboardFragment fragment) {
        return fragment.nextMultiply;
    }

    public static TextView getTotalSpendTv(SaveChangesDashboardFragment fragment) {
        return fragment.total_spend_tv;
    }

    public static TextView getExampleTotal(SaveChangesDashboardFragment fragment) {
        return fragment.exampleTotal;
    }

    /**
     * Routes to showReadSmsBottomSheet, which shows the sheet only while it is not already added.
     */
    public static void showReadSmsDialog(SaveChangesDashboardFragment fragment) {
        fragment.showReadSmsBottomSheet();
    }

    public static void loadNewsHeadlines(SaveChangesDashboardFragment fragment) {
        fragment.loadNewsHeadlines();
    }

    public static void loadResearchData(SaveChangesDashboardFragment fragment) {
        fragment.loadResearchData();
    }

    /**
     * Switches the news area from the no-data layout back to the recycler with its loading text,
     * then requests headlines with the same change_savings filter as onCreateView.
     * handleNewsResponse appends the results to the items already held.
     */
    private void loadNewsHeadlines() {
        try {
            ViewUtils.showRecyclerHideLayout(savechangesNewsRecyclerView, constraintNoDataNullNews);
            ArrayList<String> filters = new ArrayList<>();
            filters.add("change_savings");
            txv_news_loading.setVisibility(View.VISIBLE);
            repository.getNewsHeadlines(this, null, filters, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the research reload button: shows the recycler and loading text, then requests
     * the category list so the whole category-to-content chain runs again.
     */
    private void loadResearchData() {
        try {
            ViewUtils.showRecyclerHideLayout(savechangesResearchRecyclerView, constraint_no_data_null_research);
            txv_research_loading.setVisibility(View.VISIBLE);
            repository.getCategories(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each content item by its category name, compared ignoring case, into research cards,
     * review cards, the where-we-invest block or the video link. Items with a null category are
     * skipped, and a null data list skips the loop but still runs the steps after it. The
     * why-invest adapter is then always notified. The research section is hidden while its list is
     * empty, and otherwise shown with its loading text hidden and its adapter notified.
     */
    public void handleResearchResponse(ContentListResponse res) {
        try {
            if (res.getData() != null) {
                for (int i = 0; i < res.getData().size(); i++) {
                    if (res.getData().get(i).getCategory() != null) {
                        if (res.getData().get(i).getCategory().equalsIgnoreCase("Research & Perspectives")) {
                            // Arguments follow the constructor's order: header text, image,
                            // updated date, content type, post id, external link, short
                            // description and view type 0.
                            arrayListResearchAndPerspective.add(new NewsItem(res.getData().get(i).getHeaderText(),
                                    res.getData().get(i).getImage(), res.getData().get(i).getUpdatedDate(), res.getData().get(i).getContentType(),
                                    res.getData().get(i).getPostId(), res.getData().get(i).getExternalLink(),
                                    res.getData().get(i).getShortDescription(), 0));
                        }
                        if (res.getData().get(i).getCategory().equalsIgnoreCase("Reviews")) {
                            // Reviews become view type 3 cards whose title is the short
                            // description, with author name, author image URL and designation
                            // added.
                            NewsItem item = new NewsItem();
                            item.setAuthor(res.getData().get(i).getAuthor());
                            item.setAuthorUrl(res.getData().get(i).getAuthorImageUrl());
                            item.setViewType(3);
                            item.setNewsTitle(res.getData().get(i).getShortDescription());
                            item.setAuthorDesignations(res.getData().get(i).getAuthorDesignation());
                            arrayListWhyFraction.add(item);
                        }
                        if (res.getData().get(i).getCategory().equalsIgnoreCase("Where we invest")) {
                            // For every matching item the list is replaced by the whole response
                            // list. The title and description always come from the first item, not
                            // item i, and the description gets a trailing period.
                            whereWeInvestArrayList.clear();
                            whereWeInvestArrayList.addAll(res.getData());
                            whereWeInvestTitle.setText(res.getData().get(0).getHeaderText());
                            whereWeInvestDesc.setText(res.getData().get(0).getShortDescription() + ".");
                        }
                        if (res.getData().get(i).getCategory().equalsIgnoreCase("How change savings works?")) {
                            // The link is read from item 0, not item i, and only while videoURL
                            // still holds its initial value. So the first qualifying response sets
                            // up the player, and later pages do not replace the video.
                            if (videoURL.equals("")) {
                                videoURL = res.getData().get(0).getExternalLink();
                                setupVideoPlayer();
                            }
                        }
                    }
                }

            }

            savechangesWhyInvestRecyclerAdapter.notifyDataSetChanged();

            if (arrayListResearchAndPerspective.size() == 0) {
                constraintsResearch.setVisibility(View.GONE);
                image_line_research.setVisibility(View.GONE);
            } else {
                txv_research_loading.setVisibility(View.GONE);
                constraintsResearch.setVisibility(View.VISIBLE);
                image_line_research.setVisibility(View.VISIBLE);
                proTradeResearchAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the list horizontal and adds a PagerSnapHelper, so a fling settles on one card, then
     * attaches proTradeNewsAdapter and a ScrollingPagerIndicator with at most three visible dots.
     * The indicator is found through rootView, so this must run after inflation. No scroll
     * listener is added, so this carousel never requests further pages.
     */
    public void setupNewsRecycler(RecyclerView pacNewsRecyclerView) {

        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            pacNewsRecyclerView.setLayoutManager(layoutManager);
            androidx.recyclerview.widget.PagerSnapHelper helper = new androidx.recyclerview.widget.PagerSnapHelper();
            helper.attachToRecyclerView(pacNewsRecyclerView);
            pacNewsRecyclerView.setAdapter(proTradeNewsAdapter);

            ScrollingPagerIndicator recyclerIndicator = rootView.findViewById(R.id.newsIndicator);
            recyclerIndicator.attachToRecyclerView(pacNewsRecyclerView);
            recyclerIndicator.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            recyclerIndicator.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
            recyclerIndicator.setPadding(1, 0, 0, 0);
            recyclerIndicator.setVisibleDotCount(3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same carousel setup as the news list, using proTradeResearchAdapter and the research
     * indicator, plus a scroll listener that requests the next research page once the last card is
     * visible.
     */
    public void setupResearchRecycler(RecyclerView savechangesResearchRecyclerView) {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            savechangesResearchRecyclerView.setLayoutManager(layoutManager);
            androidx.recyclerview.widget.PagerSnapHelper helper = new androidx.recyclerview.widget.PagerSnapHelper();
            helper.attachToRecyclerView(savechangesResearchRecyclerView);

            savechangesResearchRecyclerView.setAdapter(proTradeResearchAdapter);

            ScrollingPagerIndicator recyclerIndicator = rootView.findViewById(R.id.researchIndicator);
            recyclerIndicator.attachToRecyclerView(savechangesResearchRecyclerView);
            recyclerIndicator.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            recyclerIndicator.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
            recyclerIndicator.setPadding(1, 0, 0, 0);
            recyclerIndicator.setVisibleDotCount(3);
            savechangesResearchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The check runs when the scroll state changes, for example when a fling
                    // settles, and not on every onScrolled step.
                    int itemCount = layoutManager.getItemCount();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // load the next page once the last item is visible
                    if (itemCount > 1) {
                        // Example with pages of 10: the first state change after 10 items clears
                        // loading and records 10. If item 9 is visible, page 2 is requested in the
                        // same callback and loading is set again. No new request is made until
                        // more than 10 items exist, so a page that adds nothing ends research
                        // paging. Lists with one item or none never page.
                        if (loading && (itemCount > previousTotalResearch)) {
                            loading = false;
                            previousTotalResearch = itemCount;
                        }
                        if (!loading && (lastVisiblePosition >= itemCount - 1)) {
                            // The counter grows before the call because loadResearchPage reads the
                            // page number from this field.
                            pageNumberResearch = pageNumberResearch + 1;
                            loadResearchPage();
                            loading = true;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same carousel setup as the research list, using the why-invest adapter and indicator. Its
     * scroll listener keeps separate state in loadingWhyFraction, previousTotalWhyFraction and
     * pageNumberWhyFraction, so the two carousels page independently.
     */
    public void setupWhyInvestRecycler(RecyclerView savechangesWhyinvestRecyclerview) {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            savechangesWhyinvestRecyclerview.setLayoutManager(layoutManager);
            androidx.recyclerview.widget.PagerSnapHelper helper = new androidx.recyclerview.widget.PagerSnapHelper();
            helper.attachToRecyclerView(savechangesWhyinvestRecyclerview);
            savechangesWhyinvestRecyclerview.setAdapter(savechangesWhyInvestRecyclerAdapter);
            ScrollingPagerIndicator recyclerIndicator = rootView.findViewById(R.id.whyInvestIndicatorPro);
            recyclerIndicator.attachToRecyclerView(savechangesWhyinvestRecyclerview);
            recyclerIndicator.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            recyclerIndicator.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
            recyclerIndicator.setPadding(1, 0, 0, 0);
            recyclerIndicator.setVisibleDotCount(3);
            savechangesWhyinvestRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int itemCount = layoutManager.getItemCount();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // load the next page once the last item is visible

                    if (itemCount > 1) {
                        // Example: 10 reviews from page 1 clear the flag and record 10. Reaching
                        // card 9 asks for page 2 and sets the flag again. The flag clears again
                        // only once the list holds more than 10 reviews.
                        if (loadingWhyFraction && (itemCount > previousTotalWhyFraction)) {
                            loadingWhyFraction = false;
                            previousTotalWhyFraction = itemCount;
                        }
                        if (!loadingWhyFraction && (lastVisiblePosition >= itemCount - 1)) {
                            pageNumberWhyFraction = pageNumberWhyFraction + 1;
                            loadWhyInvestPage();
                            loadingWhyFraction = true;
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadWhyInvestPage() {
        // Requests page pageNumberWhyFraction of the category whose id was saved from the
        // "Reviews" match; handleResearchResponse turns those items into view type 3 cards.
        repository.postCmsEntry(pageNumberWhyFraction, pageSize, this, whyInvestUsId, "change_saving");

    }


    private void loadResearchPage() {
        // Requests page pageNumberResearch of the "Research & Perspectives" category with the same
        // pageSize and "change_saving" tag as its first page.
        repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "change_saving");

    }

    private void showReadSmsBottomSheet() {
        try {
            // The isAdded check stops a second tap from showing the same FilterBottomSheet
            // instance while it is already up. When it is added, the method does nothing.
            if (!bottomSheetFragment.isAdded()) {
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                bottomSheetFragment.setListener(this);
                String header = getString(R.string.allow_to_read_title);
                String content = getString(R.string.allow_read_sms_content);
                // The bundle asks for the display_message view with a header, content text, a main
                // button text and a bottom button text, the bottom flag set, and an icon.
                bundle.putString("viewType", "display_message");
                bundle.putString("header", header);
                bundle.putString("content", content);
                bundle.putString("button_text", getString(R.string.button_text_for_read_sms));
                bundle.putString("bottom_text", getString(R.string.bottom_button_text_for_dontread_sms));
                bundle.putBoolean("bottom", true);
                bundle.putInt("icon", R.drawable.ic_read_sms);
                // headerColor and contentColor carry R.color resource ids, not resolved color
                // values.
                bundle.putInt("headerColor", R.color.text_181636);
                bundle.putInt("contentColor", R.color.text_A3A2AF);
                bottomSheetFragment.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
