package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Stand-in for the app's backend services (the real ones can't be had here). One small HTTP server on
 * this machine answers the endpoints that the app's jobs call, for every service host at once, from
 * state it keeps in memory: users and their sessions, the language and country lists, campaign info.
 * Each answer is computed from the request and that state, in the envelope the app's models read
 * (status, type, message, error_status, data). Every request received is kept, so tests can check what
 * the app sent. ApplicationData points its Retrofits here when the system property backend.url is set.
 */
public final class StubBackend {
    /** One request as the backend received it. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String token;
        public final JsonElement body;
        public final Map<String, String> query;

        Received(String method, String path, String token, JsonElement body, Map<String, String> query) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.body = body;
            this.query = query;
        }
    }

    /** A user known to the backend, with the session tokens it has issued. */
    public static final class User {
        public String mobile; // changed only through changeMobile, which re-keys the user
        public String name = "";
        public String language = "en";
        public final String accessToken = UUID.randomUUID().toString();
        public final String refreshToken = UUID.randomUUID().toString();

        // Onboarding (OnboardingEndpoints): e-mail, the app passcode (empty until one is set), PAN once verified, an id for analytics
        public String email = "";
        public String passcode = "";
        public String pan = "";
        public boolean deactivated; // a deactivated account can't sign in until it is reactivated
        public final String uuid = UUID.randomUUID().toString();
        /** The US brokerage account is open (its user made and its KYC approved); sign-up clears it until set-up ends. */
        public boolean usAccountOpen = true;
        /** Dollars in the US brokerage account: funds added arrive here and orders spend them (the buying power). */
        public double cashUsd;
        /** Dollars on their way into the US account, and dollars held back for open orders and withdrawals. */
        public double cashInTransitUsd;
        public double cashOnHoldUsd;
        // Home (HomeEndpoints): the profile photo's address ("" for none); whether the user holds goals, US stocks,
        // change savings (the parts that place those investments set them; the home picks its tabs' screens by them)
        public String profileImage = "";
        public boolean goalInvested;
        public boolean proInvested;
        public boolean changeInvested;

        // Change savings (SavingsEndpoints): rupees' worth of what the change savings hold, which v1/redeem_fund/ sells
        public double changeHeldInr;

        User(String mobile) {
            this.mobile = mobile;
        }
    }

