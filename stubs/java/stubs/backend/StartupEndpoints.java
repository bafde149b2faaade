package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.StubBackend.Answer;
import stubs.backend.StubBackend.Request;
import stubs.backend.StubBackend.User;

/**
 * The stand-in backend's endpoints for the start-up part of the app: the investment-profile
 * questionnaire and the portfolio it recommends; adding rupees to the user's partner-bank savings account
 * by UPI; sending rupees from that account to their US account under India's Liberalised Remittance
 * Scheme (the fees and tax of a transfer, the account balance, the transfer's service request at the bank). State is kept per user, in
 * memory.
 */
final class StartupEndpoints {
    // The questionnaire: question id, title, multiple choice?, then its options (id, title, and a key where it has one).
    private static final String[][][] QUESTIONS = {
            {{"q1", "What would you like to invest in? (pick any)", "multi"},
                    {"q1a", "Stocks"}, {"q1b", "Bonds"}, {"q1c", "Gold"}, {"q1d", "Funds"}},
            {{"q2", "How long do you want to stay invested?", "one"},
                    {"q2a", "Less than a year"}, {"q2b", "1 to 3 years"}, {"q2c", "3 to 5 years"}, {"q2d", "More than 5 years"}},
            {{"q3", "Where do you invest today? (pick all that apply)", "multi"},
                    {"q3a", "Bank deposits"}, {"q3b", "Mutual funds"}, {"q3c", "Stocks"}, {"q3d", "Real estate"}},
            {{"q4", "If your investments fell 20% in a month, you would", "one"},
                    {"q4a", "Sell everything"}, {"q4b", "Sell some"}, {"q4c", "Wait"}, {"q4d", "Buy more"}},
            {{"q5", "Which of these do you understand?", "multi"},
                    {"q5a", "Technology", "tech"}, {"q5b", "Healthcare", "health"}, {"q5c", "Energy", "energy"},
                    {"q5d", "Finance", "finance"}, {"q5e", "Consumer goods", "consumer"}},
            // companies carry the key of their sector: the app offers those of the sectors understood
            {{"q6", "Which companies interest you?", "multi"},
                    {"q6a", "Apple", "tech"}, {"q6b", "Microsoft", "tech"}, {"q6c", "Pfizer", "health"}, {"q6d", "ExxonMobil", "energy"},
                    {"q6e", "JPMorgan Chase", "finance"}, {"q6f", "Amazon", "consumer"}, {"q6g", "Coca-Cola", "consumer"}},
    };
    // Portfolios from the most careful to the boldest: id, name, profile, avg return, volatility, bond, stock, gold, risk level.
    private static final String[][] PORTFOLIOS = {
            {"p1", "Conservative", "Low risk", "6.5", "4", "70", "20", "10", "low"},
            {"p2", "Moderately conservative", "Low to moderate risk", "8", "7", "55", "35", "10", "low"},
            {"p3", "Balanced", "Moderate risk", "10", "10", "40", "50", "10", "medium"},
            {"p4", "Growth", "Moderate to high risk", "12", "14", "25", "70", "5", "high"},
            {"p5", "Aggressive", "High risk", "14", "18", "10", "85", "5", "high"},
    };

    /** A year's LRS ceiling, in dollars, and the rupees a year may go out before tax is collected at source. */
    static final double LRS_LIMIT_USD = 250_000;
    static final double TCS_FREE_INR = 700_000;
    static final double TCS_RATE = 0.20;
    static final double SWIFT_CHARGE_INR = 500;
    static final double GST = 0.18;

    /** A transfer to the US account: a service request the partner bank carries out. */
    static final class Remittance {
        final String orderNumber;
        final double rupees;
        final double dollars;
        final double debited;
        /** The fee breakdown the user confirmed (RemittanceDetails), kept for the order's screens. */
        final JsonObject details;
        /** What the transfer is for (order_sub_type: only_remittance, add_funds_with_remittance ...). */
        final String kind;
        final java.time.ZonedDateTime createdAt = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
        String status = "pending";

        Remittance(String orderNumber, double rupees, double dollars, double debited, JsonObject details, String kind) {
            this.orderNumber = orderNumber;
            this.rupees = rupees;
            this.dollars = dollars;
            this.debited = debited;
            this.details = details;
            this.kind = kind;
        }
    }

    /** The user's partner-bank savings account and what it has sent abroad this year. */
    static final class Account {
        double balance = 250_000;
        double remittedInr;
        double remittedUsd;
        final List<Remittance> remittances = new ArrayList<>();
        final List<UpiPayment> upiPayments = new ArrayList<>();
        /** The bank statements (PDF file names) the user uploaded to show where the money comes from, the latest last. */
        final List<String> statements = new ArrayList<>();
    }

    /** UPI takes up to a lakh of rupees a payment. */
    static final double UPI_LIMIT_INR = 100_000;
    /** The UPI handle of each bank a user can add an account of, by the bank code its IFSC starts with. */
    static final Map<String, String> UPI_HANDLES = Map.of("YESB", "yesbank", "KKBK", "kotak", "SBIN", "sbi",
            "HDFC", "hdfcbank", "ICIC", "icici");

    /** Rupees paid by UPI into the user's savings account: a collect request to one of their UPI IDs, or a UPI app's payment. */
    static final class UpiPayment {
        final String txnId;
        final String orderNumber;
        final double rupees;
        final String payerVpa;
        final String payeeVpa;
        /** What the payment is for (order_sub_type: only_add_funds, add_funds_with_remittance ...). */
        final String kind;
        final java.time.ZonedDateTime createdAt = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
        String status = "transaction_pending";

