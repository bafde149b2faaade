package com.talvaren.android.activity.goal.goal_calculator;

import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.open;
import static com.talvaren.android.activity.goal.Phone.settle;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.type;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house.DreamHouseDetailsFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house.GoalCalculatorDreamHouseFragment;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet;
import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementGoalCalculatorSheet;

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
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    private static GoalCalculator choose(int goal) {
        GoalCalculator calculator = open(GoalCalculator.class, new Intent());
        RecyclerView goals = view(calculator, "recyclerCalculator");
        goals.scrollToPosition(goal);
        settle();
        tap(goals.findViewHolderForAdapterPosition(goal).itemView);
        tap(calculator, "nextGoalCalculator");
        return calculator;
    }

    /** Picks the first of this month, some years ahead, on the date field's calendar. */
    private static void pickMonth(View form, String field, int years) {
        tap(view(form, field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(LocalDate.now().getYear() + years, LocalDate.now().getMonthValue() - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void retirementFromTodaysExpensesSetsUpAGoalForTheCorpus() {
        signIn(backend, "9100020001");
        GoalCalculator calculator = choose(0);
        View form = sheet(calculator, RetirementGoalCalculatorSheet.class).getView();
        type(form, "edCurrentAge", "30");
        type(form, "edRetireAge", "60");
        type(form, "edmonthlyExpenses", "40000");
        tap(view(form, "nextGoalCalculator"));

        View plan = sheet(calculator, RetirementCalculatorSheet.class).getView();
        // 40,000 a month grows by 6 % a year for 30 years; the corpus is 25 years of it
        assertEquals("₹229,740 / month", ((TextView) view(plan, "tvExpensesInflation")).getText().toString());
        String corpus = ((TextView) view(plan, "tvToRetireValue")).getText().toString();
        tap(view(plan, "next"));

        GoalSetupActivity setup = next(GoalSetupActivity.class);
        assertEquals("Retirement", text(setup, "spinner_select_goal"));
        assertEquals(corpus, text(setup, "edTargetAmount"));
        assertEquals(LocalDate.now().getYear() + 30 + "", text(setup, "edTargetDate").split(", ")[1]);
    }

    @Test
    public void aRetirementAgeNotAfterTodaysAgeIsRefused() {
        signIn(backend, "9100020002");
        GoalCalculator calculator = choose(0);
        RetirementGoalCalculatorSheet sheet = sheet(calculator, RetirementGoalCalculatorSheet.class);
        type(sheet.getView(), "edCurrentAge", "45");
        type(sheet.getView(), "edRetireAge", "40");
        type(sheet.getView(), "edmonthlyExpenses", "40000");
        tap(view(sheet.getView(), "nextGoalCalculator"));
        assertEquals("Retirement age should be bigger than current age", ((TextView) view(sheet.getView(), "tvRetireAgeError")).getText().toString());
        assertTrue(view(sheet.getView(), "tvRetireAgeError").isShown());
    }

    @Test
    public void aHomesDownPaymentIsAFifthOfItsPriceThen() {
        signIn(backend, "9100020003");
        GoalCalculator calculator = choose(3);
        View form = sheet(calculator, GoalCalculatorDreamHouseFragment.class).getView();
        RecyclerView kinds = view(form, "recyclerCalculator");
        tap(view(kinds.getChildAt(0), "radioButtonKindOfCollege"));
        type(form, "edCurrentHouseValue", "5000000");
        pickMonth(form, "edBuyHouseDate", 5);
        tap(view(form, "nextGoalCalculator"));

        View details = sheet(calculator, DreamHouseDetailsFragment.class).getView();
        // 50,00,000 at 6 % a year for 5 years, a fifth of it
        assertTrue(com.talvaren.android.activity.goal.Phone.shownText(details), com.talvaren.android.activity.goal.Phone.shownText(details).contains("1,338,226"));
    }

    @Test
    public void aVacationCostsWhatItsPriceWillBeThen() {
        signIn(backend, "9100020004");
        GoalCalculator calculator = choose(5);
        View form = sheet(calculator, com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund.VacationFundFragment.class).getView();
        type(form, "edHowMuchSaveValue", "200000");
        pickMonth(form, "edNeedYear", 2);
        tap(view(form, "nextGoalCalculator"));

        View details = sheet(calculator, com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund.VacationFundDetailsSheet.class).getView();
        // 2,00,000 at 6 % a year for 2 years
        assertTrue(com.talvaren.android.activity.goal.Phone.shownText(details), com.talvaren.android.activity.goal.Phone.shownText(details).contains("224,720"));
    }

    @Test
    public void aWeddingCostsWhatItsPriceWillBeThen() {
        signIn(backend, "9100020005");
        GoalCalculator calculator = choose(4);
        View form = sheet(calculator, com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund.MarriageFundDataSheet.class).getView();
        type(form, "edHowMuchSaveValue", "1000000");
        pickMonth(form, "edNeedYear", 3);
        tap(view(form, "nextGoalCalculator"));

        View details = sheet(calculator, com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund.MarriageFundDetailsSheet.class).getView();
        // 10,00,000 at 6 % a year for 3 years
        assertTrue(com.talvaren.android.activity.goal.Phone.shownText(details), com.talvaren.android.activity.goal.Phone.shownText(details).contains("1,191,016"));
    }

    @Test
    public void aVehicleCostsWhatItsPriceWillBeThen() {
        signIn(backend, "9100020006");
        GoalCalculator calculator = choose(2);
        View form = sheet(calculator, com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle.GoalCalculatorDreamVehicleFragment.class).getView();
        RecyclerView kinds = view(form, "recyclerCalculator");
        waitFor("the kinds of vehicle", () -> kinds.getChildCount() > 0);
        tap(view(kinds.getChildAt(0), "radioButtonKindOfCollege"));
        type(form, "edCurrentVehicleValue", "800000");
        pickMonth(form, "edBuyVehicleDate", 3);
        tap(view(form, "nextGoalCalculator"));

        View details = sheet(calculator, com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle.DreamVehicleFragment.class).getView();
        // 8,00,000 at 6 % a year for 3 years, of which a fifth is paid down
        String shown = com.talvaren.android.activity.goal.Phone.shownText(details);
        assertTrue(shown, shown.contains("₹ 952,813") && shown.contains("₹ 190,563"));
    }

    @Test
    public void aChildsStudiesCostWhatCollegeWillCostThen() {
        signIn(backend, "9100020007");
        GoalCalculator calculator = choose(1);
        View form = sheet(calculator, com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund.EducationFundCalculatorFragment.class).getView();
        RecyclerView kinds = view(form, "recyclerCalculator");
        waitFor("the kinds of college", () -> kinds.getChildCount() > 0);
        tap(view(kinds.getChildAt(0), "radioButtonKindOfCollege"));
        type(form, "edSelectAge", "10");
        pickMonth(form, "edStartEducationDate", 8);
        tap(view(form, "nextGoalCalculator"));

        View details = sheet(calculator, com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund.EducationFundCalculatorFragment2.class).getView();
        // engineering's 15,00,000 at 8 % a year for 8 years
        String shown = com.talvaren.android.activity.goal.Phone.shownText(details);
        assertTrue(shown, shown.contains("2,776,395"));
    }
}
