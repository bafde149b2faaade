/*
 * Builds the pages of the onboarding carousel from parallel arrays of resource ids, one page per
 * entry in headers. instantiateItem inflates a page, fills it from the arrays at that index and
 * styles pages 2 and 3 differently. Next on pages 0 to 2 advances the shared ViewPager, while on
 * later pages it opens OnboardingMainActivity. Sign-in on any page opens Login through the host
 * activity and finishes that activity. The view fields are reused across pages, so they point at
 * the most recently instantiated page.
 */
package com.talvaren.android.data_controls.onboarding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.k_2;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.g_2;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.login.Login;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.startup.onboarding.MainOnBoardingScreens;
import com.talvaren.android.activity.startup.onboarding.OnBoardingHost;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.PlainMarkerInterface;

import org.jetbrains.annotations.NotNull;

public final class OnboardingPagerAdapter extends PagerAdapter {

    Context context;
    ImageView left;
    ImageView right;
    TextView header;
    TextView content;
    Button next;
    ImageView dot;
    TextView account;
    TextView signIn;
    Group groupOnboarding;
    TextView tvDrive;
    /**
     * These arrays hold drawable or string resource ids indexed by page; each must be at least as
     * long as headers, whose length sets the page count.
     */
    public int[] dots;
    public int[] headers;
    public int[] contents;
    LayoutInflater layoutInflater;
    public int[] leftImages;
    public int[] rightImages;
    ViewPager viewPager;
    PlainMarkerInterface itemClickListener;
    OnBoardingHost onMainOnBoardingListener;

    public OnboardingPagerAdapter(FragmentActivity context, int[] leftImages, int[] rightImages, int[] dots,
                           int[] headers, int[] contents, ViewPager viewPager,
                           OnBoardingHost listener) {
        this.context = context;
        this.leftImages = leftImages;
        this.rightImages = rightImages;
        this.dots = dots;
        this.headers = headers;
        this.contents = contents;
        this.viewPager = viewPager;
        this.onMainOnBoardingListener = listener;
    }

    // gets the number of pages
    @Override
    public int getCount() {
        return headers.length;
    }

    // is the view responsible for the layout
    @Override
    public boolean isViewFromObject(@NotNull View view, @NonNull Object object) {
        // Requires the page object to be a ScrollView, so the inflated layout's root must be one;
        // destroyItem casts the same way.
        return view == ((ScrollView) object);
    }

    // inflate the custom layout here
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Each call overwrites the shared view fields with this page's views.
        // applyDriveWealthStyle reads content and tvDrive, so it must run after they are set here.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.fragment_main_onboarding_item, container, false);
        try {
            left = view.findViewById(R.id.image_view_left);
            right = view.findViewById(R.id.image_view_right);
            header = view.findViewById(R.id.header);
            content = view.findViewById(R.id.content);
            next = view.findViewById(R.id.next);
            dot = view.findViewById(R.id.dot);
            account = view.findViewById(R.id.account);
            signIn = view.findViewById(R.id.sign);
            groupOnboarding = view.findViewById(R.id.groupOnboarding);
            tvDrive = view.findViewById(R.id.tvDrive);
            // The group starts hidden on every page, and only page 2 shows it.
            groupOnboarding.setVisibility(View.GONE);
            // Page 3 becomes the sign-up page: the left image and dot are hidden, the account and
            // sign-in text are shown, and Next gets a new label and colors. Pages 0 and 1 keep the
            // layout's own visibility.
            if (position == 3) {
                right.setVisibility(View.VISIBLE);
                left.setVisibility(View.GONE);
                dot.setVisibility(View.GONE);
                account.setVisibility(View.VISIBLE);
                signIn.setVisibility(View.VISIBLE);
                next.setText(context.getString(R.string.sign_up));
                next.setBackgroundColor(context.getResources().getColor(R.color.bg_0461E5));
                next.setTextColor(context.getResources().getColor(R.color.color_FFFFFFFF));
            } else if (position == 2) {
                right.setVisibility(View.GONE);
                applyDriveWealthStyle();
                left.setVisibility(View.VISIBLE);
                groupOnboarding.setVisibility(View.VISIBLE);
            }
            // Bound for every page after the per-page styling. An index past the end of an array
            // throws, and the catch then skips the listeners and addView.
            dot.setImageResource(dots[position]);
            header.setText(headers[position]);
            content.setText(contents[position]);
            left.setImageResource(leftImages[position]);
            right.setImageResource(rightImages[position]);

            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the page this view was built for, not the pager's current item,
                    // so each page's Next keeps its own behaviour. The first three pages log their
                    // own screen name and move forward one page with smooth scrolling.
                    if (position == 0) {
                        androidx.datastore.preferences.b_2.logNextClick("carousel_screen1");
                        viewPager.setCurrentItem((viewPager.getCurrentItem()) + 1, true);
                    } else if (position == 1) {
                        androidx.datastore.preferences.b_2.logNextClick("carousel_screen2");
                        viewPager.setCurrentItem((viewPager.getCurrentItem()) + 1, true);
                    } else if (position == 2) {
                        androidx.datastore.preferences.b_2.logNextClick("carousel_screen3");
                        viewPager.setCurrentItem((viewPager.getCurrentItem()) + 1, true);
                    } else {
                        // Any later page logs the sign-up tap and opens sign-up.
                        androidx.datastore.preferences.b_2.logSignUpClick("carousel_screen");
                        AppUtils.logScreenEvent(context, "Sign_up_click", "carousel_screen");
                        context.startActivity(new Intent(context, OnboardingMainActivity.class));

                    }
                }
            });

            signIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidx.datastore.preferences.b_2.logSignInClick("carousel_screen");
                    AppUtils.logScreenEvent(context, "Sign_in_click", "carousel_screen");
                    // The host passed to the constructor must be a MainOnBoardingScreens; it
                    // starts Login and is then finished, so Back does not return to the carousel.
                    MainOnBoardingScreens onBoardingScreens = (MainOnBoardingScreens) onMainOnBoardingListener;
                    onBoardingScreens.startActivity(new Intent(onBoardingScreens, Login.class));
                    onBoardingScreens.finish();
                }
            });

            // Adding the view is the last step in the try, so after an earlier failure the view is
            // returned without being attached to the container.
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    // destroy the scroll view
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ScrollView) object);
    }

    public void applyDriveWealthStyle() {
        try {
            // The drive_wealth string must have at least 11 characters: characters 0 to 3 get the
            // semibold face and 5 to 10 get the bold face, while character 4 stays plain.
            SpannableString spannable = new SpannableString(content.getResources().getString(R.string.drive_wealth));

            // Retrieving the font
            Typeface bold = g_2.getFont(R.font.manrope_bold, context);
            // Typeface.create with BOLD adds bold style on top of each loaded font.
            final Typeface boldTypeface = Typeface.create(bold, Typeface.BOLD);

            Typeface semiBold = g_2.getFont(R.font.manrope_semibold, context);
            final Typeface semiBoldTypeFace = Typeface.create(semiBold, Typeface.BOLD);

            // On API 28 (P) and above, each typeface is passed through c0_2.newTypefaceSpan before
            // being set; below that, the Typeface objects themselves are set as spans.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                k_2.noOp();
                spannable.setSpan(c0_2.newTypefaceSpan(semiBoldTypeFace), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                k_2.noOp();
                spannable.setSpan(c0_2.newTypefaceSpan(boldTypeface), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(semiBoldTypeFace, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(boldTypeface, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvDrive.setText(spannable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
