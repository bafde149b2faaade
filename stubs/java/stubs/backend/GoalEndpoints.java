package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.StubBackend.Answer;
import stubs.backend.StubBackend.Request;

/**
 * The goals part of the stand-in backend: the goal categories and portfolios on offer, the target
 * calculator, and each user's goals with their payment schedules, kept in memory. A goal moves
 * through the states the app shows (DRAFT, ACTIVE, PAUSED, CANCELLED, COMPLETED) as the requests
 * that change it arrive.
 */
final class GoalEndpoints {
    static final DateTimeFormatter DAY = DateTimeFormatter.ISO_LOCAL_DATE;
    /** The smallest instalment the calculator accepts, as the app's MINIMUM_VALIDATION. */
    static final long MINIMUM_PAYMENT = 150;
    static final long PAYMENT_LIMIT = 99_999_999L;

    // id, category_name, helper_text (shown name), sub_category, expected yearly return in %, description
    private static final String[][] CATEGORIES = {
            {"1", "retirement_goal", "Retirement", "retirement", "12", "Retire on your own terms"},
            {"2", "child_education", "Child's education", "education", "12", "Fund your child's studies"},
            {"3", "dream_vehilce", "Dream vehicle", "vehicle", "10", "Drive home your dream vehicle"},
            {"4", "dream_home", "Dream home", "home", "11", "Own the home you want"},
            {"5", "marriage_fund", "Marriage", "marriage", "10", "Plan the big day"},
            {"6", "vacation_fund", "Vacation", "vacation", "9", "Travel without worry"},
            {"7", "accumulate_wealth", "Grow my wealth", "wealth", "12", "Let your savings grow"},
            {"8", "gold_sip", "Gold SIP", "focussed_portfolio_flow", "9", "Invest in gold every month"},
    };
    // id, name, portfolio_type, yearly return in %, risk level, stock %, bond %, gold %, volatility in %
    private static final String[][] PORTFOLIOS = {
            {"p1", "Conservative", "conservative", "6.5", "low", "20", "70", "10", "4"},
            {"p2", "Moderately conservative", "moderately_conservative", "8", "low", "35", "55", "10", "7"},
            {"p3", "Balanced", "balanced", "10", "medium", "50", "40", "10", "10"},
            {"p4", "Growth", "growth", "12", "high", "70", "25", "5", "14"},
            {"p5", "Aggressive", "aggressive", "14", "high", "85", "10", "5", "18"},
    };
    private static final String GOLD_PORTFOLIO = "p-gold";

    /** One instalment of a goal: a monthly (SIP) or one-time payment on a date, and where it stands. */
    static final class Payment {
        final String id;
        final LocalDate date;
        final double amount;
        final String type;
        /** scheduled, paid, skipped or unpaid. */
        String status = "scheduled";

        Payment(String id, LocalDate date, double amount, String type) {
            this.id = id;
            this.date = date;
            this.amount = amount;
            this.type = type;
        }
    }

    /** One goal of a user, with the fields every goal screen reads. */
    static final class Goal {
        final String id;
        String name = "";
        String category = "";
        String status = "DRAFT";
        String paymentType = "SIP";
        double targetValue;
        double tvWithoutStepup;
        String startDate;
        String endDate = "";
        double monthlyPayment;
        double oneTimePayment;
        double stepup;
        String portfolioId = "";
        String riskId = "";
        String mandate = "";
        String paymentFrequency = "";
        int paymentDay = 1;
        final List<Payment> payments = new ArrayList<>();
        final String createdAt;

        Goal(String id) {
            this.id = id;
            this.startDate = LocalDate.now().format(DAY);
            this.createdAt = startDate;
        }
    }

    private final Map<StubBackend.User, List<Goal>> goals = new ConcurrentHashMap<>();
    private int nextId = 1;

    GoalEndpoints(StubBackend backend) {
        backend.route("GET v2/list/goal/category/", this::recommendations);
        backend.route("GET v1/list/goal/category/", this::categories);
        backend.route("POST v1/slider/", this::slider);
        backend.route("POST v3/calculate/targets/", this::calculateTargets);
        backend.route("POST v1/goal-calculator/", this::goalCalculator);
        backend.route("GET v1/list/college_types/", this::collegeTypes);
        backend.route("POST v1/goal/get/create/update/", this::saveGoal);
        backend.route("PUT v1/goal/get/create/update/", this::saveGoal);
        backend.route("GET v1/goal/get/create/update/", this::getGoal);
        backend.route("POST v2/goal/list/", this::goalList);
        backend.route("POST v1/goal/list/", this::goalList);
        backend.route("POST v1/delete/goals/", this::deleteGoals);
        backend.userConfigPart((user, data) -> data.addProperty("goal_invested",
                goalsOf(user).stream().anyMatch(g -> !g.status.equals("DRAFT"))));
    }

