package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.StubBackend.Answer;
import stubs.backend.StubBackend.Request;
import stubs.backend.StubBackend.User;

/**
 * The stand-in backend's endpoints for the home, dashboard, profile, settings, accounts, documents,
 * notifications and transactions, answered from the state kept here per user and from the
 * content the backend publishes (articles by category, home banners).
 */
final class HomeEndpoints {
    /** A published article: its category, title, summary and date. */
    private static final class Post {
        final String id;
        final String category;
        final String title;
        final String summary;
        final String date;

        Post(String id, String category, String title, String summary, String date) {
            this.id = id;
            this.category = category;
            this.title = title;
            this.summary = summary;
            this.date = date;
        }
    }

    /** A message in a user's inbox, in one category; read once the user opens that category. */
    private static final class Notification {
        final String id = UUID.randomUUID().toString();
        final String category;
        final String text;
        final String created = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        boolean read;

        Notification(String category, String text) {
            this.category = category;
            this.text = text;
        }
    }

    /** A bank account a user added, to withdraw to. */
    private static final class BankAccount {
        final String id;
        final String bankName;
        final String number;
        final JsonObject branch;
        final String created = LocalDateTime.now(ZoneOffset.UTC).toString();

        BankAccount(String id, String bankName, String number, JsonObject branch) {
            this.id = id;
            this.bankName = bankName;
            this.number = number;
            this.branch = branch;
        }
    }

    /** A promotion the backend publishes: a coupon a person collects by its code, or an offer they earn by acting. */
    private static final class Promotion {
        final String code;
        final String title;
        final String cashback;
        final String description;
        final String expiry;

        Promotion(String code, String title, String cashback, String description, String expiry) {
            this.code = code;
            this.title = title;
            this.cashback = cashback;
            this.description = description;
            this.expiry = expiry;
        }
    }

    private final StubBackend backend;
    private final Map<User, List<Notification>> inboxes = new ConcurrentHashMap<>();
    private final Map<User, List<BankAccount>> bankAccounts = new ConcurrentHashMap<>();
    private final AtomicInteger nextBankAccountId = new AtomicInteger(1);
    // code, name of the banks a user can add an account of
    private final String[][] banks = {{"YESB", "Yes Bank"}, {"KKBK", "Kotak Mahindra Bank"}, {"SBIN", "State Bank of India"},
            {"HDFC", "HDFC Bank"}, {"ICIC", "ICICI Bank"}};
    // bank code, IFSC, branch, city, state of the branches
    private final String[][] branches = {
            {"YESB", "YESB0000001", "Mumbai Fort", "Mumbai", "Maharashtra"},
            {"YESB", "YESB0000262", "Koramangala", "Bengaluru", "Karnataka"},
            {"KKBK", "KKBK0000958", "Nariman Point", "Mumbai", "Maharashtra"},
            {"SBIN", "SBIN0000691", "New Delhi Main", "New Delhi", "Delhi"},
            {"SBIN", "SBIN0001234", "Pune Camp", "Pune", "Maharashtra"},
            {"HDFC", "HDFC0000240", "Bandra West", "Mumbai", "Maharashtra"},
            {"ICIC", "ICIC0000104", "Connaught Place", "New Delhi", "Delhi"}};
    // id, name, code of the article categories
    private final String[][] categories = {
            {"1", "Research & Perspectives", "research_perspectives"},
            {"2", "How to guide", "how_to_guide"},
            {"3", "Small investment, large returns", "small_investment_large_returns"}};
    private final List<Post> posts = new ArrayList<>();
    private final List<Promotion> coupons = List.of(
            new Promotion("WELCOME100", "Welcome cashback", "₹100", "₹100 back on your first US stock order.", "Valid till 31 Mar 2027"),
            new Promotion("FRACTION50", "Fractions cashback", "₹50", "₹50 back when you buy a fraction of a stock.", "Valid till 31 Jan 2027"));
    private final List<Promotion> offers = List.of(
            new Promotion("FIRSTGOAL", "Start a goal", "₹150", "Set up your first goal and get ₹150 when its first SIP is paid.", "Valid till 31 Mar 2027"));
    // what a person gets for each friend who signs up with their referral code (SavingsEndpoints counts them)
    private final Promotion referralReward = new Promotion("REFERRAL", "Invest with your friends", "₹" + SavingsEndpoints.REFERRAL_REWARD,
            "Share your code: you get ₹" + SavingsEndpoints.REFERRAL_REWARD + " for each friend who signs up with it.", "No end date");
    // the names of the document categories, as the documents sheet shows them (title-cased)
    private final String[] documentCategories = {"monthly_statements", "trade_confirmations", "tax_documents"};
    // a download's key -> the user whose document it is (the statement is made when it is fetched)
    private final Map<String, User> documentKeys = new ConcurrentHashMap<>();
    // a trade confirmation's download key -> the filled order it confirms
    private final Map<String, TradingEndpoints.Order> confirmationKeys = new ConcurrentHashMap<>();
    // the codes of the coupons each user collected, in the order they did
    private final Map<User, List<String>> collectedCoupons = new ConcurrentHashMap<>();
    // the profile photo each user uploaded: its bytes and media type
    private final Map<User, Object[]> profilePhotos = new ConcurrentHashMap<>();
    // title, description of the banners published on the home
    private final String[][] banners = {{"Invest in US stocks", "Start with as little as $1 in fractions."}};

    HomeEndpoints(StubBackend backend) {
        this.backend = backend;
        posts.add(new Post("101", "1", "Why index funds win over time", "Low costs add up over decades.", "2026-12-01T09:00:00"));
        posts.add(new Post("102", "1", "Reading a company's quarterly results", "What to look for beyond the headline.", "2026-12-08T09:00:00"));
        posts.add(new Post("301", "3", "Start with a fraction", "Own a slice of a large company.", "2026-11-20T09:00:00"));
        securityQuestionRoutes();
        backend.route("GET v1/category/", this::categoryList);
        backend.route("GET v1/post/", this::postList);
        backend.route("GET v1/post/{id}", this::post);
        backend.route("GET v1/published_dynamic_banners/", this::bannerList);
        backend.route("POST v1/update_user_language/", this::updateLanguage);
        backend.route("GET v1/user_notification/all/", this::notificationCategories);
        backend.route("GET v1/user_notification/", this::notificationsOfCategory);
        backend.route("POST v1/user_notification/", this::markCategoriesRead);
        backend.route("GET v2/user_profile_details/", this::profileDetails);
        backend.route("POST v1/update/annual_income", r -> updateDetail(r, "annual_income_id", OnboardingEndpoints.ANNUAL_INCOMES, "annual_income", 2, "annual income"));
        backend.route("POST v1/update/education/", r -> updateDetail(r, "education_id", OnboardingEndpoints.EDUCATION, "educational_qualification", 2, "education"));
        backend.route("POST v1/update/occupation/", r -> updateDetail(r, "occupation_id", OnboardingEndpoints.OCCUPATIONS, "occupation", 1, "occupation"));
        backend.route("POST v1/update/marital_status", r -> updateDetail(r, "marital_status_id", OnboardingEndpoints.MARITAL_STATUSES, "marital_status", 1, "marital status"));
        backend.route("POST v1/remove_profile_image/", this::removeProfileImage);
        backend.route("POST v1/user_profile_image/", this::uploadProfileImage);
        backend.route("POST v2/update/email_id/", this::updateEmail);
        backend.route("POST v2/update/mobile_number/", this::updateMobile);
        backend.route("GET files/profile_image/{user}", this::profileImageFile);
        backend.route("GET v2/distributor/digital/id/", this::digitalId);
        backend.route("GET v1/banks_list/", this::bankList);
        backend.route("GET v1/banks_details/", this::bankBranches);
        backend.route("POST v2/add_bank_account/", this::addBankAccount);
        backend.route("GET v1/user_bank_accounts/", this::userBankAccounts);
        backend.route("GET v1/delete_user_bank_account/", this::deleteBankAccount);
        backend.route("POST v1/apply_coupon", this::applyCoupon);
        backend.route("GET v1/doc_type", this::documentCategoryList);
        backend.route("GET v1/pdf-generate", this::documentList);
        backend.route("GET v1/document_file/", this::documentFile);
        backend.route("POST v1/accounts/statements/tax_docs/confirms/", this::accountDocuments);
        backend.route("GET v1/accounts/statements/tax_docs/confirms/", this::documentLink);
        backend.route("GET v1/availed_promotions", this::promotionList);
        backend.route("GET v1/payment/lrs_orders_list/", this::remittanceCard);
        backend.route("POST v1/payment/lrs_orders_list/", this::dismissFromRemittanceCard);
        backend.userConfigPart(this::userConfig);
    }

