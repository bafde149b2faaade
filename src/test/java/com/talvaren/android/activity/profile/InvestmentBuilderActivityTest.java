/*
 * Covers the investment builder and the questionnaire behind it. Answers are placed on the stub
 * backend, before the user signs in, through the same risk assessment request the questionnaire
 * sends. The first test reads the answers and the risk profile off the builder, changes the
 * horizon answer through the update screen, and checks that the builder shows the new answer and a
 * lower profile after a pause and resume. The second opens the questionnaire for a user with no
 * answers and checks its first step. The third starts from an existing answer set, picks a
 * portfolio other than the recommended one, opens its information sheets and allocation, moves on
 * and checks the portfolio id sent, then adds the later answers and checks the builder's profile.
 */
package com.talvaren.android.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.StubBackend;

/** The investment builder from the settings: the risk profile and the answers the person gave, and changing one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InvestmentBuilderActivityTest {
    /**
     * Shared by the class; each test adds its own user, so answers posted in one test never reach
     * another.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * Builds one answer in the shape the risk assessment request carries: the question id plus an
     * options array with one object per chosen option id. For example, question("q1", "q1a",
     * "q1c") gives {"id":"q1","options":[{"id":"q1a"},{"id":"q1c"}]}, and a call with no option
     * ids gives an empty options array.
     */
    private static JsonObject question(String id, String... options) {
        JsonObject question = new JsonObject();
        question.addProperty("id", id);
        JsonArray chosen = new JsonArray();
        for (String option : options) {
            JsonObject each = new JsonObject();
            each.addProperty("id", option);
            chosen.add(each);
        }
        question.add("options", chosen);
        return question;
    }

    /** The user's answers reach the backend as the questionnaire's steps send them. */
    private static void answered(StubBackend.User user, JsonObject... given) throws Exception {
        // The questions keep the order they are given in and are wrapped under a single questions
        // key, then posted to the backend as the given user directly, without going through any
        // screen.
        JsonArray questions = new JsonArray();
        for (JsonObject question : given) {
            questions.add(question);
        }
        JsonObject answers = new JsonObject();
        answers.add("questions", questions);
        Phone.call(user, "POST", "v1/risk_assessment/", answers);
    }

    @Test
    public void theAnswersGivenShowAndOneIsChanged() throws Exception {
        StubBackend.User user = backend.addUser("9137000041");
        // Four answers are in place before sign-in. The builder's first card shows the two q1
        // options, one per line, and the card headed by investment_builder_title_2 shows the
        // horizon.
        answered(user, question("q1", "q1a", "q1c"), question("q2", "q2d"), question("q3", "q3a"), question("q4", "q4c"));
        HomeSession.signIn(user);
        ActivityController<InvestmentBuilderActivity> controller = Robolectric.buildActivity(InvestmentBuilderActivity.class,
                new Intent(ApplicationData.instance, InvestmentBuilderActivity.class)).setup();
        InvestmentBuilderActivity builder = controller.get();
        View horizon = builder.findViewById(R.id.layoutInvestment2);
        // Waiting on the horizon text means the answers have loaded, and every other value is read
        // only after it matches.
        HomeSession.waitFor("the answers", () -> "More than 5 years".contentEquals(((TextView) horizon.findViewById(R.id.tvValue)).getText()));
        // Two chosen options appear in one value text, joined by a line break.
        assertEquals("Stocks\nGold", ((TextView) builder.findViewById(R.id.layoutInvestment1).findViewById(R.id.tvValue)).getText().toString());
        assertEquals("Moderate to high risk", ((TextView) builder.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(builder.getString(R.string.investment_builder_title_2), ((TextView) horizon.findViewById(R.id.tvTitle)).getText().toString());

        // The update link starts its screen for a result, so the test reads the started intent
        // from the for-result queue.
        HomeSession.tap(horizon.findViewById(R.id.tvUpdate));
        ShadowActivity.IntentForResult next = shadowOf(builder).getNextStartedActivityForResult();
        assertEquals(UpdateInvestmentBuilderActivity.class.getName(), next.intent.getComponent().getClassName());
        ActivityController<UpdateInvestmentBuilderActivity> updating = Robolectric.buildActivity(UpdateInvestmentBuilderActivity.class, next.intent).setup();
        UpdateInvestmentBuilderActivity update = updating.get();
        RecyclerView options = update.findViewById(R.id.rvItem);
        // The check needs an adapter, four options and a bound holder at position 0, because
        // findViewHolderForAdapterPosition returns null until that row has been laid out.
        HomeSession.waitFor("the question's options", () -> options.getAdapter() != null && options.getAdapter().getItemCount() == 4
                && options.findViewHolderForAdapterPosition(0) != null);
        View first = options.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Less than a year", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        // Tapping the card selects the first option, and next then submits it.
        HomeSession.tap(first.findViewById(R.id.cardMain));
        HomeSession.tap(update.findViewById(R.id.next));
        HomeSession.waitFor("the update saved", update::isFinishing);
        // RESULT_OK is the result the update screen leaves once the change is saved, and the
        // builder relies on it.
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        updating.pause().stop().destroy();

        // back on the builder, which asks for the answers again
        controller.pause().resume();
        // The reload can land after resume returns, so the new horizon value is waited on again
        // instead of being read at once.
        HomeSession.waitFor("the changed answer", () -> "Less than a year".contentEquals(((TextView) horizon.findViewById(R.id.tvValue)).getText()));
        // a shorter stay makes a more careful profile
        assertEquals("Low to moderate risk", ((TextView) builder.findViewById(R.id.tvTitle)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theFirstStepAsksWhatToInvestIn() throws Exception {
        // This user has no answers posted, so the questionnaire has nothing to resume from and
        // starts at its first step.
        HomeSession.signIn(backend.addUser("9137000043"));
        ActivityController<RiskAssessmentActivity> controller = Robolectric.buildActivity(RiskAssessmentActivity.class,
                new Intent(ApplicationData.instance, RiskAssessmentActivity.class).putExtra("fromScreen", "settings")).setup();
        RiskAssessmentActivity steps = controller.get();
        // The step list can be absent until the first step is inflated, so it is checked for null
        // before it is searched.
        HomeSession.waitFor("the first step", () -> steps.findViewById(R.id.rvItem) != null
                && HomeSession.text(steps.findViewById(R.id.rvItem), "Stocks") != null);
        assertEquals("What do you want to invest in?", ((TextView) steps.findViewById(R.id.header)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void anotherPortfolioTappedIsTheOneSaved() throws Exception {
        StubBackend.User user = backend.addUser("9137000042");
        // Only q1 to q4 are answered here; q5 and q6 are posted later, after the portfolio step,
        // so the builder at the end reads the full set.
        answered(user, question("q1", "q1a"), question("q2", "q2c"), question("q3", "q3b"), question("q4", "q4c"));
        HomeSession.signIn(user);
        // as the settings' row opens the questionnaire: it resumes at the portfolios, Growth recommended
        ActivityController<RiskAssessmentActivity> controller = Robolectric.buildActivity(RiskAssessmentActivity.class,
                new Intent(ApplicationData.instance, RiskAssessmentActivity.class).putExtra("fromScreen", "settings")).setup();
        RiskAssessmentActivity steps = controller.get();
        // The wait needs the Balanced card listed and 12% shown as the average return, so the tap
        // below is measured from a known starting value.
        HomeSession.waitFor("the portfolios", () -> steps.findViewById(R.id.rvItem) != null
                && HomeSession.text(steps.findViewById(R.id.rvItem), "Balanced") != null
                && "12%".contentEquals(((TextView) steps.findViewById(R.id.avg_return_value)).getText()));
        View card = HomeSession.text(steps.findViewById(R.id.rvItem), "Balanced");
        // Climbs from the label to the ancestor with id cardMain, the view whose tap selects a
        // portfolio.
        while (card.getId() != R.id.cardMain) {
            card = (View) card.getParent();
        }
        HomeSession.tap(card);
        // The shown average return switches to the tapped portfolio's, from 12% to 10%.
        assertEquals("10%", ((TextView) steps.findViewById(R.id.avg_return_value)).getText().toString());
        // the average return and Risk each open their sheet, closed with its cross
        for (int[] row : new int[][] {{R.id.llAverageReturn, R.string.what_avg_return}, {R.id.risk, R.string.what_risk}}) {
            // The row is scrolled into view before the tap, as a person would have to do.
            PhoneHost.scrollTo(steps.findViewById(row[0]));
            HomeSession.tap(steps.findViewById(row[0]));
            // The sheet is found among the activity's fragments by its type; findFirst().get()
            // throws if none was added, which fails the test at this point.
            View sheet = steps.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FilterBottomSheet).findFirst().get().getView();
            assertEquals(steps.getString(row[1]), ((TextView) sheet.findViewById(R.id.tvHeader)).getText().toString());
            HomeSession.tap(sheet.findViewById(R.id.im_close));
        }
        // the allocation icon opens Balanced's groups, each with its fund; back returns to the step
        PhoneHost.scrollTo(steps.findViewById(R.id.ivAssetAllocation));
        HomeSession.tap(steps.findViewById(R.id.ivAssetAllocation));
        View container = steps.findViewById(R.id.fragmentContainer);
        // Waiting on the first group's label means the allocation has loaded, so the other labels
        // are then checked without waiting.
        HomeSession.waitFor("Balanced's groups", () -> HomeSession.text(container, "Stocks(50%)") != null);
        for (String shown : new String[] {"Bonds(40%)", "iShares Core US Aggregate Bond ETF", "SPDR S&P 500 ETF Trust", "Gold(10%)", "iShares Gold Trust"}) {
            assertNotNull(shown, HomeSession.text(container, shown));
        }
        // Back should drop the allocation and leave the portfolio step in place, which the
        // visibility check on the allocation icon confirms.
        steps.onBackPressed();
        HomeSession.settle(2);
        assertTrue(PhoneHost.seen(steps.findViewById(R.id.ivAssetAllocation)));
        // Next leaves the portfolio step for the sectors, and the portfolio choice is sent on this
        // move.
        HomeSession.tap(steps.findViewById(R.id.next));
        HomeSession.waitFor("the sectors", () -> HomeSession.text(steps.findViewById(R.id.fragmentContainer), "Technology") != null);
        // The last risk assessment post must carry p3 as its risk_id query parameter, the id sent
        // for the tapped Balanced portfolio, which shows the tapped choice was saved and not the
        // recommended one.
        assertEquals("p3", Phone.lastReceived("POST", "v1/risk_assessment/").query.get("risk_id"));
        controller.pause().stop().destroy();

        // the sectors and companies answered as the next steps send them: the builder shows the pick's profile
        answered(user, question("q5", "q5a"), question("q6", "q6a"));
        ActivityController<InvestmentBuilderActivity> builder = Robolectric.buildActivity(InvestmentBuilderActivity.class,
                new Intent(ApplicationData.instance, InvestmentBuilderActivity.class)).setup();
        // With Balanced saved, the builder's profile reads Moderate risk once its answers arrive.
        HomeSession.waitFor("the profile", () -> "Moderate risk".contentEquals(((TextView) builder.get().findViewById(R.id.tvTitle)).getText()));
        builder.pause().stop().destroy();
    }
}
