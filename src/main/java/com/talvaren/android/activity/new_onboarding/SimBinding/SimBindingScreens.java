package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import java.util.Objects;

import androidx.camera.core.TaggedCallback;

/**
 * Entry points of the SIM binding flow shared by the screens that need a bound device: the SIM
 * picker sheet, and the success and failure cards shown by ConfirmationMessageCard.
 */
public final class SimBindingScreens {

    private SimBindingScreens() {
    }

    /**
     * Told when the user closes the SIM binding consent sheet without binding.
     */
    public interface SimBindingCloseListener {
        void onClose();
    }

    /**
     * Shows the SIM picker ("sim_binding") as a non-cancelable sheet. The picked slot opens the
     * binding consent sheet, whose cancel action reaches listener (may be null).
     */
    public static void showSimBindingSheet(FragmentActivity activity, SimBindingCloseListener listener) {
        showSimBindingSheet(activity, listener, false);
    }

    public static void showSimBindingSheetForFragment(Fragment fragment, SimBindingCloseListener listener) {
        showSimBindingSheet(fragment.requireActivity(), listener, false);
    }

    /**
     * As showSimBindingSheet; cancelable decides whether the picker may be dismissed by back or an
     * outside touch.
     */
    public static void showSimBindingSheetForFragment(Fragment fragment, SimBindingCloseListener listener, boolean cancelable) {
        showSimBindingSheet(fragment.requireActivity(), listener, cancelable);
    }

    private static void showSimBindingSheet(FragmentActivity activity, SimBindingCloseListener listener, boolean cancelable) {
        try {
            FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
            if (filterBottomSheet.isAdded()) {
                return;
            }
            filterBottomSheet.setCancelable(cancelable);
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "sim_binding");
            bundle.putString("header", "");
            bundle.putString("content", "");
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", "");
            filterBottomSheet.setArguments(bundle);
            // The chosen slot (0 or 1) opens the consent sheet for that SIM, whose cancel the listener hears (none: nothing
            // to tell; the callback takes a listener).
            filterBottomSheet.setOnSimSelectedListener(new TaggedCallback(0, activity, listener != null ? listener : (SimBindingCloseListener) () -> { }));
            filterBottomSheet.show(activity.getSupportFragmentManager(), filterBottomSheet.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the "sim_binding_failure" card for statusCode; an empty code gives the default texts.
     */
    public static void showSimBindingFailure(Activity activity, String statusCode) {
        Intent intent = new Intent(activity, ConfirmationMessageCard.class);
        intent.putExtra("viewType", "sim_binding_failure");
        intent.putExtra("status_code", statusCode == null ? "" : statusCode);
        activity.startActivity(intent);
    }

    /**
     * As showSimBindingFailure, for the binding screens themselves: the card takes over their
     * result target and the screen finishes.
     */
    public static void showSimBindingFailureAndFinish(Activity activity, String statusCode) {
        Intent intent = new Intent(activity, ConfirmationMessageCard.class);
        intent.putExtra("viewType", "sim_binding_failure");
        intent.putExtra("status_code", statusCode == null ? "" : statusCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the "sim_binding_success" card in place of the finishing binding screen.
     */
    public static void showSimBindingSuccess(Activity activity) {
        Intent intent = new Intent(activity, ConfirmationMessageCard.class);
        intent.putExtra("viewType", "sim_binding_success");
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * After the linked account was confirmed, the binding is complete: the success card follows.
     */
    public static void openNextScreen(Activity activity) {
        showSimBindingSuccess(activity);
    }

    /**
     * Walks the SDK result extras; a null value is read as "NULL". Nothing is kept.
     */
    public static void logBundle(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Objects.toString(bundle.get(key) != null ? bundle.get(key) : "NULL");
            }
        }
    }
}
