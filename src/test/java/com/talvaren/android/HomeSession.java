package com.talvaren.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import java.time.Duration;

import app.model.ApiResponse;
import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/** What the home part's tests share: a signed-in user as the passcode screen leaves it, and letting the phone run. */
public final class HomeSession {
    private HomeSession() {
    }

    /** Stores the user's session and loads its user config, as unlocking with the passcode does. */
    public static void signIn(StubBackend.User user) throws InterruptedException {
        ApplicationData app = ApplicationData.instance;
        app.saveAuthTokens(user.accessToken, user.refreshToken);
        PrefsUtil.putPref(app, true, PrefKeys.IS_LOGGED_IN);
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
    }

    /** Runs the main looper while the backend answers, for about rounds tenths of a second. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            PhoneHost.settle();
        }
    }

    /** Runs the phone until the condition holds (the backend answers on its own threads), or fails after 30 s. */
    public static void waitFor(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            settle(1);
            Thread.sleep(90);
        }
        org.junit.Assert.fail("waited in vain for " + what);
    }

    /** Taps a view as a person would (PhoneHost.tap), and lets the app answer. */
    public static void tap(View view) throws InterruptedException {
        PhoneHost.tap(view);
        settle(2);
    }

    /** Taps the row (of a menu or list) that shows this text, once scrolled to it as a person would. */
    public static void tapRow(View list, String label) throws InterruptedException {
        View row = (View) text(list, label).getParent();
        PhoneHost.scrollTo(row);
        tap(row);
    }

    /** The home's banner card with this title, once the sideways banner list holds it (scrolled to as it is sought). */
    public static View banner(Activity home, String title) throws InterruptedException {
        RecyclerView banners = home.findViewById(R.id.recyclerBannerLayout);
        View[] banner = new View[1];
        waitFor("the banner " + title, () -> {
            for (int i = 0; banner[0] == null && banners.getAdapter() != null && i < banners.getAdapter().getItemCount(); i++) {
                banners.scrollToPosition(i);
                PhoneHost.settle();
                banner[0] = text(banners, title);
            }
            return banner[0] != null;
        });
        while (banner[0].getId() != R.id.constraintCompleteYourKyc) {
            banner[0] = (View) banner[0].getParent();
        }
        return banner[0];
    }

    /** The visible text view under root whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
