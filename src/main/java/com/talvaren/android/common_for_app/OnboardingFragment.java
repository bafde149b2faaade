/*
 * Builds onboarding screens for several app features from one layout, choosing what to show from
 * the integer "lunch_screen" argument read in onCreateView. Some values install a multi-page
 * adapter in the ViewPager. Others fill a single static step whose button gets a listener holding
 * this fragment, or show a closing screen with a don't-show-again checkbox. showInfoSheet takes
 * the action strings carried by the case 26 slides and either opens the shared FilterBottomSheet
 * or starts a quote lookup. That lookup runs loadStockQuotes, the repository request, onError2
 * filling the instrument fields, and finally openStockDetails, which starts StockDetailsActivity
 * with those fields as extras.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.common_for_app.carousal.CarousalPointDetails;
import com.talvaren.android.data_controls.onboarding.IntroPagerAdapter;
import com.talvaren.android.data_controls.onboarding.OnboardingPagerAdapter2;
import com.talvaren.android.data_controls.onboarding.SaveChangesPagerAdapter;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.callback4.OnboardingInterface;
import app.callback4.OnboardingMapCallback;
import app.model.instrument.InstrumentListResponse;
import app.onboarding.OnboardingSlide;
import compat.ColorUtils;

import java.util.ArrayList;

/**
 * Acts as the callback target for the REST repository, the pager adapters and the conversion-rate
 * helper, so all of them report back into the fields and methods below.
 */
public class OnboardingFragment extends Fragment implements ApiCallback, OnboardingInterface, OnboardingMapCallback, AppUtils.ConversionRateCallback {

    /**
     * View references are assigned only in onCreateView and stay null before it, so
     * initSaveChangesPager, showInfoSheet and the network callbacks must run after the view has
     * been created.
     */
    ImageView logoImage, dotLogo;
    TextView beforeHeading;
    TextView rightTopHeading;
    TextView mainHeading;
    TextView subHeading;
    private FrameLayout progressBar;
    TextView skip, tvSetGoal;
    Button actionButton;
    Button actionButton2;
    ViewPager viewPager;
    /**
     * Set to 3 for launch values 0 and 12; nothing in this class reads it, but it is
     * package-visible.
     */
    int pos;
    /**
     * Shared by launch values 0, 1 and 12 and by initSaveChangesPager, which replaces whatever
     * adapter is held here.
     */
    OnboardingPagerAdapter2 onBoardingViewPager1Adapter;
    /**
     * Installed only for launch value 18.
     */
    SaveChangesPagerAdapter onBoardingViewPagerAdapter;
    /**
     * Installed only for launch value 26, built from carousalData.
     */
    IntroPagerAdapter onBoardingViewPager2Adapter;
    /**
     * intro2 is hidden in every case that touches it; intro4 is shown only for the closing
     * checkbox screens (17, 25, 27, 28, 29).
     */
    ConstraintLayout intro2, intro4;
    Context context;
    RestRepository repository;
    /**
     * Written by loadStockQuotes before the quote request and read later in onError2, both for
     * computeChangeForSymbol and to scale the price, so a response handled before any rate arrived
     * would use 0.0.
     */
    private double ratesUSD;
    /**
     * Rebuilt by showInfoSheet right before showPointDetails reads it, so it must be filled first;
     * each call replaces the previous list.
     */
    ArrayList<CarousalPointDetails> carousalPointDetails;
    MaterialCheckBox checkboxDoNotShowMessage;
    TextView watch4;
    TextView watch2;
    /**
     * Each ConstraintSet and margin field here is written only by launch value 17; the margins
     * hold pixels, not dp.
     */
    ConstraintSet constraintSetParent;
    int startMargin, marginStartDP;
    int startMarginNext, startMarginBottomNext, marginStartNext, marginBottomNext;
    ConstraintSet constraintSetBottomNext, constraintSetBottomWatch;

    /**
     * Fetches the repository once at creation, before onCreateView, so later quote requests find
     * it set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
    }

    /**
     * One sheet instance per fragment, reused for every info sheet; each show path checks isAdded
     * first so the same instance is never added twice.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    OnboardingFragment fractionsFragment;
    ImageView headerLogo4;
    ArrayList<OnboardingSlide> carousalData;
    String symbol;
    boolean fractionEnabled;
    /**
     * instrumentStatus starts as "ACTIVE" and keeps that value unless a quote response overrides
     * it; it is forwarded as the "instrument_status" extra.
     */
    String type, appreciateID, stockName, stockImage, stockDescription, stockPercentage, stockPerformer, marketStatus, ric, ricSymbol, streamingRic,instrumentStatus="ACTIVE";
    double stockPrice;
    /**
     * Filled by loadStockQuotes just before the repository request.
     */
    String[] companyIdArray;
    LinearLayout byeFaction, inviteFriend, friendBye, getFree;

