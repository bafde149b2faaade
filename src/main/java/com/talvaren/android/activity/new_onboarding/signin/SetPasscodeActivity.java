/*
 * Shows the set-passcode keypad screen, reading the fromScreen extra and wiring the keypad to
 * PasscodeEntryListener with a four-digit limit; back opens an exit bottom sheet instead of
 * leaving.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;

import app.binding.SetPasscodeBinding;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.AppDateUtils;

public class SetPasscodeActivity extends BaseActivity {
    /**
     * Null when the launching intent has no fromScreen extra; it is exposed, along with the
     * binding, through static getters.
     */
    private String fromScreen ;
    private  SetPasscodeBinding binding;

    public static SetPasscodeBinding getBinding(SetPasscodeActivity activity) {
        return activity.binding;
    }

    public static String getFromScreen(SetPasscodeActivity activity) {
        return activity.fromScreen;
    }

    @Override
    public final void onBackPressed() {
        // Back never closes the screen directly; the decision is left to the exit sheet.
        try {
            FilterBottomSheet sheet = new FilterBottomSheet();
            AppUtils.showExitBottomSheet(sheet, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SetPasscodeBinding.inflate(getLayoutInflater());
        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
        try {
            if (getIntent() != null) {
                if (getIntent().getStringExtra("fromScreen") != null) {
                    fromScreen = getIntent().getStringExtra("fromScreen");
                }
            }
            binding.numbericSetPasscode.setOnNumberPadListener(new PasscodeEntryListener(this));
            binding.numbericSetPasscode.setMaxValue(4);
        } catch (Exception e){
            e.printStackTrace();
        }
        // The content view is set after the keypad is configured, even if configuration threw, so
        // the screen always appears.
        setContentView(binding.getRoot());

        }

}
