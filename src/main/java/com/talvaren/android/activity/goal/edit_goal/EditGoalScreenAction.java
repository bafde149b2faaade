/*
 * Handles the save click of the goal-edit sheet by branching on the sheet's screen number and, on
 * most screens, on its selectedOption. It reads and writes the sheet's fields directly and calls
 * the static helpers of EditGoalBottomSheet2 with the sheet as argument. On each path it checks
 * the length of entered amounts, then either shows an error, sends an update, starts a one-time
 * payment, or prepares step-up or SIP details. Several paths fill the static
 * EditGoalBottomSheet.goalDetailsForReuse before proceedToNextStep, so values set on one click
 * stay there for the next. Goals whose OldPaymentType is "one_time_payment" follow their own
 * routes, chosen by OldTotalCurrentValue and oneTimeAmount.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ThrottledClickListener;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;

/**
 * Keeps no state of its own beyond the sheet it was built with. Every branch depends on the
 * sheet's fields as they are at click time: screen, selectedOption, amountLength, OldPaymentType,
 * oneTimeAmount and the text views.
 */
public final class EditGoalScreenAction extends ThrottledClickListener {
    /**
     * The same sheet instance serves every click; it is set once in the constructor.
     */
    private final EditGoalBottomSheet2 bottomSheet;