    /**
     * Inflates the shared layout, binds every view, applies default visibilities, then switches on
     * "lunch_screen". A value without a case keeps the default layout with no pager adapter and no
     * button listener.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_fractions, container, false);

        intro2 = view.findViewById(R.id.intro2);
        intro4 = view.findViewById(R.id.intro4);
        logoImage = view.findViewById(R.id.image_logo);
        dotLogo = view.findViewById(R.id.dot_logo);
        skip = view.findViewById(R.id.skip);
        actionButton = view.findViewById(R.id.nxt_1);
        actionButton2 = view.findViewById(R.id.nxt_3);
        viewPager = view.findViewById(R.id.onboarding_view_pager);
        progressBar = view.findViewById(R.id.progress_overlay);
        beforeHeading = view.findViewById(R.id.fraction_before_heading);
        mainHeading = view.findViewById(R.id.fraction_heading_2);
        subHeading = (TextView) view.findViewById(R.id.fraction_subheading_1);
        byeFaction = view.findViewById(R.id.bye_faction);
        inviteFriend = view.findViewById(R.id.invite_friend);
        friendBye = view.findViewById(R.id.friend_bye);
        getFree = view.findViewById(R.id.get_free);
        headerLogo4 = view.findViewById(R.id.header_logo4);
        rightTopHeading = (TextView) view.findViewById(R.id.rightTopHeading);
        tvSetGoal = view.findViewById(R.id.tvSetGoal);
        checkboxDoNotShowMessage = view.findViewById(R.id.checkboxDoNotShowMessage);
        watch4 = (TextView) view.findViewById(R.id.watch4);
        // Both watch labels get listeners that hold this fragment, whatever the launch value.
        watch4.setOnClickListener(new Watch4ClickListener(this));
        watch2 = (TextView) view.findViewById(R.id.watch2);
        watch2.setOnClickListener(new EmptyClickListener(this));

        // Defaults for every launch value; individual cases below override them (for example case
        // 20 hides both the dot and the heading, and case 16 shows tvSetGoal).
        dotLogo.setVisibility(View.VISIBLE);
        beforeHeading.setVisibility(View.VISIBLE);
        subHeading.setVisibility(View.GONE);
        tvSetGoal.setVisibility(View.GONE);
        // getArguments() must be non-null here. A missing "lunch_screen" key yields Bundle's
        // default 0, which selects the fractions pager.
        int lunchScreen = getArguments().getInt("lunch_screen");
        switch (lunchScreen) {
            // Three-page fractions intro: all five arrays are parallel, so index i of each feeds
            // page i, and the empty arrays leave the adapter without FAQ content.
            case 0:
                String[] headings = {getResources().getString(R.string.introduction_fraction), getResources().getString(R.string.a_fraction_less_than), getResources().getString(R.string.invest_in)};
                String[] buttonNames = {getResources().getString(R.string.see_how_2), getResources().getString(R.string.next), getResources().getString(R.string.next)};
                int[] logoImages = {R.drawable.ic_fraction_intro_1, R.drawable.ic_fraction_intro_2, R.drawable.ic_fraction_intro_3};
                int[] dotLogos = {R.drawable.ic_dot_1, R.drawable.ic_dot_1, R.drawable.ic_dot_2};
                String[] defaulSubtitle = {getResources().getString(R.string.what_is_fractions), getResources().getString(R.string.what_is_fractions), getResources().getString(R.string.where_can_invest)};
                int[] bottomHeading = {};
                int[] FractionList = {};
                int[] faqBottomHeading = {};
                int[] faqTopHeading = {};
                int[] faqbottomImage = {};
                String[] faqTopDesc = {};
                String[] faqInnerProperty = {};
                String screenName = getResources().getString(R.string.fractions);
                String pageDescription = getResources().getString(R.string.an_easy_and_affordable);
                pos = 3;
                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                // The fragment itself is passed so the adapter holds a reference back to it, along
                // with the header drawable, the screen name, the "Fraction" tag and the page
                // description.
                onBoardingViewPager1Adapter = new OnboardingPagerAdapter2(getActivity(), this, headings, buttonNames, logoImages, dotLogos, defaulSubtitle, R.drawable.ic_group_fraction_intro_test, screenName, bottomHeading, FractionList, faqBottomHeading, faqTopHeading, faqbottomImage, faqTopDesc, faqInnerProperty, "Fraction", pageDescription);
                viewPager.setAdapter(onBoardingViewPager1Adapter);
                break;
            // Five-page trade intro built the same way as case 0, with the "ProTrade" tag and the
            // trade header drawable.
            case 1:
                String[] headings1 = {getResources().getString(R.string.introducing_trade), getResources().getString(R.string.research_trade_content), getResources().getString(R.string.review_trade_content), getResources().getString(R.string.invite_trade_content), getResources().getString(R.string.cashback_trade_content)};
                String[] buttonNames1 = {getResources().getString(R.string.see_how_2), getResources().getString(R.string.next), getResources().getString(R.string.next), getResources().getString(R.string.next), getResources().getString(R.string.next)};
                int[] logoImages1 = {R.drawable.ic_trade_intro_1, R.drawable.ic_pro_trade_intro_3, R.drawable.ic_pro_trade_intro_4, R.drawable.ic_trade_intro_4, R.drawable.ic_trade_intro_5};
                int[] dotLogos1 = {R.drawable.ic_onboarding_4_1, R.drawable.ic_onboarding_4_1, R.drawable.ic_onboarding_4_2, R.drawable.ic_onboarding_4_3, R.drawable.ic_onboarding_4_4};
                String[] defaulSubtitle1 = {getResources().getString(R.string.research), getResources().getString(R.string.research), getResources().getString(R.string.review), getResources().getString(R.string.invite), getResources().getString(R.string.cashback)};
                int[] bottomHeading1 = {};
                int[] FractionList1 = {};
                int[] faqBottomHeading1 = {};
                int[] faqTopHeading1 = {};
                int[] faqbottomImage1 = {};
                String[] faqTopDesc1 = {};
                String[] faqInnerProperty1 = {};
                String screenName1 = getResources().getString(R.string.trade);
                String pageDescription1 = getResources().getString(R.string.introducing_trade_description);
                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                onBoardingViewPager1Adapter = new OnboardingPagerAdapter2(getActivity(), this, headings1, buttonNames1, logoImages1, dotLogos1, defaulSubtitle1, R.drawable.ic_trade_view_pager_final_on_boarding_6, screenName1, bottomHeading1, FractionList1, faqBottomHeading1, faqTopHeading1, faqbottomImage1, faqTopDesc1, faqInnerProperty1, "ProTrade", pageDescription1);
                viewPager.setAdapter(onBoardingViewPager1Adapter);
                break;
            //GOAL
            case 12:
                // The try block means an exception while building the goals pager still returns
                // the view, just without an adapter installed.
                try {
                    pos = 3;
                    // Five goal pages; the first two pages share the same dot image and subtitle,
                    // then the dot advances one step per page.
                    String[] goalHeadings = {getResources().getString(R.string.introducing_goals), getResources().getString(R.string.goals_desc_2), getResources().getString(R.string.goals_desc_3), getResources().getString(R.string.goals_desc_4), getResources().getString(R.string.goals_desc_5)};
                    String[] goalButtonNames = {getResources().getString(R.string.see_how_2), getResources().getString(R.string.next), getResources().getString(R.string.next), getResources().getString(R.string.next), getResources().getString(R.string.next)};
                    int[] goalLogoImages = {R.drawable.ic_goal_intro_1, R.drawable.ic_goal_intro_2, R.drawable.ic_goal_intro_3, R.drawable.ic_goal_intro_4, R.drawable.ic_goal_intro_5};
                    int[] goalDotLogos = {R.drawable.ic_onboarding_4_1, R.drawable.ic_onboarding_4_1, R.drawable.ic_onboarding_4_2, R.drawable.ic_onboarding_4_3, R.drawable.ic_onboarding_4_4};
                    String[] goalSubtitles = {getResources().getString(R.string.set_goal_2), getResources().getString(R.string.set_goal_2), getResources().getString(R.string.customize_portfolio_2), getResources().getString(R.string.set_investment_frequency), getResources().getString(R.string.configure_payment_2)};
                    int[] goalBottomHeading = {};
                    int[] goalFractionList = {};
                    int[] goalFaqBottomHeading = {};
                    int[] goalFaqTopHeading = {};
                    int[] goalFaqBottomImage = {};
                    String[] goalFaqTopDesc = {};
                    String[] goalFaqInnerProperty = {};
                    intro2.setVisibility(View.GONE);
                    intro4.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    String goalDescription = getResources().getString(R.string.goals_desc_1);
                    onBoardingViewPager1Adapter = new OnboardingPagerAdapter2(getActivity(), this, goalHeadings, goalButtonNames, goalLogoImages, goalDotLogos, goalSubtitles, R.drawable.ic_goal_introduction, "Goals", goalBottomHeading, goalFractionList, goalFaqBottomHeading, goalFaqTopHeading, goalFaqBottomImage, goalFaqTopDesc, goalFaqInnerProperty, "Goal", goalDescription);
                    viewPager.setAdapter(onBoardingViewPager1Adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Launch values 13 to 16 are single static goal steps. Each sets its heading texts,
            // the step image and the dot image (4_1 to 4_4), and gives the Next button a listener
            // for the following step.
            case 13:
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.set_goal_2, beforeHeading);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.goals_desc_2, mainHeading);
                actionButton.setText(getResources().getString(R.string.next));
                actionButton.setAllCaps(false);
                logoImage.setImageResource(R.drawable.ic_goal_intro_2);
                dotLogo.setImageResource(R.drawable.ic_onboarding_4_1);
                actionButton.setOnClickListener(new FragmentLaunchClickListener(this));
                break;
            case 14:
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.customize_portfolio_2, beforeHeading);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.goals_desc_3, mainHeading);
                actionButton.setText(getResources().getString(R.string.next));
                logoImage.setImageResource(R.drawable.ic_goal_intro_3);
                actionButton.setAllCaps(false);
                dotLogo.setImageResource(R.drawable.ic_onboarding_4_2);
                actionButton.setOnClickListener(new LunchScreen15ClickListener(this));
                break;
            case 15:
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.set_investment_frequency, beforeHeading);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.goals_desc_4, mainHeading);
                actionButton.setText(getResources().getString(R.string.next));
                logoImage.setImageResource(R.drawable.ic_goal_intro_4);
                actionButton.setAllCaps(false);
                dotLogo.setImageResource(R.drawable.ic_onboarding_4_3);
                actionButton.setOnClickListener(new LunchScreen16ClickListener(this));
                break;
            case 16:
                // Only this last goal step makes tvSetGoal visible; every other path keeps the
                // default GONE.
                tvSetGoal.setVisibility(View.VISIBLE);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.configure_payment_2, beforeHeading);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.goals_desc_5, mainHeading);
                actionButton.setText(getResources().getString(R.string.next));
                actionButton.setAllCaps(false);
                logoImage.setImageResource(R.drawable.ic_goal_intro_5);
                dotLogo.setImageResource(R.drawable.ic_onboarding_4_4);
                actionButton.setOnClickListener(new OpenLunchScreen17Listener(this));
                break;
            // Closing goals screen. The three ConstraintSets below are applied one after another,
            // and each clone copies the layout as left by the previous applyTo, so later sets keep
            // the earlier changes.
            case 17:
                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.VISIBLE);
                actionButton2.setVisibility(View.VISIBLE);
                headerLogo4.setImageResource(R.drawable.ic_goal_introduction);
                rightTopHeading.setText("Goals");
                //constraint checkbox below the header logo
                constraintSetParent = new ConstraintSet();
                constraintSetParent.clone(intro4);
                // Places the checkbox directly under the header logo and pins its start to the
                // parent (id 0 is ConstraintSet.PARENT_ID).
                constraintSetParent.connect(checkboxDoNotShowMessage.getId(), ConstraintSet.TOP, headerLogo4.getId(), ConstraintSet.BOTTOM, 0);
                constraintSetParent.connect(checkboxDoNotShowMessage.getId(), ConstraintSet.START, 0, ConstraintSet.START, 0);
                startMargin = 30;
                // Converts 30 dp to pixels for the current density and truncates: at density 2.75
                // this gives 82.5, cast to 82 px.
                marginStartDP = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, startMargin, requireActivity().getResources().getDisplayMetrics()
                );
                constraintSetParent.setMargin(checkboxDoNotShowMessage.getId(), ConstraintSet.START, marginStartDP);
                constraintSetParent.applyTo(intro4);

                //constraintNext
                startMarginNext = 30;
                startMarginBottomNext = 24;
                // Same conversion for the button: at density 2.0, 30 dp becomes 60 px of start
                // margin and 24 dp becomes 48 px of bottom margin.
                marginStartNext = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, startMarginNext, requireActivity().getResources().getDisplayMetrics()
                );
                marginBottomNext = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, startMarginBottomNext, requireActivity().getResources().getDisplayMetrics()
                );
                constraintSetBottomNext = new ConstraintSet();
                constraintSetBottomNext.clone(intro4);
                // Anchors the second button to the parent's bottom-start corner, so the margins
                // computed above set its offset from that corner.
                constraintSetBottomNext.connect(actionButton2.getId(), ConstraintSet.START, 0, ConstraintSet.START, 0);
                constraintSetBottomNext.connect(actionButton2.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0);
                constraintSetBottomNext.setMargin(actionButton2.getId(), ConstraintSet.START, marginStartNext);
                constraintSetBottomNext.setMargin(actionButton2.getId(), ConstraintSet.BOTTOM, marginBottomNext);
                constraintSetBottomNext.applyTo(intro4);

                //constraintWatch
                constraintSetBottomWatch = new ConstraintSet();
                constraintSetBottomWatch.clone(intro4);
                // Puts watch4 just after the button and ties its top and bottom to the button's,
                // centring it vertically on the button with the same start gap.
                constraintSetBottomWatch.connect(watch4.getId(), ConstraintSet.START, actionButton2.getId(), ConstraintSet.END, 0);
                constraintSetBottomWatch.connect(watch4.getId(), ConstraintSet.TOP, actionButton2.getId(), ConstraintSet.TOP, 0);
                constraintSetBottomWatch.connect(watch4.getId(), ConstraintSet.BOTTOM, actionButton2.getId(), ConstraintSet.BOTTOM, 0);
                constraintSetBottomWatch.setMargin(watch4.getId(), ConstraintSet.START, marginStartNext);
                constraintSetBottomWatch.applyTo(intro4);
                actionButton2.setOnClickListener(new OpenLunchScreen18Listener(this));
                break;
            // Four-page goals carousel. logoImage2 and descHeading run one page ahead of
            // logoImages3 and titleHeading, so page 0 shows title "01" next to the preview "02",
            // and the last page repeats its image with an empty description.
            case 18:
                //GoalsCarousal
                int[] logoImages3 = {R.drawable.ic_goal_intro_2, R.drawable.ic_goal_intro_3, R.drawable.ic_goal_intro_4, R.drawable.ic_goal_intro_5};
                int[] logoImage2 = {R.drawable.ic_goal_intro_3, R.drawable.ic_goal_intro_4, R.drawable.ic_goal_intro_5, R.drawable.ic_goal_intro_5};
                int[] dotImage = {R.drawable.ic_onboarding_4_1, R.drawable.ic_onboarding_4_2, R.drawable.ic_onboarding_4_3, R.drawable.ic_onboarding_4_4};
                int[] titleHeading = {R.string.set_goal, R.string.select_risk_apetite_2, R.string.set_investment_frequency, R.string.configure_payment_2};
                int[] descHeading = {R.string.select_risk_apetite_2, R.string.set_investment_frequency, R.string.configure_payment_2, R.string.empty_string};
                String[] titleHeading2 = {"01", "02", "03", "04"};
                String[] descHeading2 = {"02", "03", "04", ""};
                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                getChildFragmentManager();
                onBoardingViewPagerAdapter = new SaveChangesPagerAdapter(getActivity(), logoImages3, logoImage2, dotImage, titleHeading, descHeading, titleHeading2, descHeading2);
                viewPager.setAdapter(onBoardingViewPagerAdapter);
                break;
            // The heading text is set, then the view is made INVISIBLE rather than GONE, so it
            // keeps its space in the layout while hiding the text; the dot logo is hidden the same
            // way.
            case 20:
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.select, beforeHeading);
                beforeHeading.setVisibility(View.INVISIBLE);
                skip.setVisibility(View.GONE);
                // The subheading is shown only on this intro screen; every other value keeps the
                // default GONE.
                subHeading.setText("Save change every time you swipe\nyour card.");
                subHeading.setVisibility(View.VISIBLE);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.save_changes_introducing_nchange_savings, mainHeading);
                actionButton.setText(getResources().getString(R.string.see_how));
                logoImage.setImageResource(R.drawable.ic_change_savings_logo);
                dotLogo.setImageResource(R.drawable.ic_onboarding_4_1);
                dotLogo.setVisibility(View.INVISIBLE);
                actionButton.setOnClickListener(new IntroClickListener(this));
                break;
            // Launch values 21 to 24 are single change-savings steps. Each shows skip with its own
            // listener, sets the texts, the image and the dot (4_1 to 4_4), and gives Next a
            // listener for the following step.
            case 21:
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.save_changes_subtitle_one, beforeHeading);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.save_changes_title_one, mainHeading);
                actionButton.setText(getResources().getString(R.string.next));
                logoImage.setImageResource(R.drawable.ic__save_changes_onboarding_logo_one);
                dotLogo.setImageResource(R.drawable.ic_onboarding_4_1);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(new ActionClickListener(this));
                actionButton.setOnClickListener(new OpenScreen22ClickListener(this));
                break;
            case 22:
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.save_changes_subtitle_two, beforeHeading);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.save_changes_title_two, mainHeading);
                actionButton.setText(getResources().getString(R.string.next));
                logoImage.setImageResource(R.drawable.save_changes_logo_two);
                dotLogo.setImageResource(R.drawable.ic_onboarding_4_2);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(new ParentActionClickListener(this));
                actionButton.setOnClickListener(new OpenScreen23ClickListener(this));
                break;
            case 23:
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.save_changes_subtitle_three, beforeHeading);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.save_changes_title_three, mainHeading);
                actionButton.setText(getResources().getString(R.string.next));
                logoImage.setImageResource(R.drawable.save_changes_logo_three);
                dotLogo.setImageResource(R.drawable.ic_onboarding_4_3);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(new ParentActionFallbackClickListener(this));
                actionButton.setOnClickListener(new LaunchFragmentListener(this));
                break;
            case 24:
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.save_changes_subtitle_four, beforeHeading);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.save_changes_title_four, mainHeading);
                actionButton.setText(getResources().getString(R.string.next));
                logoImage.setImageResource(R.drawable.save_changes_logo_four);
                dotLogo.setImageResource(R.drawable.ic_onboarding_4_4);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(new Screen24SkipClickListener(this));
                actionButton.setOnClickListener(new OpenFragmentClickListener(this));
                break;
            // Closing change-savings screen with the don't-show-again checkbox.
            case 25:
                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.VISIBLE);
                actionButton2.setVisibility(View.VISIBLE);
                // Loading the header image through Glide is wrapped so a failure there leaves the
                // rest of this screen configured.
                try {
                    com.bumptech.glide.Glide.with(this).load(R.drawable.change_onboard_svg_map_1).into(headerLogo4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rightTopHeading.setText("Change\nSavings");
                actionButton2.setOnClickListener(new OpenChangeClickListener(this));
                checkboxDoNotShowMessage.setOnCheckedChangeListener(new DontShowAgainListener(this));
                break;

            // The "screen" argument must be present, since equalsIgnoreCase is called on it. With
            // "all" (any letter case) the carousel gets five slides: video, calculator, ETF, the
            // two-ways slide and the closing slide. Any other value gives only the closing slide.
            case 26:
                String code = getArguments().getString("screen");

                carousalData = new ArrayList<>();
                if (code.equalsIgnoreCase("all")) {
                    carousalData.add(new OnboardingSlide(getContext().getString(R.string.watch_video)));
                    // Each slide's action labels ("calculator", "etf", "VOO ETF") are exactly the
                    // strings showInfoSheet switches on, so changing one text without the other
                    // makes that tap do nothing.
                    carousalData.add(new OnboardingSlide("layout2",R.drawable.ic_onboarding_4_1,"What is Change Investment?","Round up each purchase & invest spare change","With Change Investing if you spend ₹47 we round up the amount to the nearest 10, ₹50 in this case, and save the difference of ₹3","","calculator","See this calculator for more","","", getContext().getString(R.string.watch_video)));
                    carousalData.add(new OnboardingSlide("layout2",R.drawable.ic_onboarding_4_2,"How does it work?","Saved change is invested in an ETF","Once your saved change reaches a specific amount we invest it in the ETF VOO which tracks the S&P 500 index. See ","VOO ETF","etf","What is an ETF?","","", getContext().getString(R.string.watch_video)));
                    // These two option texts double as the showInfoSheet keys that choose the
                    // five-step and three-step point lists.
                    carousalData.add(new OnboardingSlide("layout3",R.drawable.ic_onboarding_4_3,"Choose how you want to save!","We have 2 ways you can invest change","","","Track purchases, save change & invest.","Click here to see how!","Save a daily amount & invest.","Click here to see how!", getContext().getString(R.string.watch_video)));
                }
                carousalData.add(new OnboardingSlide(getResources().getString(R.string.save_invest_title), getContext().getString(R.string.watch_video)));

                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                int last = carousalData.size();
                onBoardingViewPager2Adapter = new IntroPagerAdapter(getActivity(), this, carousalData);
                viewPager.setAdapter(onBoardingViewPager2Adapter);
                break;
            // Launch values 27, 28 and 29 are closing screens for trade, fractions and goals. Each
            // hides skip, shows intro4 with its header image and title, and wires its own button
            // and checkbox listeners.
            case 27:
                skip.setVisibility(View.GONE);
                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.VISIBLE);
                actionButton2.setVisibility(View.VISIBLE);
                headerLogo4.setImageDrawable(ColorUtils.getDrawable(requireActivity(), R.drawable.ic_trade_view_pager_final_on_boarding_6));
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.trade, rightTopHeading);
                actionButton2.setOnClickListener(new OpenProTradeClickListener(this));
                checkboxDoNotShowMessage.setOnCheckedChangeListener(new DontShowProCheckListener(this));
                break;
            case 28:
                skip.setVisibility(View.GONE);
                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.VISIBLE);
                actionButton2.setVisibility(View.VISIBLE);
                headerLogo4.setImageResource(R.drawable.ic_group_fraction_intro_test);
                androidx.appcompat.widget.k_2.setTextFromResource(this, R.string.fractions, rightTopHeading);
                actionButton2.setOnClickListener(new FractionClickListener(this));
                checkboxDoNotShowMessage.setOnCheckedChangeListener(new FractionsCheckedListener(this));
                break;
            case 29:
                //INITILIZE GOALS LAUNCH SCREEN
                skip.setVisibility(View.GONE);
                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.VISIBLE);
                actionButton2.setVisibility(View.VISIBLE);
                headerLogo4.setImageResource(R.drawable.ic_goal_introduction);
                rightTopHeading.setText("Goals");
                actionButton2.setOnClickListener(new GoalClickListener(this));
                checkboxDoNotShowMessage.setOnCheckedChangeListener(new DontShowGoalCheckedListener(this));
                break;
        }

        return view;
    }



    /**
     * Static helper that puts the five-page change-savings pager on the given fragment, reusing
     * the adapter type and field from cases 0, 1 and 12. The fragment's view must already exist,
     * because it sets intro2, intro4 and the pager directly.
     */
    public static void  initSaveChangesPager(OnboardingFragment onboardingFragment) {
        // Pages are indexed in parallel across all five arrays; page 0 uses the introduction
        // heading with the "select" subtitle, and pages 1 to 4 use title and subtitle one to four.
        String[] headings = {onboardingFragment.getResources().getString(R.string.save_changes_introducing_nchange_savings), onboardingFragment.getResources().getString(R.string.save_changes_title_one), onboardingFragment.getResources().getString(R.string.save_changes_title_two), onboardingFragment.getResources().getString(R.string.save_changes_title_three), onboardingFragment.getResources().getString(R.string.save_changes_title_four)};
        String[] buttonNames = {onboardingFragment.getResources().getString(R.string.see_how_2), onboardingFragment.getResources().getString(R.string.next), onboardingFragment.getResources().getString(R.string.next), onboardingFragment.getResources().getString(R.string.next), onboardingFragment.getResources().getString(R.string.next)};
        int[] logoImages = {R.drawable.ic_change_savings_logo, R.drawable.ic__save_changes_onboarding_logo_one, R.drawable.save_changes_logo_two, R.drawable.save_changes_logo_three, R.drawable.save_changes_logo_four};
        int[] dotLogos = {R.drawable.ic_onboarding_4_1, R.drawable.ic_onboarding_4_1, R.drawable.ic_onboarding_4_2, R.drawable.ic_onboarding_4_3, R.drawable.ic_onboarding_4_4};
        String[] defaulSubtitle = {onboardingFragment.getResources().getString(R.string.select), onboardingFragment.getResources().getString(R.string.save_changes_subtitle_one), onboardingFragment.getResources().getString(R.string.save_changes_subtitle_two), onboardingFragment.getResources().getString(R.string.save_changes_subtitle_three), onboardingFragment.getResources().getString(R.string.save_changes_subtitle_four)};
        int[] bottomHeading = {};
        int[] FractionList = {};
        int[] faqBottomHeading = {};
        int[] faqTopHeading = {};
        int[] faqbottomImage = {};
        String[] faqTopDesc = {};
        String[] faqInnerProperty = {};
        onboardingFragment.intro2.setVisibility(View.GONE);
        onboardingFragment.intro4.setVisibility(View.GONE);
        onboardingFragment.viewPager.setVisibility(View.VISIBLE);
        String screenName = onboardingFragment.getResources().getString(R.string.save_changes_title);
        onboardingFragment.onBoardingViewPager1Adapter = new OnboardingPagerAdapter2(onboardingFragment.getActivity(), onboardingFragment, headings, buttonNames, logoImages, dotLogos, defaulSubtitle, R.drawable.change_onboard_svg_map_1, screenName, bottomHeading, FractionList, faqBottomHeading, faqTopHeading, faqbottomImage, faqTopDesc, faqInnerProperty, "change", onboardingFragment.getResources().getString(R.string.save_changes_save_change_every_time_you_swipe_your_card));
        onboardingFragment.viewPager.setAdapter(onboardingFragment.onBoardingViewPager1Adapter);
    }

