package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.FragmentContainerBinding3;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AppDateUtils;

/**
 * Hosts the forgot-passcode screens in one fragment container: OTP, then PAN when the server asks
 * for it, new passcode, confirm passcode and success. PasscodeCodeActivity starts it with
 * fromScreen "signInPasscode" or "forgotPasswordPasscode"; the fragments move on through
 * navigateToScreen.
 */
public class ForgotPasscodeActivity extends BaseActivity {
        private String request_id,one_fa_mode,auth_type,prev_request_id;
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
                }if (getIntent().getStringExtra("prev_request_id") != null) {
                    prev_request_id = getIntent().getStringExtra("prev_request_id");
                }
            }
            // The OTP screen comes first; it reads the flow from fromScreen.
            Bundle bundle = new Bundle();
            bundle.putString("fromScreen", fromScreen);
            bundle.putString("request_id", request_id);
            bundle.putString("one_fa_mode", one_fa_mode);
            bundle.putString("auth_type", auth_type);
            bundle.putString("prev_request_id", prev_request_id);
            ForgotPasscodeOtpFragment fragment = new ForgotPasscodeOtpFragment();
            fragment.setArguments(bundle);
            if (savedInstanceState == null) replaceFragment(fragment);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With more than one screen on the back stack the last one is popped; otherwise the activity
     * finishes.
     */
    @Override
    public final void onBackPressed() {
        try {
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
    public final void navigateToScreen(String screenName, Bundle bundle) {
        // A screen name not listed here does nothing. The current fragment stays visible.
        try {
            switch (screenName) {
                case "forgot_passcode_pan_screen":
                    ForgotPasscodePanFragment panFragment = new ForgotPasscodePanFragment();
                    panFragment.setArguments(bundle);
                    replaceFragment(panFragment);
                    break;
                case "new_passcode_screen":
                    NewPasscodeFragment newPasscodeFragment = new NewPasscodeFragment();
                    newPasscodeFragment.setArguments(bundle);
                    replaceFragment(newPasscodeFragment);
                    break;
                case "confirm_new_passcode_screen":
                    ConfirmPasscodeFragment confirmPasscodeFragment = new ConfirmPasscodeFragment();
                    confirmPasscodeFragment.setArguments(bundle);
                    replaceFragment(confirmPasscodeFragment);
                    break;
                case "new_passcode_success_screen":
                    // The keyboard is hidden and the steps are cleared, so back cannot return
                    // into the finished flow.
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
                case "pan_mismatch_screen":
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
     * Every screen goes into R.id.fragmentContainer through this method.
     */
    public final void replaceFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragmentContainer, fragment);
            fragmentTransaction.addToBackStack(fragment.getTag());
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
