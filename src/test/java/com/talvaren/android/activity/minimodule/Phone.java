package com.talvaren.android.activity.minimodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaren.android.PhoneHost;
import app.model.ApiResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.ApiUrls;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.StubBackend;

/**
 * What the tests of change savings, the mini-modules, mutual funds and referrals share: a signed-in person,
 * a second phone talking to the same backend, and waiting as a person waits (the main looper runs while
 * the backend answers on its own thread).
 */
public final class Phone {
    private Phone() {
    }

    /** A person signed in on this phone, as a finished sign-in leaves them: tokens stored, user config loaded. */
    public static StubBackend.User signIn(String mobile) throws Exception {
        StubBackend.User user = PhoneHost.backend().addUser(mobile);
        // as in a freshly started app (else the home may never hear the user config, and show no portfolio)
        PhoneHost.newProcess();
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        reloadUserConfig();
        return user;
    }

    /** Fetches the user config again, as the app does on its way home. */
    public static void reloadUserConfig() throws InterruptedException {
        ApplicationData.instance.setUserConfigResponse(null);
        RestRepository.getInstance().getByUrl(ApiUrls.getUserConfigPath(), new ApiCallback() {
            @Override
            public void onError2(Object response, String apiType) {
                ApplicationData.instance.setUserConfigResponse((ApiResponse) response);
            }

            @Override
            public void onComplete(String message, String apiType) {
                throw new AssertionError("user config: " + message);
            }
        });
        waitFor("the user config", () -> ApplicationData.instance.getUserConfigResponse() != null);
    }

    /** Lets the screens run until the condition holds (at most 20 s); fails the test otherwise. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 20_000_000_000L; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            PhoneHost.settle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("waited in vain for: " + what);
    }

    /** The next screen the activity started, waiting for it. */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a next screen from " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * A tap as a person makes it: after a pause, so the screens' double-tap guards let it through, on a view first
     * scrolled to if it is off the screen.
     */
    public static void tap(View view) {
        PhoneHost.scrollTo(view);
        PhoneHost.tap(view);
    }

    /** A call to the backend from another person's phone; answers the envelope's data. */
    public static JsonObject call(StubBackend.User user, String method, String path, JsonObject body) throws IOException, ClassNotFoundException {
        HttpURLConnection connection = (HttpURLConnection) new URL(PhoneHost.backend().url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("access-token", user.accessToken);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            JsonElement data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        }
    }

    /**
     * ₹1,000 paid into the person's savings account earlier by UPI, from their bank account at another bank (the
     * backend gives it a UPI ID); the payment's order number.
     */
    public static String paidInByUpi(StubBackend.User me) throws Exception {
        JsonObject bank = new JsonObject();
        bank.addProperty("account_number", "50100" + me.mobile.substring(3));
        JsonObject branch = new JsonObject();
        branch.addProperty("IFSC", "YESB0000262");
        bank.add("branch_details", branch);
        call(me, "POST", "v2/add_bank_account/", bank);
        JsonObject payment = new JsonObject();
        payment.addProperty("amount", 1000);
        payment.addProperty("payment_request_type", "CollectRequest");
        payment.addProperty("vpa", me.mobile + "@yesbank");
        return call(me, "POST", "v1/payment/upi_one_time_payment/", payment).get("order_number").getAsString();
    }

    /** A bank statement (a PDF) the person uploaded earlier, as transfers abroad need one on file. */
    public static void statementOnFile(StubBackend.User me) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(PhoneHost.backend().url() + "v1/upload_doc/").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("access-token", me.accessToken);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=statement");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("--statement\r\nContent-Disposition: form-data; name=\"file_upload\"; filename=\"statement.pdf\"\r\n"
                    + "Content-Type: application/pdf\r\n\r\n%PDF-1.4\n%%EOF\r\n--statement--\r\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError("the statement was not taken: " + connection.getResponseCode());
        }
    }

    /** The last request of that method and path the backend received. */
    public static StubBackend.Received lastReceived(String method, String path) throws Exception {
        StubBackend.Received last = null;
        for (StubBackend.Received r : PhoneHost.backend().received()) {
            if (r.method.equals(method) && r.path.equals(path)) {
                last = r;
            }
        }
        return last;
    }

    /**
     * The screens a test opens, as the phone shows them (a JUnit rule): after the test it pauses, stops and destroys
     * them, as leaving them does, so that none of them goes on listening in the next test.
     */
    public static final class Screens extends ExternalResource {
        private final List<ActivityController<?>> opened = new ArrayList<>();

        /** Creates and shows the screen with the intent its caller built. */
        public <T extends Activity> T open(Class<T> type, Intent intent) {
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller.get();
        }

        /** The screen of this type that the activity started next (after any others it started), opened. */
        public <T extends Activity> T opened(Activity from, Class<T> type) throws InterruptedException {
            Intent next = nextScreen(from);
            while (!type.getName().equals(next.getComponent().getClassName())) {
                next = nextScreen(from);
            }
            return open(type, next);
        }

        @Override
        protected void after() {
            for (ActivityController<?> screen : opened) {
                screen.pause().stop().destroy();
            }
        }
    }
}
