/*
 * Shows social activity in a full-height bottom sheet with two tabs, friends' activity and the
 * user's own, and swaps a SocialActivityFragment for the chosen tab into the showLayout container.
 * The four-argument constructor stores the login flags and the starting tab in the arguments, and
 * onCreate reads them back. onCreateView inflates the layout, wires the close button and calls
 * setupTabs, which builds the tabs, commits the first page and listens for changes. Each tab
 * change records its position in the arguments, so a sheet the framework recreates opens on the
 * last tab chosen.
 */
package com.talvaren.android.activity.fractions;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.common_for_app.CustomPager;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import compat.ColorUtils;

public class ViewAllSocialActivityBottomSheet extends BottomSheetDialogFragment implements ApiCallback {

    /**
     * The tab opened when neither the constructor nor the arguments give one; it is also the
     * fallback for a missing key in onCreate.
     */
    public static final int DEFAULT_TAB_POSITION = 0;
    RestRepository repository;
    boolean isFacebookLogin;
    boolean isTwitterLogin;
    private View mRootView;
    private CustomPager viewPagerBottomSheet;
    private AppCompatImageView imgClose;
    private TabLayout tabLayoutBottomSheet;
    /**
     * Set by the constructor, overwritten from the arguments in onCreate and updated by the tab
     * listener; it picks both the selected tab and the first page fragment.
     */
    private int selectedTabPosition = DEFAULT_TAB_POSITION;

    private Context context;

    /**
     * When the framework recreates the sheet through this constructor, context stays null; the
     * login flags and the tab are read back from the arguments in onCreate.
     */
    public ViewAllSocialActivityBottomSheet() {
    }

    /**
     * The tab listener calls this to record the chosen tab, also in the arguments so a recreated
     * sheet opens on it.
     */
    public static void setSelectedTabPosition(ViewAllSocialActivityBottomSheet viewAllSocialActivityBottomSheet, int selectedTabPosition) {
        viewAllSocialActivityBottomSheet.selectedTabPosition = selectedTabPosition;
        if (viewAllSocialActivityBottomSheet.getArguments() != null)
            viewAllSocialActivityBottomSheet.getArguments().putInt("selectedTabPosition", selectedTabPosition);
    }

