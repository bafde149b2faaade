/*
 * Builds the easy savings intro pager screen. onCreate inflates the layout by hand and looks up
 * each required view in order, building an EasySavingsBinding2 only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first missing ID. It then reads two
 * percentages from intent extras, builds four intro strings, passes them with the percentages to
 * IntroPagerAdapter, and attaches listener objects to the animation, back button, pager and action
 * button, each constructed with this activity. The static getBinding accessor exposes the private
 * binding to code that holds an activity reference.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.viewpager.widget.ViewPager;

import app.binding.EasySavingsBinding2;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_easy_savings.adapter.IntroPagerAdapter;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;

public class EasySavingsIntroActivity extends BaseActivity {

    private EasySavingsBinding2 binding;
    private ArrayList<String> introList;
    private IntroPagerAdapter introItemAdapter;
    /**
     * Both percentages are read from intent extras in onCreate and stay 0 when those extras are
     * absent.
     */
    private int easySavingsPercentage = 0;
    private int easySavingsAppreciatePercentage = 0;

    /**
     * A static accessor that returns the activity's private binding; it is null before onCreate
     * has built it.
     */
    public static EasySavingsBinding2 getBinding(EasySavingsIntroActivity activity) {
        return activity.binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_easy_savings_intro, null, false);
        // Each required view is looked up in turn; the first one missing is reported below
        int missingId = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView) b_2.findChildViewById(rootView, R.id.animation_view);
        if (animationView != null) {
            missingId = R.id.btnActiveNow;
            CustomMaterialButton btnActiveNow = (CustomMaterialButton) b_2.findChildViewById(rootView, R.id.btnActiveNow);
            if (btnActiveNow != null) {
                missingId = R.id.ivBack;
                AppCompatImageView ivBack = (AppCompatImageView) b_2.findChildViewById(rootView, R.id.ivBack);
                if (ivBack != null) {
                    missingId = R.id.layoutTop;
                    ConstraintLayout layoutTop = (ConstraintLayout) b_2.findChildViewById(rootView, R.id.layoutTop);
                    if (layoutTop != null) {
                        missingId = R.id.piProgress;
                        LinearProgressIndicator piProgress = (LinearProgressIndicator) b_2.findChildViewById(rootView, R.id.piProgress);
                        if (piProgress != null) {
                            missingId = R.id.tvEasySavings;
                            AppCompatTextView tvEasySavings = (AppCompatTextView) b_2.findChildViewById(rootView, R.id.tvEasySavings);
                            if (tvEasySavings != null) {
                                missingId = R.id.viewpager;
                                ViewPager viewpager = (ViewPager) b_2.findChildViewById(rootView, R.id.viewpager);
                                if (viewpager != null) {
                                    // The root view is cast to ScrollView, so the layout's root
                                    // must be a ScrollView or this line throws ClassCastException.
                                    binding = new EasySavingsBinding2((ScrollView) rootView, animationView, btnActiveNow, ivBack,
                                            layoutTop, piProgress, tvEasySavings, viewpager);
                                    setContentView(binding.getRootView());

                                    try {
                                        // The hasExtra check keeps the field's initial 0 when the
                                        // extra is missing, which matches the getIntExtra default.
                                        if (getIntent().hasExtra("easySavingsPercentage")) {
                                            easySavingsPercentage = getIntent().getIntExtra("easySavingsPercentage", 0);
                                        }

                                        if (getIntent().hasExtra("easySavingsAppreciatePercentage")) {
                                            easySavingsAppreciatePercentage = getIntent().getIntExtra("easySavingsAppreciatePercentage", 0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    introList = new ArrayList<>();
                                    introList.add(getResources().getString(R.string.save_every_month));
                                    introList.add(getResources().getString(R.string.easy_saving_intro_2));
                                    introList.add(getResources().getString(R.string.easy_saving_intro_3));
                                    // The fourth string embeds the percentage read above, for
                                    // example 10 becomes "10%". Because the list is built after
                                    // the extras are read, a missing extra shows "0%".
                                    introList.add(getResources().getString(R.string.easy_saving_intro_4, String.valueOf(easySavingsPercentage) + "%"));

                                    try {
                                        binding.animationView.addLottieOnCompositionLoadedListener(new IntroLottieListener(this));
                                        binding.ivBack.setOnClickListener(new IntroBackClickListener(this));

                                        // The adapter receives both percentages along with the
                                        // four strings, so any pager page can use them.
                                        introItemAdapter = new IntroPagerAdapter(this, easySavingsPercentage, easySavingsAppreciatePercentage, introList);
                                        binding.viewpager.setAdapter(introItemAdapter);
                                        binding.viewpager.setOnTouchListener(new IntroTouchBlockListener(this));
                                        binding.viewpager.addOnPageChangeListener(new IntroPageChangeListener(this));
                                        binding.animationView.addAnimatorListener(new IntroAnimationEndListener(this));
                                        binding.animationView.addAnimatorUpdateListener(new IntroAnimationUpdateListener(this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // The action button gets its own try block, so a failure
                                        // while wiring the pager or the animation above does not
                                        // stop this listener from being set.
                                        binding.btnActiveNow.setOnClickListener(new AddFundsIntroClickListener(this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Returning here skips the throw below, so reaching the end of
                                    // onCreate means some required view was missing.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package, type and entry name of the missing ID, which is
        // added to the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
