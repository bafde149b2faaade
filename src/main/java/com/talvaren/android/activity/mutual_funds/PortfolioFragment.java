/*
 * Hosts a Flutter mutual-funds module in a fragment and serves the Dart side's requests on the
 * "getAccess" method channel. configureFlutterEngine starts the default Dart entrypoint, registers
 * plugins, stores the engine in a static field and installs one handler for all channel calls.
 * That handler replies to queries about the route, theme, language, build type, tokens and
 * navigation arguments. For screen requests it instead starts FundDetailsView with the call's
 * arguments as string extras. onResume then uses the stored engine to send "ckyc" and pop a route,
 * and onDestroy clears the static field only when it still holds this fragment's engine.
 */
package com.talvaren.android.activity.mutual_funds;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talvaren.android.BuildConfig;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.manager.TokenRefreshManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public class PortfolioFragment extends FlutterFragment {

    /**
     * Static, so it holds the engine from the most recent configureFlutterEngine() call and stays null until then and after
     * the fragment that stored it is destroyed; onResume checks for null before using it.
     */
    public static FlutterEngine flutterEngine;
    /**
     * Static and empty until Dart first asks for "current-lang". After that it holds the last
     * language sent to Dart.
     */
    public static String CurrentLanguage = "";
    boolean isMfBack = false;

    /**
     * Runs super.onResume() first, then sends "ckyc" to Dart if an engine has been stored. Any exception
     * here is only printed and never propagated.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (flutterEngine != null) {

                // Marks the Dart side as resumed before the call below is sent.
                flutterEngine.getLifecycleChannel().appIsResumed();
                MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor(), "getAccess");
                // The method name and its argument are both "ckyc", and the null callback means no
                // reply is awaited.
                channel.invokeMethod("ckyc",
                        "ckyc",
                        null);

                // Asks the Flutter navigator to pop its top route every time the fragment resumes.
                flutterEngine.getNavigationChannel().popRoute();

                flutterEngine.getDartExecutor().getClass().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The identity check keeps a newer fragment's engine, stored after this one, from being
        // cleared when an older fragment is destroyed.
        if (PortfolioFragment.flutterEngine == getFlutterEngine()) {
            PortfolioFragment.flutterEngine = null;
        }
        super.onDestroy();
    }

    @Override
    public final void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // Runs the default Dart entrypoint with no entrypoint arguments before plugins are
        // registered.
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint.createDefault(), null
        );
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        super.configureFlutterEngine(flutterEngine);
        // Stored only after super.configureFlutterEngine() has run, so onResume never sees an engine that is not yet set up.
        PortfolioFragment.flutterEngine = flutterEngine;

        // Dart must use the same channel name "getAccess". onResume and WebViewPlatformView also
        // use that name to call into Dart.
        MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor(), "getAccess");
        channel.setMethodCallHandler((call, result) -> {

            // Every call is gated on connectivity. When offline, every method gets an error
            // reply, including unknown ones, and a toast is shown.
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A null active network counts as offline. A connection that is still being set up
            // counts as connected.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            if(isConnected) {

                if (call.method.equals("initialRoute")) {
                    //return route name :- "mutual_funds" Flutter Open main route
                    result.success("mutual_funds");
                }
                else if(call.method.equals("isDarkTheme")){
                    // The "" default means no stored choice. Any value other than "dark" or
                    // "light", the default included, falls back to the system night mode. For
                    // example, with no stored choice and the system in night mode, the reply is
                    // "dark".
                    String mode = (String) PrefsUtil.getPref(getContext(),"", PrefKeys.DARK_MODE);
                    if(!mode.equals("dark")) {
                        if (mode.equals("light")) {
                            result.success("light");
                        } else {
                            // Masks uiMode down to its night bits, so both UI_MODE_NIGHT_NO and
                            // UI_MODE_NIGHT_UNDEFINED reply "light".
                            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                            switch (currentNightMode) {
                                case Configuration.UI_MODE_NIGHT_YES:
                                    result.success("dark");
                                    break;
                                default:
                                    result.success("light");
                                    break;
                            }
                        }
                    } else {
                        result.success("dark");
                    }
                }
                else if(call.method.equals("mf_enabled")){
                    // Always replies true, with no check of any setting.
                    result.success(true);
                }

                else if(call.method.equals("current-lang")){
                    // Reads the app's language setting again on every call and caches it in the
                    // static field before replying.
                    CurrentLanguage = AppUtils.getAppLanguage(getContext());
                    result.success(CurrentLanguage);                                     }
                else if(call.method.equals("build-type")){
                    // BuildConfig.DEBUG is fixed at build time, so the reply shows how the APK was
                    // built, not a runtime state.
                    boolean isDebug = BuildConfig.DEBUG;
                    result.success(isDebug ? "debug" : "release");                                     }
                else if(call.method.equals("access-key")){
                    // pass both tokens as a JSON string
                    String message_content = "";
                    // Both the try and the catch read the same access token. The value is replaced
                    // by the JSON string built below before anything is sent.
                    try {
                        //noinspection ResultOfMethodCallIgnored
                        TokenRefreshManager.getInstance();
                        message_content = ApplicationData.instance.getAccessToken();
                    } catch (Exception e) {
                        message_content = ApplicationData.instance.getAccessToken();
                    }
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("access_token", ApplicationData.instance.getAccessToken());
                        obj.put("refresh_token", ApplicationData.instance.getRefreshToken());
                    } catch (JSONException e) {
                        // Wraps the checked exception as an unchecked one, so it leaves the
                        // handler without calling result.success.
                        throw new RuntimeException(e);
                    }
                    message_content = obj.toString();
                    result.success(message_content);
                }
                else if(call.method.equals("new-token")){
                    String message_content = "";
                    try {
                        TokenRefreshManager tokenManager = TokenRefreshManager.getInstance();
                        // The reply is whatever access token ApplicationData holds once
                        // refreshToken returns. If anything throws, the same stored token is read
                        // and sent instead.
                        tokenManager.refreshToken(new TokenRefreshCallback(tokenManager));
                        message_content = ApplicationData.instance.getAccessToken();
                    } catch (Exception e) {
                        message_content = ApplicationData.instance.getAccessToken();
                    }
                    result.success(message_content);
                }
                else if(call.method.equals("navigation")){
                    // A "navigate" argument of 1 forwards the full set of launch extras. Any other
                    // value forwards only "navigateTo", still under the key "navigate", so
                    // navigate=2 with navigateTo=5 gives {"navigate":5}. getInt returns 0 for a
                    // missing key, so a missing "navigate" takes the second branch.
                    if(getArguments().getInt("navigate")==1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("type",getArguments().getString("type"));
                        map.put("isSearchBar",getArguments().getString("isSearchBar"));
                        map.put("icon",getArguments().getString("icon"));
                        map.put("subTitle",getArguments().getString("subTitle"));
                        map.put("title",getArguments().getString("title"));
                        map.put("navigate", getArguments().getInt("navigate"));

                        Gson gson = new Gson();
                        // Gson drops null map values by default, so an extra missing from the
                        // arguments is left out of the JSON rather than written as null.
                        String jsonString = gson.toJson(map);
                        result.success(jsonString);
                    }
                    else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("navigate", getArguments().getInt("navigateTo"));
                        map.toString();

                        Gson gson = new Gson();
                        String jsonString = gson.toJson(map);
                        result.success(jsonString);
                    }
                }

                else if(call.method.equals("fund-details")){
                    // From here on, each screen request starts FundDetailsView and does not reply
                    // through result. Every argument the branch reads is converted with toString,
                    // so the Dart side must send each of them with a non-null value.
                    String fundImage = call.argument("fundImage");
                    Gson gson = new Gson();
                    gson.toJson(call.arguments.toString());
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);

                    // All seven values are passed as string extras, whatever type Dart sent them
                    // as.
                    intent.putExtra("type", call.argument("type").toString());
                    intent.putExtra("fundImage", call.argument("fundImage").toString());
                    intent.putExtra("fundName", call.argument("fundName").toString());
                    intent.putExtra("category", call.argument("category").toString());
                    intent.putExtra("risk", call.argument("risk").toString());
                    intent.putExtra("appreciateId", call.argument("appreciateId").toString());
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("watch-list")){
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    // A watch-list request carries only a description, an icon and the navigate
                    // value.
                    intent.putExtra("description", call.argument("description").toString());
                    intent.putExtra("icon", call.argument("icon").toString());
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("search-page")){
                    call.argument("isSearchBar").toString();
                    call.argument("navigate").toString();
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    // Sends the same extras as the "navigation" reply, but as an intent instead of
                    // JSON.
                    intent.putExtra("type", call.argument("type").toString());
                    intent.putExtra("isSearchBar", call.argument("isSearchBar").toString());
                    intent.putExtra("subTitle", call.argument("subTitle").toString());
                    intent.putExtra("icon", call.argument("icon").toString());
                    intent.putExtra("title", call.argument("title").toString());
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("country-birth")){
                    // The branches from "country-birth" to "submit-ticket" differ only in method
                    // name. Each forwards just the "navigate" argument, except "digilocker" and
                    // "eSign", which also forward "url".
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("selfie")){
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }

                else if(call.method.equals("signature")){
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("digilocker")){
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    // Besides "navigate", the target URL is passed as the "url" extra.
                    intent.putExtra("url", call.argument("url").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("eSign")){
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    intent.putExtra("url", call.argument("url").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("nominee")){
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("portfolio")){
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("all-transaction")){
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("add-bank")){
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }
                else if(call.method.equals("submit-ticket")){
                    Intent intent = new Intent(getActivity(), FundDetailsView.class);
                    intent.putExtra("navigate", call.argument("navigate").toString());
                    startActivity(intent);
                }



                else {
                    // Reached only when connected. Offline calls, including unknown ones, get the
                    // network error below instead.
                    result.notImplemented();
                }
            }
            else {
                // Shows the toast first, then replies with the code "NETWORK_ERROR", using the
                // same text as the error message.
                Toast.makeText(getActivity(), getString(R.string.network_error_desc),Toast.LENGTH_SHORT).show();
                result.error("NETWORK_ERROR", getString(R.string.network_error_desc), null);
            }

        });
    }
}