        UpiPayment(String txnId, String orderNumber, double rupees, String payerVpa, String payeeVpa, String kind) {
            this.txnId = txnId;
            this.orderNumber = orderNumber;
            this.rupees = rupees;
            this.payerVpa = payerVpa;
            this.payeeVpa = payeeVpa;
            this.kind = kind;
        }
    }

    /** The banks the statement analyser fetches statements from (by the code their IFSC starts with), the first four its popular ones. */
    private static final String[][] INSTITUTIONS = {{"SBIN", "State Bank of India"}, {"HDFC", "HDFC Bank"}, {"ICIC", "ICICI Bank"},
            {"KKBK", "Kotak Mahindra Bank"}, {"YESB", "Yes Bank"}};

    /**
     * A statement the analyser is to fetch: from the bank the user picked, through its net banking on the
     * analyser's page, or uploaded there. The page's answer (shared or not) is null until the user gives it.
     */
    static final class Statement {
        final String id;
        final User user;
        final String bank;
        Boolean shared;

        Statement(String id, User user, String bank) {
            this.id = id;
            this.user = user;
            this.bank = bank;
        }
    }

    private final StubBackend backend;
    private final Map<String, Statement> statements = new ConcurrentHashMap<>();
    private final Map<User, Account> accounts = new ConcurrentHashMap<>();
    private int nextOrder = 1000;
    // the options each user chose, by question id; and the portfolio they picked
    private final Map<User, Map<String, List<String>>> answers = new ConcurrentHashMap<>();
    private final Map<User, String> chosenPortfolio = new ConcurrentHashMap<>();

    StartupEndpoints(StubBackend backend) {
        this.backend = backend;
        backend.route("GET v1/risk_assessment/", this::riskAssessment);
        backend.route("POST v1/risk_assessment/", this::answerRiskAssessment);
        backend.route("GET v1/risk/", this::riskPortfolios);
        backend.route("POST v1/payment/lrs_calculator/", this::lrsCalculator);
        backend.route("POST v3/get_casa_balance/", this::casaBalance);
        backend.route("POST v2/payment/create_sr/", this::createServiceRequest);
        backend.route("GET v1/payment/service_request_status/", this::serviceRequestStatus);
        backend.route("POST v1/create/unfulfilled_schedule/", this::unfulfilledSchedule);
        backend.route("GET v1/user_vpa/", this::userVpa);
        backend.route("POST v1/payment/upi_one_time_payment/", this::upiOneTimePayment);
        backend.route("GET v2/payment/upi_payment_status/", this::upiPaymentStatus);
        backend.route("POST v1/upload_doc/", this::uploadStatement);
        backend.route("GET v1/bank_statement/institutions/", this::institutions);
        backend.route("POST v2/bank_statement/generate_link/", this::statementLink);
        backend.route("GET v3/bank_statement/statement_status/", this::statementStatus);
        backend.route("GET analyser/{id}", this::analyserPage);
        backend.route("GET analyser/{id}/share/{answer}", this::shareStatement);
        backend.userConfigPart(this::userConfig);
    }

    /**
     * The statement on file, in the user config's bank_statement_details; and the statement analyser, which fetches
     * a statement through the net banking of a bank the user has an account with, for users who added one.
     */
    private void userConfig(User user, JsonObject data) {
        JsonObject analyser = new JsonObject();
        analyser.addProperty("feature_identifier", "statement_analyser");
        analyser.addProperty("status", !backend.home.accountsOf(user).isEmpty());
        JsonArray flags = data.has("user_feature_flags") ? data.getAsJsonArray("user_feature_flags") : new JsonArray();
        flags.add(analyser);
        data.add("user_feature_flags", flags);
        data.add("bank_statement_details", statementDetails(user));
        // the questionnaire's steps A-F, one a question, done once it is answered: A-D build the
        // investment profile, E-F (the sectors and companies of interest) the risk profile
        Map<String, List<String>> given = answers.getOrDefault(user, Map.of());
        JsonArray builder = new JsonArray();
        JsonArray risk = new JsonArray();
        for (int i = 0; i < QUESTIONS.length; i++) {
            JsonObject step = new JsonObject();
            step.addProperty("question_id", QUESTIONS[i][0][0]);
            step.addProperty("sort_key", String.valueOf((char) ('A' + i)));
            step.addProperty("status", given.containsKey(QUESTIONS[i][0][0]));
            (i < 4 ? builder : risk).add(step);
        }
        data.add("user_investment_builder_status", builder);
        data.add("user_risk_status", risk);
    }

    JsonObject statementDetails(User user) {
        Account account = account(user);
        JsonObject details = new JsonObject();
        JsonArray files = new JsonArray();
        synchronized (account) {
            for (String name : account.statements) {
                JsonObject file = new JsonObject();
                file.addProperty("file_name", name);
                file.addProperty("file_path", "");
                files.add(file);
            }
            details.addProperty("status", !account.statements.isEmpty());
            details.addProperty("newgen_case_id", account.statements.isEmpty() ? "" : "BS" + account.statements.size() + "-" + user.mobile);
            details.addProperty("file_name", account.statements.isEmpty() ? "" : account.statements.get(account.statements.size() - 1));
            details.addProperty("file_path", "");
        }
        details.addProperty("expiry", java.time.LocalDate.now().plusMonths(1).toString());
        details.add("file_details", files);
        return details;
    }

