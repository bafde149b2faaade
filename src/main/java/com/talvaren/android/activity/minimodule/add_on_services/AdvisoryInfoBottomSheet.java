/*
 * Shows a bottom sheet with two information tabs and a button that opens the service-request
 * sheet. When shown, BottomSheetShowListener mode 0 opens the dialog fully expanded. onCreateView
 * adds the tabs and loads the first tab's fragment into containerLayout. After that, showFragment
 * swaps the child fragment each time a tab is selected. The confirm button logs an analytics click
 * and opens RequestServiceBottomSheet with screenFrom set to the advisory_services resource id as
 * text, which that sheet compares against to pick its advisory mode.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

public class AdvisoryInfoBottomSheet extends BottomSheetDialogFragment {
    static final boolean $assertionsDisabled = false;
    private FrameLayout containerLayout;
    private ImageView im_close;
    private TabLayout tabLayoutViewAll;
    private TextView txv_confirm;

    /**
     * Replaces any child fragment in containerLayout through the child fragment manager, so tab
     * content is tied to this sheet's lifecycle. The commit is scheduled rather than run at once,
     * and callers pass a new fragment instance each time.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.containerLayout, fragment);
        transaction.commit();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. The mode 0
        // listener then expands the sheet and sets its peek height to the full display height.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(0));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which is why this call sits in
        // onCreate and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // containerLayout must be in this layout, because showFragment targets that id.
        View inflate = inflater.inflate(R.layout.fragment_investment_advisory_info_bottom_sheet, container, false);
        this.im_close = (ImageView) inflate.findViewById(R.id.im_close);
        this.tabLayoutViewAll = (TabLayout) inflate.findViewById(R.id.tabLayoutViewAll);
        this.containerLayout = (FrameLayout) inflate.findViewById(R.id.containerLayout);
        this.txv_confirm = (TextView) inflate.findViewById(R.id.txv_confirm);
        // Tabs are added in this order, so position 0 is the benefits tab and position 1 is the
        // hire question. The selection listener below depends on these positions.
        TabLayout tabLayout = this.tabLayoutViewAll;
        TabLayout.Tab r = tabLayout.newTab();
        r.setText(getResources().getString(R.string.benefits_of_advisory));
        tabLayout.addTab(r);
        TabLayout tabLayout2 = this.tabLayoutViewAll;
        TabLayout.Tab r2 = tabLayout2.newTab();
        r2.setText(getResources().getString(R.string.should_you_hire_one));
        tabLayout2.addTab(r2);
        // The listener is attached only after the tabs are added, so selecting tab 0 at that point
        // never reaches it. This call fills the container instead.
        showFragment(new BenefitsAdvisoryFragment());
        this.tabLayoutViewAll.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 goes to the second tab. Unselect and reselect do
                // nothing, so tapping the active tab keeps its current fragment.
                if (tab.getPosition() == 0) {
                    androidx.datastore.preferences.b_2.logTabSelectionClick("AddOnServices", "BenefitsOfAdvisory");
                    AdvisoryInfoBottomSheet advisoryInfoBottomSheet = AdvisoryInfoBottomSheet.this;
                    boolean z = AdvisoryInfoBottomSheet.$assertionsDisabled;
                    advisoryInfoBottomSheet.showFragment(new BenefitsAdvisoryFragment());
                    return;
                }
                androidx.datastore.preferences.b_2.logTabSelectionClick("AddOnServices", "ShouldYouHireOne?");
                AdvisoryInfoBottomSheet advisoryInfoBottomSheet2 = AdvisoryInfoBottomSheet.this;
                boolean z2 = AdvisoryInfoBottomSheet.$assertionsDisabled;
                advisoryInfoBottomSheet2.showFragment(new ShouldHireOneFragment());
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }
        });
        this.txv_confirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View view) {
                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString(AnalyticsKeys.SCREEN_NAME, "AddOnServices");
                AnalyticsEventType analyticsEventType = AnalyticsEventType.CLICK_VIEW;
                AnalyticsLogger.logEventWithBundle(analyticsEventType, AnalyticsEvents.EVENT_REQUEST_ADVISORY_SERVICE_CLICK, analyticsBundle);
                Bundle args = new Bundle();
                // screenFrom carries the decimal digits of the resource id, not the localized
                // label. RequestServiceBottomSheet converts its ids the same way before comparing.
                args.putString("screenFrom", String.valueOf(R.string.advisory_services));
                RequestServiceBottomSheet requestServiceBottomSheet = new RequestServiceBottomSheet();
                requestServiceBottomSheet.setArguments(args);
                // The sheet is shown on the activity's fragment manager, so it opens as a separate
                // dialog over this one. getActivity() must be non-null when the button is clicked.
                requestServiceBottomSheet.show(AdvisoryInfoBottomSheet.this.getActivity().getSupportFragmentManager(), requestServiceBottomSheet.getTag());
            }
        });
        this.im_close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View view) {
                AdvisoryInfoBottomSheet.this.dismiss();
            }
        });
        return inflate;
    }
}
