package com.talvaren.android.activity.goal;

import com.talvaren.android.PhoneHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.model.ApiResponse;
import stubs.backend.StubBackend;

/**
 * What the goal tests do as the person holding the phone: sign in a stored user, open a screen with
 * the intent its caller builds, wait for the backend's answers, tap, type and follow the app to its
 * next screen or sheet.
 */
public final class Phone {
    private Phone() {
    }

    /**
     * Creates the content providers the manifest declares, as Android does when the app's process
     * starts (the Facebook SDK initialises itself from one); Robolectric creates them only on use.
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() {
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (android.content.pm.ProviderInfo provider : info.providers) {
                    Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
                }
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user the backend knows, signed in on this phone with its user config loaded, as after the passcode. */
    public static StubBackend.User signIn(StubBackend backend, String mobile) {
        return signInAs(backend, backend.addUser(mobile));
    }

    /** The user, whose backend state the test has set up, signed in on this phone. */
    public static StubBackend.User signInAs(StubBackend backend, StubBackend.User user) {
        startProviders();
        PhoneHost.newProcess();
        // the phone has been up for a while (the screens' click debounce takes a tap within 2 s of boot for a double tap)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        ApplicationData app = ApplicationData.instance;
        app.saveAuthTokens(user.accessToken, user.refreshToken);
        app.setUserConfigResponse(null);
        UserConfigManager.getInstance().loadUserConfig(new UserConfigManager.UserConfigListener() {
            @Override
            public void onUserConfigLoaded(ApiResponse response) {
            }

            @Override
            public void onUserConfigError() {
            }
        });
        waitFor("the user config", () -> app.getUserConfigResponse() != null);
        return user;
    }

    /**
     * Sends a request to the backend as the app would for the user (to put the backend in the state a
     * job starts from, such as a goal set up earlier) and returns its answer's data.
     */
    public static com.google.gson.JsonElement call(StubBackend backend, StubBackend.User user, String method, String path, String body) {
        return answer(backend, user, method, path, body).get("data");
    }

