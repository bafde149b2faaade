/*
 * Applies a selection callback to the step's gender list. Position v becomes the only selected
 * item, its index and id are stored on the step, and the adapter then redraws the list.
 */
package com.talvaren.android.activity.startup.signup;

import com.talvaren.android.common_for_app.ResultCallback;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GenderListResponse;

public final class SecurityQuestionSelectListener implements ResultCallback<Object> {
  final SignUpStep1 step;

  public SecurityQuestionSelectListener(SignUpStep1 step) {
    this.step = step;
  }


  @Override
  public final void onResult(int v, Object object) {
    // If v is outside the list, every item ends up deselected and the stored position and id keep
    // their old values. The object argument is ignored.
    for (int pos = 0; pos < SignUpStep1.getGenderList(this.step).size(); pos++) {
      if (v == pos) {
        SignUpStep1.setSelectedGenderPosition(this.step, pos);
        SignUpStep1.setSelectedGenderID(this.step, SignUpStep1.getGenderList(this.step).get(pos).getId());
      }
      SignUpStep1.getGenderList(this.step).get(pos).setSelected(v == pos);
    }
    SignUpStep1.getGenderAdapter(this.step).notifyDataSetChanged();
  }
}
