package com.talvaren.android.activity.new_onboarding.risk_assessment;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static com.talvaren.android.activity.new_onboarding.Phone.tap;
import static com.talvaren.android.activity.new_onboarding.Phone.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Journey;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.activity.new_onboarding.recommendation_screens.RecommendationScreenActivityNew;
import com.talvaren.android.activity.new_onboarding.recommendation_screens.RecommendationsDetailsNew;
import com.talvaren.android.activity.new_onboarding.setup_account.AccountSetActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * The risk questionnaire as the account-set screen opens it: it starts at the first step the user config
 * names as not done, and its last step leads to the recommended stocks.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RiskAssessmentTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** The recommended picks leave the card rate, top picks and user config managers listening: a later test starts afresh. */
    @After
    public void newProcess() {
        PhoneHost.newProcess();
    }

    @Test
    public void theQuestionnaireResumesWhereTheAnswersStopAndEndsAtTheRecommendations() {
        Journey journey = Journey.signedUp(backend, "9080016001", "Kavya Iyer").signedIn();
        AccountSetActivity set = Robolectric.buildActivity(AccountSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSetActivity.class)).setup().get();
        tap(set.findViewById(R.id.btnCompleteRisk));
        Intent questionnaire = Phone.waitForStart(set);
        assertEquals(RiskAssessmentActivity.class.getName(), questionnaire.getComponent().getClassName());
        // nothing answered yet: the first of the seven steps
        RiskAssessmentActivity first = Robolectric.buildActivity(RiskAssessmentActivity.class, questionnaire).setup().get();
        screen(first, InvestmentBuilder1Fragment.class);
        first.finish();

        // the first five questions answered on their screens: the questionnaire comes back at the companies
        journey.post("v1/risk_assessment/", "{\"questions\":[{\"id\":\"q1\",\"options\":[{\"id\":\"q1a\"}]},"
                + "{\"id\":\"q2\",\"options\":[{\"id\":\"q2d\"}]},{\"id\":\"q3\",\"options\":[{\"id\":\"q3c\"}]},"
                + "{\"id\":\"q4\",\"options\":[{\"id\":\"q4c\"}]},{\"id\":\"q5\",\"options\":[{\"id\":\"q5a\"},{\"id\":\"q5d\"}]}]}");
        journey.signedIn();
        RiskAssessmentActivity again = Robolectric.buildActivity(RiskAssessmentActivity.class, questionnaire).setup().get();
        RiskAssessmentFragment4 companies = screen(again, RiskAssessmentFragment4.class);
        RecyclerView list = companies.requireView().findViewById(R.id.rvItem);
        Phone.waitFor("the companies", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int row = 0; row < 3; row++) {
            list.scrollToPosition(row);
            tapRow(list, row, R.id.cardMain);
        }
        PhoneHost.scrollTo(companies.requireView().findViewById(R.id.next));
        tap(companies.requireView().findViewById(R.id.next));
        assertEquals(RecommendationScreenActivityNew.class.getName(), Phone.waitForStart(again).getComponent().getClassName());

        JsonObject done = journey.get("v2/get_user_config/").getAsJsonObject("data").getAsJsonArray("user_risk_status").get(1).getAsJsonObject();
        assertEquals("F", done.get("sort_key").getAsString());
        assertTrue(done.get("status").getAsBoolean());
    }

    @Test
    public void theRecommendedStocksGoOnTheWatchlistAndAllShowUnderViewAll() {
        Journey journey = Journey.signedUp(backend, "9080016002", "Rohan Mehta").signedIn();
        // as the questionnaire's last step starts it
        RecommendationScreenActivityNew picks = Robolectric.buildActivity(RecommendationScreenActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendationScreenActivityNew.class)).setup().get();
        RecyclerView cards = picks.findViewById(R.id.recyclerview_top);
        Phone.waitFor("the picks", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0 && cards.getChildCount() > 0);
        android.view.View first = cards.getChildAt(0);
        String name = Phone.text(first.findViewById(R.id.txvStockName));
        assertTrue("the pick is named", !name.isEmpty());

        // its listener drops taps within 2 s of the clock's start (a phone has been up far longer)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(first.findViewById(R.id.imgFavourite));
        Phone.waitFor("the pick goes on the watchlist", () -> backend.received().stream()
                .anyMatch(r -> r.path.equals("v1/watchlist/addremove/") && journey.user().accessToken.equals(r.token)));

        PhoneHost.scrollTo(picks.findViewById(R.id.view_all));
        tap(picks.findViewById(R.id.view_all));
        Intent viewAll = Phone.waitForStart(picks);
        RecommendationsDetailsNew all = Robolectric.buildActivity(RecommendationsDetailsNew.class, viewAll).setup().get();
        RecyclerView list = all.findViewById(R.id.recyclerview_top);
        Phone.waitFor("all the picks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(name, Phone.text(list.getChildAt(0).findViewById(R.id.txvStockName)));
        all.finish();
        picks.finish();
    }
}
