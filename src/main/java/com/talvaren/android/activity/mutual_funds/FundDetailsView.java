/*
 * Hosts a mutual-funds Flutter UI inside an Android activity and answers its Dart code over the
 * "getAccess" method channel. Each screen of the flow runs in a new instance of this same
 * activity. Dart calls a method such as "fund-details" or "watch-list", and the handler starts
 * another FundDetailsView with the call's arguments copied into string extras plus a "navigate"
 * number. The new instance's Dart side then calls "navigation" to read those extras back as JSON.
 * The channel also supplies theme, language and tokens, and closes the flow. Each instance holds
 * two engines: the activity's own, cached as "web_view_engine", and a second one cached as
 * "my_engine_id".
 */
package com.talvaren.android.activity.mutual_funds;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.manager.TokenRefreshManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public class FundDetailsView extends FlutterActivity {
    /**
     * Second engine, created and started in onCreate, shared under the cache key "my_engine_id"
     * and destroyed in onDestroy; it is separate from the engine FlutterActivity renders this
     * screen with.
     */
    private FlutterEngine webFlutterEngine;
    /**
     * Holds the engine passed to configureFlutterEngine, which is the one the "getAccess" channel below is bound to.
     */
    public FlutterEngine flutterEngine;
    /**
     * Set to true just before this instance finishes on "popLastScreen" or "popBack".
     */
    boolean isMfBack = false;
    public static final int defaultCode = 0;

    String CurrentLang = "";

    /**
     * Called by FlutterActivity from inside super.onCreate, so onCreate has already built and
     * cached webFlutterEngine by the time this runs. Publishes this engine in the cache, registers
     * the "webview" platform view, then binds the channel handler that answers every Dart request
     * for this screen.
     */
    @Override
    public final void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);


        this.flutterEngine = flutterEngine;
        // Cached under the name the payment web view looks it up by, so a finished payment tells
        // this engine's Dart side to close the payment screen.
        FlutterEngineCache.getInstance().put("web_view_engine", flutterEngine);
        // Dart views of type "webview" on this engine are created by WebViewFactory, which is
        // given this activity.
        flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory("webview", new WebViewFactory(this));
        new MethodChannel(flutterEngine.getDartExecutor(), "getAccess").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
                // The route name is the same for every instance, whatever screen it was started
                // for; what differs is the "navigation" reply.
                if (call.method.equals("initialRoute")) {
                    result.success("mutual_funds");

                } else if (call.method.equals("isDarkTheme")) {
                    Context ctx = FundDetailsView.this;
                    String darkTheme = (String) PrefsUtil.getPref(ctx, "", PrefKeys.DARK_MODE);
                    // Dark wins if the stored preference is "dark", light if it is "light"; for
                    // any other stored value the system night mode decides. Example: some other
                    // value with night mode on gives !true && (false || false) = false, so the
                    // ternary yields true and the reply is "dark".
                    boolean isDarkMode = (!darkTheme.equals("dark")
                            && (darkTheme.equals("light")
                            || (ctx.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES))
                            ? false : true;
                    if(isDarkMode) {
                        result.success("dark");
                    } else {
                        result.success("light");
                    }
                } else if (call.method.equals("current-lang")) {
                    AppUtils.getAppLanguage(FundDetailsView.this);
                    String lang = AppUtils.getAppLanguage(FundDetailsView.this);
                    result.success(lang);
                } else if (call.method.equals("access-key")) {
                    int code = defaultCode;
                    TokenRefreshManager.getInstance().getClass();
                    ApplicationData.instance.getAccessToken();

                    ApplicationData.instance.getAccessToken();

                    ApplicationData.instance.getAccessToken();

                    // Replies with the tokens ApplicationData holds now, as {"access_token": ...,
                    // "refresh_token": ...}.
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("access_token", ApplicationData.instance.getAccessToken());
                        jsonObject.put("refresh_token", ApplicationData.instance.getRefreshToken());
                    } catch (JSONException e) {
                        // A JSONException is rethrown unchecked, so it never reaches Dart as an
                        // error result.
                        throw new RuntimeException(e);
                    }

                    String stringPost = jsonObject.toString();


                    result.success(stringPost);
                } else if (call.method.equals("new-token")) {
                    int code = defaultCode;
                    TokenRefreshManager tokenManager = TokenRefreshManager.getInstance();
                    // Starts a refresh through TokenRefreshManager; its TokenRefreshCallback
                    // expires the session if the refresh fails.
                    tokenManager.refreshToken(new TokenRefreshCallback(tokenManager));

                    ApplicationData.instance.getAccessToken();
                    // The token sent back is read right after refreshToken returns, so Dart
                    // receives whatever access token ApplicationData holds at that moment.
                    String token = ApplicationData.instance.getAccessToken();

                    result.success(token);
                } else if (call.method.equals("navigation")) {
                    // Sends the extras this screen was opened with back to Flutter as JSON

                    if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 0) {
                        Map<String, Object> navigate = new HashMap<>();
                        navigate.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(navigate);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 1) {
                        Map<String, Object> transactionlist = new HashMap<>();
                        transactionlist.put("type", getIntent().getStringExtra("type"));
                        transactionlist.put("isSearchBar", getIntent().getStringExtra("isSearchBar"));
                        transactionlist.put("icon", getIntent().getStringExtra("icon"));
                        transactionlist.put("subTitle", getIntent().getStringExtra("subTitle"));
                        transactionlist.put("title", getIntent().getStringExtra("title"));
                        transactionlist.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(transactionlist);
                        result.success(createJson);

                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 2) {
                        Map<String, Object> fundDetails = new HashMap<>();
                        fundDetails.put("risk", getIntent().getStringExtra("risk"));
                        fundDetails.put("type", getIntent().getStringExtra("type"));
                        fundDetails.put("category", getIntent().getStringExtra("category"));
                        fundDetails.put("fundName", getIntent().getStringExtra("fundName"));
                        fundDetails.put("fundImage", getIntent().getStringExtra("fundImage"));
                        fundDetails.put("appreciateId", getIntent().getStringExtra("appreciateId"));
                        fundDetails.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(fundDetails);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 3) {
                        Map<String, Object> watchListDetails = new HashMap<>();
                        watchListDetails.put("description", getIntent().getStringExtra("description"));
                        watchListDetails.put("icon", getIntent().getStringExtra("icon"));
                        watchListDetails.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(watchListDetails);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 4) {
                        Map<String, Object> pendingformlist = new HashMap<>();
                        pendingformlist.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(pendingformlist);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 5) {
                        Map<String, Object> uploadeddocumentlist = new HashMap<>();
                        uploadeddocumentlist.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(uploadeddocumentlist);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 6) {
                        Map<String, Object> captureimagelist = new HashMap<>();
                        captureimagelist.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(captureimagelist);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 7) {
                        Map<String, Object> digilockerlist = new HashMap<>();
                        digilockerlist.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        digilockerlist.put("url", getIntent().getStringExtra("url"));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(digilockerlist);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 8) {
                        Map<String, Object> esignlist = new HashMap<>();
                        esignlist.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        esignlist.put("url", getIntent().getStringExtra("url"));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(esignlist);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 9) {
                        Map<String, Object> applicationCreated = new HashMap<>();
                        applicationCreated.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(applicationCreated);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 10) {
                        Map<String, Object> nomineescreen = new HashMap<>();
                        nomineescreen.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(nomineescreen);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 11) {
                        Map<String, Object> partaillyFillerScreen = new HashMap<>();
                        partaillyFillerScreen.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        partaillyFillerScreen.put("id", getIntent().getStringExtra("id"));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(partaillyFillerScreen);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 12) {
                        Map<String, Object> partialdigilockerlist = new HashMap<>();
                        partialdigilockerlist.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(partialdigilockerlist);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 13) {
                        Map<String, Object> bankDetails = new HashMap<>();
                        bankDetails.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(bankDetails);
                        result.success(createJson);

                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 14) {
                        Map<String, Object> MFRedemption = new HashMap<>();
                        MFRedemption.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(MFRedemption);
                        result.success(createJson);

                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 16) {
                        Map<String, Object> addBank = new HashMap<>();
                        addBank.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(addBank);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 17) {
                        Map<String, Object> pflutter = new HashMap<>();
                        pflutter.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        pflutter.put("appreciateId", getIntent().getStringExtra("appreciateId").toString());
                        pflutter.put("schemeId", getIntent().getStringExtra("schemeId").toString());
                        pflutter.put("fromActivity", getIntent().getStringExtra("fromActivity").toString());
                        pflutter.put("id", getIntent().getStringExtra("id").toString());
                        pflutter.put("schemeName", getIntent().getStringExtra("schemeName").toString());
                        Gson gson = new Gson();
                        String createJson = gson.toJson(pflutter);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 18) {
                        Map<String, Object> nomineeForm = new HashMap<>();
                        nomineeForm.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(nomineeForm);
                        result.success(createJson);
                    } else if (Integer.parseInt(getIntent().getStringExtra("navigate")) == 19) {
                        Map<String, Object> searchFilter = new HashMap<>();
                        searchFilter.put("navigate", Integer.parseInt(getIntent().getStringExtra("navigate").toString()));
                        Gson gson = new Gson();
                        String createJson = gson.toJson(searchFilter);
                        result.success(createJson);
                    }
                } else if (call.method.equals("search-page")) {
                    // The launch branches from here on share one pattern. Each copies call
                    // arguments into extras of a new FundDetailsView and starts it, and the new
                    // instance serves them back through "navigation". Every
                    // call.argument(...).toString() requires that argument, since a missing one is
                    // null and throws NullPointerException.
                    String isSearchBar = call.argument("isSearchBar").toString();
                    String navigate = call.argument("navigate").toString();
                    Intent searchPage = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    searchPage.putExtra("type", call.argument("type").toString());
                    searchPage.putExtra("isSearchBar", call.argument("isSearchBar").toString());
                    searchPage.putExtra("title", call.argument("title").toString());
                    searchPage.putExtra("subTitle", call.argument("subTitle").toString());
                    searchPage.putExtra("icon", call.argument("icon").toString());
                    searchPage.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(searchPage);
                } else if (call.method.equals("country-birth")) {
                    // Screens that need only the navigate number. The value Dart sends must match
                    // a "navigation" branch for the new instance to get a reply.
                    Intent createAccFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    createAccFlutter.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(createAccFlutter);
                } else if (call.method.equals("selfie")) {
                    Intent selfieFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    selfieFlutter.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(selfieFlutter);
                } else if (call.method.equals("signature")) {
                    Intent signatureFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    signatureFlutter.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(signatureFlutter);
                } else if (call.method.equals("digilocker")) {

                    // The url travels with the navigate number so navigation branches 7 and 8 can
                    // hand it back.
                    Intent digilockerFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    digilockerFlutter.putExtra("navigate", call.argument("navigate").toString());
                    digilockerFlutter.putExtra("url", call.argument("url").toString());
                    startActivity(digilockerFlutter);
                } else if (call.method.equals("eSign")) {

                    Intent eSignFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    eSignFlutter.putExtra("navigate", call.argument("navigate").toString());
                    eSignFlutter.putExtra("url", call.argument("url").toString());
                    startActivity(eSignFlutter);
                } else if (call.method.equals("nominee")) {

                    Intent nomineeFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    nomineeFlutter.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(nomineeFlutter);
                } else if (call.method.equals("portfolio")) {
                    Intent portfolioFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    portfolioFlutter.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(portfolioFlutter);
                } else if (call.method.equals("all-transaction")) {
                    Intent transactionFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    transactionFlutter.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(transactionFlutter);
                } else if (call.method.equals("add-bank")) {
                    Intent addBankFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    addBankFlutter.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(addBankFlutter);

                } else if (call.method.equals("submit-ticket")) {
                    Intent submitTicketFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    submitTicketFlutter.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(submitTicketFlutter);
                } else if (call.method.equals("fund-details")) {

                    String fundImage = call.argument("fundImage");
                    Gson gson = new Gson();
                    String jaData = gson.toJson(call.arguments.toString());

                    // Carries the six fields that navigation branch 2 returns to the new instance.
                    Intent fundDetails = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    fundDetails.putExtra("type", call.argument("type").toString());
                    fundDetails.putExtra("risk", call.argument("risk").toString());
                    fundDetails.putExtra("category", call.argument("category").toString());
                    fundDetails.putExtra("fundName", call.argument("fundName").toString());
                    fundDetails.putExtra("fundImage", call.argument("fundImage").toString());
                    fundDetails.putExtra("appreciateId", call.argument("appreciateId").toString());
                    fundDetails.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(fundDetails);
                } else if (call.method.equals("build-type")) {
                    FlutterEngine Any = PortfolioFragment.flutterEngine;
                    // The reply is the constant "release" whatever the actual build.
                    result.success("release");
                } else if (call.method.equals("popLastScreen")) {
                    // Closes only this instance; screens opened by earlier instances stay on the
                    // back stack.
                    isMfBack = true;
                    finish();
                } else if (call.method.equals("popBack")) {
                    isMfBack = true;
                    // Leaves the whole flow instead of one screen. CommonOnBoardingActivity is
                    // opened and this instance finishes.
                    Intent orderBook = new Intent(FundDetailsView.this, CommonOnBoardingActivity.class);
                    // The Intent that launched this screen is Parcelable, so it travels whole as
                    // the "component_name" extra.
                    orderBook.putExtra("component_name", FundDetailsView.this.getIntent());
                    orderBook.putExtra("UI", "Mutual funds");
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                    // CommonOnBoardingActivity in its task, which takes the stacked
                    // FundDetailsView instances with it.
                    orderBook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(orderBook);
                    finish();
                } else if (call.method.equals("watch-list")) {
                    // Carries the extras that navigation branch 3 returns.
                    Intent watchlistFlutter = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    watchlistFlutter.putExtra("description", call.argument("description").toString());
                    watchlistFlutter.putExtra("navigate", call.argument("navigate").toString());
                    watchlistFlutter.putExtra("icon", call.argument("icon").toString());

                    startActivity(watchlistFlutter);
                } else if (call.method.equals("mf_portfolio")) {
                    Gson gson = new Gson();
                    String jaData = gson.toJson(call.arguments.toString());
                    Intent fundDetails = new Intent(Objects.requireNonNull(FundDetailsView.this), FundDetailsView.class);
                    fundDetails.putExtra("appreciateId", call.argument("appreciateId").toString());
                    fundDetails.putExtra("schemeId", call.argument("schemeId").toString());
                    fundDetails.putExtra("fromActivity", call.argument("fromActivity").toString());
                    fundDetails.putExtra("id", call.argument("id").toString());
                    fundDetails.putExtra("schemeName", call.argument("schemeName").toString());
                    // Hard-coded so the new instance always answers "navigation" from branch 17,
                    // which reads exactly these five extras.
                    fundDetails.putExtra("navigate", "17");
                    startActivity(fundDetails);
                } else {
                    // Any method name not matched above gets notImplemented.
                    result.notImplemented();
                }
            }

        });

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {


        // No Dart arguments are passed; the engine runs the default entrypoint of the bundled Dart
        // code.
        webFlutterEngine = new FlutterEngine(this, null);
        webFlutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault(), null);

        // Cached before super.onCreate, the point where FlutterActivity creates its own engine and
        // calls configureFlutterEngine. The "my_engine_id" entry is therefore in place before the
        // channel can receive a call.
        FlutterEngineCache.getInstance().put("my_engine_id", webFlutterEngine);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A newer screen may have replaced these cache entries, so this screen takes them back.
        if (flutterEngine != null) {
            FlutterEngineCache.getInstance().put("web_view_engine", flutterEngine);
        }
        if (webFlutterEngine != null) {
            FlutterEngineCache.getInstance().put("my_engine_id", webFlutterEngine);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlutterEngineCache cache = FlutterEngineCache.getInstance();
        // A key is removed only if it still maps to this instance's engine. A newer or resumed
        // instance that took the key over keeps its entry.
        if (flutterEngine != null && cache.get("web_view_engine") == flutterEngine) {
            cache.remove("web_view_engine");
        }
        if (webFlutterEngine != null) {
            if (cache.get("my_engine_id") == webFlutterEngine) {
                cache.remove("my_engine_id");
            }
            // Only the engine this class created is destroyed here; the activity's own engine is
            // left to FlutterActivity.
            webFlutterEngine.destroy();
            webFlutterEngine = null;
        }
    }


}
