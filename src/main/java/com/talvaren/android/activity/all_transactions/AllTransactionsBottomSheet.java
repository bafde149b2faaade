/*
 * Shows a full-height bottom sheet of transaction history, split into tabs for goals, trade,
 * optionally mutual funds, and cash. Each tab's content is a child fragment placed in
 * containerLayout. onCreateView builds the tab labels from remote config, adds the tabs, and loads
 * the starting content through showInitialFragment. Only after that does it register
 * TabSelectionListener, which swaps fragments on later selections. onCreateDialog sizes and
 * expands the sheet once it is shown, and installs ExpandOnCollapseCallback to keep it open.
 */
package com.talvaren.android.activity.all_transactions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import compat.ColorUtils;

public class AllTransactionsBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    private View mRootView;
    private Context context;
    private TabLayout tabLayoutViewAll;
    private AppCompatImageView imgClose;
    /**
     * Parallel arrays of string and drawable resource ids, indexed by tab position. Both have four
     * entries when mutual funds is enabled and three otherwise, and createTabView reads them by
     * position.
     */
    private int[] tabTitle;
    private int[] tabIcons;
    /**
     * Launch mode passed by the caller. The value "change", in any letter case, makes the sheet
     * open on the third tab instead of goals.
     */
    private String type;
    public static final int DEFAULT_FLAG = 0;

    /**
     * The fragment framework needs a public no-argument constructor to recreate the sheet. Created
     * this way, type stays null, so showInitialFragment opens the goals content.
     */
    public AllTransactionsBottomSheet() {
    }

    public AllTransactionsBottomSheet(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    // Method to select the third tab
    public static void selectThirdTab(AllTransactionsBottomSheet sheet) {
        // Index 2 is the mutual funds tab when that feature is on and the cash tab otherwise.
        // Selecting it fires TabSelectionListener, which loads that tab's fragment.
        TabLayout.Tab thirdTab = sheet.tabLayoutViewAll.getTabAt(2);
        thirdTab.select();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // dialog itself.
        mRootView = inflater.inflate(R.layout.fragment_all_transactions_bottom_sheet, null, false);
        try {

            // The mutual funds tab is only shown when enabled in remote config
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
            String getRemoteKey = RemoteConfigManager.MF_ENABLED;
            remoteConfigManager.getClass();
            boolean isMfEnable = RemoteConfigManager.isFeatureEnabled(getRemoteKey);
            // With the flag on, the order is goals, trade, mutual funds, cash; with it off, cash
            // moves to index 2. The fourth-tab check below and TabSelectionListener's case 2 both
            // read the same flag again and rely on this order.
            if (isMfEnable) {
                tabTitle = new int[]{R.string.goals, R.string.trade, R.string.mutual_funds, R.string.cash};
                tabIcons = new int[]{R.drawable.ic_transaction_goals, R.drawable.ic_transactions_fractions, R.drawable.ic_transactions_fractions, R.drawable.ic_money_up};
            } else {
                tabTitle = new int[]{R.string.goals, R.string.trade, R.string.cash};
                tabIcons = new int[]{R.drawable.ic_transaction_goals, R.drawable.ic_transactions_fractions, R.drawable.ic_money_up};
            }
            imgClose = mRootView.findViewById(R.id.imgClose);
            // Action 0 of ClickDispatcher dismisses this sheet when the close icon is tapped.
            imgClose.setOnClickListener(new ClickDispatcher(this, 0));
            tabLayoutViewAll = mRootView.findViewById(R.id.tabLayoutViewAll);
            // Colors are resolved once here and handed to both createTabView and
            // TabSelectionListener, so icons can later be tinted without looking anything up.
            int selectedTabColor = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
            int normalTabColor = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);

            // This is the first tab added, so TabLayout selects it at once. No selection listener
            // is attached yet, so that selection loads no fragment.
            TabLayout.Tab firstTab = tabLayoutViewAll.newTab();
            firstTab.setCustomView(createTabView(0, normalTabColor, selectedTabColor));
            tabLayoutViewAll.addTab(firstTab);

            TabLayout.Tab secondTab = tabLayoutViewAll.newTab();
            secondTab.setCustomView(createTabView(1, normalTabColor, selectedTabColor));
            tabLayoutViewAll.addTab(secondTab);

            TabLayout.Tab thirdTab = tabLayoutViewAll.newTab();
            thirdTab.setCustomView(createTabView(2, normalTabColor, selectedTabColor));
            tabLayoutViewAll.addTab(thirdTab);

            RemoteConfigManager remoteConfigManager1 = RemoteConfigManager.getInstance();
            String getRemoteKey1 = RemoteConfigManager.MF_ENABLED;
            remoteConfigManager1.getClass();
            boolean getEnableDisable = RemoteConfigManager.isFeatureEnabled(getRemoteKey1);
            // The fourth tab, cash, is added only when the mutual funds flag is on, matching the
            // four-entry arrays chosen above.
            if (getEnableDisable) {
                TabLayout.Tab forthTab = tabLayoutViewAll.newTab();
                forthTab.setCustomView(createTabView(3, normalTabColor, selectedTabColor));
                tabLayoutViewAll.addTab(forthTab);
            }
            // Must run before the listener is added, because the automatic selection of tab 0
            // produced no callback and the goals fragment has to be loaded here directly.
            showInitialFragment();
            tabLayoutViewAll.addOnTabSelectedListener(new TabSelectionListener(this, selectedTabColor, normalTabColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mRootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style in onCreate applies it before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * Builds the custom view for one tab from tabTitle and tabIcons at position. Position 0 gets
     * the selected text color and icon tint because TabLayout starts with the first tab selected.
     * Every other tab starts in the normal colors, and TabSelectionListener recolors them on later
     * changes.
     */
    public final View createTabView(int position, int normalTabColor, int selectedTabColor) {
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_all_transactions, null);
        TextView tabTextView = tabView.findViewById(R.id.textView);
        AppCompatImageView tabIconView = tabView.findViewById(R.id.icon);
        tabTextView.setText(tabTitle[position]);
        tabIconView.setImageResource(tabIcons[position]);
        if (position == 0) {
            tabTextView.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_181636));
            tabIconView.setColorFilter(selectedTabColor);
        } else {
            tabTextView.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_A3A2AF));
            tabIconView.setColorFilter(normalTabColor);
        }
        return tabView;
    }

    /******************************************************************
     Purpose: To show the initial fragment in a view, or to select the
     third tab when the type is "change".
     **/
    public final void showInitialFragment() {
        try {
            // type is null when the no-argument constructor was used. That case, and any value
            // other than "change", loads the goals fragment.
            if ((type != null) && type.equalsIgnoreCase("change")) {
                // The selection is posted 500 ms later on the current thread's looper, so it runs
                // after onCreateView has registered TabSelectionListener. That listener then loads
                // the third tab's fragment and turns tab 0 back to the normal colors.
                new Handler().postDelayed(() -> {
                    selectThirdTab(this);
                }, 500);
            } else {
                // The child fragment manager keeps the tab content owned by this sheet.
                FragmentManager fragmentManager = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                GoalTransactionFragment goalTransactionFragment = new GoalTransactionFragment();
                fragmentTransaction.replace(R.id.containerLayout, goalTransactionFragment);
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.commit();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing waits for the show callback, when the dialog's bottom sheet container is in
        // place.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The cast holds because BottomSheetDialogFragment builds its dialog as a
                // BottomSheetDialog.
                com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
                try {
                    //To set Fullscreen Bottom Sheet
                    FrameLayout bottomSheet = (FrameLayout) sheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // The sheet is 100 pixels shorter than the display; for a 2400-pixel-tall
                    // display the sheet height becomes 2300.
                    int height = displayMetrics.heightPixels - 100;
                    if (layoutParams != null) {
                        layoutParams.height = height;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    // Starting expanded shows the full height at once rather than a peeked state.
                    // The callback set next replaces any earlier one and returns the sheet to
                    // expanded whenever a drag begins.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    //To Expand Sheet Fully
                    bottomSheetBehavior.setBottomSheetCallback(new ExpandOnCollapseCallback(AllTransactionsBottomSheet.this, bottomSheetBehavior));
                } catch (Exception e) {
                    // On any failure here the dialog keeps its default size and behavior; the
                    // error is only printed.
                    e.printStackTrace();
                }
            }

        });
        return dialog;
    }
}
