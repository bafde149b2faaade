/*
 * Hosts the repayment transactions in a bottom-sheet dialog with two tabs, Scheduled and History.
 * Each tab shows an RgTransactionListFragment for the grant in the showLayout container.
 * newInstance stores the starting tab and the grant id in the arguments; onCreateView reads them
 * back, builds the tabs, commits the list for the starting tab and tints both tab icons. Only
 * after that is a BottomSheetTabListener attached, which from then on swaps the list, retints the
 * icons and writes the chosen position back through setSelectedTab.
 */
package com.talvaren.android.activity.rg_repayment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.activity.dashboard.BottomSheetExpander;
import com.talvaren.android.common_for_app.CustomPager;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentDetailsResponse.ScheduledRepayment;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RgRepaymentBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements ApiCallback {

    public static final int DEFAULT_TAB_POSITION =0;
    private View mRootView;
    RestRepository repository;
    private AppCompatImageView imgClose;

    private CustomPager viewPagerBottomSheet;
    private TabLayout tabLayoutBottomSheet;
    private Context context;
    /**
     * Holds the tab being shown; it is read from the arguments in onCreateView and updated by
     * BottomSheetTabListener on each selection.
     */
    private int selectedTabPosition=0;
    /**
     * Static so the listener can write this private field of a given sheet.
     */
    public static void setSelectedTab(RgRepaymentBottomSheet fragment, int selectedTab) {
        fragment.selectedTabPosition = selectedTab;
    }
    /**
     * Read from the arguments in onCreateView and passed to every list fragment that this sheet or
     * its listener creates.
     */
    String grantId;
    boolean isTwitterLogin, isFacebookLogin;
    public List<ScheduledRepayment> scheduledRepayments = new ArrayList<>();

    /**
     * selectedTab is expected to be 0 or 1, the two tabs onCreateView adds. The context is kept in
     * an instance field, not in the arguments.
     */
    public static RgRepaymentBottomSheet newInstance(Context pamContext, int selectedTab,String grantId) {
        RgRepaymentBottomSheet fragment = new RgRepaymentBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("selectedTabPosition", selectedTab);
        bundle.putString("grantId", grantId);
        fragment.setArguments(bundle);
        fragment.context=pamContext;
        return fragment;
    }
    @Override
    public final void onError2(Object errorResponse, String endPoint) {

    }

    @Override
    public final void onComplete(String response, String endPoint) {

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetExpander(3));
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog exists, so that onCreateDialog builds the
        // dialog with AppBottomSheetDialogTheme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        repository = RestRepository.getInstance();
        // the tab and the grant that newInstance put in the arguments
        if (getArguments() != null) {
            selectedTabPosition = getArguments().getInt("selectedTabPosition");
            grantId = getArguments().getString("grantId");
        }
        mRootView = inflater.inflate(R.layout.fragment_view_all_rg_transactions, container, false);
        imgClose = mRootView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new ClickDispatcher2(this, 21));

        tabLayoutBottomSheet =mRootView.findViewById(R.id.tabLayoutBottomSheet);
        tabLayoutBottomSheet = mRootView.findViewById(R.id.tabLayoutBottomSheet);
        TabLayout.Tab tabScheduled = tabLayoutBottomSheet.newTab();
        tabScheduled.setText("Scheduled");
        tabLayoutBottomSheet.addTab(tabScheduled);
        TabLayout.Tab tabHistory = tabLayoutBottomSheet.newTab();
        tabHistory.setText("History");
        tabLayoutBottomSheet.addTab(tabHistory);
        // The starting tab is selected before any listener is attached, so this selection does not
        // reach BottomSheetTabListener; its list is committed directly below.
        tabLayoutBottomSheet.selectTab(tabLayoutBottomSheet.getTabAt(selectedTabPosition), true);
        FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // Any position other than 0 gets the inactive list, the same choice the listener makes for
        // position 1.
        if(selectedTabPosition==0){
            transaction.replace(R.id.showLayout, new RgTransactionListFragment(grantId,"active",true));
        }else{
            transaction.replace(R.id.showLayout, new RgTransactionListFragment(grantId,"inactive",false));
        }
        transaction.setReorderingAllowed(true);
        transaction.commit();
        if (getActivity() != null) {
            // Both tints need a context, so while the sheet has no activity the icons are neither
            // set nor tinted.
            int activeColor = compat.ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
            int inActiveColor = compat.ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
            for (int i = 0; i < tabLayoutBottomSheet.getTabCount(); i++) {

                // The selected tab starts with the bg_0461E5 tint and the other tab with the other
                // color. Later changes come from BottomSheetTabListener.
                tabLayoutBottomSheet.getTabAt(0).setIcon(R.drawable.ic_investment);
                tabLayoutBottomSheet.getTabAt(0).getIcon().setColorFilter(selectedTabPosition == 0 ? activeColor : inActiveColor, PorterDuff.Mode.SRC_IN);
                tabLayoutBottomSheet.getTabAt(1).setIcon(R.drawable.ic_history);
                tabLayoutBottomSheet.getTabAt(1).getIcon().setColorFilter(selectedTabPosition == 0 ? inActiveColor : activeColor, PorterDuff.Mode.SRC_IN);
            }
        }
        tabLayoutBottomSheet.addOnTabSelectedListener(new BottomSheetTabListener(this));
        return mRootView;
    }

}