    public EditGoalScreenAction(EditGoalBottomSheet2 bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    /**
     * Every handled screen first makes the same b_2 call with "GoalDetails", before any check. So
     * that call runs even when the click then ends in an error or does nothing.
     */
    @Override
    public void onThrottledClick() {
        // There is no default branch, so a screen value other than 1 to 9 or 12 leaves the click
        // with no effect at all.
        switch (bottomSheet.screen) {
            case 1:
                b_2.logGoalsDetailsEditSaveClick("GoalDetails");
                // The update is sent only when the two investment amounts differ under !=. If they
                // are equal, the click only makes the logging call.
                if (EditGoalBottomSheet2.getInvestmentOfAmount(EditGoalScreenAction.this.bottomSheet) !=
                        EditGoalBottomSheet2.getOldInvestmentOfAmount(EditGoalScreenAction.this.bottomSheet)) {
                    // Both totals get the same sum. For example, currentValue 5000 and
                    // cash_in_transit 1000 give 6000 for each, so the old total matches the new
                    // one for the later OldTotalCurrentValue > 0 tests in cases 6 and 8.
                    bottomSheet.totalCurrentValue =
                            bottomSheet.currentValue + bottomSheet.cash_in_transit;
                    bottomSheet.OldTotalCurrentValue =
                            bottomSheet.currentValue + bottomSheet.cash_in_transit;

                    // Both totals are assigned before this call, so anything it reads from the
                    // sheet already sees the new sum.
                    EditGoalBottomSheet2.sendUpdateGoalRequest(EditGoalScreenAction.this.bottomSheet);
                }
                break;
            case 2:
                b_2.logGoalsDetailsEditSaveClick("GoalDetails");
                // An error sheet is shown instead of the update when the amount check fails
                if (EditGoalScreenAction.this.bottomSheet.data != null && EditGoalScreenAction.this.bottomSheet.data.getStepup() != null && EditGoalScreenAction.this.bottomSheet.data.getStepup() != 0.0 &&
                        AppUtils.isAmountTooLarge(EditGoalScreenAction.this.bottomSheet.date, EditGoalScreenAction.this.bottomSheet.data.getStartDate(), EditGoalScreenAction.this.bottomSheet.data.getMonthlyPayment(), EditGoalScreenAction.this.bottomSheet.data.getStepup())) {
                    // Returns early when the error sheet is already added, so a repeat click while
                    // it is showing leaves it and its arguments alone.
                    if (bottomSheet.errorBottomSheetFragment2.isAdded()) return;
                    bottomSheet.errorBottomSheetFragment2.setCancelable(true);
                    // This local is the same object as the field; both are passed to the l_2 call.
                    FilterBottomSheet errorBottomSheetFragment2 = bottomSheet.errorBottomSheetFragment2;
                    FragmentManager fragmentManager =
                            bottomSheet.requireActivity().getSupportFragmentManager();
                    Bundle bundle = l_2.showSheetAndNewArgs(bottomSheet.errorBottomSheetFragment2, errorBottomSheetFragment2, fragmentManager, "viewType", "only_content_editgoal");
                    // The content and button text go into the Bundle returned by the l_2 call, and
                    // that Bundle then becomes the error sheet's arguments.
                    bundle.putString("content", bottomSheet.getResources().getString(R.string.setup_error2));
                    bundle.putString("button_text", bottomSheet.getResources().getString(R.string.ok));
                    bottomSheet.errorBottomSheetFragment2.setArguments(bundle);
                } else {
                    // Reached when data or its step-up is null, when the step-up is 0.0, or when
                    // isAmountTooLarge returns false. The totals are refreshed as in case 1, but
                    // no test for a changed amount guards this request.
                    EditGoalScreenAction.this.bottomSheet.totalCurrentValue =
                            EditGoalScreenAction.this.bottomSheet.currentValue + EditGoalScreenAction.this.bottomSheet.cash_in_transit;
                    EditGoalScreenAction.this.bottomSheet.OldTotalCurrentValue =
                            EditGoalScreenAction.this.bottomSheet.currentValue + EditGoalScreenAction.this.bottomSheet.cash_in_transit;

                    EditGoalBottomSheet2.sendUpdateGoalRequest(EditGoalScreenAction.this.bottomSheet);
                }

                break;
            case 3:
                b_2.logGoalsDetailsEditSaveClick("GoalDetails");
                // Same guard and steps as case 1: the totals are refreshed and the update is sent
                // only when the investment amount changed.
                if (EditGoalBottomSheet2.getInvestmentOfAmount(EditGoalScreenAction.this.bottomSheet) !=
                        EditGoalBottomSheet2.getOldInvestmentOfAmount(EditGoalScreenAction.this.bottomSheet)) {
                    EditGoalScreenAction.this.bottomSheet.totalCurrentValue =
                            EditGoalScreenAction.this.bottomSheet.currentValue + EditGoalScreenAction.this.bottomSheet.cash_in_transit;
                    EditGoalScreenAction.this.bottomSheet.OldTotalCurrentValue =
                            EditGoalScreenAction.this.bottomSheet.currentValue + EditGoalScreenAction.this.bottomSheet.cash_in_transit;

                    EditGoalBottomSheet2.sendUpdateGoalRequest(EditGoalScreenAction.this.bottomSheet);
                }
                break;
            case 4:
                b_2.logGoalsDetailsEditSaveClick("GoalDetails");
                // On this path, amountLength is read only after validateAmountLength has run for
                // this click.
                EditGoalBottomSheet2.validateAmountLength(EditGoalScreenAction.this.bottomSheet);
                if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                    // An over-long amount shows the error with the "SIP" label; otherwise
                    // prepareSipGoalDetails takes over.
                    EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "SIP");
                } else {
                    EditGoalScreenAction.this.bottomSheet.prepareSipGoalDetails();
                }

                break;
            case 5:

                b_2.logGoalsDetailsEditSaveClick("GoalDetails");
                // Only selectedOption 1 and 2 are handled here; any other value leaves the click
                // with just the logging call.
                if (EditGoalScreenAction.this.bottomSheet.selectedOption == 1) {
                    // Counts characters after trimming and removing commas and the rupee sign, so
                    // a decimal point counts too: "₹12,50,000" becomes "1250000", which is 7. The
                    // error needs both lengths over their limits, the target over 13 and the SIP
                    // over 8. A 14-character target with a 6-character SIP therefore passes on.
                    if (EditGoalScreenAction.this.bottomSheet.tvDecreaseTargetAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "").length() > 13
                            && EditGoalScreenAction.this.bottomSheet.sipAmount.trim().replace(",", "").replace("\u20b9", "").length() > 8
                    ) {
                        EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "SIP");
                    } else {
                        try {
                            // goalDetailsForReuse is a static field of EditGoalBottomSheet and is
                            // created here only when it is null. Otherwise it keeps whatever
                            // earlier clicks stored in it.
                            if (EditGoalBottomSheet.goalDetailsForReuse == null)
                                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
                            // The id is set only for a non-empty goalID; otherwise the id from an
                            // earlier use of the shared object remains.
                            if (EditGoalScreenAction.this.bottomSheet.goalID != null && !EditGoalScreenAction.this.bottomSheet.goalID.isEmpty())
                                EditGoalBottomSheet.goalDetailsForReuse.setId(EditGoalScreenAction.this.bottomSheet.goalID);
                            // Double.valueOf throws NumberFormatException on empty or non-numeric
                            // text such as "" or "12abc". The catch prints it and
                            // proceedToNextStep is skipped, but any setters that already ran stay
                            // applied to the shared object.
                            EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(
                                    Double.valueOf(
                                            EditGoalScreenAction.this.bottomSheet.tvDecreaseTargetAmount.getText().toString().trim()
                                                    .replace(",", "").replace("\u20b9", "")
                                    ));
                            EditGoalBottomSheet
                                    .goalDetailsForReuse
                                    .setMonthlyPayment(
                                            Double.valueOf(
                                                    EditGoalScreenAction.this.bottomSheet.sipAmount.trim()
                                                            .replace(",", "").replace("\u20b9", "")
                                            ));
                            // When tv_without_step_up is null, the value stored is the target
                            // value set just above.
                            if (EditGoalScreenAction.this.bottomSheet.tv_without_step_up != null)
                                EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(EditGoalScreenAction.this.bottomSheet.tv_without_step_up);
                            else
                                EditGoalBottomSheet.goalDetailsForReuse.setTvWithoutStepup(EditGoalBottomSheet.goalDetailsForReuse.getTargetValue());

                            // Reached only when every setter and parse above succeeded.
                            EditGoalScreenAction.this.bottomSheet.proceedToNextStep();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (EditGoalScreenAction.this.bottomSheet.selectedOption == 2) {
                    // In this option only the SIP length is checked, with the same limit of more
                    // than 8 characters.
                    if (
                            EditGoalScreenAction.this.bottomSheet.sipAmount.trim().replace(",", "").replace("\u20b9", "").length() > 8

                    ) {
                        EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "SIP");
                    } else {
                        try {
                            if (EditGoalBottomSheet.goalDetailsForReuse == null)
                                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
                            // Unlike option 1, the id is set whatever goalID holds, and the end
                            // date comes from editGoalTargetDate.
                            EditGoalBottomSheet.goalDetailsForReuse.setId(EditGoalScreenAction.this.bottomSheet.goalID);
                            EditGoalBottomSheet.goalDetailsForReuse.setEndDate(EditGoalScreenAction.this.bottomSheet.editGoalTargetDate);
                            EditGoalBottomSheet
                                    .goalDetailsForReuse
                                    .setMonthlyPayment(
                                            Double.valueOf(
                                                    EditGoalScreenAction.this.bottomSheet.sipAmount.trim()
                                                            .replace(",", "").replace("\u20b9", "")
                                            ));
                            // Inside case 5 the screen == 5 test always holds, so the target
                            // change depends only on OldPaymentType and OldStepUp.
                            if (!EditGoalScreenAction.this.bottomSheet.OldPaymentType.equals("one_time_payment") && EditGoalScreenAction.this.bottomSheet.screen == 5) {
                                // The step-up tests compare exact strings: null, "0" and "0.0"
                                // keep the target unchanged. A value such as "5" sets it to
                                // updatedTargetAmountWithEndDate.
                                if (EditGoalScreenAction.this.bottomSheet.OldStepUp != null &&
                                        !EditGoalScreenAction.this.bottomSheet.OldStepUp.equals("0") &&
                                        !EditGoalScreenAction.this.bottomSheet.OldStepUp.equals("0.0")) {

                                    EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(EditGoalScreenAction.this.bottomSheet.updatedTargetAmountWithEndDate);
                                }
                            }

                            EditGoalScreenAction.this.bottomSheet.proceedToNextStep();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;
            case 6:
                b_2.logGoalsDetailsEditSaveClick("GoalDetails");

                // One-time-payment goals split on OldTotalCurrentValue. Above 0,
                // secondOptionForOneTimePayment is set to true and the amount is validated. At 0
                // or less, it is set to false and the click goes to
                // startOneTimePaymentWithOneTimeAmount.
                if (EditGoalScreenAction.this.bottomSheet.OldPaymentType.equals("one_time_payment")) {

                    if (EditGoalScreenAction.this.bottomSheet.OldTotalCurrentValue > 0) {
                        EditGoalScreenAction.this.bottomSheet.secondOptionForOneTimePayment = true;

                        // Both arms call validateOneTimeAmountLength before reading amountLength.
                        // Only this arm also requires selectedOption 1 or 2, so any other option
                        // does nothing when oneTimeAmount is not "0". Options 1 and 2 take the
                        // same steps.
                        if (!EditGoalScreenAction.this.bottomSheet.oneTimeAmount.equals("0")) {
                            EditGoalBottomSheet2.validateOneTimeAmountLength(EditGoalScreenAction.this.bottomSheet);
                            if (EditGoalScreenAction.this.bottomSheet.selectedOption == 1) {
                                if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                                    EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target date");
                                } else {
                                    EditGoalBottomSheet2.updateGoalDetailsForReuse(EditGoalScreenAction.this.bottomSheet);
                                }

                            } else if (EditGoalScreenAction.this.bottomSheet.selectedOption == 2) {
                                if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                                    EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target date");
                                } else {
                                    EditGoalBottomSheet2.updateGoalDetailsForReuse(EditGoalScreenAction.this.bottomSheet);
                                }
                            }
                        } else {

                            // When oneTimeAmount is exactly "0", selectedOption is not consulted.
                            EditGoalBottomSheet2.validateOneTimeAmountLength(EditGoalScreenAction.this.bottomSheet);
                            if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                                EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target date");
                            } else {
                                EditGoalBottomSheet2.updateGoalDetailsForReuse(EditGoalScreenAction.this.bottomSheet);
                            }

                        }
                    } else {
                        // No validate call comes before this read, so amountLength holds the value
                        // last stored in the sheet.
                        EditGoalScreenAction.this.bottomSheet.secondOptionForOneTimePayment = false;

                        if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                            EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target date");
                        } else {
                            EditGoalBottomSheet2.startOneTimePaymentWithOneTimeAmount(EditGoalScreenAction.this.bottomSheet);
                        }

                    }

                } else {
                    // Goals that are not one-time also use the stored amountLength without
                    // validating first, then go to prepareStepUpGoalDetails.
                    if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                        EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target date");
                    } else {
                        EditGoalScreenAction.this.bottomSheet.prepareStepUpGoalDetails();
                    }

                }


                break;
            case 7:

                b_2.logGoalsDetailsEditSaveClick("GoalDetails");
                if (EditGoalScreenAction.this.bottomSheet.selectedOption == 1) {

                    // Only the target text is checked here. After stripping, a 14-digit amount
                    // such as 10000000000000 shows the error, while a 13-digit one passes.
                    if (EditGoalScreenAction.this.bottomSheet.tvDecreaseTargetAmount.getText().toString().trim().replace(",", "").replace("\u20b9", "").length() > 13
                    ) {
                        EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target date");
                    } else {

                        if (EditGoalScreenAction.this.bottomSheet.OldPaymentType.equals("one_time_payment")) {

                            // For one-time goals, startOneTimePaymentWithOneTimeAmount runs only
                            // when oneTimeAmount is not "0" and OldTotalCurrentValue is 0 or less.
                            // Every other case goes to prepareStepUpGoalDetails, as goals that are
                            // not one-time do.
                            if (!EditGoalScreenAction.this.bottomSheet.oneTimeAmount.equals("0") && EditGoalScreenAction.this.bottomSheet.OldTotalCurrentValue <= 0)
                                EditGoalBottomSheet2.startOneTimePaymentWithOneTimeAmount(EditGoalScreenAction.this.bottomSheet);
                            else EditGoalScreenAction.this.bottomSheet.prepareStepUpGoalDetails();
                        } else {

                            EditGoalScreenAction.this.bottomSheet.prepareStepUpGoalDetails();

                        }
                    }
                } else if (EditGoalScreenAction.this.bottomSheet.selectedOption == 2) {
                    // Also strips "/month" before counting, so "₹12,500/month" is counted as
                    // "12500", which is 5 characters. More than 8 characters shows the error.
                    if (

                            EditGoalScreenAction.this.bottomSheet.tvDetailsAmount2.getText().toString().trim().replace(",", "").replace("/month", "").replace("\u20b9", "").length() > 8
                    ) {
                        EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target date");
                    } else {
                        // Unlike option 1, OldTotalCurrentValue is not consulted here. Any
                        // one-time goal with an amount other than "0" goes straight to the
                        // one-time payment.
                        if (EditGoalScreenAction.this.bottomSheet.OldPaymentType.equals("one_time_payment") && !EditGoalScreenAction.this.bottomSheet.oneTimeAmount.equals("0")) {
                            EditGoalBottomSheet2.startOneTimePaymentWithOneTimeAmount(EditGoalScreenAction.this.bottomSheet);
                        } else {
                            try {
                                // Uses the same static, lazily created shared object as cases 5
                                // and 12, so fields not set below keep earlier values.
                                if (EditGoalBottomSheet.goalDetailsForReuse == null)
                                    EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
                                EditGoalBottomSheet.goalDetailsForReuse.setId(EditGoalScreenAction.this.bottomSheet.goalID);
                                EditGoalBottomSheet.goalDetailsForReuse.setEndDate(EditGoalScreenAction.this.bottomSheet.editGoalTargetDate);
                                // One-time goals get the amount as a string through
                                // setOneTimePayment, with commas and the rupee sign removed. Other
                                // goals also have "/month" stripped and the amount parsed with
                                // Double.valueOf, which throws on text left non-numeric.
                                if (EditGoalScreenAction.this.bottomSheet.OldPaymentType.equals("one_time_payment"))
                                    EditGoalBottomSheet
                                            .goalDetailsForReuse
                                            .setOneTimePayment(EditGoalScreenAction.this.bottomSheet.tvDetailsAmount2.getText().toString().trim().replace(",", "").replace("\u20b9", ""));
                                else
                                    EditGoalBottomSheet
                                            .goalDetailsForReuse
                                            .setMonthlyPayment(
                                                    Double.valueOf(
                                                            EditGoalScreenAction.this.bottomSheet.tvDetailsAmount2.getText().toString().trim().replace(",", "").replace("/month", "").replace("\u20b9", "")
                                                    ));


                                // Inside case 7 the screen == 7 test always holds. With a step-up
                                // other than null, "0" or "0.0", the target becomes
                                // updatedTargetAmountWithMonthlyPayment.
                                if (!EditGoalScreenAction.this.bottomSheet.OldPaymentType.equals("one_time_payment") && EditGoalScreenAction.this.bottomSheet.screen == 7) {
                                    if (EditGoalScreenAction.this.bottomSheet.OldStepUp != null &&
                                            !EditGoalScreenAction.this.bottomSheet.OldStepUp.equals("0") &&
                                            !EditGoalScreenAction.this.bottomSheet.OldStepUp.equals("0.0")) {
                                        EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(EditGoalScreenAction.this.bottomSheet.updatedTargetAmountWithMonthlyPayment);
                                    }
                                }

                                // Reached only when every setter above succeeded; a failure is
                                // printed and the click stops.
                                EditGoalScreenAction.this.bottomSheet.proceedToNextStep();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {

                    // Covers any selectedOption other than 1 or 2. It clears
                    // secondOptionForOneTimePayment and reads the stored amountLength without a
                    // validate call.
                    EditGoalScreenAction.this.bottomSheet.secondOptionForOneTimePayment = false;

                    if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                        EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target date");
                    } else {
                        // One-time goals with an amount other than "0" start the one-time payment;
                        // every other case prepares step-up details.
                        if (EditGoalScreenAction.this.bottomSheet.OldPaymentType.equals("one_time_payment") && !EditGoalScreenAction.this.bottomSheet.oneTimeAmount.equals("0")) {
                            EditGoalBottomSheet2.startOneTimePaymentWithOneTimeAmount(EditGoalScreenAction.this.bottomSheet);
                        }
                        else {

                            EditGoalScreenAction.this.bottomSheet.prepareStepUpGoalDetails();


                        }

                    }
                }


                break;

            case 8:
                b_2.logGoalsDetailsEditSaveClick("GoalDetails");
                // Same split on OldTotalCurrentValue as case 6, but the error label is "Target
                // amount". One-time starts here go through startOneTimePaymentWithAmount with
                // oneTimeAmount.
                if (EditGoalScreenAction.this.bottomSheet.OldPaymentType.equals("one_time_payment")) {

                    if (EditGoalScreenAction.this.bottomSheet.OldTotalCurrentValue > 0) {
                        EditGoalScreenAction.this.bottomSheet.secondOptionForOneTimePayment = true;

                        if (EditGoalScreenAction.this.bottomSheet.selectedOption == 1) {
                            // Option 1 reads amountLength without validating first, while option 2
                            // calls validateAmountLength before reading it.
                            if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                                EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target amount");
                            } else {
                                bottomSheet.prepareStepUpGoalDetails();
                            }

                        } else if (EditGoalScreenAction.this.bottomSheet.selectedOption == 2) {
                            EditGoalBottomSheet2.validateAmountLength(EditGoalScreenAction.this.bottomSheet);
                            if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                                EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target amount");
                            } else {
                                EditGoalBottomSheet2.startOneTimePaymentWithAmount(EditGoalScreenAction.this.bottomSheet, EditGoalScreenAction.this.bottomSheet.oneTimeAmount);
                            }
                        }
                    } else {
                        // With OldTotalCurrentValue at 0 or less, selectedOption is ignored and
                        // the stored amountLength decides between the error and the one-time
                        // payment.
                        EditGoalScreenAction.this.bottomSheet.secondOptionForOneTimePayment = false;

                        if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                            EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target amount");
                        } else {
                            EditGoalBottomSheet2.startOneTimePaymentWithAmount(EditGoalScreenAction.this.bottomSheet, EditGoalScreenAction.this.bottomSheet.oneTimeAmount);
                        }

                    }

                } else {
                    // For goals that are not one-time: option 1 prepares step-up details, option 2
                    // validates and prepares SIP details, and option 3 opens
                    // GoalPaymentsMediatorActivity for a one-time payment.
                    if (EditGoalScreenAction.this.bottomSheet.selectedOption == 1) {
                        if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                            EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target amount");
                        } else {
                            EditGoalScreenAction.this.bottomSheet.prepareStepUpGoalDetails();
                        }

                    } else if (EditGoalScreenAction.this.bottomSheet.selectedOption == 2) {
                        EditGoalBottomSheet2.validateAmountLength(EditGoalScreenAction.this.bottomSheet);
                        if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                            EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target amount");
                        } else {
                            EditGoalScreenAction.this.bottomSheet.prepareSipGoalDetails();
                        }
                    } else if (EditGoalScreenAction.this.bottomSheet.selectedOption == 3) {

                        // The click stops here when checkOnboardingComplete returns false for the
                        // hosting activity.
                        if (!AppUtils.checkOnboardingComplete(EditGoalScreenAction.this.bottomSheet.requireActivity()))
                            return;

                        // The extras carry the goal id, name and category, together with the fixed
                        // payment type "One time payment" and an empty paymentScheduleId.
                        Intent intent = new Intent(EditGoalScreenAction.this.bottomSheet.requireActivity(), GoalPaymentsMediatorActivity.class);
                        intent.putExtra("goalId", EditGoalScreenAction.this.bottomSheet.goalID);
                        intent.putExtra("isUnFullFillCallRequired", true);
                        intent.putExtra("screenFrom", "goal");
                        intent.putExtra("from", "EditSip");
                        intent.putExtra("goalName", EditGoalScreenAction.this.bottomSheet.goalName);
                        intent.putExtra("goalCategoryId", EditGoalScreenAction.this.bottomSheet.goalCategoryId);
                        intent.putExtra("paymentScheduleId", "");
                        intent.putExtra("paymentType", "One time payment");
                        // As in the try blocks above, an empty or non-numeric lumSumAmount makes
                        // parseDouble throw, and the catch only prints it, so nothing starts.
                        try {
                            intent.putExtra("goalAmount", Double.parseDouble(EditGoalScreenAction.this.bottomSheet.lumSumAmount.trim().replace(",", "").replace("\u20b9", "")));
                            // The result comes back under request code 2226. This line runs only
                            // when the goalAmount parse above succeeded.
                            EditGoalScreenAction.this.bottomSheet.startActivityForResult(intent, 2226, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;

            case 9:
                // Unlike case 8, OldTotalCurrentValue is never checked here. Any one-time goal
                // with oneTimeAmount other than "0" goes to startOneTimePaymentWithAmount after
                // the length check passes.
                b_2.logGoalsDetailsEditSaveClick("GoalDetails");
                if (EditGoalScreenAction.this.bottomSheet.selectedOption == 1) {
                    // Option 1 reads the stored amountLength without validating first.
                    if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                        EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target amount");
                    } else {

                        if (EditGoalScreenAction.this.bottomSheet.OldPaymentType.equals("one_time_payment") && !EditGoalScreenAction.this.bottomSheet.oneTimeAmount.equals("0")) {
                            EditGoalBottomSheet2.startOneTimePaymentWithAmount(EditGoalScreenAction.this.bottomSheet, EditGoalScreenAction.this.bottomSheet.oneTimeAmount);
                        }
                        else {
                            EditGoalScreenAction.this.bottomSheet.prepareStepUpGoalDetails();
                        }


                    }

                } else if (EditGoalScreenAction.this.bottomSheet.selectedOption == 2) {


                    // Option 2 validates before reading amountLength, so a fresh result decides
                    // between the error and the next step.
                    EditGoalBottomSheet2.validateAmountLength(EditGoalScreenAction.this.bottomSheet);
                    if (EditGoalScreenAction.this.bottomSheet.amountLength) {
                        EditGoalBottomSheet2.showTargetAmountError(EditGoalScreenAction.this.bottomSheet, "Target amount");
                    } else {


                        if (EditGoalScreenAction.this.bottomSheet.OldPaymentType.equals("one_time_payment") && !EditGoalScreenAction.this.bottomSheet.oneTimeAmount.equals("0")) {
                            EditGoalBottomSheet2.startOneTimePaymentWithAmount(EditGoalScreenAction.this.bottomSheet, EditGoalScreenAction.this.bottomSheet.oneTimeAmount);
                        }
                        else {
                            EditGoalScreenAction.this.bottomSheet.prepareSipGoalDetails();
                        }


                    }
                }

                break;

            case 12:
                // Only the goal name is edited on this screen
                b_2.logGoalsDetailsEditSaveClick("GoalDetails");
                // Only the id and the trimmed goal name are set, so "  Car " is stored as "Car".
                // Other fields of the shared object keep values from earlier saves. A failure in
                // these calls is printed and proceedToNextStep is skipped.
                try {
                    if (EditGoalBottomSheet.goalDetailsForReuse == null)
                        EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
                    EditGoalBottomSheet.goalDetailsForReuse.setId(EditGoalScreenAction.this.bottomSheet.goalID);
                    EditGoalBottomSheet.goalDetailsForReuse.setGoalName(EditGoalScreenAction.this.bottomSheet.edNameEditGoal.getText().toString().trim());
                    EditGoalScreenAction.this.bottomSheet.proceedToNextStep();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
