/*
 * Handles a debounced tap on the sheet's continue button by dismissing the sheet, then calling
 * onContinue on its listener when one is set. Any exception from either step is printed and
 * swallowed.
 */
package com.talvaren.android.activity.startup.signup;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ContinueClickListener extends DebouncedClickListener {
  final SignUpBottomSheet sheet;

  public ContinueClickListener(
      SignUpBottomSheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public final void onDebouncedClick(final View view) {
    try {
      sheet.dismiss();
      if(SignUpBottomSheet.getOnBottomSheetListener(sheet) != null){
        SignUpBottomSheet.getOnBottomSheetListener(sheet).onContinue();
      }


    } catch (Exception e){
      e.printStackTrace();
    }
  }
}
