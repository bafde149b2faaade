/*
 * Confirmation screen shown once easy savings is set up or paid for, with back navigation ignored
 * so it can only be left through its two buttons. onCreate inflates the layout, fires two
 * RestRepository requests with this activity as the callback, sets the header from the static
 * NewAddFundsActivity.isInvested flag, and wires the buttons. Results come back through onComplete
 * and onError2, routed by the endpoint path string. The meta reply fills the saved and remaining
 * amounts, and the invested reply fills the percentage description. Both buttons refresh any live
 * dashboard fragment singletons before starting the next screen and finishing this one.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.binding.EasySavingsActivatedBinding;
import app.invest.card.CardResponse;
import app.model.savings.SavingsResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.dashboard.DashboardFragment;
import com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment;
import com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

public class EasySavingsActivatedActivity extends BaseActivity implements View.OnClickListener, ApiCallback {

    private EasySavingsActivatedBinding binding;
    /**
     * Difference between the expected amount and the monthly savings from the meta response; it
     * stays 0.0 until that response arrives.
     */
    private Double remainingSavings = 0.0;
    private RestRepository repository;
    /**
     * Package-private and set only from the invested response; it is 0 until then.
     */
    int easySavingsPercentage = 0;

    @Override
    public final void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.btnGoToDashboard) {
                // Each dashboard singleton is refreshed only if its instance exists, so the
                // screens behind this one show updated savings data when the user returns to them.
                if (DashboardFragment.getInstance() != null) {
                    DashboardFragment.getInstance().loadDashboardData();
                }
                if (InvestedUserDashboardFragment.getInstance() != null) {
                    InvestedUserDashboardFragment.getInstance().reloadTargetData();
                }
                if (GoalDashboardFragment.getInstance() != null) {
                    GoalDashboardFragment.getInstance().fetchEasySavings();
                }
                // The remote config flag chooses the home destination: the Flutter module opened
                // at the "home_dashboard" route, or the onboarding activity otherwise.
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, CommonOnBoardingActivity.class));
                }
                // Finishing removes this screen from the back stack, so the new screen cannot
                // navigate back to the confirmation.
                finish();
            } else if (id == R.id.tvViewDetails) {
                // The same label and screen name go to both analytics trackers.
                MixpanelEvents.trackSectionStatus(this, "Check transaction history", "EasySavingsActivatedActivity", true);
                AnalyticsTracker.sendStatusEvent(this, "Check transaction history", "EasySavingsActivatedActivity", true, "");
                if (DashboardFragment.getInstance() != null) {
                    DashboardFragment.getInstance().loadDashboardData();
                }
                if (InvestedUserDashboardFragment.getInstance() != null) {
                    InvestedUserDashboardFragment.getInstance().reloadTargetData();
                }
                if (GoalDashboardFragment.getInstance() != null) {
                    GoalDashboardFragment.getInstance().fetchEasySavings();
                }
                // The "from" extra tells the details screen that it was opened from this
                // confirmation.
                startActivity(new Intent(this, EasySavingsDetailsActivity.class).putExtra("from", "EasySavingsActivated"));
                finish();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = EasySavingsActivatedBinding.inflate(getLayoutInflater());
            setContentView(binding.getRootView());
            repository = RestRepository.getInstance();
            try {
                // Both requests pass this activity as the callback, and their replies are told
                // apart by the path string in onComplete and onError2.
                repository.getEasySavingsMeta(this);
                repository.getEasySavingsInvested(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The header depends only on the static flag and not on either response, so it is set
            // right after the requests are issued.
            updateHeader();
            try {
                binding.btnGoToDashboard.setOnClickListener(this);
                binding.tvViewDetails.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void updateHeader() {
        // The flag is a static field read from NewAddFundsActivity, which picks between the
        // activation text and image and the payment success text and image.
        if (!NewAddFundsActivity.isInvested) {
            binding.tvEasySavingsActivatedHeader.setText(getResources().getString(R.string.easy_savings_nactivated));
            binding.ivEasySavingsActivated.setImageResource(R.drawable.ic_easy_savings_activated);
            AppUtils.animateZoomIn(binding.ivEasySavingsActivated);
        } else {
            binding.tvEasySavingsActivatedHeader.setText(getResources().getString(R.string.payment_successful_easy_savings));
            binding.ivEasySavingsActivated.setImageResource(R.drawable.goal_pause_success);
            AppUtils.animateZoomIn(binding.ivEasySavingsActivated);
        }
        binding.ivEasySavingsActivated.getLayoutParams().height = 250;  // Set height in pixels
        binding.ivEasySavingsActivated.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT; // Set width to match parent
        // The layout params were edited in place, so requestLayout is needed for the new 250 by
        // match-parent size to take effect.
        binding.ivEasySavingsActivated.requestLayout();
    }

    @Override
    public final void onComplete(String message, String from) {
        try {
            switch (from) {
                case "v1/easy_savings/easy_savings_meta/":
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object message, String from) {
        try {
            switch (from) {
                case "v1/easy_savings/easy_savings_meta/":
                    SavingsResponse savingsResponse = (SavingsResponse) message;
                    if (savingsResponse != null && savingsResponse.getData() != null && savingsResponse.getStatus()
                            && savingsResponse.getErrorStatus() != null && savingsResponse.getErrorStatus().getCode() != null
                            && savingsResponse.getErrorStatus().getCode().equals(AppUtils.SUCCESS_CODE)) {
                        if (savingsResponse.getData().getTotalSaved() != null) {
                            // The total is formatted with decimals and shown with a rupee prefix;
                            // the field is left unchanged when the total is null.
                            binding.tvTotalSaved.setText("₹" + AppUtils.formatCurrencyWithDecimals(savingsResponse.getData().getTotalSaved().toString()));
                        }
                        if (savingsResponse.getData().getMonthlySavings() != null && savingsResponse.getData().getExpectedAmount() != null) {
                            // For example, an expected amount of 5000 and monthly savings of 3200
                            // give 1800. Monthly savings of 6000 would give -1000, which is shown
                            // as 0 instead.
                            remainingSavings = savingsResponse.getData().getExpectedAmount() - savingsResponse.getData().getMonthlySavings();
                            if (remainingSavings < 0.0) {
                                binding.tvRemainingAmount.setText("₹" + AppUtils.formatCurrencyWithDecimals("0"));
                            } else {
                                binding.tvRemainingAmount.setText("₹" + AppUtils.formatCurrencyWithDecimals(remainingSavings.toString()));
                            }
                        }
                    } else if (savingsResponse != null && savingsResponse.getErrorStatus() != null && savingsResponse.getErrorStatus().getCode() != null) {
                        AppUtils.handleErrorCode(this, savingsResponse.getErrorStatus().getCode(), 0, savingsResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v1/easy_savings/easy_savings_invested/":
                    CardResponse cardResponse = (CardResponse) message;
                    // The invested reply reads its code through getErrorCode, while the meta reply
                    // uses getCode.
                    if (cardResponse != null && cardResponse.getData() != null && cardResponse.getStatus()
                            && cardResponse.getErrorStatus() != null && cardResponse.getErrorStatus().getErrorCode() != null
                            && cardResponse.getErrorStatus().getErrorCode().equals(AppUtils.SUCCESS_CODE)) {
                        if (cardResponse.getData().getEasySavings() != null && cardResponse.getData().getEasySavings().getConfig() != null && cardResponse.getData().getEasySavings().getConfig().getPercentage() != null) {
                            // intValue drops any fractional part of the percentage before display.
                            easySavingsPercentage = cardResponse.getData().getEasySavings().getConfig().getPercentage().intValue();
                            // The percentage is inserted into the description string with a
                            // percent sign, for example 12 becomes "12%".
                            binding.tvEasySavingsActivatedDesc.setText(getResources().getString(R.string.easy_savings_activated_desc, easySavingsPercentage + "%"));
                        }
                    } else if (cardResponse != null && cardResponse.getErrorStatus() != null && cardResponse.getErrorStatus().getErrorCode() != null) {
                        AppUtils.handleErrorCode(this, cardResponse.getErrorStatus().getErrorCode(), 0, cardResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
