package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.StubBackend.Answer;
import stubs.backend.StubBackend.Request;
import stubs.backend.StubBackend.User;

/**
 * The stand-in backend's endpoints for change savings, the mini-modules (buying power, funds, US accounts,
 * pattern-day-trading, support tickets, the partner-bank account, remittance), mutual funds and referrals.
 * Every answer is computed from the per-user state kept here.
 */
final class SavingsEndpoints {
    /** Where a person's referral link points (the app's own link domain, which opens it); the app adds "?ref_code=" and the code. */
    static final String REFERRAL_LINK = "https://link.investapp.example/refer";
    /** What a referrer earns, in rupees, for each friend who applies their code. */
    static final int REFERRAL_REWARD = 100;

    /** Rupees the bank asks for one dollar: its standard card rate and the rate under the LRS tax-collection rules. */
    static final String CARD_RATE = "83.50";
    static final String LTCR_RATE = "84.10";

    private final StubBackend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<User, String> referralCodes = new ConcurrentHashMap<>();
    private final Map<User, String> appliedCodes = new ConcurrentHashMap<>();
    private final Map<User, String> usAccountNumbers = new ConcurrentHashMap<>();
    private final Map<User, Boolean> pdtEnabled = new ConcurrentHashMap<>();
    private final Map<User, List<JsonObject>> tickets = new ConcurrentHashMap<>();
    private final AtomicInteger ticketNumbers = new AtomicInteger(4100);
    private final Map<User, String> distributors = new ConcurrentHashMap<>();
    /** The remittance a person was found eligible for and not yet sent: the bank's consent id for it, the rupees. */
    private final Map<User, Map.Entry<String, Double>> lrsConsents = new ConcurrentHashMap<>();
    /** A person's change-savings set-up, as the change investment config keeps it. */
    private final Map<User, JsonObject> changeConfigs = new ConcurrentHashMap<>();
    private final AtomicInteger changeConfigIds = new AtomicInteger(700);
    /** The payment sources (banks, cards, wallets, UPI apps) whose spends the person's change savings round up. */
    private final Map<User, List<JsonObject>> bankSources = new ConcurrentHashMap<>();
    private final Map<User, Integer> smsRead = new ConcurrentHashMap<>();
    private final AtomicInteger bankSourceIds = new AtomicInteger(300);
    private final AtomicInteger withdrawalNumbers = new AtomicInteger();
    /** Each user's withdrawals of the US account's cash, as the order screens read them, the latest last. */
    private final Map<User, List<JsonObject>> withdrawals = new ConcurrentHashMap<>();
    /** Issue types a ticket can be raised under: id, name, and the tag of the add-on service that offers it ("" for all). */
    private final String[][] issueTypes = {
            {"1", "Account and profile", ""}, {"2", "Adding or withdrawing funds", ""}, {"3", "Orders and trades", ""},
            {"4", "Change savings", ""}, {"5", "Something else", ""},
            {"6", "Investment advice", "advisory_service"},
            {"7", "Tax filing help", "other_services"}, {"8", "Estate and nomination help", "other_services"}};
    /** Mutual-fund distributors a person can link: code, distributor id, company, name, e-mail, mobile, address, then the agent's code, name, mobile ("" for none). */
    private final String[][] distributorRegistry = {
            {"DST1001", "1001", "Northwind Wealth", "Northwind Wealth Advisors", "care@northwind.example", "9800011001",
                    "12 Residency Road, Bengaluru", "", "", ""},
            {"AGT2001", "1001", "Northwind Wealth", "Northwind Wealth Advisors", "care@northwind.example", "9800011001",
                    "12 Residency Road, Bengaluru", "AGT2001", "Ravi Menon", "9800022001"},
            {"AGT2002", "1001", "Northwind Wealth", "Northwind Wealth Advisors", "care@northwind.example", "9800011001",
                    "12 Residency Road, Bengaluru", "AGT2002", "Kavya Iyer", "9138000021"}};

