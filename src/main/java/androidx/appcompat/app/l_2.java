package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;
import com.talvaren.android.rest_utility.ApplicationData;

import holdings.GetHoldingsResponse;

import retrofit2.Retrofit;

/**
 * Outlined helpers shared by many screens.
 */
public final class l_2 {

    /**
     * Linear interpolation from start to end: start + fraction * (end - start). Callers pass start
     * twice, as the base and as the value subtracted.
     */
    public static float lerp(float end, float start, float fraction, float base) {
        return base + fraction * (end - start);
    }

    /**
     * Shows sheet (a DialogFragment, which some callers hold as a Fragment) under the tag of
     * tagSource, then returns a new Bundle holding key = value for the caller to fill and set as
     * the sheet's arguments.
     */
    public static Bundle showSheetAndNewArgs(Fragment sheet, Fragment tagSource, FragmentManager fragmentManager, String key, String value) {
        ((DialogFragment) sheet).show(fragmentManager, tagSource.getTag());
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Object getGroupedPortfolio(GetHoldingsResponse response, int index) {
        return response.getData().getGoal().getGroupedPortfolio().get(index);
    }

    public static String getStatusDisplayText(OrderDetailsResponse response) {
        return response.getData().getStatusDetails().getDisplayText();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Reads the message (discarding it) and starts a builder with prefix; the caller appends the
     * message itself.
     */
    public static StringBuilder newMessageBuilder(Exception e, String prefix) {
        e.getMessage();
        return new StringBuilder(prefix);
    }

    public static Retrofit.Builder retrofitBuilder(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl);
    }

    public static void setTextFromResource(Context context, int stringRes, TextView textView) {
        textView.setText(context.getString(stringRes));
    }

    public static void setCompanyText(OrderDetailsResponse response, TextView textView) {
        textView.setText(response.getData().getCompany());
    }

    /**
     * Puts the stored encrypted phone number under key.
     */
    public static void putEncryptedPhoneNumber(ApplicationData applicationData, Intent intent, String key) {
        intent.putExtra(key, applicationData.getEncryptedPhoneNumber());
    }

    public static void registerReceiver(String action, LocalBroadcastManager broadcastManager, BroadcastReceiver receiver) {
        broadcastManager.registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Exact, case-sensitive comparison of the field text.
     */
    public static boolean textEquals(EditText editText, String text) {
        return editText.getText().toString().equals(text);
    }

    public static boolean isCompanyEmpty(OrderDetailsResponse response) {
        return response.getData().getCompany().isEmpty();
    }

    public static boolean isStatusDisplayTextEmpty(OrderDetailsResponse response) {
        return getStatusDisplayText(response).isEmpty();
    }
}
