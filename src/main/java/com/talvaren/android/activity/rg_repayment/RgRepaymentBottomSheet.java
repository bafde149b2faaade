package com.talvaren.android.activity.rg_repayment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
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

/**
 * Bottom sheet with "Scheduled" and "History" tabs over a transaction list for one grant.
 */
public class RgRepaymentBottomSheet extends com.google.android.material.bottomsheet.j_2 implements ApiCallback {

    public static final int DEFAULT_TAB_POSITION =0;
    private View mRootView;
    RestRepository repository;
    private AppCompatImageView imgClose;

    private CustomPager viewPagerBottomSheet;
    private TabLayout tabLayoutBottomSheet;
    private Context context;
    private int selectedTabPosition=0;
    public static void setSelectedTab(RgRepaymentBottomSheet fragment, int selectedTab) {
        fragment.selectedTabPosition = selectedTab;
    }
    String grantId;
    boolean isTwitterLogin, isFacebookLogin;
    public List<ScheduledRepayment> scheduledRepayments = new ArrayList<>();

    /**
     * The tab position and grant id go into the arguments bundle. The context is kept in a field
     * instead.
     */
    public static RgRepaymentBottomSheet newInstance(Context pamContext, int selectedTab,String grantId) {
        RgRepaymentBottomSheet fragment = new RgRepaymentBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("selectedTabPosition", selectedTab);
        bundle.putString("grantId", grantId);
        fragment.f2(bundle);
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
    public final Dialog v2(Bundle savedInstanceState) {
        final com.google.android.material.bottomsheet.i_2 dialog = (com.google.android.material.bottomsheet.i_2) super.v2(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetExpander(3));
        return dialog;
    }

    @Override
    public final void x1(Bundle savedInstanceState) {
        super.x1(savedInstanceState);
        B2(2, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public final View y1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        repository = RestRepository.getInstance();
        mRootView = inflater.inflate(R.layout.fragment_view_all_rg_transactions, container, false);
        imgClose = mRootView.findViewById(R.ViewIds.imgClose);
        imgClose.setOnClickListener(new ClickDispatcher2(this, 21));

        tabLayoutBottomSheet =mRootView.findViewById(R.ViewIds.tabLayoutBottomSheet);
        tabLayoutBottomSheet = mRootView.findViewById(R.ViewIds.tabLayoutBottomSheet);
        // The order of adding fixes the positions: "Scheduled" is 0 and "History" is 1, which
        // BottomSheetTabListener maps to "active" and "inactive".
        TabLayout.g_2 tabScheduled = tabLayoutBottomSheet.r();
        tabScheduled.t("Scheduled");
        tabLayoutBottomSheet.i(tabScheduled);
        TabLayout.g_2 tabHistory = tabLayoutBottomSheet.r();
        tabHistory.t("History");
        tabLayoutBottomSheet.i(tabHistory);
        // The tab listener is added only at the end, so this initial selection does not reach it.
        // The starting fragment is therefore placed here by hand.
        tabLayoutBottomSheet.u(tabLayoutBottomSheet.q(selectedTabPosition), true);
        FragmentManager manager = B0();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        // Same mapping as in BottomSheetTabListener: position 0 lists active transactions, and any
        // other position lists inactive ones.
        if(selectedTabPosition==0){
            transaction.j(R.ViewIds.showLayout, new RgTransactionListFragment(grantId,"active",true));
        }else{
            transaction.j(R.ViewIds.showLayout, new RgTransactionListFragment(grantId,"inactive",false));
        }
        transaction.m();
        transaction.o();
        if (u0() != null) {
            int activeColor = v.a_2.getColor(u0(), R.color.bg_0461E5);
            int inActiveColor = v.a_2.getColor(u0(), R.color.bottom_sheet_selected_tab);
            for (int i = 0; i < tabLayoutBottomSheet.getTabCount(); i++) {

                // Tab 0 starts with the bg_0461E5 tint and tab 1 with the other color. Later
                // changes come from BottomSheetTabListener.
                tabLayoutBottomSheet.q(0).p(R.drawable.ic_investment);
                tabLayoutBottomSheet.q(0).f().setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
                tabLayoutBottomSheet.q(1).p(R.drawable.ic_history);
                tabLayoutBottomSheet.q(1).f().setColorFilter(inActiveColor, PorterDuff.Mode.SRC_IN);
            }
        }
        tabLayoutBottomSheet.g(new BottomSheetTabListener(this));
        return mRootView;
    }

}
