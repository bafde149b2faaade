package com.talvaren.android.activity.goal.all_goals_list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;

import compat.ColorUtils;

/*
 * Bottom sheet with three goal tabs (Active, History, Draft).
 */
public class AllGoalsListFragment extends BottomSheetDialogFragment {
    /**
     * Overwritten on every y1 call, so it always holds the most recently created sheet.
     */
    private static AllGoalsListFragment instance;
    /**
     * Static and replaced on every initViews call, so readers see the tab layout of the latest
     * sheet only.
     */
    public static TabLayout tabLayoutBottomSheet;
    public static Fragment fragment;
    Context context;
    ImageView imgClose;
    /**
     * Index of the tab selected at the end of setupTabs. It comes from the "selected" argument and
     * otherwise stays 0.
     */
    int selected;
    View rootView;
    TextView tvLoading;

    @Keep
    public AllGoalsListFragment() {}

    public final void initViews() {
        try {
            tvLoading = (TextView) rootView.findViewById(R.ViewIds.tvLoading);
            imgClose = (ImageView) rootView.findViewById(R.ViewIds.im_close5);
            tabLayoutBottomSheet = (TabLayout) rootView.findViewById(R.ViewIds.tabLayoutBottomSheet);
            imgClose.setOnClickListener(new ClickDispatcher2(this, 7));
            setupTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds three tabs in a fixed order: Active, History, Draft. Positions 0, 1 and 2 must stay in
     * step with the switch in the listener and the icon loop below.
     */
    public final void setupTabs() {
        try {
                TabLayout.Tab tab = tabLayoutBottomSheet.r();
                String active = S0(R.string.active);
                tab.t(active);
                tabLayoutBottomSheet.i(tab);

                TabLayout.Tab tab1 = tabLayoutBottomSheet.r();
                String history = S0(R.string.history);
                tab1.t(history);
                tabLayoutBottomSheet.i(tab1);

                TabLayout.Tab tab2 = tabLayoutBottomSheet.r();
                String draft = S0(R.string.draft);
                tab2.t(draft);
                tabLayoutBottomSheet.i(tab2);

                // Puts ActiveGoalsFragment into containerLayout before any tab event, so the sheet
                // opens with the first tab's content.
                FragmentManager m = B0();
                BackStackRecord t = new BackStackRecord(m);
                t.j(R.ViewIds.containerLayout, new ActiveGoalsFragment(0));
                t.m();
                t.o();

            tabLayoutBottomSheet.g(new TabLayout.d_2() {
                @Override
                public void s(TabLayout.Tab tab) {
                }

                @Override
                public void I(TabLayout.Tab tab) {
                    int blue = ColorUtils.getColor(u0(), R.color.bg_0461E5);
                    tab.f().setColorFilter(blue, PorterDuff.Mode.SRC_IN);
                    Fragment fragment = null;
                    int tabPosition = tab.g();
                    // Cases follow the order the tabs were added. Any other position leaves
                    // fragment null.
                    switch (tabPosition) {
                        case 0:
                            // A new fragment is built on every selection. Nothing is reused from
                            // the previously shown tab.
                            fragment = new ActiveGoalsFragment(0);
                            break;
                        case 1:
                            fragment = new AllGoalsListFragment3(0);
                            break;
                        case 2:
                            fragment = new AllGoalsListFragment2(2);
                            break;

                    }
                    FragmentManager m = B0();
                    BackStackRecord t = new BackStackRecord(m);
                    t.j(R.ViewIds.containerLayout, fragment);
                    t.m();
                    t.o();

                }

                @Override
                public void c0(TabLayout.Tab tab) {
                    int color = ColorUtils.getColor(u0(), R.color.bottom_sheet_selected_tab);
                    tab.f().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            });
                // Tab 0 starts in the active color and tabs 1 and 2 in the normal one, before the
                // selection below.
                int activeColor = ColorUtils.getColor(b2(), R.color.bg_0461E5);
                int normalColor = ColorUtils.getColor(b2(), R.color.text_181636);
                // The body ignores i and always addresses positions 0 to 2, so it relies on the
                // three tabs added above.
                for (int i = 0; i < tabLayoutBottomSheet.getTabCount(); i++) {
                    tabLayoutBottomSheet.q(0).p(R.drawable.ic_view_all_watchlist_tab_logo);
                    tabLayoutBottomSheet.q(0).f().setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);

                    tabLayoutBottomSheet.q(1).p(R.drawable.ic_timer_selceted);
                    tabLayoutBottomSheet.q(1).f().setColorFilter(normalColor, PorterDuff.Mode.SRC_IN);

                    tabLayoutBottomSheet.q(2).p(R.drawable.ic_draft_icon);
                    tabLayoutBottomSheet.q(2).f().setColorFilter(normalColor, PorterDuff.Mode.SRC_IN);
                }

            // Uses selected as a tab position, so the "selected" argument should be 0, 1 or 2. Any
            // exception here is caught and only printed.
            tabLayoutBottomSheet.u(tabLayoutBottomSheet.q(selected), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void v1(@NonNull @NotNull Context context) {
        super.v1(context);
        this.context=context;

    }
    @NonNull
    @Override
    public Dialog v2(Bundle savedInstanceState) {
        Dialog dialog = super.v2(savedInstanceState);
        // Runs each time the dialog is shown. At that point the design_bottom_sheet frame is
        // looked up in the dialog.
        dialog.setOnShowListener(d -> {
            AppCompatDialog dialogs = (BottomSheetDialog) d;
            Fragment fragment = AllGoalsListFragment.this;
            try {
                FrameLayout bottomSheet = (FrameLayout) dialogs.findViewById(R.ViewIds.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.S(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics metrics = new DisplayMetrics();
                if ((Activity) fragment.getContext() != null) {
                    ((Activity) fragment.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                }
                // The sheet height follows its content. Null params are passed back unchanged.
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bottomSheet.setLayoutParams(layoutParams);
                behavior.b0(false);
                behavior.e0(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

    @Override
    public void w1(@NonNull @NotNull Fragment fragment) {
        context=fragment.getContext();
    }

    @Override
    public void x1(Bundle savedInstanceState) {
        super.x1(savedInstanceState);
        B2(1, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View y1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_goals_list, container, false);
        // Both statics point at this instance from here on.
        fragment = AllGoalsListFragment.this;
        instance = AllGoalsListFragment.this;
        // When the argument is missing, selected keeps its current value, which is 0 for a new
        // instance.
        if (A0() != null && A0().containsKey("selected")) {
            selected = A0() != null ? A0().getInt("selected") : 0;

        }
        initViews();
        return rootView;
    }
}
