/*
 * Packs a kind number and three untyped arguments so that one call can be posted as a Runnable and
 * run later. run casts the arguments according to the kind and forwards them to one of twelve
 * targets: kinds 0 through 10 each have their own branch, and every other value takes the default.
 * Kinds 8 and 9 do their work inline and report the outcome through a TaskCompletionSource. The
 * other kinds only forward the call. Arguments whose types do not match the kind fail with
 * ClassCastException inside run, not at construction.
 */
package androidx.media3.exoplayer;

import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.WebView;

import app.util.ConfigCallback;
import links.DynamicLinksHandler;

import com.appsflyer.internal.AFc1dSDK;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.session.gauges.GaugeManager;

import io.flutter.plugins.firebase.crashlytics.FlutterError;
import io.flutter.plugins.webviewflutter.d3_2;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class v0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Stores the arguments exactly as given; nothing is checked until run casts them for the
     * chosen kind.
     */
    public v0_2(int kind, Object first, Object second, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final void run() {
        // Reads the fields into locals once, so every branch works from the same snapshot.
        int kind = this.a;
        Object third = this.d;
        Object second = this.c;
        Object first = this.b;
        switch (kind) {
            case 0:
                w0_2.a(
                        (w0_2) first,
                        (com.google.common.collect.z_2.a_2) second,
                        (androidx.media3.exoplayer.source.c0_2.b_2) third);
                break;
            case 1:
                androidx.media3.exoplayer.rtsp.p_2.f_2.b((androidx.media3.exoplayer.rtsp.p_2.f_2) first, (byte[]) second);
                break;
            case 2:
                AFc1dSDK.a((AFc1dSDK) first, (Throwable) second, (String) third);
                break;
            case 3:
                com.google.firebase.crashlytics.internal.common.t_2.e((com.google.firebase.crashlytics.internal.common.t_2) first, (String) second, (String) third);
                break;
            case 4:
                GaugeManager.d((GaugeManager) first, (String) second, (com.google.firebase.perf.v1.d_2) third);
                break;
            case 5:
                // Passes the key and container straight to the callback; nothing else in this
                // branch affects the result.
                ConfigCallback configCallback = (ConfigCallback) first;
                String key = (String) second;
                com.google.firebase.remoteconfig.internal.e_2 container = (com.google.firebase.remoteconfig.internal.e_2) third;
                Charset charset = com.google.firebase.remoteconfig.internal.h_2.FRC_BYTE_ARRAY_ENCODING;
                configCallback.onConfigFetched(key, container);
                break;
            case 6:
                io.flutter.plugin.common.MethodCall call = (io.flutter.plugin.common.MethodCall) first;
                io.flutter.plugin.common.MethodChannel.Result result = (io.flutter.plugin.common.MethodChannel.Result) second;
                com.tekartik.sqflite.d_2 database = (com.tekartik.sqflite.d_2) third;
                int i2 = com.tekartik.sqflite.q_2.a;
                // Wraps the call and its result channel into one operation. The database receives
                // both that operation and a follow-up runnable built from the same database and
                // operation.
                com.tekartik.sqflite.operation.c_2 operation = new com.tekartik.sqflite.operation.c_2(call, result);
                database.n(operation, new androidx.camera.view.f_2(11, database, operation));
                break;
            case 7:
                io.flutter.embedding.android.w_2 responder = (io.flutter.embedding.android.w_2) first;
                io.flutter.embedding.android.y_2.c_2 keyData = (io.flutter.embedding.android.y_2.c_2) second;
                KeyEvent keyEvent = (KeyEvent) third;
                responder.getClass();
                // Sends the key's logical and physical codes with the event's timestamp, passing
                // false as the first argument.
                responder.d(false, keyData.logicalKey, keyData.physicalKey, keyEvent.getEventTime());
                break;
            case 8:
                io.flutter.plugins.firebase.crashlytics.f_2 plugin = (io.flutter.plugins.firebase.crashlytics.f_2) first;
                Map map = (Map) second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) third;
                plugin.getClass();
                try {
                    com.google.firebase.crashlytics.c_2 crashlytics = com.google.firebase.crashlytics.c_2.d();
                    // Keys exception, information, fatal, buildId, loadingUnits and
                    // stackTraceElements are required. A missing one throws NullPointerException,
                    // which the catch below turns into a failed task. reason is optional.
                    Object exceptionObj = map.get("exception");
                    Objects.requireNonNull(exceptionObj);
                    String exception = (String) exceptionObj;
                    String reason = (String) map.get("reason");
                    Object informationObj = map.get("information");
                    Objects.requireNonNull(informationObj);
                    String information = (String) informationObj;
                    Object fatalObj = map.get("fatal");
                    Objects.requireNonNull(fatalObj);
                    boolean fatal = (Boolean) fatalObj;
                    Object buildIdObj = map.get("buildId");
                    Objects.requireNonNull(buildIdObj);
                    String buildId = (String) buildIdObj;
                    Object loadingUnitsObj = map.get("loadingUnits");
                    Objects.requireNonNull(loadingUnitsObj);
                    List loadingUnits = (List) loadingUnitsObj;
                    FlutterError flutterError = null;
                    // An empty build id is not recorded, while loading units are always recorded.
                    if (buildId.length() > 0) {
                        com.google.firebase.crashlytics.d_2.b(buildId);
                    }
                    com.google.firebase.crashlytics.d_2.c(loadingUnits);
                    if (reason != null) {
                        crashlytics.i("flutter_error_reason", "thrown ".concat(reason));
                        // With exception "StateError" and reason "during build", the message
                        // becomes "StateError. Error thrown during build."
                        flutterError = new FlutterError(exception + ". Error thrown " + reason + ".");
                    } else {
                        flutterError = new FlutterError(exception);
                    }
                    crashlytics.i("flutter_error_exception", exception);
                    ArrayList elements = new ArrayList();
                    Object elementsObj = map.get("stackTraceElements");
                    Objects.requireNonNull(elementsObj);
                    Iterator iterator = ((List) elementsObj).iterator();
                    while (iterator.hasNext()) {
                        StackTraceElement element = io.flutter.plugins.firebase.crashlytics.f_2.b((Map) iterator.next());
                        // Frames that convert to null are dropped, so the stored trace can be
                        // shorter than the input list.
                        if (element != null) {
                            elements.add(element);
                        }
                    }
                    StackTraceElement[] elementArray = (StackTraceElement[]) elements.toArray(new StackTraceElement[0]);
                    flutterError.setStackTrace(elementArray);
                    if (!information.isEmpty()) {
                        crashlytics.e(information);
                    }
                    // Fatal errors go through d_2.a, and non-fatal ones through crashlytics.f.
                    // Either way the task completes with a null result.
                    if (fatal) {
                        com.google.firebase.crashlytics.d_2.a(flutterError);
                    } else {
                        crashlytics.f(flutterError);
                    }
                    taskCompletionSource.setResult(null);
                    break;
                } catch (Exception e2) {
                    // Any failure, including a bad cast or a missing key, completes the task with
                    // that exception instead of escaping run.
                    taskCompletionSource.setException(e2);
                }
                break;
            case 9:
                DynamicLinksHandler linksHandler = (DynamicLinksHandler) first;
                Map map2 = (Map) second;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) third;
                linksHandler.getClass();
                try {
                    com.google.firebase.dynamiclinks.a_2.b_2 builder = DynamicLinksHandler.createLinkBuilder(map2);
                    String longLink = (String) map2.get("longDynamicLink");
                    if (longLink != null) {
                        builder.i(Uri.parse(longLink));
                    }
                    // Maps shortLinkType 0 to 1 and 1 to 2. A missing key or any other number
                    // keeps the default of 1, so for example 5 becomes 1.
                    Integer linkType = 1;
                    Object shortLinkType = map2.get("shortLinkType");
                    if (shortLinkType != null) {
                        int typeValue = ((Integer) shortLinkType).intValue();
                        if (typeValue == 0) {
                            linkType = 1;
                        } else if (typeValue == 1) {
                            linkType = 2;
                        }
                    }
                    HashMap resultMap = new HashMap();
                    // Tasks.await blocks this thread until the link is built and throws if called
                    // on the main thread, so this kind must run on a background executor. Await
                    // failures reach the catch below.
                    com.google.firebase.dynamiclinks.d_2 shortLink = (com.google.firebase.dynamiclinks.d_2) Tasks.await(builder.b(linkType.intValue()));
                    ArrayList warnings = new ArrayList();
                    Iterator<com.google.firebase.dynamiclinks.d_2.a_2> warningIterator = shortLink.O().iterator();
                    while (warningIterator.hasNext()) {
                        warnings.add(warningIterator.next().l());
                    }
                    // The result map always has exactly three keys: url, warnings (a list of each
                    // warning's text) and previewLink.
                    resultMap.put("url", shortLink.Q().toString());
                    resultMap.put("warnings", warnings);
                    resultMap.put("previewLink", shortLink.A().toString());
                    taskCompletionSource2.setResult(resultMap);
                    break;
                } catch (Exception e3) {
                    taskCompletionSource2.setException(e3);
                }
                break;
            case 10:
                // Kind 10 and the default both forward a web view callback to static handlers on
                // d3_2.b_2.
                d3_2.b_2.m((d3_2.b_2) first, (WebView) second, (String) third);
                break;
            default:
                d3_2.b_2.n((d3_2.b_2) first, (WebView) second, (ClientCertRequest) third);
                break;
        }
    }
}
