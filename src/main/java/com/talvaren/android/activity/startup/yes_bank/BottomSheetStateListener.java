/*
 * Bottom sheet callback for the temporary hold info dialog that stops the sheet from being
 * dragged: whenever its state turns to dragging, it sets the stored behavior back to expanded.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

     final TemporaryHoldInfoDialog temporaryHoldInfoDialog;

     /**
      * This must be the behavior of the sheet the callback is registered on, or the reset acts on
      * a different sheet.
      */
     final BottomSheetBehavior bottomSheetBehavior;

     public BottomSheetStateListener(TemporaryHoldInfoDialog temporaryHoldInfoDialog, BottomSheetBehavior bottomSheetBehavior) {
          this.temporaryHoldInfoDialog = temporaryHoldInfoDialog;
          this.bottomSheetBehavior = bottomSheetBehavior;
     }

     @Override
     public void onStateChanged(@NonNull View bottomSheet, int newState) {

          // keep the sheet expanded instead of letting it be dragged
          if (newState == BottomSheetBehavior .STATE_DRAGGING) {

               bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
          }
     }

     /**
      * Slide offsets are ignored; only state changes matter here.
      */
     @Override
     public void onSlide(@NonNull View bottomSheet, float slideOffset) {
     }
}
