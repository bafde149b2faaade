/*
 * Reacts to debounced clicks on the views of a OneTimePayment activity, choosing a branch by the
 * clicked view's id and reading and writing that activity's fields directly; the listener keeps no
 * state of its own beyond the activity reference. There are two parallel groups of three payment
 * options: the fields ending in OneTimePayment, and the unsuffixed fields. In each group, checking
 * an option unchecks the other two, recolors that group's three add-new links and sets which lists
 * are shown. An add-new link opens a screen or bottom sheet only while its option is checked. The
 * next buttons submit through OneTimePayment.sendGoalRequest, and selct_bank and different_pay are
 * kept opposite to each other.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.content.Intent;
import android.view.View;

import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.BankListBottomSheet;
import com.talvaren.android.activity.change_savings.activities.LinkWalletVerifyUPIIDActivity;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityAddFunds;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Handles clicks on the payment option views of {@link OneTimePayment}.
 */
public final class OneTimePaymentOptionListener extends DebouncedClickListener {
    /**
     * Keeps the activity whose views every branch changes; because dispatch goes by view id, one
     * instance can be set on all of the views handled below.
     */
    public OneTimePaymentOptionListener(OneTimePayment oneTimePayment) {
        super();
        this.oneTimePayment = oneTimePayment;
    }

    /**
     * The package-private final reference that gives each branch its way to the activity's views,
     * resources, fragment manager, screen value and data2.
     */
    final OneTimePayment oneTimePayment;