    private void userConfig(User user, JsonObject data) {
        data.addProperty("profile_image", user.profileImage);
        data.addProperty("goal_invested", user.goalInvested);
        data.addProperty("pro_invested", user.proInvested);
        data.addProperty("change_invested", user.changeInvested);
        JsonObject productStatus = new JsonObject();
        productStatus.addProperty("goals_active", user.goalInvested);
        productStatus.addProperty("trade_active", user.proInvested);
        productStatus.addProperty("change_active", user.changeInvested);
        data.add("product_status", productStatus);
        // a distributor's agent carries a digital ID card
        data.addProperty("digital_id_enabled", backend.savings.agentEntry(user.mobile) != null);
        String[] language = backend.language(user.language);
        if (language != null) {
            JsonObject userLanguage = new JsonObject();
            userLanguage.addProperty("lang_id", language[0]);
            userLanguage.addProperty("system_text", language[3]);
            data.add("user_language", userLanguage);
        }
    }

    // ---- settings ----

    /** The language the user picked (by its id) becomes theirs: the user config reports it from now on. */
    private Answer updateLanguage(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String[] language = backend.language(request.field("lang_id"));
        if (language == null || request.field("lang_id").isEmpty()) {
            return Answer.error(400, "validation_error", "Please choose a language.");
        }
        request.user.language = language[3];
        notifyUser(request.user, "Account", "Your app language was changed to " + language[1] + ".");
        JsonObject data = new JsonObject();
        data.addProperty("lang_id", language[0]);
        data.addProperty("system_text", language[3]);
        return Answer.ok(data, "Your app language is now " + language[1] + ".");
    }

    // ---- rewards ----

    /** Collects a published coupon by its code (once a user); it is then among the user's coupons. */
    private Answer applyCoupon(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String code = request.field("coupon_code").trim().toUpperCase(Locale.ROOT);
        Promotion coupon = coupons.stream().filter(c -> c.code.equals(code)).findFirst().orElse(null);
        if (coupon == null) {
            return Answer.error(400, "custom_error", "Invalid coupon code");
        }
        List<String> collected = collectedCoupons.computeIfAbsent(request.user, u -> Collections.synchronizedList(new ArrayList<>()));
        if (collected.contains(code)) {
            return Answer.error(400, "custom_error", "You have already collected this coupon");
        }
        collected.add(code);
        notifyUser(request.user, "Rewards", "You collected the coupon " + code + ": " + coupon.description);
        JsonObject offer = new JsonObject();
        offer.addProperty("coupon_code", code);
        offer.addProperty("offer_type", "cashback");
        offer.addProperty("offer_currency", "INR");
        offer.addProperty("offer_value", Integer.parseInt(coupon.cashback.substring(1)));
        JsonObject text = new JsonObject();
        text.addProperty("banner_text", coupon.title);
        text.addProperty("short_description", coupon.description);
        JsonObject data = new JsonObject();
        data.add("offer", offer);
        data.add("offer_text_template", text);
        return Answer.ok(data, "Coupon collected");
    }

    /**
     * A user's promotions of one type: the coupons they collected and have not used yet, the reward for referring
     * friends, or the published offers (none of which the app marks availed), as un_availed_list; availed_list holds
     * those already used.
     */
    private Answer promotionList(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        boolean coupon = "coupon".equals(request.query.get("promotion_type"));
        boolean reward = "reward".equals(request.query.get("promotion_type"));
        List<Promotion> open = new ArrayList<>();
        if (coupon) {
            for (String code : collectedCoupons.getOrDefault(request.user, List.of())) {
                coupons.stream().filter(c -> c.code.equals(code)).forEach(open::add);
            }
        } else if (reward) {
            open.add(referralReward);
        } else {
            open.addAll(offers);
        }
        JsonArray list = new JsonArray();
        for (Promotion promotion : open) {
            JsonObject text = new JsonObject();
            text.addProperty("banner_title", promotion.title);
            text.addProperty("cashback_text", promotion.cashback);
            text.addProperty("banner_text", promotion.description);
            text.addProperty("long_description", promotion.description);
            text.addProperty("expiry_text", promotion.expiry);
            text.addProperty("banner_text_color", "#1B5E20");
            text.addProperty("banner_text_color_dark", "#A5D6A7");
            text.addProperty("card_colorcode", "#E8F5E9");
            text.addProperty("card_colorcode_dark", "#1B3320");
            text.addProperty("social_share_text", promotion.title + ": " + promotion.description);
            JsonObject event = new JsonObject();
            event.addProperty("id", promotion.code);
            event.addProperty("promotion_name", promotion.code);
            if (coupon) {
                JsonObject offerObject = new JsonObject();
                offerObject.add("coupon_text_template", text);
                event.add("offer_object", offerObject);
                event.add("reward_text_template", text);
            } else {
                if (reward) {
                    event.add("reward_text_template", text);
                }
                JsonObject promotionObject = new JsonObject();
                promotionObject.addProperty("promotion_type", reward ? "reward" : "offer");
                promotionObject.add("offer_text_template", text);
                event.add("promotion_object", promotionObject);
            }
            list.add(event);
        }
        JsonObject data = new JsonObject();
        data.add("un_availed_list", list);
        data.add("availed_list", new JsonArray());
        return Answer.ok(data);
    }

    // ---- documents ----