    private final HttpServer server;
    final HomeEndpoints home;
    final OnboardingEndpoints onboarding;
    private final Map<String, Function<Request, Answer>> routes = new LinkedHashMap<>();
    private final List<BiConsumer<User, JsonObject>> userConfigParts = new ArrayList<>();
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final Map<String, User> usersByMobile = new ConcurrentHashMap<>();
    private final List<JsonObject> campaigns = Collections.synchronizedList(new ArrayList<>());
    // id, name, the letter on its tile, the locale code the app applies
    private final String[][] languages = {{"1", "English", "A", "en"}, {"2", "हिंदी", "अ", "hi"}};
    // id, name, phone code, country code (ISO 3166 alpha-3)
    private final String[][] countries = {{"1", "India", "+91", "IND"}, {"2", "United States", "+1", "USA"}};
    final PartnerBankEndpoints partnerBank;
    /** Savings' endpoints: the checkout hands it the withdrawals of the US account's cash. */
    final SavingsEndpoints savings;
    /** The transfers to the US account (remittances), which the order screens show beside the trades. */
    final StartupEndpoints startup;
    /** The goals and their payment schedules: Trading's checkout hands it the deposits into a goal, and a transfer for
     * a goal's one-time payment adds to them. */
    final GoalEndpoints goals;
    private volatile boolean offline;
    /** Trading's endpoints (set by TradingEndpoints): the dividends the broker pays, which the cash tab lists. */
    TradingEndpoints trading;
    /** The live prices' broker, which stops with the backend. */
    private final QuoteBroker quotes;

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        // requests are answered one at a time, on a thread of their own, while the server's thread keeps the connections
        server.setExecutor(Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "stand-in backend");
            thread.setDaemon(true);
            return thread;
        }));
        routes.put("GET v1/language/list/", this::languageList);
        routes.put("GET v1/country/list/", this::countryList);
        routes.put("GET v1/get_user_config/", this::userConfig);
        routes.put("GET v2/get_user_config/", this::userConfig);
        routes.put("POST v1/add_campaign_info/", this::addCampaignInfo);
        // Each part of the app registers its own endpoints here, from a class of its own.
        onboarding = new OnboardingEndpoints(this);
        startup = new StartupEndpoints(this);
        goals = new GoalEndpoints(this);
        quotes = new QuoteBroker(this, new TradingEndpoints(this));
        savings = new SavingsEndpoints(this);
        home = new HomeEndpoints(this);
        partnerBank = new PartnerBankEndpoints(this);
    }

    /** Answers METHOD PATH (the path as Retrofit sends it, without the leading slash) with the given handler. */
    void route(String methodAndPath, Function<Request, Answer> handler) {
        if (routes.putIfAbsent(methodAndPath, handler) != null) {
            throw new IllegalStateException(methodAndPath + " is answered twice");
        }
    }

    /** Adds fields to the user config's data, for the parts whose state it shows. */
    void userConfigPart(BiConsumer<User, JsonObject> part) {
        userConfigParts.add(part);
    }

    public User userByMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    User userByEmail(String email) {
        return usersByMobile.values().stream().filter(u -> !email.isEmpty() && email.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    /** The language (id, name, letter, locale code) whose id or locale code is given, or null. */
    String[] language(String idOrCode) {
        for (String[] language : languages) {
            if (language[0].equals(idOrCode) || language[3].equals(idOrCode)) {
                return language;
            }
        }
        return null;
    }

    /** Moves a user to a new mobile number (the profile's mobile change), under which it is then found. */
    void changeMobile(User user, String mobile) {
        usersByMobile.remove(user.mobile, user);
        user.mobile = mobile;
        usersByMobile.put(mobile, user);
    }

    /** Keeps a user and a new session for it, as signing up or in does. */
    void register(User user) {
        usersByMobile.put(user.mobile, user);
        usersByToken.put(user.accessToken, user);
    }

    /**
     * Sends a message to a person (an OTP by SMS or e-mail, an e-mail link): the backend prints it where the person
     * running the app reads it and keeps it, as their phone or inbox would.
     */
    void sendMessage(String to, String text) {
        String message = "[message to " + to + "] " + text;
        messages.add(message);
        System.out.println(message);
    }

    /** Puts a message in the user's in-app inbox (the notifications the home's bell shows), under a category. */
    public void notifyUser(User user, String category, String text) {
        home.notifyUser(user, category, text);
    }

    /** The messages sent so far, oldest first. */
    public List<String> messages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    /** Starts the backend on the loopback address; port 0 takes a free one. */
    public static StubBackend start(int port) throws IOException {
        StubBackend backend = new StubBackend(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        quotes.stop();
    }

    /** Base URL for the app's Retrofits, with the trailing slash they need. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** While the phone has no network (a test's switch), a request gets no answer: the connection just closes. */
    public void offline(boolean offline) {
        this.offline = offline;
    }

    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public List<JsonObject> campaigns() {
        synchronized (campaigns) {
            return new ArrayList<>(campaigns);
        }
    }

    /** The partner bank's server: the credentials it issued to this app (partner key, Base64 AES key). */
    public String[] partnerCredentials() {
        return new String[]{partnerBank.partnerKey, partnerBank.encryptionKey};
    }

    /** The partner bank's server, for the state a test starts from and for the app's backend relaying to it. */
    public PartnerBankEndpoints partnerBank() {
        return partnerBank;
    }

    /** The phone network hands the backend an SMS a phone sent to one of its numbers. */
    public void smsReceived(String from, String to, String text) {
        partnerBank.smsReceived(from, to, text);
    }

    /** The income-tax registry's record of the PAN card of a person who signed up: born on dob (dd/MM/yyyy), issued to a minor or not. */
    public void panCardRecord(User user, String dob, boolean issuedToMinor) {
        onboarding.panCardRecord(user, dob, issuedToMinor);
    }

    /** The broker pays a cash dividend of perShare dollars on each share the user holds of the stock (its symbol). */
    public void payDividend(User user, String symbol, double perShare) {
        trading.payDividend(user, symbol, perShare);
    }

    /** Registers a user with a live session, as a finished sign-in would leave it. */
    public User addUser(String mobile) {
        User user = new User(mobile);
        register(user);
        return user;
    }

    // ---- endpoints ----

    private Answer languageList(Request request) {
        JsonArray list = new JsonArray();
        for (String[] language : languages) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(language[0]));
            item.addProperty("language", language[1]);
            item.addProperty("lang_representation", language[2]);
            item.addProperty("system_text", language[3]);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("language", list);
        return Answer.ok(data);
    }

    private Answer countryList(Request request) {
        JsonArray list = new JsonArray();
        for (String[] country : countries) {
            JsonObject item = new JsonObject();
            item.addProperty("country_id", country[0]);
            item.addProperty("country_name", country[1]);
            item.addProperty("country_phone_code", country[2]);
            item.addProperty("country_code", country[3]);
            item.addProperty("country_iso_code", country[3]);
            list.add(item);
        }
        return Answer.ok(list);
    }

    private Answer userConfig(Request request) {
        User user = request.user;
        if (user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonObject languageSettings = new JsonObject();
        languageSettings.addProperty("language", user.language);
        JsonArray list = new JsonArray();
        for (String[] language : languages) {
            list.add(language[3]);
        }
        languageSettings.add("languages", list);
        JsonObject data = new JsonObject();
        data.addProperty("mobile_number", user.mobile);
        data.addProperty("name", user.name);
        data.addProperty("signing_as", user.mobile); // the login id the passcode screen names
        data.add("language_settings", languageSettings);
        for (BiConsumer<User, JsonObject> part : userConfigParts) {
            part.accept(user, data);
        }
        return Answer.ok(data);
    }

    private Answer addCampaignInfo(Request request) {
        if (request.body == null || !request.body.isJsonObject()) {
            return Answer.error(400, "validation_error", "Campaign details are required.");
        }
        JsonObject campaign = request.body.getAsJsonObject();
        campaigns.add(campaign);
        JsonObject data = new JsonObject();
        data.addProperty("campaign_count", campaigns.size());
        return Answer.ok(data);
    }

    // ---- plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (offline) {
                return;
            }
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String token = exchange.getRequestHeaders().getFirst("access-token");
            byte[] raw = exchange.getRequestBody().readAllBytes();
            JsonElement body = readBody(new java.io.ByteArrayInputStream(raw));
            String method = exchange.getRequestMethod();
            received.add(new Received(method, path, token, body, query));
            Function<Request, Answer> route = routes.get(method + " " + path);
            // A route written with a {parameter} in its path answers any one segment there.
            for (Map.Entry<String, Function<Request, Answer>> each : routes.entrySet()) {
                if (route == null && each.getKey().contains("{")
                        && (method + " " + path).matches(each.getKey().replaceAll("\\{[^}]*\\}", "[^/]+"))) {
                    route = each.getValue();
                }
            }
            Request request = new Request(token == null ? null : usersByToken.get(token), body, query,
                    parseQueryLists(exchange.getRequestURI().getRawQuery()));
            request.path = path;
            request.raw = raw;
            Answer answer = route == null
                    ? Answer.error(404, "custom_error", "No such endpoint: " + method + " " + path)
                    : route.apply(request);
            byte[] bytes = answer.file != null ? answer.file : answer.body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer.file != null ? answer.fileType : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer.code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static JsonElement readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new Gson().toJsonTree(text);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** Every value of each query parameter, for parameters the app repeats (a list sent as name=a&name=b). */
    private static Map<String, List<String>> parseQueryLists(String raw) {
        Map<String, List<String>> lists = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                lists.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return lists;
    }

    /** One request as a handler sees it: the user whose token it carries (or null), its JSON body and query. */
    static final class Request {
        final User user;
        final JsonElement body;
        final Map<String, String> query;
        final Map<String, List<String>> queryLists;
        /** The path as sent, for the routes with a {parameter} in theirs. */
        String path = "";
        /** The body's bytes as sent (a file uploaded as multipart form data). */
        byte[] raw = new byte[0];

        Request(User user, JsonElement body, Map<String, String> query, Map<String, List<String>> queryLists) {
            this.user = user;
            this.body = body;
            this.query = query;
            this.queryLists = queryLists;
        }

        /** All values of a query parameter, in the order sent; empty when it is absent. */
        List<String> queryAll(String name) {
            return queryLists.getOrDefault(name, Collections.emptyList());
        }

        /** A string field of the JSON body, or "" when it is absent. */
        String field(String name) {
            if (body == null || !body.isJsonObject()) {
                return "";
            }
            JsonElement value = body.getAsJsonObject().get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    static final class Answer {
        final int code;
        final JsonObject body;
        /** A file the answer is instead of a JSON body (a document to download), and its media type. */
        byte[] file;
        String fileType;

        private Answer(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }

        static Answer ok(JsonElement data) {
            JsonObject body = envelope(true, "success", "", "00000");
            body.add("data", data);
            return new Answer(200, body);
        }

        static Answer ok(JsonElement data, String message) {
            Answer answer = ok(data);
            answer.body.addProperty("message", message);
            answer.body.getAsJsonObject("error_status").addProperty("message", message);
            return answer;
        }

        /** A request the server understood and turned down: HTTP 200 with status false, the error code and message. */
        static Answer refused(String errorCode, String message, JsonElement data) {
            JsonObject body = envelope(false, "custom_error", message, errorCode);
            if (data != null) {
                body.add("data", data);
            }
            return new Answer(200, body);
        }

        /** A file to download, such as a PDF document. */
        static Answer file(byte[] bytes, String type) {
            Answer answer = new Answer(200, new JsonObject());
            answer.file = bytes;
            answer.fileType = type;
            return answer;
        }

        /** A body in a service's own format, as a partner's server answers. */
        static Answer raw(JsonObject body) {
            return new Answer(200, body);
        }

        static Answer error(int code, String type, String message) {
            return new Answer(code, envelope(false, type, message, String.valueOf(code)));
        }

        private static JsonObject envelope(boolean status, String type, String message, String statusCode) {
            JsonObject errorStatus = new JsonObject();
            errorStatus.addProperty("status_code", statusCode);
            errorStatus.addProperty("error_code", statusCode);
            errorStatus.addProperty("message", message);
            JsonObject body = new JsonObject();
            body.addProperty("status", status);
            body.addProperty("type", type);
            body.addProperty("message", message);
            body.add("error_status", errorStatus);
            return body;
        }
    }

    /** Runs the backend alone: java stubs.backend.StubBackend [port]. */
    public static void main(String[] args) throws IOException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + backend.url());
    }
}
