/*
 * Normalises what is typed into EditStepupFragment's step-up percentage field and keeps the
 * fragment's percentage_investment in step with it. On each change, the watcher detaches itself
 * and reformats the text with AppUtils.formatDecimal. It then caps values above 100, strips a
 * trailing dot from "100." and cuts input to one decimal digit, then reattaches itself and calls
 * updatePercentageButtons. Only text that passes every rule triggers submitStepUpRequest. Blank
 * text sets percentage_investment to 0.0.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final  class PercentageTextWatcher implements TextWatcher {

    final EditStepupFragment outer;

    public PercentageTextWatcher(EditStepupFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (!s.toString().trim().equals("")) {
                // Detaching first stops the setText calls below from calling back into this method
                // again.
                this.outer.tvPerAmount.removeTextChangedListener(this);
                this.outer.tvPerAmount.setText(AppUtils.formatDecimal(s.toString()));

                // Text containing a minus sign skips parsing, so percentage_investment keeps its
                // previous value.
                if (!this.outer.tvPerAmount.getText().toString().contains("-")) {
                    try {
                        // A lone "." is skipped because parseDouble cannot read it.
                        if (!this.outer.tvPerAmount.getText().toString().trim().equals(".")) {
                            // Any value above 100 becomes "100". For example, "150" becomes "100"
                            // and the percentage becomes 100.0. Each early-return branch
                            // reattaches the watcher itself, because returning skips the reattach
                            // at the end.
                            if ((Double.parseDouble(this.outer.tvPerAmount.getText().toString()) > 100.0d)) {
                                this.outer.tvPerAmount.setText("100");
                                this.outer.tvPerAmount.setSelection(this.outer.tvPerAmount.getText().length());
                                this.outer.tvPerAmount.addTextChangedListener(this);
                                if (this.outer.tvPerAmount.getText().toString().startsWith(".")) {
                                    this.outer.percentage_investment = Double.parseDouble(0 + this.outer.tvPerAmount.getText().toString());
                                } else {
                                    this.outer.percentage_investment = Double.parseDouble(this.outer.tvPerAmount.getText().toString());
                                }
                                EditStepupFragment.updatePercentageButtons(this.outer);
                                return;
                            } else if (this.outer.tvPerAmount.getText().toString().trim().equals("100.")) {
                                this.outer.tvPerAmount.setText(this.outer.tvPerAmount.getText().toString().substring(0, this.outer.tvPerAmount.getText().toString().length() - 1));
                                this.outer.tvPerAmount.setSelection(this.outer.tvPerAmount.getText().length());
                                this.outer.tvPerAmount.addTextChangedListener(this);
                                if (this.outer.tvPerAmount.getText().toString().startsWith(".")) {
                                    this.outer.percentage_investment = Double.parseDouble(0 + this.outer.tvPerAmount.getText().toString());
                                } else {
                                    this.outer.percentage_investment = Double.parseDouble(this.outer.tvPerAmount.getText().toString());
                                }
                                EditStepupFragment.updatePercentageButtons(this.outer);
                                return;
                            } else if (this.outer.tvPerAmount.getText().toString().trim().contains(".") && this.outer.tvPerAmount.getText().toString().trim().split("\\.").length > 1 && this.outer.tvPerAmount.getText().toString().trim().split("\\.")[1].length() > 1) {
                                this.outer.tvPerAmount.setText(this.outer.tvPerAmount.getText().toString().substring(0, this.outer.tvPerAmount.getText().toString().length() - 1));
                                this.outer.tvPerAmount.setSelection(this.outer.tvPerAmount.getText().length());
                                this.outer.tvPerAmount.addTextChangedListener(this);
                                if (this.outer.tvPerAmount.getText().toString().startsWith(".")) {
                                    this.outer.percentage_investment = Double.parseDouble(0 + this.outer.tvPerAmount.getText().toString());
                                } else {
                                    this.outer.percentage_investment = Double.parseDouble(this.outer.tvPerAmount.getText().toString());
                                }
                                EditStepupFragment.updatePercentageButtons(this.outer);
                                return;
                            } else {
                                // Text equal to the stored step-up's whole part disables Update.
                                // For example, a stored 10.0 matches "10", but "10.5" does not
                                // match.
                                if (this.outer.data.getStepup() != null && this.outer.tvPerAmount.getText().toString().trim().equals(String.valueOf(this.outer.data.getStepup().longValue()))) {
                                    AppUtils.disableButton(this.outer.context, this.outer.update);
                                    this.outer.update.setTextColor(this.outer.getResources().getColor(R.color.color_FFFFFFFF));
                                }
                                // A leading dot gets a 0 in front before parsing, so ".5" is read
                                // as "0.5".
                                if (this.outer.tvPerAmount.getText().toString().startsWith(".")) {
                                    this.outer.percentage_investment = Double.parseDouble(0 + this.outer.tvPerAmount.getText().toString());
                                } else {
                                    this.outer.percentage_investment = Double.parseDouble(this.outer.tvPerAmount.getText().toString());
                                }
                                // Only text that passed every rule above reaches this request. The
                                // capped and trimmed branches return without calling it.
                                this.outer.submitStepUpRequest();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Also reached after a parse failure caught by the inner catch, so the watcher is
                // still reattached.
                this.outer.tvPerAmount.setSelection(this.outer.tvPerAmount.getText().length());
                this.outer.tvPerAmount.addTextChangedListener(this);
            } else {
                this.outer.percentage_investment = 0.0d;
            }
            // Refreshes the buttons both after a normal edit and after blank text.
            EditStepupFragment.updatePercentageButtons(this.outer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