    private Answer documentCategoryList(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < documentCategories.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.addProperty("name", documentCategories[i]);
            list.add(item);
        }
        return Answer.ok(list);
    }

    /**
     * The user's documents: each category's (categorized=true, as the documents sheet asks), or one category's a page
     * at a time (doc_type, page from 1, per_page). The month's statement so far is made from the account when it is
     * downloaded; a trade's confirmation once it filled; tax documents are issued by the broker, which issues none here.
     */
    private Answer documentList(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        if ("true".equals(request.query.get("categorized"))) {
            JsonObject data = new JsonObject();
            for (String category : documentCategories) {
                JsonArray docs = documents(request.user, category);
                JsonObject group = new JsonObject();
                group.add("docs", docs);
                group.addProperty("count", String.valueOf(docs.size()));
                data.add(category, group);
            }
            return Answer.ok(data);
        }
        JsonArray all = documents(request.user, request.query.getOrDefault("doc_type", ""));
        int page = Math.max(1, intParam(request, "page", 1));
        int size = Math.max(1, intParam(request, "per_page", 10));
        JsonArray docs = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            docs.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("docs", docs);
        data.addProperty("count", String.valueOf(all.size()));
        return Answer.ok(data);
    }

    private JsonArray documents(User user, String category) {
        JsonArray docs = new JsonArray();
        if (category.equals("monthly_statements")) {
            LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
            String key = UUID.randomUUID().toString();
            documentKeys.put(key, user);
            JsonObject doc = new JsonObject();
            doc.addProperty("doc_name", "Statement_" + now.format(DateTimeFormatter.ofPattern("MMM_yyyy", Locale.ENGLISH)) + ".pdf");
            doc.addProperty("doc_type", category);
            doc.addProperty("created_date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            doc.addProperty("presigned_url", backend.url() + "v1/document_file/?key=" + key);
            docs.add(doc);
        } else if (category.equals("trade_confirmations")) {
            // a confirmation of each filled order, newest first, as the account's documents list them
            List<TradingEndpoints.Order> filled = new ArrayList<>();
            for (TradingEndpoints.Order order : backend.trading.orders(user)) {
                if (order.status == TradingEndpoints.Status.FILLED) filled.add(0, order);
            }
            for (TradingEndpoints.Order order : filled) {
                JsonObject confirmation = accountDocument("", user, order);
                JsonObject doc = new JsonObject();
                doc.addProperty("doc_name", String.format(Locale.ENGLISH, "%s %s %s.pdf", order.isBuy() ? "Bought" : "Sold",
                        TradingEndpoints.plain(order.filledQuantity), order.instrument.symbol));
                doc.addProperty("doc_type", category);
                doc.addProperty("created_date", order.createdAt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                doc.addProperty("presigned_url", backend.url() + "v1/document_file/?key=" + confirmation.get("fileKey").getAsString());
                docs.add(doc);
            }
        }
        return docs;
    }

    /**
     * One kind of the user's documents since "from" (doc_type statement, confirm or tax_document): the month's
     * statement so far, a confirmation of each trade that was filled, and the tax documents the broker issued (none
     * here). Each names the key its link is asked for with.
     */
    private Answer accountDocuments(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String type = request.field("doc_type");
        JsonArray documents = new JsonArray();
        if (type.equals("statement")) {
            documents.add(accountDocument("Account Statement " + LocalDateTime.now(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)) + ".pdf", request.user, null));
        } else if (type.equals("confirm")) {
            ZonedDateTime from;
            try {
                from = java.time.Instant.parse(request.field("from")).atZone(ZoneOffset.UTC);
            } catch (RuntimeException e) {
                from = ZonedDateTime.now(ZoneOffset.UTC).minusYears(1);
            }
            for (TradingEndpoints.Order order : backend.trading.orders(request.user)) {
                if (order.status == TradingEndpoints.Status.FILLED && !order.createdAt.isBefore(from)) {
                    documents.add(accountDocument(String.format(Locale.ENGLISH, "%s %s %s on %s.pdf", order.isBuy() ? "Bought" : "Sold",
                            TradingEndpoints.plain(order.filledQuantity), order.instrument.symbol,
                            order.createdAt.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH))), request.user, order));
                }
            }
        } else if (!type.equals("tax_document")) {
            return Answer.error(400, "custom_error", "Unknown document type.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("doc_type", type);
        data.add("document", documents);
        return Answer.ok(data);
    }

    private JsonObject accountDocument(String name, User user, TradingEndpoints.Order order) {
        String key = UUID.randomUUID().toString();
        documentKeys.put(key, user);
        if (order != null) {
            confirmationKeys.put(key, order);
        }
        JsonObject document = new JsonObject();
        document.addProperty("displayName", name);
        document.addProperty("fileKey", key);
        return document;
    }

    /** The download link of one of the user's documents, by the key its list gave (file_key). */
    private Answer documentLink(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String key = request.query.getOrDefault("file_key", "");
        if (documentKeys.get(key) != request.user) {
            return Answer.error(404, "custom_error", "This document is not available.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", backend.url() + "v1/document_file/?key=" + key);
        return Answer.ok(data);
    }

    /** A document's file by the key its link carries, as a PDF: a trade's confirmation, or the month's statement of the user's US account. */
    private Answer documentFile(Request request) {
        User user = documentKeys.get(request.query.getOrDefault("key", ""));
        if (user == null) {
            return Answer.error(404, "custom_error", "This link has expired.");
        }
        TradingEndpoints.Order order = confirmationKeys.get(request.query.get("key"));
        if (order != null) {
            return Answer.file(pdf(List.of("Trade confirmation, order " + order.number,
                    "Account holder: " + user.name + ", mobile " + user.mobile,
                    String.format(Locale.ROOT, "%s %s %s (%s) at $%.2f: $%.2f", order.isBuy() ? "Bought" : "Sold",
                            TradingEndpoints.plain(order.filledQuantity), order.instrument.symbol, order.instrument.name,
                            order.executedPrice, order.amount),
                    String.format(Locale.ROOT, "Fee: $%.2f", order.fee),
                    "Placed on " + order.createdAt.format(DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm 'UTC'", Locale.ENGLISH)))),
                    "application/pdf");
        }
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        List<String> lines = new ArrayList<>();
        lines.add("Statement for " + now.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)) + " (to "
                + now.format(DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH)) + ")");
        lines.add("Account holder: " + user.name + ", mobile " + user.mobile);
        lines.add(String.format(Locale.ROOT, "Cash (buying power): $%.2f", user.cashUsd));
        lines.add(String.format(Locale.ROOT, "Cash on its way in: $%.2f", user.cashInTransitUsd));
        lines.add(String.format(Locale.ROOT, "Cash held for orders and withdrawals: $%.2f", user.cashOnHoldUsd));
        return Answer.file(pdf(lines), "application/pdf");
    }

    /** A one-page PDF that shows the lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    // ---- published content ----

    private Answer categoryList(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonArray list = new JsonArray();
        for (String[] category : categories) {
            JsonObject item = new JsonObject();
            item.addProperty("id", category[0]);
            item.addProperty("category_name", category[1]);
            item.addProperty("category_code", category[2]);
            list.add(item);
        }
        return Answer.ok(list);
    }

    /** The articles of one category (by id), a page at a time (page from 1). */
    private Answer postList(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String category = request.query.getOrDefault("category", "");
        // the trades tab names the category by its code (the goals' tabs by its id)
        for (String[] each : categories) {
            category = each[2].equals(category) ? each[0] : category;
        }
        // the search's research tab sends what the person typed: a post matches in its title or summary
        String search = request.query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        int page = Math.max(1, intParam(request, "page", 1));
        int size = Math.max(1, intParam(request, "page_size", 10));
        List<Post> matching = new ArrayList<>();
        for (Post post : posts) {
            if ((category.isEmpty() || category.equals(post.category))
                    && (post.title + " " + post.summary).toLowerCase(Locale.ROOT).contains(search)) {
                matching.add(post);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            Post post = matching.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("post_id", post.id);
            item.addProperty("category", categoryName(post.category));
            item.addProperty("header_text", post.title);
            item.addProperty("short_description", post.summary);
            // the list's readers (the search's research rows, the research tab's view-all, the dashboards' research cards)
            // read both with their offset
            item.addProperty("created_date", post.date + "+0000");
            item.addProperty("updated_date", post.date + "+0000");
            item.addProperty("is_published", true);
            item.addProperty("content_type", "article");
            list.add(item);
        }
        return Answer.ok(list);
    }

    /** One post in full (NewsDetailActivity): the text it is kept with is its summary. */
    private Answer post(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        for (Post post : posts) {
            if (post.id.equals(id)) {
                JsonObject item = new JsonObject();
                item.addProperty("post_id", post.id);
                item.addProperty("category", categoryName(post.category));
                item.addProperty("header_text", post.title);
                item.addProperty("short_description", post.summary);
                item.addProperty("post_body", "<p>" + post.summary + "</p>");
                item.addProperty("created_date", post.date.replace('T', ' ') + "+0000");
                item.addProperty("is_published", true);
                item.addProperty("content_type", "article");
                return Answer.ok(item);
            }
        }
        return Answer.error(404, "custom_error", "This post is no longer available.");
    }

    private Answer bannerList(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < banners.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(i + 1));
            item.addProperty("title", banners[i][0]);
            item.addProperty("description", banners[i][1]);
            item.addProperty("render_order", i + 1);
            list.add(item);
        }
        return Answer.ok(list);
    }

    // ---- profile ----

    /**
     * The profile the profile sheet shows: the user's name, contacts and photo, and the personal and other details
     * they gave while onboarding (kept by OnboardingEndpoints), which the profile's updates change.
     */
    private Answer profileDetails(Request request) {
        User user = request.user;
        if (user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        OnboardingEndpoints.Progress progress = backend.onboarding.progress(user);
        Map<String, String> details = progress.details;
        JsonObject personal = new JsonObject();
        personal.addProperty("full_name", user.name);
        if (details.containsKey("dob")) {
            personal.addProperty("dob", details.get("dob"));
        }
        personal.add("gender", choice(OnboardingEndpoints.GENDERS, 1, details.get("gender"), "gender_id", "gender_value"));
        personal.add("marital_status", choice(OnboardingEndpoints.MARITAL_STATUSES, 1, details.get("marital_status"), "marital_status_id", "marital_status_value"));
        JsonObject contact = new JsonObject();
        contact.addProperty("mobile_number", user.mobile);
        contact.addProperty("email_id", user.email);
        contact.addProperty("country_code", "1");
        JsonObject other = new JsonObject();
        other.add("annual_income", choice(OnboardingEndpoints.ANNUAL_INCOMES, 2, details.get("annual_income"), "annual_income_id", "annual_income_value"));
        other.add("edu_qualification", choice(OnboardingEndpoints.EDUCATION, 2, details.get("educational_qualification"), "education_id", "education_value"));
        other.add("occupation", choice(OnboardingEndpoints.OCCUPATIONS, 1, details.get("occupation"), "occupation_id", "occupation_value"));
        JsonObject security = new JsonObject();
        security.addProperty("pan_number", user.pan);
        addSecurityQuestions(user, security);
        JsonObject nominee = new JsonObject();
        nominee.addProperty("added_nominee", progress.nominee != null);
        if (progress.nominee != null) {
            for (String[] name : new String[][]{{"nominee_name", "nomineeName"}, {"nominee_dob", "dateOfBirth"}, {"nominee_phone", "phoneNumber"}}) {
                nominee.add(name[0], progress.nominee.get(name[1]));
            }
        }
        JsonObject data = new JsonObject();
        if (details.containsKey("residence_address")) {
            // the permanent address confirmed while opening the account (the district as the Aadhaar card's, for its PIN code)
            JsonObject address = new JsonObject();
            for (String[] field : new String[][]{{"address", "address"}, {"city", "city"}, {"state", "state"}, {"pincode", "zipCode"}}) {
                address.addProperty(field[0], details.get("residence_" + field[1]));
            }
            if (details.get("residence_zipCode").equals(details.get("aadhaar_pincode"))) {
                address.addProperty("district", details.get("aadhaar_district"));
            }
            data.add("physical_address", address);
        }
        data.add("personal_info", personal);
        data.add("contact_details", contact);
        data.add("other_personal_info", other);
        data.add("security_kyc_details", security);
        data.add("nominee_details", nominee);
        data.addProperty("profile_image", user.profileImage);
        return Answer.ok(data);
    }

    /** The list row (id, name) whose column holds value, as {idKey: id, valueKey: name}; null when none does. */
    private static JsonObject choice(String[][] rows, int column, String value, String idKey, String valueKey) {
        for (String[] row : rows) {
            if (row[column].equals(value)) {
                JsonObject item = new JsonObject();
                item.addProperty(idKey, row[0]);
                item.addProperty(valueKey, row[1]);
                return item;
            }
        }
        return null;
    }

    /** Changes one of the user's details to the list row whose id the body names (under idKey). */
    private Answer updateDetail(Request request, String idKey, String[][] rows, String detail, int column, String what) {
        User user = request.user;
        if (user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        for (String[] row : rows) {
            if (row[0].equals(request.field(idKey))) {
                backend.onboarding.progress(user).details.put(detail, row[column]);
                return Answer.ok(new JsonObject(), "Your " + what + " is updated.");
            }
        }
        return Answer.error(400, "validation_error", "Please select your " + what + ".");
    }

    private Answer removeProfileImage(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        request.user.profileImage = "";
        return Answer.ok(new JsonObject(), "Your profile photo is removed.");
    }

    /** A new e-mail address for the user, once they typed the OTP sent to confirm the change (request_id). */
    private Answer updateEmail(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String email = request.field("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Answer.refused("30010", "Please enter a valid e-mail address.", null);
        }
        if (!backend.onboarding.confirmedOtp(request.user, request.field("request_id"), "update_email")) {
            return Answer.refused("30002", "This request has expired. Please start again.", null);
        }
        request.user.email = email;
        notifyUser(request.user, "Account", "Your e-mail address was changed to " + email + ".");
        return Answer.ok(new JsonObject(), "Your e-mail address is updated.");
    }

    /** The profile's mobile change: the user moves to the number the OTP of request_id was sent to and typed from. */
    private Answer updateMobile(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String mobile = backend.onboarding.confirmedNewMobile(request.user, request.field("request_id"));
        if (mobile == null || !mobile.equals(request.field("mobile_number").trim())) {
            return Answer.refused("30002", "This request has expired. Please start again.", null);
        }
        backend.changeMobile(request.user, mobile);
        notifyUser(request.user, "Account", "Your mobile number was changed to " + mobile + ".");
        return Answer.ok(new JsonObject(), "Your mobile number is updated.");
    }

    /**
     * A photo the user uploaded for their profile (the multipart part "profile_image", an image): it becomes their
     * profile photo, served from this backend at the address the profile and the user config give from now on.
     */
    private Answer uploadProfileImage(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Object[] photo = filePart(request.raw, "profile_image");
        if (photo == null || ((byte[]) photo[0]).length == 0 || !((String) photo[1]).startsWith("image/")) {
            return Answer.error(400, "validation_error", "Please choose a photo.");
        }
        profilePhotos.put(request.user, photo);
        request.user.profileImage = backend.url() + "files/profile_image/" + request.user.uuid + "?v=" + System.nanoTime();
        JsonObject data = new JsonObject();
        data.addProperty("profile_image", request.user.profileImage);
        return Answer.ok(data, "Your profile photo is updated.");
    }

    private Answer profileImageFile(Request request) {
        String uuid = request.path.substring(request.path.lastIndexOf('/') + 1);
        for (Map.Entry<User, Object[]> photo : profilePhotos.entrySet()) {
            if (photo.getKey().uuid.equals(uuid) && !photo.getKey().profileImage.isEmpty()) {
                return Answer.file((byte[]) photo.getValue()[0], (String) photo.getValue()[1]);
            }
        }
        return Answer.error(404, "custom_error", "No such photo.");
    }

    /** The content and media type of the named part of a multipart form body, or null when it has none. */
    private static Object[] filePart(byte[] raw, String name) {
        String text = new String(raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return null;
        }
        for (String part : text.split(java.util.regex.Pattern.quote(text.substring(0, lineEnd)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"" + name + "\"")) {
                continue;
            }
            java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(part.substring(0, headersEnd));
            // the content runs to the line break before the next boundary
            String content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
            return new Object[]{content.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), type.find() ? type.group(1) : ""};
        }
        return null;
    }

    /** An agent's digital ID card: the agent's code, name and mobile, and the distributor they work for. */
    private Answer digitalId(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String[] entry = backend.savings.agentEntry(request.user.mobile);
        if (entry == null) {
            return Answer.error(400, "custom_error", "Only a distributor's agent has a digital ID card.");
        }
        JsonObject card = new JsonObject();
        card.addProperty("agent_code", entry[7]);
        card.addProperty("agent_name", entry[8]);
        card.addProperty("agent_mobile", entry[9]);
        card.addProperty("distributor_id", entry[1]);
        card.addProperty("distributor_company", entry[2]);
        card.addProperty("distributor_name", entry[3]);
        card.addProperty("distributor_email", entry[4]);
        card.addProperty("distributor_mobile", entry[5]);
        card.addProperty("distributor_address", entry[6]);
        card.addProperty("pan_number", request.user.pan);
        card.addProperty("profile", request.user.profileImage);
        JsonObject data = new JsonObject();
        data.add("Distributor Details", card);
        return Answer.ok(data);
    }

    // ---- security questions (kept from the profile, asked before a KYC document changes) ----

    // id, text of the questions a person picks from
    private static final String[][] SECURITY_QUESTIONS = {
            {"1", "What was the name of your first school?"}, {"2", "In which city were you born?"},
            {"3", "What is your favourite food?"}, {"4", "What was the name of your first pet?"}};
    // each user's questions 1 and 2: {question id, answer}, null until set
    private final Map<User, String[][]> securityAnswers = new ConcurrentHashMap<>();

    private void securityQuestionRoutes() {
        backend.route("GET v1/security_questions/list/", this::securityQuestionList);
        backend.route("GET v1/user_security_questions/", this::userSecurityQuestions);
        backend.route("POST v2/update/secret_question/", this::updateSecurityQuestion);
        backend.route("POST v1/update_kyc_document/", this::updateKycDocument);
    }

    private static String questionText(String id) {
        for (String[] question : SECURITY_QUESTIONS) {
            if (question[0].equals(id)) {
                return question[1];
            }
        }
        return null;
    }

    private Answer securityQuestionList(Request request) {
        JsonArray list = new JsonArray();
        for (String[] question : SECURITY_QUESTIONS) {
            JsonObject item = new JsonObject();
            item.addProperty("security_questions_id", question[0]);
            item.addProperty("question", question[1]);
            item.addProperty("status", true);
            list.add(item);
        }
        return Answer.ok(list);
    }

    /** The questions the user set (their answers stay here). */
    private Answer userSecurityQuestions(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonArray list = new JsonArray();
        for (String[] question : securityAnswers.getOrDefault(request.user, new String[2][])) {
            if (question != null) {
                JsonObject item = new JsonObject();
                item.addProperty("question_id", question[0]);
                item.addProperty("question_text", questionText(question[0]));
                list.add(item);
            }
        }
        return Answer.ok(list);
    }

    /** The profile's question 1 or 2 ("question_type") becomes the one picked, with its answer, once the OTP sent for it was typed. */
    private Answer updateSecurityQuestion(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        int slot = "update_security_question_2".equals(request.field("question_type")) ? 1 : 0;
        String id = request.field("secret_question");
        String[][] questions = securityAnswers.computeIfAbsent(request.user, u -> new String[2][]);
        if (questionText(id) == null || (questions[1 - slot] != null && questions[1 - slot][0].equals(id))) {
            return Answer.refused("40020", "Please pick another question.", null);
        }
        if (request.field("answer").trim().isEmpty()) {
            return Answer.refused("40021", "Please enter your answer.", null);
        }
        if (!backend.onboarding.confirmedOtp(request.user, request.field("request_id"), "update_security_question")) {
            return Answer.refused("30002", "This request has expired. Please start again.", null);
        }
        questions[slot] = new String[]{id, request.field("answer").trim()};
        return Answer.ok(new JsonObject(), "Your security question is updated.");
    }

    /** Whether answer is the user's answer to the question of this id (case aside). */
    boolean answersSecurityQuestion(User user, String id, String answer) {
        for (String[] question : securityAnswers.getOrDefault(user, new String[2][])) {
            if (question != null && question[0].equals(id) && question[1].equalsIgnoreCase(answer.trim())) {
                return true;
            }
        }
        return false;
    }

    // request id of a KYC document change whose OTP and answer were given (step 1) -> its user
    private final Map<String, User> documentChanges = new ConcurrentHashMap<>();

    /**
     * A KYC document changed from the profile, in steps ("calling_sequence", multipart): 1 the OTP of the request
     * ("update_kyc_document") and a security question's answer; 2 the date of birth (yyyy-MM-dd) and the number of a
     * document on file (the PAN, or the Aadhaar card), after which the upload screen of the new document opens.
     */
    private Answer updateKycDocument(Request request) {
        User user = request.user;
        if (user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String requestId = part(request, "request_id");
        if (!answersSecurityQuestion(user, part(request, "secret_question"), part(request, "answer"))) {
            return Answer.error(400, "custom_error", "The answer to your security question is wrong.");
        }
        switch (part(request, "calling_sequence")) {
            case "1":
                if (!backend.onboarding.confirmedOtp(user, requestId, "update_kyc_document")) {
                    return Answer.error(400, "custom_error", "This request has expired. Please start again.");
                }
                documentChanges.put(requestId, user);
                return Answer.ok(new JsonObject(), "Thank you for your confirmation.");
            case "2":
                if (documentChanges.get(requestId) != user) {
                    return Answer.error(400, "custom_error", "This request has expired. Please start again.");
                }
                OnboardingEndpoints.PanCard pan = backend.onboarding.progress(user).panCard;
                String[] born = pan == null ? new String[]{"", "", ""} : pan.dob.split("/");
                String dob = born[2] + "-" + born[1] + "-" + born[0];
                OnboardingEndpoints.AadhaarCard aadhaar = backend.onboarding.progress(user).aadhaarCard;
                String number = "aadhaar".equals(part(request, "document")) ? (aadhaar == null ? null : aadhaar.number)
                        : "individualPan".equals(part(request, "document")) ? user.pan : null;
                if (!dob.equals(part(request, "dob")) || number == null || !number.equalsIgnoreCase(part(request, "document_number"))) {
                    return Answer.error(400, "custom_error", "These details don't match our records.");
                }
                return Answer.ok(new JsonObject(), "Your details are verified.");
            default:
                return Answer.error(400, "custom_error", "Unknown step.");
        }
    }

    /** A text part of a multipart form ("" when absent). */
    private static String part(Request request, String name) {
        Object[] part = filePart(request.raw, name);
        return part == null ? "" : new String((byte[]) part[0], java.nio.charset.StandardCharsets.UTF_8);
    }

    private void addSecurityQuestions(User user, JsonObject security) {
        String[][] questions = securityAnswers.getOrDefault(user, new String[2][]);
        for (int i = 0; i < 2; i++) {
            if (questions[i] != null) {
                security.addProperty("security_question_" + (i + 1) + "_id", questions[i][0]);
                security.addProperty("security_question_" + (i + 1), questionText(questions[i][0]));
            }
        }
    }

    // ---- bank accounts ----

    private Answer bankList(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonArray list = new JsonArray();
        for (String[] bank : banks) {
            JsonObject item = new JsonObject();
            item.addProperty("bank_code", bank[0]);
            item.addProperty("bank_name", bank[1]);
            list.add(item);
        }
        return Answer.ok(list);
    }

    /** The branches of one bank (by code) whose name, IFSC or city holds the search text. */
    private Answer bankBranches(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String code = request.query.getOrDefault("bank_name", "");
        String text = request.query.getOrDefault("search_text", "").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (String[] branch : branches) {
            if (branch[0].equalsIgnoreCase(code) && (branch[1] + " " + branch[2] + " " + branch[3]).toLowerCase(Locale.ROOT).contains(text)) {
                list.add(branchDetails(branch));
            }
        }
        return Answer.ok(list);
    }

    private JsonObject branchDetails(String[] branch) {
        JsonObject item = new JsonObject();
        item.addProperty("BANK", bankName(branch[0]));
        item.addProperty("IFSC", branch[1]);
        item.addProperty("BRANCH", branch[2]);
        item.addProperty("CENTRE", branch[3]);
        item.addProperty("CITY", branch[3]);
        item.addProperty("DISTRICT", branch[3]);
        item.addProperty("STATE", branch[4]);
        item.addProperty("ADDRESS", branch[2] + ", " + branch[3]);
        item.addProperty("CONTACT", "");
        item.addProperty("IMPS", true);
        item.addProperty("NEFT", true);
        item.addProperty("RTGS", true);
        item.addProperty("UPI", true);
        item.addProperty("MICR", "");
        item.addProperty("SWIFT", "");
        item.addProperty("ISO3166", "IN");
        return item;
    }

    String bankName(String code) {
        for (String[] bank : banks) {
            if (bank[0].equalsIgnoreCase(code)) {
                return bank[1];
            }
        }
        return "";
    }

    /** Keeps a bank account of a known branch; an account added twice is refused. */
    private Answer addBankAccount(Request request) {
        User user = request.user;
        if (user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String number = request.field("account_number").trim();
        if (!number.matches("\\d{9,18}")) {
            return Answer.error(400, "validation_error", "Please enter a valid account number.");
        }
        JsonObject given = request.body.getAsJsonObject().has("branch_details") && request.body.getAsJsonObject().get("branch_details").isJsonObject()
                ? request.body.getAsJsonObject().getAsJsonObject("branch_details") : new JsonObject();
        String ifsc = given.has("IFSC") && !given.get("IFSC").isJsonNull() ? given.get("IFSC").getAsString() : "";
        String[] branch = null;
        for (String[] known : branches) {
            if (known[1].equalsIgnoreCase(ifsc)) {
                branch = known;
            }
        }
        if (branch == null) {
            return Answer.error(400, "validation_error", "Please select your bank's branch.");
        }
        List<BankAccount> accounts = bankAccounts(user);
        synchronized (accounts) {
            for (BankAccount account : accounts) {
                if (account.number.equals(number) && account.branch.get("IFSC").getAsString().equalsIgnoreCase(ifsc)) {
                    return Answer.error(400, "custom_error", "This bank account is already added.");
                }
            }
            accounts.add(new BankAccount(String.valueOf(nextBankAccountId.getAndIncrement()), bankName(branch[0]), number, branchDetails(branch)));
        }
        notifyUser(user, "Account", "Your " + bankName(branch[0]) + " account ending " + number.substring(number.length() - 4) + " was added.");
        return Answer.ok(new JsonObject(), "Bank account added successfully.");
    }

    /** The user's bank accounts as bank code (of its IFSC), bank name and account number, the default first. */
    List<String[]> accountsOf(User user) {
        List<String[]> list = new ArrayList<>();
        List<BankAccount> accounts = bankAccounts(user);
        synchronized (accounts) {
            for (BankAccount account : accounts) {
                list.add(new String[]{account.branch.get("IFSC").getAsString().substring(0, 4), account.bankName, account.number});
            }
        }
        return list;
    }

    // ---- the home's card of transfers to the US account ----

    /** The transfers each user dismissed from the home's card, by order number. */
    private final Map<User, java.util.Set<String>> dismissedTransfers = new ConcurrentHashMap<>();

    private java.util.Set<String> dismissedTransfers(User user) {
        return dismissedTransfers.computeIfAbsent(user, u -> ConcurrentHashMap.newKeySet());
    }

    /**
     * The user's transfers to the US account that the home's card shows until the user dismisses them: on their way
     * (pending, with the day the dollars are due) or arrived.
     */
    private Answer remittanceCard(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        java.util.Set<String> dismissed = dismissedTransfers(request.user);
        StartupEndpoints.Account account = backend.startup.account(request.user);
        JsonArray transfers = new JsonArray();
        synchronized (account) {
            for (StartupEndpoints.Remittance remittance : account.remittances) {
                if (dismissed.contains(remittance.orderNumber)) {
                    continue;
                }
                java.time.LocalDate due = remittance.createdAt.toLocalDate().plusDays(2);
                if (remittance.details.has("estimated_deposit_date")) {
                    try {
                        due = java.time.LocalDate.parse(remittance.details.get("estimated_deposit_date").getAsString());
                    } catch (java.time.format.DateTimeParseException e) {
                        // a date in another form: the usual two days
                    }
                }
                JsonObject transfer = new JsonObject();
                transfer.addProperty("order_id", remittance.orderNumber);
                transfer.addProperty("inr_amount", remittance.rupees);
                transfer.addProperty("usd_amount", remittance.dollars);
                transfer.addProperty("status", remittance.status);
                transfer.addProperty("visited", false);
                transfer.addProperty("estimate_deposit_date", due.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                transfer.addProperty("updated_at", remittance.createdAt.toString());
                transfers.add(transfer);
            }
        }
        JsonObject data = new JsonObject();
        data.add("all_txns", transfers);
        data.addProperty("total", transfers.size());
        return Answer.ok(data);
    }

    /** The user saw a transfer on the home's card and closed it (visited): the card no longer shows it. */
    private Answer dismissFromRemittanceCard(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String order = request.field("order_id");
        if (backend.startup.remittance(request.user, order) == null) {
            return Answer.refused("404", "We could not find this transfer.", null);
        }
        if (Boolean.parseBoolean(request.field("visited"))) {
            dismissedTransfers(request.user).add(order);
        }
        return Answer.ok(new JsonObject());
    }

    // ---- all transactions: the cash tab ----

    /**
     * The user's cash orders as the order list gives them when asked for the "cash" transaction type, newest first,
     * grouped by day: of the US account's product ("pro"), the transfers to the US account and the UPI payments into
     * the savings account (deposits of the kind the transfer or payment was for) and the withdrawals of the US
     * account's cash; of the goals' product ("goal"), the payments into each goal and what was redeemed from it (of the
     * goals asked for only, when any is). A list asked for other products only gets none; one asked for order types
     * (cash_deposit, ...) or states (the order statuses' keys: success, processing, failed; null for any) only those.
     */
    JsonArray cashOrderDays(User user, List<String> products, List<String> goals, List<String> types, List<String> states) {
        List<Object[]> orders = new ArrayList<>(); // when, the order
        if (products.isEmpty() || products.stream().anyMatch("goal"::equalsIgnoreCase)) {
            orders.addAll(goalCashOrders(user));
            orders.removeIf(order -> !goals.isEmpty() && !goals.contains(((JsonObject) order[1]).get("goal_id").getAsString()));
        }
        if (!products.isEmpty() && products.stream().noneMatch("pro"::equalsIgnoreCase)) {
            return group(ofTypes(orders, types, states));
        }
        StartupEndpoints.Account account = backend.startup.account(user);
        List<Object[]> deposits = new ArrayList<>();
        synchronized (account) {
            account.remittances.forEach(remittance -> deposits.add(new Object[]{remittance.createdAt, remittance.orderNumber}));
            account.upiPayments.forEach(payment -> deposits.add(new Object[]{payment.createdAt, payment.orderNumber}));
        }
        for (Object[] deposit : deposits) {
            JsonObject order = backend.startup.remittanceOrder(user, (String) deposit[1]);
            order.addProperty("order_sub_type", order.get("order_type").getAsString());
            order.addProperty("order_type", "cash_deposit");
            order.addProperty("product", "pro");
            if (order.has("upi_component")) {
                // a payment into the savings account: its rupees, none of which go abroad
                JsonObject amount = new JsonObject();
                amount.add("amount", order.getAsJsonObject("upi_component").get("amount"));
                amount.addProperty("currency", "INR");
                order.add("amount_object", amount);
                order.remove("remittance_object");
            }
            orders.add(new Object[]{deposit[0], order});
        }
        List<JsonObject> withdrawals = backend.savings.withdrawals(user);
        synchronized (withdrawals) {
            for (JsonObject withdrawal : withdrawals) {
                orders.add(new Object[]{ZonedDateTime.parse(withdrawal.get("created_at").getAsString(), ORDER_TIME), withdrawal.deepCopy()});
            }
        }
        orders.addAll(backend.trading.dividendOrders(user));
        return group(ofTypes(orders, types, states));
    }

    /**
     * The orders (each when, the order) of the order types asked for (all of them when none is) in the states asked for
     * (any when null): a cash order's state (system_text: Successful, Processing, Failed) begins with the status's key.
     */
    private static List<Object[]> ofTypes(List<Object[]> orders, List<String> types, List<String> states) {
        orders.removeIf(entry -> {
            JsonObject order = (JsonObject) entry[1];
            String type = order.has("order_type") ? order.get("order_type").getAsString() : "";
            String state = order.has("status_details") ? order.getAsJsonObject("status_details").get("system_text").getAsString().toLowerCase(Locale.ROOT) : "";
            return !types.isEmpty() && types.stream().noneMatch(type::equalsIgnoreCase) || states != null && states.stream().noneMatch(state::startsWith);
        });
        return orders;
    }

    /** The orders (each when, the order), newest first, in one group a day. */
    private static JsonArray group(List<Object[]> orders) {
        JsonArray days = new JsonArray();
        orders.sort((a, b) -> ((ZonedDateTime) b[0]).compareTo((ZonedDateTime) a[0]));
        JsonObject group = null;
        for (Object[] entry : orders) {
            JsonObject order = (JsonObject) entry[1];
            String day = ((ZonedDateTime) entry[0]).toLocalDate().toString();
            order.addProperty("group_date", day);
            if (group == null || !group.get("date").getAsString().equals(day)) {
                group = new JsonObject();
                group.addProperty("date", day);
                group.add("orders", new JsonArray());
                days.add(group);
            }
            group.getAsJsonArray("orders").add(order);
        }
        return days;
    }

    /**
     * The cash orders of the user's goals (each when, the order): every instalment or extra deposit paid into a goal
     * (from the buying power: "a2a"), its reserve kept and the rest invested, and every redemption from one (into the US account's cash,
     * or on to a bank), as the order list and the order's details give them.
     */
    List<Object[]> goalCashOrders(User user) {
        List<Object[]> orders = new ArrayList<>();
        synchronized (backend.goals) {
            for (GoalEndpoints.Goal goal : backend.goals.goalsOf(user)) {
                for (GoalEndpoints.Payment payment : goal.payments) {
                    if (!payment.status.equals("paid")) {
                        continue;
                    }
                    ZonedDateTime when = payment.paidAt != null ? payment.paidAt : payment.date.atStartOfDay(ZoneOffset.UTC);
                    JsonObject order = goalCashOrder(goal, payment.id, "cash_deposit", payment.amount, when, "Invested in " + goal.name);
                    order.addProperty("order_sub_type", "a2a");
                    order.addProperty("payment_type", payment.type.contains("sip") ? "SIP" : "one_time");
                    order.addProperty("deposit_amount", String.valueOf(payment.amount));
                    order.addProperty("invested_amount_in_inr", String.valueOf(Math.round((payment.amount - GoalEndpoints.reserve(payment.amount)) * 100) / 100.0));
                    order.addProperty("reserve_amount_in_inr", String.valueOf(GoalEndpoints.reserve(payment.amount)));
                    orders.add(new Object[]{when, order});
                }
                for (JsonObject redemption : goal.redemptions) {
                    ZonedDateTime when = ZonedDateTime.parse(redemption.get("created_at").getAsString());
                    boolean toBank = redemption.get("order_type").getAsString().equals("sell_and_withdraw");
                    JsonObject order = goalCashOrder(goal, redemption.get("order_number").getAsString(), "cash_withdrawal",
                            redemption.get("amount").getAsDouble(), when, toBank ? "On its way to your bank" : "In your US account's cash");
                    order.addProperty("order_sub_type", redemption.get("order_type").getAsString());
                    orders.add(new Object[]{when, order});
                }
            }
        }
        return orders;
    }

    private static JsonObject goalCashOrder(GoalEndpoints.Goal goal, String number, String type, double rupees, ZonedDateTime when, String status) {
        JsonObject order = new JsonObject();
        order.addProperty("order_id", number);
        order.addProperty("order_number", number);
        order.addProperty("order_type", type);
        order.addProperty("product", "goal");
        order.addProperty("goal_id", goal.id);
        order.addProperty("goal_name", goal.name);
        String[] category = GoalEndpoints.category(goal.category);
        order.addProperty("goal_category", goal.category);
        order.addProperty("goal_category_name", category != null ? category[2] : "");
        order.addProperty("amount", String.valueOf(rupees));
        JsonObject amount = new JsonObject();
        amount.addProperty("amount", String.valueOf(rupees));
        amount.addProperty("currency", "INR");
        order.add("amount_object", amount);
        // the goals' rupees buy dollars at the card rate
        order.addProperty("net_exch_rate", SavingsEndpoints.CARD_RATE);
        JsonObject state = new JsonObject();
        state.addProperty("system_text", "Successful");
        state.addProperty("display_text", status);
        state.addProperty("status_message", status);
        state.addProperty("status_order", 114);
        state.addProperty("type", "USR");
        order.add("status_details", state);
        order.addProperty("created_at", when.format(ORDER_TIME));
        return order;
    }

    /** A cash order of the user's by its number, as the order details give it (v1/order/details/), or null. */
    JsonObject cashOrder(User user, String number) {
        JsonObject deposit = backend.startup.remittanceOrder(user, number);
        if (deposit != null) {
            return deposit;
        }
        for (Object[] order : goalCashOrders(user)) {
            if (((JsonObject) order[1]).get("order_number").getAsString().equals(number)) {
                return (JsonObject) order[1];
            }
        }
        List<JsonObject> withdrawals = backend.savings.withdrawals(user);
        synchronized (withdrawals) {
            return withdrawals.stream().filter(w -> w.get("order_id").getAsString().equals(number)).findFirst().orElse(null);
        }
    }

    /** How a withdrawal's time is written (SavingsEndpoints). */
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");

    private List<BankAccount> bankAccounts(User user) {
        return bankAccounts.computeIfAbsent(user, u -> Collections.synchronizedList(new ArrayList<>()));
    }

    private Answer userBankAccounts(Request request) {
        User user = request.user;
        if (user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String type = request.query.getOrDefault("account_type", "bank");
        JsonArray list = new JsonArray();
        List<BankAccount> accounts = bankAccounts(user);
        synchronized (accounts) {
            for (int i = 0; i < accounts.size() && "bank".equalsIgnoreCase(type); i++) {
                BankAccount account = accounts.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("id", account.id);
                item.addProperty("bank_name", account.bankName);
                item.addProperty("account_details", account.number);
                item.addProperty("account_type", "bank");
                item.addProperty("bank_account_type", "savings");
                item.addProperty("ifsc_code", account.branch.get("IFSC").getAsString());
                item.addProperty("image_url", "");
                item.addProperty("default", i == 0);
                item.addProperty("created_at", account.created);
                item.addProperty("updated_at", account.created);
                item.addProperty("user_id", user.mobile);
                item.add("vpa_used", new JsonArray());
                list.add(item);
            }
        }
        // all of them (no type asked for): then the savings account opened at the partner bank, which money added by UPI goes into
        if (!request.query.containsKey("account_type") && backend.onboarding.progress(user).kycDone("sa_creation")) {
            PartnerBankEndpoints.Customer customer = backend.partnerBank.customer(user.mobile);
            JsonObject item = new JsonObject();
            item.addProperty("id", "sa-" + customer.accountNumber);
            item.addProperty("bank_name", "Partner Bank");
            item.addProperty("account_details", customer.accountNumber);
            item.addProperty("account_type", "bank");
            item.addProperty("bank_account_type", "savings");
            item.addProperty("ifsc_code", customer.ifsc);
            item.addProperty("default", list.isEmpty());
            list.add(item);
        }
        return Answer.ok(list);
    }

    private Answer deleteBankAccount(Request request) {
        User user = request.user;
        if (user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String id = request.query.getOrDefault("id", "");
        if (!bankAccounts(user).removeIf(account -> account.id.equals(id))) {
            return Answer.error(400, "custom_error", "No such bank account.");
        }
        return Answer.ok(new JsonObject(), "Bank account removed.");
    }

    // ---- notifications ----

    /** Puts a message in the user's inbox, newest first. */
    void notifyUser(User user, String category, String text) {
        inbox(user).add(0, new Notification(category, text));
    }

    private List<Notification> inbox(User user) {
        return inboxes.computeIfAbsent(user, u -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** One row a category: its unread count and its latest message. */
    private Answer notificationCategories(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        synchronized (inbox(request.user)) {
            for (Notification notification : inbox(request.user)) {
                JsonObject row = rows.get(notification.category);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("category", notification.category);
                    row.addProperty("notification", notification.text);
                    row.addProperty("created_date", notification.created);
                    row.addProperty("icon", "");
                    row.addProperty("count", "0");
                    rows.put(notification.category, row);
                }
                if (!notification.read) {
                    row.addProperty("count", String.valueOf(Integer.parseInt(row.get("count").getAsString()) + 1));
                }
            }
        }
        return Answer.ok(page(new ArrayList<>(rows.values()), request));
    }

    private Answer notificationsOfCategory(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String category = request.query.getOrDefault("category", "");
        List<JsonObject> items = new ArrayList<>();
        synchronized (inbox(request.user)) {
            for (Notification notification : inbox(request.user)) {
                if (notification.category.equals(category)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", notification.id);
                    item.addProperty("category", notification.category);
                    item.addProperty("notification", notification.text);
                    item.addProperty("created_date", notification.created);
                    item.addProperty("status", notification.read ? "read" : "unread");
                    item.addProperty("display_name", notification.category);
                    item.addProperty("icon", "");
                    item.addProperty("is_sent", "true");
                    items.add(item);
                }
            }
        }
        return Answer.ok(page(items, request));
    }

    /** Marks every message of the categories listed in the body read. */
    private Answer markCategoriesRead(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        if (request.body == null || !request.body.isJsonObject() || !request.body.getAsJsonObject().has("category")) {
            return Answer.error(400, "validation_error", "Please choose a category.");
        }
        List<String> categories = new ArrayList<>();
        request.body.getAsJsonObject().getAsJsonArray("category").forEach(c -> categories.add(c.getAsString()));
        synchronized (inbox(request.user)) {
            for (Notification notification : inbox(request.user)) {
                if (categories.contains(notification.category)) {
                    notification.read = true;
                }
            }
        }
        return Answer.ok(new JsonArray());
    }

    /** The page ("page" from 1, "page_size" items) of items the request asks for. */
    private static JsonArray page(List<JsonObject> items, Request request) {
        int page = Math.max(1, intParam(request, "page", 1));
        int size = Math.max(1, intParam(request, "page_size", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(items.get(i));
        }
        return list;
    }

    private String categoryName(String id) {
        for (String[] category : categories) {
            if (category[0].equals(id)) {
                return category[1];
            }
        }
        return "";
    }

    private static int intParam(Request request, String name, int otherwise) {
        try {
            return Integer.parseInt(request.query.getOrDefault(name, String.valueOf(otherwise)));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
