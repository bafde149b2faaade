/*
 * Bottom sheet that lists bank accounts for a redeem transfer. onCreate sets a custom theme with
 * no title. onCreateView inflates the layout, fills the RecyclerView with two fixed SavingsItem
 * entries through UpiAppsAdapter, and wires the close icon. When the dialog is shown, a listener
 * makes the sheet wrap its content and open fully expanded. Each step catches and prints its own
 * exceptions, so a failure leaves a partly built sheet rather than a crash.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.UpiAppsAdapter;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SavingsItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class BankSelectionFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final int INITIAL_INDEX = 0;
    /**
     * Set in onAttach from the host, and replaced in onAttachFragment by a child fragment's
     * context.
     */
    Context context;
    View rootView;
    RecyclerView recyclerBankAccounts;
    ImageView im_close5;
    private UpiAppsAdapter bankAppsAccountsRecyclerAdapter;

    /**
     * Builds the list in memory on each call; nothing is loaded from storage or network here. The
     * adapter is kept in bankAppsAccountsRecyclerAdapter.
     */
    public final void setupBankList(RecyclerView recyclerBankAccounts) {
        try {
            final ArrayList<SavingsItem> goalsList = new ArrayList<>();
            try {
                // The first entry has its first flag set true and the second has all three false;
                // what the flags do is up to SavingsItem and the adapter.
                goalsList.add(new SavingsItem("SBI Bank", "a/c.no12*****250", R.drawable.sbi_card, true,false,false));
                goalsList.add(new SavingsItem("ICICI Bank", "a/c no. 43******3221", R.drawable.ic_icici_logo, false,false,false));
            } catch (Exception e) {
                e.printStackTrace();
            }

            FragmentActivity activity = getActivity();

            bankAppsAccountsRecyclerAdapter = new UpiAppsAdapter(activity, goalsList,true);
            Context ctx = getActivity();

            // A vertical list in normal, non-reversed order.
            recyclerBankAccounts.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));

            recyclerBankAccounts.setAdapter(bankAppsAccountsRecyclerAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the close icon has a case; clicks from any other view are ignored.
            switch (view.getId()) {
                case R.id.im_close5:
                    dismiss();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Overwrites the stored context with the context of each child fragment as it is attached.
        this.context = fragment.getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet's container exists only once the dialog is shown, so sizing and expanding
        // happen in this listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                Fragment rootView = BankSelectionFragment.this;
                try {
                    // design_bottom_sheet is the Material library's container for the sheet
                    // content. Its layout params and behavior carry the size and state set below.
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics windowMetrics = new DisplayMetrics();
                    ((Activity) rootView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(windowMetrics);
                    if (layoutParams != null) {
                        // Wrapping content lets a short list take only the height it needs.
                        // STATE_EXPANDED then opens the sheet fully instead of at its peek height.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the custom theme applies
        // to it.
        int style = BottomSheetDialogFragment.STYLE_NO_TITLE;
        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bank_selection, container, false);

        // List setup and the close listener sit in separate try blocks. A failure while building
        // the list still leaves the close icon wired, as long as it was found.
        try {
            im_close5 = rootView.findViewById(R.id.im_close5);
            recyclerBankAccounts = rootView.findViewById(R.id.recyclerBankAccounts);
            setupBankList(recyclerBankAccounts);
            recyclerBankAccounts.setNestedScrollingEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            im_close5.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