    SavingsEndpoints(StubBackend backend) {
        this.backend = backend;
        backend.route("GET v1/get_referral_code/", this::referralCode);
        backend.route("GET v1/user_earning", this::userEarning);
        backend.route("POST v1/apply_referral_code/", this::applyReferralCode);
        backend.userConfigPart((user, data) -> {
            JsonObject code = new JsonObject();
            code.addProperty("base_url", REFERRAL_LINK);
            code.addProperty("code", codeOf(user));
            data.add("referral_code", code);
            data.addProperty("applied_referral_code", appliedCodes.containsKey(user));
            JsonArray dw = new JsonArray();
            String[] steps = {"dw_user_creation", "dw_kyc", "create_dw_accounts"};
            for (int i = 0; i < steps.length; i++) {
                JsonObject step = new JsonObject();
                step.addProperty("dw_component", steps[i]);
                step.addProperty("component_id", String.valueOf(i + 1));
                step.addProperty("status", user.usAccountOpen);
                step.addProperty("dw_status", user.usAccountOpen ? (i == 1 ? "KYC_APPROVED" : "completed") : "pending");
                dw.add(step);
            }
            data.add("user_dw", dw);
            data.addProperty("pdt_flag", pdtEnabled.getOrDefault(user, false));
            // a user who linked no distributor has none: the field is null, as the pricing sheet reads it
            data.addProperty("distributor_id", distributors.get(user));
        });
        backend.route("GET v2/card_rate/", this::cardRate);
        backend.route("GET v3/get-cash-balance/", this::cashBalance);
        backend.route("GET v1/get/dw/accounts/", this::usAccounts);
        backend.route("GET v1/get_cash_available_for_withdrawal/", this::cashAvailableForWithdrawal);
        backend.route("GET v1/get-pdt-status/", this::pdtStatus);
        backend.route("POST v1/set_pdt_flag/", this::setPdtFlag);
        backend.route("GET v1/support-issues/", this::supportIssues);
        backend.route("POST v1/support-issues/", this::raiseSupportIssue);
        backend.route("GET v1/issue-types/", request -> issueTypes(request, null));
        for (String tag : new String[]{"advisory_service", "other_services"}) {
            backend.route("GET v1/issue-types/filter/" + tag + "/", request -> issueTypes(request, tag));
        }
        backend.route("GET v1/fetch_distributor_details/", this::distributorDetails);
        backend.route("GET v2/change_investment_config", this::changeConfig);
        backend.route("POST v2/change_investment_config", this::setUpChangeSavings);
        backend.route("POST v1/change_investment_config", this::setUpChangeSavings);
        backend.route("GET v1/bank_source", this::bankSources);
        backend.route("POST v1/bank_source", this::addBankSources);
        backend.route("GET v1/is_account_key_present/", this::accountKeyPresent);
        backend.route("GET v1/user_account_details/", this::savingsAccountDetails);
        backend.route("POST v2/get_mini_statement/", this::miniStatement);
        backend.route("GET v1/get_user_doc_status/", this::docStatus);
        backend.route("GET v2/bank_statement/retrieve/", this::bankStatement);
        backend.userConfigPart((user, data) -> {
            // The savings account with the partner bank (the bank's customer, whose id its part names), and the
            // bank's authorisation ("oauth"), given when the account is opened.
            boolean open = savingsAccountOpen(user);
            if (open) {
                backend.partnerBank.customer(user.mobile);
            }
            if (data.has("kyc") && data.get("kyc").isJsonArray()) {
                JsonObject oauth = new JsonObject();
                oauth.addProperty("doc_name", "oauth");
                oauth.addProperty("status", open);
                oauth.addProperty("status_text", open ? "completed" : "pending");
                oauth.addProperty("is_mandatory", false);
                data.getAsJsonArray("kyc").add(oauth);
            }
        });
        backend.route("POST v1/payment/lrs_eligibility/", this::lrsEligibility);
        backend.route("POST v1/payment/lrs_create_case/", this::lrsCreateCase);
        backend.route("POST v1/customer_map_distributor/", request -> linkDistributor(request, true));
        backend.route("POST v1/decline_map_distributor/", request -> linkDistributor(request, false));
    }

    // ---- referrals ----

