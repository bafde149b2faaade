/*
 * Checks the step 2 password against four rules as it is typed. Each result is mirrored three
 * ways: a passwordConditionN flag on the step, the checked state of the matching validationN view,
 * and its text colour (text_00B871 when met, text_55555A when not). onTextChanged runs the checks
 * and afterTextChanged clears the layout's input error. Both work only through the SignUpStep2
 * fields. An empty field resets everything and hides the rules card; a non-empty field shows it.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.media3.common.util.a_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PasswordRulesWatcher implements TextWatcher {
  final SignUpStep2 step;

  public PasswordRulesWatcher(SignUpStep2 step) {
    this.step = step;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // TextWatcher calls this after onTextChanged for the same edit, so the rule display is already
    // up to date when the error is cleared.
    AppUtils.clearInputError(this.step.newPasswordLayout);
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence cs, int start, int before, int count) {
    SignUpStep2 step = this.step;

    try {
      // The rules are judged on newPaasword's text, not on cs, so the result follows that field
      // whichever view fires this callback.
      String password = step.newPaasword.getText().toString();
      // Every flag is forced false in this branch, so no rule counts as met while the field is
      // empty.
      if (password.length() == 0) {
      // when field is blank
        step.passwordValidationCard.setVisibility(View.GONE);

        step.validation1.setChecked(false);
        step.validation2.setChecked(false);
        step.validation3.setChecked(false);
        step.validation4.setChecked(false);

        step.validation1.setTextColor(
            step.getResources().getColor(R.color.text_55555A));
        step.validation2.setTextColor(
            step.getResources().getColor(R.color.text_55555A));
        step.validation3.setTextColor(
            step.getResources().getColor(R.color.text_55555A));
        step.validation4.setTextColor(
            step.getResources().getColor(R.color.text_55555A));
        step.passwordCondition1 = false;
        step.passwordCondition2 = false;
        step.passwordCondition3 = false;
        step.passwordCondition4 = false;
      } else {
      // when field is not blank

        step.passwordValidationCard.setVisibility(View.VISIBLE);

        // Rules 1 and 2 are decided entirely by a_2.hasUpperAndLowerCase and a_2.containsDigit.
        if (a_2.hasUpperAndLowerCase(password)) {
          step.passwordCondition1 = true;
          step.validation1.setChecked(true);
          step.validation1.setTextColor(
              step.getResources().getColor(R.color.text_00B871));
        } else {
          step.passwordCondition1 = false;
          step.validation1.setChecked(false);
          step.validation1.setTextColor(
              step.getResources().getColor(R.color.text_55555A));
        }

        if (a_2.containsDigit(password)) {
          step.passwordCondition2 = true;
          step.validation2.setChecked(true);
          step.validation2.setTextColor(
              step.getResources().getColor(R.color.text_00B871));
        } else {
          step.passwordCondition2 = false;
          step.validation2.setChecked(false);
          step.validation2.setTextColor(
              step.getResources().getColor(R.color.text_55555A));
        }

        // Rule 3 is met by a hit on any one listed character. The doubled backslash escape matches
        // a literal backslash, and ^ (not first) and - (last) are literals. For example, "abc!"
        // passes through '!', while "abc_1" fails because underscore and digits are outside the
        // class.
        Matcher matcher =
            Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]").matcher(password);
        if (matcher.find()) {
          step.passwordCondition3 = true;
          step.validation3.setChecked(true);
          step.validation3.setTextColor(
              step.getResources().getColor(R.color.text_00B871));
        } else {
          step.passwordCondition3 = false;
          step.validation3.setChecked(false);
          step.validation3.setTextColor(
              step.getResources().getColor(R.color.text_55555A));
        }

        // Rule 4 needs at least eight characters: "Abcdefg1" (length 8) passes and "Abcdef1"
        // (length 7) fails.
        if (password.length() > 7) {
          step.passwordCondition4 = true;
          step.validation4.setChecked(true);
          step.validation4.setTextColor(
              step.getResources().getColor(R.color.text_00B871));
        } else {
          step.passwordCondition4 = false;
          step.validation4.setChecked(false);
          step.validation4.setTextColor(
              step.getResources().getColor(R.color.text_55555A));
        }
      }
    } catch (final Exception e) {
      // If something fails part way, the rules already updated stay as set and the remaining
      // checks for this edit are skipped.
      e.printStackTrace();
    }
  }
}
