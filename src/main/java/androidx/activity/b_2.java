/*
 * Static helpers, each one expression or a few steps. They cover integer arithmetic, layout
 * inflation, reads of nested order-detail fields, string building and request construction. An
 * instance also serves as a media listener event, and its invoke only casts its argument.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apipayload.DeviceTokenRequest;

import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDisplayField;
import com.google.android.gms.internal.measurement.zzg;

import common.ValueWrapper;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.xml.sax.Attributes;

public final class b_2 implements androidx.media3.common.util.ListenerSet.Event {
    /**
     * Neither argument is stored, so every instance behaves the same in invoke().
     */
    public b_2(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime callback, int i) {
    }

    /**
     * Multiplies before dividing, so truncation happens once: multiplyDivideAdd(3, 5, 2, 1) = 15 / 2 + 1 = 8. A
     * zero i throws ArithmeticException.
     */
    public static int multiplyDivideAdd(int sampleRatio, int frameRanges, int i, int multipleChunkEntries) {
        return (sampleRatio * frameRanges) / i + multipleChunkEntries;
    }

    public static View inflate(android.view.ViewGroup holder, int layoutId, android.view.ViewGroup parent, boolean attachToRoot) {
        // The holder supplies only the context, while parent and attachToRoot decide placement.
        // With attachToRoot true, inflate returns the parent rather than the new view.
        return LayoutInflater.from(holder.getContext()).inflate(layoutId, parent, attachToRoot);
    }

    /**
     * Throws NullPointerException if getData() or getEstimatedFee() returns null.
     */
    public static OrderDisplayField getTotalFee(OrderDetailsResponse response) {
        return response.getData().getEstimatedFee().getTotalFee();
    }

    /**
     * The intent goes to launch() before its extras are converted.
     */
    public static com.google.gson.JsonObject launchAndGetExtrasJson(androidx.activity.result.ActivityResultLauncher<Intent> activityResultLauncher, Intent serialNumber) {
        activityResultLauncher.launch(serialNumber);
        return SdkErrorReporter.bundleToJson(serialNumber.getExtras());
    }

    public static com.google.gson.JsonObject printStackTraceAndNewJson(Exception e) {
        // Returns an empty object instead of rethrowing, so callers always get a non-null result
        // after a failure.
        e.printStackTrace();
        return new com.google.gson.JsonObject();
    }

    public static Long putAndReturn(long i, java.util.Map<Long, Long> cache, Long existingLock, long lastFetchTime) {
        // Stores i under existingLock, dropping any previous value, then returns lastFetchTime
        // boxed and unchanged.
        cache.put(existingLock, i);
        return lastFetchTime;
    }

    /**
     * zza receives index, but the element returned is read at offset.
     */
    public static Object requireSizeAndGet(Enum itemId, int index, List items, int offset) {
        zzg.zza(itemId.name(), index, items);
        return items.get(offset);
    }

    public static String getStatusDisplayText(OrderDetailsResponse response) {
        // Every link of the chain must be non-null, or a NullPointerException is thrown.
        return response.getData().getStatusDetails().getDisplayText();
    }

    public static String concatLong(String tag, long currentTime) {
        // For example, concatLong("t", 5) gives "t5". A null tag throws NullPointerException in
        // the StringBuilder constructor.
        return new StringBuilder(tag).append(currentTime).toString();
    }

    public static String appendDateAndConvertCreatedAt(String str, String s1, String s, StringBuilder new_orderDate, OrderDetailsResponse tService, String s2, String s3) {
        // The two conversions are independent: the first result is appended to new_orderDate, and
        // the created-at conversion, with its own two arguments, is returned.
        new_orderDate.append(AppUtils.convertDateFormat(str, s1, s));
        return AppUtils.convertDateFormat(tService.getData().getCreatedAt(), s2, s3);
    }

    public static String appendIntAndChar(StringBuilder stringBuilder, int i, char c) {
        // Mutates the caller's builder and returns all of its contents, so "x" with 4 and ':'
        // gives "x4:".
        stringBuilder.append(i);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilder(String startTime, String productMetaJson, String s1) {
        // Appends in argument order; a null argument after the first appends as "null".
        return new StringBuilder(startTime).append(productMetaJson).append(s1);
    }

    public static StringBuilder newBuilder(String tag, String str, String s, String s1, String s2) {
        // Same rule as the three-argument overload: a null tag throws, and later nulls append as
        // "null".
        return new StringBuilder(tag).append(str).append(s).append(s1).append(s2);
    }

    public static DeviceTokenRequest newDeviceTokenRequest(String token) {
        DeviceTokenRequest request = new DeviceTokenRequest();
        // Only the device token is set on the new request.
        request.setDeviceToken(token);
        return request;
    }

    public static void addStringArray(Activity activity, int refreshType, ArrayList agreementID) {
        // Adds every entry of the string-array resource, in resource order, after the entries the
        // list already holds.
        agreementID.addAll(Arrays.asList(activity.getResources().getStringArray(refreshType)));
    }

    public static void appendDaysToExpiry(OrderDetailsResponse response, StringBuilder builder, String maxOrder, String currentDate, String maxGodDey) {
        String endDate = response.getData().getExpiry();
        builder.append(maxOrder);
        // The day count between currentDate and the expiry is placed between maxOrder and
        // maxGodDey.
        builder.append(AppUtils.daysBetween(currentDate, endDate));
        builder.append(maxGodDey);
    }

    public static void invokeWithWrapped(Unit userId, Function1 callback) {
        // The callback receives a ValueWrapper around the Unit, not the Unit itself.
        callback.invoke(new ValueWrapper<>(userId));
    }

    public static boolean isTimeInForceEmpty(OrderDetailsResponse response) {
        // A null time-in-force throws NullPointerException rather than counting as empty.
        return response.getData().getTimeInForce().isEmpty();
    }

    /**
     * Divides first, truncating: divideMultiplyAdd(3, 5, 2, 1) = 0 * 2 + 1 = 1, where multiplyDivideAdd() gives 8. A zero
     * frameRanges throws.
     */
    public static int divideMultiplyAdd(int sampleRatio, int frameRanges, int i, int multipleChunkEntries) {
        return (sampleRatio / frameRanges) * i + multipleChunkEntries;
    }

    /**
     * Only casts obj, so a non-listener argument throws ClassCastException, and no listener method
     * is called.
     */
    @Override
    public void invoke(Object obj) {
        ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).getClass();
    }
}