    /**
     * A bank statement for a transfer (the multipart part file_upload): kept when it is a PDF. The app sends the
     * file as it was picked, so any other file is refused with the reason.
     */
    private Answer uploadStatement(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String sent = request.body == null ? "" : request.body.isJsonPrimitive() ? request.body.getAsString() : request.body.toString();
        java.util.regex.Matcher part = java.util.regex.Pattern.compile("name=\"file_upload\"; filename=\"([^\"]*)\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n").matcher(sent);
        if (!part.find()) {
            return Answer.error(400, "validation_error", "Please choose your bank statement to upload.");
        }
        if (!sent.startsWith("%PDF-", part.end())) {
            return Answer.error(400, "validation_error", "Please upload your bank statement as a PDF file.");
        }
        Account account = account(request.user);
        synchronized (account) {
            account.statements.add(part.group(1));
        }
        return Answer.ok(new JsonObject(), "Your bank statement was uploaded.");
    }

    // ---- the statement analyser ----

    /** The banks the analyser can fetch from, or those whose name holds bank_name. */
    private Answer institutions(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String wanted = request.query.getOrDefault("bank_name", "").trim().toLowerCase();
        JsonArray banks = new JsonArray();
        for (int i = 0; i < INSTITUTIONS.length; i++) {
            if (INSTITUTIONS[i][1].toLowerCase().contains(wanted)) {
                JsonObject bank = new JsonObject();
                bank.addProperty("institution_id", INSTITUTIONS[i][0]);
                bank.addProperty("bank_name", INSTITUTIONS[i][1]);
                bank.addProperty("logo", "");
                bank.addProperty("top_bank", i < 4);
                bank.addProperty("net_banking_upload", true);
                bank.addProperty("manual_upload", true);
                banks.add(bank);
            }
        }
        return Answer.ok(banks);
    }

    /** Opens a statement request: the analyser's page where the user signs in to the bank (net-banking) or uploads the statement. */
    private Answer statementLink(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String bank = request.field("bank_id");
        if ("net-banking".equals(request.field("type")) && java.util.Arrays.stream(INSTITUTIONS).noneMatch(b -> b[0].equals(bank))) {
            return Answer.refused("10032", "Please pick your bank from the list.", null);
        }
        String id;
        synchronized (this) {
            id = "ST" + nextOrder++;
        }
        statements.put(id, new Statement(id, request.user, bank));
        JsonObject data = new JsonObject();
        data.addProperty("link", backend.url() + "analyser/" + id);
        data.addProperty("statement_id", id);
        return Answer.ok(data);
    }

