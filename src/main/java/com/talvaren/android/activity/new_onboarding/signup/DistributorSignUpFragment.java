/*
 * Shows a fixed checklist of four signup requirements in a RecyclerView: mobile verified, password
 * set, passcode set and email verified. Each row is built as a Task2 from the cached user config
 * in ApplicationData and from signup flags read through DashboardNavigator, then handed to
 * DistributorAdapter. onCreateView must create the adapter before populateVerificationItems runs,
 * because the list reaches the screen through adapter.updateList. The proceed button hands control
 * to the hosting OnboardingMainActivity whatever the checklist state.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.adapter.DistributorAdapter;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;

import app.binding.ProceedScreenBinding;
import app.model.task.Task2;

import java.util.ArrayList;

public class DistributorSignUpFragment extends Fragment {

    ProceedScreenBinding binding;
    /**
     * Starts empty and is the list the adapter is built with. populateVerificationItems replaces
     * it with a new list rather than filling this one.
     */
    ArrayList<Task2> arrayList = new ArrayList<>();
    DistributorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProceedScreenBinding.inflate(inflater, container, false);
        try {

            binding.buttonProceed.setOnClickListener(onSingleClickListener);

            binding.recyclerTitle.setLayoutManager(new LinearLayoutManager(requireActivity()));
            // Created with the empty list first, so the RecyclerView has an adapter before any
            // data is pushed.
            adapter = new DistributorAdapter(requireActivity(), arrayList);
            binding.recyclerTitle.setAdapter(adapter);

            // Must come after the adapter is created, because it calls adapter.updateList.
            populateVerificationItems();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRootView();
    }

    public void populateVerificationItems() {
        try {
            // A fresh list on each call, so calling this again rebuilds the rows instead of
            // appending duplicates.
            arrayList = new ArrayList<>();
            // Without cached account details nothing is added, and the adapter keeps its initial
            // empty list.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getUserData() != null && ApplicationData.instance.getUserConfigResponse().getUserData().getAccountDetails() != null) {
                // Four fixed passes, one per row, so the rows are always ordered mobile, password,
                // passcode, email.
                for (int i = 0; i < 4; i++) {
                    Task2 task = new Task2();

                    switch (i) {
                        case 0:
                            task.setTitle(getString(R.string.mobile_no_verified));

                            if (ApplicationData.instance.getUserConfigResponse().getUserData().getMobileNumber() != null) {
                                String mobile = ApplicationData.instance.getUserConfigResponse().getUserData().getMobileNumber();
                                // Keeps the first two and last two digits and masks the rest; for
                                // example 9876543210 becomes 98XXXXXXX10.
                                task.setDescription(getString(R.string.mobile_has_been_verified, mobile.substring(0, 2) + "XXXXXXX" + mobile.substring(mobile.length() - 2)));
                            } else {
                                task.setDescription(getString(R.string.mobile_has_been_verified, "XXXXXXXXXX"));
                            }
                            // The mobile row's title never changes; only its completed mark
                            // follows the mobile_verified flag.
                            task.setCompleted(DashboardNavigator.isSignupFlagSet("mobile_verified"));
                            arrayList.add(task);
                            break;

                        case 1:
                            // The password and passcode rows switch title, description and
                            // completed mark together on their signup flag.
                            if (DashboardNavigator.isSignupFlagSet("password_set")) {
                                task.setTitle(getString(R.string.password_already_set));
                                task.setDescription(getString(R.string.you_have_already_set_your_password));
                                task.setCompleted(true);
                            } else {
                                task.setTitle(getString(R.string.password_verification));
                                task.setDescription(getString(R.string.you_need_to_set_your_password));
                                task.setCompleted(false);
                            }
                            arrayList.add(task);
                            break;

                        case 2:
                            if (DashboardNavigator.isSignupFlagSet("setup_passcode")) {
                                task.setTitle(getString(R.string.passcode_already_set));
                                task.setDescription(getString(R.string.you_have_already_set_your_passcode));
                                task.setCompleted(true);
                            } else {
                                task.setTitle(getString(R.string.passcode_verification));
                                task.setDescription(getString(R.string.you_need_to_set_your_passcode));
                                task.setCompleted(false);
                            }
                            arrayList.add(task);
                            break;

                        case 3:
                            if (DashboardNavigator.isSignupFlagSet("email_verified")) {
                                task.setTitle("Email ID verified");

                                if (ApplicationData.instance.getUserConfigResponse().getUserData().getEmail() != null) {
                                    String email = ApplicationData.instance.getUserConfigResponse().getUserData().getEmail();
                                    String maskedEmail = email.charAt(0) + "*****" + email.charAt(email.indexOf("@") - 1) + email.substring(email.indexOf("@"));
                                    task.setDescription(getString(R.string.email_has_been_verified, maskedEmail));
                                } else {
                                    // Placeholder used when the flag is set but no email is
                                    // stored.
                                    task.setDescription(getString(R.string.email_has_been_verified, "*****@*****.***"));
                                }
                                task.setCompleted(true);
                            } else {
                                task.setTitle(getString(R.string.email_id_verification));
                                task.setDescription(getString(R.string.you_need_to_verify_your_email_id));
                                task.setCompleted(false);
                            }
                            arrayList.add(task);
                            break;
                    }
                }
                // Pushes the newly built list into the existing adapter.
                adapter.updateList(arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // The cast requires the host to be OnboardingMainActivity; any other host throws, the
            // exception is caught, and nothing happens.
            try {
                ((OnboardingMainActivity) requireActivity()).routeToNextScreen(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
