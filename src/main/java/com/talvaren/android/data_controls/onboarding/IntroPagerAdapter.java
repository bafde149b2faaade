/*
 * Builds the pages of an onboarding carousel for a ViewPager, one page per OnboardingSlide in the
 * list given to the constructor. For each position, instantiateItem inflates the same
 * onboarding_viewpager layout and reads the slide's type. It then shows one of four sections
 * (layout1, layout2, layout3, or a fallback section), fills it from the slide's getters and wires
 * its clicks. Paging and info sheets go to the OnboardingFragment passed in. The fallback section
 * reports to the hosting activity through OnItemSelectedListener and stores its checkbox state in
 * preferences under a key chosen by screen. The view fields are shared across calls and are
 * reassigned on each one.
 */
package com.talvaren.android.data_controls.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.OnboardingFragment;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.goal.OnItemSelectedListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.callback4.OnboardingMapCallback;
import app.callback4.OnboardingInterface;
import compat.ColorUtils;
import app.onboarding.OnboardingSlide;
import prefs.PrefKeys;
import prefs.PrefsUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Page keys and page views are the same inflated root view, and isViewFromObject and destroyItem
 * cast that key to ConstraintLayout, so the root of onboarding_viewpager must be a
 * ConstraintLayout or those calls throw ClassCastException.
 */
public final class IntroPagerAdapter extends PagerAdapter {

    /**
     * Slides in page order, kept by reference. getCount returns the list's size, and every click
     * listener reads the list again by its captured position when clicked, so a change to the list
     * shows up in later clicks.
     */
    ArrayList<OnboardingSlide> carousalData;

    /**
     * Picks which preference key the fallback page's checkbox writes. It is set to "change" in the
     * constructor and matched case-insensitively against "ProTrade", "change" and "Goal".
     */
    String screen;

    /**
     * Views of the most recently instantiated page. Each instantiateItem call reassigns them, so
     * after several pages are built they refer to whichever page was built last, not to any
     * particular position.
     */
    TextView txn_heading_intro1, txn_ques_intro2, txn_heading_intro2;
    TextView txn_desc_intro1, txn_desc_intro2, txn_link_intro2;
    TextView txn_link_point1_intro3, txn_ques_intro3, txn_heading_intro3;
    TextView txn_link_point2_intro3, txv_rightTopHeading;
    TextView txn_watch_intro1, txn_watch_intro2, txn_watch_intro3, txn_watch_intro4;
    TextView txv_skip_intro2, txv_skip_intro3;
    TextView txn_point1_intro3, txn_point2_intro3;
    ConstraintLayout intro1, intro2, intro3;
    ConstraintLayout intro4;
    ConstraintLayout intro5;
    ConstraintLayout cl_point1, cl_point2;
    ImageView img_logo_intro1, img_logo_intro2, img_logo_intro3, headerLogo4, img_dot_intro2, img_dot_intro3;
    MaterialButton btn_nxt_intro1, btn_nxt_intro2, btn_nxt_intro3, btn_nxt_intro4;
    /**
     * Both are set to commonOnboardingFragment in instantiateItem and cast back to
     * OnboardingFragment at click time, to call goToPageIndex and showInfoSheet.
     */
    OnboardingMapCallback onBoardingCallMapUI;
    OnboardingInterface onBoardingInterface;
    MaterialCheckBox checkboxDoNotShowMessage;
    private String subHeadingValue;
    TextView skip, watch2, watch4;

    TextView tvSetGoal, subHeading, mainHeading;

    OnboardingFragment fractionsFragment;
    int marginBottomNext, marginStartNext, startMargin, marginStartDP, startMarginBottomNext, startMarginNext;
    int roadMapLogo, nextButtonMarginTop, nextButtonTopMargin;

    LayoutInflater layoutInflater;
    Context context;
    int[] dotIcon, logoIcon;
    String[] mainHeadingTitle, beforeHeadingTitle, actionButtonText;
    ConstraintSet constraintSetParent, constraintSetBottomNext, constraintSetBottomWatch;
    LinearLayout inviteFriend, getFree, byeFaction, friendBye;
    ImageView logoImage;
    ImageView dotLogo;
    private String uiTitle;
    TextView beforeHeading;
    Button actionButton, actionButton2;
    String roadMapHeading;
    public int[] slide_images;
    public int[] slide_sub_images;
    public int[] dots;
    OnboardingFragment commonOnboardingFragment;
    OnItemSelectedListener dashboardOn;

