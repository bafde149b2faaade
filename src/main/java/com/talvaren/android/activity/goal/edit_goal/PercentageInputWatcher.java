/*
 * Normalises the step-up percentage typed into EditStepupFragment's tvPerAmount and mirrors it
 * into the fragment's percentage_investment. Each change runs the text through
 * AppUtils.formatDecimal, clamps it to at most 100 with at most one decimal digit, and parses the
 * result. It then refreshes the fragment's percentage buttons through updatePercentageButtons. On
 * the main path the update button is enabled, then disabled again when the value equals
 * old_percentage_investment; an empty field disables it.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import compat.ColorUtils;

public final class PercentageInputWatcher implements TextWatcher {
    /**
     * The fragment whose field, percentage state and update button this watcher drives.
     */
    final EditStepupFragment fragment;

    public PercentageInputWatcher(EditStepupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (!s.toString().equals("")) {
                // Detach while the text is rewritten so this watcher is not re-entered
                this.fragment.tvPerAmount.removeTextChangedListener(this);
                this.fragment.tvPerAmount.setText(AppUtils.formatDecimal(s.toString()));
                // Text containing a minus sign skips parsing and enabling, so
                // percentage_investment keeps its earlier value.
                if (!(this.fragment.tvPerAmount.getText().toString().contains("-"))) {
                    // A lone decimal point is not parsed but still reaches the enable step below.
                    if (!this.fragment.tvPerAmount.getText().toString().trim().equals(".")) {
                        // For example 150 becomes 100 and percentage_investment 100.0. This branch
                        // and the next two re-attach the watcher and call updatePercentageButtons
                        // themselves because their early return skips the shared steps at the end,
                        // including the update-button checks.
                        if (Double.parseDouble(this.fragment.tvPerAmount.getText().toString()) > 100.0) {
                            this.fragment.tvPerAmount.setText("100");
                            this.fragment.tvPerAmount.setSelection(this.fragment.tvPerAmount.getText().length());
                            this.fragment.tvPerAmount.addTextChangedListener(this);
                            if (this.fragment.tvPerAmount.getText().toString().startsWith(".")) {
                                this.fragment.percentage_investment = Double.parseDouble("0" + this.fragment.tvPerAmount.getText().toString());
                            } else {
                                this.fragment.percentage_investment = Double.parseDouble(this.fragment.tvPerAmount.getText().toString());
                            }
                            EditStepupFragment.updatePercentageButtons(this.fragment);
                            return;
                        } else if (this.fragment.tvPerAmount.getText().toString().trim().equals("100.")) {
                            this.fragment.tvPerAmount.setText(this.fragment.tvPerAmount.getText().toString().substring(0, this.fragment.tvPerAmount.getText().toString().length() - 1));
                            this.fragment.tvPerAmount.setSelection(this.fragment.tvPerAmount.getText().length());
                            this.fragment.tvPerAmount.addTextChangedListener(this);
                            if (this.fragment.tvPerAmount.getText().toString().startsWith(".")) {
                                this.fragment.percentage_investment = Double.parseDouble("0" + this.fragment.tvPerAmount.getText().toString());
                            } else {
                                this.fragment.percentage_investment = Double.parseDouble(this.fragment.tvPerAmount.getText().toString());
                            }
                            EditStepupFragment.updatePercentageButtons(this.fragment);
                            return;
                        } else if (this.fragment.tvPerAmount.getText().toString().trim().contains(".") && this.fragment.tvPerAmount.getText().toString().trim().split("\\.").length > 1 && this.fragment.tvPerAmount.getText().toString().trim().split("\\.")[1].length() > 1) {
                            // Only one decimal place is allowed
                            this.fragment.tvPerAmount.setText(this.fragment.tvPerAmount.getText().toString().substring(0, this.fragment.tvPerAmount.getText().toString().length() - 1));
                            // For example 12.34 loses its last character to become 12.3, stored as
                            // 12.3; the split length check above keeps a value like 1. from
                            // indexing a fraction that is not there.
                            this.fragment.tvPerAmount.setSelection(this.fragment.tvPerAmount.getText().length());
                            this.fragment.tvPerAmount.addTextChangedListener(this);
                            if (this.fragment.tvPerAmount.getText().toString().startsWith(".")) {
                                this.fragment.percentage_investment = Double.parseDouble("0" + this.fragment.tvPerAmount.getText().toString());
                            } else {
                                this.fragment.percentage_investment = Double.parseDouble(this.fragment.tvPerAmount.getText().toString());
                            }
                            EditStepupFragment.updatePercentageButtons(this.fragment);
                            return;
                        } else {
                            // A leading point gets a 0 prefix before parsing, so .5 is stored as
                            // 0.5.
                            if (this.fragment.tvPerAmount.getText().toString().startsWith(".")) {
                                this.fragment.percentage_investment = Double.parseDouble("0" + this.fragment.tvPerAmount.getText().toString());
                            } else {
                                this.fragment.percentage_investment = Double.parseDouble(this.fragment.tvPerAmount.getText().toString());
                            }
                        }
                    }
                    // Reached for any parsed value up to 100 that needed no trimming, and for a
                    // lone point.
                    AppUtils.enableButton(this.fragment.getContext(), this.fragment.update);
                    this.fragment.update.setTextColor(ColorUtils.getColor(this.fragment.getThemeContext(), R.color.color_FFFFFFFF));
                }
                this.fragment.tvPerAmount.setSelection(this.fragment.tvPerAmount.getText().length());
                this.fragment.tvPerAmount.addTextChangedListener(this);
                // Re-entering the old percentage, such as 10 when the old value is 10.0, disables
                // the button again because both parse to the same double.
                if (this.fragment.old_percentage_investment == this.fragment.percentage_investment) {
                    AppUtils.disableTextView(this.fragment.getContext(), this.fragment.update);
                    this.fragment.update.setTextColor(ColorUtils.getColor(this.fragment.getThemeContext(), R.color.color_FFFFFFFF));
                }
            } else {
                // An empty field disables update and resets the percentage to 0.0.
                AppUtils.disableTextView(this.fragment.getContext(), this.fragment.update);
                this.fragment.update.setTextColor(ColorUtils.getColor(this.fragment.getThemeContext(), R.color.color_FFFFFFFF));
                this.fragment.percentage_investment = 0.0;
            }
            // Runs for every path that did not return early, after the percentage has its final
            // value.
            EditStepupFragment.updatePercentageButtons(this.fragment);
        } catch (Exception e) {
            // Exceptions, such as a NumberFormatException from a value that does not parse, are
            // printed and swallowed.
            e.printStackTrace();
        }
    }
}
