/*
 * Builds the pages of a ViewPager onboarding flow from parallel arrays passed to the constructor.
 * getCount splits positions into three ranges: one intro page per mainHeadingTitle entry, a single
 * roadmap page at index mainHeadingTitle.length, then one slide page per slide_images entry.
 * instantiateItem inflates the same layout for every position, shows one of the intro2, intro4 or
 * intro5 sections, and fills it from the arrays at that position. Clicks go either to the
 * onboarding fragment for page navigation or to the hosting activity through onItemSelected with
 * the uiTitle string. The roadmap checkbox stores a preference chosen by uiTitle.
 */
package com.talvaren.android.data_controls.onboarding;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.OnboardingFragment;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.goal.OnItemSelectedListener;
import com.google.android.material.checkbox.MaterialCheckBox;

import org.jetbrains.annotations.NotNull;

import app.callback4.OnboardingMapCallback;
import app.callback4.OnboardingInterface;
import prefs.PrefKeys;
import prefs.PrefsUtil;

 public final class OnboardingPagerAdapter2 extends PagerAdapter
{
    Context context;
         LayoutInflater layoutInflater;
         OnboardingInterface onBoardingInterface;
         OnboardingMapCallback onBoardingCallMapUI;
         /**
          * Its length is both the number of intro pages and the index of the roadmap page.
          * beforeHeadingTitle, actionButtonText, logoIcon and dotIcon are read at the same intro
          * positions, so each needs at least as many entries.
          */
         String[] mainHeadingTitle;
         String[] actionButtonText;
         String[] beforeHeadingTitle;
         int[] logoIcon;
         /**
          * These view fields are reassigned by every instantiateItem call, so once several pages
          * are built they refer to the views of the most recently built page.
          */
         TextView skip,rightTopHeading;
         int roadMapLogo;
         String roadMapHeading;
         int marginStartDP;
         OnItemSelectedListener dashboardOn;
         int marginStartNext, nextButtonMarginTop,marginBottomNext,nextButtonTopMargin,startMarginBottomNext;
         ImageView logoImage;
         int[] dotIcon;
         ImageView dotLogo;
         TextView beforeHeading;
         TextView tvSetGoal;
         TextView mainHeading;
         int startMargin;
         /**
          * Its length is the number of slide pages. dots, count, subcount, titles, subtitles and
          * slide_sub_images are indexed in step with it.
          */
         public int[] slide_images;
         public int[] slide_sub_images;
         public int[] dots;
         public int[] titles;
         public int[] subtitles;
         TextView watch4;
         TextView watch2;
         public String[] count;
         public String[] subcount;
         ImageView headerLogo4;
         ConstraintLayout intro2,intro4,intro5;
         Button actionButton;
         Button actionButton2;
         TextView subHeading;
         LinearLayout byeFaction,inviteFriend,friendBye,getFree;
         int startMarginNext;
         OnboardingFragment fractionsFragment;
         private String uiTitle;
         private String subHeadingValue;
         MaterialCheckBox checkboxDoNotShowMessage;
         OnboardingFragment commonOnboardingFragment;
    androidx.constraintlayout.widget.ConstraintSet constraintSetParent,constraintSetBottomNext,constraintSetBottomWatch;
    /**
     * Stores the array references as given, so later changes made by the caller show up when pages
     * are built. The context is cast to OnItemSelectedListener here, so the activity passed in
     * must implement it or construction throws ClassCastException. It is also cast to Activity
     * later to read display metrics.
     */
    public OnboardingPagerAdapter2(FragmentActivity context, OnboardingFragment commonOnboardingFragment2 , String[] mainLoadingTitle, String[] actionButtonText, int[] logoIcon, int[] dotIcon, String[] loadingSubheading, int roadmapIcon, String roadmapHeading , int[] slideImg, int[] subSliderImg, int[] dotsImg, int[] header, int[] header2, String[] pageCount, String[] secondProgram, String uiTitle2, String subHeadingValue2) {

        this.context=context;
        mainHeadingTitle= mainLoadingTitle;
        this.actionButtonText= actionButtonText;
        this.logoIcon =logoIcon;
        this.dotIcon=dotIcon;
        this.beforeHeadingTitle = loadingSubheading;
        this.roadMapLogo = roadmapIcon;
        this.roadMapHeading = roadmapHeading;
        this.commonOnboardingFragment = commonOnboardingFragment2;
        dashboardOn= (OnItemSelectedListener) context;
        slide_images = slideImg;
        slide_sub_images = subSliderImg;
        dots = dotsImg;
        titles = header;
        subtitles = header2;
        count = pageCount;
        subcount = secondProgram;
        this.uiTitle= uiTitle2;
        this.subHeadingValue= subHeadingValue2;
    }

