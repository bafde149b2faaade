package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.FilterBottomSheet;

/**
 * Entry points of the MPIN setup: the "mpin_required" sheet that leads to SetMPinActivity, and
 * the "mpin_failure" card.
 */
public final class MpinScreenLauncher {

    private MpinScreenLauncher() {
    }

    /**
     * Told when the MPIN sheet is left. isSuccess is false when the user closed it.
     */
    public interface MpinCloseListener {
        void onMpinClosed(boolean isSuccess);
    }

    /**
     * Shows the "mpin_required" sheet. Its primary button starts SetMPinActivity with the NTB
     * flag; closing it reports onMpinClosed(false) to listener (may be null).
     */
    public static void showSetMpinSheet(FragmentActivity activity, boolean isNTBFlow, MpinCloseListener listener) {
        try {
            FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
            if (filterBottomSheet.isAdded()) {
                return;
            }
            Bundle args = new Bundle();
            args.putString("viewType", "mpin_required");
            args.putString("header", activity.getString(R.string.secure_bank_mpin));
            args.putString("content", activity.getString(R.string.set_mpin_fast_secure_trans));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", activity.getString(R.string.SET_MPIN_tpt));
            filterBottomSheet.setArguments(args);
            filterBottomSheet.setPrimaryButtonClickListener(view -> {
                Intent intent = new Intent(activity, SetMPinActivity.class);
                intent.putExtra("isNTBFlow", isNTBFlow);
                activity.startActivity(intent);
            });
            filterBottomSheet.setOnCancelClickListener(() -> {
                if (listener != null) {
                    listener.onMpinClosed(false);
                }
            });
            filterBottomSheet.show(activity.getSupportFragmentManager(), filterBottomSheet.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the "mpin_failure" card for statusCode in place of the finishing MPIN screen.
     */
    public static void showMpinFailure(Activity activity, String statusCode, boolean isNTBFlow) {
        Intent intent = new Intent(activity, ConfirmationMessageCard.class);
        intent.putExtra("viewType", "mpin_failure");
        intent.putExtra("status_code_mpin", statusCode == null ? "" : statusCode);
        intent.putExtra("isNTBFlow", isNTBFlow);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }
}
