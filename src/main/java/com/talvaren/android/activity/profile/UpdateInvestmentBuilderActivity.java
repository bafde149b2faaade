/*
 * Hosts one risk-profile question screen, chosen by the "from" intent extra. onCreate inflates a
 * fragment host layout, reads the extra, wires the back arrow, and loads the matching fragment
 * through ErrorDialogUtils.loadFragment. The values update_que_1 to update_que_6 map in order to
 * three InvestmentBuilder fragments and then three RiskAssessment fragments. Any other value, or
 * no value, leaves the host empty.
 */
package com.talvaren.android.activity.profile;

import android.os.Bundle;

import com.talvaren.android.activity.new_onboarding.risk_assessment.InvestmentBuilder1Fragment;
import com.talvaren.android.activity.new_onboarding.risk_assessment.InvestmentBuilder2Fragment;
import com.talvaren.android.activity.new_onboarding.risk_assessment.InvestmentBuilder3Fragment;
import com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentFragment;
import com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentFragment3;
import com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentFragment4;
import com.talvaren.android.activity.startup.BaseActivity;

import app.binding.FragmentHostBinding;
import utils.ErrorDialogUtils;

public class UpdateInvestmentBuilderActivity extends BaseActivity {


    private FragmentHostBinding binding;
    /**
     * Stays null unless the launching intent carries a "from" extra; it is read once in onCreate.
     */
    private String from;

    @Override
    public void onBackPressed() {
        // Finishing without calling super closes the screen in one step, rather than first popping
        // any fragment back stack.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentHostBinding.inflate(getLayoutInflater());
        // The content view must be set before a fragment is loaded, so that the host container
        // exists.
        setContentView(binding.getRoot());
        // Reading the extra is guarded on its own, so a failure there leaves from null and the
        // setup below still runs.
        try {
            if (getIntent() != null) {
                if (getIntent().hasExtra("from")) {
                    from = getIntent().getStringExtra("from");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The back arrow is wired before any fragment loads, so it works even if loading
            // fails.
            binding.imgBack.setOnClickListener(new BackClickListener(this));

            // Show the question screen selected by the caller
            if (from != null && from.equalsIgnoreCase("update_que_1")) {
                // Matching ignores case; for example, "Update_Que_1" also loads
                // InvestmentBuilder1Fragment.
                ErrorDialogUtils.loadFragment(this, new InvestmentBuilder1Fragment());
            } else if (from != null && from.equalsIgnoreCase("update_que_2")) {
                ErrorDialogUtils.loadFragment(this, new InvestmentBuilder2Fragment());
            } else if (from != null && from.equalsIgnoreCase("update_que_3")) {
                ErrorDialogUtils.loadFragment(this, new InvestmentBuilder3Fragment());
            } else if (from != null && from.equalsIgnoreCase("update_que_4")) {
                ErrorDialogUtils.loadFragment(this, new RiskAssessmentFragment());
            } else if (from != null && from.equalsIgnoreCase("update_que_5")) {
                ErrorDialogUtils.loadFragment(this, new RiskAssessmentFragment3());
            } else if (from != null && from.equalsIgnoreCase("update_que_6")) {
                ErrorDialogUtils.loadFragment(this, new RiskAssessmentFragment4());
            }

        } catch (Exception e) {
            // A failure while loading a fragment is printed instead of ending onCreate with a
            // crash.
            e.printStackTrace();
        }


    }
}
