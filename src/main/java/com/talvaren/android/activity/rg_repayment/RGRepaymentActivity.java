/*
 * Hosts the repayment screen. onCreate adds an Active and a History tab and shows the active list;
 * after that, the tab listener swaps fragments in the container. The activity is also the reload
 * callback given to the history fragment, whose reload button reads tabLayout to return to the
 * first tab.
 */
package com.talvaren.android.activity.rg_repayment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.google.android.material.tabs.TabLayout;

public class RGRepaymentActivity extends BaseActivity implements RepaymentFragment.ReloadCallback {

    /**
     * ReloadClickListener reads this through a cast of the fragment's callback.
     */
    TabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rg_repayment);

        try{
            AppCompatImageView imvBack = findViewById(R.id.back);
            tabLayout = findViewById(R.id.tabLayoutBottomSheet);
            TabLayout.Tab activeTab = tabLayout.newTab();
            activeTab.setText("Active");
            tabLayout.addTab(activeTab);
            TabLayout.Tab historyTab = tabLayout.newTab();
            historyTab.setText("History");
            tabLayout.addTab(historyTab);
            imvBack.setOnClickListener(new BackButtonListener(RGRepaymentActivity.this));
            // Child 0 of the TabLayout is its tab strip; each tab view is set to wrap its text
            // with 64-pixel side margins.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                View tabView = tabStrip.getChildAt(i);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.rightMargin = 64; // Adjust the spacing as needed
                layoutParams.leftMargin = 64; // Adjust the spacing as needed
                tabView.setLayoutParams(layoutParams);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Loaded directly because addTab has already selected the first tab, and no listener
            // was registered to load it.
            RepaymentFragment repaymentFragment = new RepaymentFragment(0);
            fragmentTransaction.replace(R.id.containerLayout,repaymentFragment);
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.commit();
            // Added last, so the automatic first-tab selection during addTab does not trigger a
            // second replace.
            tabLayout.addOnTabSelectedListener(new RepaymentTabListener(RGRepaymentActivity.this));

        }catch (Exception e){
            e.printStackTrace();
        }
        // Sits outside the try, so the view is tracked even if setup throws.
        MixpanelEvents.trackPageNavigation(this, "Screen_viewed", RGRepaymentActivity.this.getClass().getSimpleName(),"rgRepayment","home");

    }


}
