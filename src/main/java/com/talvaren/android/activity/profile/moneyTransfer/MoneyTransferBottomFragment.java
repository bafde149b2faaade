/*
 * Full-height bottom sheet with Deposits and Withdrawal tabs. Each tab selection builds a new
 * DepositsFragment or WithdrawalFragment that carries the screenFrom argument, and swaps it into
 * the container through the child fragment manager. When the dialog is shown, its sheet is resized
 * to the window height and expanded.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

public class MoneyTransferBottomFragment extends BottomSheetDialogFragment {
    private ImageView close;
    FrameLayout containerLayout;
    String screenFrom;
    private TabLayout tabLayoutViewAll;
    @Keep
    public MoneyTransferBottomFragment() {
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set in onCreate, before the dialog is created, so the frameless style and MyDialog theme
        // apply to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_money_transfer_bottom, container, false);
        try {
            // screenFrom is read before initViews because the first Deposits fragment is created
            // there with it. Without the argument it stays null and is passed on as null.
            if (getArguments() != null && getArguments().containsKey("screenFrom")) {
                screenFrom = getArguments().getString("screenFrom");
            }
            initViews(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }
    public static final int DEFAULT_INDEX = 0;
    public void initViews(View v) {
        try {
            close = (ImageView) v.findViewById(R.id.details_close_iv);
            close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dismiss();
                }
            });

            tabLayoutViewAll = (TabLayout) v.findViewById(R.id.tabLayoutViewAll);
            containerLayout = (FrameLayout) v.findViewById(R.id.containerLayout);

            // Tab order matters: the listener below treats position 0 as Deposits and any other
            // position as Withdrawal.
            tabLayoutViewAll.addTab(tabLayoutViewAll.newTab().setText(getResources().getString(R.string.deposits)));
            tabLayoutViewAll.addTab(tabLayoutViewAll.newTab().setText(getResources().getString(R.string.withdrawal)));
            // The listener is attached only after the tabs exist, so the initial tab is never
            // delivered as a selection event. This direct call shows Deposits instead.
            showFragment(new DepositsFragment(screenFrom));
            tabLayoutViewAll.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        androidx.datastore.preferences.b_2.logTabSelectionClick("MoneyTransfer", "Deposits");

                        showFragment(new DepositsFragment(screenFrom));
                    } else {
                        androidx.datastore.preferences.b_2.logTabSelectionClick("MoneyTransfer", "Withdrawal");
                        showFragment(new WithdrawalFragment(screenFrom));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Replaces whatever occupies containerLayout, so switching tabs discards the previous fragment
     * and its state. commit schedules the transaction rather than running it immediately.
     */
    public void showFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.containerLayout,fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing is done in the show listener, when the dialog's bottom sheet view can be looked
        // up.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            try {
                FrameLayout bottomSheetInternal = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);

                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);
                ViewGroup.LayoutParams layoutParams = bottomSheetInternal.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int windowHeight = displayMetrics.heightPixels;
                if (layoutParams != null) {
                    // The sheet height is the full display height in pixels, for example 2340 on a
                    // 1080×2340 screen.
                    layoutParams.height = windowHeight;
                }
                bottomSheetInternal.setLayoutParams(layoutParams);


                // The sheet opens already expanded. Inside the lambda, this is the fragment, so
                // CollapseOnDragCallback receives the fragment together with the sheet's
                // behaviour.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        bottomSheetBehavior.setBottomSheetCallback(new CollapseOnDragCallback(this, bottomSheetBehavior));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

}
