/*
 * Runs a bottom-sheet dialog that hosts three goal lists behind a tab bar and swaps the child
 * fragment in containerLayout as tabs change. onCreate applies the style. onCreateView inflates
 * the layout, records the requested tab from the arguments and calls initViews, whose setupTabs
 * adds the tabs, shows the active list, registers the tab listener, sets the icons and finally
 * selects the requested tab. When the dialog is shown, its sheet wraps its content, cannot be
 * hidden and opens expanded. The static fragment, instance and tabLayoutBottomSheet fields point
 * at the live sheet, and onDestroyView clears them only while they still belong to it.
 */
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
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
     * instance and fragment are static and are set to the newest sheet in onCreateView, so a
     * second sheet replaces the first one's entry.
     */
    private static AllGoalsListFragment instance;
    /**
     * Static, so it outlives the view; initViews reassigns it, and onDestroyView nulls it only
     * while it is this sheet's tab bar.
     */
    public static TabLayout tabLayoutBottomSheet;
    public static Fragment fragment;
    Context context;
    ImageView imgClose;
    /**
     * Index of the tab to select at the end of setupTabs, read from the selected argument and 0
     * when that argument is absent.
     */
    int selected;
    View rootView;
    TextView tvLoading;

    @Keep
    public AllGoalsListFragment() {}

    /**
     * Must run after rootView is inflated, since every view is looked up from it.
     */
    public final void initViews() {
        try {
            tvLoading = (TextView) rootView.findViewById(R.id.tvLoading);
            imgClose = (ImageView) rootView.findViewById(R.id.im_close5);
            tabLayoutBottomSheet = (TabLayout) rootView.findViewById(R.id.tabLayoutBottomSheet);
            imgClose.setOnClickListener(new ClickDispatcher2(this, 7));
            setupTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The add order fixes the positions 0 Active, 1 History and 2 Draft, which the switch in
     * onTabSelected and the icon loop rely on.
     */
    public final void setupTabs() {
        try {
                TabLayout.Tab tab = tabLayoutBottomSheet.newTab();
                String active = getString(R.string.active);
                tab.setText(active);
                tabLayoutBottomSheet.addTab(tab);

                TabLayout.Tab tab1 = tabLayoutBottomSheet.newTab();
                String history = getString(R.string.history);
                tab1.setText(history);
                tabLayoutBottomSheet.addTab(tab1);

                TabLayout.Tab tab2 = tabLayoutBottomSheet.newTab();
                String draft = getString(R.string.draft);
                tab2.setText(draft);
                tabLayoutBottomSheet.addTab(tab2);

                // The active list goes into the container before any tab event, so the sheet shows
                // it even when tab 0 stays selected.
                FragmentManager m = getChildFragmentManager();
                FragmentTransaction t = m.beginTransaction();
                t.replace(R.id.containerLayout, new ActiveGoalsFragment(0));
                t.setReorderingAllowed(true);
                t.commit();

            // The listener is registered after the tabs are added, so the selection that TabLayout
            // makes when the first tab is added does not trigger a replace.
            tabLayoutBottomSheet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The icon tinted here is set further down, before selectTab runs, so a
                    // selection made through selectTab finds an icon to tint.
                    int blue = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
                    tab.getIcon().setColorFilter(blue, PorterDuff.Mode.SRC_IN);
                    // Each selection builds a fresh fragment for its position: 0
                    // ActiveGoalsFragment, 1 AllGoalsListFragment3, 2 AllGoalsListFragment2.
                    // Because replace drops the previous child, switching back creates a new
                    // instance that loads again.
                    Fragment fragment = null;
                    int tabPosition = tab.getPosition();
                    switch (tabPosition) {
                        case 0:
                            fragment = new ActiveGoalsFragment(0);
                            break;
                        case 1:
                            fragment = new AllGoalsListFragment3(0);
                            break;
                        case 2:
                            fragment = new AllGoalsListFragment2(2);
                            break;

                    }
                    FragmentManager m = getChildFragmentManager();
                    FragmentTransaction t = m.beginTransaction();
                    t.replace(R.id.containerLayout, fragment);
                    t.setReorderingAllowed(true);
                    t.commit();

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    int color = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                    tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            });
                // Icons are set on tabs 0, 1 and 2 by fixed index, with tab 0 tinted active and
                // the others normal. Each pass of the loop writes the same values, and it needs
                // all three tabs added above.
                int activeColor = ColorUtils.getColor(requireActivity(), R.color.bg_0461E5);
                int normalColor = ColorUtils.getColor(requireActivity(), R.color.text_181636);
                for (int i = 0; i < tabLayoutBottomSheet.getTabCount(); i++) {
                    tabLayoutBottomSheet.getTabAt(0).setIcon(R.drawable.ic_view_all_watchlist_tab_logo);
                    tabLayoutBottomSheet.getTabAt(0).getIcon().setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);

                    tabLayoutBottomSheet.getTabAt(1).setIcon(R.drawable.ic_timer_selceted);
                    tabLayoutBottomSheet.getTabAt(1).getIcon().setColorFilter(normalColor, PorterDuff.Mode.SRC_IN);

                    tabLayoutBottomSheet.getTabAt(2).setIcon(R.drawable.ic_draft_icon);
                    tabLayoutBottomSheet.getTabAt(2).getIcon().setColorFilter(normalColor, PorterDuff.Mode.SRC_IN);
                }

            // The requested tab is selected last. For 0 the tab is already selected, so TabLayout
            // reports a reselect and nothing is replaced. For 2, onTabSelected swaps in the draft
            // list and onTabUnselected retints tab 0.
            tabLayoutBottomSheet.selectTab(tabLayoutBottomSheet.getTabAt(selected), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context=context;

    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast in the show listener relies on BottomSheetDialogFragment creating a
        // BottomSheetDialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(d -> {
            AppCompatDialog dialogs = (BottomSheetDialog) d;
            Fragment fragment = AllGoalsListFragment.this;
            try {
                // design_bottom_sheet is the Material frame that holds the sheet content, and the
                // behavior is taken from it.
                FrameLayout bottomSheet = (FrameLayout) dialogs.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics metrics = new DisplayMetrics();
                if ((Activity) fragment.getContext() != null) {
                    ((Activity) fragment.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                }
                // Wrapping content sizes the sheet to its content; with hiding disabled and the
                // state set to expanded, the sheet opens fully and cannot be swiped away.
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setHideable(false);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Each attached child fragment overwrites context with that child's context.
        context=fragment.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_goals_list, container, false);
        // Both statics point at this instance until its view is destroyed.
        fragment = AllGoalsListFragment.this;
        instance = AllGoalsListFragment.this;
        // The selected argument is read before initViews, because setupTabs selects that tab at
        // its end.
        if (getArguments() != null && getArguments().containsKey("selected")) {
            selected = getArguments() != null ? getArguments().getInt("selected") : 0;

        }
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Each static is cleared only if it still refers to this sheet, or to the tab bar in this
        // sheet's view, so a newer sheet's references are kept.
        if (fragment == this) {
            fragment = null;
        }
        if (instance == this) {
            instance = null;
        }
        if (rootView != null && tabLayoutBottomSheet != null
                && tabLayoutBottomSheet == rootView.findViewById(R.id.tabLayoutBottomSheet)) {
            tabLayoutBottomSheet = null;
        }
        super.onDestroyView();
    }
}