    /** A person's own code: made once, six letters and digits. */
    private String codeOf(User user) {
        return referralCodes.computeIfAbsent(user, u -> {
            String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt(random.nextInt(letters.length())));
            }
            return code.toString();
        });
    }

    /** Whether one of the two joined with the other's referral code: friends, whose invites reach each other. */
    boolean referred(User one, User other) {
        return one != other && (codeOf(other).equals(appliedCodes.get(one)) || codeOf(one).equals(appliedCodes.get(other)));
    }

    private Answer referralCode(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        JsonObject data = earnings(request.user);
        data.addProperty("base_url", REFERRAL_LINK);
        data.addProperty("code", codeOf(request.user));
        return Answer.ok(data);
    }

    private Answer userEarning(Request request) {
        return request.user == null ? sessionExpired() : Answer.ok(earnings(request.user));
    }

    /** The friends who applied the person's code, and what they earned for them, under both screens' names. */
    private JsonObject earnings(User user) {
        String code = codeOf(user);
        long friends = appliedCodes.values().stream().filter(code::equals).count();
        JsonObject data = new JsonObject();
        data.addProperty("total_referrals", String.valueOf(friends));
        data.addProperty("refer_friend_count", String.valueOf(friends));
        data.addProperty("total_amount", String.valueOf(friends * REFERRAL_REWARD));
        data.addProperty("won_amount", String.valueOf(friends * REFERRAL_REWARD));
        return data;
    }

    private Answer applyReferralCode(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        String code = request.field("referral_code").trim().toUpperCase();
        if (code.isEmpty()) {
            return Answer.error(400, "validation_error", "Please enter a referral code.");
        }
        if (appliedCodes.containsKey(user)) {
            return Answer.error(400, "custom_error", "You have already used a referral code.");
        }
        boolean known = referralCodes.entrySet().stream()
                .anyMatch(e -> e.getValue().equals(code) && e.getKey() != user);
        if (!known) {
            return Answer.error(400, "custom_error", "This referral code is not valid.");
        }
        appliedCodes.put(user, code);
        return Answer.ok(new JsonObject(), "Referral code applied. Your reward is on its way.");
    }

    // ---- the US account: rate, cash, accounts ----

    private Answer cardRate(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("standard_rate", CARD_RATE);
        data.addProperty("ltcr_rate", LTCR_RATE);
        return Answer.ok(data);
    }

    private Answer cashBalance(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        if (!user.usAccountOpen) {
            return Answer.error(400, "custom_error", "Your US account is not open yet.");
        }
        backend.startup.arrive(user);
        // a goal's (goal_id): its own cash, what its deposits keep in reserve (in dollars unrounded, which the app's rupees
        // read back to the paisa); else the account's
        String goal = request.query.getOrDefault("goal_id", "");
        double balance = goal.isEmpty() ? user.cashUsd : backend.home.goalCashOrders(user).stream().map(order -> (JsonObject) order[1])
                .filter(order -> order.get("goal_id").getAsString().equals(goal) && order.has("reserve_amount_in_inr"))
                .mapToDouble(order -> order.get("reserve_amount_in_inr").getAsDouble()).sum() / Double.parseDouble(CARD_RATE);
        JsonObject data = new JsonObject();
        data.addProperty("total_cash_balance", goal.isEmpty() ? money(balance) : String.valueOf(balance));
        data.addProperty("buying_power", balance);
        data.addProperty("total_transferable_cash_balance", balance);
        data.addProperty("reserve_balance", "0.00");
        data.addProperty("total_cash_in_transit", money(user.cashInTransitUsd));
        data.addProperty("total_cash_on_hold", money(user.cashOnHoldUsd));
        data.addProperty("margin_balance", "0.00");
        // the products asked for (products=pro: the trading cash the money transfer sheet shows) each with its cash
        for (String product : request.query.getOrDefault("products", "").split(",")) {
            if (product.equals("pro")) {
                JsonObject cash = new JsonObject();
                cash.addProperty("buying_power", user.cashUsd);
                cash.addProperty("total_cash_balance", money(user.cashUsd));
                JsonArray list = new JsonArray();
                list.add(cash);
                data.add("pro", list);
            }
        }
        return Answer.ok(data);
    }

    private Answer usAccounts(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        JsonArray accounts = new JsonArray();
        if (user.usAccountOpen) {
            JsonObject account = new JsonObject();
            account.addProperty("account_number", usAccountNumber(user));
            account.addProperty("account_type", "cash");
            accounts.add(account);
        }
        JsonObject data = new JsonObject();
        data.add("accounts", accounts);
        return Answer.ok(data);
    }

    private Answer cashAvailableForWithdrawal(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        JsonObject data = new JsonObject();
        data.addProperty("cash_available_for_withdrawal_amount", user.cashUsd);
        return Answer.ok(data);
    }

    /**
     * A withdrawal of the US account's free cash to the person's bank in India (checkout's order type cash_withdrawal):
     * the dollars leave the buying power and are held until the transfer reaches the bank.
     */
    Answer withdraw(Request request) {
        User user = request.user;
        double amount;
        try {
            amount = Double.parseDouble(request.field("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < 0.01) {
            return Answer.error(400, "validation_error", "Please enter the amount to withdraw.");
        }
        if (request.field("destination_user_bank_account").isEmpty()) {
            return Answer.error(400, "validation_error", "Please add the bank account to withdraw to.");
        }
        if (amount > user.cashUsd + 0.005) {
            return Answer.error(400, "custom_error", String.format(java.util.Locale.ROOT,
                    "You can withdraw up to $%.2f.", user.cashUsd));
        }
        user.cashUsd = Math.round((user.cashUsd - amount) * 100) / 100.0;
        user.cashOnHoldUsd = Math.round((user.cashOnHoldUsd + amount) * 100) / 100.0;
        JsonObject data = new JsonObject();
        data.addProperty("order_id", "WD" + String.format("%08d", withdrawalNumbers.incrementAndGet()));
        data.addProperty("order_number", data.get("order_id").getAsString());
        data.addProperty("amount", amount);
        data.addProperty("currency", "USD");
        data.addProperty("conversion_rate_usd_to_inr", Double.parseDouble(CARD_RATE));
        data.addProperty("status", "accepted"); // the request is accepted; the dollars are held until the bank is paid
        data.addProperty("created_at", java.time.LocalDateTime.now().toString());
        withdrawals(user).add(withdrawalOrder(data, request.field("destination_user_bank_account")));
        return Answer.ok(data, "Your withdrawal is on its way to your bank.");
    }

    List<JsonObject> withdrawals(User user) {
        return withdrawals.computeIfAbsent(user, u -> java.util.Collections.synchronizedList(new java.util.ArrayList<>()));
    }

    /** A withdrawal as the order screens read it: the dollars, the rate and the bank account they go to, on their way. */
    private static JsonObject withdrawalOrder(JsonObject withdrawal, String bankAccount) {
        JsonObject order = new JsonObject();
        order.add("order_id", withdrawal.get("order_id"));
        order.add("order_number", withdrawal.get("order_number"));
        order.addProperty("order_type", "cash_withdrawal");
        order.addProperty("product", "pro");
        JsonObject amount = new JsonObject();
        amount.addProperty("amount", withdrawal.get("amount").getAsString());
        amount.addProperty("currency", "USD");
        order.add("amount_object", amount);
        order.addProperty("conversion_rate_usd_to_inr", CARD_RATE);
        order.addProperty("net_exch_rate", CARD_RATE);
        order.addProperty("total_charges", "0");
        order.addProperty("withdrawal_destination_account_number", bankAccount);
        order.addProperty("created_at", java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"))); // as HomeEndpoints reads it
        JsonObject stage = new JsonObject();
        stage.addProperty("system_text", "Processing");
        stage.addProperty("status_message", "Processing");
        stage.addProperty("display_text", "On its way to your bank");
        order.add("status_details", stage);
        return order;
    }

    /**
     * Sells rupees' worth of what the change savings hold (v1/redeem_fund/ without a goal): into the buying power
     * (sell_type sell_only) or on to the person's bank (sell_and_withdraw).
     */
    Answer redeemChangeSavings(Request request) {
        double amount = request.body.getAsJsonObject().get("amount").getAsDouble();
        double held = request.user.changeHeldInr;
        if (amount <= 0) {
            return Answer.error(400, "validation_error", "Please enter the amount to redeem.");
        }
        if (amount > held + 0.005) {
            return Answer.error(400, "validation_error", String.format(java.util.Locale.ENGLISH,
                    "You can redeem at most ₹%,.2f from your change savings.", held));
        }
        request.user.changeHeldInr = Math.round((held - amount) * 100) / 100.0;
        boolean toBank = request.field("sell_type").equals("sell_and_withdraw");
        if (!toBank) {
            request.user.cashUsd = Math.round((request.user.cashUsd + amount / Double.parseDouble(CARD_RATE)) * 100) / 100.0;
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_number", "CS" + String.format("%08d", withdrawalNumbers.incrementAndGet()));
        order.addProperty("order_type", toBank ? "sell_and_withdraw" : "sell_only");
        order.addProperty("amount", amount);
        order.addProperty("status", "completed");
        JsonObject data = new JsonObject();
        data.add("order", order);
        return Answer.ok(data, "Your redemption of ₹" + String.format(java.util.Locale.ENGLISH, "%,.0f", amount) + " from your change savings is placed");
    }

    private String usAccountNumber(User user) {
        return usAccountNumbers.computeIfAbsent(user, u -> String.format("TLVR%06d", random.nextInt(1_000_000)));
    }

    // ---- pattern day trading ----

    /** Below this account value (dollars) the pattern-day-trader rule limits day trades. */
    static final double PDT_MINIMUM_USD = 25000;

    private Answer pdtStatus(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        JsonObject data = new JsonObject();
        data.addProperty("num_day_trades", 0); // no order of the person is bought and sold on one day here
        data.addProperty("is_pdt_applicable", user.cashUsd < PDT_MINIMUM_USD);
        data.addProperty("pdt_status", pdtEnabled.getOrDefault(user, false));
        data.addProperty("balance", user.cashUsd);
        return Answer.ok(data);
    }

    private Answer setPdtFlag(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        boolean enable = "true".equals(request.field("enable_pdt"));
        if (enable && user.cashUsd <= PDT_MINIMUM_USD) {
            return Answer.error(400, "custom_error", "Your account value must be above $25,000 to turn on pattern day trading.");
        }
        pdtEnabled.put(user, enable);
        return Answer.ok(new JsonObject(), enable ? "Pattern day trading is on." : "Pattern day trading is off.");
    }

    // ---- support tickets ----

    private Answer supportIssues(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        List<JsonObject> mine = tickets.getOrDefault(user, List.of());
        int page = Math.max(1, intQuery(request, "pageNumber", 1));
        int size = Math.max(1, intQuery(request, "pageSize", 10));
        JsonArray list = new JsonArray();
        // Newest first, one page of them.
        for (int i = mine.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
            list.add(mine.get(i));
        }
        Answer answer = Answer.ok(list);
        answer.body.addProperty("page_number", page);
        answer.body.addProperty("current_page_count", list.size());
        answer.body.addProperty("total_page_count", (mine.size() + size - 1) / size);
        return answer;
    }

    private Answer raiseSupportIssue(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        String subject = request.query.getOrDefault("subject", "").trim();
        String description = request.query.getOrDefault("description", "").trim();
        String type = request.query.getOrDefault("issue_type_id", "");
        if (subject.isEmpty() || description.isEmpty()) {
            return Answer.error(400, "validation_error", "Please enter a subject and a message.");
        }
        if (java.util.Arrays.stream(issueTypes).noneMatch(t -> t[0].equals(type))) {
            return Answer.error(400, "validation_error", "Please select what your request is about.");
        }
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", String.valueOf(ticketNumbers.incrementAndGet()));
        ticket.addProperty("transaction_id", "TKT" + ticket.get("id").getAsString());
        ticket.addProperty("subject", subject);
        ticket.addProperty("description", description);
        ticket.addProperty("description_text", description);
        ticket.addProperty("type", type);
        ticket.addProperty("status", "Open");
        ticket.addProperty("user_uuid", user.mobile);
        ticket.addProperty("created_at", now.toString());
        ticket.addProperty("updated_at", now.toString());
        ticket.addProperty("created_at_formatted", now.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH)));
        tickets.computeIfAbsent(user, u -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(ticket);
        return Answer.ok(ticket, "Your request has been raised. Ticket number " + ticket.get("id").getAsString() + ".");
    }

    private Answer issueTypes(Request request, String tag) {
        if (request.user == null) {
            return sessionExpired();
        }
        JsonArray list = new JsonArray();
        for (String[] type : issueTypes) {
            if (tag == null ? type[2].isEmpty() : tag.equals(type[2])) {
                JsonObject item = new JsonObject();
                item.addProperty("id", type[0]);
                item.addProperty("name", type[1]);
                item.addProperty("description", type[1]);
                list.add(item);
            }
        }
        Answer answer = Answer.ok(list);
        answer.body.addProperty("page_number", 1);
        answer.body.addProperty("current_page_count", list.size());
        answer.body.addProperty("total_page_count", 1);
        return answer;
    }

    private static int intQuery(Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.query.getOrDefault(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- mutual-fund distributors ----

    private String[] distributor(String code) {
        for (String[] entry : distributorRegistry) {
            if (entry[0].equalsIgnoreCase(code.trim())) {
                return entry;
            }
        }
        return null;
    }

    /** The registry's entry of the agent with this mobile number, or null: that person works for the entry's distributor. */
    String[] agentEntry(String mobile) {
        for (String[] entry : distributorRegistry) {
            if (!entry[7].isEmpty() && entry[9].equals(mobile)) {
                return entry;
            }
        }
        return null;
    }

    /** By code (filter_type CODE) a distributor or agent of the registry; without a code the one the person linked. */
    private Answer distributorDetails(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        String code = request.query.getOrDefault("code", "");
        String[] entry = distributor(code.isEmpty() ? distributors.getOrDefault(user, "") : code);
        if (entry == null) {
            return Answer.error(400, "custom_error", code.isEmpty() ? "No distributor is linked to your account." : "No distributor has the code " + code + ".");
        }
        JsonObject details = new JsonObject();
        details.addProperty("distributor_id", entry[1]);
        details.addProperty("distributor_company", entry[2]);
        details.addProperty("distributor_name", entry[3]);
        details.addProperty("distributor_email", entry[4]);
        details.addProperty("distributor_mobile", entry[5]);
        details.addProperty("distributor_address", entry[6]);
        if (!entry[7].isEmpty()) {
            details.addProperty("agent_code", entry[7]);
            details.addProperty("agent_name", entry[8]);
            details.addProperty("agent_mobile", entry[9]);
        }
        return Answer.ok(details);
    }

    private Answer linkDistributor(Request request, boolean link) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        String[] entry = distributor(request.field("code"));
        if (entry == null) {
            return Answer.error(400, "custom_error", "This distributor code is not valid.");
        }
        if (link) {
            distributors.put(user, entry[0]);
        } else {
            distributors.remove(user, entry[0]);
        }
        return Answer.ok(new JsonObject(), link ? "You are now linked to " + entry[3] + "." : "You declined " + entry[3] + ".");
    }

    // ---- the partner-bank savings account ----

    private boolean savingsAccountOpen(User user) {
        return backend.onboarding.progress(user).kycDone("sa_creation");
    }

    /**
     * Whether the backend holds the bank's key to the person's savings account: the bank gives it when the SIM
     * binding links the account to the app (PartnerBankEndpoints). Until then funds are added by a bank transfer.
     */
    private Answer accountKeyPresent(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_account_key_present", savingsAccountOpen(request.user) && backend.partnerBank.linked(request.user.mobile));
        return Answer.ok(data);
    }

    private Answer savingsAccountDetails(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        if (!savingsAccountOpen(user)) {
            return Answer.refused("10020", "You have no savings account with the bank yet.", null);
        }
        PartnerBankEndpoints.Customer customer = backend.partnerBank.customer(user.mobile);
        JsonObject data = new JsonObject();
        data.addProperty("account_number", customer.accountNumber);
        data.addProperty("account_type", "Savings");
        data.addProperty("bank", "Partner Bank");
        data.addProperty("IFSC", customer.ifsc);
        return Answer.ok(data);
    }

    /**
     * The savings account's latest transactions, newest first: the transfers to the US account debited from it (and
     * the credit back of one that was returned) and the funds added by UPI. An account with none answers the bank's
     * 10064.
     */
    private Answer miniStatement(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        if (!savingsAccountOpen(user)) {
            return Answer.refused("10020", "You have no savings account with the bank yet.", null);
        }
        StartupEndpoints.Account account = backend.startup.account(user);
        List<Map.Entry<java.time.ZonedDateTime, JsonObject>> entries = new ArrayList<>();
        for (StartupEndpoints.Remittance remittance : account.remittances) {
            entries.add(transaction(remittance.debited, remittance.createdAt, "Transfer to US account " + remittance.orderNumber, "D"));
            if (remittance.status.equals("returned")) {
                // the US broker sent the transfer back, and the bank credited the rupees back to the account
                entries.add(transaction(remittance.debited, remittance.createdAt, "Returned: transfer to US account " + remittance.orderNumber, "C"));
            }
        }
        synchronized (account) {
            for (StartupEndpoints.UpiPayment payment : account.upiPayments) {
                if (payment.status.equals("transaction_success")) {
                    entries.add(transaction(payment.rupees, payment.createdAt, "Added by UPI " + payment.orderNumber, "C"));
                }
            }
        }
        if (entries.isEmpty()) {
            return Answer.refused("10064", "There are no transactions in your account yet.", null);
        }
        entries.sort(Map.Entry.comparingByKey());
        JsonArray transactions = new JsonArray();
        for (int i = entries.size() - 1; i >= 0 && transactions.size() < 10; i--) {
            transactions.add(entries.get(i).getValue());
        }
        JsonObject statement = new JsonObject();
        statement.add("TxnDetails", transactions);
        JsonObject data = new JsonObject();
        data.addProperty("is_encrypted", false);
        data.add("miniStatement", statement);
        return Answer.ok(data);
    }

    private static Map.Entry<java.time.ZonedDateTime, JsonObject> transaction(double rupees, java.time.ZonedDateTime at, String description, String type) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("TxnAmount", money(rupees));
        transaction.addProperty("TxnDateTime", at.withZoneSameInstant(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        transaction.addProperty("TxnDescription", description);
        transaction.addProperty("TxnType", type);
        return Map.entry(at, transaction);
    }

    /** Whether the bank statement a transfer abroad needs (where the money comes from) is on file (StartupEndpoints keeps it). */
    private Answer docStatus(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        StartupEndpoints.Account account = backend.startup.account(request.user);
        JsonObject data = new JsonObject();
        synchronized (account) {
            data.addProperty("doc_status", !account.statements.isEmpty());
        }
        return Answer.ok(data);
    }

    /** The statement on file, and what the year's LRS limit still leaves, in rupees at the card rate. */
    private Answer bankStatement(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        StartupEndpoints.Account account = backend.startup.account(request.user);
        synchronized (account) {
            if (account.statements.isEmpty()) {
                return Answer.refused("10030", "Please upload your bank statement.", null);
            }
        }
        JsonObject data = new JsonObject();
        data.add("bank_statement_details", backend.startup.statementDetails(request.user));
        data.addProperty("lrs_limit", money((StartupEndpoints.LRS_LIMIT_USD - account.remittedUsd) * Double.parseDouble(CARD_RATE)));
        return Answer.ok(data);
    }

    // ---- LRS remittance to the US account (the bank's part is PartnerBankEndpoints, the ledger StartupEndpoints) ----

    /**
     * Whether the person may send amount rupees (the transfer with its charges) abroad now: their savings account is
     * open and holds it, and it keeps them within the year's LRS limit (80018). The bank's request screen then shows the transfer with the customer's details, which the bank
     * seals for the customer's SDK. Without the bank's device token the app is asked
     * for a fresh one (80021).
     */
    private Answer lrsEligibility(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        double rupees = parse(request.field("amount"));
        double rate = parse(request.field("card_rate"));
        if (rupees <= 0 || rate <= 0) {
            return Answer.error(400, "validation_error", "Please enter the amount to transfer.");
        }
        if (!savingsAccountOpen(user)) {
            return Answer.refused("10020", "You have no savings account with the bank yet.", null);
        }
        if (user.pan.isEmpty()) {
            return Answer.error(400, "validation_error", "Please verify your PAN before you send money abroad.");
        }
        if (request.field("device_token").isEmpty()) {
            return Answer.refused("80021", "Please verify this device with the bank again.", null);
        }
        StartupEndpoints.Account account = backend.startup.account(user);
        if (account.remittedUsd + rupees / rate > StartupEndpoints.LRS_LIMIT_USD) {
            return Answer.refused("80018", "This transfer would take you past the yearly LRS limit of $250,000.", null);
        }
        double balance = account.balance;
        if (rupees > balance + 0.005) {
            return Answer.refused("80003", String.format(java.util.Locale.ROOT,
                    "Your savings account balance of \u20b9%,.2f is not enough for this transfer of \u20b9%,.2f.", balance, rupees), null);
        }
        PartnerBankEndpoints bank = backend.partnerBank;
        PartnerBankEndpoints.Customer customer = bank.customer(user.mobile);
        JsonObject sealed = bank.sealForDecipher(user.mobile, bank.lrsCustomerDetails(user.mobile));
        JsonObject customerDetails = new JsonObject();
        customerDetails.addProperty("decReferenceNumber", sealed.get("decRefNumber").getAsString());
        customerDetails.addProperty("yppMetadata", sealed.get("yppMetadata").getAsString());
        double charges = parse(request.field("inr_charges"));
        JsonObject transfer = new JsonObject();
        transfer.addProperty("acctCurrency", "INR");
        transfer.addProperty("inrDebitAmt", money(rupees - charges));
        transfer.addProperty("inrCharges", money(charges));
        transfer.addProperty("fcyDebitAmt", money((rupees - charges) / rate));
        transfer.addProperty("transCurrency", "USD");
        JsonObject beneficiary = new JsonObject();
        beneficiary.addProperty("name", "Talvaren Brokerage LLC FBO " + user.mobile);
        beneficiary.addProperty("address", "1 Main St, New York");
        beneficiary.addProperty("bankName", "Example Bank");
        beneficiary.addProperty("bankAddress", "5 Wall St, New York");
        beneficiary.addProperty("acctNo", usAccountNumber(user));
        beneficiary.addProperty("country", "US");
        beneficiary.addProperty("swiftCode", "EXMPUS33");
        JsonObject purpose = new JsonObject();
        purpose.addProperty("remittancecode", "S0001");
        purpose.addProperty("remittancedesc", "Portfolio investment");
        purpose.addProperty("country", "US");
        JsonObject details = new JsonObject();
        details.addProperty("panNo", user.pan);
        details.add("customerDetails", customerDetails);
        details.add("transferInfo", transfer);
        details.add("beneInfo", beneficiary);
        details.add("remittanceInfo", purpose);
        String consentId = java.util.UUID.randomUUID().toString();
        lrsConsents.put(user, Map.entry(consentId, rupees));
        JsonObject data = new JsonObject();
        data.addProperty("partner_reference_number", sealed.get("partnerRefNumber").getAsString());
        data.addProperty("consent_id", consentId);
        data.addProperty("account_key", customer.accountKey);
        data.addProperty("customer_id", customer.customerId);
        data.add("transaction_details", details);
        return Answer.ok(data);
    }

    /**
     * Sends the transfer the person was found eligible for: the bank checks the MPIN the customer confirmed it with
     * (the metadata its SDK returned) and debits the account (80082 when the confirmation can't be read, 80090 with
     * the bank's reason when it refuses); the transfer is then the service request the order screens follow.
     */
    private Answer lrsCreateCase(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        Map.Entry<String, Double> consent = lrsConsents.get(user);
        if (consent == null || !consent.getKey().equals(request.field("consent_id"))) {
            return Answer.refused("80082", "This transfer was not confirmed with the bank. Please try again.", null);
        }
        JsonElement metadata = request.body.getAsJsonObject().get("meta_data");
        try {
            backend.partnerBank.remit(user.mobile, metadata != null && metadata.isJsonObject() ? metadata.getAsJsonObject() : new JsonObject(),
                    java.math.BigDecimal.valueOf(consent.getValue()).setScale(2, java.math.RoundingMode.HALF_UP));
        } catch (IllegalArgumentException refused) {
            if (refused.getMessage().equals("Invalid request")) {
                return Answer.refused("80082", refused.getMessage(), null);
            }
            // the bank turned it down (a wrong or blocked MPIN, too little in the account): its reason, as the person reads it
            Answer answer = Answer.refused("80090", refused.getMessage(), null);
            answer.body.getAsJsonObject("error_status").addProperty("error_title", "Your bank declined the transfer");
            answer.body.getAsJsonObject("error_status").addProperty("error_message", refused.getMessage());
            return answer;
        }
        lrsConsents.remove(user);
        return backend.startup.createServiceRequest(request);
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- change savings: the change investment config ----

    /** Daily savings a person may set, in rupees. */
    static final int MIN_DAILY_SAVINGS = 1;
    static final int MAX_DAILY_SAVINGS = 2000;

    private Answer changeConfig(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        JsonObject config = changeConfigs.get(user);
        return config == null ? Answer.error(404, "custom_error", "You have not set up change savings yet.") : Answer.ok(config);
    }

    /** Creates the person's config (or, when they have one, updates it as PUT .../{id} does). */
    private Answer setUpChangeSavings(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        JsonObject config = changeConfigs.get(user);
        return config == null ? saveChangeConfig(request, newChangeConfig(user)) : saveChangeConfig(request, config);
    }

    private JsonObject newChangeConfig(User user) {
        JsonObject config = new JsonObject();
        String id = String.valueOf(changeConfigIds.incrementAndGet());
        config.addProperty("id", id);
        config.addProperty("user_id", user.mobile);
        config.addProperty("min_daily_limit", MIN_DAILY_SAVINGS);
        config.addProperty("max_daily_limit", MAX_DAILY_SAVINGS);
        config.addProperty("is_deleted", false);
        config.addProperty("kyc_approved", user.usAccountOpen);
        config.addProperty("created_date", java.time.LocalDateTime.now().toString());
        backend.route("PUT v2/change_investment_config/" + id, request -> request.user != user ? sessionExpired() : saveChangeConfig(request, config));
        return config;
    }

    /** Applies the set-up the app sent (only the fields it sent) after checking it, and keeps it. */
    private Answer saveChangeConfig(Request request, JsonObject config) {
        if (request.body == null || !request.body.isJsonObject()) {
            return Answer.error(400, "validation_error", "Change savings details are required.");
        }
        JsonObject sent = request.body.getAsJsonObject();
        String type = sent.has("change_investment_type") ? request.field("change_investment_type") : string(config, "change_investment_type");
        if ("sms_off".equals(type) && sent.has("daily_deduction_amount")) {
            int amount;
            try {
                amount = (int) Double.parseDouble(request.field("daily_deduction_amount"));
            } catch (NumberFormatException e) {
                return Answer.error(400, "validation_error", "Please enter your daily savings amount.");
            }
            if (amount < MIN_DAILY_SAVINGS || amount > MAX_DAILY_SAVINGS) {
                return Answer.error(400, "validation_error", "Daily savings must be between ₹" + MIN_DAILY_SAVINGS + " and ₹" + MAX_DAILY_SAVINGS + ".");
            }
            config.addProperty("daily_deduction_amount", amount);
        }
        if ("sms_on".equals(type) && sent.has("multiplier")) {
            config.addProperty("multiplier", Integer.parseInt(request.field("multiplier")));
        }
        for (String key : new String[]{"change_investment_type", "debit_bank", "portfolio_id", "portfolio_version", "portfolio_risk"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                config.addProperty(key, request.field(key));
            }
        }
        for (String key : new String[]{"sms_read_access", "sms_onconfig", "sms_offconfig", "yes_bank_user"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                config.addProperty(key, sent.get(key).getAsBoolean());
            }
        }
        if (sent.has("change_savings_enabled")) {
            config.addProperty("status", sent.get("change_savings_enabled").getAsBoolean());
        }
        boolean created = !changeConfigs.containsKey(request.user);
        config.addProperty("new_user", false);
        config.addProperty("updated_date", java.time.LocalDateTime.now().toString());
        changeConfigs.put(request.user, config);
        return Answer.ok(config, created ? "Change savings is activated." : "Your change savings settings are saved.");
    }

    // ---- change savings: payment sources ----

    private Answer bankSources(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        JsonArray list = new JsonArray();
        for (JsonObject source : bankSources.getOrDefault(user, List.of())) {
            if (!source.get("is_deleted").getAsBoolean()) {
                list.add(source);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_sms_read", smsRead.getOrDefault(user, 0));
        data.addProperty("total_time_taken", 0);
        data.add("bank_source_data", list);
        return Answer.ok(data);
    }

    /** Adds the sources the app found in the person's SMS or the person typed; one already linked is not added twice. */
    private Answer addBankSources(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        if (request.body == null || !request.body.isJsonObject() || !request.body.getAsJsonObject().has("bank_source_data")) {
            return Answer.error(400, "validation_error", "Payment source details are required.");
        }
        JsonObject sent = request.body.getAsJsonObject();
        List<JsonObject> mine = bankSources.computeIfAbsent(user, u -> new java.util.concurrent.CopyOnWriteArrayList<>());
        for (com.google.gson.JsonElement element : sent.getAsJsonArray("bank_source_data")) {
            JsonObject item = element.getAsJsonObject();
            String number = string(item, "account_number").trim();
            String type = string(item, "payment_source_type").trim().toLowerCase();
            if (number.isEmpty() || type.isEmpty()) {
                return Answer.error(400, "validation_error", "Please enter the account or card number and its type.");
            }
            boolean known = mine.stream().anyMatch(s -> !s.get("is_deleted").getAsBoolean()
                    && number.equals(string(s, "account_number")) && type.equals(string(s, "payment_source_type")));
            if (!known) {
                mine.add(newBankSource(user, string(item, "bank_name").trim(), number, type));
            }
        }
        if (sent.has("total_sms_read")) {
            smsRead.merge(user, sent.get("total_sms_read").getAsInt(), Integer::sum);
        }
        return Answer.ok(new JsonObject(), "Payment sources saved.");
    }

    private JsonObject newBankSource(User user, String bankName, String number, String type) {
        JsonObject source = new JsonObject();
        String id = String.valueOf(bankSourceIds.incrementAndGet());
        String now = java.time.LocalDateTime.now().toString();
        source.addProperty("id", id);
        source.addProperty("user_id", user.mobile);
        source.addProperty("bank_name", bankName);
        source.addProperty("account_number", number);
        source.addProperty("payment_source_type", type);
        source.addProperty("status", true);
        source.addProperty("is_deleted", false);
        source.addProperty("created_date", now);
        source.addProperty("updated_date", now);
        // Each source is switched on, off or deleted by its own path.
        backend.route("GET v1/activate_bank_source/" + id, request -> changeBankSource(request, user, source, "status", true));
        backend.route("GET v1/deactivate_bank_source/" + id, request -> changeBankSource(request, user, source, "status", false));
        backend.route("GET v1/delete_bank_source/" + id, request -> changeBankSource(request, user, source, "is_deleted", true));
        return source;
    }

    private Answer changeBankSource(Request request, User owner, JsonObject source, String field, boolean value) {
        if (request.user != owner) {
            return sessionExpired();
        }
        if (source.get("is_deleted").getAsBoolean()) {
            return Answer.error(404, "custom_error", "This payment source was deleted.");
        }
        source.addProperty(field, value);
        source.addProperty("updated_date", java.time.LocalDateTime.now().toString());
        String done = "is_deleted".equals(field) ? "deleted" : value ? "activated" : "deactivated";
        JsonObject data = new JsonObject();
        data.addProperty("id", source.get("id").getAsString());
        return Answer.ok(data, "Payment source " + done + ".");
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    private static Answer sessionExpired() {
        return Answer.error(401, "custom_error", "Session expired. Please login again.");
    }
}