    /**
     * Needs mRootView inflated first; onCreateView calls it once, and a second call would append
     * two more tabs to the same TabLayout.
     */
    public final void setupTabs() {
        tabLayoutBottomSheet = mRootView.findViewById(R.id.tabLayout);
        tabLayoutBottomSheet.addTab(tabLayoutBottomSheet.newTab());
        tabLayoutBottomSheet.addTab(tabLayoutBottomSheet.newTab());
        tabLayoutBottomSheet.getTabAt(0).setCustomView(R.layout.layout_custom_tab_counter);
        tabLayoutBottomSheet.getTabAt(1).setCustomView(R.layout.layout_custom_tab_counter);
        // Both custom views share the counter layout, and its count badge is hidden on each tab.
        tabLayoutBottomSheet.getTabAt(1).getCustomView().findViewById(R.id.tvCount).setVisibility(View.GONE);
        tabLayoutBottomSheet.getTabAt(0).getCustomView().findViewById(R.id.tvCount).setVisibility(View.GONE);
        AppCompatTextView textOne = tabLayoutBottomSheet.getTabAt(0).getCustomView().findViewById(R.id.tvTabTitle);
        textOne.setText(getString(R.string.friends_social_activity));
        AppCompatTextView textTwo = tabLayoutBottomSheet.getTabAt(1).getCustomView().findViewById(R.id.tvTabTitle);
        textTwo.setText("Your social activity");
        // The selection happens before the listener is attached, so it fires no onTabSelected; the
        // starting page is therefore committed by hand below.
        tabLayoutBottomSheet.selectTab(tabLayoutBottomSheet.getTabAt(selectedTabPosition), true);
        final AppCompatImageView iv_tab_one = tabLayoutBottomSheet.getTabAt(0).getCustomView().findViewById(R.id.ivTabIcon);
        final AppCompatImageView iv_tab_two = tabLayoutBottomSheet.getTabAt(1).getCustomView().findViewById(R.id.ivTabIcon);
        FragmentManager fm = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The second SocialActivityFragment argument is false here, where the pager adapter passes
        // true.
        fragmentTransaction.replace(R.id.showLayout, new SocialActivityFragment(selectedTabPosition, false, isTwitterLogin, isFacebookLogin));
        fragmentTransaction.setReorderingAllowed(true);
        // commit schedules the replace rather than running it at once.
        fragmentTransaction.commit();

        // Colours are resolved once; the first tab starts coloured as selected and the second as
        // normal.
        final int tabSelectedColor = ColorUtils.getColor(requireActivity(), R.color.bg_0461E5);
        final int tabNormalColor = ColorUtils.getColor(requireActivity(), R.color.text_181636);
        textOne.setTextColor(tabSelectedColor);
        iv_tab_one.setColorFilter(tabSelectedColor, PorterDuff.Mode.SRC_IN);
        textTwo.setTextColor(tabNormalColor);
        iv_tab_two.setColorFilter(tabNormalColor, PorterDuff.Mode.SRC_IN);
        // onTabUnselected applies the same colouring rule to the position of the tab being left as
        // onTabSelected applies to the position of the tab being chosen.
        tabLayoutBottomSheet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0) {
                    textOne.setTextColor(tabSelectedColor);
                    iv_tab_one.setColorFilter(tabSelectedColor, PorterDuff.Mode.SRC_IN);

                    textTwo.setTextColor(tabNormalColor);
                    iv_tab_two.setColorFilter(tabNormalColor, PorterDuff.Mode.SRC_IN);
                } else {
                    textOne.setTextColor(tabNormalColor);
                    iv_tab_one.setColorFilter(tabNormalColor, PorterDuff.Mode.SRC_IN);

                    textTwo.setTextColor(tabSelectedColor);
                    iv_tab_two.setColorFilter(tabSelectedColor, PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    textOne.setTextColor(tabSelectedColor);
                    iv_tab_one.setColorFilter(tabSelectedColor, PorterDuff.Mode.SRC_IN);

                    textTwo.setTextColor(tabNormalColor);
                    iv_tab_two.setColorFilter(tabNormalColor, PorterDuff.Mode.SRC_IN);
                } else {
                    textOne.setTextColor(tabNormalColor);
                    iv_tab_one.setColorFilter(tabNormalColor, PorterDuff.Mode.SRC_IN);

                    textTwo.setTextColor(tabSelectedColor);
                    iv_tab_two.setColorFilter(tabSelectedColor, PorterDuff.Mode.SRC_IN);
                }
                // Saving the position before the swap keeps the field and the arguments in step
                // with the page being committed.
                setSelectedTabPosition(ViewAllSocialActivityBottomSheet.this, tab.getPosition());
                Fragment selectedTabFragment = null;

                // setupTabs adds exactly two tabs, so the position is 0 or 1 and the switch yields
                // a fragment.
                switch (tab.getPosition()) {
                    case 0:
                        selectedTabFragment = new SocialActivityFragment(0, false, isTwitterLogin, isFacebookLogin);
                        break;
                    case 1:
                        selectedTabFragment = new SocialActivityFragment(1, false, isTwitterLogin, isFacebookLogin);
                        break;
                }

                FragmentManager fm = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // replace removes the previous page from showLayout, so each tab change builds a
                // new fragment instead of reusing one.
                fragmentTransaction.replace(R.id.showLayout, selectedTabFragment);
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.commit();
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Makes one pass per tab, two in all, and each pass sets both icons and reapplies the
        // starting colours.
        for (int i = 0; i < tabLayoutBottomSheet.getTabCount(); i++) {
            iv_tab_one.setImageResource(R.drawable.ic_friend_social);
            iv_tab_one.setColorFilter(tabSelectedColor, PorterDuff.Mode.SRC_IN);

            iv_tab_two.setImageResource(R.drawable.ic_your_social);
            iv_tab_two.setColorFilter(tabNormalColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Used when the sheet is opened from code. The arguments mirror the fields, so an instance the
     * framework recreates through the empty constructor gets the same flags and tab.
     */
    public ViewAllSocialActivityBottomSheet(Context context_, boolean isTwitterLogin, boolean isFacebookLogin, int selectedTabPosition) {
        context = context_;
        this.isFacebookLogin = isFacebookLogin;
        this.isTwitterLogin = isTwitterLogin;
        this.selectedTabPosition = selectedTabPosition;
        Bundle args = new Bundle();
        args.putBoolean("isFacebookLogin", isFacebookLogin);
        args.putBoolean("isTwitterLogin", isTwitterLogin);
        args.putInt("selectedTabPosition", selectedTabPosition);
        setArguments(args);
    }

    @Override
    public final void onError2(Object msg, String apiKey) {

    }

    @Override
    public final void onComplete(String object1, String s) {

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(0));

        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is set in onCreate because it has to be in place before onCreateDialog builds
        // the dialog; missing flags read as false.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme);
        if (getArguments() != null) {
            isFacebookLogin = getArguments().getBoolean("isFacebookLogin");
            isTwitterLogin = getArguments().getBoolean("isTwitterLogin");
            selectedTabPosition = getArguments().getInt("selectedTabPosition", DEFAULT_TAB_POSITION);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        repository = RestRepository.getInstance();
        mRootView = inflater.inflate(R.layout.fragment_view_all_social_activity, container, false);
        // Any failure while finding views or building the tabs is printed, and the inflated view
        // is returned anyway.
        try {
            imgClose = mRootView.findViewById(R.id.imgClose);
            // The close button's clicks go to ClickDispatcher2, which is built with this sheet and
            // 5.
            imgClose.setOnClickListener(new ClickDispatcher2(this, 5));
            tabLayoutBottomSheet = mRootView.findViewById(R.id.tabLayout);

            setupTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRootView;
    }
}
