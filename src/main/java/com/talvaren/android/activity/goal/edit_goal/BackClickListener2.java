/*
 * Click handler for the back icon that only dismisses the DistributorIdSubmitDialog it was built
 * with.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.view.View;

public final class BackClickListener2 implements View.OnClickListener {
   final DistributorIdSubmitDialog dialog;

   public BackClickListener2(DistributorIdSubmitDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      this.dialog.dismiss();
   }
}