    /**
     * Static accessor that the click lambdas use to read uiTitle at click time.
     */
    public static String getUiTitle(OnboardingPagerAdapter2 onboardingPagerAdapter2) {
        return onboardingPagerAdapter2.uiTitle;
    }

    @Override
    public final int getCount() {
        // With 3 intro titles and 5 slide images this gives 9 pages: positions 0 to 2 are intro
        // pages, 3 is the roadmap page and 4 to 8 are slides.
        return slide_images.length + mainHeadingTitle.length + 1;
    }

    @Override
    public final boolean isViewFromObject(@NonNull @NotNull View view, @NonNull @NotNull Object object) {
        // instantiateItem returns the inflated view itself as the key object, so a page matches
        // only when it is that same instance. The cast expects the layout's root to be a
        // ConstraintLayout.
        return view == ((ConstraintLayout)object);
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Every position inflates the full layout holding all three sections, and the code below
        // decides which section shows.
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View  view = layoutInflater.inflate(R.layout._onboarding_viewpager, container, false);
        // Any exception while binding is printed and swallowed. In that case the view is returned
        // without having been added to the container.
        try{
            intro2 = view.findViewById(R.id.intro2);
            intro4 = view.findViewById(R.id.intro4);
            intro5 = view.findViewById(R.id.intro5);
            skip = view.findViewById(R.id.skip);
            logoImage = view.findViewById(R.id.image_logo);
            dotLogo = view.findViewById(R.id.dot_logo);
            actionButton = view.findViewById(R.id.nxt_1);
            actionButton2 = view.findViewById(R.id.nxt_3);
            beforeHeading = (TextView) view.findViewById(R.id.fraction_before_heading);
            mainHeading = (TextView) view.findViewById(R.id.fraction_heading_2);
            subHeading = view.findViewById(R.id.fraction_subheading_1);
            byeFaction = view.findViewById(R.id.bye_faction);
            inviteFriend = view.findViewById(R.id.invite_friend);
            friendBye = view.findViewById(R.id.friend_bye);
            getFree = view.findViewById(R.id.get_free);
            headerLogo4 = view.findViewById(R.id.header_logo4);
            rightTopHeading = view.findViewById(R.id.rightTopHeading);
            tvSetGoal = view.findViewById(R.id.tvSetGoal);
            tvSetGoal.setVisibility(View.GONE);
            // The set-goal link appears only on position 4 and only when uiTitle is exactly Goal.
            // It is hidden first because the same layout is inflated for every page.
            if (position == 4 && uiTitle.equals("Goal")) {
                tvSetGoal.setVisibility(View.VISIBLE);
                tvSetGoal.setOnClickListener(v -> {

                    androidx.datastore.preferences.b_2.logGoalNewGoalClick("IntroScreen");

                    dashboardOn.onItemSelected("GoalSetup");
                });
            }
            // Both fields point at the same fragment, which implements both callback interfaces.
            // The lambdas below cast them back to OnboardingFragment.
            onBoardingInterface = commonOnboardingFragment;
            onBoardingCallMapUI= commonOnboardingFragment;
            checkboxDoNotShowMessage = view.findViewById(R.id.checkboxDoNotShowMessage);
            watch4 = view.findViewById(R.id.watch4);
            watch4.setOnClickListener(v -> {
            });
            watch2 = view.findViewById(R.id.watch2);
            watch2.setOnClickListener(v -> {
            });
            // Skip is shown only for the change flow and never on the first page. contentEquals
            // here is case-sensitive, unlike the equalsIgnoreCase checks further down.
            if (uiTitle.contentEquals("change")) {
                if (position == 0) {
                    skip.setVisibility(View.GONE);
                } else {
                    skip.setVisibility(View.VISIBLE);
                }
            } else {
                skip.setVisibility(View.GONE);
            }
            // These jump straight to slide pages, since mainHeadingTitle.length + 1 is the first
            // slide. With 3 intro titles, byeFaction, inviteFriend, friendBye and getFree go to
            // pages 4, 5, 6 and 7, which are slides 0 to 3.
            byeFaction.setOnClickListener(view13 -> ((OnboardingFragment) onBoardingCallMapUI).goToPage(mainHeadingTitle.length + 1));
            inviteFriend.setOnClickListener(view13 -> ((OnboardingFragment) onBoardingCallMapUI).goToPage(mainHeadingTitle.length + 2));
            getFree.setOnClickListener(v -> ((OnboardingFragment) onBoardingCallMapUI).goToPage(mainHeadingTitle.length + 4));
            friendBye.setOnClickListener(view12 -> ((OnboardingFragment) onBoardingCallMapUI).goToPage(mainHeadingTitle.length + 3));
            skip.setOnClickListener(v -> {

                androidx.datastore.preferences.b_2.logCompleteLaterClick("IntroScreen");

                // Skip hands the flow back to the activity with uiTitle as the selected item.
                dashboardOn.onItemSelected(getUiTitle(OnboardingPagerAdapter2.this));
            });
            // These are the defaults for pages after the first. Position 0 overrides them to hide
            // the dot and the pre-heading and to show the subheading text.
            dotLogo.setVisibility(View.VISIBLE);
            beforeHeading.setVisibility(View.VISIBLE);
            subHeading.setVisibility(View.GONE);
            if (position == 0) {
                subHeading.setText(subHeadingValue);
                dotLogo.setVisibility(View.GONE);
                beforeHeading.setVisibility(View.GONE);
                subHeading.setVisibility(View.VISIBLE);
                // setTextSize with a bare number uses SP. On intro pages the branch below
                // overwrites this with 36 or 28 SP, so 38 and 26 remain only on pages that are not
                // intro pages.
                mainHeading.setTextSize(38);
            }else{
                mainHeading.setTextSize(26);
            }
            // Pages: intro pages first, then the roadmap page, then the slides
            if (position == mainHeadingTitle.length) {

                // The roadmap index equals the number of intro pages, which places this page right
                // after the last intro page.
                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.VISIBLE);
                // The corner heading is set only for the three uiTitle values checked here. For
                // any other title it keeps the layout's default visibility and text.
                if (uiTitle.equalsIgnoreCase("change")) {
                    rightTopHeading.setVisibility(View.VISIBLE);
                    rightTopHeading.setText(context.getString(R.string.change_savings));
                }
                if (uiTitle.equals("Goal")) {
                    rightTopHeading.setVisibility(View.VISIBLE);
                    rightTopHeading.setText("Goals");

                }
                if (uiTitle.equals("ProTrade")) {
                    rightTopHeading.setVisibility(View.VISIBLE);
                    rightTopHeading.setText(context.getResources().getString(R.string.trade));
                }
                checkboxDoNotShowMessage.setVisibility(View.VISIBLE);
                actionButton2.setVisibility(View.VISIBLE);
                // If loading the image resource fails, the error is printed and the rest of this
                // page's layout still runs.
                try {
                    headerLogo4.setImageResource(roadMapLogo);
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Each of the three ConstraintSets below clones intro4 after the previous applyTo,
                // so their changes build on one another. connect margins are in pixels, so the 80
                // is raw pixels, while the start margin is converted from 23 dp, for example to 46
                // px at density 2.0.
                startMargin = 23;
                constraintSetParent = new androidx.constraintlayout.widget.ConstraintSet();
                constraintSetParent.clone(intro4);
                constraintSetParent.connect(checkboxDoNotShowMessage.getId(),TOP, headerLogo4.getId(), BOTTOM, 80);
                marginStartDP = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startMargin, context.getResources().getDisplayMetrics());
                constraintSetParent.setMargin(checkboxDoNotShowMessage.getId(),START, marginStartDP);
                constraintSetParent.applyTo(intro4);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                // The header image takes 68% of the screen height, for example 1360 px on a
                // display 2000 px tall.
                headerLogo4.getLayoutParams().height = (int) (height * 0.68);
                startMarginNext = 35;
                startMarginBottomNext = 0;
                nextButtonMarginTop=8;
                marginBottomNext = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startMarginBottomNext, context.getResources().getDisplayMetrics());
                nextButtonTopMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, nextButtonMarginTop, context.getResources().getDisplayMetrics());
                constraintSetBottomNext = new androidx.constraintlayout.widget.ConstraintSet();
                constraintSetBottomNext.clone(intro4);
                // A bottom margin of 0 dp converts to 0 px, so actionButton2 sits flush on the
                // parent's bottom edge.
                constraintSetBottomNext.connect(actionButton2.getId(),BOTTOM, PARENT_ID, BOTTOM, marginBottomNext);
                constraintSetBottomNext.applyTo(intro4);
                constraintSetBottomWatch = new androidx.constraintlayout.widget.ConstraintSet();
                constraintSetBottomWatch.clone(intro4);
                // Tying watch4's top and bottom to the button's top and bottom centres it
                // vertically on actionButton2.
                constraintSetBottomWatch.connect(watch4.getId(),TOP, actionButton2.getId(), TOP, 0);
                constraintSetBottomWatch.connect(watch4.getId(),BOTTOM, actionButton2.getId(), BOTTOM, 0);
                constraintSetBottomWatch.applyTo(intro4);

