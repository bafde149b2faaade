/*
 * Runs a three-step passcode change in one container: an OTP check, entry of a new passcode, then
 * its confirmation. showScreen maps a screen key to a new fragment, gives it the bundle as
 * arguments and hands it to replaceFragment, which puts it on top and records a back-stack entry.
 * The request id read from the launching intent is passed on in those bundles from screen to
 * screen. Back pops one screen while more than one is stacked, and finishes the activity
 * otherwise.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;

import app.binding.FragmentContainerBinding;

public class ChangePasscodeActivity extends BaseActivity {
    private FragmentContainerBinding binding;
    /**
     * Stays null when the intent has no "request_id" extra, and that null is still put into the
     * OTP screen's bundle.
     */
    private String requestId;

    @Override
    public final void onBackPressed() {
        try {
            // Popping the last entry would leave the container empty, so the activity finishes
            // instead. For example, back on the opening OTP screen closes the flow.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_change_passcode, null, false);
        // look up each required child view; the first missing one is reported below
        int id = R.id.fragmentContainer;
        FrameLayout fragmentContainer = (FrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                R.id.fragmentContainer);
        if (fragmentContainer != null) {
            id = R.id.txvLabel;
            TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvLabel);
            if (txvLabel != null) {
                binding = new FragmentContainerBinding((ConstraintLayout) rootView, fragmentContainer, txvLabel);
                setContentView(binding.getRootView());
                try {
                    if (getIntent() != null) {
                        if (getIntent().getStringExtra("request_id") != null) {
                            requestId = getIntent().getStringExtra("request_id");
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("request_id", requestId);
                    showScreen("change_passcode_otp_screen", bundle);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return;
            }
        }
        // id still names the view whose lookup returned null, so the exception reports that
        // resource. setContentView is never reached in this case.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void showScreen(String screen, Bundle bundle) {
        try {
            switch (screen) {


                case "change_passcode_otp_screen": {
                    Fragment fragment = new ChangePasscodeOtpFragment();
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);

                    break;
                }

                case "change_passcode_passcode_screen": {
                    try {
                        // Clears every stacked screen, including the OTP one, before the passcode
                        // screen is added. The passcode screen is then the only entry, so back
                        // from it finishes the activity instead of returning to the already
                        // verified OTP step.
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Fragment fragment = new ChangePasscodeSetFragment();
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);


                    break;
                }

                // Not cleared first: the confirm screen sits over the passcode screen, so back
                // returns to passcode entry.
                case "change_passcode_confirm_passcode_screen": {
                    Fragment fragment = new ConfirmPasscodeFragment();
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);


                    break;
                }


                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public final void replaceFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // add, not replace: earlier screens stay attached beneath, and popping an entry shows
            // the one below. Each shown screen gets its own entry, which is what onBackPressed
            // counts.
            fragmentTransaction.add(R.id.fragmentContainer, fragment);
            fragmentTransaction.addToBackStack(fragment.getTag());
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


}
