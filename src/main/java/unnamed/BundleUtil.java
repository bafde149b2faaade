/*
 * Static helpers grouped by shape: starting a dialog sheet's arguments, adding Retrofit's Gson
 * converter, one-entry bundles, prefixed error text, EditText reads, rupee-amount text, BuildItem
 * list building, and chained reads from news and order-detail responses. The class has no fields.
 * The response readers dereference each level without null checks, so a reply missing data or a
 * nested object throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.build.BuildItem;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;

import java.util.List;

/**
 * Outlined helpers. Several names share one shape; each shape is written once and the other
 * names forward to it.
 */
public final class BundleUtil {

    // ---- show a sheet and start its arguments ----

    /**
     * Shows sheet under its own tag and returns a new Bundle holding key = value.
     */
    public static Bundle prepareBundle(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) {
        return androidx.appcompat.app.l_2.showSheetAndNewArgs(sheet, sheet, fragmentManager, key, value);
    }

    /**
     * Every name from here to prepareArguments forwards its four arguments unchanged to
     * prepareBundle, so a change there reaches all of them.
     */
    public static Bundle createBundle(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle showWithBundle(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle createFragmentBundle(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle showAndCreateBundle(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle showAndCreateArgs(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle showWithArgs(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle showAndCreateArguments(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle createArguments(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle showWithViewType(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle showWithArguments(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle newBundleForSheet(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle showDialog(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle createArgs(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle showAndGetArgs(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    public static Bundle prepareArguments(DialogFragment sheet, FragmentManager fragmentManager, String key, String value) { return prepareBundle(sheet, fragmentManager, key, value); }

    // ---- JSON converter for a backend's Retrofit ----

    public static void addGsonConverter(com.google.gson.Gson gson, retrofit2.Retrofit.Builder builder) {
        // Retrofit asks converter factories in the order they were added, and the Gson factory
        // claims every type. Any converter added after this one is never reached, and this must
        // run before builder.build().
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
    }

    // ---- one-entry bundle ----

    public static Bundle createBundle(String key, String value) {
        // A new Bundle per call, so callers never share one. A null value is stored as null under
        // key.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * withString, of, bundleOf and stringBundle all forward to createBundle.
     */
    public static Bundle withString(String key, String value) { return createBundle(key, value); }

    public static Bundle of(String key, String value) { return createBundle(key, value); }

    public static Bundle bundleOf(String key, String value) { return createBundle(key, value); }

    public static Bundle stringBundle(String key, String value) { return createBundle(key, value); }

    // ---- error text: prefix followed by the message ("" + "timeout" gives "timeout") ----

    public static String getErrorMessage(Throwable e, String prefix) {
        // Plain concatenation: a null message gives the prefix followed by "null", e.g. "Error: "
        // + null gives "Error: null".
        return prefix + e.getMessage();
    }

    /**
     * All names down to getMessageOrDefault forward here. getMessageOrDefault supplies no default
     * of its own, so a null message still yields prefix + "null".
     */
    public static String buildErrorMessage(Throwable e, String prefix) { return getErrorMessage(e, prefix); }

    public static String errorMessage(Throwable e, String prefix) { return getErrorMessage(e, prefix); }

    public static String getExceptionMessage(Throwable e, String prefix) { return getErrorMessage(e, prefix); }

    public static String describeThrowable(Throwable e, String prefix) { return getErrorMessage(e, prefix); }

    public static String errorText(Throwable e, String prefix) { return getErrorMessage(e, prefix); }

    public static String describeException(Throwable e, String prefix) { return getErrorMessage(e, prefix); }

    public static String toMessage(Throwable e, String prefix) { return getErrorMessage(e, prefix); }

    public static String describe(Throwable e, String prefix) { return getErrorMessage(e, prefix); }

    public static String getMessageOrDefault(Throwable e, String prefix) { return getErrorMessage(e, prefix); }

    // ---- text fields ----

    public static int textLength(EditText editText) {
        // Counts UTF-16 chars, so a character outside the Basic Multilingual Plane, such as an
        // emoji, counts as 2.
        return editText.getText().toString().length();
    }

    public static int getTextLength(EditText editText) { return textLength(editText); }

    public static boolean isTextEqual(EditText editText, String text) {
        return androidx.appcompat.app.l_2.textEquals(editText, text);
    }

    public static StringBuilder newBuilder(String text) {
        // A null text throws NullPointerException here.
        return new StringBuilder(text);
    }

    /**
     * Sets the text to the string resource (the rupee sign) followed by the formatted amount.
     */
    public static void appendRupeeAmount(Context context, int stringRes, StringBuilder builder, double amount, TextView textView) {
        // Appends to the builder passed in, so its earlier contents stay in front. For example,
        // newBuilder("Total: ") followed by this call shows "Total: " + the rupee string + the
        // formatted amount.
        builder.append(context.getString(stringRes));
        builder.append(NumberFormatUtils.formatAmount(amount));
        textView.setText(builder);
    }

    /**
     * Adds item to list and returns a new item with the given title and content.
     */
    public static BuildItem addAndCreateNext(List<BuildItem> list, BuildItem item, String title, String content) {
        // item is added before next is made, and next itself is not added. A caller chaining
        // current = addAndCreateNext(list, current, title, content) must add the last item itself.
        list.add(item);
        BuildItem next = new BuildItem();
        next.setTitle(title);
        next.setContent(content);
        return next;
    }

    // ---- responses ----

    public static NewsResponse.NewsStory getItemAt(NewsResponse response, int index) {
        // get(index) throws IndexOutOfBoundsException when index is negative or not below the item
        // count.
        return response.getData().getItems().get(index);
    }

    public static Object headlineAt(NewsResponse response, int index) {
        // Reads the same story as getItemAt but hands it back typed as Object.
        return response.getData().getItems().get(index);
    }

    public static Object getChargesTotal(OrderDetailsResponse response) {
        // Returns the fee object itself; getChargesAmount reads its value text.
        return response.getData().getAppliedFee().getTotalFee();
    }

    public static String getChargesAmount(OrderDetailsResponse response) {
        return response.getData().getAppliedFee().getTotalFee().getValue();
    }

    public static boolean isOrderNumberEmpty(OrderDetailsResponse response) {
        // Only "" counts as empty; a blank " " order number returns false, and a null one throws.
        return response.getData().getOrderNumber().isEmpty();
    }

    /**
     * Looks at the order number only, not at any other part of the response.
     */
    public static boolean isEmptyResponse(OrderDetailsResponse response) { return isOrderNumberEmpty(response); }

    /**
     * Shows the creation time converted from inputFormat to outputFormat.
     */
    public static void setFormattedDate(OrderDetailsResponse response, String inputFormat, String outputFormat, TextView textView) {
        // The creation time goes through AppUtils.convertDateFormat with the two patterns, and the
        // result is set as the text.
        textView.setText(AppUtils.convertDateFormat(response.getData().getCreatedAt(), inputFormat, outputFormat));
    }
}