                actionButton2.setOnClickListener(view14 -> {

                    androidx.datastore.preferences.b_2.logNextClick("IntroScreen");

                    // Next on the roadmap page ends the onboarding by reporting uiTitle to the
                    // activity.
                    dashboardOn.onItemSelected(getUiTitle(OnboardingPagerAdapter2.this));
                });
                checkboxDoNotShowMessage.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    androidx.datastore.preferences.b_2.logTermsCheckClick("IntroScreen","Intro");

                    // The preference key follows uiTitle, compared case-insensitively. For any
                    // other title nothing is stored.
                    boolean dontShowChecked = isChecked;
                    // Saving the state when it is clicked
                    if(getUiTitle(OnboardingPagerAdapter2.this).equalsIgnoreCase("ProTrade")) {
                        PrefsUtil.putPref(context, dontShowChecked, PrefKeys.DONT_SHOW_PRO_CHECKED );
                    }else if(getUiTitle(OnboardingPagerAdapter2.this).equalsIgnoreCase("change")) {
                        PrefsUtil.putPref(context, dontShowChecked, PrefKeys.DONT_SHOW_CHANGE_CHECKED );
                    }else if(getUiTitle(OnboardingPagerAdapter2.this).equalsIgnoreCase("Goal")){
                        PrefsUtil.putPref(context, dontShowChecked, PrefKeys.DONT_SHOW_GOAL_CHECKED );
                    }
                });
            }else if (position > mainHeadingTitle.length) {
                intro2.setVisibility(View.GONE);
                intro4.setVisibility(View.GONE);
                intro5.setVisibility(View.VISIBLE);
                // pos is the slide index. With 3 intro titles, position 4 maps to slide 0.
                int pos = position - (mainHeadingTitle.length +1);
                ImageView imageView = (ImageView) view.findViewById(R.id.indicator);
                TextView textView = (TextView) view.findViewById(R.id.page_count);
                TextView subtextView = (TextView) view.findViewById(R.id.page_count2);
                TextView heading = (TextView) view.findViewById(R.id.header);
                TextView subHeading = (TextView) view.findViewById(R.id.header2);
                ImageView imageView2 = (ImageView) view.findViewById(R.id.page_logo);
                ImageView subimageView2 = (ImageView) view.findViewById(R.id.page_logo2);
                Button button = (Button) view.findViewById(R.id.get_start);
                TextView videoText = view.findViewById(R.id.video_link);
                videoText.setOnClickListener(v -> {
                });

                // The last slide, at position mainHeadingTitle.length + slide_images.length (for
                // example 3 + 5 = 8), hides its secondary image.
                if (position == (mainHeadingTitle.length+slide_images.length)) {
                    subimageView2.setVisibility(View.GONE);
                }else {
                    subimageView2.setVisibility(View.VISIBLE);
                }

                // Every slide array is read at pos. If an array is shorter, this throws, and the
                // outer catch leaves the page unadded.
                imageView.setImageResource(dots[pos]);
                textView.setText(count[pos]);
                subtextView.setText(subcount[pos]);
                heading.setText(titles[pos]);
                subHeading.setText(subtitles[pos]);
                imageView2.setImageResource(slide_images[pos]);
                subimageView2.setImageResource(slide_sub_images[pos]);
                // Get start on any slide also ends onboarding through the activity with uiTitle.
                button.setOnClickListener(view12 -> dashboardOn.onItemSelected(getUiTitle(OnboardingPagerAdapter2.this)));


            } else {
                // Intro pages read each of their arrays directly at position.
                beforeHeading.setText(beforeHeadingTitle[position]);
                mainHeading.setText(mainHeadingTitle[position]);

                if (position==0){
                    mainHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                }else {
                    mainHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                }

                actionButton.setText(actionButtonText[position]);
                logoImage.setImageResource(logoIcon[position]);
                dotLogo.setImageResource(dotIcon[position]);

                // After its logging, the button advances to position + 1, so the last intro page
                // leads to the roadmap page.
                actionButton.setOnClickListener(v -> {
                    // Page 0 logs its own analytics event with the screen name in a bundle, and
                    // the other intro pages take the other branch.
                    if(position==0){
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME,"IntroScreen");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_INTRO_SEE_HOW_IT_WORKS_CLICK, bundle);
                    }else {
                        androidx.datastore.preferences.b_2.logNextClick("IntroScreen");
                    }

                    ((OnboardingFragment) onBoardingInterface).goToPageIndex(position + 1);
                });
            }




            // The view is added only after all binding has succeeded. The returned view is the key
            // object that isViewFromObject compares against.
            container.addView(view);
        }catch(Exception e){
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added. The cast again assumes a ConstraintLayout
        // root.
        container.removeView((ConstraintLayout)object);
    }
}