    /** The analyser's page: share the statement, or don't (each answer's page ends in /true or /false, which the app watches for). */
    private Answer analyserPage(Request request) {
        Statement statement = statements.get(request.path.substring("analyser/".length()));
        if (statement == null) {
            return Answer.error(404, "custom_error", "No such statement request.");
        }
        String page = "<html><body><h3>Share your bank statement</h3><p>Sign in to your bank to share the last 12 months' statement.</p>"
                + "<a href=\"" + statement.id + "/share/true\">Share statement</a> <a href=\"" + statement.id + "/share/false\">Cancel</a></body></html>";
        return Answer.file(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private Answer shareStatement(Request request) {
        String[] parts = request.path.split("/");
        Statement statement = statements.get(parts[1]);
        if (statement == null) {
            return Answer.error(404, "custom_error", "No such statement request.");
        }
        statement.shared = parts[3].equals("true");
        String page = "<html><body><p>" + (statement.shared ? "Your statement is on its way to the app." : "Nothing was shared.") + "</p></body></html>";
        return Answer.file(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /**
     * Where a statement request stands: in progress until the user answers on the page, failed when they shared
     * nothing, else completed: the statement is on file and the rupees it lets the user send this year (what the
     * year's LRS limit leaves, at the card rate) come with it.
     */
    private Answer statementStatus(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Statement statement = statements.get(request.query.getOrDefault("statement_id", ""));
        if (statement == null || statement.user != request.user) {
            return Answer.refused("10030", "We could not find this statement request.", null);
        }
        JsonObject data = new JsonObject();
        Account account = account(request.user);
        if (statement.shared == null) {
            data.addProperty("status", "IN_PROGRESS");
        } else if (!statement.shared) {
            data.addProperty("status", "FAILED");
        } else {
            String name = (statement.bank.isEmpty() ? "Bank" : statement.bank) + " statement " + statement.id + ".pdf";
            synchronized (account) {
                if (!account.statements.contains(name)) {
                    account.statements.add(name);
                }
            }
            data.addProperty("status", "COMPLETED");
            data.addProperty("lrs_limit", String.valueOf(round((LRS_LIMIT_USD - account.remittedUsd) * Double.parseDouble(SavingsEndpoints.CARD_RATE))));
            data.add("statement_details", statementDetails(request.user));
        }
        Answer answer = Answer.ok(data);
        JsonObject meta = new JsonObject();
        meta.addProperty("code", "00000");
        answer.body.add("meta", meta);
        answer.body.addProperty("success", true);
        return answer;
    }

    Account account(User user) {
        return accounts.computeIfAbsent(user, u -> new Account());
    }

    // ---- remittance ----

    /**
     * What sending deposit_amount rupees at card_rate costs: the bank's SWIFT charge and GST on it, GST on
     * the currency conversion (on the slabs the GST rules set), and tax collected at source on what
     * goes beyond the year's tax-free amount. A transfer past the year's LRS limit is refused (428).
     */
    private Answer lrsCalculator(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        double rupees = number(request.field("deposit_amount"));
        double rate = number(request.field("card_rate"));
        if (rupees <= 0) {
            return Answer.error(400, "validation_error", "Please enter the amount to transfer.");
        }
        if (rate <= 0) {
            return Answer.error(400, "validation_error", "The exchange rate is not available right now. Please try again.");
        }
        Account account = account(request.user);
        double dollars = round(rupees / rate);
        if (account.remittedUsd + dollars > LRS_LIMIT_USD) {
            Answer refused = Answer.error(428, "custom_error", "This transfer would take you past the yearly LRS limit of $250,000. You can still send $"
                    + String.format("%,.2f", Math.max(0, LRS_LIMIT_USD - account.remittedUsd)) + " this year.");
            refused.body.addProperty("lrs_limit", Math.max(0, LRS_LIMIT_USD - account.remittedUsd));
            return refused;
        }
        return Answer.ok(fees(account, rupees, rate));
    }

    /** The fee breakdown in the fields the fee screens read (RemittanceDetails). */
    static JsonObject fees(Account account, double rupees, double rate) {
        double swiftGst = round(SWIFT_CHARGE_INR * GST);
        double conversionGst = round(conversionValue(rupees) * GST);
        double charges = round(SWIFT_CHARGE_INR + swiftGst + conversionGst);
        double taxable = Math.max(0, account.remittedInr + rupees - Math.max(TCS_FREE_INR, account.remittedInr));
        double tcs = round(taxable * TCS_RATE);
        JsonObject swift = new JsonObject();
        swift.addProperty("swift_charge", SWIFT_CHARGE_INR);
        swift.addProperty("gst_on_remittance_charges", swiftGst);
        swift.addProperty("gst_on_currency_conversion", conversionGst);
        swift.addProperty("total_gst", round(swiftGst + conversionGst));
        swift.addProperty("core_banking_charges", charges);
        JsonObject hold = new JsonObject();
        hold.addProperty("ten_percent_TCS", tcs);
        hold.addProperty("one_percent_hold", 0.0);
        JsonArray list = new JsonArray();
        list.add(fee("swift_charge", "SWIFT charges", SWIFT_CHARGE_INR));
        list.add(fee("gst", "GST", round(swiftGst + conversionGst)));
        JsonObject tcsFee = fee("tcs", "Tax collected at source", tcs);
        String free = "₹" + Math.round(TCS_FREE_INR / 100_000) + " lakh";
        tcsFee.addProperty("note", "Tax is collected at source on transfers abroad above " + free + " in a financial year.");
        tcsFee.addProperty("long_description", "The bank collects " + Math.round(TCS_RATE * 100) + "% of what you send abroad"
                + " above " + free + " in a financial year as tax and pays it to the government against your PAN. You can"
                + " claim it back or set it off against your income tax when you file your return.");
        list.add(tcsFee);
        JsonObject data = new JsonObject();
        data.addProperty("amount_in_usd", round(rupees / rate));
        data.addProperty("card_rate", rate);
        data.addProperty("inr_charges", charges);
        data.addProperty("total_deposit_amount", rupees);
        data.addProperty("total_transfer_amount", round(rupees + charges + tcs));
        data.addProperty("estimated_deposit_date", java.time.LocalDate.now().plusDays(2).toString());
        data.add("swift_charges", swift);
        data.add("temp_hold", hold);
        data.add("fees_details", list);
        return data;
    }

    /** The value of a currency conversion that GST is charged on: 1% up to a lakh (at least 250), then slabs. */
    static double conversionValue(double rupees) {
        if (rupees <= 100_000) {
            return Math.max(250, rupees * 0.01);
        }
        if (rupees <= 1_000_000) {
            return 1_000 + (rupees - 100_000) * 0.005;
        }
        return Math.min(60_000, 5_500 + (rupees - 1_000_000) * 0.001);
    }

    private static JsonObject fee(String type, String label, double rupees) {
        JsonObject fee = new JsonObject();
        fee.addProperty("fee_type", type);
        fee.addProperty("category", type);
        fee.addProperty("category_name", label);
        fee.addProperty("display_text", label);
        fee.addProperty("ui_label", label);
        fee.addProperty("currency", "INR");
        fee.addProperty("original_fee_value", String.valueOf(rupees));
        fee.addProperty("user_visible", true);
        return fee;
    }

    /**
     * The savings account's balance (the app sends the partner SDK's device token where its rules want one;
     * a user the bank already knows through the app's link to it may send none).
     */
    private Answer casaBalance(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Account account = account(request.user);
        JsonObject status = new JsonObject();
        status.addProperty("code", "00000");
        status.addProperty("message", "success");
        JsonObject data = new JsonObject();
        double held = account.remittances.stream().filter(r -> r.status.equals("pending")).mapToDouble(r -> r.debited).sum();
        data.addProperty("balance", String.format("%.2f", account.balance));
        data.addProperty("hold_balance", String.format("%.2f", held));
        data.addProperty("net_balance", String.format("%.2f", account.balance));
        Answer answer = Answer.ok(data);
        answer.body.add("status", status);
        return answer;
    }

    /**
     * A transfer to the US account: the bank opens a service request for the amount and its charges,
     * debits the savings account and gives the page where the user follows it. Refusals come in the
     * body's error_status, as the bank's codes (80003: the balance is short, 80008: past the LRS limit).
     */
    Answer createServiceRequest(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonObject sent = request.body == null || !request.body.isJsonObject() ? new JsonObject() : request.body.getAsJsonObject();
        JsonElement object = sent.get("remittance_object");
        if (object == null || !object.isJsonObject()) {
            return Answer.error(400, "validation_error", "The transfer details are missing.");
        }
        JsonObject details = object.getAsJsonObject();
        double rupees = details.has("total_deposit_amount") ? details.get("total_deposit_amount").getAsDouble() : 0;
        double debited = details.has("total_transfer_amount") ? details.get("total_transfer_amount").getAsDouble() : 0;
        double dollars = details.has("amount_in_usd") ? details.get("amount_in_usd").getAsDouble() : 0;
        if (rupees <= 0 || debited < rupees || dollars <= 0) {
            return Answer.error(400, "validation_error", "The transfer details are missing.");
        }
        Account account = account(request.user);
        if (account.remittedUsd + dollars > LRS_LIMIT_USD) {
            return Answer.refused("80008", "This transfer would take you past the yearly LRS limit of $250,000.", null);
        }
        if (debited > account.balance) {
            return Answer.refused("80003", "Your savings account balance of \u20b9" + String.format("%,.2f", account.balance)
                    + " is not enough for this transfer of \u20b9" + String.format("%,.2f", debited) + ".", null);
        }
        String orderNumber;
        synchronized (this) {
            orderNumber = "SR" + nextOrder++;
        }
        Remittance remittance = new Remittance(orderNumber, rupees, dollars, debited, details.deepCopy(),
                request.field("order_sub_type").isEmpty() ? "only_remittance" : request.field("order_sub_type"));
        if (request.user.usAccountOpen) {
            account.balance = round(account.balance - debited);
            // the dollars are on their way to the US account until they arrive there (arrive)
            request.user.cashInTransitUsd = round(request.user.cashInTransitUsd + dollars);
            account.remittedInr = round(account.remittedInr + rupees);
            account.remittedUsd = round(account.remittedUsd + dollars);
        } else {
            // the US broker takes deposits only into an open account: it sends the dollars back, and the bank
            // puts the rupees back into the savings account
            remittance.status = "returned";
        }
        account.remittances.add(remittance);
        JsonObject data = new JsonObject();
        data.addProperty("order_number", orderNumber);
        data.addProperty("order_id", orderNumber);
        data.addProperty("service_portal_url", backend.url() + "bank/sr/" + orderNumber + "/serviceRequest");
        data.addProperty("connection_expired", false);
        return Answer.ok(data);
    }

    /**
     * A one-time payment the transfer about to be made pays for: on its own, unpaid until a transfer settles it
     * (a goal's payment is laid out by the goals' part). Its id goes with the transfer.
     */
    private Answer unfulfilledSchedule(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        double amount = number(request.field("amount"));
        if (amount <= 0) {
            return Answer.error(400, "validation_error", "Please enter the amount to pay.");
        }
        if (!request.field("goal_id").isEmpty()) {
            return backend.goals.unfulfilledSchedule(request);
        }
        String type = request.field("transaction_type").isEmpty() ? "one_time_payment" : request.field("transaction_type");
        String id;
        synchronized (this) {
            id = "PS" + nextOrder++;
        }
        JsonObject date = new JsonObject();
        date.addProperty("id", id);
        date.addProperty("date", java.time.LocalDate.now().toString());
        date.addProperty("payment_type", type);
        date.addProperty("amount", amount);
        JsonArray dates = new JsonArray();
        dates.add(date);
        JsonObject data = new JsonObject();
        data.add("payment_dates", dates);
        return Answer.ok(data);
    }

    // ---- adding money to the savings account by UPI ----

    /** UPI IDs a user added by hand (GoalEndpoints verifies them for Easy Savings and goal mandates): id, bank name. */
    final Map<User, List<String[]>> addedVpas = new java.util.concurrent.ConcurrentHashMap<>();

    /** The user's UPI IDs: one at the bank of each account they added (their mobile number at the bank's handle), then those added by hand. */
    List<String[]> vpas(User user) {
        List<String[]> vpas = new ArrayList<>(addedVpas.getOrDefault(user, List.of()));
        for (String[] account : backend.home.accountsOf(user)) {
            String vpa = user.mobile + "@" + UPI_HANDLES.getOrDefault(account[0], account[0].toLowerCase());
            if (vpas.stream().noneMatch(known -> known[0].equals(vpa))) {
                vpas.add(new String[]{vpa, account[1]});
            }
        }
        return vpas;
    }

    private Answer userVpa(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonArray list = new JsonArray();
        for (String[] vpa : vpas(request.user)) {
            JsonObject item = new JsonObject();
            item.addProperty("vpa_address", vpa[0]);
            item.addProperty("bank_name", vpa[1]);
            // the app's own UPI mark stands for the bank's logo
            item.addProperty("image_url", "android.resource://com.talvaren.android/drawable/upi_logo");
            list.add(item);
        }
        return Answer.ok(list);
    }

    /**
     * A payment into the savings account: a collect request goes to one of the user's UPI IDs, whose UPI app
     * (the stand-in plays it) approves it at once, and the rupees reach the account; an intent request waits
     * for the UPI app on the phone to pay it.
     */
    private Answer upiOneTimePayment(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        double rupees = round(number(request.field("amount")));
        if (rupees <= 0) {
            return Answer.error(400, "validation_error", "Please enter the amount to pay.");
        }
        if (rupees > UPI_LIMIT_INR) {
            return Answer.error(400, "validation_error", "UPI takes up to \u20b91,00,000 at a time. Please send a larger amount by bank transfer.");
        }
        boolean collect = "CollectRequest".equalsIgnoreCase(request.field("payment_request_type"));
        String payer = request.field("vpa");
        if (collect && vpas(request.user).stream().noneMatch(vpa -> vpa[0].equalsIgnoreCase(payer))) {
            return Answer.error(400, "validation_error", "This UPI ID is not one of your bank accounts'. Please pick one of your UPI IDs.");
        }
        Account account = account(request.user);
        UpiPayment payment;
        synchronized (this) {
            int number = nextOrder++;
            payment = new UpiPayment("YBL" + (7_000_000L + number), "UP" + number, rupees, collect ? payer : "",
                    "sa." + request.user.mobile + "@ptnr", request.field("order_sub_type").isEmpty() ? "only_add_funds" : request.field("order_sub_type"));
        }
        if (collect) {
            payment.status = "transaction_success";
            account.balance = round(account.balance + rupees);
        }
        synchronized (account) {
            account.upiPayments.add(payment);
        }
        JsonObject data = new JsonObject();
        data.addProperty("txn_id", payment.txnId);
        data.addProperty("order_id", payment.orderNumber);
        data.addProperty("order_number", payment.orderNumber);
        return Answer.ok(data);
    }

    private Answer upiPaymentStatus(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        UpiPayment payment = upiPayment(request.user, request.query.getOrDefault("order-number", ""));
        if (payment == null || !payment.txnId.equals(request.query.getOrDefault("txn-id", payment.txnId))) {
            return Answer.error(404, "custom_error", "We could not find this payment.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", payment.status);
        data.addProperty("status_message", payment.status.equals("transaction_success") ? "Payment received" : "Waiting for your approval");
        data.addProperty("txn_id", payment.txnId);
        data.addProperty("order_id", payment.orderNumber);
        data.addProperty("order_number", payment.orderNumber);
        data.addProperty("amount", String.valueOf(payment.rupees));
        data.addProperty("payer_vpa", payment.payerVpa);
        data.addProperty("payee_vpa", payment.payeeVpa);
        // the person's first payment received by UPI
        Account account = account(request.user);
        synchronized (account) {
            data.addProperty("is_first_payment", account.upiPayments.stream().filter(p -> p.status.equals("transaction_success")).findFirst().orElse(null) == payment);
        }
        return Answer.ok(data);
    }

    UpiPayment upiPayment(User user, String orderNumber) {
        Account account = account(user);
        synchronized (account) {
            return account.upiPayments.stream().filter(p -> p.orderNumber.equals(orderNumber)).findFirst().orElse(null);
        }
    }

    /** A UPI payment as the order screens read it: the amount and both UPI IDs, and whether the money arrived. */
    private static JsonObject upiOrder(UpiPayment payment) {
        String state = switch (payment.status) {
            case "transaction_success" -> "Successful";
            case "transaction_failed" -> "Failed";
            default -> "Submitted";
        };
        JsonObject upi = new JsonObject();
        upi.addProperty("txn_id", payment.txnId);
        upi.addProperty("amount", String.valueOf(payment.rupees));
        upi.addProperty("payer_vpa", payment.payerVpa);
        upi.addProperty("payee_vpa", payment.payeeVpa);
        JsonObject stage = new JsonObject();
        stage.addProperty("system_text", state);
        stage.addProperty("status_message", state);
        stage.addProperty("display_text", String.format("\u20b9%,.2f to your savings account", payment.rupees));
        JsonObject order = new JsonObject();
        order.addProperty("order_id", payment.orderNumber);
        order.addProperty("order_number", payment.orderNumber);
        order.addProperty("order_type", payment.kind);
        order.addProperty("transaction_type", "deposit");
        order.addProperty("created_at", payment.createdAt.toString());
        order.addProperty("deposit_amount", String.valueOf(payment.rupees));
        order.add("upi_component", upi);
        order.add("status_details", stage);
        // nothing of it goes abroad
        JsonObject remittance = new JsonObject();
        remittance.addProperty("amount_in_usd", "0");
        remittance.addProperty("total_deposit_amount", 0);
        remittance.addProperty("total_transfer_amount", 0);
        order.add("remittance_object", remittance);
        return order;
    }

    /** Where a transfer's service request stands at the bank. */
    private Answer serviceRequestStatus(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Remittance remittance = remittance(request.user, request.query.getOrDefault("order-number", ""));
        if (remittance == null) {
            return Answer.error(404, "custom_error", "We could not find this transfer.");
        }
        JsonObject data = new JsonObject();
        // the bank carried out a transfer the US broker sent back
        data.addProperty("sr_status", remittance.status.equals("returned") ? "success" : remittance.status);
        data.addProperty("connection_expired", false);
        return Answer.ok(data);
    }

    /**
     * A transfer as the order screens read it (v1/order/details/ answers it for an order number that is no
     * trade): its amounts and fees, and its history. A request the bank holds is status 34, initiated and
     * waiting for the bank to settle it. A UPI payment into the savings account is answered the same way.
     */
    JsonObject remittanceOrder(User user, String orderNumber) {
        Remittance remittance = remittance(user, orderNumber);
        if (remittance == null) {
            UpiPayment payment = upiPayment(user, orderNumber);
            return payment == null ? null : upiOrder(payment);
        }
        boolean pending = remittance.status.equals("pending");
        boolean returned = remittance.status.equals("returned");
        JsonObject status = new JsonObject();
        int code = pending ? 34 : returned ? 130 : 114;
        status.addProperty("status_id", code);
        status.addProperty("status_code", String.valueOf(code));
        status.addProperty("status_key", pending ? "initiated" : returned ? "failed" : "completed");
        status.addProperty("status_name", pending ? "Transfer initiated" : returned ? "Transfer returned" : "Transfer completed");
        JsonArray steps = new JsonArray();
        steps.add(step(remittance, 34, "Transfer initiated", "Your bank has your transfer request"));
        if (!pending) {
            steps.add(returned ? step(remittance, 130, "Transfer returned", "Your US account is not open yet: the money is back in your savings account")
                    : step(remittance, 114, "Transfer completed", "The money is in your US account"));
        }
        JsonObject step = steps.get(steps.size() - 1).getAsJsonObject();
        JsonObject day = new JsonObject();
        day.addProperty("date", remittance.createdAt.toLocalDate().toString());
        day.add("orders", steps);
        JsonArray history = new JsonArray();
        history.add(day);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", remittance.orderNumber);
        order.addProperty("order_number", remittance.orderNumber);
        order.addProperty("order_type", remittance.kind);
        JsonObject stage = step.deepCopy();
        stage.addProperty("system_text", pending ? "Processing" : returned ? "Failed" : "Successful");
        order.add("status_details", stage);
        order.addProperty("transaction_type", "deposit");
        order.addProperty("created_at", remittance.createdAt.toString());
        order.addProperty("deposit_amount", String.valueOf(remittance.rupees));
        order.add("remittance_object", remittance.details);
        order.add("order_status", status);
        order.add("order_history", history);
        if (remittance.details.has("card_rate")) {
            order.add("conversion_rate_usd_to_inr", remittance.details.get("card_rate"));
        }
        if (remittance.details.has("estimated_deposit_date")) {
            order.add("estimated_deposit_date", remittance.details.get("estimated_deposit_date"));
        }
        return order;
    }

    /** One step of a transfer's history, as the order screens list it. */
    private static JsonObject step(Remittance remittance, int code, String name, String text) {
        JsonObject step = new JsonObject();
        step.addProperty("order_id", remittance.orderNumber);
        step.addProperty("status_order", code);
        step.addProperty("status_message", name);
        step.addProperty("display_text", text);
        step.addProperty("description", String.format("\u20b9%,.2f to your US account", remittance.rupees));
        step.addProperty("timestamp", remittance.createdAt.toString());
        step.addProperty("group_date", remittance.createdAt.toLocalDate().toString());
        step.addProperty("type", "remittance");
        return step;
    }

    /**
     * The transfers the bank sent reach the US account half a minute later: the broker credits their dollars to the
     * buying power when it is next asked about the account (its cash, orders or holdings).
     */
    void arrive(User user) {
        Account account = account(user);
        java.time.ZonedDateTime sentBefore = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).minusSeconds(30);
        synchronized (account) {
            for (Remittance remittance : account.remittances) {
                if (remittance.status.equals("pending") && remittance.createdAt.isBefore(sentBefore)) {
                    remittance.status = "completed";
                    user.cashInTransitUsd = round(user.cashInTransitUsd - remittance.dollars);
                    user.cashUsd = round(user.cashUsd + remittance.dollars);
                }
            }
        }
    }

    Remittance remittance(User user, String orderNumber) {
        for (Remittance remittance : account(user).remittances) {
            if (remittance.orderNumber.equals(orderNumber)) {
                return remittance;
            }
        }
        return null;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The questions with the answers given so far, and the profile they add up to. */
    private Answer riskAssessment(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Map<String, List<String>> given = answers.getOrDefault(request.user, Map.of());
        JsonArray questions = new JsonArray();
        for (String[][] question : QUESTIONS) {
            JsonObject item = new JsonObject();
            item.addProperty("id", question[0][0]);
            item.addProperty("title", question[0][1]);
            JsonArray options = new JsonArray();
            JsonArray chosen = new JsonArray();
            for (int i = 1; i < question.length; i++) {
                JsonObject option = new JsonObject();
                option.addProperty("id", question[i][0]);
                option.addProperty("title", question[i][1]);
                // the builder screens' cards show an option's description
                option.addProperty("description", question[i][1]);
                option.addProperty("key", question[i].length > 2 ? question[i][2] : question[i][0]);
                options.add(option);
                if (given.getOrDefault(question[0][0], List.of()).contains(question[i][0])) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("option_id", question[i][0]);
                    answer.addProperty("answer", question[i][1]);
                    answer.addProperty("key", option.get("key").getAsString());
                    chosen.add(answer);
                }
            }
            item.add("options", options);
            item.add("answers", chosen);
            questions.add(item);
        }
        JsonObject section = new JsonObject();
        section.addProperty("id", "s1");
        section.addProperty("title", "Investment profile");
        section.add("questions", questions);
        JsonArray sections = new JsonArray();
        sections.add(section);
        Answer answer = Answer.ok(sections);
        // the profile of the portfolio the user picked, or else of the one the answers recommend
        String[] picked = portfolio(chosenPortfolio.getOrDefault(request.user, ""));
        answer.body.addProperty("risk_profile", (picked != null ? picked : PORTFOLIOS[recommended(request.user)])[2]);
        return answer;
    }

    /**
     * Saves the answers to the questions sent (each question's options replace the earlier ones); with
     * risk_id in the query, the user picks that portfolio instead.
     */
    private Answer answerRiskAssessment(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String riskId = request.query.getOrDefault("risk_id", "");
        if (!riskId.isEmpty()) {
            if (portfolio(riskId) == null) {
                return Answer.error(400, "validation_error", "No such portfolio.");
            }
            chosenPortfolio.put(request.user, riskId);
            return riskAssessment(request);
        }
        JsonElement questions = request.body == null || !request.body.isJsonObject() ? null : request.body.getAsJsonObject().get("questions");
        if (questions == null || !questions.isJsonArray() || questions.getAsJsonArray().isEmpty()) {
            return Answer.error(400, "validation_error", "Please answer the question.");
        }
        int recommended = recommended(request.user);
        Map<String, List<String>> given = answers.computeIfAbsent(request.user, user -> new ConcurrentHashMap<>());
        for (JsonElement sent : questions.getAsJsonArray()) {
            String[][] question = question(sent.getAsJsonObject().get("id").getAsString());
            if (question == null) {
                return Answer.error(400, "validation_error", "No such question.");
            }
            List<String> chosen = new ArrayList<>();
            JsonElement options = sent.getAsJsonObject().get("options");
            for (JsonElement option : options == null ? new JsonArray() : options.getAsJsonArray()) {
                String id = option.getAsJsonObject().get("id").getAsString();
                if (!chosen.contains(id) && optionOf(question, id)) {
                    chosen.add(id);
                }
            }
            if (chosen.isEmpty() || (chosen.size() > 1 && !"multi".equals(question[0][2]))) {
                return Answer.error(400, "validation_error", "Please pick an answer to: " + question[0][1]);
            }
            given.put(question[0][0], chosen);
        }
        // the sign-up's steps that the settings read: the investment builder (A-D) and the risk profile (E-F) are
        // done once all their questions are answered
        boolean builder = true, risk = true;
        for (int i = 0; i < QUESTIONS.length; i++) {
            boolean answered = given.containsKey(QUESTIONS[i][0][0]);
            builder &= i >= 4 || answered;
            risk &= i < 4 || answered;
        }
        if (builder) {
            backend.onboarding.progress(request.user).steps.put("investment_builder_completed", true);
        }
        if (risk) {
            backend.onboarding.progress(request.user).steps.put("risk_assement_complete", true);
        }
        // answers that move the recommendation drop the earlier pick; the sectors and companies keep it
        if (recommended(request.user) != recommended) {
            chosenPortfolio.remove(request.user);
        }
        return riskAssessment(request);
    }

    /** The five portfolios; the one the answers point to is recommended, the user's pick (or that one) selected. */
    private Answer riskPortfolios(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        int recommended = recommended(request.user);
        JsonArray portfolios = new JsonArray();
        for (int i = 0; i < PORTFOLIOS.length; i++) {
            String[] p = PORTFOLIOS[i];
            JsonObject profile = new JsonObject();
            profile.addProperty("title", p[2]);
            JsonObject details = new JsonObject();
            details.addProperty("avg_return", p[3]);
            details.addProperty("volatility_risk", Double.parseDouble(p[4]));
            details.addProperty("bond_percentage", Double.parseDouble(p[5]));
            details.addProperty("stock_percentage", Double.parseDouble(p[6]));
            details.addProperty("gold_percentage", Double.parseDouble(p[7]));
            JsonArray mix = new JsonArray();
            String[] tags = {"Bonds", "Stocks", "Gold"};
            for (int t = 0; t < tags.length; t++) {
                JsonObject asset = new JsonObject();
                asset.addProperty("tag", tags[t]);
                asset.addProperty("allocation", Double.parseDouble(p[5 + t]));
                mix.add(asset);
            }
            details.add("asset_allocations", mix);
            details.addProperty("risk_level", p[8]);
            details.addProperty("risk_label", p[2]);
            details.addProperty("risk_score", String.valueOf(2 * i + 1));
            details.addProperty("description", p[1] + " mix of bonds, stocks and gold");
            JsonObject stats = new JsonObject();
            stats.addProperty("average_return", p[3]);
            stats.addProperty("st_deviation", p[4]);
            stats.add("asset_allocations", mix);
            JsonObject item = new JsonObject();
            item.addProperty("id", p[0]);
            item.addProperty("name", p[1]);
            item.addProperty("portfolio_type", p[1].toLowerCase().replace(' ', '_'));
            item.add("stats", stats);
            item.addProperty("is_recommended", i == recommended);
            item.addProperty("is_selected", p[0].equals(chosenPortfolio.getOrDefault(request.user, PORTFOLIOS[recommended][0])));
            item.add("risk_profile", profile);
            item.add("details", details);
            // the allocation sheet's groups: each asset's share of this portfolio and the fund the goals hold it in
            JsonArray groups = new JsonArray();
            for (int t = 0; t < tags.length; t++) {
                JsonObject group = new JsonObject();
                group.addProperty("name", tags[t]);
                group.addProperty("percentage", p[5 + t]);
                JsonArray items = new JsonArray();
                for (String[] fund : GoalEndpoints.FUNDS) {
                    if (fund[0].equals(tags[t])) {
                        items.add(GoalEndpoints.fundDetail(fund, p[5 + t]));
                    }
                }
                group.add("items", items);
                groups.add(group);
            }
            JsonObject allocation = new JsonObject();
            allocation.add("allocations", groups);
            item.add("allocation", allocation);
            portfolios.add(item);
        }
        Answer answer = Answer.ok(portfolios);
        answer.body.addProperty("success", true);
        answer.body.add("portfolios", portfolios);
        return answer;
    }

    /**
     * The portfolio the answers point to: a longer horizon (question 2) and a calmer reaction to a
     * fall (question 4) each move it one step bolder; with neither answered it is the balanced one.
     */
    int recommended(User user) {
        Map<String, List<String>> given = answers.getOrDefault(user, Map.of());
        if (!given.containsKey("q2") && !given.containsKey("q4")) {
            return 2;
        }
        int score = step("q2", given) + step("q4", given);
        return Math.round(score * (PORTFOLIOS.length - 1) / 6f);
    }

    private static int step(String questionId, Map<String, List<String>> given) {
        List<String> chosen = given.get(questionId);
        return chosen == null || chosen.isEmpty() ? 1 : chosen.get(0).charAt(2) - 'a';
    }

    private static String[][] question(String id) {
        for (String[][] question : QUESTIONS) {
            if (question[0][0].equals(id)) {
                return question;
            }
        }
        return null;
    }

    private static boolean optionOf(String[][] question, String id) {
        for (int i = 1; i < question.length; i++) {
            if (question[i][0].equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String[] portfolio(String id) {
        for (String[] p : PORTFOLIOS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }
}
