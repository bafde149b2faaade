/*
 * Shows the onboarding carousel. onCreate builds resource arrays for four pages and passes them,
 * together with the ViewPager and this host, to OnboardingPagerAdapter, then binds the
 * IndicatorView to the pager. Back steps one page left and leaves the screen only from the first
 * page. Opening and exit are logged under the key CarouselScreen.
 */
package com.talvaren.android.activity.startup.onboarding;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.data_controls.onboarding.OnboardingPagerAdapter;
import com.zhpan.indicator.IndicatorView;

public class MainOnBoardingScreens extends BaseActivity implements OnBoardingHost {

	OnboardingPagerAdapter mainOnBoardingViewPagerAdapter;
	ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.fragment_main_onboarding);
			// Called with the same "CarouselScreen" key that back press and onDestroy pass to logScreenExit.
			androidx.datastore.preferences.b_2.logScreenOpen("CarouselScreen");

			IndicatorView indicator = findViewById(R.id.indicator);
			viewPager = findViewById(R.id.viewpager);

			// Five arrays of four resource ids each go to the adapter together; changing one page
			// means editing the same index in every array.
			int[] img = new int[]{R.drawable.ic_onboarding_1_pattern, R.drawable.ic_onboarding_2_pattern, R.drawable.ic_onboarding_4_pattern, R.drawable.ic_onboarding_1_pattern};
			int[] pattern = new int[]{R.drawable.ic_onboarding_1_pattern, R.drawable.ic_onboarding_2_pattern, R.drawable.ic_onboarding_4_pattern, R.drawable.ic_onboarding_1_pattern};
			int[] dot = new int[]{R.drawable.ic_onboarding1_dot, R.drawable.ic_onboarding2_dot, R.drawable.ic_onboarding2_dot, R.drawable.ic_onboarding2_dot};
			int[] header = new int[]{R.string.onboarding_header1, R.string.onboarding_header2, R.string.onboarding_header4_2, R.string.onboarding_header3};
			int[] content = new int[]{R.string.onboarding_content1, R.string.onboarding_content2, R.string.onboarding_content4, R.string.onboarding_content3};

			indicator.setIndicatorGap(4f);

			mainOnBoardingViewPagerAdapter = new OnboardingPagerAdapter(this, img, pattern, dot, header, content, viewPager, MainOnBoardingScreens.this);

			viewPager.setAdapter(mainOnBoardingViewPagerAdapter);
			indicator.setupWithViewPager(viewPager);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// The exit is logged on every back press, including presses that only move back a page,
		// and again in onDestroy.
		androidx.datastore.preferences.b_2.logScreenExit("CarouselScreen");
		// From page 0 the default back behaviour closes the activity; from any later page the
		// pager scrolls one page left with animation.
		if (viewPager.getCurrentItem() == 0) {
			super.onBackPressed();
		} else {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		androidx.datastore.preferences.b_2.logScreenExit("CarouselScreen");
	}
}
