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
 * through the states the app shows (DRAFT, ACTIVE, PAUSED, ENDED, CANCELLED, REDEEMED) as the requests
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
            {"p-gold", "Gold", "gold", "9", "medium", "20", "0", "80", "12"},
    };
    private static final String GOLD_PORTFOLIO = "p-gold";
    // the fund each asset of a portfolio is held in: asset, fund, description, its id at the broker (none: not traded there)
    static final String[][] FUNDS = {
            {"Stocks", "SPDR S&P 500 ETF Trust", "The 500 largest US companies", "0a7f1c2e-0008-4b5e-9c11-aa0000000008"},
            {"Bonds", "iShares Core US Aggregate Bond ETF", "US government and company bonds", null},
            {"Gold", "iShares Gold Trust", "Gold bullion held in a vault", null},
    };

    // id, name, slug, tag colour and dark tag colour of the states an instalment goes through
    static final String[][] PAYMENT_STATUSES = {
            {"1", "Scheduled", "scheduled", "#E1ECFC", "#2A3A52"}, {"2", "Processing", "processing", "#E1ECFC", "#2A3A52"},
            {"3", "Payment submitted", "payment_submitted", "#E1ECFC", "#2A3A52"},
            // the goal's history picks its statuses by these names
            {"4", "success", "paid", "#E3FFFA", "#1E4A3F"}, {"5", "skipped", "skipped", "#E1ECFC", "#2A3A52"},
            {"6", "failed", "unpaid", "#FFE3E3", "#5A2A2A"},
    };
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS");

    static String statusId(String slug) {
        return status(slug)[0];
    }

    /** The row of PAYMENT_STATUSES with this slug. */
    static String[] status(String slug) {
        for (String[] status : PAYMENT_STATUSES) {
            if (status[2].equals(slug)) {
                return status;
            }
        }
        throw new IllegalArgumentException(slug);
    }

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

        /** Written off: the person changed the plan instead of making it up. */
        boolean cleared;
        /** When it was paid at the checkout (the cash transactions list it then). */
        java.time.ZonedDateTime paidAt;

        /** A SIP whose day has come that was skipped or not paid: resuming the goal offers to make it up. */
        boolean missed() {
            return type.equals("sip") && !date.isAfter(LocalDate.now()) && (status.equals("skipped") || status.equals("unpaid")) && !cleared;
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
        /** Instalments laid out so far, which numbers the next one's id. */
        int instalmentsLaidOut;
        /** Rupees paid in so far. */
        double invested;
        String pausedOn = "";
        String pausedTill = "";
        /** Redemptions made from it so far, and each (as the redemption's answer gives it, with when it was made). */
        int redeemed;
        final List<JsonObject> redemptions = new ArrayList<>();
        final String createdAt;

        Goal(String id) {
            this.id = id;
            this.startDate = LocalDate.now().format(DAY);
            this.createdAt = java.time.LocalDateTime.now().format(STAMP);
        }
    }

    /** A repayable grant: given on a day, repaid in monthly instalments over its term. */
    static final class Grant {
        final String id;
        final double amount;
        final LocalDate given = LocalDate.now();
        final int months = 12;
        /** Months of deferment after the grant is given before its first repayment month. */
        final int coolOffMonths = 3;
        /** Repayments received so far, each a date and an amount. */
        final List<Object[]> repaid = new ArrayList<>();
        final String status = "active";

        Grant(String id, double amount) {
            this.id = id;
            this.amount = amount;
        }

        double monthly() {
            return Math.ceil(amount / months);
        }

        double repaidAmount() {
            return repaid.stream().mapToDouble(r -> (Double) r[1]).sum();
        }
    }

    /**
     * Easy Savings: a monthly amount put aside (set up with a day of the month), paid in by UPI
     * deposits; each deposit earns a reward of REWARD_PERCENT of it.
     */
    static final class Savings {
        double monthly;
        int day;
        /** Each deposit: id, date, amount, status (success once its UPI payment is received). */
        final List<Object[]> deposits = new ArrayList<>();

        boolean active() {
            return monthly > 0 || !deposits.isEmpty();
        }

        double saved(LocalDate from) {
            return deposits.stream().filter(d -> d[3].equals("success") && !((LocalDate) d[1]).isBefore(from)).mapToDouble(d -> (Double) d[2]).sum();
        }
    }

    static final double SAVINGS_PERCENT = 10, REWARD_PERCENT = 2, DEFAULT_MONTHLY_SAVING = 5000;

    private final Map<StubBackend.User, List<Goal>> goals = new ConcurrentHashMap<>();
    private final Map<StubBackend.User, Savings> savings = new ConcurrentHashMap<>();
    private final Map<StubBackend.User, Grant> grants = new ConcurrentHashMap<>();
    private int nextId = 1;
    private final StubBackend backend;

    GoalEndpoints(StubBackend backend) {
        this.backend = backend;
        backend.route("GET v2/list/goal/category/", this::recommendations);
        backend.route("GET v1/list/goal/category/", this::categories);
        backend.route("POST v1/slider/", this::slider);
        backend.route("POST v3/calculate/targets/", this::calculateTargets);
        backend.route("POST v1/get/portfolio-details/", this::portfolioDetails);
        backend.route("GET v1/current/target/values/", this::targetValues);
        backend.route("POST v1/goal-calculator/", this::goalCalculator);
        backend.route("GET v1/list/college_types/", this::collegeTypes);
        backend.route("POST v1/goal/get/create/update/", this::saveGoal);
        backend.route("PUT v1/goal/get/create/update/", this::saveGoal);
        backend.route("GET v1/goal/get/create/update/", request -> forGoal(request, this::getGoal));
        backend.route("POST v2/goal/list/", this::goalList);
        backend.route("POST v1/goal/list/", this::goalList);
        backend.route("POST v1/delete/goals/", this::deleteGoals);
        backend.route("GET v1/list/goal/payment_schedule/", request -> forGoal(request, this::upcomingPayments));
        backend.route("POST v1/list/goal/payment_schedule/", request -> forGoal(request, this::paymentSchedule));
        backend.route("GET v1/list/goal/payment_staus/", this::paymentStatuses);
        backend.route("POST v1/pause/resume/goal/", request -> forGoal(request, this::pauseResume));
        backend.route("POST v1/skip/goal_payment/", request -> forGoal(request, this::skipPayment));
        backend.route("POST v1/clear/unpaid_payments/", request -> forGoal(request, this::clearUnpaid));
        backend.route("POST v2/resume_goal_recommendation/", request -> forGoal(request, this::resumeRecommendation));
        backend.route("GET v2/goal-category-holdings/", this::goalHoldings);
        backend.route("GET v1/get/goal_count/", this::goalCount);
        backend.route("POST v1/cancel/goal/", request -> forGoal(request, this::cancelGoal));
        // without a goal it is the change savings that are sold
        backend.route("POST v1/redeem_fund/", request -> request.user != null && request.field("goal_id").isEmpty()
                ? backend.savings.redeemChangeSavings(request) : forGoal(request, this::redeem));
        backend.route("GET v1/grant_user_list/", this::grantList);
        backend.route("GET v1/grant_user_details/", request -> forGrant(request, this::grantDetails));
        backend.route("GET v1/grant_bank_details/", request -> forGrant(request, this::grantBankDetails));
        backend.route("GET v1/transactions/", request -> forGrant(request, this::grantTransactions));
        backend.userConfigPart((user, data) -> data.addProperty("rg_customer", grant(user) != null));
        backend.route("GET v1/easy_savings/easy_savings_invested/", this::easySavingsCard);
        backend.route("GET v1/easy_savings/easy_savings_meta/", this::easySavingsMonth);
        backend.route("GET v1/easy_savings/rewards_deposits/", this::easySavingsHistory);
        backend.route("POST v1/easy_savings/savings_configuration/", this::easySavingsConfiguration);
        backend.route("POST v1/easy_savings/create_deposit/", this::easySavingsDeposit);
        backend.route("POST v1/validate_mandate_vpa/", this::addVpa);
    }

    List<Goal> goalsOf(StubBackend.User user) {
        return goals.computeIfAbsent(user, u -> new ArrayList<>());
    }

    Goal goal(StubBackend.User user, String id) {
        synchronized (this) {
            for (Goal goal : goalsOf(user)) {
                if (goal.id.equals(id)) {
                    due(goal);
                    return goal;
                }
            }
        }
        return null;
    }

    /**
     * An instalment still scheduled whose day has passed is unpaid: a missed payment the app offers to pay. An active
     * goal whose target date has passed has ended (its tag says so, and the app offers to extend it).
     */
    static void due(Goal goal) {
        for (Payment payment : goal.payments) {
            if (payment.status.equals("scheduled") && payment.date.isBefore(LocalDate.now())) {
                payment.status = "unpaid";
            }
        }
        if (goal.status.equals("ACTIVE") && !goal.endDate.isEmpty() && LocalDate.parse(goal.endDate, DAY).isBefore(LocalDate.now())) {
            goal.status = "ENDED";
        }
    }

    static String[] category(String id) {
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

    /** The fund an asset is held in, with its share of the portfolio. */
    static JsonObject fundDetail(String[] fund, String percentage) {
        JsonObject detail = new JsonObject();
        detail.addProperty("title", fund[1]);
        detail.addProperty("description", fund[2]);
        detail.addProperty("percentage", percentage);
        detail.addProperty("appreciate_id", fund[3]);
        return detail;
    }

    /** A portfolio's return, risk and mix: each asset's share (the largest first) and the fund that holds it. */
    private Answer portfolioDetails(Request request) {
        String[] p = portfolio(request.field("portfolio_id"));
        if (p == null) {
            return Answer.error(404, "custom_error", "Portfolio not found.");
        }
        JsonArray mix = new JsonArray();
        Integer[] order = {0, 1, 2};
        java.util.Arrays.sort(order, (a, b) -> Double.compare(Double.parseDouble(p[5 + b]), Double.parseDouble(p[5 + a])));
        for (int i : order) {
            String[] fund = FUNDS[i];
            if (Double.parseDouble(p[5 + i]) > 0) {
                JsonObject detail = fundDetail(fund, p[5 + i]);
                JsonObject asset = new JsonObject();
                asset.addProperty("asset", fund[0]);
                asset.addProperty("composition_percent", Double.parseDouble(p[5 + i]));
                asset.add("details", new JsonArray());
                asset.getAsJsonArray("details").add(detail);
                mix.add(asset);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", p[0]);
        data.addProperty("name", p[1]);
        data.addProperty("portfolio_type", p[2]);
        data.addProperty("risk_category", p[4]);
        data.addProperty("average_return", Double.parseDouble(p[3]));
        data.addProperty("volatility", Double.parseDouble(p[8]));
        data.add("asset_allocation", mix);
        return Answer.ok(data);
    }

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

    /** Months from the start to the end date, at least one. */
    static int months(LocalDate start, String endDate) {
        // the target date the app picks from a calendar may come unpadded ("2029-6-15")
        LocalDate end = LocalDate.parse(endDate.split(" ")[0], DateTimeFormatter.ofPattern("yyyy-M-d"));
        return (int) Math.max(1, ChronoUnit.MONTHS.between(start.withDayOfMonth(1), end.withDayOfMonth(1)));
    }

    /** The day the payments start: the start date the app sends ("yyyy-MM-dd"), today for none or one already past. */
    static LocalDate start(JsonObject body) {
        String day = string(body, "start_date").split(" ")[0];
        LocalDate start = day.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? LocalDate.parse(day, DateTimeFormatter.ofPattern("yyyy-M-d")) : LocalDate.now();
        return start.isAfter(LocalDate.now()) ? start : LocalDate.now();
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
        // what a goal being edited already holds grows with the one-time payment
        double oneTime = number(body, "one_time_payment") + number(body, "current_value");
        LocalDate start = start(body);
        JsonObject data = new JsonObject();
        for (JsonElement output : outputs) {
            String name = output.getAsString();
            JsonObject values = new JsonObject();
            boolean belowMinimum = false;
            JsonObject suggestion = null;
            int n = endDate.isEmpty() ? 0 : months(start, endDate);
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
                    values.addProperty("one_time_payment", (long) number(body, "one_time_payment"));
                    values.addProperty("end_date", endDate);
                    break;
                }
                case "end_date": {
                    int m = 1;
                    while (m < 1200 && Math.round(monthly * growthOfMonthly(m, yearlyReturn, stepUp) + oneTime * growthOfLump(m, yearlyReturn)) < target) {
                        m++;
                    }
                    String date = start.plusMonths(m).format(DAY);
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
        if (data.has("target_value_data")) {
            // the target worked out, as the gold portfolio's mix reads it
            JsonObject calculation = new JsonObject();
            calculation.add("result", data.getAsJsonObject("target_value_data").get("values"));
            data.add("calculation", calculation);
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
                data.addProperty("expenses_with_inflation", Math.round(cost));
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
            if (before.equals("ENDED") && body.has("end_date") && !LocalDate.parse(string(body, "end_date").split(" ")[0], DAY).isAfter(LocalDate.now())) {
                return Answer.error(400, "validation_error", "Please choose a target date after today.");
            }
            if (string(body, "status").equalsIgnoreCase("RESUME")) {
                // an active goal is resumed already: the app asks again once the person chose how to make up what it missed
                if (!before.equals("PAUSED") && !before.equals("ACTIVE")) {
                    return Answer.error(400, "validation_error", "Only a paused goal can be resumed.");
                }
                if (before.equals("PAUSED")) {
                    resume(goal);
                }
                body.remove("status");
            }
            apply(goal, body);
            if (goal.status.equals("ACTIVE") && before.equals("DRAFT")) {
                schedule(goal);
                request.user.goalInvested = true;
            } else if (goal.status.equals("ACTIVE") && before.equals("ENDED") && goal.paymentType.equalsIgnoreCase("SIP")) {
                // extended: the plan's monthly instalments go on from today to the new target date
                instalments(goal, (int) goal.payments.stream().filter(p -> p.type.equals("sip")).count(), LocalDate.now());
            } else if ((before.equals("ACTIVE") || before.equals("PAUSED")) && goal.paymentType.equalsIgnoreCase("SIP")
                    && (body.has("monthly_payment") || body.has("stepup") || body.has("end_date"))) {
                // an edited plan: its instalments after today follow the new SIP, yearly increase and date
                goal.payments.removeIf(p -> p.type.equals("sip") && p.status.equals("scheduled") && p.date.isAfter(LocalDate.now()));
                instalments(goal, (int) goal.payments.stream().filter(p -> p.type.equals("sip")).count(), LocalDate.now().plusDays(1));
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
            goal.payments.add(new Payment(goal.id + "-p" + goal.instalmentsLaidOut++, start, goal.oneTimePayment, "one_time_payment"));
        }
        if (goal.paymentType.equalsIgnoreCase("SIP")) {
            instalments(goal, 0, start);
        }
    }

    /** Adds the monthly instalments of the plan's k-th month on, up to the target date, none due before the day from. */
    private static void instalments(Goal goal, int k, LocalDate from) {
        if (goal.monthlyPayment <= 0 || goal.endDate.isEmpty()) {
            return;
        }
        LocalDate start = LocalDate.parse(goal.startDate, DAY);
        LocalDate end = LocalDate.parse(goal.endDate, DAY);
        for (LocalDate date = instalmentDay(goal, start, k); !date.isAfter(end); date = instalmentDay(goal, start, ++k)) {
            if (!date.isBefore(from)) {
                double amount = Math.round(goal.monthlyPayment * Math.pow(1 + goal.stepup / 100, k / 12));
                goal.payments.add(new Payment(goal.id + "-p" + goal.instalmentsLaidOut++, date, amount, "sip"));
            }
        }
    }

    /** The day of the plan's k-th instalment: the start, then the chosen day of each month after it. */
    private static LocalDate instalmentDay(Goal goal, LocalDate start, int k) {
        LocalDate month = start.plusMonths(k);
        return k == 0 ? start : month.withDayOfMonth(Math.min(goal.paymentDay, month.lengthOfMonth()));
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
        json.addProperty("current_value", goal.invested);
        json.addProperty("invested_value", goal.invested);
        json.addProperty("cash_in_transit", 0.0);
        json.addProperty("unfulfilled_sip", goal.payments.stream().filter(p -> p.status.equals("unpaid")).mapToDouble(p -> p.amount).sum());
        json.addProperty("goal_completion_percentage", goal.targetValue > 0 ? Math.min(100, Math.round(goal.invested * 100 / goal.targetValue)) : 0);
        json.addProperty("currency", "INR");
        json.addProperty("product", "goal");
        json.addProperty("user", "");
        json.addProperty("description", category != null ? category[5] : "");
        json.addProperty("created_at", goal.createdAt);
        json.addProperty("goal_setup_date", goal.createdAt);
        json.addProperty("updated_at", java.time.LocalDateTime.now().format(STAMP));
        json.addProperty("paused_on", goal.pausedOn);
        json.addProperty("paused_till", goal.pausedTill);
        if (goal.stepup > 0 && !goal.startDate.isEmpty()) {
            json.addProperty("next_step_up_date", LocalDate.parse(goal.startDate, DAY).plusYears(1).format(DAY));
        }
        String[] portfolio = portfolio(goal.riskId);
        json.addProperty("average_return", portfolio != null ? portfolio[3] : category != null ? category[4] : "");
        JsonArray risk = new JsonArray();
        if (portfolio != null) {
            JsonObject riskPortfolio = new JsonObject();
            riskPortfolio.addProperty("name", portfolio[1]);
            riskPortfolio.addProperty("average_return", portfolio[3]);
            riskPortfolio.add("asset_allocation", new JsonArray());
            JsonObject riskObject = new JsonObject();
            riskObject.addProperty("id", portfolio[0]);
            riskObject.addProperty("name", portfolio[1]);
            riskObject.add("portfolio", riskPortfolio);
            risk.add(riskObject);
        }
        json.add("risk_object", risk);
        JsonArray tags = new JsonArray();
        JsonObject tag = new JsonObject();
        tag.addProperty("tag_type", "status");
        tag.addProperty("name", goal.status.toLowerCase());
        tag.addProperty("color_code", goal.status.equals("ACTIVE") ? "#00B871" : "#EA3636");
        tag.addProperty("dark_color_code", goal.status.equals("ACTIVE") ? "#00B871" : "#EA3636");
        tags.add(tag);
        json.add("tags", tags);
        return json;
    }

    /** The goal's monthly instalments still to be paid, first the earliest. */
    JsonObject upcoming(Goal goal) {
        JsonArray dates = new JsonArray();
        for (Payment payment : goal.payments) {
            if (payment.status.equals("scheduled") && payment.type.equals("sip")) {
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

    /**
     * Answers a request about one of the user's goals, named by goal_id (in the query or the body), with the
     * handler; a goal that is not theirs is not found.
     */
    private Answer forGoal(Request request, java.util.function.BiFunction<Request, Goal, Answer> handler) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Goal goal = goal(request.user, request.query.containsKey("goal_id") ? request.query.get("goal_id") : request.field("goal_id"));
        return goal == null ? Answer.error(404, "custom_error", "Goal not found.") : handler.apply(request, goal);
    }

    /** The goal's monthly instalments still to come, as the pause and the goal menu list them. */
    private Answer upcomingPayments(Request request, Goal goal) {
        JsonArray dates = new JsonArray();
        synchronized (this) {
            for (Payment payment : goal.payments) {
                if (payment.status.equals("scheduled") && payment.date.isAfter(LocalDate.now()) && payment.type.equals("sip")) {
                    JsonObject date = new JsonObject();
                    date.addProperty("id", payment.id);
                    date.addProperty("payment_date", payment.date.format(DAY));
                    dates.add(date);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("goal_payment_dates", dates);
        return Answer.ok(data);
    }

    /** A goal's instalments in the statuses asked for (their ids), a page at a time, grouped by day. */
    private Answer paymentSchedule(Request request, Goal goal) {
        JsonObject body = request.body.getAsJsonObject();
        List<String> statuses = new ArrayList<>();
        if (body.has("status") && body.get("status").isJsonArray()) {
            body.getAsJsonArray("status").forEach(id -> {
                if (!id.isJsonNull()) {
                    statuses.add(id.getAsString());
                }
            });
        }
        int page = (int) number(body, "page");
        int size = body.has("page_size") ? (int) number(body, "page_size") : 10;
        List<Payment> chosen = new ArrayList<>();
        synchronized (this) {
            for (Payment payment : goal.payments) {
                if (statuses.isEmpty() || statuses.contains(statusId(payment.status))) {
                    chosen.add(payment);
                }
            }
        }
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (Payment payment : chosen.subList(Math.min(chosen.size(), page * size), Math.min(chosen.size(), (page + 1) * size))) {
            if (day == null || !day.get("date").getAsString().equals(payment.date.format(DAY))) {
                day = new JsonObject();
                day.addProperty("date", payment.date.format(DAY));
                day.add("schedules", new JsonArray());
                days.add(day);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", payment.id);
            item.addProperty("amount", payment.amount);
            item.addProperty("goal_category", goal.category);
            item.addProperty("goal_name", goal.name);
            item.addProperty("payment_date", payment.date.format(DAY) + " 00:00:00+00:00");
            item.addProperty("payment_status", statusId(payment.status));
            item.addProperty("transaction_type", payment.type);
            item.addProperty("user_goal", goal.id);
            String[] status = status(payment.status);
            JsonObject tag = new JsonObject();
            tag.addProperty("name", status[1]);
            tag.addProperty("color_code", status[3]);
            tag.addProperty("dark_color_code", status[4]);
            JsonArray tags = new JsonArray();
            tags.add(tag);
            item.add("tags", tags);
            day.getAsJsonArray("schedules").add(item);
        }
        return Answer.ok(days);
    }

    private Answer paymentStatuses(Request request) {
        JsonArray list = new JsonArray();
        for (String[] status : PAYMENT_STATUSES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", status[0]);
            item.addProperty("name", status[1]);
            item.addProperty("slug", status[2]);
            list.add(item);
        }
        return Answer.ok(list);
    }

    /**
     * Pauses an active goal's next N monthly instalments (they are skipped and it resumes after
     * them) or resumes a paused one.
     */
    private Answer pauseResume(Request request, Goal goal) {
        String action = request.field("action").toLowerCase();
        synchronized (this) {
            if (action.equals("pause")) {
                int months = (int) number(request.body.getAsJsonObject(), "pause_duration_in_months");
                if (!goal.status.equals("ACTIVE")) {
                    return Answer.error(400, "validation_error", "Only an active goal can be paused.");
                }
                if (months < 1) {
                    return Answer.error(400, "validation_error", "Please choose how many SIPs to pause.");
                }
                LocalDate resume = null;
                int skipped = 0;
                for (Payment payment : goal.payments) {
                    if (skipped < months && payment.type.equals("sip") && payment.status.equals("scheduled") && payment.date.isAfter(LocalDate.now())) {
                        payment.status = "skipped";
                        skipped++;
                        resume = payment.date.plusDays(1);
                    }
                }
                if (skipped == 0) {
                    return Answer.error(400, "validation_error", "There are no SIPs left to pause.");
                }
                goal.status = "PAUSED";
                goal.pausedOn = LocalDate.now().format(DAY);
                goal.pausedTill = resume.format(DAY);
            } else if (action.equals("resume")) {
                if (!goal.status.equals("PAUSED")) {
                    return Answer.error(400, "validation_error", "Only a paused goal can be resumed.");
                }
                resume(goal);
            } else {
                return Answer.error(400, "validation_error", "Unknown action: " + action);
            }
        }
        Answer answer = Answer.ok(goalJson(goal));
        answer.body.addProperty("message", action.equals("pause") ? "Your goal is paused" : "Your goal is resumed");
        return answer;
    }

    /** A paused goal is active again: its skipped instalments still to come are scheduled again. */
    static void resume(Goal goal) {
        for (Payment payment : goal.payments) {
            if (payment.status.equals("skipped") && payment.date.isAfter(LocalDate.now())) {
                payment.status = "scheduled";
            }
        }
        goal.status = "ACTIVE";
        goal.pausedOn = "";
        goal.pausedTill = "";
    }

    /**
     * What resuming a goal leaves to make up: the instalments it missed (skipped or unpaid), with its
     * plan, so the app can offer a larger SIP, a lower target or a later date.
     */
    private Answer resumeRecommendation(Request request, Goal goal) {
        double pending;
        synchronized (this) {
            pending = goal.payments.stream().filter(Payment::missed).mapToDouble(p -> p.amount).sum();
        }
        JsonObject data = new JsonObject();
        data.addProperty("goal_category", goal.category);
        data.addProperty("goal_name", goal.name);
        data.addProperty("current_value", goal.invested);
        data.addProperty("pending_sip_value", pending);
        data.addProperty("monthly_payment", goal.monthlyPayment);
        data.addProperty("portfolio", goal.portfolioId);
        data.addProperty("target_value", goal.targetValue);
        data.addProperty("target_date", goal.endDate);
        return Answer.ok(data);
    }

    /** Dollars a goal's rupees buy, at the card rate the app converts goal values with. */
    static double dollars(double rupees) {
        return Math.round(rupees / Double.parseDouble(SavingsEndpoints.CARD_RATE) * 100) / 100.0;
    }

    /** What a payment into a goal keeps in reserve, as the sheet the person confirms splits it: the larger of 2% and 0.2 dollars at the card rate. */
    static double reserve(double rupees) {
        return Math.round(Math.max(rupees * 0.02, Double.parseDouble(SavingsEndpoints.CARD_RATE) * 0.2) * 100) / 100.0;
    }

    /** Dollars the user's goals (or the one named) hold, at the card rate. */
    synchronized double heldUsd(StubBackend.User user, String goalId) {
        return dollars(goalsOf(user).stream().filter(g -> !g.status.equals("DRAFT") && (goalId.isEmpty() || g.id.equals(goalId)))
                .mapToDouble(g -> g.invested).sum());
    }

    /**
     * What the user's goals hold (in dollars, the goals investing in US funds), one group a goal;
     * the goal_id or goal_category asked for narrows it to that goal or category.
     */
    private Answer goalHoldings(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String id = request.query.getOrDefault("goal_id", "");
        String category = request.query.getOrDefault("goal_category", "");
        JsonArray groups = new JsonArray();
        double invested = 0;
        synchronized (this) {
            for (Goal goal : goalsOf(request.user)) {
                if (goal.status.equals("DRAFT") || !id.isEmpty() && !goal.id.equals(id) || !category.isEmpty() && !goal.category.equals(category)) {
                    continue;
                }
                JsonObject group = new JsonObject();
                group.addProperty("goal_id", goal.id);
                group.addProperty("goal_category", goal.category);
                group.addProperty("invested", dollars(goal.invested));
                group.addProperty("current_value", dollars(goal.invested));
                group.add("holdings", new JsonArray());
                groups.add(group);
                invested += goal.invested;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_invested", dollars(invested));
        data.addProperty("total_invested_inr", invested);
        data.addProperty("total_current_value", dollars(invested));
        data.add("grouped_portfolio", groups);
        data.add("instrument_map", new JsonArray());
        return Answer.ok(data);
    }

    /** How many goals the user has in each category, in the status asked for (all but drafts when none is). */
    private Answer goalCount(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String status = request.query.getOrDefault("status", "").toUpperCase();
        JsonArray counts = new JsonArray();
        synchronized (this) {
            for (String[] category : CATEGORIES) {
                long count = goalsOf(request.user).stream().filter(g -> g.category.equals(category[0])
                        && (status.isEmpty() ? !g.status.equals("DRAFT") : g.status.equals(status))).count();
                if (count > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", category[0]);
                    item.addProperty("category_name", category[1]);
                    item.addProperty("helper_text", category[2]);
                    item.addProperty("goal_count", count);
                    counts.add(item);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("categorywise_goal_count", counts);
        return Answer.ok(data);
    }

    /**
     * Ends a goal before its date: its instalments to come are dropped and what it holds is paid out
     * (to the buying power, the bank source the app names, in dollars).
     */
    private Answer cancelGoal(Request request, Goal goal) {
        synchronized (this) {
            if (!goal.status.equals("ACTIVE") && !goal.status.equals("PAUSED")) {
                return Answer.error(400, "validation_error", "This goal can no longer be cancelled.");
            }
            goal.payments.removeIf(p -> !p.date.isBefore(LocalDate.now()) && (p.status.equals("scheduled") || p.status.equals("skipped")));
            request.user.cashUsd += dollars(goal.invested);
            goal.status = "CANCELLED";
        }
        Answer answer = Answer.ok(goalJson(goal));
        answer.body.addProperty("message", "Your goal " + goal.name + " is cancelled");
        return answer;
    }

    /**
     * Sells rupees' worth of what a goal holds: into the buying power (sell_type sell_only) or on to
     * the person's bank (sell_and_withdraw). Taking out all of it (retrieval_type full_amount) ends
     * the goal: its instalments to come are dropped.
     */
    private Answer redeem(Request request, Goal goal) {
        double amount = number(request.body.getAsJsonObject(), "amount");
        if (amount <= 0) {
            return Answer.error(400, "validation_error", "Please enter the amount to redeem.");
        }
        boolean toBank = request.field("sell_type").equals("sell_and_withdraw");
        JsonObject order = new JsonObject();
        synchronized (this) {
            if (!goal.status.equals("ACTIVE") && !goal.status.equals("PAUSED") && !goal.status.equals("ENDED")) {
                return Answer.error(400, "validation_error", "This goal holds nothing to redeem.");
            }
            boolean all = request.field("retrieval_type").equals("full_amount");
            if (!all && amount > goal.invested + 0.005) {
                return Answer.error(400, "validation_error", "You can redeem at most ₹"
                        + String.format(java.util.Locale.ENGLISH, "%,.2f", goal.invested) + " from this goal.");
            }
            // the app works out "all of it" from the goal's dollars at the card rate: all is what it holds
            amount = all ? goal.invested : amount;
            goal.invested = Math.round((goal.invested - amount) * 100) / 100.0;
            if (!toBank) {
                request.user.cashUsd = Math.round((request.user.cashUsd + dollars(amount)) * 100) / 100.0;
            }
            if (all) {
                goal.payments.removeIf(p -> !p.date.isBefore(LocalDate.now()) && (p.status.equals("scheduled") || p.status.equals("skipped")));
                goal.status = "REDEEMED";
            }
            goal.redeemed++;
            order.addProperty("order_number", goal.id + "-r" + goal.redeemed);
            order.addProperty("order_type", toBank ? "sell_and_withdraw" : "sell_only");
            order.addProperty("amount", amount);
            order.addProperty("status", "completed");
            order.addProperty("created_at", java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).toString());
            goal.redemptions.add(order);
        }
        JsonObject data = new JsonObject();
        data.add("order", order);
        Answer answer = Answer.ok(data);
        answer.body.addProperty("message", "Your redemption of ₹" + String.format(java.util.Locale.ENGLISH, "%,.0f", amount) + " from " + goal.name + " is placed");
        return answer;
    }

    /**
     * A deposit into a goal (the checkout of an order of product "goal"): the instalment it pays
     * (payment_schedule_id) or, without one, an extra deposit, paid from the buying power (order_sub_type "a2a";
     * its dollars at the card rate): the goal keeps its reserve as cash and invests the rest.
     */
    Answer checkout(Request request) {
        return forGoal(request, this::checkout);
    }

    private Answer checkout(Request request, Goal goal) {
        double amount = number(request.body.getAsJsonObject(), "amount");
        if (amount <= 0) {
            return Answer.error(400, "validation_error", "Please enter the amount to pay.");
        }
        if (!request.field("order_sub_type").equalsIgnoreCase("a2a")) {
            return Answer.error(400, "validation_error", "Please pay from your buying power.");
        }
        String id = request.field("payment_schedule_id");
        JsonObject data = new JsonObject();
        synchronized (this) {
            if (!goal.status.equals("ACTIVE") && !goal.status.equals("PAUSED")) {
                return Answer.error(400, "validation_error", "This goal takes no more payments.");
            }
            Payment payment = null;
            for (Payment p : goal.payments) {
                if (p.id.equals(id)) {
                    payment = p;
                }
            }
            if (!id.isEmpty() && payment == null) {
                return Answer.error(404, "custom_error", "Payment not found.");
            }
            if (payment != null && payment.status.equals("paid")) {
                return Answer.error(400, "validation_error", "This payment is already made.");
            }
            double usd = dollars(amount);
            if (request.user.cashUsd + 0.005 < usd) {
                return Answer.error(400, "custom_error", "Your buying power is not enough for this payment.");
            }
            request.user.cashUsd = Math.round((request.user.cashUsd - usd) * 100) / 100.0;
            if (payment == null) {
                payment = new Payment(goal.id + "-p" + goal.instalmentsLaidOut++, LocalDate.now(), amount, "one_time_payment_adhoc");
                goal.payments.add(payment);
            }
            payment.status = "paid";
            payment.paidAt = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
            goal.invested = Math.round((goal.invested + amount - reserve(amount)) * 100) / 100.0;
            data.addProperty("order_id", goal.id + "-o" + goal.payments.indexOf(payment));
            if (payment.type.equals("unfulfilled_sip")) {
                // the SIPs it makes up for read as paid, late, in its place
                goal.payments.stream().filter(Payment::missed).forEach(p -> p.status = "paid");
                goal.payments.remove(payment);
            }
            data.addProperty("order_number", payment.id);
            data.addProperty("message", "Your payment of ₹" + String.format(java.util.Locale.ENGLISH, "%,.0f", amount) + " into " + goal.name + " is received");
        }
        return Answer.ok(data);
    }

    /**
     * Lays out a payment the person makes now, outside the goal's schedule (an extra deposit, a
     * missed SIP paid late): an instalment of the amount and type asked for, today, which the
     * checkout then pays.
     */
    Answer unfulfilledSchedule(Request request) {
        return forGoal(request, this::unfulfilledSchedule);
    }

    private Answer unfulfilledSchedule(Request request, Goal goal) {
        double amount = number(request.body.getAsJsonObject(), "amount");
        String type = request.field("transaction_type");
        if (amount <= 0) {
            return Answer.error(400, "validation_error", "Please enter the amount to pay.");
        }
        if (type.isEmpty()) {
            // without a type it makes up the SIPs the goal missed (resuming a goal offers to pay them now)
            type = "unfulfilled_sip";
        }
        Payment payment;
        synchronized (this) {
            if (!goal.status.equals("ACTIVE") && !goal.status.equals("PAUSED")) {
                return Answer.error(400, "validation_error", "This goal takes no more payments.");
            }
            payment = new Payment(goal.id + "-p" + goal.instalmentsLaidOut++, LocalDate.now(), amount, type);
            goal.payments.add(payment);
        }
        JsonObject date = new JsonObject();
        date.addProperty("id", payment.id);
        date.addProperty("date", payment.date.format(DAY));
        date.addProperty("payment_type", payment.type);
        JsonArray dates = new JsonArray();
        dates.add(date);
        JsonObject data = new JsonObject();
        data.add("payment_dates", dates);
        return Answer.ok(data);
    }

    // ---- repayable grants ----

    /**
     * The user's grant, if they were given one. The grants given are the run's setting backend.grants: mobile:rupees
     * pairs, separated by commas (-Dbackend.grants=9876543210:5000).
     */
    Grant grant(StubBackend.User user) {
        if (user == null) {
            return null;
        }
        double amount = 0;
        for (String given : System.getProperty("backend.grants", "").split(",")) {
            String[] pair = given.trim().split(":");
            if (pair.length == 2 && pair[0].trim().equals(user.mobile)) {
                amount = Double.parseDouble(pair[1].trim());
            }
        }
        if (amount <= 0) {
            return null;
        }
        double given = amount;
        return grants.computeIfAbsent(user, u -> new Grant("rg" + u.mobile.substring(u.mobile.length() - 4), given));
    }

    private JsonObject grantTerms(Grant grant) {
        JsonObject terms = new JsonObject();
        terms.addProperty("id", grant.id);
        terms.addProperty("grant_name", "Investment grant");
        terms.addProperty("description", "A grant to start investing, repaid monthly over " + grant.months + " months");
        terms.addProperty("status", grant.status);
        terms.addProperty("cool_off_period", grant.coolOffMonths);
        terms.addProperty("npa_period", 90);
        terms.addProperty("duration_in_months", grant.months);
        return terms;
    }

    /** The grants the user holds: the active ones, or the closed ones (is_active=false). */
    private Answer grantList(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        boolean active = !"false".equals(request.query.get("is_active"));
        Grant grant = grant(request.user);
        JsonArray list = new JsonArray();
        if (grant != null && active == grant.repaidAmount() < grant.amount) {
            JsonObject item = new JsonObject();
            item.addProperty("id", grant.id);
            item.addProperty("grant_id", grant.id);
            item.addProperty("track", active ? "on_track" : "closed");
            item.addProperty("amount", grant.amount);
            item.addProperty("repaid_amount", grant.repaidAmount());
            item.addProperty("due_amount", grant.amount - grant.repaidAmount());
            item.addProperty("percentage_paid", (int) Math.round(grant.repaidAmount() * 100 / grant.amount));
            item.addProperty("maturity_date", grant.given.plusMonths(grant.coolOffMonths + grant.months).format(DAY));
            item.addProperty("created_at", grant.given.format(DAY) + " 00:00:00");
            item.addProperty("status", grant.status);
            item.add("grant", grantTerms(grant));
            JsonObject details = new JsonObject();
            details.add("grant", grantTerms(grant));
            details.addProperty("amount", grant.amount);
            details.addProperty("id", grant.id);
            item.add("grant_details", details);
            list.add(item);
        }
        return Answer.ok(list);
    }

    /** Answers a request about the user's grant (named by grant_id) with the handler; another grant is not found. */
    private Answer forGrant(Request request, java.util.function.BiFunction<Request, Grant, Answer> handler) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Grant grant = grant(request.user);
        if (grant == null || !grant.id.equals(request.query.getOrDefault("grant_id", ""))) {
            return Answer.error(404, "custom_error", "Grant not found.");
        }
        return handler.apply(request, grant);
    }

    /** A grant's terms, what is repaid and what is left, and its monthly repayments to come. */
    private Answer grantDetails(Request request, Grant grant) {
        double left = grant.amount - grant.repaidAmount();
        JsonArray scheduled = scheduled(grant);
        JsonArray history = new JsonArray();
        for (Object[] r : grant.repaid) {
            JsonObject repayment = new JsonObject();
            repayment.addProperty("amount", (Double) r[1]);
            repayment.addProperty("status", "success");
            repayment.addProperty("updated_at", r[0] + " 00:00:00");
            history.add(repayment);
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", grant.amount);
        data.addProperty("grant_amount", grant.amount);
        data.addProperty("created_at", grant.given.format(DAY) + " 00:00:00");
        data.add("grant", grantTerms(grant));
        data.add("historical_repayments", history);
        data.add("scheduled_repayments", scheduled);
        data.addProperty("is_payment_enabled", left > 0);
        data.addProperty("maturity_date", grant.given.plusMonths(grant.coolOffMonths + grant.months).format(DAY));
        data.addProperty("monthly_repayment_amount", grant.monthly());
        data.addProperty("next_repayment_amount", Math.min(grant.monthly(), left));
        data.addProperty("percentage_paid", (int) Math.round(grant.repaidAmount() * 100 / grant.amount));
        data.addProperty("remaining_repayment", left);
        data.addProperty("total_missed_amount", 0.0);
        data.addProperty("total_repaid", grant.repaidAmount());
        data.addProperty("user_id", request.user.uuid);
        return Answer.ok(data);
    }

    /** The account a grant is repaid into, by bank transfer or UPI. */
    private Answer grantBankDetails(Request request, Grant grant) {
        JsonObject bank = new JsonObject();
        bank.addProperty("account_no", "9181" + request.user.mobile.substring(request.user.mobile.length() - 6) + "0" + grant.id.length());
        bank.addProperty("account_type", "current");
        bank.addProperty("bank_name", "Partner Bank");
        bank.addProperty("beneficiary_name", "Talvaren Grants");
        bank.addProperty("ifsc_code", "PTNR0000123");
        bank.addProperty("vpa", "rg." + grant.id + "@ptnr");
        JsonObject data = new JsonObject();
        data.add("repayment_bank_details", bank);
        return Answer.ok(data);
    }

    /** The monthly repayments still to come of what is left of a grant, each month after its deferment. */
    private static JsonArray scheduled(Grant grant) {
        JsonArray scheduled = new JsonArray();
        double owed = grant.amount - grant.repaidAmount();
        for (int k = 1; k <= grant.months && owed > 0; k++) {
            LocalDate due = grant.given.plusMonths(grant.coolOffMonths + k);
            if (!due.isAfter(LocalDate.now())) {
                continue;
            }
            JsonObject repayment = new JsonObject();
            double amount = Math.min(grant.monthly(), owed);
            repayment.addProperty("repayment_status", "scheduled");
            repayment.addProperty("suggested_repayment_amount", amount);
            repayment.addProperty("suggested_repayment_date", due.format(DAY));
            repayment.addProperty("amount", amount);
            repayment.addProperty("status", "scheduled");
            scheduled.add(repayment);
            owed -= amount;
        }
        return scheduled;
    }

    /** A grant's repayments to come (flag "active") or received, a page ("page" from 1, "page_size") at a time. */
    private Answer grantTransactions(Request request, Grant grant) {
        boolean toCome = request.query.getOrDefault("flag", "").equals("active");
        JsonArray all = toCome ? scheduled(grant) : new JsonArray();
        for (Object[] r : toCome ? List.<Object[]>of() : grant.repaid) {
            JsonObject order = new JsonObject();
            order.addProperty("amount", (Double) r[1]);
            order.addProperty("order_number", grant.id + "-r" + all.size());
            order.addProperty("status", "success");
            order.addProperty("repayment_status", "repaid");
            order.addProperty("updated_at", r[0] + " 00:00:00");
            all.add(order);
        }
        int size = Integer.parseInt(request.query.getOrDefault("page_size", "0"));
        int from = size * (Integer.parseInt(request.query.getOrDefault("page", "1")) - 1);
        JsonArray list = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            if (size == 0 || i >= from && i < from + size) {
                list.add(all.get(i));
            }
        }
        Answer answer = Answer.ok(list);
        answer.body.addProperty("total_records", all.size());
        return answer;
    }

    // ---- easy savings ----

    Savings savings(StubBackend.User user) {
        return savings.computeIfAbsent(user, u -> new Savings());
    }

    private static JsonObject amount(double value, String unit) {
        JsonObject amount = new JsonObject();
        amount.addProperty("uom", unit);
        amount.addProperty("value", value);
        return amount;
    }

    /** The home's Easy Savings card: how it works before it is started, what it has earned after. */
    private Answer easySavingsCard(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Savings saving = savings(request.user);
        double saved = saving.saved(LocalDate.MIN);
        JsonObject intro = new JsonObject();
        intro.addProperty("title", "Introducing Easy Savings");
        intro.addProperty("description", "Save " + (int) SAVINGS_PERCENT + "% of what you earn every month and earn " + (int) REWARD_PERCENT + "% more on it");
        intro.add("savings_percentage", amount(SAVINGS_PERCENT, "%"));
        intro.add("appreciate_percentage", amount(REWARD_PERCENT, "%"));
        JsonObject config = new JsonObject();
        config.addProperty("percentage", SAVINGS_PERCENT);
        JsonObject easySavings = new JsonObject();
        easySavings.add("config", config);
        easySavings.addProperty("percentage", SAVINGS_PERCENT);
        JsonObject returns = new JsonObject();
        // the rewards earned as a share of what is saved (the details screen shows it as a percentage)
        returns.add("total_reward", amount(saved > 0 ? REWARD_PERCENT : 0, "%"));
        JsonObject card = new JsonObject();
        card.add("ti", amount(saved, "INR"));
        card.add("appreciate_interest", amount(REWARD_PERCENT, "%"));
        card.addProperty("title", "Easy Savings");
        card.addProperty("sub_title", "Total saved");
        card.addProperty("icon", "");
        JsonObject data = new JsonObject();
        // as the home reads them: Easy Savings is offered (to every user), and the user has started it
        data.addProperty("config_status", true);
        data.addProperty("has_invested", saving.active());
        data.add("intro_details", intro);
        data.add("easy_savings", easySavings);
        data.add("returns", returns);
        data.add("card_data", card);
        return Answer.ok(data);
    }

    /** This month's saving: what is due, what is saved, what is left and until when. */
    private Answer easySavingsMonth(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Savings saving = savings(request.user);
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        double expected = saving.monthly > 0 ? saving.monthly : DEFAULT_MONTHLY_SAVING;
        double saved = saving.saved(month);
        double left = Math.max(0, expected - saved);
        long days = ChronoUnit.DAYS.between(LocalDate.now(), month.plusMonths(1));
        JsonObject data = new JsonObject();
        data.addProperty("monthly_savings", saved);
        data.addProperty("expected_amount", expected);
        data.addProperty("actual_amount", saved);
        data.addProperty("monthly_remaining", String.valueOf(left));
        data.addProperty("monthly_status", left > 0 ? "pending" : "completed");
        data.addProperty("time_remaining", days + " days left");
        data.addProperty("total_saved", saving.saved(LocalDate.MIN));
        data.addProperty("es_status", saving.active());
        Answer answer = Answer.ok(data);
        answer.body.addProperty("message", left > 0 ? "left to save this month" : "You have saved this month's amount");
        return answer;
    }

    /** The deposits made and the rewards they earned. */
    private Answer easySavingsHistory(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Savings saving = savings(request.user);
        JsonArray deposits = new JsonArray();
        JsonArray rewards = new JsonArray();
        double earned = 0;
        for (Object[] d : saving.deposits) {
            JsonObject deposit = new JsonObject();
            deposit.addProperty("deposit_id", (String) d[0]);
            deposit.addProperty("date", ((LocalDate) d[1]).format(DAY));
            deposit.addProperty("amount", (Double) d[2]);
            deposit.addProperty("unit", "INR");
            deposit.addProperty("status", (String) d[3]);
            deposits.add(deposit);
            if (d[3].equals("success")) {
                double reward = Math.round((Double) d[2] * REWARD_PERCENT) / 100.0;
                earned += reward;
                JsonObject item = new JsonObject();
                item.addProperty("date", ((LocalDate) d[1]).format(DAY));
                item.addProperty("amount", reward);
                item.addProperty("unit", "INR");
                item.addProperty("status", "credited");
                item.addProperty("message", "Reward on your deposit");
                rewards.add(item);
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("total_rewards", earned);
        summary.addProperty("easy_savings_achieved", saving.saved(LocalDate.MIN));
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        data.add("deposits", deposits);
        data.add("rewards", rewards);
        // as the details screen reads it: success at the top, the code in status
        Answer answer = Answer.ok(data);
        JsonObject status = new JsonObject();
        status.addProperty("code", "00000");
        status.addProperty("message", "success");
        answer.body.add("status", status);
        answer.body.addProperty("success", true);
        return answer;
    }

    /** Sets the monthly amount to save and the day of the month it is due. */
    private Answer easySavingsConfiguration(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonObject body = request.body.getAsJsonObject();
        double monthly = number(body, "amount");
        int day = (int) number(body, "recurring_date");
        if (monthly < MINIMUM_PAYMENT) {
            return Answer.error(400, "validation_error", "Please save at least ₹" + MINIMUM_PAYMENT + " a month.");
        }
        if (day < 1 || day > 28) {
            return Answer.error(400, "validation_error", "Please choose a day between the 1st and the 28th.");
        }
        Savings saving = savings(request.user);
        saving.monthly = monthly;
        saving.day = day;
        Answer answer = Answer.ok(new JsonObject());
        answer.body.addProperty("message", "Easy Savings is set up");
        return answer;
    }

    /**
     * A deposit into Easy Savings collected from one of the user's UPI ids: the payer's UPI app (the
     * stand-in plays it) approves the collect request at once, so the deposit is saved and its UPI
     * payment, kept with the user's other UPI payments, reads as received.
     */
    private Answer easySavingsDeposit(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        double amount = request.query.containsKey("amount") ? Double.parseDouble(request.query.get("amount")) : 0;
        String vpa = request.query.getOrDefault("vpa", "");
        if (amount <= 0) {
            return Answer.error(400, "validation_error", "Please enter the amount to add.");
        }
        if (!vpa.matches("[A-Za-z0-9.\\-_]+@[A-Za-z]+")) {
            return Answer.error(400, "validation_error", "Please enter a valid UPI id.");
        }
        if (backend.startup.vpas(request.user).stream().noneMatch(known -> known[0].equalsIgnoreCase(vpa))) {
            return Answer.error(400, "validation_error", "This UPI ID is not one of your bank accounts'. Please pick one of your UPI IDs.");
        }
        Savings saving = savings(request.user);
        String id;
        synchronized (this) {
            id = "es" + request.user.mobile.substring(request.user.mobile.length() - 4) + "-" + (saving.deposits.size() + 1);
            saving.deposits.add(new Object[]{id, LocalDate.now(), amount, "success"});
        }
        StartupEndpoints.UpiPayment payment = new StartupEndpoints.UpiPayment(id + "-txn", id, amount, vpa,
                "es." + request.user.mobile + "@ptnr", "easy_savings");
        payment.status = "transaction_success";
        StartupEndpoints.Account account = backend.startup.account(request.user);
        synchronized (account) {
            account.upiPayments.add(payment);
        }
        JsonObject data = new JsonObject();
        data.addProperty("es_deposit_id", id);
        data.addProperty("es_payment_id", id + "-pay");
        data.addProperty("order_id", id);
        data.addProperty("order_number", id);
        data.addProperty("txn_id", id + "-txn");
        return Answer.ok(data);
    }

    /**
     * A UPI ID the person typed to pay Easy Savings or a goal's mandate from: one at a bank that UPI knows (its handle)
     * is verified and becomes one of the user's UPI IDs.
     */
    private Answer addVpa(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String vpa = request.field("vpa_address").trim();
        String handle = vpa.contains("@") ? vpa.substring(vpa.indexOf('@') + 1).toLowerCase() : "";
        if (!vpa.matches("[A-Za-z0-9.\\-_]+@[A-Za-z]+") || !StartupEndpoints.UPI_HANDLES.containsValue(handle)) {
            return Answer.error(400, "validation_error", "We could not verify this UPI ID. Please check it and try again.");
        }
        String bank = backend.home.bankName(StartupEndpoints.UPI_HANDLES.entrySet().stream().filter(e -> e.getValue().equals(handle)).findFirst().get().getKey());
        List<String[]> added = backend.startup.addedVpas.computeIfAbsent(request.user, u -> new java.util.concurrent.CopyOnWriteArrayList<>());
        if (backend.startup.vpas(request.user).stream().noneMatch(known -> known[0].equalsIgnoreCase(vpa))) {
            added.add(new String[]{vpa, bank});
        }
        Answer answer = Answer.ok(new JsonObject());
        answer.body.addProperty("message", "Your UPI ID is verified");
        return answer;
    }

    /** Skips one scheduled instalment of an active goal. */
    private Answer skipPayment(Request request, Goal goal) {
        String id = request.field("payment_schedule_id");
        synchronized (this) {
            for (Payment payment : goal.payments) {
                if (payment.id.equals(id)) {
                    if (!payment.status.equals("scheduled")) {
                        return Answer.error(400, "validation_error", "Only a scheduled payment can be skipped.");
                    }
                    payment.status = "skipped";
                    Answer answer = Answer.ok(goalJson(goal));
                    answer.body.addProperty("message", "Your SIP of " + payment.date.format(DAY) + " is skipped");
                    return answer;
                }
            }
        }
        return Answer.error(404, "custom_error", "Payment not found.");
    }

    /**
     * The goal's missed SIPs are written off (they read as skipped): the person made up for them by changing the
     * plan, resuming or editing it, instead of paying them.
     */
    private Answer clearUnpaid(Request request, Goal goal) {
        int cleared = 0;
        synchronized (this) {
            for (Payment payment : goal.payments) {
                if (payment.missed()) {
                    payment.status = "skipped";
                    payment.cleared = true;
                    cleared++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("cleared", cleared);
        return Answer.ok(data);
    }

    private Answer getGoal(Request request, Goal goal) {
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
                due(goal);
                if (statuses.isEmpty() ? !goal.status.equals("CANCELLED") : statuses.contains(goal.status)) {
                    JsonObject json = goalJson(goal);
                    // the lists' goals are worth what their US funds hold, in dollars
                    json.addProperty("current_value", dollars(goal.invested));
                    list.add(json);
                }
            }
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_records", list.size());
        // a page of them, when the app asks for one ("page" from 0, "page_size")
        int size = request.body != null && request.body.isJsonObject() ? (int) number(request.body.getAsJsonObject(), "page_size") : 0;
        if (size > 0) {
            int page = (int) number(request.body.getAsJsonObject(), "page");
            JsonArray all = list;
            list = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
                list.add(all.get(i));
            }
        }
        JsonObject data = new JsonObject();
        data.add("goal_list", list);
        data.add("pagination", pagination);
        return Answer.ok(data);
    }

    /** What the user's goals under way (active, paused or ended) aim at, in rupees, and hold now, in dollars. */
    private Answer targetValues(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        double target = 0, invested = 0;
        synchronized (this) {
            for (Goal goal : goalsOf(request.user)) {
                due(goal);
                if (List.of("ACTIVE", "PAUSED", "ENDED").contains(goal.status)) {
                    target += goal.targetValue;
                    invested += goal.invested;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("target_value", target);
        data.addProperty("current_value", dollars(invested));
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
