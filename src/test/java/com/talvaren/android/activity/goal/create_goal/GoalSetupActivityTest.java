/*
 * Walks the goal setup flow screen by screen, the way a person would, against a stub backend
 * shared by the class. Most tests fill in the goal form with fillIn. They then move through the
 * investment screen, the investment mix, the optional one-time payment, the yearly step-up, the
 * review and the payment mandate, fetching each new screen with next. Checks are made on the text
 * shown along the way and on the requests the backend received, or on the goals it lists
 * afterwards. The profile helper answers the investment-profile screens and hands their result
 * back to the mix by hand. The finger helper sends a raw touch where a plain tap would not do.
 */
package com.talvaren.android.activity.goal.create_goal;

import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.open;
import static com.talvaren.android.activity.goal.Phone.settle;
import static com.talvaren.android.activity.goal.Phone.shownText;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.tapText;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.type;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity;
import com.talvaren.android.activity.change_savings.fragments.supportfragments.TargetPortfolioFragment;
import com.talvaren.android.activity.new_onboarding.Journey;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment1Activity;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment2Activity;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment3Activity;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment4Activity;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.InvestmentProfileInterest;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.RiskProfileBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.StubBackend;

/** Setting up a goal from the goals tab's "add your first goal", as a person fills it in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoalSetupActivityTest {
    /**
     * Set once in startBackend and shared by every test; each test signs in with its own number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** The goal form as the dashboard opens it, with a goal picked, named, dated and priced. */
    private static GoalSetupActivity fillIn(int goal, String name, String amount, int years) {
        // These extras copy the way the dashboard opens the form: screen 1, no goal name and no
        // id. The goal type is then left to the picker below.
        GoalSetupActivity setup = open(GoalSetupActivity.class, new Intent()
                .putExtra("screen", 1).putExtra("from", "Dashboard").putExtra("goal_name", "").putExtra("id", ""));
        tap(setup, "spinner_select_goal");
        // Tapping the goal field opens the recommendations sheet, and the row is picked there.
        GoalRecommendationsSheet goals = sheet(setup, GoalRecommendationsSheet.class);
        RecyclerView rows = view(goals.getView(), "recyclerCalculator");
        // RecyclerView only has holders for rows that are laid out, so the row is scrolled into
        // place and the layout settled before findViewHolderForAdapterPosition is used.
        rows.scrollToPosition(goal);
        settle();
        tap(rows.findViewHolderForAdapterPosition(goal).itemView);
        // The pick only takes effect once the sheet's okay button is tapped.
        tap(view(goals.getView(), "bt_okay_only_content"));
        type(setup, "edNameYourGoal", name);
        type(setup, "edTargetAmount", amount);
        tap(setup, "edTargetDate");
        // Tapping the date field opened this picker, so it is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 0 is January. The date is the 15th of January,
        // that many years after the current year; years = 10 gives ten years on.
        picker.updateDate(LocalDate.now().getYear() + years, 0, 15);
        PhoneHost.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets the date listener's updates run before the form is handed back.
        settle();
        return setup;
    }

    @Test
    public void aMonthlyGoalIsSetUpThroughPortfolioTopUpStepUpAndMandate() {
        StubBackend.User user = signIn(backend, "9100010001");
        GoalSetupActivity setup = fillIn(0, "Early retirement", "2500000", 10);
        // Row 0 is shown as "Retirement" even though the typed name differs, which shows that the
        // goal type and its name are kept apart.
        assertEquals("Retirement", text(setup, "spinner_select_goal"));
        tap(setup, "btnSeeMonthlyPayment");

        GoalSetupInvestmentActivity investment = next(GoalSetupInvestmentActivity.class);
        // Kept so that the monthly figure can be compared later with the success screen and with
        // the amount sent to the backend.
        String monthly = text(investment, "tvAmount");
        tap(investment, "btnSeeMonthlyPayment");

        InvestmentMixActivity mix = next(InvestmentMixActivity.class);
        tapText(mix, "Proceed with investment");

        GoalSetupOptionalPaymentActivity topUp = next(GoalSetupOptionalPaymentActivity.class);
        // A one-time top-up whose amount the review and the create request must both show.
        type(topUp, "etHeaderOH4", "50000");
        tap(topUp, "btnOneTimePay");

        GoalSetupStepUpActivity stepUp = next(GoalSetupStepUpActivity.class);
        // Five taps on the plus button; the review below expects "5% every year" and the request
        // expects a step-up of 5.
        for (int i = 0; i < 5; i++) {
            tap(stepUp, "ivPercPlus");
        }
        tap(stepUp, "btnProceedSetUp");
        // Going on with a step-up asks for confirmation in a filter sheet, and its okay button
        // leads to the review.
        tap(view(sheet(stepUp, FilterBottomSheet.class).getView(), "btnOkay"));

        GoalSetupReviewGoalActivity review = next(GoalSetupReviewGoalActivity.class);
        assertEquals("Early retirement", text(review, "retire_goal_reviewGoal"));
        assertEquals("5% every year", text(review, "setup_content"));
        assertEquals("₹50,000", text(review, "one_time_payment_amount"));
        // the payment medium's placeholders stay in their folded cards
        assertFalse(shownText(review.getWindow().getDecorView()).contains("static"));
        tap(review, "btnSetupGoal");

        // The mandate screen comes after the review and sets when the payments are taken.
        MonthlyPayment mandate = next(MonthlyPayment.class);
        // it opens on once a month: one date, labelled
        assertEquals(mandate.getString(R.string.select_date_of_payment), text(mandate, "select_date_first_payment"));
        assertFalse(view(mandate, "select_date_second_payment").isShown());
        // a finger on the start date opens its picker at once
        View start = view(mandate, "edSelectDatePaymentStart");
        // With the looper paused, this runs the work posted or delayed on the main thread for the
        // next second, so the field is laid out before it is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A raw touch in the middle of the field, so a picker that listens for touches rather than
        // clicks still opens.
        finger(start, start.getWidth() / 2f);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling leaves the start date as it was, and the flow goes on with it.
        ShadowDialog.getLatestDialog().cancel();
        tap(mandate, "next");

        GoalSuccess success = next(GoalSuccess.class);
        assertEquals("Early retirement", text(success, "name_goal"));
        // The success screen shows the same figure as the investment screen, followed by "/month".
        assertEquals(monthly + "/month", text(success, "monthly_payment"));
        // a monthly goal's success screen has no one-time goal's "Pay now"
        assertFalse(view(success, "tvOneTimePayNowTransactions2").isShown());
        // The date on the review is compared with the end value on the full-goal view. The first
        // three characters of each are left out, so only the rest of the text has to match.
        assertEquals(text(review, "target_date_v_reviewGoal").substring(3), ((TextView) view(com.talvaren.android.activity.goal.Phone.fullGoal(success).getView(), "txvEndValue")).getText().toString().substring(3));

        // Keeps only this user's POSTs to the create/update path. reduce((a, b) -> b) keeps the
        // last of them, and orElseThrow fails the test if there was none.
        JsonObject sent = backend.received().stream()
                .filter(r -> r.method.equals("POST") && r.path.equals("v1/goal/get/create/update/") && user.accessToken.equals(r.token))
                .reduce((a, b) -> b).orElseThrow().body.getAsJsonObject();
        assertEquals("ACTIVE", sent.get("status").getAsString());
        // A goal set up without building a profile is expected to send this risk id. The profile
        // test below expects a different one.
        assertEquals("p3", sent.get("risk_id").getAsString());
        assertEquals(5.0, sent.get("stepup").getAsDouble(), 0);
        assertEquals(50000.0, sent.get("one_time_payment").getAsDouble(), 0);
        // Removing the rupee sign and the commas turns the shown text into a number, so "₹13,641"
        // becomes 13641.0 to compare with what was sent.
        assertEquals(Double.parseDouble(monthly.replaceAll("[₹,]", "")), sent.get("monthly_payment").getAsDouble(), 0);
    }

    @Test
    public void aLaterStartDateMovesTheTargetDateOnFromIt() {
        signIn(backend, "9100010008");
        // Goes the shortest way to the mandate: no top-up and no step-up.
        tap(fillIn(0, "Retirement", "2500000", 10), "btnSeeMonthlyPayment");
        tap(next(GoalSetupInvestmentActivity.class), "btnSeeMonthlyPayment");
        tapText(next(InvestmentMixActivity.class), "Proceed with investment");
        tap(next(GoalSetupOptionalPaymentActivity.class), "btnWithoutOneTimePay");
        tap(next(GoalSetupStepUpActivity.class), "tvProceedWithoutSetup");
        tap(next(GoalSetupReviewGoalActivity.class), "btnSetupGoal");
        MonthlyPayment mandate = next(MonthlyPayment.class);
        // Matches text laid out as a two-digit day, a short English month, a comma and a
        // four-digit year, which is how the mandate shows the target date.
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.ENGLISH);
        // the target date from today, as many months on as the payments take
        long months = ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(shown.parse(text(mandate, "content1_v"))));
        // The 5th of next month, so the start is always later than today.
        LocalDate start = LocalDate.now().plusMonths(1).withDayOfMonth(5);
        View field = view(mandate, "edSelectDatePaymentStart");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The picker is opened by a raw touch, as in the first test, after the looper has been run
        // on.
        finger(field, field.getWidth() / 2f);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // getMonthValue counts from 1 while DatePicker counts from 0, hence the minus one.
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        PhoneHost.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        // Going on with a later start date brings up a sheet that gives the moved target date. The
        // expected text adds the same number of months to the new start; with 120 months, it is
        // the start date 120 months on.
        tap(mandate, "next");
        // the payments start on the start date, and the target date is as many months after it
        assertEquals("Your new target date is " + start.plusMonths(months).format(shown),
                ((TextView) view(sheet(mandate, FilterBottomSheet.class).getView(), "tvContent")).getText().toString());
    }

    @Test
    public void theReviewsEditLinkOfTheInvestmentOpensTheMix() {
        signIn(backend, "9100010011");
        tap(fillIn(0, "Retirement", "2500000", 10), "btnSeeMonthlyPayment");
        tap(next(GoalSetupInvestmentActivity.class), "btnSeeMonthlyPayment");
        tapText(next(InvestmentMixActivity.class), "Proceed with investment");
        tap(next(GoalSetupOptionalPaymentActivity.class), "btnWithoutOneTimePay");
        tap(next(GoalSetupStepUpActivity.class), "tvProceedWithoutSetup");
        // The edit link of the investment is tapped on the review screen.
        tap(next(GoalSetupReviewGoalActivity.class), "edit_investment_details");
        // Reaching the mix is the whole check here, so no assertion follows.
        next(InvestmentMixActivity.class);
    }

    @Test
    public void aPersonWithoutAnInvestmentProfileBuildsItFromTheMixAndTheGoalTakesThePortfolioItRecommends() {
        // A user who has only signed up through Journey, with no investment profile, so the mix
        // asks for one.
        StubBackend.User user = signInAs(backend, Journey.signedUp(backend, "9100010005", "Asha Rao").user());
        GoalSetupActivity setup = fillIn(0, "Early retirement", "2500000", 10);
        tap(setup, "btnSeeMonthlyPayment");
        tap(next(GoalSetupInvestmentActivity.class), "btnSeeMonthlyPayment");

        // no profile yet: the mix asks for it, and the builder's answers come back to it
        InvestmentMixActivity mix = next(InvestmentMixActivity.class);
        // Position 4 in the profile's portfolio pager is taken. The answers fill the four steps,
        // then three sectors and three companies.
        profile(mix, 4, "Stocks", "More than 5 years", "Mutual funds", "Buy more", "Technology", "Healthcare", "Energy",
                "Apple", "Microsoft", "Pfizer");

        // The mix is ready once the recommended portfolio's "14.00%" exists and can be seen.
        // Checking only that the text exists could match a page that is off screen.
        waitFor("the mix on the portfolio the profile recommends", () -> withText(mix.getWindow().getDecorView(), "14.00%") != null
                && PhoneHost.seen(withText(mix.getWindow().getDecorView(), "14.00%")));
        tapText(mix, "Proceed with investment");
        // the goal was worked out on the mix shown first: it keeps its amounts and date
        TargetPortfolioBottomFragment fit = sheet(mix, TargetPortfolioBottomFragment.class);
        // Of the choices in this sheet, cardDetails4 is the one taken, and bt_okay_middle_header
        // confirms it.
        tap(view(fit.getView(), "cardDetails4"));
        tap(view(fit.getView(), "bt_okay_middle_header"));
        tap(next(GoalSetupOptionalPaymentActivity.class), "btnWithoutOneTimePay");
        GoalSetupStepUpActivity stepUp = next(GoalSetupStepUpActivity.class);
        tap(stepUp, "tvProceedWithoutSetup");
        GoalSetupReviewGoalActivity review = next(GoalSetupReviewGoalActivity.class);
        // The review names the portfolio that the profile recommended, not the one shown first.
        assertEquals("Aggressive", text(review, "investment_name"));
        tap(review, "btnSetupGoal");
        tap(next(MonthlyPayment.class), "next");
        next(GoalSuccess.class);
        JsonObject sent = backend.received().stream()
                .filter(r -> r.method.equals("POST") && r.path.equals("v1/goal/get/create/update/") && user.accessToken.equals(r.token))
                .reduce((a, b) -> b).orElseThrow().body.getAsJsonObject();
        // Compared with the "p3" that the first test expects, the request carries the risk id of
        // the recommended portfolio.
        assertEquals("p5", sent.get("risk_id").getAsString());
    }

    @Test
    public void aCarefulProfileBringsTheMixBackOnTheConservativePortfolio() {
        signInAs(backend, Journey.signedUp(backend, "9100010006", "Ravi Rao").user());
        tap(fillIn(0, "Retirement", "2500000", 10), "btnSeeMonthlyPayment");
        tap(next(GoalSetupInvestmentActivity.class), "btnSeeMonthlyPayment");
        InvestmentMixActivity mix = next(InvestmentMixActivity.class);
        // Position 0 and cautious answers lead the profile to recommend the conservative
        // portfolio.
        profile(mix, 0, "Bonds", "Less than a year", "Bank deposits", "Sell everything", "Finance", "Energy", "Healthcare",
                "Pfizer", "ExxonMobil", "JPMorgan Chase");

        // the mix comes back on the portfolio the answers recommend, its tab named
        waitFor("the mix on the conservative portfolio", () -> withText(mix.getWindow().getDecorView(), "6.50%") != null
                && PhoneHost.seen(withText(mix.getWindow().getDecorView(), "6.50%")));
        // Each tab uses a custom view, so the label is read from the nav_label of the selected
        // tab, not from the tab's own text.
        TabLayout tabs = view(mix, "tablayout");
        assertEquals("Conservative", ((TextView) view(tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView(), "nav_label")).getText().toString());
        // the goal is set on it as on the bolder one: the review shows its risk
        tapText(mix, "Proceed with investment");
        TargetPortfolioBottomFragment fit = sheet(mix, TargetPortfolioBottomFragment.class);
        tap(view(fit.getView(), "cardDetails4"));
        tap(view(fit.getView(), "bt_okay_middle_header"));
        tap(next(GoalSetupOptionalPaymentActivity.class), "btnWithoutOneTimePay");
        tap(next(GoalSetupStepUpActivity.class), "tvProceedWithoutSetup");
        // The review shows the risk of the conservative portfolio with its figure in brackets.
        assertEquals("Conservative(4.0%)", text(next(GoalSetupReviewGoalActivity.class), "risk_investment_value_investment_details"));
    }

    @Test
    public void theMixExplainsItsAllocationAndItsRisk() {
        signIn(backend, "9100010007");
        tap(fillIn(0, "Retirement", "2500000", 10), "btnSeeMonthlyPayment");
        tap(next(GoalSetupInvestmentActivity.class), "btnSeeMonthlyPayment");
        InvestmentMixActivity mix = next(InvestmentMixActivity.class);
        // "10.00%" marks the balanced mix that is shown before any change.
        waitFor("the balanced mix", () -> withText(mix.getWindow().getDecorView(), "10.00%") != null);
        // The pager keeps pages next to the current one alive, so only the TargetPortfolioFragment
        // that is seen is the current page. Its allocation icon opens the groups sheet.
        tap(view(mix.getSupportFragmentManager().getFragments().stream().filter(page -> page instanceof TargetPortfolioFragment
                && PhoneHost.seen(page.getView())).findFirst().get().getView(), "ivAssetAllocation"));
        AssetAllocationFragment groups = sheet(mix, AssetAllocationFragment.class);
        waitFor("the groups", () -> withText(groups.getView(), "Gold(10%)") != null);
        // The shown text is also the failure message, so a mismatch prints what the sheet held.
        // The newline puts each group's label above its fund.
        assertTrue(shownText(groups.getView()), shownText(groups.getView()).contains("Bonds(40%)\niShares Core US Aggregate Bond ETF"));
        tap(view(groups.getView(), "im_close5"));
        settle();
        // After the close button, the sheet must no longer be attached to the activity.
        assertFalse(groups.isAdded());
        // the finger on the icon at the end of the Risk row of the portfolio shown
        ViewPager pager = view(mix, "viewpager");
        // A lambda can only assign into an effectively final holder, so a one-element array
        // carries the found view out of waitFor.
        View[] risk = new View[1];
        // The current page of the pager is the child whose left edge equals the pager's scroll
        // offset. Its "Risk" view is searched for, and the wait retries until paging and layout
        // give one.
        waitFor("the mix's Risk", () -> (risk[0] = java.util.stream.IntStream.range(0, pager.getChildCount()).mapToObj(pager::getChildAt)
                .filter(page -> page.getLeft() == pager.getScrollX()).map(page -> withText(page, "Risk")).filter(v -> v != null).findFirst().orElse(null)) != null);
        // The Risk row may be below the fold, so it is scrolled into view before the touch.
        PhoneHost.scrollTo(risk[0]);
        assertTrue(PhoneHost.seen(risk[0]));
        // Two pixels from the right edge puts the touch on the icon at the end of the row and not
        // on its label.
        finger(risk[0], risk[0].getWidth() - 2);
        View explained = sheet(mix, InfoBottomSheetFragment.class).getView();
        assertEquals(mix.getString(R.string.what_risk), ((TextView) view(explained, "tvHeader")).getText().toString());
        assertEquals(mix.getString(R.string.volatility_content_updated), ((TextView) view(explained, "tvContent")).getText().toString());
    }

    /**
     * From the mix's "Yes, continue", answers the investment profile's four steps, takes the portfolio at position
     * (the one recommended), picks three sectors and three companies, and hands the result back to the mix.
     */
    /** A finger put down and lifted on the view, this far from its left edge and halfway down. */
    private static void finger(View view, float x) {
        // getLocationInWindow gives the view's position in the window, and adding x and half the
        // height turns that into window coordinates for the event.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Down and then up, both stamped at the same time, make a tap and not a long press. Both
        // go to the root view, so they are hit-tested as a real touch would be.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + view.getHeight() / 2f, 0));
        }
        // Lets the handlers run on the paused looper before the caller checks the result.
        settle();
    }

    private static void profile(InvestmentMixActivity mix, int position, String... answers) {
        // "Yes, continue" in the mix's filter sheet starts the profile builder for a result.
        tap(withText(sheet(mix, FilterBottomSheet.class).getView(), "Yes, continue"));
        // The mix's request is peeked, not taken, so it stays in the queue. Its intent is kept so
        // that the last step's result can be sent back against it.
        Intent asked = shadowOf(mix).peekNextStartedActivityForResult().intent;
        answer(next(BuildInvestment1Activity.class), answers[0]);
        // (the one-answer steps' choices read with a space before them)
        answer(next(BuildInvestment2Activity.class), " " + answers[1]);
        answer(next(BuildInvestment3Activity.class), answers[2]);
        // The fourth step is kept because the recommendation sheet opens over it.
        BuildInvestment4Activity fall = next(BuildInvestment4Activity.class);
        answer(fall, " " + answers[3]);
        RiskProfileBottomSheet recommended = sheet(fall, RiskProfileBottomSheet.class);
        ViewPager portfolios = view(recommended.getView(), "viewpager");
        // Waits for the pager to have an adapter, to sit on the wanted position, and for a page
        // fragment with that "position" argument to exist. Without the fragment, the lookup below
        // would find nothing.
        waitFor("the portfolios", () -> portfolios.getAdapter() != null && portfolios.getCurrentItem() == position
                && recommended.getChildFragmentManager().getFragments().stream().anyMatch(page -> page.getArguments().getInt("position") == position));
        // The page is found by its "position" argument and not by its index among the child
        // fragments, whose order can differ.
        tap(view(recommended.getChildFragmentManager().getFragments().stream()
                .filter(page -> page.getArguments().getInt("position") == position).findFirst().get().getView(), "next"));
        InvestmentProfileInterest sectors = next(InvestmentProfileInterest.class);
        // Answers 4 to 6 are the sectors; answers 7 to 9, on the second InvestmentProfileInterest
        // screen, are the companies.
        for (int i = 4; i < 7; i++) {
            tapText(sectors, answers[i]);
        }
        tap(sectors, "next");
        InvestmentProfileInterest companies = next(InvestmentProfileInterest.class);
        for (int i = 7; i < 10; i++) {
            tapText(companies, answers[i]);
        }
        tap(companies, "next");
        // The last screen sets its result as it finishes, so the result is read only once it is
        // finishing.
        waitFor("the profile is finished", companies::isFinishing);
        // each step handed on the mix's request (FORWARD_RESULT): the last one's result is the mix's
        shadowOf(mix).receiveResult(asked, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
    }

    /** Picks the answer on a step of the investment profile and goes on. */
    private static void answer(android.app.Activity step, String option) {
        // Options are found by their shown text, which is why some callers add a leading space.
        tapText(step, option);
        tap(step, "bt_next");
    }

    @Test
    public void aOneTimeGoalIsSetUpWithTheLumpSumThatReachesTheTarget() {
        StubBackend.User user = signIn(backend, "9100010003");
        // Row 4 is the goal type shown as "Marriage", with an amount reached over three years.
        GoalSetupActivity setup = fillIn(4, "Wedding", "800000", 3);
        assertEquals("Marriage", text(setup, "spinner_select_goal"));
        // This link, not btnSeeMonthlyPayment, leads to the one-time payment screen.
        tap(setup, "tvSeeMyMonthlyPayment");

        com.talvaren.android.activity.goal.create_goal_one_time_payment.GoalSetupOneTimePaymentActivity lumpSum =
                next(com.talvaren.android.activity.goal.create_goal_one_time_payment.GoalSetupOneTimePaymentActivity.class);
        String amount = text(lumpSum, "tvGoalValueOneTimePayment");
        // Strips the rupee sign and the commas to get the whole-rupee sum.
        long payment = Long.parseLong(amount.replaceAll("[₹,]", ""));
        // The lump sum has to be more than 500000 and less than the 800000 target. The returns
        // over the three years make up the rest.
        assertTrue(amount, payment > 500000 && payment < 800000);
        tap(lumpSum, "btnSeeMonthlyPayment");

        InvestmentMixActivity mix = next(InvestmentMixActivity.class);
        // A one-time goal goes from the mix straight to the review, with no top-up or step-up
        // screens.
        tapText(mix, "Proceed with investment");
        GoalSetupReviewGoalActivity review = next(GoalSetupReviewGoalActivity.class);
        assertEquals(amount, text(review, "one_time_payment_amount"));
        tap(review, "btnSetupGoal");

        GoalSuccess success = next(GoalSuccess.class);
        assertEquals("Wedding", text(success, "name_goal_OneTimePayment"));
        assertEquals(amount, text(success, "one_time_payment"));
        // The user has only this goal, so the first entry of the unfiltered list is the one just
        // set up.
        JsonObject goal = com.talvaren.android.activity.goal.Phone.call(backend, user, "POST", "v2/goal/list/", "{}")
                .getAsJsonObject().getAsJsonArray("goal_list").get(0).getAsJsonObject();
        assertEquals("ACTIVE", goal.get("status").getAsString());
        assertEquals("one_time_payment", goal.get("goal_payment_type").getAsString());
        // The backend keeps the amount as a number, so the parsed long is compared as a double.
        assertEquals(payment, goal.get("one_time_payment").getAsDouble(), 0);
    }

    @Test
    public void aTargetTooSmallForTheLeastInstalmentOffersOneThatMeetsIt() {
        signIn(backend, "9100010002");
        // A target of 1000 over ten years is too small for the least instalment, so the form
        // offers a larger one.
        GoalSetupActivity setup = fillIn(2, "Bike", "1000", 10);
        tap(setup, "btnSeeMonthlyPayment");

        FilterBottomSheet offer = sheet(setup, FilterBottomSheet.class);
        String content = ((TextView) view(offer.getView(), "tvContent")).getText().toString();
        tap(view(offer.getView(), "btnOkay"));
        // Accepting the offer writes the suggested amount into the target field.
        String suggested = text(setup, "edTargetAmount");
        // The field's value without its rupee sign must appear in the offer's text, so "₹1,200" is
        // looked for as "1,200".
        assertTrue(content + " does not offer " + suggested, content.contains(suggested.replace("₹", "")));
        assertTrue(Long.parseLong(suggested.replaceAll("[₹,]", "")) > 1000);
    }

    @Test
    public void goldSipShowsTheGoldMixAndLeadsOn() {
        signIn(backend, "9100010004");
        // as the goals tab's Gold SIP card opens the form
        GoalSetupActivity setup = open(GoalSetupActivity.class, new Intent().putExtra("screen", 1).putExtra("from", "GoalRecommendations")
                .putExtra("subCategoryName", "focussed_portfolio_flow").putExtra("portfolioId", "p-gold").putExtra("expectedReturn", "0.09")
                .putExtra("goal_name", "Gold SIP").putExtra("id", "8"));
        type(setup, "edTargetAmount", "500000");
        tap(setup, "edTargetDate");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(LocalDate.now().getYear() + 5, 0, 15);
        PhoneHost.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(setup, "btnSeeMonthlyPayment");
        tap(next(GoalSetupInvestmentActivity.class), "btnSeeMonthlyPayment");

        GoldSipInvestmentMixActivity mix = next(GoldSipInvestmentMixActivity.class);
        // The mix loads its fund, so the test waits until the header names the gold fund.
        waitFor("the gold fund", () -> text(mix, "tvPortfolioHeader").equals("iShares Gold Trust"));
        assertEquals("80%", text(mix, "tvPortfolioPercentage"));
        tap(mix, "btnNextGoldSip");
        // Going on from the gold mix leads to the optional one-time payment.
        next(GoalSetupOptionalPaymentActivity.class);
    }

    @Test
    public void aDatePickedBeforeTheAmountOnTheBasketPathAsksForNothingYet() {
        signIn(backend, "9100010009");
        // as the goal picker of a basket opens the form
        GoalSetupActivity setup = open(GoalSetupActivity.class, new Intent().putExtra("screen", 1).putExtra("from", "GoalRecommendations")
                .putExtra("isFromBYO", true).putExtra("goal_name", "Retirement").putExtra("id", "1"));
        tap(setup, "edTargetDate");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(LocalDate.now().getYear() + 5, 0, 15);
        PhoneHost.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        // With no amount yet, the date must neither close the form nor leave the progress overlay
        // up.
        assertFalse(setup.isFinishing());
        assertEquals(View.GONE, view(setup, "progress_overlay").getVisibility());
    }

    @Test
    public void anAmountWithPaiseLeavesNoSpinnerBehind() {
        signIn(backend, "9100010010");
        // An amount with paise, which is a fraction of a rupee.
        GoalSetupActivity setup = fillIn(0, "Retirement", "2500000.50", 10);
        tap(setup, "btnSeeMonthlyPayment");
        settle();
        // The overlay must be gone once the looper has settled after the request for the amount
        // with paise.
        assertEquals(View.GONE, view(setup, "progress_overlay").getVisibility());
    }

    @Test
    public void theGoalPickerStillPicksAGoalAfterThePhoneIsTurned() {
        signIn(backend, "9100010011");
        // The activity is built through a controller, not through open, so that it can be
        // recreated as on a turn of the phone.
        org.robolectric.android.controller.ActivityController<GoalSetupActivity> screen = org.robolectric.Robolectric.buildActivity(GoalSetupActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoalSetupActivity.class)
                        .putExtra("screen", 1).putExtra("from", "Dashboard").putExtra("goal_name", "").putExtra("id", "")).setup();
        settle();
        tap(screen.get(), "spinner_select_goal");
        // Only confirms that the picker sheet is open before the turn.
        sheet(screen.get(), GoalRecommendationsSheet.class);
        // the phone is turned while the goal picker is open
        screen.recreate();
        settle();
        // After recreate the controller holds the new instance; references from before the turn
        // point to the destroyed one.
        GoalSetupActivity setup = screen.get();
        // The picker sheet is looked up again on the new activity, since the one found before the
        // turn belonged to the old one.
        GoalRecommendationsSheet goals = sheet(setup, GoalRecommendationsSheet.class);
        RecyclerView rows = view(goals.getView(), "recyclerCalculator");
        rows.scrollToPosition(4);
        settle();
        tap(rows.findViewHolderForAdapterPosition(4).itemView);
        tap(view(goals.getView(), "bt_okay_only_content"));
        assertEquals("Marriage", text(setup, "spinner_select_goal"));
        // Takes the controller's activity through the rest of its lifecycle, since this test built
        // it itself.
        screen.pause().stop().destroy();
    }
}