    /** The backend's whole answer to a request sent as the app would for the user. */
    public static com.google.gson.JsonObject answer(StubBackend backend, StubBackend.User user, String method, String path, String body) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(backend.url() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("access-token", user.accessToken);
            connection.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            java.io.InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(
                    new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            assertTrue(path + ": " + answer, answer.get("status").getAsBoolean());
            return answer;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A monthly goal as a person sets one up (the goal form's answers), active from today. */
    public static final String MONTHLY_GOAL = "{\"goal_category\":\"1\",\"goal_name\":\"Early retirement\","
            + "\"payment_frequency\":\"once_per_month\",\"target_value\":2943924.0,\"end_date\":\"2036-02-15\","
            + "\"stepup\":5.0,\"payment_dates\":[{\"payment_day\":15,\"payment_order\":1}],\"monthly_payment\":12641.0,"
            + "\"goal_payment_type\":\"SIP\",\"tv_without_step_up\":2506130.0,\"one_time_payment\":50000.0,"
            + "\"product\":\"goal\",\"risk_id\":\"p3\",\"status\":\"ACTIVE\"}";

    /**
     * The success screen as the mandate screen leaves it after the user set up the goal (sent to the
     * backend), ready for "view full goal".
     */
    public static com.talvaren.android.activity.goal.create_goal.GoalSuccess setUp(StubBackend backend, StubBackend.User user, String goal) {
        com.google.gson.JsonObject created = answer(backend, user, "POST", "v1/goal/get/create/update/", goal);
        com.google.gson.JsonObject first = created.getAsJsonObject("payment_schedule_response").getAsJsonObject("data")
                .getAsJsonArray("payment_dates").get(0).getAsJsonObject();
        return open(com.talvaren.android.activity.goal.create_goal.GoalSuccess.class, new Intent()
                .putExtra("screen", "goal_success")
                .putExtra("paymentScheduleDate", first.get("date").getAsString())
                .putExtra("PaymentScheduleId", first.get("id").getAsString())
                .putExtra("response_data", new com.google.gson.Gson().fromJson(created.get("data"), com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData.class)));
    }

    /** "View full goal" on the success screen: the goal's details sheet, once it shows the goal. */
    public static com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet fullGoal(com.talvaren.android.activity.goal.create_goal.GoalSuccess success) {
        tap(success, "viewFullGoal");
        com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet details = sheet(success, com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet.class);
        waitFor("the goal", () -> view(details.getView(), "three_dot").isShown());
        return details;
    }

    /** The item picked from the menu (the three dots) of the goal's details, opened from the success screen. */
    public static void goalMenu(com.talvaren.android.activity.goal.create_goal.GoalSuccess success, String item) {
        tap(view(fullGoal(success).getView(), "three_dot"));
        tap(withText(sheet(success, com.talvaren.android.common_for_app.FilterBottomSheet.class).getView(), item));
    }

    /** The home screen as the passcode screen opens it, on its dashboard. */
    public static com.talvaren.android.common_for_app.CommonOnBoardingActivity home() {
        return open(com.talvaren.android.common_for_app.CommonOnBoardingActivity.class, new Intent());
    }

    /**
     * The home screen as the passcode screen opens it, on its goals tab (the person has seen the
     * goals' introduction before), with the tab's screen shown in its container.
     */
    public static com.talvaren.android.common_for_app.CommonOnBoardingActivity goalsTab() {
        ApplicationData app = ApplicationData.instance;
        prefs.PrefsUtil.putPref(app, true, prefs.PrefKeys.IS_GOAL_ON_BOARDING);
        prefs.PrefsUtil.putPref(app, true, prefs.PrefKeys.DONT_SHOW_GOAL_CHECKED);
        com.talvaren.android.common_for_app.CommonOnBoardingActivity home = home();
        androidx.recyclerview.widget.RecyclerView tabs = view(home, "bottom_navigation");
        waitFor("the tabs", () -> tabs.getChildCount() > 1);
        tap(view(tabs.getChildAt(1), "select_layout"));
        return home;
    }

    /** Runs the main looper, letting the backend's answers arrive, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        PhoneHost.waitFor(what, condition);
    }

    /** Lets pending answers and animations settle. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            PhoneHost.settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /** The screen the app opens next, opened as Android would with the app's intent. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent[] started = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return open(screen, started[0]);
    }

    public static <T extends View> T view(Activity activity, String id) {
        return view(activity.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(View root, String id) {
        int res = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        assertTrue("no id " + id, res != 0);
        View view = root.findViewById(res);
        assertNotNull("no view " + id + " on the screen", view);
        return (T) view;
    }

    /** The shown view whose text is the given one. */
    public static View withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text, once the screen shows it. */
    public static void tapText(Activity activity, String text) {
        View[] found = new View[1];
        try {
            waitFor("\"" + text + "\"", () -> (found[0] = withText(activity.getWindow().getDecorView(), text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ":\n" + shownText(activity.getWindow().getDecorView()));
        }
        tap(found[0]);
    }

    public static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * A tap on a view; on a label inside a clickable row, as a finger would, it lands on the row. A view below (or
     * above) the screen is first scrolled to, as a person scrolls the page to it.
     */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(idName(view) + " is not enabled", view.isEnabled());
        PhoneHost.scrollTo(view);
        PhoneHost.tap(view);
        settle();
    }

    public static void tap(Activity activity, String id) {
        tap(view(activity, id));
    }

    public static void type(Activity activity, String id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void type(View root, String id, String text) {
        TextView field = view(root, id);
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** The dialog sheet shown on top of the screen (its own or one of its fragments'), of the given type. */
    public static <T extends DialogFragment> T sheet(FragmentActivity activity, Class<T> type) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(type.getSimpleName(), () -> (found[0] = findSheet(activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static DialogFragment findSheet(FragmentManager manager, Class<? extends DialogFragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
            DialogFragment inner = findSheet(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Every text shown under the view, one a line, for messages on failure. */
    public static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.toString();
        }
    }
}
