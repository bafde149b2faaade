/*
 * A bottom sheet dialog holding a single tab whose content is an AllGoalsListFragment2, placed in
 * containerLayout as a child fragment. onCreate applies a no-title style and theme. onCreateView
 * inflates the layout, publishes this sheet through static fields and reads the optional
 * "selected" argument. initViews then finds the views, and setupTabs adds the tab, commits the
 * first list fragment and wires icon tinting and fragment replacement. Each time the dialog shows,
 * reSizeHeight makes the sheet wrap its content and opens it fully expanded.
 */
package com.talvaren.android.activity.goal.all_goals_list_non_invested;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;

public class AllGoalsListNonInvestedSheet extends BottomSheetDialogFragment {

    View rootView;
    Context context;
    ImageView imgClose;
    /**
     * These static references are set in onCreateView and cleared in onDestroyView only while
     * instance is still this sheet, so a newer sheet's references survive an older one's teardown.
     */
    public static TabLayout tabLayoutBottomSheet;
    private static AllGoalsListNonInvestedSheet instance;
    public static Fragment fragment;
    TextView tvLoading;
    /**
     * Index of the tab to select, from the "selected" argument; 0 when the argument is absent.
     */
    int selected;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Resizing runs each time the dialog is shown.
        dialog.setOnShowListener(dialog1 -> {
            AllGoalsListNonInvestedSheet.this.reSizeHeight((BottomSheetDialog) dialog1);
        });
        return dialog;
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // When a child fragment attaches, such as the list placed in containerLayout, context
        // switches to that child's context.
        this.context = fragment.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it runs before onCreateDialog builds the dialog, so it is
        // applied here.
        int style = BottomSheetDialogFragment.STYLE_NO_TITLE;
        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_all_goals_list, container, false);
        fragment = AllGoalsListNonInvestedSheet.this;
        instance = AllGoalsListNonInvestedSheet.this;

        if (getArguments() != null && getArguments().containsKey("selected")) {
            selected = getArguments() != null ? getArguments().getInt("selected") : 0;
        }
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (instance == this) {
            instance = null;
            fragment = null;
            tabLayoutBottomSheet = null;
        }
    }

    @SuppressLint("SetTextI18n")
    public void initViews() {
        try {
            tvLoading = rootView.findViewById(R.id.tvLoading);
            imgClose = rootView.findViewById(R.id.im_close5);
            tabLayoutBottomSheet = rootView.findViewById(R.id.tabLayoutBottomSheet);

            imgClose.setOnClickListener(new ByoClickListener(this, 1));

            setupTabs();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reSizeHeight(AppCompatDialog dialog) {
        try {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if ((Activity) getContext() != null) {
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
            // WRAP_CONTENT lets the sheet be as tall as its content, and STATE_EXPANDED then opens
            // it fully rather than at its peek height.
            int windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (layoutParams != null) {
                layoutParams.height = windowHeight;
            }
            bottomSheet.setLayoutParams(layoutParams);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupTabs() {
        try {
            TabLayout.Tab tab = tabLayoutBottomSheet.newTab();
            tab.setText(getString(R.string.draft));
            tabLayoutBottomSheet.addTab(tab);

            FragmentManager fm = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            // Shows the list at once, without waiting for a tab selection event.
            com.talvaren.android.activity.goal.all_goals_list.AllGoalsListFragment2 allGoalsListFragment = new com.talvaren.android.activity.goal.all_goals_list.AllGoalsListFragment2(0);
            ft.replace(R.id.containerLayout, allGoalsListFragment);
            ft.setReorderingAllowed(true);
            ft.commit();

            tabLayoutBottomSheet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Unselected icons take the bottom_sheet_selected_tab colour and the selected
                    // one bg_0461E5; both listeners need the tab to have an icon, which the loop
                    // below sets.
                    int color = compat.ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                    tab.getIcon().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
                }

                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tabColor = compat.ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
                    tab.getIcon().setColorFilter(tabColor, android.graphics.PorterDuff.Mode.SRC_IN);
                    com.talvaren.android.activity.goal.all_goals_list.AllGoalsListFragment2 allGoalsList = null;
                    // Only position 0 maps to a list fragment; each selection commits a fresh
                    // instance in place of the current one.
                    switch (tab.getPosition()) {
                        case 0:
                            allGoalsList = new com.talvaren.android.activity.goal.all_goals_list.AllGoalsListFragment2(0);
                            break;
                    }
                    FragmentManager fm = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.containerLayout, allGoalsList);
                    ft.setReorderingAllowed(true);
                    ft.commit();
                }
            });

            int color1 = compat.ColorUtils.getColor(requireActivity(), R.color.bg_0461E5);
            int color2 = compat.ColorUtils.getColor(requireActivity(), R.color.text_181636);
            // Each pass sets and tints the icon of tab 0 with text_181636; with the single draft
            // tab the loop runs once.
            for (int counter = 0; counter < tabLayoutBottomSheet.getTabCount(); counter++) {
                tabLayoutBottomSheet.getTabAt(0).setIcon(R.drawable.ic_draft_icon);
                tabLayoutBottomSheet.getTabAt(0).getIcon().setColorFilter(color2, PorterDuff.Mode.SRC_IN);
            }

            // TabLayout selects the first added tab by itself, so selecting index 0 again reaches
            // onTabReselected, which does nothing, and the fragment committed above stays.
            tabLayoutBottomSheet.selectTab(tabLayoutBottomSheet.getTabAt(selected), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
