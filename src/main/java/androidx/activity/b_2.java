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
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;

import common.ValueWrapper;

import io.flutter.embedding.android.y_2$b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.xml.sax.Attributes;

public final class b_2 implements androidx.media3.common.util.m_2.a_2 {
    public b_2(androidx.media3.exoplayer.analytics.b_2.a_2 callback, int i) {
    }

    /**
     * Multiplies before dividing, so truncation happens once: a(3, 5, 2, 1) = 15 / 2 + 1 = 8. A
     * zero i throws ArithmeticException.
     */
    public static int a(int sampleRatio, int frameRanges, int i, int multipleChunkEntries) {
        return (sampleRatio * frameRanges) / i + multipleChunkEntries;
    }

    /**
     * Returns an ordinal, which shifts if the enum constants are reordered.
     */
    public static int b(Attributes attributes, int index) {
        return com.caverock.androidsvg.k_2.g_2.f(attributes.getLocalName(index)).ordinal();
    }

    /**
     * Inflation uses the first argument's context; parent and attachToRoot pass straight through.
     */
    public static View c(RecyclerView holder, int layoutId, RecyclerView parent, boolean attachToRoot) {
        return LayoutInflater.from(holder.getContext()).inflate(layoutId, parent, attachToRoot);
    }

    /**
     * Throws NullPointerException if getData() or getOrderInfo() returns null.
     */
    public static OrderDisplayField d(OrderDetailsResponse response) {
        return response.getData().getOrderInfo().getDisplayField();
    }

    /**
     * The intent goes to c() before its extras are converted.
     */
    public static com.google.gson.JsonObject e(androidx.activity.result.b_2 activityResultLauncher, Intent serialNumber) {
        activityResultLauncher.c(serialNumber);
        return SdkErrorReporter.bundleToJson(serialNumber.getExtras());
    }

    /**
     * Prints the stack trace, then returns a newly constructed instance.
     */
    public static com.google.gson.JsonObject f(Exception e) {
        e.printStackTrace();
        return new com.google.gson.JsonObject();
    }

    /**
     * Stores i under existingLock and returns lastFetchTime untouched.
     */
    public static Long g(long i, y_2$b cache, Long existingLock, long lastFetchTime) {
        cache.put(existingLock, i);
        return lastFetchTime;
    }

    /**
     * zzh receives index, but the element returned is read at offset.
     */
    public static Object h(zzbl itemId, int index, List items, int offset) {
        zzh.zzh(itemId.name(), index, items);
        return items.get(offset);
    }

    public static String i(OrderDetailsResponse response) {
        return response.getData().getSummary().getText();
    }

    public static String j(String tag, long currentTime) {
        return new StringBuilder(tag).append(currentTime).toString();
    }

    /**
     * The first conversion is appended to the builder; the order date conversion is returned.
     */
    public static String k(String str, String s1, String s, StringBuilder new_orderDate, OrderDetailsResponse tService, String s2, String s3) {
        new_orderDate.append(AppUtils.convertDateFormat(str, s1, s));
        return AppUtils.convertDateFormat(tService.getData().getOrderDate(), s2, s3);
    }

    /**
     * Appends the number, then the char: a builder holding "n=" with 5 and ';' gives "n=5;".
     */
    public static String l(StringBuilder stringBuilder, int i, char c) {
        stringBuilder.append(i);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static StringBuilder m(String startTime, String productMetaJson, String s1) {
        return new StringBuilder(startTime).append(productMetaJson).append(s1);
    }

    public static StringBuilder n(String tag, String str, String s, String s1, String s2) {
        return new StringBuilder(tag).append(str).append(s).append(s1).append(s2);
    }

    public static DeviceTokenRequest o(String token) {
        DeviceTokenRequest request = new DeviceTokenRequest();
        request.setDeviceToken(token);
        return request;
    }

    public static void p(Activity activity, int refreshType, ArrayList agreementID) {
        agreementID.addAll(Arrays.asList(activity.getResources().getStringArray(refreshType)));
    }

    /**
     * Appends maxOrder, then the days from currentDate to the end date, then maxGodDey.
     */
    public static void q(OrderDetailsResponse response, StringBuilder builder, String maxOrder, String currentDate, String maxGodDey) {
        String endDate = response.getData().getEndDate();
        builder.append(maxOrder);
        builder.append(AppUtils.daysBetween(currentDate, endDate));
        builder.append(maxGodDey);
    }

    public static void r(Unit userId, Function1 callback) {
        callback.invoke(new ValueWrapper<>(userId));
    }

    public static boolean s(OrderDetailsResponse response) {
        return response.getData().getDateList().isEmpty();
    }

    /**
     * Divides first, truncating: t(3, 5, 2, 1) = 0 * 2 + 1 = 1, where a() gives 8. A zero
     * frameRanges throws.
     */
    public static int t(int sampleRatio, int frameRanges, int i, int multipleChunkEntries) {
        return (sampleRatio / frameRanges) * i + multipleChunkEntries;
    }

    /**
     * Only casts; throws ClassCastException for any other type.
     */
    @Override
    public void invoke(Object obj) {
        ((androidx.media3.exoplayer.analytics.b_2) obj).getClass();
    }
}
