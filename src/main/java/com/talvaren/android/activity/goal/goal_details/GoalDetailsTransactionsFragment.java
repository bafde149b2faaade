/*
 * Bottom sheet for one goal's transactions, with a Scheduled tab and a History tab. It reads the
 * goal's ID, SIP, end date, status, SIP transactions, current value, tag and a serialized
 * GoalDetails from its arguments. It then swaps a ScheduledTransactionsFragment or a
 * TransactionHistoryFragment into its child container whenever the selected tab changes. The
 * Scheduled fragment is placed directly during setup, because the first tab is selected before the
 * listener exists. Setup errors are caught and printed, so a failed step leaves the sheet partly
 * built rather than crashing.
 */
package com.talvaren.android.activity.goal.goal_details;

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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.common_for_app.CustomPager;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;

public class GoalDetailsTransactionsFragment extends BottomSheetDialogFragment {
    /**
     * Copied from argument keys in onCreateView and passed on to the child fragments; each stays
     * null when its key is absent.
     */
    String goalID,SIP,EndDate,Status,SipTransactions,tag,currentValue;
    View goalDetailsTabLayout,rootView;
    Context context;
    ImageView imgClose;
    TextView tvHeader1;
    private CustomPager viewPagerBottomSheet;
    GoalDetails data;
    private TabLayout tabLayout;
    /**
     * Index of the Scheduled tab, used when assigning tab icons.
     */
    public static final int ZERO_VALUE = 0;
    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment context) {
        // Replaces the context from onAttach with the attached child fragment's context.
        this.context = context.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.CustomBottomSheetDialogTheme);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_details_transactions, container,false);
        try {
            // Every lookup checks getArguments() for null and for the key. If any line throws, the
            // rest of the block is skipped, including bindViews, and the view is returned unbound.
            goalID = getArguments()!=null && getArguments().containsKey("GoalID") ? getArguments().getString("GoalID") : null;
            SIP = getArguments()!=null && getArguments().containsKey("SIP") ? getArguments().getString("SIP") : null;
            EndDate = getArguments()!=null && getArguments().containsKey("EndDate") ? getArguments().getString("EndDate") : null;
            currentValue = getArguments()!=null && getArguments().containsKey("currentValue") ? getArguments().getString("currentValue") : null;
            Status = getArguments()!=null && getArguments().containsKey("Status") ? getArguments().getString("Status") : null;
            SipTransactions = getArguments()!=null && getArguments().containsKey("SipTransactions") ? getArguments().getString("SipTransactions") : null;
            tag = getArguments()!=null && getArguments().containsKey("Tag") ? getArguments().getString("Tag") : null;
            // Cast from the Serializable stored under "response_data"; a value of another type
            // throws here and stops the binding.
            data = getArguments()!=null && getArguments().containsKey("response_data") ? (GoalDetails) getArguments().getSerializable("response_data") : null;
            bindViews();
        }catch (Exception e){e.printStackTrace();}
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The sheet container only exists once the dialog is shown, so sizing is done in the show
        // listener rather than here.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            try {
                // design_bottom_sheet is the Material dialog's container id. A failure here, such
                // as a context that is not an Activity, is caught so the dialog still shows at its
                // default height.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Let the sheet wrap its content and open fully expanded
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                if (layoutParams != null)
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }catch(Exception e){e.printStackTrace();}
        });
        return dialog;
    }

    /**
     * Must run after rootView is inflated, because every lookup goes through rootView.
     */
    public final void bindViews() {
        try{
            imgClose = rootView.findViewById(R.id.close_iv);
            tvHeader1 = rootView.findViewById(R.id.support_title_tv);
            viewPagerBottomSheet = rootView.findViewById(R.id.viewPagerBottomSheet);
            imgClose.setOnClickListener(new MiniModuleClickListener(GoalDetailsTransactionsFragment.this, 3));
            setupTabs();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Tabs are added in a fixed order, Scheduled at position 0 and History at 1, which is the
     * order the switch in onTabSelected relies on.
     */
    public final void setupTabs() {
        try{
            tabLayout =  rootView.findViewById(R.id.tabLayout);
            TabLayout.Tab taB1 = tabLayout.newTab().setText(getString(R.string.scheduled));
            tabLayout.addTab(taB1);
            TabLayout.Tab taB2 = tabLayout.newTab().setText(getString(R.string.history));
            tabLayout.addTab(taB2);
            FragmentManager ft = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = ft.beginTransaction();
            // Adding the first tab selects it before any listener is registered, so onTabSelected
            // never fires for it; the Scheduled content is therefore committed here directly.
            transaction.replace(R.id.containerLayoutTransaction, new ScheduledTransactionsFragment(goalID,SIP,EndDate,Status,SipTransactions,data,currentValue));
            transaction.setReorderingAllowed(true);
            transaction.commit();

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tint uses tab.getIcon(), which only has an icon after the loop below
                    // runs. User tab changes happen after setup, so the icon is present by then.
                    int bg_0461E5 = compat.ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
                    tab.getIcon().setColorFilter(bg_0461E5, PorterDuff.Mode.SRC_IN);
                    Fragment fragment = null;
                    // Each selection builds a fresh child fragment, so a tab's content is
                    // recreated, not restored, when the user switches back.
                    switch (tab.getPosition()){
                        case 0:
                            fragment = new ScheduledTransactionsFragment(goalID, SIP, EndDate, Status, SipTransactions, data,currentValue);
                            androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.GoalDetails","Scheduled");
                            break;
                        case 1:
                            // History gets only the goal ID and status, not the schedule details
                            // the Scheduled tab receives.
                            fragment = new TransactionHistoryFragment(goalID,Status);
                            androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.GoalDetails","History");
                            break;
                    }

                    // Skips the fragment transaction once the host activity is finishing.
                    if (!getActivity().isFinishing()) {
                        FragmentManager ft2 = getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction2 = ft2.beginTransaction();
                        transaction2.replace(R.id.containerLayoutTransaction, fragment);
                        transaction2.setReorderingAllowed(true);
                        transaction2.commit();
                    }
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // The deselected tab's icon is tinted with the bottom_sheet_selected_tab
                    // colour.
                    int bottom_sheet_selected_tab = compat.ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                    tab.getIcon().setColorFilter(bottom_sheet_selected_tab, PorterDuff.Mode.SRC_IN);
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }



            });
            // First tab starts in blue (0461E5), the second in the dark text colour
            int bg_0461E5 = compat.ColorUtils.getColor(requireActivity(), R.color.bg_0461E5);
            int text_181636 = compat.ColorUtils.getColor(requireActivity(), R.color.text_181636);

            for (int index = 0; index < tabLayout.getTabCount(); index++) {
                // Icons are only assigned here, after both tabs and the listener exist; the
                // initial tints match tab 0 being selected.
                tabLayout.getTabAt(ZERO_VALUE).setIcon(R.drawable.ic_investments);
                tabLayout.getTabAt(ZERO_VALUE).getIcon().setColorFilter(bg_0461E5, PorterDuff.Mode.SRC_IN);
                tabLayout.getTabAt(1).setIcon(R.drawable.ic_timer_selceted);
                tabLayout.getTabAt(1).getIcon().setColorFilter(text_181636, PorterDuff.Mode.SRC_IN);
            }


        }catch (Exception e){e.printStackTrace();}
    }
}
