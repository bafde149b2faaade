package com.talvaren.android.activity.protrade;

import com.talvaren.android.PhoneHost;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.robolectric.Robolectric;

import app.model.ApiResponse;
import stubs.backend.StubBackend;

/**
 * What the trading tests share: a signed-in person with dollars to trade, and a phone's hands (typing into a field
 * and pressing the keyboard's done key, sliding a slider, following the screen the app opens next).
 */
public final class TradeFlow {
    private TradeFlow() {
    }

    /** A user signed in as the passcode screen leaves one: tokens stored and the user config loaded. */
    public static StubBackend.User signedIn(StubBackend backend, String mobile, double buyingPower) throws InterruptedException {
        StubBackend.User user = backend.addUser(mobile);
        user.cashUsd = buyingPower;
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        UserConfigManager.getInstance().loadUserConfig(new UserConfigManager.UserConfigListener() {
            @Override
            public void onUserConfigLoaded(ApiResponse response) {
            }

            @Override
            public void onUserConfigError() {
            }
        });
        for (int i = 0; i < 100 && ApplicationData.instance.getUserConfigResponse() == null; i++) {
            idle();
        }
        assertNotNull("the user config did not load", ApplicationData.instance.getUserConfigResponse());
        return user;
    }

    /** Runs what is due on the main looper, network answers included. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            PhoneHost.settle();
            Thread.sleep(15);
        }
    }

    /** A stock's page as a search hit opens it (TradeSearchFragment's extras). */
    public static Intent fromSearch(String appreciateId, String symbol, String ric, String type) {
        return new Intent(ApplicationData.instance, com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity.class)
                .putExtra("stockName", symbol).putExtra("stockImage", "").putExtra("stockMarketStatus", "market_open")
                .putExtra("stockType", type).putExtra("appreciateId", appreciateId).putExtra("symbol", symbol)
                .putExtra("ric", ric).putExtra("streamingRic", ric).putExtra("from_search", true).putExtra("isFav", false);
    }

    /** Runs the main looper, network answers included, until the screen shows what is awaited (at most 30 s). */
    public static void until(String what, java.util.function.BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (!shown.getAsBoolean()) {
            throw new AssertionError("waited in vain for " + what);
        }
        idle();
    }

    /** The text a view shows. */
    public static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** Waits for the screen the activity opens next and starts it, as the phone would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", next);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but " + next.getComponent().getClassName() + " opened");
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Taps a field, types into it and presses the keyboard's done key. */
    public static void type(View field, String text) throws InterruptedException {
        EditText edit = field instanceof EditText ? (EditText) field : firstEdit((ViewGroup) field);
        edit.requestFocus();
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        PhoneHost.keyboardAway(java.util.List.of(edit.getRootView()));
        idle();
    }

    private static EditText firstEdit(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            EditText found = child instanceof EditText ? (EditText) child : child instanceof ViewGroup ? firstEdit((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drags a slide-to-confirm control from its start to its end. */
    public static void slide(View slider) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int step = 1; step <= 10; step++) {
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, slider.getWidth() * step / 10f, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
        idle();
    }

    /**
     * Places an order for a user straight with the backend, as the app's checkout does, and gives the backend's
     * answer: for the tests that start where such an order already exists.
     */
    public static JsonObject placeOrder(StubBackend backend, StubBackend.User user, String instrumentId, String side, String type,
                                        double quantity, double price) throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("product", "pro");
        order.addProperty("instrument_appreciate_id", instrumentId);
        order.addProperty("transaction_type", side);
        order.addProperty("order_type", type);
        order.addProperty("quantity", quantity);
        order.addProperty("use_quantity", true);
        order.addProperty("limit_price", type.equals("limit") ? price : 0);
        order.addProperty("stop_price", type.equals("limit") || type.equals("market") ? 0 : price);
        order.addProperty("time_in_force", type.equals("market") ? "" : "GTC");
        HttpRequest request = HttpRequest.newBuilder(URI.create(backend.url() + "v1/order/checkout/"))
                .header("access-token", user.accessToken).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(order.toString())).build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    /** The last request a user's app sent the backend on a path, or null. */
    public static StubBackend.Received lastRequest(StubBackend backend, StubBackend.User user, String method, String path) {
        StubBackend.Received found = null;
        for (StubBackend.Received request : backend.received()) {
            if (request.method.equals(method) && request.path.equals(path) && user.accessToken.equals(request.token)) {
                found = request;
            }
        }
        return found;
    }
}
