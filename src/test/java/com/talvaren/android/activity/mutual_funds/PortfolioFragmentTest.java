/*
 * Drives PortfolioFragment from the home screen's bottom bar, with the dart helper playing the
 * Dart side on the "getAccess" channel. The test asks the fragment's engine for initialRoute,
 * access-key and fund-details. It then builds the FundDetailsView that fund-details started and
 * asks it for navigation and popLastScreen. The engine is read from the static
 * PortfolioFragment.flutterEngine once the fragment is attached.
 */
package com.talvaren.android.activity.mutual_funds;

import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import stubs.backend.StubBackend;

/**
 * The mutual-fund module runs in Flutter, from the home's tab; the app answers its calls on "getAccess": the route,
 * the person's tokens, and a fund's details screen opened with the fund Dart names, which hands that fund back to Dart.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PortfolioFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    /** Plays the Dart side: calls a method on "getAccess" and answers what the app replied. */
    private static Object dart(FlutterEngine engine, String method, Object arguments) {
        // An array, because the reply lambda cannot assign a local. The result stays null unless
        // the app replies before dispatch returns.
        Object[] reply = new Object[1];
        engine.getDartExecutor().dispatchMessageFromDart("getAccess", new MethodCall(method, arguments), r -> reply[0] = r);
        return reply[0];
    }

    @Test
    public void theHomesTabAnswersDartAndOpensAFund() throws Exception {
        // The user's tokens are compared with what access-key returns.
        StubBackend.User me = signIn("9000000701");
        // the home's mutual funds tab, which the project's Remote Config (is_mf_enabled) adds to its bar
        CommonOnBoardingActivity home = Robolectric.buildActivity(CommonOnBoardingActivity.class).setup().get();
        RecyclerView tabs = home.findViewById(R.id.bottom_navigation);
        // The bar must hold all five tabs before index 4, the fifth and last, can be tapped.
        waitFor("the tabs", () -> tabs.getChildCount() == 5);
        tap(tabs.getChildAt(4).findViewById(R.id.select_layout));
        waitFor("the mutual funds", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PortfolioFragment));
        // Read only after the fragment is present, since the wait above guarantees it was created.
        FlutterEngine engine = PortfolioFragment.flutterEngine;

        assertEquals("mutual_funds", dart(engine, "initialRoute", null));
        // The access-key reply is a JSON string carrying both of the signed-in user's tokens.
        JsonObject tokens = JsonParser.parseString((String) dart(engine, "access-key", null)).getAsJsonObject();
        assertEquals(me.accessToken, tokens.get("access_token").getAsString());
        assertEquals(me.refreshToken, tokens.get("refresh_token").getAsString());

        Map<String, Object> fund = new HashMap<>();
        fund.put("type", "equity");
        fund.put("fundImage", "https://funds.example/logo.png");
        fund.put("fundName", "Bluechip Growth Fund");
        fund.put("category", "Large cap");
        fund.put("risk", "High");
        fund.put("appreciateId", "MF1042");
        fund.put("navigate", "2");
        // The reply is ignored; the call is checked by the screen it starts.
        dart(engine, "fund-details", fund);
        Intent opened = nextScreen(home);
        assertEquals(FundDetailsView.class.getName(), opened.getComponent().getClassName());

        FundDetailsView details = Robolectric.buildActivity(FundDetailsView.class, opened).setup().get();
        // navigation returns the fund the screen was opened with. navigate was sent as "2", and
        // Gson's getAsInt also parses a numeric string, so 2 is accepted either way.
        JsonObject shown = JsonParser.parseString((String) dart(details.flutterEngine, "navigation", null)).getAsJsonObject();
        assertEquals("Bluechip Growth Fund", shown.get("fundName").getAsString());
        assertEquals("MF1042", shown.get("appreciateId").getAsString());
        assertEquals(2, shown.get("navigate").getAsInt());
        // popLastScreen finishes the fund screen itself.
        dart(details.flutterEngine, "popLastScreen", null);
        assertTrue(details.isFinishing());
    }
}
