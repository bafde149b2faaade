/*
 * Shows the adapter's shared info bottom sheet with cashback details on a click, through the
 * debounced click path of its base class. The handler reuses the adapter's single
 * InfoBottomSheetFragment. If that sheet is already added, nothing happens. Otherwise the handler
 * completes an argument bundle with header, content, icon, colors and button text taken from
 * resources, then attaches it to the sheet.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l_2;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;

public final class CashbackInfoClickListener extends DebouncedClickListener {

    /**
     * Source of both the shared sheet instance and the context used for the fragment manager and
     * string resources.
     */
    final InvitesSentAdapter adapter;

    public CashbackInfoClickListener(InvitesSentAdapter adapter) {
        this.adapter  = adapter;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (adapter.bottomSheetFragmentInfo.isAdded() == true) {

        } else {
            adapter.bottomSheetFragmentInfo.setCancelable(true);
            InfoBottomSheetFragment bottomSheetFragmentInfo = adapter.bottomSheetFragmentInfo;
            // The context must be an AppCompatActivity; any other context throws ClassCastException here.
            FragmentManager supportFragmentManager = ((AppCompatActivity) adapter.getContext(adapter)).getSupportFragmentManager();
            // Called with the sheet, the activity's fragment manager and the viewType key set to
            // display_message_info. The bundle it returns is the one completed below and set as
            // the sheet's arguments last.
            Bundle bundle = l_2.showSheetAndNewArgs(adapter.bottomSheetFragmentInfo, bottomSheetFragmentInfo, supportFragmentManager, "viewType", "display_message_info");
            bundle.putString("header", adapter.getContext(adapter).getResources().getString(R.string.invite_amount));
            bundle.putString("content", adapter.getContext(adapter).getResources().getString(R.string.cashback_amount_info_dec));
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            // The icon and both colors are stored as resource ids, not resolved values.
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", adapter.getContext(adapter).getResources().getString(R.string.okay));
            adapter.bottomSheetFragmentInfo.setArguments(bundle);

        }
    }
}
