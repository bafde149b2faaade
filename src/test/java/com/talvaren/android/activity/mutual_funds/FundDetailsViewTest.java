/*
 * Tests FundDetailsView's payment path. Each test builds the screen with the extras the fund list
 * sends, then creates the "webview" platform view the way Dart would. It feeds that view's
 * WebViewClient the backend's redirect URL and checks that the engine sent popPaymentScreen on the
 * "getAccess" channel. The FlutterEngineCache singleton is shared across tests, so teardown
 * removes the cached engine as well as destroying the screen. The second test first opens another
 * fund's page over this one and closes it, then checks that the first screen's payment view still
 * reaches Dart.
 */
package com.talvaren.android.activity.mutual_funds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.talvaren.android.rest_utility.ApplicationData;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** A fund's page pays in a web view that the mutual funds' Dart side shows; back from the payment, Dart closes it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FundDetailsViewTest {
    /**
     * Set by openFund. Every test must call openFund, since closeScreen uses this field.
     */
    private ActivityController<FundDetailsView> screen;

    @After
    public void closeScreen() {
        // Pause, stop, destroy is the order Android uses to close an activity.
        screen.pause().stop().destroy();
        // Removes the cached engine so the next test starts without this test's engine in the
        // shared cache.
        FlutterEngineCache.getInstance().remove("web_view_engine");
    }

    @Test
    public void theRedirectAfterPayingClosesThePaymentScreen() throws Exception {
        // As the fund list's "fund-details" call opens it
        FundDetailsView details = openFund();

        // Dart shows the payment page in the platform view the screen registered
        PlatformView payment = details.flutterEngine.getPlatformViewsController().getFactory("webview")
                .create(details, 1, Map.of("url", "https://pay.example/mf/checkout/MF1042"));
        // The view the factory creates loads the url given in its creation arguments.
        WebView page = (WebView) payment.getView();
        assertEquals("https://pay.example/mf/checkout/MF1042", shadowOf(page).getLastLoadedUrl());
        // the payment provider sends the person back
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://mf-api.backend.example/mf/fp_redirect/?status=paid", null);

        // Searches every message recorded as sent to Dart, so other messages sent earlier don't
        // matter.
        assertTrue(details.flutterEngine.getDartExecutor().sentToDart().stream().anyMatch(sent -> sent.getKey().equals("getAccess")
                && ((MethodCall) sent.getValue()).method.equals("popPaymentScreen")));
    }

    @Test
    public void aPaymentAfterAnotherFundsPageWasOpenedAndClosedStillClosesThePaymentScreen() throws Exception {
        FundDetailsView details = openFund();
        // Dart opens another fund's page from this one, and the person comes back from it
        Map<String, Object> fund = new HashMap<>();
        // Carries the same keys openFund puts in its extras, for a different fund.
        fund.put("type", "debt");
        fund.put("risk", "Low");
        fund.put("category", "Liquid");
        fund.put("fundName", "Liquid Plus Fund");
        fund.put("fundImage", "https://funds.example/liquid.png");
        fund.put("appreciateId", "MF2077");
        fund.put("navigate", "2");
        // Plays Dart asking for another fund's page; the reply is ignored because only the intent
        // it starts is needed.
        details.flutterEngine.getDartExecutor().dispatchMessageFromDart("getAccess", new MethodCall("fund-details", fund), reply -> { });
        // Follows Android's order when an activity starts another over itself: the first pauses,
        // the second is created and resumed, and then the first stops.
        screen.pause();
        ActivityController<FundDetailsView> other = Robolectric.buildActivity(FundDetailsView.class, shadowOf(details).getNextStartedActivity()).setup();
        screen.stop();
        // Follows the order on coming back: the top screen pauses, the first restarts and resumes,
        // and the top one stops and is destroyed.
        other.pause();
        screen.restart().resume();
        other.stop().destroy();

        // Created on the first screen, after its own instance was destroyed on top of it, to check
        // the first screen still answers.
        PlatformView payment = details.flutterEngine.getPlatformViewsController().getFactory("webview")
                .create(details, 1, Map.of("url", "https://pay.example/mf/checkout/MF1042"));
        WebView page = (WebView) payment.getView();
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://mf-api.backend.example/mf/fp_redirect/?status=paid", null);

        assertTrue(details.flutterEngine.getDartExecutor().sentToDart().stream().anyMatch(sent -> sent.getKey().equals("getAccess")
                && ((MethodCall) sent.getValue()).method.equals("popPaymentScreen")));
    }

    /** The fund list's "fund-details" call opens the Bluechip fund's page. */
    private FundDetailsView openFund() {
        Intent intent = new Intent(ApplicationData.instance, FundDetailsView.class)
                .putExtra("type", "equity").putExtra("risk", "High").putExtra("category", "Large cap")
                .putExtra("fundName", "Bluechip Growth Fund").putExtra("fundImage", "https://funds.example/logo.png")
                .putExtra("appreciateId", "MF1042").putExtra("navigate", "2");
        screen = Robolectric.buildActivity(FundDetailsView.class, intent).setup();
        return screen.get();
    }
}