    /**
     * The hook DebouncedClickListener calls with the clicked view; ids that match no case fall
     * through the switch and do nothing.
     */
    @Override
    public final void onDebouncedClick(View v) {
        try {

            // Each case compares against an R.id constant, so a view is acted on only if its id is
            // listed here.
            switch (v.getId()) {
                case R.id.back:
                    oneTimePayment.onBackPressed();
                    break;
                // Toggles cardView: a visible card is hidden with the down-arrow icon, and a
                // hidden card is shown with the up-arrow icon.
                case R.id.expand:

                    if (oneTimePayment.cardView.getVisibility() == View.VISIBLE) {
                        // beginDelayedTransition is called before the visibility change so
                        // AutoTransition can record the starting layout and animate the collapse;
                        // moving it after setVisibility would make the change instant.
                        TransitionManager.beginDelayedTransition(oneTimePayment.cardView, new AutoTransition());
                        oneTimePayment.cardView.setVisibility(View.GONE);
                        oneTimePayment.expand.setImageResource(R.drawable.ic_arrow___down_circle);
                    } else {
                        TransitionManager.beginDelayedTransition(oneTimePayment.cardView, new AutoTransition());
                        oneTimePayment.cardView.setVisibility(View.VISIBLE);
                        oneTimePayment.expand.setImageResource(R.drawable.ic_arrow_up_circle);
                    }

                    break;
                // Wallet option of the suffixed group; this branch runs only if the click left the
                // option checked, so clicking an option that is already unchecked changes nothing.
                case R.id.appreciate_WalletOneTimePayment:
                    if (oneTimePayment.appreciate_WalletOneTimePayment.isChecked()) {
                        // Unchecking the other two options leaves at most one of the three
                        // checked, which is the state the add-new branches below test.
                        oneTimePayment.bank_accountOneTimePayment.setChecked(false);
                        oneTimePayment.upi_appsOneTimePayment.setChecked(false);
                        oneTimePayment.add_new_bankOneTimePayment.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        oneTimePayment.add_new_upiOneTimePayment.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        // The chosen option's link gets text_0461E5 text and bg_0461E5 icon tint;
                        // the other two links are reset to activity_stock_data_background for
                        // both.
                        oneTimePayment.add_new_appreciate_WalletOneTimePayment.setTextColor(oneTimePayment.getResources().getColor(R.color.text_0461E5));
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_bankOneTimePayment, R.color.activity_stock_data_background);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_appreciate_WalletOneTimePayment, R.color.bg_0461E5);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_upiOneTimePayment, R.color.activity_stock_data_background);

                        // The static getters on OneTimePayment take the activity and return its
                        // recycler views; the wallet choice hides both of them and bankAccount.
                        OneTimePayment.getUpiAppsRecyclerviewOneTimePayment(oneTimePayment).setVisibility(View.GONE);
                        OneTimePayment.getBankAccountOneTimePaymentRecyclerviewOneTimePayment(oneTimePayment).setVisibility(View.GONE);
                        oneTimePayment.bankAccount.setVisibility(View.GONE);
                    }
                    break;
                // UPI option of the suffixed group, with the same pattern as the wallet branch,
                // except that the UPI link gets the highlight colors; both lists and bankAccount
                // stay hidden.
                case R.id.upi_appsOneTimePayment:
                    if (oneTimePayment.upi_appsOneTimePayment.isChecked()) {
                        oneTimePayment.bank_accountOneTimePayment.setChecked(false);
                        oneTimePayment.appreciate_WalletOneTimePayment.setChecked(false);
                        oneTimePayment.add_new_bankOneTimePayment.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        oneTimePayment.add_new_upiOneTimePayment.setTextColor(oneTimePayment.getResources().getColor(R.color.text_0461E5));
                        oneTimePayment.add_new_appreciate_WalletOneTimePayment.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_bankOneTimePayment, R.color.activity_stock_data_background);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_appreciate_WalletOneTimePayment, R.color.activity_stock_data_background);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_upiOneTimePayment, R.color.bg_0461E5);

                        OneTimePayment.getUpiAppsRecyclerviewOneTimePayment(oneTimePayment).setVisibility(View.GONE);
                        OneTimePayment.getBankAccountOneTimePaymentRecyclerviewOneTimePayment(oneTimePayment).setVisibility(View.GONE);
                        oneTimePayment.bankAccount.setVisibility(View.GONE);

                    }
                    break;
                case R.id.bank_accountOneTimePayment:
                    // Bank option of the suffixed group; it is the only choice in this group that
                    // makes bankAccount visible, while both recycler lists are still hidden.
                    if (oneTimePayment.bank_accountOneTimePayment.isChecked()) {
                        oneTimePayment.upi_appsOneTimePayment.setChecked(false);
                        oneTimePayment.appreciate_WalletOneTimePayment.setChecked(false);
                        oneTimePayment.add_new_bankOneTimePayment.setTextColor(oneTimePayment.getResources().getColor(R.color.text_0461E5));
                        oneTimePayment.add_new_upiOneTimePayment.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        oneTimePayment.add_new_appreciate_WalletOneTimePayment.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_bankOneTimePayment, R.color.bg_0461E5);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_appreciate_WalletOneTimePayment, R.color.activity_stock_data_background);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_upiOneTimePayment, R.color.activity_stock_data_background);
                        OneTimePayment.getBankAccountOneTimePaymentRecyclerviewOneTimePayment(oneTimePayment).setVisibility(View.GONE);
                        OneTimePayment.getUpiAppsRecyclerviewOneTimePayment(oneTimePayment).setVisibility(View.GONE);
                        oneTimePayment.bankAccount.setVisibility(View.VISIBLE);

                    }
                    break;
                // The UPI add link opens LinkWalletVerifyUPIIDActivity only while
                // upi_appsOneTimePayment is checked; otherwise the click has no effect.
                case R.id.add_new_upiOneTimePayment:
                    if (oneTimePayment.upi_appsOneTimePayment.isChecked()) {
                        Intent intent = new Intent(oneTimePayment, LinkWalletVerifyUPIIDActivity.class);
                        oneTimePayment.startActivity(intent);
                    }
                    break;
                case R.id.add_new_bankOneTimePayment:
                    if (oneTimePayment.bank_accountOneTimePayment.isChecked()) {
                        // A fresh bottom sheet is built on each click and made cancelable so it
                        // can be dismissed; the tag passed to show comes from getTag on the
                        // not-yet-added fragment.
                        BankListBottomSheet addNewBottomSheetDialogFragment = new BankListBottomSheet();
                        addNewBottomSheetDialogFragment.setCancelable(true);
                        addNewBottomSheetDialogFragment.show(oneTimePayment.getSupportFragmentManager(), addNewBottomSheetDialogFragment.getTag());
                    }
                    break;
                // Opening ActivityAddFunds needs two conditions: the wallet option must be checked
                // and AppUtils.checkOnboardingComplete must return true; if either fails, nothing
                // starts here.
                case R.id.add_new_appreciate_WalletOneTimePayment:
                    if (oneTimePayment.appreciate_WalletOneTimePayment.isChecked()) {
                        if (AppUtils.checkOnboardingComplete(oneTimePayment)) {
                            Intent intent = new Intent(oneTimePayment, ActivityAddFunds.class);
                            // screenFrom, isUnFullFillCallRequired and paymentType are always set,
                            // but each goal extra is added only when data2 and that getter are
                            // non-null. For example, if data2 has an id and a name but a null
                            // category, the intent carries goalId and goalName but no
                            // goalCategoryId.
                            intent.putExtra("screenFrom", "goal");
                            intent.putExtra("isUnFullFillCallRequired", true);
                            if (oneTimePayment.data2 != null && oneTimePayment.data2.getId() != null) {
                                intent.putExtra("goalId", oneTimePayment.data2.getId());
                            }
                            if (oneTimePayment.data2 != null && oneTimePayment.data2.getGoalName() != null) {
                                intent.putExtra("goalName", oneTimePayment.data2.getGoalName());
                            }
                            if (oneTimePayment.data2 != null && oneTimePayment.data2.getGoalCategory() != null) {
                                intent.putExtra("goalCategoryId", oneTimePayment.data2.getGoalCategory());
                            }
                            intent.putExtra("paymentType", "One Time Payment");
                            oneTimePayment.startActivity(intent);
                        }
                    }
                    break;
                // Wallet option of the unsuffixed group, which mirrors the suffixed branch using
                // add_new_bank, add_new_upi, add_new_appreciate_Wallet and the
                // getUpiAppsRecyclerview and getBankAccountOneTimePaymentRecyclerview getters.
                case R.id.appreciate_Wallet:
                    if (oneTimePayment.appreciate_Wallet.isChecked()) {
                        oneTimePayment.bank_account.setChecked(false);
                        oneTimePayment.upi_apps.setChecked(false);
                        oneTimePayment.add_new_bank.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        oneTimePayment.add_new_upi.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        oneTimePayment.add_new_appreciate_Wallet.setTextColor(oneTimePayment.getResources().getColor(R.color.text_0461E5));
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_bank, R.color.activity_stock_data_background);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_appreciate_Wallet, R.color.bg_0461E5);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_upi, R.color.activity_stock_data_background);
                        OneTimePayment.getUpiAppsRecyclerview(oneTimePayment).setVisibility(View.GONE);
                        OneTimePayment.getBankAccountOneTimePaymentRecyclerview(oneTimePayment).setVisibility(View.GONE);
                        // Both groups drive the same bankAccount view, so the most recent choice
                        // in either group decides whether it is shown.
                        oneTimePayment.bankAccount.setVisibility(View.GONE);
                    }
                    break;
                case R.id.bank_account:
                    // Bank option of the unsuffixed group: it unchecks UPI and wallet, highlights
                    // add_new_bank, hides both lists and shows the shared bankAccount.
                    if (oneTimePayment.bank_account.isChecked()) {
                        oneTimePayment.upi_apps.setChecked(false);
                        oneTimePayment.appreciate_Wallet.setChecked(false);
                        oneTimePayment.add_new_bank.setTextColor(oneTimePayment.getResources().getColor(R.color.text_0461E5));
                        oneTimePayment.add_new_upi.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        oneTimePayment.add_new_appreciate_Wallet.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_bank, R.color.bg_0461E5);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_appreciate_Wallet, R.color.activity_stock_data_background);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_upi, R.color.activity_stock_data_background);
                        OneTimePayment.getBankAccountOneTimePaymentRecyclerview(oneTimePayment).setVisibility(View.GONE);
                        OneTimePayment.getUpiAppsRecyclerview(oneTimePayment).setVisibility(View.GONE);
                        oneTimePayment.bankAccount.setVisibility(View.VISIBLE);

                    }
                    break;
                // Same gating and extras as the suffixed wallet link, with the check read from
                // appreciate_Wallet instead of appreciate_WalletOneTimePayment.
                case R.id.add_new_appreciate_Wallet:
                    if (oneTimePayment.appreciate_Wallet.isChecked()) {
                        if (AppUtils.checkOnboardingComplete(oneTimePayment)) {
                            Intent intent = new Intent(oneTimePayment, ActivityAddFunds.class);
                            intent.putExtra("screenFrom", "goal");
                            intent.putExtra("isUnFullFillCallRequired", true);
                            if (oneTimePayment.data2 != null && oneTimePayment.data2.getId() != null) {
                                intent.putExtra("goalId", oneTimePayment.data2.getId());
                            }
                            if (oneTimePayment.data2 != null && oneTimePayment.data2.getGoalName() != null) {
                                intent.putExtra("goalName", oneTimePayment.data2.getGoalName());
                            }
                            if (oneTimePayment.data2 != null && oneTimePayment.data2.getGoalCategory() != null) {
                                intent.putExtra("goalCategoryId", oneTimePayment.data2.getGoalCategory());
                            }
                            intent.putExtra("paymentType", "One Time Payment");
                            oneTimePayment.startActivity(intent);
                        }
                    }
                    break;
                // UPI option of the unsuffixed group: it unchecks bank and wallet, highlights
                // add_new_upi and hides both lists and bankAccount.
                case R.id.upi_apps:
                    if (oneTimePayment.upi_apps.isChecked()) {
                        oneTimePayment.bank_account.setChecked(false);
                        oneTimePayment.appreciate_Wallet.setChecked(false);
                        oneTimePayment.add_new_bank.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        oneTimePayment.add_new_upi.setTextColor(oneTimePayment.getResources().getColor(R.color.text_0461E5));
                        oneTimePayment.add_new_appreciate_Wallet.setTextColor(oneTimePayment.getResources().getColor(R.color.activity_stock_data_background));
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_bank, R.color.activity_stock_data_background);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_appreciate_Wallet, R.color.activity_stock_data_background);
                        OneTimePayment.tintCompoundDrawables(oneTimePayment, oneTimePayment.add_new_upi, R.color.bg_0461E5);
                        OneTimePayment.getUpiAppsRecyclerview(oneTimePayment).setVisibility(View.GONE);
                        OneTimePayment.getBankAccountOneTimePaymentRecyclerview(oneTimePayment).setVisibility(View.GONE);

                        oneTimePayment.bankAccount.setVisibility(View.GONE);

                    }
                    break;
                // Opens the UPI linking screen only while upi_apps is checked, matching the
                // suffixed group's rule.
                case R.id.add_new_upi:
                    if (oneTimePayment.upi_apps.isChecked()) {
                        Intent intent = new Intent(oneTimePayment, LinkWalletVerifyUPIIDActivity.class);
                        oneTimePayment.startActivity(intent);
                    }
                    break;
                // Shows the bank list bottom sheet only while bank_account is checked, just as the
                // suffixed group does with bank_accountOneTimePayment.
                case R.id.add_new_bank:
                    if (oneTimePayment.bank_account.isChecked()) {
                        BankListBottomSheet addNewBottomSheetDialogFragment = new BankListBottomSheet();
                        addNewBottomSheetDialogFragment.setCancelable(true);
                        addNewBottomSheetDialogFragment.show(oneTimePayment.getSupportFragmentManager(), addNewBottomSheetDialogFragment.getTag());
                    }
                    break;
                // Both next buttons share one branch. Whatever the value of screen, the click ends
                // in OneTimePayment.sendGoalRequest with the activity.
                case R.id.next:
                case R.id.nextOneTimePayment:
                    // equals is called on the screen field, so screen must be non-null; if it is
                    // null, the NullPointerException is caught below and no request is sent.
                    if (oneTimePayment.screen.equals("ReviewGoal")) {
                        OneTimePayment.sendGoalRequest(oneTimePayment);
                    } else {
                        OneTimePayment.sendGoalRequest(oneTimePayment);

                    }
                    break;
                // selct_bank and different_pay behave as a complementary pair: each branch sets
                // the other box to the opposite of the clicked one, so exactly one of them is
                // checked afterwards.
                case R.id.selct_bank:
                    if (oneTimePayment.selct_bank.isChecked()) {
                        // With selct_bank checked, the different-payment layout and the monthly
                        // investment list are hidden and monthlyPaymentBank is shown; when it is
                        // unchecked, different_pay is forced on and the two layouts swap.
                        oneTimePayment.layoutDifferentPayment.setVisibility(View.GONE);
                        OneTimePayment.getBankAccountMonthlyInvestmentRecyclerview(oneTimePayment).setVisibility(View.GONE);

                        oneTimePayment.different_pay.setChecked(false);
                        oneTimePayment.monthlyPaymentBank.setVisibility(View.VISIBLE);
                    } else {
                        oneTimePayment.different_pay.setChecked(true);
                        oneTimePayment.monthlyPaymentBank.setVisibility(View.GONE);
                        oneTimePayment.layoutDifferentPayment.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.different_pay:
                    // Mirror of the selct_bank branch: when different_pay ends up checked,
                    // layoutDifferentPayment is shown and the monthly investment list is hidden;
                    // when it ends up unchecked, selct_bank is re-checked and monthlyPaymentBank
                    // is shown instead.
                    if (oneTimePayment.different_pay.isChecked()) {
                        oneTimePayment.layoutDifferentPayment.setVisibility(View.VISIBLE);
                        OneTimePayment.getBankAccountMonthlyInvestmentRecyclerview(oneTimePayment).setVisibility(View.GONE);

                        oneTimePayment.selct_bank.setChecked(false);
                        oneTimePayment.monthlyPaymentBank.setVisibility(View.GONE);
                    } else {
                        oneTimePayment.selct_bank.setChecked(true);
                        oneTimePayment.monthlyPaymentBank.setVisibility(View.VISIBLE);

                        oneTimePayment.layoutDifferentPayment.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (Exception e) {

            // Any Exception from a branch, such as a null view field or a null screen, is caught
            // and its stack trace printed. Changes a branch made before the throw stay applied,
            // and nothing is rethrown to the caller.
            e.printStackTrace();
        }
    }

}
