/*
 * Shows an accounts screen with a back button and a two-option radio group that swaps the fragment
 * in containerLayout. onCreate inflates the binding, sets it as the content view and places
 * BankAccountFragment before any tab is picked. After that, each radio change logs the chosen tab,
 * shows one of two card views while hiding the other, and passes a newly built fragment to
 * replaceFragment. Fragments are created fresh on every switch rather than reused.
 */
package com.talvaren.android.activity.profile.accounts;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.binding.DriveWealthYesBankBinding;

public class AccountsActivity extends BaseActivity {

/**
 * Set in onCreate before any listener is attached, so the listeners below can use it.
 */
DriveWealthYesBankBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DriveWealthYesBankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Fills the container before the user picks a tab, so the screen is not blank on first
        // show.
        replaceFragment(new BankAccountFragment());
        binding.imgBack.setOnClickListener(new com.talvaren.android.common_for_app.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });
        binding.rgYesBankDriveWealth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than rbYesBank goes to the else branch, so only that one id
                // selects the Cash view.
                if (checkedId == R.id.rbYesBank) {
                    b_2.logTabSelectionClick("ProfileMenu", "Cash");
                    binding.cvYesBank.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the hidden card's layout space, so the row
                    // does not shift between tabs.
                    binding.cvDirveWealth.setVisibility(View.INVISIBLE);
                    replaceFragment(new BankAccountFragment());
                } else {
                    b_2.logTabSelectionClick("ProfileMenu", "US Trading");
                    binding.cvYesBank.setVisibility(View.INVISIBLE);
                    binding.cvDirveWealth.setVisibility(View.VISIBLE);
                    replaceFragment(new DriveWealthAccountsFragment());
                }
            }
        });
    }

    /**
     * Hands the fragment and containerLayout to a new FragmentTransaction built on the support fragment manager;
     * any exception is only printed and the screen stays as it was.
     */
    public final void replaceFragment(Fragment newsFeedFragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // replace removes whatever fragment is in containerLayout. commit() called after the
            // activity state is saved throws IllegalStateException, which the catch only prints.
            fragmentTransaction.replace(R.id.containerLayout, newsFeedFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
