/*
 * Closes the sign-up bottom sheet on a debounced tap, then calls onClose on the sheet's listener
 * if one is set, so the listener runs after the dismiss.
 */
package com.talvaren.android.activity.startup.signup;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener extends DebouncedClickListener {
  final SignUpBottomSheet sheet;

  public CloseClickListener(
      SignUpBottomSheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public final void onDebouncedClick(final View view) {

      sheet.dismiss();

      if (SignUpBottomSheet.getOnBottomSheetListener(sheet) != null){
        SignUpBottomSheet.getOnBottomSheetListener(sheet).onClose();
      }

  }
}
