/*
 * Receives an instrument's held status for one TopStockAdapter row and shows that row's minus
 * label while the instrument is held, hiding it with GONE otherwise.
 */
package com.talvaren.android.activity.search.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.manager.InstrumentHeldManager;

public final class MinusVisibilityCallback implements InstrumentHeldManager.HeldCallback {
   final TopStockAdapter adapter;
   final TopStockAdapter.TopStockViewHolder holder;

   public MinusVisibilityCallback(TopStockAdapter adapter, TopStockAdapter.TopStockViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onHeld(Boolean isHeld) {
      // isHeld is a Boolean, so a null status throws on unboxing.
      if (isHeld) {
         this.holder.txv_minus.setVisibility(View.VISIBLE);
      } else {
         this.holder.txv_minus.setVisibility(View.GONE);
      }
   }
}