    public String[] count;
    public String[] subcount;
    public int[] titles;
    public int[] subtitles;

    /**
     * context must be a FragmentActivity that also implements OnItemSelectedListener, because it
     * is cast to that interface here and throws ClassCastException otherwise. The slide list is
     * stored as given, not copied.
     */
    public IntroPagerAdapter(FragmentActivity context, OnboardingFragment commonOnboardingFragment, ArrayList<OnboardingSlide> carousalData) {
        this.context = context;
        this.commonOnboardingFragment = commonOnboardingFragment;
        this.carousalData = carousalData;
        this.screen = "change";
        this.dashboardOn = (OnItemSelectedListener) context;
    }

    @Override
    public int getCount() {
        // One page per slide; an empty list gives a pager with no pages.
        return carousalData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull @NotNull View view, @NonNull @NotNull Object object) {
        // Identity check, because instantiateItem returns the page view itself as the key.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is fetched again on every call. inflate is called with attachToRoot false,
        // so the page joins the pager only through the explicit container.addView at the end of
        // the try block.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.onboarding_viewpager, container, false);

        // The views of all four sections are looked up whatever the slide type is. A missing id
        // yields null, and the exception that follows when it is used is caught below.
        try {
            intro1 = view.findViewById(R.id.intro1);
            img_logo_intro1 = view.findViewById(R.id.img_logo_intro1);
            txn_heading_intro1 = view.findViewById(R.id.txn_heading_intro1);
            txn_desc_intro1 = view.findViewById(R.id.txn_desc_intro1);
            txn_watch_intro1 = view.findViewById(R.id.txn_watch_intro1);
            btn_nxt_intro1 = view.findViewById(R.id.btn_nxt_intro1);
            intro2 = view.findViewById(R.id.intro2);
            txv_skip_intro2 = view.findViewById(R.id.txv_skip_intro2);
            img_logo_intro2 = view.findViewById(R.id.img_logo_intro2);
            img_dot_intro2 = view.findViewById(R.id.img_dot_intro2);
            txn_ques_intro2 = view.findViewById(R.id.txn_ques_intro2);
            txn_heading_intro2 = view.findViewById(R.id.txn_heading_intro2);
            txn_desc_intro2 = view.findViewById(R.id.txn_desc_intro2);
            txn_link_intro2 = view.findViewById(R.id.txn_link_intro2);
            txn_watch_intro2 = view.findViewById(R.id.txn_watch_intro2);
            btn_nxt_intro2 = view.findViewById(R.id.btn_nxt_intro2);
            intro3 = view.findViewById(R.id.intro3);
            txv_skip_intro3 = view.findViewById(R.id.txv_skip_intro3);
            img_logo_intro3 = view.findViewById(R.id.img_logo_intro3);
            img_dot_intro3 = view.findViewById(R.id.img_dot_intro3);
            txn_ques_intro3 = view.findViewById(R.id.txn_ques_intro3);
            txn_heading_intro3 = view.findViewById(R.id.txn_heading_intro3);
            cl_point1 = view.findViewById(R.id.cl_point1);
            txn_point1_intro3  = view.findViewById(R.id.txn_point1_intro3);
            txn_link_point1_intro3  = view.findViewById(R.id.txn_link_point1_intro3);
            cl_point2 = view.findViewById(R.id.cl_point2);
            txn_point2_intro3  = view.findViewById(R.id.txn_point2_intro3);
            txn_link_point2_intro3  = view.findViewById(R.id.txn_link_point2_intro3);
            txn_watch_intro3 = view.findViewById(R.id.txn_watch_intro3);
            btn_nxt_intro3 = view.findViewById(R.id.btn_nxt_intro3);
            intro4 = view.findViewById(R.id.intro4);
            txv_rightTopHeading = view.findViewById(R.id.txv_rightTopHeading);
            headerLogo4 = view.findViewById(R.id.header_logo4);
            checkboxDoNotShowMessage = view.findViewById(R.id.checkboxDoNotShowMessage);
            txn_watch_intro4 = view.findViewById(R.id.txn_watch_intro4);
            btn_nxt_intro4 = view.findViewById(R.id.btn_nxt_intro4);

            this.onBoardingInterface = commonOnboardingFragment;
            this.onBoardingCallMapUI = commonOnboardingFragment;

            // Branches on the slide type, ignoring case. "layout1", "layout2" and "layout3" pick
            // their own sections, and any other value falls through to the intro4 section. Only
            // the chosen section is set VISIBLE; the others keep whatever visibility the inflated
            // layout gives them.
            if (carousalData.get(position).getType().equalsIgnoreCase("layout1")){
                intro1.setVisibility(View.VISIBLE);
                img_logo_intro1.setImageResource(carousalData.get(position).getLogo());
                txn_heading_intro1.setText(carousalData.get(position).getHeading());
                txn_desc_intro1.setText(carousalData.get(position).getDescription());

                // Next asks the fragment for position + 1; from page 0 that is page 1. The
                // listener captures position rather than the shared view fields, so it stays
                // correct after other pages have been built.
                btn_nxt_intro1.setText(carousalData.get(position).getButton1());
                btn_nxt_intro1.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "IntroScreen");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_INTRO_SEE_MORE_DETAILS_CLICK, bundle);
                        ((OnboardingFragment) onBoardingInterface).goToPageIndex(position+1);
                    }
                });

                // The secondary button's text is filled in, but the button is then hidden with
                // GONE and cannot be tapped.
                txn_watch_intro1.setText(carousalData.get(position).getButton2());
                txn_watch_intro1.setVisibility(View.GONE);
            } else if (carousalData.get(position).getType().equalsIgnoreCase("layout2")) {
                intro2.setVisibility(View.VISIBLE);
                img_logo_intro2.setImageResource(carousalData.get(position).getLogo());
                img_dot_intro2.setImageResource(carousalData.get(position).getDot());
                txn_ques_intro2.setText(carousalData.get(position).getQuestion());
                txn_heading_intro2.setText(carousalData.get(position).getHeading());

                // The layout2 description is the plain description followed by the link text, and
                // the colour span covers only the link part. The span is set on the link string
                // before it is appended, so with a 20-character description and a 7-character
                // link, characters 20 to 26 of the combined text are coloured.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtils.getColor(context, R.color.bg_0461E5));

                SpannableString spannable = new SpannableString(
                        carousalData.get(position).getDescriptionLink());

                spannable.setSpan(foregroundColorSpan, 0, spannable.length(), 0);

                SpannableStringBuilder ss = new SpannableStringBuilder()
                        .append(carousalData.get(position).getDescription())
                        .append(spannable);

                txn_desc_intro2.setText(ss);
                // A tap anywhere on the description opens the info sheet named by the link text,
                // but only when that text is non-empty; otherwise the tap does nothing.
                txn_desc_intro2.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if(!carousalData.get(position).getDescriptionLink().isEmpty()){
                            b_2.logInstrumentDetailsClick("IntroScreen","VOO ETF","See VOO ETF");
                            String uiName = carousalData.get(position).getDescriptionLink();
                            ((OnboardingFragment) onBoardingCallMapUI).showInfoSheet(uiName);
                        }
                    }
                });
                // Skip asks for index carousalData.size(), one past the last page; with 4 slides
                // that is index 4. goToPageIndex decides how that index is handled.
                txv_skip_intro2.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        b_2.logCompleteLaterClick("IntroScreen");
                        ((OnboardingFragment) onBoardingInterface).goToPageIndex(carousalData.size());
                    }
                });

                txn_link_intro2.setText(carousalData.get(position).getLinkPoint1());
                // The link displays getLinkPoint1, but the info sheet it opens is named by
                // getPoint1. The event logged depends on position: page 1 logs the calculator
                // event, and any other layout2 page logs the ETF event.
                txn_link_intro2.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (position == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString(AnalyticsKeys.SCREEN_NAME, "IntroScreen");
                            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_INTRO_SEE_THIS_CALCULATOR_CLICK, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString(AnalyticsKeys.SCREEN_NAME, "IntroScreen");
                            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_INTRO_WHAT_IS_ETF_CLICK, bundle);
                        }
                        String uiName = carousalData.get(position).getPoint1();
                        ((OnboardingFragment) onBoardingCallMapUI).showInfoSheet(uiName);
                    }
                });

                // Same forward step as the layout1 button: the target is position + 1.
                btn_nxt_intro2.setText(carousalData.get(position).getButton1());
                btn_nxt_intro2.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        b_2.logNextClick("IntroScreen");
                        ((OnboardingFragment) onBoardingInterface).goToPageIndex(position+1);
                    }
                });

                txn_watch_intro2.setText(carousalData.get(position).getButton2());
                txn_watch_intro2.setVisibility(View.GONE);

            } else if (carousalData.get(position).getType().equalsIgnoreCase("layout3")){
                // Layout3 has two point rows, each with text and a link label. The whole
                // ConstraintLayout row is clickable, not just the link label.
                intro3.setVisibility(View.VISIBLE);
                img_logo_intro3.setImageResource(carousalData.get(position).getLogo());
                img_dot_intro3.setImageResource(carousalData.get(position).getDot());
                txn_ques_intro3.setText(carousalData.get(position).getQuestion());
                txn_heading_intro3.setText(carousalData.get(position).getHeading());

                txn_point1_intro3 .setText(carousalData.get(position).getPoint1());
                txn_link_point1_intro3.setText(carousalData.get(position).getLinkPoint1());
                txn_point2_intro3.setText(carousalData.get(position).getPoint2());
                txn_link_point2_intro3.setText(carousalData.get(position).getLinkPoint2());

                txv_skip_intro3.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        b_2.logCompleteLaterClick("IntroScreen");
                        ((OnboardingFragment) onBoardingInterface).goToPageIndex(carousalData.size());
                    }
                });

                // Both rows log the same event. They differ only in the VIEW_TYPE value and in
                // which point, getPoint1 or getPoint2, names the info sheet.
                cl_point1.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "IntroScreen");
                        bundle.putString(AnalyticsKeys.VIEW_TYPE, "Track purchase");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_INTRO_SEE_HOW_CLICK, bundle);
                        String uiName = carousalData.get(position).getPoint1();
                        ((OnboardingFragment) onBoardingCallMapUI).showInfoSheet(uiName);
                    }
                });

                cl_point2.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "IntroScreen");
                        bundle.putString(AnalyticsKeys.VIEW_TYPE, "Save daily amount");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_INTRO_SEE_HOW_CLICK, bundle);
                        String uiName = carousalData.get(position).getPoint2();
                        ((OnboardingFragment) onBoardingCallMapUI).showInfoSheet(uiName);
                    }
                });

                btn_nxt_intro3.setText(carousalData.get(position).getButton1());
                btn_nxt_intro3.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        b_2.logNextClick("IntroScreen");
                        ((OnboardingFragment) onBoardingInterface).goToPageIndex(position+1);
                    }
                });

                txn_watch_intro3.setText(carousalData.get(position).getButton2());
                txn_watch_intro3.setVisibility(View.GONE);
            } else {
                // The fallback section is used for any type other than layout1 to layout3. Its
                // Next button does not page forward; it passes screen to the host activity's
                // onItemSelected.
                intro4.setVisibility(View.VISIBLE);

                txv_rightTopHeading.setText(carousalData.get(position).getHeading());
                headerLogo4.setImageResource(carousalData.get(position).getLogo());

                btn_nxt_intro4.setText(carousalData.get(position).getButton1());
                btn_nxt_intro4.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        b_2.logNextClick("IntroScreen");
                        dashboardOn.onItemSelected(screen);
                    }
                });

                txn_watch_intro4.setText(carousalData.get(position).getButton2());
                txn_watch_intro4.setVisibility(View.GONE);

                // Every toggle, on or off, writes isChecked under the key that matches screen.
                // With the constructor's "change" that key is DONT_SHOW_CHANGE_CHECKED. A screen
                // value that matches none of the three names stores nothing.
                checkboxDoNotShowMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        b_2.logTermsCheckClick("IntroScreen","ChangeIntro");
                        if (screen.equalsIgnoreCase("ProTrade")) {
                            PrefsUtil.putPref(context, isChecked, PrefKeys.DONT_SHOW_PRO_CHECKED);
                        } else if(screen.equalsIgnoreCase("change")) {
                            PrefsUtil.putPref(context, isChecked, PrefKeys.DONT_SHOW_CHANGE_CHECKED);
                        } else if(screen.equalsIgnoreCase("Goal")) {
                            PrefsUtil.putPref(context, isChecked, PrefKeys.DONT_SHOW_GOAL_CHECKED);
                        }
                    }
                });
            }

            // Reached only if every step above succeeded; the view is returned in both cases.
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