    List<Goal> goalsOf(StubBackend.User user) {
        return goals.computeIfAbsent(user, u -> new ArrayList<>());
    }

    Goal goal(StubBackend.User user, String id) {
        synchronized (this) {
            for (Goal goal : goalsOf(user)) {
                if (goal.id.equals(id)) {
                    return goal;
                }
            }
        }
        return null;
    }

    private static String[] category(String id) {
        for (String[] category : CATEGORIES) {
            if (category[0].equals(id)) {
                return category;
            }
        }
        return null;
    }

    private static String[] portfolio(String id) {
        for (String[] portfolio : PORTFOLIOS) {
            if (portfolio[0].equals(id)) {
                return portfolio;
            }
        }
        return null;
    }

    // ---- catalogue ----

    private Answer recommendations(Request request) {
        JsonArray list = new JsonArray();
        int sort = 0;
        for (String[] category : CATEGORIES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", category[0]);
            item.addProperty("category_name", category[1]);
            item.addProperty("helper_text", category[2]);
            item.addProperty("sub_category", category[3]);
            item.addProperty("description", category[5]);
            item.addProperty("active", true);
            item.addProperty("sort_key", sort++);
            item.addProperty("icon_url", "");
            item.addProperty("icon_background_url", "");
            JsonObject metadata = new JsonObject();
            metadata.addProperty("expected_return", String.valueOf(Double.parseDouble(category[4]) / 100));
            metadata.addProperty("portfolio_id", category[3].equals("focussed_portfolio_flow") ? GOLD_PORTFOLIO : "");
            item.add("goal_category_metadata", metadata);
            list.add(item);
        }
        return Answer.ok(list);
    }

    private Answer categories(Request request) {
        JsonArray list = new JsonArray();
        for (String[] category : CATEGORIES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", category[0]);
            item.addProperty("category_name", category[1]);
            item.addProperty("helper_text", category[2]);
            item.addProperty("description", category[5]);
            item.addProperty("status", "active");
            item.addProperty("icon_url", "");
            list.add(item);
        }
        return Answer.ok(list);
    }


    /** The step of the plus and minus buttons for each amount the app lets a person adjust. */
    private Answer slider(Request request) {
        String component = request.field("component");
        int step;
        switch (component) {
            case "goal_monthly_payment":
                step = 500;
                break;
            case "goal_target_amount":
                step = 5000;
                break;
            case "percentage":
                step = 1;
                break;
            default:
                return Answer.error(400, "validation_error", "Unknown slider component: " + component);
        }
        JsonObject data = new JsonObject();
        data.addProperty("value", step);
        return Answer.ok(data);
    }

    // ---- the calculator ----

    /** Months from today to the end date, at least one. */
    static int months(String endDate) {
        LocalDate end = LocalDate.parse(endDate.split(" ")[0], DAY);
        return (int) Math.max(1, ChronoUnit.MONTHS.between(LocalDate.now().withDayOfMonth(1), end.withDayOfMonth(1)));
    }

    /**
     * What one rupee a month grows to over n months at the yearly return, the instalment rising by
     * stepUp percent every twelve months; each instalment is paid at the start of its month.
     */
    static double growthOfMonthly(int n, double yearlyReturn, double stepUp) {
        double i = yearlyReturn / 1200;
        double value = 0;
        for (int k = 0; k < n; k++) {
            value += Math.pow(1 + stepUp / 100, k / 12) * Math.pow(1 + i, n - k);
        }
        return value;
    }

    static double growthOfLump(int n, double yearlyReturn) {
        return Math.pow(1 + yearlyReturn / 1200, n);
    }

