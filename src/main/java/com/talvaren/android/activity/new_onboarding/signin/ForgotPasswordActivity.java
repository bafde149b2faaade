/*
 * Hosts the forgot-password flow in a single fragment container. onCreate reads string extras from
 * the launching intent, picks the first screen by the fromScreen value, and copies the relevant
 * extras into that fragment's arguments. Hosted fragments switch to later screens by calling
 * showScreen with a screen name and a ready bundle. Every screen is added onto the back stack
 * through replaceFragment, and onBackPressed pops one entry at a time, finishing the activity when
 * only the first screen remains.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.FragmentContainerBinding3;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AppDateUtils;

public class ForgotPasswordActivity extends BaseActivity {
        /**
         * Extras copied from the intent; each stays null when its extra is absent.
         */
        private String request_id,one_fa_mode,auth_type,passcode,error_code;
        /**
         * Defaults to empty, so the equalsIgnoreCase checks below need no null test, and with no
         * known value no screen is added.
         */
        private String fromScreen = "";
        FragmentContainerBinding3 binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentContainerBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
        try {
            if (getIntent() != null) {
                if (getIntent().getStringExtra("fromScreen") != null) {
                    fromScreen = getIntent().getStringExtra("fromScreen");
                }if (getIntent().getStringExtra("request_id") != null) {
                    request_id = getIntent().getStringExtra("request_id");
                }if (getIntent().getStringExtra("one_fa_mode") != null) {
                    one_fa_mode = getIntent().getStringExtra("one_fa_mode");
                }if (getIntent().getStringExtra("auth_type") != null) {
                    auth_type = getIntent().getStringExtra("auth_type");
                }
                if (getIntent().getStringExtra("passcode") != null) {
                    passcode = getIntent().getStringExtra("passcode");
                }
                if (getIntent().getStringExtra("error_code") != null) {
                    error_code = getIntent().getStringExtra("error_code");
                }
            }
            // The first screen depends on fromScreen, compared case-insensitively; for example
            // "forgotPassword" opens the OTP fragment with the request id, one_fa_mode and auth
            // type, while an unmatched value leaves the container empty.
            if(fromScreen.equalsIgnoreCase("forgotPassword")) {
                Bundle bundle = new Bundle();
                bundle.putString("fromScreen", fromScreen);
                bundle.putString("request_id", request_id);
                bundle.putString("one_fa_mode", one_fa_mode);
                bundle.putString("auth_type", auth_type);
                ForgotPasscodeOtpFragment fragment = new ForgotPasscodeOtpFragment();
                fragment.setArguments(bundle);
                // Added only on a fresh start; after recreation the fragment manager restores the
                // existing back stack, and adding again would stack a duplicate screen.
                if (savedInstanceState == null) replaceFragment(fragment);
            }else if(fromScreen.equalsIgnoreCase("forgotPasswordOtp")) {
                Bundle bundle = new Bundle();
                // The confirmation screen receives "forgotPassword" as fromScreen rather than the
                // incoming value, along with the passcode.
                bundle.putString("fromScreen", "forgotPassword");
                bundle.putString("request_id", request_id);
                bundle.putString("one_fa_mode", one_fa_mode);
                bundle.putString("auth_type", auth_type);
                bundle.putString("passcode", passcode);
                ForgotPasswordConfirmationFragment fragment = new ForgotPasswordConfirmationFragment();
                fragment.setArguments(bundle);
                if (savedInstanceState == null) replaceFragment(fragment);
            }else if(fromScreen.equalsIgnoreCase("email_not_verified")) {
                ForgotPasswordErrorEmailFragment fragment = new ForgotPasswordErrorEmailFragment();
                if (savedInstanceState == null) replaceFragment(fragment);
            }else if(fromScreen.equalsIgnoreCase("forgotPasswordError")) {
                Bundle bundle = new Bundle();
                bundle.putString("fromScreen", fromScreen);
                bundle.putString("error_code", error_code);
                ErrorFragment fragment = new ErrorFragment();
                fragment.setArguments(bundle);
                if (savedInstanceState == null) replaceFragment(fragment);
            }
            } catch(Exception e){
                e.printStackTrace();
            }

    }
    @Override
    public final void onBackPressed() {
        try {
                // The first screen is itself a back-stack entry, so a count of 1 means only the
                // starting screen is showing and back leaves the activity instead of leaving an
                // empty container.
                int count = getSupportFragmentManager().getBackStackEntryCount();
                if (count > 1) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Shows the fragment registered for the given screen name with the given arguments.
    public final void showScreen(String screenName, Bundle bundle) {
        try {
            // Matching is exact and case-sensitive; an unknown name changes nothing.
            switch (screenName) {
                case "confirmation_screen":
                    ForgotPasswordConfirmationFragment fragment = new ForgotPasswordConfirmationFragment();
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);
                    break;
                case "reset_password_screen":
                    try {
                        // Clears the entire back stack first, so back from the reset screen
                        // finishes the activity instead of returning to the OTP or confirmation
                        // screens.
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The header label is changed only for the two reset screens.
                    binding.txvLabel.setText(getString(R.string.reset_password));
                    ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
                    resetPasswordFragment.setArguments(bundle);
                    replaceFragment(resetPasswordFragment);
                    break;
                case "confirm_reset_password_screen":
                    try {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.txvLabel.setText(getString(R.string.reset_password));
                    ConfirmResetPasswordFragment confirmResetPasswordFragment = new ConfirmResetPasswordFragment();
                    confirmResetPasswordFragment.setArguments(bundle);
                    replaceFragment(confirmResetPasswordFragment);
                    break;
                case "success_screen":
                    // Hides the keyboard before the success screen; the stack is cleared so back
                    // cannot return to the reset form.
                    AppUtils.hideKeyboard(this);
                    try {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Fragment successFragment = new PasscodeSuccessFragment();
                    successFragment.setArguments(bundle);
                    replaceFragment(successFragment);
                    break;
                case "error_screen":
                    // The error screen is added on top without clearing the stack, so back returns
                    // to the screen that raised the error.
                    AppUtils.hideKeyboard(this);
                    Fragment errorFragment = new ErrorFragment();
                    errorFragment.setArguments(bundle);
                    replaceFragment(errorFragment);
                    break;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Every screen goes into R.id.fragmentContainer through this method. Exceptions are only
     * printed, so a failed transaction leaves the current screen in place.
     */
    public final void replaceFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // add rather than replace keeps earlier fragments in the container beneath the new
            // one; popping the back stack removes the added one and reveals the previous one.
            fragmentTransaction.add(R.id.fragmentContainer, fragment);
            // A fragment created with new has no tag yet, so entries go on the stack under a null
            // name; popBackStack(null, POP_BACK_STACK_INCLUSIVE) in showScreen pops all of them.
            fragmentTransaction.addToBackStack(fragment.getTag());
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
