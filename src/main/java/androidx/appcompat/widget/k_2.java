package androidx.appcompat.widget;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;

import holdings.GetHoldingsResponse;

/**
 * Outlined helpers shared by many screens.
 */
public final class k_2 {

    /**
     * The Gson every backend's converter uses; the builder it is meant for is passed along.
     */
    public static Gson newGson(retrofit2.Retrofit.Builder builder) {
        return new Gson();
    }

    public static Object getInstrumentDetails(GetHoldingsResponse response, int index) {
        return response.getData().getInstrumentDetails().get(index);
    }

    /**
     * The extra under key as text, whatever its stored type.
     */
    public static String getExtraAsString(Intent intent, String key) {
        return String.valueOf(intent.getExtras().get(key));
    }

    public static String getTotalFeeValue(OrderDetailsResponse response) {
        return response.getData().getEstimatedFee().getTotalFee().getValue();
    }

    /**
     * Does nothing. Callers run it, under their own API-level check, right before using a type
     * that older platforms lack.
     */
    public static void noOp() {
    }

    public static void setTextFromResource(Fragment fragment, int stringRes, TextView textView) {
        textView.setText(fragment.getString(stringRes));
    }

    public static void setStatusDisplayText(OrderDetailsResponse response, TextView textView) {
        textView.setText(response.getData().getStatusDetails().getDisplayText());
    }

    /**
     * Puts the builder's text followed by the current time in milliseconds under key, e.g. a
     * partner reference "" + 1700000000000.
     */
    public static void putTimestampedExtra(StringBuilder builder, Intent intent, String key) {
        builder.append(System.currentTimeMillis());
        intent.putExtra(key, builder.toString());
    }

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    public static boolean isCreatedAtEmpty(OrderDetailsResponse response) {
        return response.getData().getCreatedAt().isEmpty();
    }

    public static boolean isTimeInForce(OrderDetailsResponse response, String validity) {
        return response.getData().getTimeInForce().equals(validity);
    }

    /**
     * Blank check: text of only spaces counts as empty.
     */
    public static boolean isBlank(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }
}
