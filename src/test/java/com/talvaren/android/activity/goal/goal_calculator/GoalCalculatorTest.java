/*
 * Exercises the goal calculators by opening the calculator list from the goals tab and picking one
 * calculator by its list position. Each test signs in a fresh user, fills that calculator's form,
 * and checks the figures on the result sheet. The retirement flow goes on to check the values
 * passed into goal setup. The form helper calls choose and stores the calculator activity in a
 * field. The result helper then finds later sheets on that same activity, so form must run before
 * result in any test. The expected figures are compound growth of today's price over whole years,
 * and each is worked out beside its assertion.
 */
package com.talvaren.android.activity.goal.goal_calculator;

import static com.talvaren.android.activity.goal.Phone.goalsTab;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.settle;
import static com.talvaren.android.activity.goal.Phone.shownText;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.tapText;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.type;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house.DreamHouseDetailsFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house.GoalCalculatorDreamHouseFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle.DreamVehicleFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle.GoalCalculatorDreamVehicleFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund.EducationFundCalculatorFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund.EducationFundCalculatorFragment2;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund.MarriageFundDataSheet;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund.MarriageFundDetailsSheet;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementGoalCalculatorSheet;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund.VacationFundDetailsSheet;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund.VacationFundFragment;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** The goal calculators, opened from the goals tab's "goal calculator": each works out a target and sets a goal up from it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoalCalculatorTest {
    /**
     * Set once for the class and shared. Each test signs in its own number so the tests' data
     * stays apart.
     */
    private static StubBackend backend;
    /**
     * Written by form and read by result. JUnit makes a new instance for each test, so one test
     * never sees another test's value.
     */
    private GoalCalculator calculator;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * The list positions used by the tests are 0 retirement, 1 education, 2 vehicle, 3 house, 4
     * marriage and 5 vacation.
     */
    private static GoalCalculator choose(int goal) {
        // the goals tab's calculator card, below the goals to start
        tapText(goalsTab(), "Try the goal calculator");
        GoalCalculator calculator = next(GoalCalculator.class);
        RecyclerView goals = view(calculator, "recyclerCalculator");
        // The list must be scrolled first and then settled so the item is laid out.
        // findViewHolderForAdapterPosition returns null for an item that is not on screen, and the
        // tap would then fail.
        goals.scrollToPosition(goal);
        settle();
        tap(goals.findViewHolderForAdapterPosition(goal).itemView);
        // The next button opens the form of whichever calculator item was tapped.
        tap(calculator, "nextGoalCalculator");
        return calculator;
    }

    /** The form of the calculator chosen from the list (the calculator is kept for the sheets that follow). */
    private View form(int goal, Class<? extends DialogFragment> type) {
        calculator = choose(goal);
        return sheet(calculator, type).getView();
    }

    /** Chooses the first kind the form offers (of college, home or vehicle). */
    private static void firstKind(View form) {
        RecyclerView kinds = view(form, "recyclerCalculator");
        // The kinds list fills in after the form opens, so the test waits for its first row before
        // tapping.
        waitFor("the kinds to choose from", () -> kinds.getChildCount() > 0);
        // The house and vehicle forms use the same radio button id in their rows as the college
        // form.
        tap(view(kinds.getChildAt(0), "radioButtonKindOfCollege"));
    }

    /** Taps the form's next and returns the texts of the calculator's result sheet. */
    private String result(View form, Class<? extends DialogFragment> type) {
        tap(view(form, "nextGoalCalculator"));
        // The whole result sheet's text is searched with contains, so a test does not depend on
        // which view holds a figure.
        return shownText(sheet(calculator, type).getView());
    }

    /** Picks the first of this month, some years ahead, on the date field's calendar. */
    private static void pickMonth(View form, String field, int years) {
        tap(view(form, field));
        // The tap on the field just opened this picker, so it is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, hence the minus one. For example, in June 2025 with
        // years 5 the date set is 1 June 2030.
        picker.updateDate(LocalDate.now().getYear() + years, LocalDate.now().getMonthValue() - 1, 1);
        // The positive button writes the date into the field. settle then lets the form update
        // before anything else is typed or tapped.
        PhoneHost.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
    }

    @Test
    public void retirementFromTodaysExpensesSetsUpAGoalForTheCorpus() {
        signIn(backend, "9100020001");
        View form = form(0, RetirementGoalCalculatorSheet.class);
        // The calculator activity's title follows the calculator chosen at position 0.
        assertEquals("Retirement", text(calculator, "txvRecommendationTitle"));
        type(form, "edCurrentAge", "30");
        type(form, "edRetireAge", "60");
        type(form, "edmonthlyExpenses", "40000");
        tap(view(form, "nextGoalCalculator"));

        View plan = sheet(calculator, RetirementCalculatorSheet.class).getView();
        // 40,000 a month grows by 6 % a year for 30 years; the corpus is 25 years of it
        assertEquals("₹229,740 / month", ((TextView) view(plan, "tvExpensesInflation")).getText().toString());
        // The corpus is read as shown rather than computed here. The setup screen must carry
        // exactly the same text into its target amount.
        String corpus = ((TextView) view(plan, "tvToRetireValue")).getText().toString();
        tap(view(plan, "next"));

        GoalSetupActivity setup = next(GoalSetupActivity.class);
        assertEquals("Retirement", text(setup, "spinner_select_goal"));
        assertEquals(corpus, text(setup, "edTargetAmount"));
        // The part of the target date after ", " is its year. Retiring at 60 from age 30 puts it
        // 30 years after this year.
        assertEquals(LocalDate.now().getYear() + 30 + "", text(setup, "edTargetDate").split(", ")[1]);
    }

    @Test
    public void aRetirementAgeNotAfterTodaysAgeIsRefused() {
        signIn(backend, "9100020002");
        View form = form(0, RetirementGoalCalculatorSheet.class);
        type(form, "edCurrentAge", "45");
        type(form, "edRetireAge", "40");
        type(form, "edmonthlyExpenses", "40000");
        tap(view(form, "nextGoalCalculator"));
        // The refusal keeps the form open and shows the error under the retirement age field,
        // instead of moving on to the plan sheet.
        assertEquals("Retirement age should be bigger than current age", ((TextView) view(form, "tvRetireAgeError")).getText().toString());
        assertTrue(view(form, "tvRetireAgeError").isShown());
    }

    @Test
    public void aHomesDownPaymentIsAFifthOfItsPriceThen() {
        signIn(backend, "9100020003");
        View form = form(3, GoalCalculatorDreamHouseFragment.class);
        firstKind(form);
        type(form, "edCurrentHouseValue", "5000000");
        pickMonth(form, "edBuyHouseDate", 5);
        // 50,00,000 at 6 % a year for 5 years, a fifth of it
        String shown = result(form, DreamHouseDetailsFragment.class);
        // 1.06^5 ≈ 1.338226, so 5,000,000 grows to 6,691,128, and a fifth of that is 1,338,226.
        assertTrue(shown, shown.contains("1,338,226"));
    }

    @Test
    public void aVacationCostsWhatItsPriceWillBeThen() {
        signIn(backend, "9100020004");
        View form = form(5, VacationFundFragment.class);
        type(form, "edHowMuchSaveValue", "200000");
        pickMonth(form, "edNeedYear", 2);
        // 2,00,000 at 6 % a year for 2 years
        String shown = result(form, VacationFundDetailsSheet.class);
        // 1.06^2 = 1.1236, and 200,000 × 1.1236 gives 224,720.
        assertTrue(shown, shown.contains("224,720"));
    }

    @Test
    public void aWeddingCostsWhatItsPriceWillBeThen() {
        signIn(backend, "9100020005");
        View form = form(4, MarriageFundDataSheet.class);
        type(form, "edHowMuchSaveValue", "1000000");
        pickMonth(form, "edNeedYear", 3);
        // 10,00,000 at 6 % a year for 3 years
        String shown = result(form, MarriageFundDetailsSheet.class);
        // 1.06^3 = 1.191016, and 1,000,000 × 1.191016 gives 1,191,016.
        assertTrue(shown, shown.contains("1,191,016"));
    }

    @Test
    public void aVehicleCostsWhatItsPriceWillBeThen() {
        signIn(backend, "9100020006");
        View form = form(2, GoalCalculatorDreamVehicleFragment.class);
        firstKind(form);
        type(form, "edCurrentVehicleValue", "800000");
        pickMonth(form, "edBuyVehicleDate", 3);
        // 8,00,000 at 6 % a year for 3 years, of which a fifth is paid down
        String shown = result(form, DreamVehicleFragment.class);
        // 800,000 × 1.191016 gives 952,813, and a fifth of that is 190,563. This sheet formats
        // amounts with a space after the ₹.
        assertTrue(shown, shown.contains("₹ 952,813") && shown.contains("₹ 190,563"));
    }

    @Test
    public void aChildsStudiesCostWhatCollegeWillCostThen() {
        signIn(backend, "9100020007");
        View form = form(1, EducationFundCalculatorFragment.class);
        firstKind(form);
        type(form, "edSelectAge", "10");
        pickMonth(form, "edStartEducationDate", 8);
        // engineering's 15,00,000 at 8 % a year for 8 years
        String shown = result(form, EducationFundCalculatorFragment2.class);
        // 1.08^8 ≈ 1.850930, and 1,500,000 × 1.850930 gives 2,776,395. The typed age of 10 does
        // not change the figure.
        assertTrue(shown, shown.contains("2,776,395"));
    }
}