    double expectedReturn(JsonObject body) {
        // The app sends the return as a fraction (0.11 for 11 %).
        if (body.has("expected_return") && !body.get("expected_return").isJsonNull()) {
            return body.get("expected_return").getAsDouble() * 100;
        }
        String[] portfolio = portfolio(string(body, "portfolio_id"));
        if (portfolio == null) {
            portfolio = portfolio(string(body, "risk_id"));
        }
        if (portfolio != null) {
            return Double.parseDouble(portfolio[3]);
        }
        String[] category = category(string(body, "goal_category"));
        return category != null ? Double.parseDouble(category[4]) : 12;
    }

    static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static double number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            return 0;
        }
        return value.getAsDouble();
    }

    /**
     * Works out each output the app asks for ("output_values") from the other values it sends: the
     * monthly or one-time payment that reaches the target by the end date, the target that a
     * payment reaches, or the end date by which it does. Each output comes back under
     * "<output>_data" with the full set of values; an amount under the smallest instalment is
     * flagged with a suggested target that meets it.
     */
    private Answer calculateTargets(Request request) {
        if (request.body == null || !request.body.isJsonObject()) {
            return Answer.error(400, "validation_error", "Goal details are required.");
        }
        JsonObject body = request.body.getAsJsonObject();
        JsonArray outputs = body.has("output_values") && body.get("output_values").isJsonArray()
                ? body.getAsJsonArray("output_values") : new JsonArray();
        String endDate = string(body, "end_date");
        if (endDate.isEmpty() && !contains(outputs, "end_date")) {
            return Answer.error(400, "validation_error", "Please choose a target date.");
        }
        double yearlyReturn = expectedReturn(body);
        double stepUp = number(body, "step_up");
        if (stepUp == 0) {
            stepUp = number(body, "stepup");
        }
        double target = number(body, "target_value");
        double monthly = number(body, "monthly_payment");
        double oneTime = number(body, "one_time_payment");
        JsonObject data = new JsonObject();
        for (JsonElement output : outputs) {
            String name = output.getAsString();
            JsonObject values = new JsonObject();
            boolean belowMinimum = false;
            JsonObject suggestion = null;
            int n = endDate.isEmpty() ? 0 : months(endDate);
            switch (name) {
                case "monthly_payment": {
                    double growth = growthOfMonthly(n, yearlyReturn, stepUp);
                    double rest = Math.max(0, target - oneTime * growthOfLump(n, yearlyReturn));
                    long payment = (long) Math.ceil(rest / growth);
                    values.addProperty("monthly_payment", payment);
                    values.addProperty("target_value", (long) target);
                    values.addProperty("end_date", endDate);
                    values.addProperty("tv_without_stepup", Math.round(payment * growthOfMonthly(n, yearlyReturn, 0)));
                    if (stepUp > 0) {
                        values.addProperty("target_value_with_stepup_monthly_payment", Math.round(monthly * growth));
                    }
                    if (payment < MINIMUM_PAYMENT) {
                        belowMinimum = true;
                        suggestion = new JsonObject();
                        suggestion.addProperty("target_value", (long) Math.ceil(MINIMUM_PAYMENT * growth));
                    }
                    break;
                }
                case "one_time_payment": {
                    long payment = (long) Math.ceil(target / growthOfLump(n, yearlyReturn));
                    values.addProperty("one_time_payment", payment);
                    values.addProperty("target_value", (long) target);
                    values.addProperty("end_date", endDate);
                    values.addProperty("tv_without_stepup", (long) target);
                    if (payment < MINIMUM_PAYMENT) {
                        belowMinimum = true;
                        suggestion = new JsonObject();
                        suggestion.addProperty("target_value", (long) Math.ceil(MINIMUM_PAYMENT * growthOfLump(n, yearlyReturn)));
                    }
                    break;
                }
                case "target_value": {
                    long value = Math.round(monthly * growthOfMonthly(n, yearlyReturn, stepUp) + oneTime * growthOfLump(n, yearlyReturn));
                    values.addProperty("target_value", value);
                    values.addProperty("tv_without_stepup", Math.round(monthly * growthOfMonthly(n, yearlyReturn, 0) + oneTime * growthOfLump(n, yearlyReturn)));
                    values.addProperty("monthly_payment", (long) monthly);
                    values.addProperty("one_time_payment", (long) oneTime);
                    values.addProperty("end_date", endDate);
                    break;
                }
                case "end_date": {
                    int m = 1;
                    while (m < 1200 && monthly * growthOfMonthly(m, yearlyReturn, stepUp) + oneTime * growthOfLump(m, yearlyReturn) < target) {
                        m++;
                    }
                    String date = LocalDate.now().plusMonths(m).format(DAY);
                    values.addProperty("end_date", date);
                    if (stepUp > 0) {
                        values.addProperty("target_value_with_stepup_end_date", Math.round(monthly * growthOfMonthly(m, yearlyReturn, stepUp)));
                    }
                    values.addProperty("target_value", (long) target);
                    values.addProperty("monthly_payment", (long) monthly);
                    break;
                }
                default:
                    return Answer.error(400, "validation_error", "Unknown output: " + name);
            }
            JsonObject result = new JsonObject();
            result.add("values", values);
            result.add("payload", values);
            result.add("data", values);
            result.addProperty("below_minimum", belowMinimum);
            result.addProperty("over_limit", values.has(name) && values.get(name).isJsonPrimitive()
                    && values.get(name).getAsJsonPrimitive().isNumber() && values.get(name).getAsDouble() > PAYMENT_LIMIT);
            result.addProperty("error", false);
            if (suggestion != null) {
                JsonObject suggested = new JsonObject();
                suggested.add("payload", suggestion);
                suggested.add("values", suggestion);
                result.add("suggestion", suggested);
            }
            data.add(name + "_data", result);
            if (!data.has("result")) {
                data.add("result", result);
            }
        }
        return Answer.ok(data);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    // ---- the goal calculators ----

    /** Prices rise by this much a year; education costs by EDUCATION_INFLATION. */
    static final double INFLATION = 6, EDUCATION_INFLATION = 8;
    /** A retirement corpus is this many years of expenses. */
    static final int RETIREMENT_YEARS = 25;
    // id, college type, what a course costs today
    private static final String[][] COLLEGES = {
            {"c1", "Engineering in India", "1500000"}, {"c2", "Medicine in India", "2500000"},
            {"c3", "MBA in India", "2000000"}, {"c4", "Studies abroad", "5000000"},
    };
    static final DateTimeFormatter MONTH_YEAR = DateTimeFormatter.ofPattern("MMM, yyyy", java.util.Locale.ENGLISH);
    static final DateTimeFormatter FULL_MONTH_YEAR = DateTimeFormatter.ofPattern("MMMM, yyyy", java.util.Locale.ENGLISH);

    private Answer collegeTypes(Request request) {
        JsonArray list = new JsonArray();
        for (String[] college : COLLEGES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", college[0]);
            item.addProperty("college_type", college[1]);
            item.addProperty("display_text", college[1]);
            list.add(item);
        }
        return Answer.ok(list);
    }

    /** The target date a calculator sends ("MM, yyyy"): the first of that month. */
    static LocalDate monthYear(String value) {
        String[] parts = value.split(",");
        return LocalDate.of(Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[0].trim()), 1);
    }

    /**
     * Works out what a life goal costs when it falls due and the monthly saving that gets there:
     * retirement from today's expenses (or what a monthly saving builds), education from the kind of
     * college and the year it starts, a home or vehicle from today's price (the down payment is a
     * fifth of it), a wedding or vacation from what it would cost today.
     */
    private Answer goalCalculator(Request request) {
        if (request.body == null || !request.body.isJsonObject()) {
            return Answer.error(400, "validation_error", "Please fill in your goal's details.");
        }
        JsonObject body = request.body.getAsJsonObject();
        String categoryId = string(body, "goal_category");
        String[] category = category(categoryId);
        if (category == null) {
            return Answer.error(400, "validation_error", "Please choose a goal.");
        }
        double yearlyReturn = Double.parseDouble(category[4]);
        JsonObject data = new JsonObject();
        data.addProperty("goal_category", categoryId);
        data.addProperty("currency", "INR");
        data.addProperty("option", (int) number(body, "option"));
        LocalDate today = LocalDate.now();
        switch (category[1]) {
            case "retirement_goal": {
                int age = (int) number(body, "current_age");
                int retireAt = (int) number(body, "retirement_age");
                if (retireAt <= age) {
                    return Answer.error(400, "validation_error", "Retirement age must be more than your current age.");
                }
                int years = retireAt - age;
                int n = years * 12;
                LocalDate retirement = today.plusYears(years);
                data.addProperty("current_age", age);
                data.addProperty("retirement_age", retireAt);
                data.addProperty("retirement_date", retirement.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
                data.addProperty("retirement_by", retirement.format(MONTH_YEAR));
                data.addProperty("target_year", retirement.format(MONTH_YEAR));
                double inflation = Math.pow(1 + INFLATION / 100, years);
                if (number(body, "option") == 2) {
                    double saving = number(body, "monthly_saving");
                    double corpus = saving * growthOfMonthly(n, yearlyReturn, 0);
                    data.addProperty("monthly_saving", saving);
                    data.addProperty("monthly_payment", saving);
                    data.addProperty("target_value", Math.round(corpus));
                    data.addProperty("monthly_expenses", Math.round(corpus / (12.0 * RETIREMENT_YEARS) / inflation));
                } else {
                    double expenses = number(body, "monthly_expenses");
                    double later = expenses * inflation;
                    double corpus = later * 12 * RETIREMENT_YEARS;
                    data.addProperty("current_expenses", expenses);
                    data.addProperty("expenses_with_inflation", Math.round(later));
                    data.addProperty("target_value", Math.round(corpus));
                    data.addProperty("monthly_payment", Math.ceil(corpus / growthOfMonthly(n, yearlyReturn, 0)));
                }
                break;
            }
            case "child_education": {
                String[] college = null;
                for (String[] c : COLLEGES) {
                    if (c[0].equals(string(body, "college_type"))) {
                        college = c;
                    }
                }
                if (college == null) {
                    return Answer.error(400, "validation_error", "Please choose the kind of college.");
                }
                LocalDate start = monthYear(string(body, "higher_education_starts"));
                if (!start.isAfter(today)) {
                    return Answer.error(400, "validation_error", "Please choose a date in the future.");
                }
                int n = (int) Math.max(1, ChronoUnit.MONTHS.between(today.withDayOfMonth(1), start));
                double cost = Double.parseDouble(college[2]) * Math.pow(1 + EDUCATION_INFLATION / 100, n / 12.0);
                data.addProperty("college_type", college[1]);
                data.addProperty("current_age", (int) number(body, "current_age"));
                data.addProperty("higher_education_starts", start.format(FULL_MONTH_YEAR));
                data.addProperty("college_start_date", start.format(DAY));
                data.addProperty("years_left_for_college", n / 12.0);
                data.addProperty("expenses_with_inflation", Math.round(cost));
                data.addProperty("target_value", Math.round(cost));
                data.addProperty("monthly_payment", Math.ceil(cost / growthOfMonthly(n, yearlyReturn, 0)));
                break;
            }
            default: {
                LocalDate target = monthYear(string(body, "target_year"));
                if (!target.isAfter(today)) {
                    return Answer.error(400, "validation_error", "Please choose a date in the future.");
                }
                int n = (int) Math.max(1, ChronoUnit.MONTHS.between(today.withDayOfMonth(1), target));
                boolean priced = body.has("current_value");
                double today_ = priced ? number(body, "current_value") : number(body, "monthly_saving");
                if (today_ <= 0) {
                    return Answer.error(400, "validation_error", "Please enter an amount.");
                }
                double cost = today_ * Math.pow(1 + INFLATION / 100, n / 12.0);
                if (string(body, "saving_for").equals("down_payment")) {
                    cost = cost / 5;
                    data.addProperty("down_payment_valuation", 20);
                }
                if (body.has("saving_for")) {
                    data.addProperty("saving_for", string(body, "saving_for"));
                }
                data.addProperty("current_value", today_);
                data.addProperty("target_value", Math.round(cost));
                data.addProperty("monthly_payment", Math.ceil(cost / growthOfMonthly(n, yearlyReturn, 0)));
                data.addProperty("target_year", target.format(MONTH_YEAR));
                data.addProperty("target_date", target.format(DAY));
                break;
            }
        }
        return Answer.ok(data);
    }

    // ---- goals ----

    /** Creates a goal (no id, or id "-1") or changes the one named by goal_id / id. */
    private Answer saveGoal(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        if (request.body == null || !request.body.isJsonObject()) {
            return Answer.error(400, "validation_error", "Goal details are required.");
        }
        JsonObject body = request.body.getAsJsonObject();
        String id = string(body, "goal_id");
        if (id.isEmpty()) {
            id = string(body, "id");
        }
        Goal goal;
        synchronized (this) {
            if (id.isEmpty() || id.equals("-1")) {
                if (string(body, "goal_name").isEmpty()) {
                    return Answer.error(400, "validation_error", "Please name your goal.");
                }
                goal = new Goal("g" + nextId++);
                goalsOf(request.user).add(goal);
            } else {
                goal = goal(request.user, id);
                if (goal == null) {
                    return Answer.error(404, "custom_error", "Goal not found.");
                }
            }
            String before = goal.status;
            apply(goal, body);
            if (goal.status.equals("ACTIVE") && !before.equals("ACTIVE")) {
                schedule(goal);
            }
        }
        Answer answer = Answer.ok(goalJson(goal));
        answer.body.add("payment_schedule_response", upcoming(goal));
        return answer;
    }

    private static void apply(Goal goal, JsonObject body) {
        if (body.has("goal_name")) goal.name = string(body, "goal_name");
        if (body.has("goal_category")) goal.category = string(body, "goal_category");
        if (body.has("target_value")) goal.targetValue = number(body, "target_value");
        if (body.has("tv_without_step_up")) goal.tvWithoutStepup = number(body, "tv_without_step_up");
        if (body.has("tv_without_stepup")) goal.tvWithoutStepup = number(body, "tv_without_stepup");
        if (body.has("end_date")) goal.endDate = string(body, "end_date").split(" ")[0];
        if (body.has("start_date") && !string(body, "start_date").isEmpty()) goal.startDate = string(body, "start_date").split(" ")[0];
        if (body.has("monthly_payment")) goal.monthlyPayment = number(body, "monthly_payment");
        if (body.has("one_time_payment")) goal.oneTimePayment = number(body, "one_time_payment");
        if (body.has("stepup")) goal.stepup = number(body, "stepup");
        if (body.has("goal_payment_type")) goal.paymentType = string(body, "goal_payment_type");
        if (body.has("portfolio_id")) goal.portfolioId = string(body, "portfolio_id");
        if (body.has("risk_id")) goal.riskId = string(body, "risk_id");
        if (body.has("mandate")) goal.mandate = string(body, "mandate");
        if (body.has("payment_frequency")) goal.paymentFrequency = string(body, "payment_frequency");
        if (body.has("payment_dates") && body.get("payment_dates").isJsonArray() && body.getAsJsonArray("payment_dates").size() > 0) {
            goal.paymentDay = body.getAsJsonArray("payment_dates").get(0).getAsJsonObject().get("payment_day").getAsInt();
        }
        if (body.has("status") && !string(body, "status").isEmpty()) goal.status = string(body, "status").toUpperCase();
    }

    /**
     * Lays out a goal's instalments when it becomes active: the one-time payment and the first
     * monthly one today, then one on the chosen day of each month up to the target date, each year's
     * instalments raised by the step-up.
     */
    void schedule(Goal goal) {
        goal.payments.clear();
        LocalDate start = LocalDate.parse(goal.startDate, DAY);
        if (goal.oneTimePayment > 0) {
            goal.payments.add(new Payment(goal.id + "-p" + goal.payments.size(), start, goal.oneTimePayment, "one_time_payment"));
        }
        if (!goal.paymentType.equalsIgnoreCase("SIP") || goal.monthlyPayment <= 0 || goal.endDate.isEmpty()) {
            return;
        }
        LocalDate end = LocalDate.parse(goal.endDate, DAY);
        LocalDate date = start;
        for (int k = 0; !date.isAfter(end); k++) {
            double amount = Math.round(goal.monthlyPayment * Math.pow(1 + goal.stepup / 100, k / 12));
            goal.payments.add(new Payment(goal.id + "-p" + goal.payments.size(), date, amount, "sip"));
            LocalDate next = start.plusMonths(k + 1);
            date = next.withDayOfMonth(Math.min(goal.paymentDay, next.lengthOfMonth()));
        }
    }

    JsonObject goalJson(Goal goal) {
        JsonObject json = new JsonObject();
        json.addProperty("id", goal.id);
        json.addProperty("goal_name", goal.name);
        json.addProperty("goal_category", goal.category);
        String[] category = category(goal.category);
        json.addProperty("category_name", category != null ? category[1] : "");
        json.addProperty("status", goal.status);
        json.addProperty("goal_payment_type", goal.paymentType);
        json.addProperty("payment_frequency", !goal.paymentFrequency.isEmpty() ? goal.paymentFrequency
                : goal.paymentType.equalsIgnoreCase("SIP") ? "sip" : "one_time");
        JsonArray paymentDates = new JsonArray();
        JsonObject paymentDate = new JsonObject();
        paymentDate.addProperty("id", goal.id + "-d1");
        paymentDate.addProperty("payment_order", 1);
        paymentDate.addProperty("payment_day", goal.paymentDay);
        paymentDates.add(paymentDate);
        json.add("payment_dates", paymentDates);
        json.addProperty("target_value", goal.targetValue);
        json.addProperty("tv_without_step_up", goal.tvWithoutStepup);
        json.addProperty("start_date", goal.startDate);
        json.addProperty("end_date", goal.endDate);
        json.addProperty("monthly_payment", goal.monthlyPayment);
        json.addProperty("one_time_payment", goal.oneTimePayment);
        json.addProperty("stepup", goal.stepup);
        json.addProperty("portfolio", goal.portfolioId);
        json.addProperty("goal_risk", goal.riskId);
        json.addProperty("mandate", goal.mandate);
        json.addProperty("current_value", 0.0);
        json.addProperty("currency", "INR");
        json.addProperty("product", "goal");
        json.addProperty("created_at", goal.createdAt);
        json.addProperty("updated_at", LocalDate.now().format(DAY));
        return json;
    }

    /** The goal's instalments still to be paid, first the earliest. */
    JsonObject upcoming(Goal goal) {
        JsonArray dates = new JsonArray();
        for (Payment payment : goal.payments) {
            if (payment.status.equals("scheduled")) {
                JsonObject date = new JsonObject();
                date.addProperty("id", payment.id);
                date.addProperty("date", payment.date.format(DAY));
                date.addProperty("payment_type", payment.type);
                dates.add(date);
            }
        }
        JsonObject data = new JsonObject();
        data.add("payment_dates", dates);
        JsonObject schedule = new JsonObject();
        schedule.addProperty("status", true);
        schedule.add("data", data);
        return schedule;
    }

    private Answer getGoal(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Goal goal = goal(request.user, request.query.getOrDefault("goal_id", ""));
        if (goal == null) {
            return Answer.error(404, "custom_error", "Goal not found.");
        }
        return Answer.ok(goalJson(goal));
    }

    /** The user's goals with the statuses asked for ("status": a list or one value; none: all but cancelled). */
    private Answer goalList(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        List<String> statuses = new ArrayList<>();
        if (request.body != null && request.body.isJsonObject()) {
            JsonElement status = request.body.getAsJsonObject().get("status");
            if (status != null && status.isJsonArray()) {
                status.getAsJsonArray().forEach(s -> statuses.add(s.getAsString().toUpperCase()));
            } else if (status != null && !status.isJsonNull()) {
                statuses.add(status.getAsString().toUpperCase());
            }
        }
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Goal goal : goalsOf(request.user)) {
                if (statuses.isEmpty() ? !goal.status.equals("CANCELLED") : statuses.contains(goal.status)) {
                    list.add(goalJson(goal));
                }
            }
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_records", list.size());
        JsonObject data = new JsonObject();
        data.add("goal_list", list);
        data.add("pagination", pagination);
        return Answer.ok(data);
    }

    private Answer deleteGoals(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonElement ids = request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject().get("goal_ids") : null;
        List<String> wanted = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            ids.getAsJsonArray().forEach(id -> wanted.add(id.getAsString()));
        } else if (request.body != null && request.body.isJsonObject()) {
            wanted.add(request.field("goal_id"));
        }
        int removed = 0;
        synchronized (this) {
            for (Goal goal : new ArrayList<>(goalsOf(request.user))) {
                if (wanted.contains(goal.id)) {
                    if (!goal.status.equals("DRAFT")) {
                        return Answer.error(400, "validation_error", "Only draft goals can be deleted.");
                    }
                    goalsOf(request.user).remove(goal);
                    removed++;
                }
            }
        }
        if (removed == 0) {
            return Answer.error(404, "custom_error", "Goal not found.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("deleted", removed);
        Answer answer = Answer.ok(data);
        answer.body.addProperty("message", removed == 1 ? "Draft goal deleted" : removed + " draft goals deleted");
        return answer;
    }
}