    /**
     * Only the quotes path is handled and other URLs are ignored. The overlay is hidden before
     * parsing, so the spinner started from the VOO action goes away even if parsing fails.
     */
    @Override
    public void onError2(Object responseData, String requestedURL) {
        switch (requestedURL) {
            case "v3/rkd/get_quotes/":
                progressBar.setVisibility(View.GONE);
                InstrumentListResponse response = (InstrumentListResponse) responseData;
                if (response != null) {
                    try {
                        // A false status leaves all fields untouched and opens nothing.
                        if (response.isStatus()) {
                            marketStatus = (response.getMarketStatus());
                            // Every value comes from the first instrument in the data list. An
                            // exception thrown partway is caught below, and fields assigned before
                            // it keep their new values.
                            stockName = (response.getData().get(0).getName());
                            stockDescription = response.getData().get(0).getDescription();
                            stockImage = response.getData().get(0).getImage();
                            fractionEnabled = response.getData().get(0).getFractionEnabled();
                            appreciateID = (response.getData().get(0).getAppreciateId());
                            // The supported RIC list needs at least two entries: index 0 fills ric
                            // and index 1 fills ricSymbol.
                            ric = response.getData().get(0).getSupportedRicList().get(0);
                            ricSymbol = response.getData().get(0).getSupportedRicList().get(1);
                            streamingRic = (response.getData().get(0).getStreamingRic());
                            symbol = (response.getData().get(0).getSymbol());
                            stockPerformer = (response.getData().get(0).getTagInfo().getDescription());
                            type = (response.getData().get(0).getType());
                            instrumentStatus = (response.getData().get(0).getInstrumentStatus());
                            // The stored rate goes both into the change calculation and into the
                            // price scaling, e.g. a computed price of 400.0 with a rate of 83.0
                            // gives stockPrice 33200.0.
                            PriceChange priceChange = AppUtils.computeChangeForSymbol(response.getMarketStatus(), response.getData().get(0).getStreamingRic(), ratesUSD, response.getData().get(0).getValues());
                            stockPercentage = priceChange.getPricePercentage();
                            stockPrice =priceChange.getStockPrice()*ratesUSD;
                            // Called last, only after every field used by the intent has been set
                            // from this response.
                            openStockDetails();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }

    }


    /**
     * Hides the overlay and shows the result text as a short toast. requireActivity throws
     * IllegalStateException once the fragment is detached; the catch absorbs that, so no toast
     * appears then.
     */
    @Override
    public void onComplete(String result, String functionName) {
        try {
            progressBar.setVisibility(View.GONE);
            requireActivity();
            if (this.isAdded())
                Toast.makeText(requireActivity(), result, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the action strings set in the case 26 slides; a string matching no case does
     * nothing.
     */
    public void showInfoSheet(String type) {
        switch (type) {
            case "Save a daily amount & invest.":
                // Daily-amount path: three steps, labelled step 1, 4 and 5, with a header and a
                // content text.
                carousalPointDetails = new ArrayList<>();
                carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_goal, getString(R.string.step1), getString(R.string.sms_off_title_step1), getString(R.string.sms_off_desc_step1)));
                carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_bank, getString(R.string.step4), getString(R.string.sms_off_title_step4), getString(R.string.sms_off_desc_step4)));
                carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_invest, getString(R.string.step5), getString(R.string.sms_off_title_step5), getString(R.string.sms_off_desc_step5)));
                showPointDetails(getString(R.string.sms_off_header), getString(R.string.sms_off_content));
                break;

            case "Track purchases, save change & invest.":
                // Purchase-tracking path: all five steps in order, with an empty content string.
                carousalPointDetails = new ArrayList<>();
                carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_sms_read, getString(R.string.step1), getString(R.string.sms_on_title_step1), getString(R.string.sms_on_desc_step1)));
                carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_payment_card, getString(R.string.step2), getString(R.string.sms_on_title_step2), getString(R.string.sms_on_desc_step2)));
                carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_savings, getString(R.string.step3), getString(R.string.sms_on_title_step3), getString(R.string.sms_on_desc_step3)));
                carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_bank, getString(R.string.step4), getString(R.string.sms_on_title_step4), getString(R.string.sms_on_desc_step4)));
                carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_invest, getString(R.string.step5), getString(R.string.sms_on_title_step5), getString(R.string.sms_on_desc_step5)));
                showPointDetails(getString(R.string.sms_on_header), "");
                break;

            case "calculator":
                //viewType --- change_calculator
                if (!bottomSheetFragment.isAdded()) {
                    bottomSheetFragment.setCancelable(true);
                    // setArguments comes after this call, so the sheet receives the returned
                    // Bundle only once the "viewType" pair has been put into it.
                    Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, bottomSheetFragment, requireActivity().getSupportFragmentManager(), "viewType", "change_calculator");
                    bottomSheetFragment.setArguments(args);
                }
                break;

            case "etf":
                //viewType --- multiple_display_message
                if (!bottomSheetFragment.isAdded()) {
                    bottomSheetFragment.setCancelable(true);
                    Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, bottomSheetFragment, requireActivity().getSupportFragmentManager(), "viewType", "multiple_display_message");
                    // The title and the three description keys go into the same Bundle before it
                    // is set on the sheet.
                    args.putString("title", "What is an ETF?");
                    args.putString("desc1", "It is a type of pooled investment security that operates much like a mutual fund.");
                    args.putString("desc2", "Typically, ETFs will track a particular index, sector, commodity, or other asset.");
                    args.putString("desc3", "Unlike mutual funds, ETFs can be purchased or sold on a stock exchange the same way that a regular stock can.");
                    bottomSheetFragment.setArguments(args);
                }
                break;

            case "VOO ETF":
                // Shows the overlay and starts a lookup with no rate yet, so the rate has to come
                // from requestConversionRate.
                progressBar.setVisibility(View.VISIBLE);
                loadStockQuotes(null);
                break;
        }
    }

    /**
     * Moves the pager to a zero-based page index; goToPageIndex below does the same.
     */
    public void goToPage(int page) {
        viewPager.setCurrentItem(page);
    }

    public void goToPageIndex(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Feeds a delivered rate back into loadStockQuotes, which then issues the quote request.
     */
    @Override
    public void onConversionRateReceived(Double rates) {
        loadStockQuotes(rates);
    }

    /**
     * Asks the helper for a rate, passing this fragment as the callback. A null result means no
     * request is made in this call, and onConversionRateReceived can re-enter this method later
     * with the delivered rate.
     */
    public void loadStockQuotes(Double rates) {
        Double rate = new AppUtils().requestConversionRate(rates, this);
        if (rate != null) {
            ratesUSD = rate;
            ArrayList<String> numbers = new ArrayList<String>();
            numbers.add("5564ca7c-781e-4872-a54b-da6c274240b9");
            // Builds a one-element array sized to the list and stores it in companyIdArray before
            // handing it to the repository.
            companyIdArray = numbers.toArray(companyIdArray = new String[numbers.size()]);
            // The result comes back through this fragment's callbacks, and onError2 handles the
            // quotes path.
            repository.getRkdQuotes(this, companyIdArray);
        }
    }

    /**
     * Requires an attached activity, since requireActivity throws otherwise. Extra keys differ
     * from field names: "stockName" and "symbol" both carry symbol, "stockDesc" carries the name,
     * and "stockPrice" and "stockValue" both carry the scaled price.
     */
    public void openStockDetails() {
        Intent intent = new Intent(requireActivity(), StockDetailsActivity.class);
        intent.putExtra("stockName", symbol);
        intent.putExtra("stockDesc", stockName);
        intent.putExtra("stockPrice", stockPrice);
        intent.putExtra("stockValue", stockPrice);
        intent.putExtra("stockImage", stockImage);
        intent.putExtra("stockMarketStatus", marketStatus);
        intent.putExtra("stockType", type);
        intent.putExtra("symbol", symbol);
        intent.putExtra("appreciateId", appreciateID);
        intent.putExtra("stockPerformer", stockPerformer);
        intent.putExtra("ric", ric);
        intent.putExtra("ricSymbol", ricSymbol);
        intent.putExtra("streamingRic", streamingRic);
        intent.putExtra("instrument_status", instrumentStatus);
        startActivity(intent);
    }

    /**
     * Opens the shared sheet with viewType "point_details", the given header and content, and the
     * current carousalPointDetails, which showInfoSheet fills before calling this.
     */
    public void showPointDetails(String header, String content) {
        if (bottomSheetFragment.isAdded())
            return;

        bottomSheetFragment.setCancelable(true);
        Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, bottomSheetFragment, requireActivity().getSupportFragmentManager(), "viewType", "point_details");
        args.putString("header", header);
        args.putString("content", content);
        // The list is put into the arguments as parcelables, so every CarousalPointDetails entry
        // is written into the Bundle with it.
        args.putParcelableArrayList("list", carousalPointDetails);
        bottomSheetFragment.setArguments(args);
    }
}
