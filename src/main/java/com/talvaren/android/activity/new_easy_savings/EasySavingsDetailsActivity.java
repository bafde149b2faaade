/*
 * Shows an easy-savings summary screen with three tabbed panes: deposits, rewards and total
 * return. onCreate inflates the binding, reads an optional "from" extra and starts three REST
 * requests. Each reply comes back through onError2, keyed by its endpoint path, and fills the
 * summary header, the two lists and the return percentages. The tab listeners are attached only
 * after the rewards_deposits reply succeeds; onCheckedChanged then swaps which pane, header and
 * summary value are visible, reusing values cached in fields by the earlier replies. Back
 * navigation depends on the "from" extra.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.content.res.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_easy_savings.adapter.DepositsAdapter;
import com.talvaren.android.activity.new_easy_savings.adapter.RewardsAdapter;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.invest.card.CardResponse;
import app.binding.RewardsScreenBinding;
import rewards.RewardsDepositsResponse;
import app.model.savings.SavingsResponse;
import compat.ColorUtils;

public class EasySavingsDetailsActivity extends BaseActivity implements ApiCallback, CompoundButton.OnCheckedChangeListener {
    FilterBottomSheet bottomSheetFragmentEasySavings = new FilterBottomSheet();
    private RewardsAdapter rewardsItemAdapter;
    private DepositsAdapter depositsAdapter;
    private RestRepository repository;
    private RewardsScreenBinding binding;
    /**
     * monthlyEasySavingsSave and expectedEasySavingsAmount are stored already formatted with the ₹
     * prefix. easySavingsAchieved and totalRewards keep the raw numeric text, which is formatted
     * again each time the matching tab is selected. Each stays null until its reply supplies the
     * value.
     */
    private String monthlyEasySavingsSave, expectedEasySavingsAmount, easySavingsAchieved, totalRewards;
    /**
     * Monthly saved amount as a percentage of the expected amount, set only when the meta reply
     * carries both numbers.
     */
    private Double progressPercentage;
    /**
     * Holds the "from" intent extra and stays null when the extra is absent. Only the value
     * "EasySavingsActivated" changes back navigation.
     */
    private String from = null;
    /**
     * Integer part of the total reward value from the invested reply, kept at 0 until that reply
     * succeeds with a value.
     */
    private int easySavingsPercentage = 0;
    /**
     * Expected minus saved for the month, clamped so it never goes below zero, and left at 0.0
     * unless the meta reply carries both amounts.
     */
    Double remainingEasySavings = 0.0;

    /**
     * Static read of the formatted monthly amount. Returns null until a successful meta reply has
     * supplied a monthly saved value.
     */
    public static String getMonthlyEasySavingsSave(EasySavingsDetailsActivity activity) {
        return activity.monthlyEasySavingsSave;
    }

    /**
     * Routes every reply by its endpoint key and casts it to that endpoint's response type, so a
     * key and type must be added together. The parameter from shadows the field from, so the
     * intent extra is not visible here. Any exception, including a failed cast, is caught and
     * printed, so a reply can leave the screen partly updated.
     */
    @Override
    public void onError2(Object retrofit2Response, String from) {
        try {
            switch (from) {
                case "v1/easy_savings/easy_savings_meta/":
                    SavingsResponse easySavingsMetaResponse = (SavingsResponse) retrofit2Response;
                    // Success needs data present, status true and an error-status code equal to
                    // SUCCESS_CODE. If a code exists but is not success, the server's code and
                    // message go to handleErrorCode. If no code exists, the generic
                    // SOMETHING_ERROR_CODE is used with an empty message.
                    if (easySavingsMetaResponse != null && easySavingsMetaResponse.getData() != null && easySavingsMetaResponse.getStatus() && easySavingsMetaResponse.getErrorStatus() != null
                            && easySavingsMetaResponse.getErrorStatus().getCode() != null && easySavingsMetaResponse.getErrorStatus().getCode().equals(AppUtils.SUCCESS_CODE)) {

                        // "pending" is matched ignoring case. Any other status, null included,
                        // takes the success layout. The two layouts swap with INVISIBLE, keeping
                        // their space, while the time-remaining label uses GONE and is removed
                        // from layout.
                        if (easySavingsMetaResponse.getData().getMonthlyStatus() != null && easySavingsMetaResponse.getData().getMonthlyStatus().equalsIgnoreCase("pending")) {
                            binding.layoutEasySavingsData.layoutRemaining.setVisibility(View.VISIBLE);
                            binding.layoutEasySavingsData.layoutSuccessful.setVisibility(View.INVISIBLE);
                            binding.layoutEasySavingsData.tvIntroEasySavingsRemaining.setVisibility(View.VISIBLE);
                        } else {
                            binding.layoutEasySavingsData.layoutSuccessful.setVisibility(View.VISIBLE);
                            binding.layoutEasySavingsData.layoutRemaining.setVisibility(View.INVISIBLE);
                            binding.layoutEasySavingsData.tvIntroEasySavingsRemaining.setVisibility(View.GONE);
                        }

                        // When the easy-savings flag is false, the progress indicator and the
                        // add-funds block are both removed from layout.
                        if (!easySavingsMetaResponse.getData().isEsStatus()) {
                            binding.layoutEasySavingsData.piRemaining.setVisibility(View.GONE);
                            binding.layoutEasySavingsData.layoutAddFunds.setVisibility(View.GONE);
                        } else {
                            binding.layoutEasySavingsData.piRemaining.setVisibility(View.VISIBLE);
                            binding.layoutEasySavingsData.layoutAddFunds.setVisibility(View.VISIBLE);
                        }

                        if (easySavingsMetaResponse.getData().getMonthlySaved() != null) {
                            monthlyEasySavingsSave = "₹" + AppUtils.formatCurrencyWithDecimals(easySavingsMetaResponse.getData().getMonthlySaved().toString());
                        }
                        if (easySavingsMetaResponse.getData().getExpectedAmount() != null) {
                            expectedEasySavingsAmount = "₹" + AppUtils.formatCurrencyWithDecimals(easySavingsMetaResponse.getData().getExpectedAmount().toString());
                        }
                        if (easySavingsMetaResponse.getData().getMonthlySaved() != null && easySavingsMetaResponse.getData().getExpectedAmount() != null) {
                            // Example: expected 500 and saved 650 gives -150, so the value is
                            // clamped to 0.0. Expected 500 and saved 300 gives 200.0.
                            if ((easySavingsMetaResponse.getData().getExpectedAmount() - easySavingsMetaResponse.getData().getMonthlySaved()) < 0) {
                                remainingEasySavings = 0.0;
                            } else {
                                remainingEasySavings = easySavingsMetaResponse.getData().getExpectedAmount() - easySavingsMetaResponse.getData().getMonthlySaved();
                            }
                        }

                        if (easySavingsMetaResponse.getData().getTotalSaved() != null) {
                            binding.layoutEasySavingsData.tvSavings.setText("₹" + AppUtils.formatCurrencyWithDecimals(easySavingsMetaResponse.getData().getTotalSaved().toString()));
                        }
                        if (easySavingsMetaResponse.getData().getTimeRemaining() != null) {
                            // The time-remaining text from the server is shown in upper case.
                            binding.layoutEasySavingsData.tvIntroEasySavingsRemaining.setText(easySavingsMetaResponse.getData().getTimeRemaining().toUpperCase());
                        }
                        if (easySavingsMetaResponse.getData().getMonthlySaved() != null) {
                            binding.layoutEasySavingsData.tvSavingsMonth.setText("₹" + AppUtils.formatCurrencyWithDecimals(easySavingsMetaResponse.getData().getMonthlySaved().toString()));
                        }
                        // The remaining-amount and message labels are set only when
                        // monthlyRemaining is present. In the pending case, the amount is followed
                        // by the server message, and the same amount is passed as the format
                        // argument of the no-rewards string resource.
                        if (easySavingsMetaResponse.getData().getMonthlyRemaining() != null) {
                            if (easySavingsMetaResponse.getData().getMonthlyStatus() != null && easySavingsMetaResponse.getData().getMonthlyStatus().equalsIgnoreCase("pending")) {
                                binding.layoutEasySavingsData.tvRemainingAmount.setText("₹" + AppUtils.formatCurrencyWithDecimals(easySavingsMetaResponse.getData().getMonthlyRemaining()) + " " + easySavingsMetaResponse.getMessage());
                                binding.tvNoDataRewards.setText(getResources().getString(R.string.you_have_not_earned_rewards_yet_add_500_to_earn_reward, "₹" + AppUtils.formatCurrencyWithDecimals(easySavingsMetaResponse.getData().getMonthlyRemaining())));
                            } else {
                                // When the status is not pending, the server message alone fills
                                // both the success label and the no-rewards placeholder.
                                binding.layoutEasySavingsData.tvEasySavingsSuccessful.setText(easySavingsMetaResponse.getMessage());
                                binding.tvNoDataRewards.setText(easySavingsMetaResponse.getMessage());
                            }
                        }
                        if (easySavingsMetaResponse.getData().getMonthlySaved() != null && easySavingsMetaResponse.getData().getExpectedAmount() != null) {
                            // The result is a double, and intValue truncates it. For example,
                            // saved 300 of expected 500 gives 60.0 and a progress of 60, while 333
                            // of 1000 gives 33.3 and a progress of 33.
                            progressPercentage = (easySavingsMetaResponse.getData().getMonthlySaved() * 100) / easySavingsMetaResponse.getData().getExpectedAmount();
                            binding.layoutEasySavingsData.piRemaining.setProgress(progressPercentage.intValue());
                        }

                    } else if (easySavingsMetaResponse != null && easySavingsMetaResponse.getErrorStatus() != null && easySavingsMetaResponse.getErrorStatus().getCode() != null) {
                        AppUtils.handleErrorCode(this, easySavingsMetaResponse.getErrorStatus().getCode(), 0, easySavingsMetaResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v1/easy_savings/rewards_deposits/":
                    RewardsDepositsResponse easySavingsRewardsResponse = (RewardsDepositsResponse) retrofit2Response;
                    // This endpoint checks isSuccess and takes its code from getStatus, unlike the
                    // meta and invested replies, which read an error-status object.
                    if (easySavingsRewardsResponse != null && easySavingsRewardsResponse.getData() != null && easySavingsRewardsResponse.isSuccess() && easySavingsRewardsResponse.getStatus() != null
                            && easySavingsRewardsResponse.getStatus().getCode() != null && easySavingsRewardsResponse.getStatus().getCode().equals(AppUtils.SUCCESS_CODE)) {
                        if (easySavingsRewardsResponse.getData() != null && easySavingsRewardsResponse.getData().getSummary() != null) {
                            if (easySavingsRewardsResponse.getData().getSummary().getTotalRewards() != null) {
                                // The raw total is kept so the Rewards tab can redisplay it in the
                                // shared summary value view.
                                totalRewards = easySavingsRewardsResponse.getData().getSummary().getTotalRewards().toString();
                                binding.tvTotalRewards.setText("₹" + AppUtils.formatCurrencyWithDecimals(easySavingsRewardsResponse.getData().getSummary().getTotalRewards().toString()));
                            }
                            if (easySavingsRewardsResponse.getData().getSummary().getEasySavingsAchieved() != null) {
                                // The achieved figure fills both the summary value view and its
                                // own label, and the Deposits tab later writes it back into the
                                // summary value view.
                                easySavingsAchieved = easySavingsRewardsResponse.getData().getSummary().getEasySavingsAchieved().toString();
                                binding.tvEasySavingsAchievedValue.setText("₹" + AppUtils.formatCurrencyWithDecimals(easySavingsAchieved));
                                binding.tvEasySavingsAchieved.setText("₹" + AppUtils.formatCurrencyWithDecimals(easySavingsRewardsResponse.getData().getSummary().getEasySavingsAchieved().toString()));
                            }
                        }
                        // A null deposits or rewards list is treated as an empty one.
                        if (easySavingsRewardsResponse.getData() != null && easySavingsRewardsResponse.getData().getDeposits() != null && easySavingsRewardsResponse.getData().getDeposits().size() > 0) {
                            // The item-click listener is an anonymous instance with no overridden
                            // methods.
                            depositsAdapter = new DepositsAdapter(easySavingsRewardsResponse.getData().getDeposits(), EasySavingsDetailsActivity.this, new DepositsAdapter.OnItemClickListener() {
                            });
                            LinearLayoutManager gr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                            binding.rvDepositsData.setLayoutManager(gr);
                            binding.rvDepositsData.setAdapter(depositsAdapter);
                        } else {
                            // With no deposits, the list is hidden with GONE and given no adapter.
                            // Selecting the Deposits tab later sets it VISIBLE again regardless.
                            binding.rvDepositsData.setVisibility(View.GONE);
                        }
                        if (easySavingsRewardsResponse.getData() != null && easySavingsRewardsResponse.getData().getRewards() != null && easySavingsRewardsResponse.getData().getRewards().size() > 0) {
                            rewardsItemAdapter = new RewardsAdapter(easySavingsRewardsResponse.getData().getRewards(), EasySavingsDetailsActivity.this, new RewardsAdapter.OnItemClickListener() {
                            });
                            LinearLayoutManager gr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                            binding.rvRewardsData.setLayoutManager(gr);
                            binding.rvRewardsData.setAdapter(rewardsItemAdapter);
                            // The no-data placeholder is hidden only when rewards exist. For an
                            // empty list, its visibility is left for the Rewards tab to decide.
                            binding.layoutNoDataRewards.setVisibility(View.GONE);
                        } else {
                            binding.rvRewardsData.setVisibility(View.GONE);
                        }
                        // Reached only on the success path, so the tabs react only after a good
                        // rewards_deposits reply. A second successful reply would bind them again.
                        bindRadioListeners();
                    } else if (easySavingsRewardsResponse != null && easySavingsRewardsResponse.getStatus() != null && easySavingsRewardsResponse.getStatus().getCode() != null) {
                        AppUtils.handleErrorCode(this, easySavingsRewardsResponse.getStatus().getCode(), 0, easySavingsRewardsResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v1/easy_savings/easy_savings_invested/":
                    CardResponse cardResponse = (CardResponse) retrofit2Response;
                    // The success test reads getErrorCode rather than getCode from this response's
                    // error status.
                    if (cardResponse != null && cardResponse.getData() != null && cardResponse.getStatus() && cardResponse.getErrorStatus() != null && cardResponse.getErrorStatus().getErrorCode() != null && cardResponse.getErrorStatus().getErrorCode().equals(AppUtils.SUCCESS_CODE)) {
                        // Writes a static field of NewAddFundsActivity, so the value outlives this
                        // screen and is shared across instances.
                        NewAddFundsActivity.isInvested = cardResponse.getData().getHasInvested();
                        if (cardResponse.getData().getReturns() != null) {

                            // Total Rewards
                            if (cardResponse.getData().getReturns().getTotalReward() != null && cardResponse.getData().getReturns().getTotalReward().getValue() != null) {
                                // intValue truncates, so a reward value of 7.8 is shown as "7%".
                                easySavingsPercentage = cardResponse.getData().getReturns().getTotalReward().getValue().intValue();
                                binding.tvTotalRewardEarned.setText(easySavingsPercentage + "%");
                            } else {
                                // A missing returns value is shown as 0% rather than left blank.
                                // The annual return below follows the same rule.
                                binding.tvTotalRewardEarned.setText("0%");
                            }

                            //Annual Return
                            if (cardResponse.getData().getReturns().getAnnualReturn() != null && cardResponse.getData().getReturns().getAnnualReturn().getValue() != null) {
                                binding.tvAnnualReturn.setText(cardResponse.getData().getReturns().getAnnualReturn().getValue().intValue() + "%");
                            } else {
                                binding.tvAnnualReturn.setText("0%");
                            }

                        }
                    } else if (cardResponse != null && cardResponse.getErrorStatus() != null && cardResponse.getErrorStatus().getErrorCode() != null) {
                        AppUtils.handleErrorCode(this, cardResponse.getErrorStatus().getErrorCode(), 0, cardResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the three known endpoint keys, the message is shown as a short toast. Any other key is
     * ignored.
     */
    @Override
    public void onComplete(String message, String from) {
        try {
            switch (from) {
                case "v1/easy_savings/easy_savings_meta/":
                case "v1/easy_savings/rewards_deposits/":
                case "v1/easy_savings/easy_savings_invested/":
                    Toast.makeText(EasySavingsDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The match ignores case. Starting the activated screen and then finishing this one keeps
        // this screen out of the back stack. Any other origin, null included, gets default back
        // handling.
        if (from != null && from.equalsIgnoreCase("EasySavingsActivated")) {
            startActivity(new Intent(this, EasySavingsActivatedActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Both fonts are loaded on every callback, including uncheck events, before the checked
        // state is tested.
        Typeface bold = g_2.getFont(R.font.manrope_bold, EasySavingsDetailsActivity.this);
        Typeface regular = g_2.getFont(R.font.manrope_regular, EasySavingsDetailsActivity.this);
        // Unchecking the sibling buttons below calls this method again with b false, and this
        // branch returns at once, so the callbacks do not recurse.
        if (b) {
            if (compoundButton.getId() == R.id.rbRewards) {
                binding.rbTotalReturn.setChecked(false);
                binding.rbDeposits.setChecked(false);

                binding.headerDeposits.setVisibility(View.INVISIBLE);
                binding.headerTotalReturn.setVisibility(View.INVISIBLE);
                binding.headerRewards.setVisibility(View.VISIBLE);

                binding.layoutTotalReturn.setVisibility(View.INVISIBLE);
                binding.nsTotalReturn.setVisibility(View.INVISIBLE);

                // The list is shown only when an adapter exists and has items. Otherwise the
                // no-data placeholder appears, as it does when the rewards reply had an empty
                // list.
                if (rewardsItemAdapter != null && rewardsItemAdapter.getItemCount() != 0) {
                    binding.rvRewardsData.setVisibility(View.VISIBLE);
                    binding.layoutNoDataRewards.setVisibility(View.INVISIBLE);
                } else {
                    binding.rvRewardsData.setVisibility(View.INVISIBLE);
                    binding.layoutNoDataRewards.setVisibility(View.VISIBLE);
                }

                binding.rvDepositsData.setVisibility(View.INVISIBLE);

                binding.tvEasySavingsAchievedTitle.setVisibility(View.VISIBLE);
                binding.tvEasySavingsAchievedValue.setVisibility(View.VISIBLE);
                binding.tvEasySavingsAchievedTitle.setText(getResources().getString(R.string.total_rewards));
                // Shows the raw total cached from the rewards reply, which is null if the summary
                // carried no total.
                binding.tvEasySavingsAchievedValue.setText("₹" + AppUtils.formatCurrencyWithDecimals(totalRewards));

                binding.rbRewards.setTextColor(ColorUtils.getColor(EasySavingsDetailsActivity.this, R.color.text_45391B));
                binding.rbRewards.setTypeface(bold);
                binding.rbDeposits.setTextColor(ColorUtils.getColor(EasySavingsDetailsActivity.this, R.color.text_55555A));
                binding.rbDeposits.setTypeface(regular);
                binding.rbTotalReturn.setTextColor(ColorUtils.getColor(EasySavingsDetailsActivity.this, R.color.text_55555A));
                binding.rbTotalReturn.setTypeface(regular);
            } else if (compoundButton.getId() == R.id.rbTotalReturn) {
                binding.rbDeposits.setChecked(false);
                binding.rbRewards.setChecked(false);

                binding.headerDeposits.setVisibility(View.INVISIBLE);
                binding.headerTotalReturn.setVisibility(View.VISIBLE);
                binding.headerRewards.setVisibility(View.INVISIBLE);

                binding.rvDepositsData.setVisibility(View.INVISIBLE);
                binding.rvRewardsData.setVisibility(View.INVISIBLE);
                binding.layoutNoDataRewards.setVisibility(View.INVISIBLE);

                binding.layoutTotalReturn.setVisibility(View.VISIBLE);
                binding.nsTotalReturn.setVisibility(View.VISIBLE);

                binding.tvEasySavingsAchievedTitle.setVisibility(View.INVISIBLE);
                binding.tvEasySavingsAchievedValue.setVisibility(View.INVISIBLE);

                binding.rbRewards.setTextColor(ColorUtils.getColor(EasySavingsDetailsActivity.this, R.color.text_55555A));
                binding.rbRewards.setTypeface(regular);
                binding.rbDeposits.setTextColor(ColorUtils.getColor(EasySavingsDetailsActivity.this, R.color.text_55555A));
                binding.rbDeposits.setTypeface(regular);
                binding.rbTotalReturn.setTextColor(ColorUtils.getColor(EasySavingsDetailsActivity.this, R.color.text_45391B));
                binding.rbTotalReturn.setTypeface(bold);
            } else {
                binding.rbRewards.setChecked(false);
                binding.rbTotalReturn.setChecked(false);

                binding.headerDeposits.setVisibility(View.VISIBLE);
                binding.headerTotalReturn.setVisibility(View.INVISIBLE);
                binding.headerRewards.setVisibility(View.INVISIBLE);

                binding.layoutTotalReturn.setVisibility(View.INVISIBLE);
                binding.nsTotalReturn.setVisibility(View.INVISIBLE);

                // Forced visible even when no deposits adapter was set, in which case the list is
                // empty.
                binding.rvDepositsData.setVisibility(View.VISIBLE);
                binding.rvRewardsData.setVisibility(View.INVISIBLE);
                binding.layoutNoDataRewards.setVisibility(View.INVISIBLE);

                binding.tvEasySavingsAchievedTitle.setVisibility(View.VISIBLE);
                binding.tvEasySavingsAchievedValue.setVisibility(View.VISIBLE);
                binding.tvEasySavingsAchievedTitle.setText(getResources().getString(R.string.easy_savings_achieved));
                // Reuses the cached achieved value, so the summary view swaps between the total
                // and achieved figures as the tabs change.
                binding.tvEasySavingsAchievedValue.setText("₹" + AppUtils.formatCurrencyWithDecimals(easySavingsAchieved));

                binding.rbRewards.setTextColor(ColorUtils.getColor(EasySavingsDetailsActivity.this, R.color.text_55555A));
                binding.rbRewards.setTypeface(regular);
                binding.rbDeposits.setTextColor(ColorUtils.getColor(EasySavingsDetailsActivity.this, R.color.text_45391B));
                binding.rbDeposits.setTypeface(bold);
                binding.rbTotalReturn.setTextColor(ColorUtils.getColor(EasySavingsDetailsActivity.this, R.color.text_55555A));
                binding.rbTotalReturn.setTypeface(regular);
            }
        }
    }

    /**
     * Order matters: the binding must exist before the requests start, because each reply handler
     * writes into its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RewardsScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.repository = RestRepository.getInstance();

        try {
            // Read inside a try block, so a failure here leaves from null and only back navigation
            // is affected.
            if(getIntent().hasExtra("from")){
                from = getIntent().getStringExtra("from");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Each request passes this activity as its callback. The rewards request supplies its
            // endpoint key explicitly, and the key must match the case label in onError2. Its
            // access token comes from ApplicationData. One try block covers all three, so an
            // exception stops any request not yet started.
            repository.getEasySavingsMeta(this);
            repository.executeRequest("v1/easy_savings/rewards_deposits/", this, repository.apiInterfaceChangeSavings.getRewardsDeposits(ApplicationData.instance.getAccessToken()));
            repository.getEasySavingsInvested(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        binding.ivBack.setOnClickListener(new EasySavingsBackClickListener(this));
        binding.layoutEasySavingsData.imgInfoEasySavings.setOnClickListener(new EasySavingsInfoClickListener(this));
        binding.layoutEasySavingsData.btnAddFundsEasySavings.setOnClickListener(new AddFundsClickListener(this));
        binding.btnAddFundsNoDataRewards.setOnClickListener(new AddFundsDetailsClickListener(this));
    }

    /**
     * Attached only from the rewards_deposits success path. Before that, tapping a tab changes the
     * button but no content. Once attached, Deposits is checked so the screen opens on its pane.
     */
    public void bindRadioListeners() {
        try {
            // Listeners are set before the check below. That way checking Deposits fires
            // onCheckedChanged and lays out the Deposits pane. If rbDeposits is already checked,
            // setChecked(true) does not change its state and no callback fires.
            binding.rbRewards.setOnCheckedChangeListener(this);
            binding.rbDeposits.setOnCheckedChangeListener(this);
            binding.rbTotalReturn.setOnCheckedChangeListener(this);
            binding.rbDeposits.setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
