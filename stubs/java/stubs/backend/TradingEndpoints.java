package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneId;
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
import java.util.function.BiFunction;
import java.util.function.Function;

import stubs.backend.StubBackend.Answer;
import stubs.backend.StubBackend.Request;
import stubs.backend.StubBackend.User;

/**
 * The trading part of the stand-in backend: the US stocks on offer with their quotes, the market's hours, the
 * dollar rate, each user's orders, holdings and watchlists, kept in memory. An order a person places holds its cost
 * from the buying power; a market order fills at once while the market is open (at the ask for a buy, the bid for a
 * sell) and waits as pending while it is closed, filling when it opens; a limit order fills once the price reaches
 * it; a filled order moves into the holdings, a cancelled one gives its hold back.
 *
 * The market is open on weekdays from 9:30 to 16:00 New York time, unless the system property backend.market says
 * "open" or "closed".
 */
final class TradingEndpoints {
    /** Rupees the backend gives for a dollar (the card rate), and the long-term capital rate. */
    static final double CARD_RATE = Double.parseDouble(SavingsEndpoints.CARD_RATE);
    /** The transaction fee on an order's value, in per cent, and its least amount in dollars. */
    static final double FEE_PERCENT = 0.25;
    static final double FEE_MINIMUM = 0.10;
    /** The spread around the last price that the quotes quote bids and asks at, in dollars. */
    static final double HALF_SPREAD = 0.02;

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US);
    static final DateTimeFormatter HISTORY_STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSSZ", Locale.US);
    /** Market hours are sent in UTC as "2024-05-02 13:30:00+0000" (the close, which the time-in-force screens parse). */
    static final DateTimeFormatter MARKET_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss'+0000'", Locale.US);
    /** The opens and the previous session as "2024-05-02 13:30:00+00:00": the 1-day chart parses them as ISO offsets. */
    static final DateTimeFormatter MARKET_TIME_ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss'+00:00'", Locale.US);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    static final ZoneId NEW_YORK = ZoneId.of("America/New_York");

    /** One stock on offer. Prices are in dollars: the last price and the previous session's close. */
    static final class Instrument {
        final String id;
        final String ric;
        final String symbol;
        final String name;
        final String sector;
        final String type;
        final String tag;
        double price;
        double previousClose;

        Instrument(String id, String ric, String symbol, String name, String sector, String type, String tag, double price, double previousClose) {
            this.id = id;
            this.ric = ric;
            this.symbol = symbol;
            this.name = name;
            this.sector = sector;
            this.type = type;
            this.tag = tag;
            this.price = price;
            this.previousClose = previousClose;
        }

        double bid() {
            return round(price - HALF_SPREAD, 2);
        }

        double ask() {
            return round(price + HALF_SPREAD, 2);
        }
    }

    /**
     * The states an order goes through: code, name shown, key the screens colour it by, and id. The terminal states
     * carry the ids for which the app hides the cancel option.
     */
    enum Status {
        PENDING(1, "Pending", "processing", "2c6b0a8e-5c1e-4d53-9d0b-1f3c2e6a7b01"),
        OPEN(2, "Open", "accepted", "2c6b0a8e-5c1e-4d53-9d0b-1f3c2e6a7b02"),
        FILLED(16, "Filled", "success", "6fb0d19d-8eb1-4bd5-8998-d3f59036835d"),
        CANCELLED(15, "Cancelled", "cancelled", "6fb0d19d-8eb1-4bd5-8998-d3f59036835e"),
        REJECTED(7, "Rejected", "failed", "6fb0d19d-8eb1-4bd5-8998-d3f59036835c");

        final int code;
        final String title;
        final String key;
        final String id;

        Status(int code, String title, String key, String id) {
            this.code = code;
            this.title = title;
            this.key = key;
            this.id = id;
        }

        boolean isOpen() {
            return this == PENDING || this == OPEN;
        }
    }

    /** One step of an order's history, as the order details screen lists it. */
    static final class Step {
        final String text;
        final String description;
        final String key;
        final ZonedDateTime at;

        Step(String text, String description, String key, ZonedDateTime at) {
            this.text = text;
            this.description = description;
            this.key = key;
            this.at = at;
        }
    }

    /** An order of a user. Quantities in shares, prices and amounts in dollars. */
    static final class Order {
        final String id = UUID.randomUUID().toString();
        final String number;
        final Instrument instrument;
        final String product;
        final String side;
        final String type;
        final boolean useQuantity;
        double quantity;
        double amount;
        double limitPrice;
        double stopPrice;
        String timeInForce = "";
        String expiry = "";
        double fee;
        /** Dollars this order holds from the buying power while it is open (buys only). */
        double hold;
        double executedPrice;
        double filledQuantity;
        Status status;
        /** The name of the person who placed it. */
        String placedBy = "";
        final ZonedDateTime createdAt = ZonedDateTime.now(ZoneOffset.UTC);
        final List<Step> history = new ArrayList<>();

        Order(String number, Instrument instrument, String product, String side, String type, boolean useQuantity) {
            this.number = number;
            this.instrument = instrument;
            this.product = product;
            this.side = side;
            this.type = type;
            this.useQuantity = useQuantity;
        }

        boolean isBuy() {
            return "buy".equalsIgnoreCase(side);
        }
    }

    /** Shares a user holds of one stock and what they cost. */
    static final class Holding {
        double quantity;
        double investedUsd;
        double investedInr;
    }

    private final StubBackend backend;
    private final Map<String, Instrument> instruments = new LinkedHashMap<>();
    private final Map<User, List<Order>> orders = new ConcurrentHashMap<>();
    private final Map<User, Map<String, Holding>> holdings = new ConcurrentHashMap<>();
    /** What each user lets friends see of their trading: orders shared, watchlist updates (when), news shared. */
    private final Map<User, JsonObject> socialSettings = new ConcurrentHashMap<>();
    /** Each user's watchlists by name, in the order made; the first is the one the star on a stock adds to. */
    private final Map<User, Map<String, java.util.LinkedHashSet<String>>> watchlists = new ConcurrentHashMap<>();
    private int nextOrderNumber = 1;
    /** The invites users sent with their buys, newest first. */
    private final List<Invite> invites = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The social networks (facebook, twitter) each user linked, with the token the network gave the app. */
    private final Map<User, Map<String, String>> socialAccounts = new ConcurrentHashMap<>();
    /** The orders users shared with their friends, newest first, each with the invite a buy sent. */
    private final List<Object[]> posts = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** What analysts make of each stock they cover, by instrument id (funds have none). */
    private final Map<String, Research> research = new LinkedHashMap<>();

    /**
     * Analysts' view of a stock: how many call it a strong buy, buy, hold, sell and strong sell, their lowest, mean
     * and highest price targets in dollars, and its earnings a share by quarter, the last four reported and the
     * next one's estimate.
     */
    static final class Research {
        final int[] calls;
        final double targetLow;
        final double targetMean;
        final double targetHigh;
        final double[] earnings;

        Research(int[] calls, double targetLow, double targetMean, double targetHigh, double... earnings) {
            this.calls = calls;
            this.targetLow = targetLow;
            this.targetMean = targetMean;
            this.targetHigh = targetHigh;
            this.earnings = earnings;
        }
    }

    /**
     * What a stock's rating provider scores it (1 to 10) for earnings, fundamentals, relative valuation, risk, price
     * momentum and insider trading, and its price a year ago, book value a share and yearly dividend a share, in
     * dollars.
     */
    static final class Fundamentals {
        final int[] scores;
        final double yearAgo;
        final double book;
        final double dividend;

        Fundamentals(int[] scores, double yearAgo, double book, double dividend) {
            this.scores = scores;
            this.yearAgo = yearAgo;
            this.book = book;
            this.dividend = dividend;
        }

        int average() {
            return (int) Math.round(java.util.Arrays.stream(scores).average().orElse(0));
        }
    }

    private final Map<String, Fundamentals> fundamentals = new LinkedHashMap<>();
    /**
     * A company's books, in billions: its shares, its pre-tax margin (a fraction of revenue), and at the start of the
     * last four quarters its total assets, total liabilities and cash.
     */
    private final Map<String, double[]> books = new LinkedHashMap<>();
    /** What each fund holds most of: the stock's id and its weight in the fund, in per cent. */
    private final Map<String, Map<String, Double>> fundHoldings = new LinkedHashMap<>();

    TradingEndpoints(StubBackend backend) {
        this.backend = backend;
        backend.trading = this;
        add("0a7f1c2e-0001-4b5e-9c11-aa0000000001", "AAPL.O", "AAPL", "Apple Inc", "Technology", "stock", "Stable", 189.84, 187.12);
        add("0a7f1c2e-0002-4b5e-9c11-aa0000000002", "MSFT.O", "MSFT", "Microsoft Corp", "Technology", "stock", "Stable", 421.40, 424.95);
        add("0a7f1c2e-0003-4b5e-9c11-aa0000000003", "TSLA.O", "TSLA", "Tesla Inc", "Automobiles", "stock", "Volatile", 176.75, 171.05);
        add("0a7f1c2e-0004-4b5e-9c11-aa0000000004", "AMZN.O", "AMZN", "Amazon.com Inc", "Retail", "stock", "Stable", 183.15, 181.60);
        add("0a7f1c2e-0005-4b5e-9c11-aa0000000005", "GOOGL.O", "GOOGL", "Alphabet Inc", "Communication", "stock", "Stable", 172.50, 173.88);
        add("0a7f1c2e-0006-4b5e-9c11-aa0000000006", "NVDA.O", "NVDA", "NVIDIA Corp", "Semiconductors", "stock", "Volatile", 903.56, 887.89);
        add("0a7f1c2e-0007-4b5e-9c11-aa0000000007", "KO.N", "KO", "Coca-Cola Co", "Beverages", "stock", "Stable", 61.92, 62.10);
        add("0a7f1c2e-0008-4b5e-9c11-aa0000000008", "SPY", "SPY", "SPDR S&P 500 ETF Trust", "Index fund", "etf", "Stable", 520.84, 518.30);

        fundamentals.put("0a7f1c2e-0001-4b5e-9c11-aa0000000001", new Fundamentals(new int[]{7, 9, 5, 8, 6, 4}, 172.30, 4.40, 1.00));
        fundamentals.put("0a7f1c2e-0002-4b5e-9c11-aa0000000002", new Fundamentals(new int[]{9, 9, 6, 9, 7, 5}, 315.80, 34.10, 3.00));
        fundamentals.put("0a7f1c2e-0003-4b5e-9c11-aa0000000003", new Fundamentals(new int[]{4, 6, 3, 3, 5, 4}, 185.20, 19.60, 0));
        fundamentals.put("0a7f1c2e-0004-4b5e-9c11-aa0000000004", new Fundamentals(new int[]{9, 7, 6, 7, 8, 5}, 118.40, 21.40, 0));
        fundamentals.put("0a7f1c2e-0005-4b5e-9c11-aa0000000005", new Fundamentals(new int[]{8, 8, 7, 8, 7, 5}, 121.80, 22.90, 0.80));
        fundamentals.put("0a7f1c2e-0006-4b5e-9c11-aa0000000006", new Fundamentals(new int[]{10, 9, 4, 6, 10, 3}, 305.40, 17.50, 0.16));
        fundamentals.put("0a7f1c2e-0007-4b5e-9c11-aa0000000007", new Fundamentals(new int[]{6, 8, 5, 9, 4, 6}, 60.30, 6.00, 1.94));
        books.put("0a7f1c2e-0001-4b5e-9c11-aa0000000001", new double[]{15.4, 0.30, 352.6, 290.4, 61.6});
        books.put("0a7f1c2e-0002-4b5e-9c11-aa0000000002", new double[]{7.43, 0.44, 484.3, 231.1, 80.0});
        books.put("0a7f1c2e-0003-4b5e-9c11-aa0000000003", new double[]{3.19, 0.09, 106.6, 43.0, 29.1});
        books.put("0a7f1c2e-0004-4b5e-9c11-aa0000000004", new double[]{10.4, 0.08, 527.9, 325.9, 86.8});
        books.put("0a7f1c2e-0005-4b5e-9c11-aa0000000005", new double[]{12.4, 0.29, 402.4, 119.0, 110.9});
        books.put("0a7f1c2e-0006-4b5e-9c11-aa0000000006", new double[]{2.46, 0.57, 65.7, 22.8, 26.0});
        books.put("0a7f1c2e-0007-4b5e-9c11-aa0000000007", new double[]{4.31, 0.28, 97.7, 71.7, 9.4});
        Map<String, Double> index = new LinkedHashMap<>();
        index.put("0a7f1c2e-0002-4b5e-9c11-aa0000000002", 7.12);
        index.put("0a7f1c2e-0001-4b5e-9c11-aa0000000001", 6.41);
        index.put("0a7f1c2e-0006-4b5e-9c11-aa0000000006", 5.93);
        index.put("0a7f1c2e-0004-4b5e-9c11-aa0000000004", 3.78);
        index.put("0a7f1c2e-0005-4b5e-9c11-aa0000000005", 2.21);
        index.put("0a7f1c2e-0003-4b5e-9c11-aa0000000003", 1.32);
        index.put("0a7f1c2e-0007-4b5e-9c11-aa0000000007", 0.41);
        fundHoldings.put("0a7f1c2e-0008-4b5e-9c11-aa0000000008", index);
        research.put("0a7f1c2e-0001-4b5e-9c11-aa0000000001", new Research(new int[]{12, 18, 10, 1, 1}, 165, 205.50, 250, 1.46, 2.18, 1.53, 1.40, 1.60));
        research.put("0a7f1c2e-0002-4b5e-9c11-aa0000000002", new Research(new int[]{20, 22, 5, 0, 0}, 400, 480.25, 600, 2.69, 2.93, 2.94, 2.45, 2.82));
        research.put("0a7f1c2e-0003-4b5e-9c11-aa0000000003", new Research(new int[]{6, 10, 18, 6, 5}, 85, 186.40, 310, 0.91, 0.66, 0.71, 0.45, 0.62));
        research.put("0a7f1c2e-0004-4b5e-9c11-aa0000000004", new Research(new int[]{25, 20, 3, 0, 0}, 170, 212.80, 245, 0.65, 0.94, 1.00, 0.98, 1.03));
        research.put("0a7f1c2e-0005-4b5e-9c11-aa0000000005", new Research(new int[]{15, 21, 9, 0, 0}, 160, 196.10, 225, 1.44, 1.55, 1.64, 1.89, 1.85));
        research.put("0a7f1c2e-0006-4b5e-9c11-aa0000000006", new Research(new int[]{24, 17, 6, 1, 0}, 600, 1025.00, 1400, 2.70, 4.02, 5.16, 5.98, 5.60));
        research.put("0a7f1c2e-0007-4b5e-9c11-aa0000000007", new Research(new int[]{7, 9, 8, 1, 0}, 58, 68.20, 75, 0.74, 0.71, 0.49, 0.72, 0.81));

        backend.route("GET v1/rkd/market_timing/", this::marketTiming);
        backend.route("GET v2/rkd/IBESMean/", this::analystRatings);
        backend.route("GET v2/rkd/earnings/", this::earnings);
        backend.route("GET v2/rkd/business_summary/", this::businessSummary);
        backend.route("GET v2/rkd/indicator/", researched(this::indicators));
        backend.route("GET v2/rkd/events/", researched(this::events));
        backend.route("GET v2/rkd/get_event/", this::event);
        backend.route("GET v2/rkd/financial_trend/", researched(this::financialTrend));
        backend.route("GET v3/top_holdings/", this::topHoldings);
        backend.route("GET v2/rkd/AverageScore/", researched(this::averageScore));
        backend.route("GET v2/rkd/peer_data/", researched(this::peers));
        backend.route("GET v2/rkd/highlights/", researched(this::highlights));
        backend.route("GET v2/rkd/research_pdf/", this::researchPdf);
        backend.route("GET reports/{symbol}", this::researchReport);
        backend.route("GET v3/intraday_cache/", this::priceHistory);
        backend.route("GET v3/interday_cache/", this::priceHistory);
        backend.route("GET v1/v5/intraday/", this::priceSeries);
        backend.route("GET v1/v5/interday/", this::priceSeries);
        backend.route("GET v1/rkd/company_info/", this::companyInfo);
        backend.route("GET v3/rkd/get_quotes/", this::quotes);
        backend.route("POST v1/get-applicable-fee-with-lrs/", this::applicableFeeWithLrs);
        backend.route("POST v1/order/checkout/", this::checkout);
        backend.route("GET v1/order/details/", this::orderDetails);
        backend.route("POST v1/cancel/order/", this::cancelOrder);
        backend.route("GET v1/order_status/list/", this::orderStatusList);
        backend.route("POST v3/order/list/", this::orderList);
        backend.route("GET v2/get-holdings", this::holdingsAnswer);
        backend.route("GET v1/rkd/instrument_list/", request -> names(request, true));
        backend.route("GET v1/asset_list/", request -> names(request, false));
        backend.route("GET v3/top_picks/", this::topPicks);
        backend.route("GET v1/crafted_list/", this::craftedList);
        backend.route("GET v1/crafted_master/", this::craftedMaster);
        backend.route("GET v2/rkd/search_company/", this::searchCompany);
        backend.route("POST v1/watchlist/addremove/", this::addRemoveWatchlist);
        backend.route("GET v2/watchlist/", this::watchlist);
        backend.route("GET v3/view_watchlist/", this::viewWatchlists);
        backend.route("POST v3/update_watchlist/", this::updateWatchlists);
        backend.route("POST v3/watchlist/{watchlist_name}", this::createWatchlist);
        backend.route("GET v1/user-social-settings/", this::socialSettings);
        backend.route("POST v1/user-social-settings/", this::saveSocialSettings);
        backend.route("POST v2/news/get_headlines/", this::headlines);
        backend.route("GET v1/get-fifth-transaction-status/", this::fifthBuy);
        backend.route("POST v2/news/get_story/", this::story);
        backend.route("GET user-social-invite/v2/user-invite-trackers/", this::invites);
        backend.route("GET user-social-invite/v2/user-invite-trackers/{tracker_uuid}/", this::invite);
        backend.route("GET user-social-invite/v2/orders/{order_id}/user-invite-tracker", this::orderInvite);
        backend.route("GET user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/", this::inviteAnswers);
        backend.route("POST user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/", this::answerInvite);
        backend.route("POST v1/user-social-accounts/", this::linkSocialAccount);
        backend.route("GET v1/user-social-accounts/mine/", this::socialAccounts);
        backend.route("DELETE v1/user-social-accounts/mine/channel-provider/{provider}/", this::unlinkSocialAccount);
        backend.route("GET v2/feeds/", this::feed);
        backend.userConfigPart(this::userConfig);
    }

    private void add(String id, String ric, String symbol, String name, String sector, String type, String tag, double price, double previousClose) {
        instruments.put(id, new Instrument(id, ric, symbol, name, sector, type, tag, price, previousClose));
    }

    // ---- research ----

    static final String[] CALLS = {"Strong buy", "Buy", "Hold", "Sell", "Strong sell"};

    /** What the analysts who cover a stock say: their calls, and where their price targets stand against the price. */
    private Answer analystRatings(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        Instrument instrument = instrumentByAnyId(request.query.getOrDefault("companyId", ""));
        if (instrument == null) {
            return Answer.refused("404", "No such instrument", null);
        }
        Research view = research.get(instrument.id);
        if (view == null) {
            // no analyst covers a fund
            return Answer.ok(JsonNull.INSTANCE);
        }
        int count = 0;
        double score = 0;
        for (int i = 0; i < view.calls.length; i++) {
            count += view.calls[i];
            score += (i + 1) * view.calls[i];
        }
        JsonObject data = new JsonObject();
        // the consensus is the call nearest the mean of their calls (1 strong buy .. 5 strong sell)
        data.addProperty("RecommendationText", CALLS[(int) Math.round(score / count) - 1]);
        data.addProperty("RecommendationCount", String.valueOf(count));
        data.addProperty("StrongBuy", String.valueOf(view.calls[0]));
        data.addProperty("Buy", String.valueOf(view.calls[1]));
        data.addProperty("Hold", String.valueOf(view.calls[2]));
        data.addProperty("Sell", String.valueOf(view.calls[3]));
        data.addProperty("StrongSell", String.valueOf(view.calls[4]));
        data.addProperty("PriceTargerCur", "USD");
        data.addProperty("PriceTargetMean", money(view.targetMean));
        data.addProperty("price_target_low", money(view.targetLow));
        data.addProperty("price_target_high", money(view.targetHigh));
        data.addProperty("price_target_analyst_cnt", String.valueOf(count));
        data.addProperty("Target_vs_Current", money((view.targetMean - instrument.price) * 100 / instrument.price) + "%");
        return Answer.ok(data);
    }

    /** What the company behind a stock or fund does, as its listing describes it. */
    private Answer businessSummary(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        List<String> ids = request.queryAll("companyId");
        Instrument instrument = ids.isEmpty() ? null : instrumentByAnyId(ids.get(0));
        if (instrument == null) {
            return Answer.refused("404", "No such instrument", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Business Summary", summary(instrument));
        return Answer.ok(data);
    }

    /** What the company behind a stock or fund does, in a sentence. */
    private static String summary(Instrument instrument) {
        return String.format(Locale.US, "%s %s in %s, listed in the US as %s (%s).", instrument.name,
                instrument.type.equals("etf") ? "is a fund that invests" : "does business", instrument.sector.toLowerCase(Locale.US),
                instrument.symbol, instrument.ric);
    }

    /** A stock's performer tag, as its lists and pages read it. */
    private static JsonObject tagInfo(Instrument instrument) {
        JsonObject tagInfo = new JsonObject();
        tagInfo.addProperty("Mnemonic", instrument.tag);
        tagInfo.addProperty("Description", instrument.tag + " performer");
        return tagInfo;
    }

    /** A stock's company details, as its Overview tab shows them: what it does, its industry and its tag. */
    private Answer companyInfo(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        Instrument instrument = instrumentByAnyId(request.query.getOrDefault("companyId", ""));
        if (instrument == null) {
            return Answer.refused("404", "No such instrument", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("description", summary(instrument));
        JsonObject industry = new JsonObject();
        industry.addProperty("Mnemonic", instrument.sector);
        industry.addProperty("Description", instrument.sector);
        data.add("industry_info", industry);
        JsonArray tags = new JsonArray();
        tags.add(instrument.tag);
        data.add("public_tags", tags);
        data.add("tag_info", tagInfo(instrument));
        return Answer.ok(data);
    }

    /** The stock a research call names by its companyId (sent once, or as a list), else null. */
    /** A research answer for the signed-in user about the stock the query's companyId names. */
    private Function<Request, Answer> researched(BiFunction<Request, Instrument, Answer> answer) {
        return request -> {
            if (request.user == null) {
                return sessionExpired();
            }
            Instrument instrument = researched(request);
            return instrument == null ? Answer.refused("404", "No such instrument", null) : answer.apply(request, instrument);
        };
    }

    private Instrument researched(Request request) {
        List<String> ids = request.queryAll("companyId");
        return ids.isEmpty() ? null : instrumentByAnyId(ids.get(0));
    }

    /** The earnings a share of the last four quarters reported, which the price/earnings ratio divides by. */
    private double yearsEarnings(Instrument instrument) {
        Research view = research.get(instrument.id);
        double sum = 0;
        for (int i = 0; view != null && i < view.earnings.length - 1; i++) {
            sum += view.earnings[i];
        }
        return sum;
    }

    /** The six scores of a stock and their average; a fund has none. */
    private Answer indicators(Request request, Instrument instrument) {
        Fundamentals facts = fundamentals.get(instrument.id);
        if (facts == null) {
            return Answer.ok(JsonNull.INSTANCE);
        }
        String[] names = {"Earnings", "Fundamental", "Relative Valuation", "Risk", "Price Momentum", "Insider Trading"};
        JsonObject data = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            data.addProperty(names[i], String.valueOf(facts.scores[i]));
        }
        data.addProperty("AverageScore", String.valueOf(facts.average()));
        return Answer.ok(data);
    }

    /**
     * A company's last four quarters and the years they fall in, in millions of dollars: revenue and income before tax
     * (its earnings a share times its shares, grossed up at the 21% tax), total assets and liabilities, which grow by
     * what it keeps, its cash and how much that moved.
     */
    private Answer financialTrend(Request request, Instrument instrument) {
        double[] book = books.get(instrument.id);
        Research view = research.get(instrument.id);
        if (book == null || view == null) {
            return Answer.ok(JsonNull.INSTANCE);
        }
        java.time.LocalDate quarterStart = java.time.LocalDate.now(NEW_YORK).withDayOfMonth(1);
        quarterStart = quarterStart.minusMonths((quarterStart.getMonthValue() - 1) % 3);
        JsonArray interim = new JsonArray();
        Map<Integer, double[]> years = new java.util.TreeMap<>();
        double assets = book[2] * 1000;
        double liabilities = book[3] * 1000;
        double cash = book[4] * 1000;
        int reported = view.earnings.length - 1;
        for (int i = 0; i < reported; i++) {
            java.time.LocalDate start = quarterStart.minusMonths(3L * (reported - i));
            double preTax = view.earnings[i] * book[0] * 1000 / 0.79;
            double kept = preTax * 0.79;
            assets += kept;
            cash += kept;
            JsonObject quarter = new JsonObject();
            quarter.addProperty("FiscalYear", String.valueOf(start.getYear()));
            quarter.addProperty("FiscalPeriodNumber", (start.getMonthValue() - 1) / 3 + 1);
            quarter.add("INC", statement("RTLR", preTax / book[1], "EIBT", preTax));
            quarter.add("BAL", statement("ATOT", assets, "LTLL", liabilities));
            JsonObject cashFlow = new JsonObject();
            cashFlow.addProperty("cash", round(cash, 2));
            cashFlow.addProperty("net_chng", money(kept));
            quarter.add("CASH", cashFlow);
            interim.add(quarter);
            double[] year = years.computeIfAbsent(start.getYear(), y -> new double[5]);
            year[0] += preTax / book[1];
            year[1] += preTax;
            year[2] = assets;
            year[3] = liabilities;
            year[4] += kept;
        }
        JsonArray annual = new JsonArray();
        double yearEndCash = book[4] * 1000;
        for (Map.Entry<Integer, double[]> year : years.entrySet()) {
            double[] sums = year.getValue();
            yearEndCash += sums[4];
            JsonObject statement = new JsonObject();
            statement.addProperty("FiscalYear", String.valueOf(year.getKey()));
            statement.add("INC", statement("RTLR", sums[0], "EIBT", sums[1]));
            statement.add("BAL", statement("ATOT", sums[2], "LTLL", sums[3]));
            JsonObject cashFlow = new JsonObject();
            cashFlow.addProperty("cash", round(yearEndCash, 2));
            cashFlow.addProperty("net_chng", money(sums[4]));
            statement.add("CASH", cashFlow);
            annual.add(statement);
        }
        JsonObject data = new JsonObject();
        data.add("Interim", interim);
        data.add("Annual", annual);
        return Answer.ok(data);
    }

    private static JsonObject statement(String firstKey, double first, String secondKey, double second) {
        JsonObject statement = new JsonObject();
        statement.addProperty(firstKey, money(first));
        statement.addProperty(secondKey, money(second));
        return statement;
    }

    /**
     * A stock's corporate events, newest first: its next earnings release and those of the quarters it reported
     * (from its earnings), and the cash dividends a dividend payer declared each quarter (a quarter of its yearly
     * dividend: announced on the quarter's first day, ex-dividend on the 10th of its second month, recorded the next
     * day, paid two weeks later). Each is [id, type, title, announcement, ex date, payment date, amount].
     */
    private List<Object[]> corporateEvents(Instrument instrument) {
        List<Object[]> list = new ArrayList<>();
        Research view = research.get(instrument.id);
        Fundamentals facts = fundamentals.get(instrument.id);
        if (view == null || facts == null) {
            return list;
        }
        int base = (new ArrayList<>(instruments.keySet()).indexOf(instrument.id) + 1) * 100;
        java.time.LocalDate quarterStart = java.time.LocalDate.now(NEW_YORK).withDayOfMonth(1);
        quarterStart = quarterStart.minusMonths((quarterStart.getMonthValue() - 1) % 3);
        for (int i = view.earnings.length - 1; i >= 0; i--) {
            java.time.LocalDate start = quarterStart.minusMonths(3L * (view.earnings.length - 1 - i));
            java.time.LocalDate release = start.plusMonths(3).plusWeeks(4);
            String quarter = "Q" + ((start.getMonthValue() - 1) / 3 + 1) + " " + start.getYear();
            list.add(new Object[]{base + i, "earnings", instrument.symbol + " " + quarter + " results", release, null, null, 0.0});
            if (facts.dividend > 0 && start.plusMonths(1).withDayOfMonth(10).isBefore(java.time.LocalDate.now(NEW_YORK).plusDays(1))) {
                java.time.LocalDate ex = start.plusMonths(1).withDayOfMonth(10);
                list.add(new Object[]{base + 50 + i, "dividend", instrument.symbol + " " + quarter + " cash dividend", start, ex,
                        ex.plusDays(15), round(facts.dividend / 4, 4)});
            }
        }
        list.sort((a, b) -> ((java.time.LocalDate) (b[4] != null ? b[4] : b[3])).compareTo((java.time.LocalDate) (a[4] != null ? a[4] : a[3])));
        return list;
    }

    private Answer events(Request request, Instrument instrument) {
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.ENGLISH);
        JsonArray list = new JsonArray();
        for (Object[] each : corporateEvents(instrument)) {
            JsonObject event = new JsonObject();
            event.addProperty("event_id", (int) each[0]);
            event.addProperty("event_type", (String) each[1]);
            event.addProperty("title", (String) each[2]);
            java.time.LocalDate day = (java.time.LocalDate) (each[4] != null ? each[4] : each[3]);
            event.addProperty("date", day.format(shown));
            if (each[1].equals("dividend")) {
                event.addProperty("subtitle", "$" + plain((double) each[6]) + " a share");
            }
            list.add(event);
        }
        return Answer.ok(list);
    }

    /** One event's details: when it was announced, and for a dividend its amount and its ex, record and payment dates. */
    private Answer event(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        List<String> ids = request.queryAll("eventid");
        int id = ids.isEmpty() ? -1 : (int) number(ids.get(0));
        for (Instrument instrument : instruments.values()) {
            for (Object[] each : corporateEvents(instrument)) {
                if ((int) each[0] == id) {
                    JsonObject data = new JsonObject();
                    data.addProperty("AnnouncementDate", each[3] + "T00:00:00");
                    if (each[1].equals("dividend")) {
                        java.time.LocalDate ex = (java.time.LocalDate) each[4];
                        data.addProperty("Amount", (double) each[6]);
                        data.addProperty("Currency", "USD");
                        data.addProperty("PaymentType", "Cash");
                        data.addProperty("ExDate", ex + "T00:00:00");
                        data.addProperty("RecordDate", ex.plusDays(1) + "T00:00:00");
                        data.addProperty("PaymentDate", each[5] + "T00:00:00");
                    }
                    return Answer.ok(data);
                }
            }
        }
        return Answer.refused("404", "No such event", null);
    }

    /** A fund's largest holdings, largest first, with their weight in it; a company's stock holds none. */
    private Answer topHoldings(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        Instrument fund = researched(request);
        if (fund == null) {
            return Answer.refused("404", "No such instrument", null);
        }
        JsonArray list = new JsonArray();
        fundHoldings.getOrDefault(fund.id, Map.of()).forEach((id, weight) -> {
            Instrument held = instruments.get(id);
            JsonObject row = new JsonObject();
            row.addProperty("Symbol", held.symbol);
            row.addProperty("Holding", held.name);
            row.addProperty("Weighting", money(weight) + "%");
            row.addProperty("image", "");
            list.add(row);
        });
        return Answer.ok(list);
    }

    /** The stock's average score and its outlook, with whether its research report can be had (stocks scored). */
    private Answer averageScore(Request request, Instrument instrument) {
        Fundamentals facts = fundamentals.get(instrument.id);
        if (facts == null) {
            return Answer.ok(JsonNull.INSTANCE);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Average Score", String.valueOf(facts.average()));
        data.addProperty("avg_score_outlook", facts.average() >= 7 ? "Positive" : facts.average() >= 4 ? "Neutral" : "Negative");
        data.addProperty("Ticker Name", instrument.name);
        data.addProperty("Ticker Tag", instrument.symbol);
        data.addProperty("Report Date", java.time.LocalDate.now(NEW_YORK).toString());
        data.addProperty("pdf_available", true);
        data.addProperty("pro", true);
        return Answer.ok(data);
    }

    /**
     * The stock beside the others of its sector: average score, the year's return, price/earnings and price/book
     * ratios and dividend yield, from today's price.
     */
    private Answer peers(Request request, Instrument instrument) {
        JsonArray list = new JsonArray();
        for (Instrument peer : instruments.values()) {
            Fundamentals facts = fundamentals.get(peer.id);
            if (facts == null || !peer.sector.equals(instrument.sector)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("symbol", peer.symbol);
            row.addProperty("avg_score", String.valueOf(facts.average()));
            row.addProperty("1y_return", money((peer.price / facts.yearAgo - 1) * 100));
            row.addProperty("pe_ratio", money(peer.price / yearsEarnings(peer)));
            row.addProperty("pb_ratio", money(peer.price / facts.book));
            row.addProperty("div_yield", money(facts.dividend / peer.price * 100));
            list.add(row);
        }
        return Answer.ok(list.isEmpty() ? JsonNull.INSTANCE : list);
    }

    /** A few cards on the stock: the analysts' consensus, the year's return and what its price costs in earnings. */
    private Answer highlights(Request request, Instrument instrument) {
        Fundamentals facts = fundamentals.get(instrument.id);
        Research view = research.get(instrument.id);
        JsonArray cards = new JsonArray();
        if (facts != null && view != null) {
            int count = 0;
            double score = 0;
            for (int i = 0; i < view.calls.length; i++) {
                count += view.calls[i];
                score += (i + 1) * view.calls[i];
            }
            cards.add(card("Analysts say " + CALLS[(int) Math.round(score / count) - 1],
                    String.format(Locale.US, "%d analysts cover %s; their mean price target is $%s.", count, instrument.name, money(view.targetMean))));
            double change = (instrument.price / facts.yearAgo - 1) * 100;
            cards.add(card(String.format(Locale.US, "%s %s%% in a year", change >= 0 ? "Up" : "Down", money(Math.abs(change))),
                    String.format(Locale.US, "From $%s a year ago to $%s today.", money(facts.yearAgo), money(instrument.price))));
            cards.add(card(String.format(Locale.US, "Price/earnings of %s", money(instrument.price / yearsEarnings(instrument))),
                    String.format(Locale.US, "It earned $%s a share in its last four quarters.", money(yearsEarnings(instrument)))));
        }
        return Answer.ok(cards);
    }

    private static JsonObject card(String title, String description) {
        JsonObject card = new JsonObject();
        card.addProperty("title", title);
        card.addProperty("description", description);
        // no icon: the cards show none
        return card;
    }

    /** Where the stock's research report is (a scored stock's), served by this backend. */
    private Answer researchPdf(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        Instrument instrument = researched(request);
        if (instrument == null || !fundamentals.containsKey(instrument.id)) {
            return Answer.refused("404", "No research report for this stock", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", backend.url() + "reports/" + instrument.symbol + ".pdf");
        return Answer.ok(data);
    }

    /** A stock's research report: its scores, ratios and the analysts' view, as a one-page PDF. */
    private Answer researchReport(Request request) {
        String symbol = request.path.substring(request.path.lastIndexOf('/') + 1).replace(".pdf", "");
        Instrument instrument = instrumentByAnyId(symbol);
        Fundamentals facts = instrument == null ? null : fundamentals.get(instrument.id);
        if (facts == null) {
            return Answer.error(404, "custom_error", "No research report for this stock");
        }
        List<String> lines = new ArrayList<>();
        lines.add(instrument.name + " (" + instrument.symbol + ") research report, " + java.time.LocalDate.now(NEW_YORK));
        lines.add("Average score: " + facts.average() + " of 10");
        lines.add("Price: $" + money(instrument.price) + ", price/earnings " + money(instrument.price / yearsEarnings(instrument))
                + ", price/book " + money(instrument.price / facts.book));
        Research view = research.get(instrument.id);
        if (view != null) {
            lines.add("Analysts' price targets: $" + money(view.targetLow) + " to $" + money(view.targetHigh) + ", mean $" + money(view.targetMean));
        }
        return Answer.file(HomeEndpoints.pdf(lines), "application/pdf");
    }

    /**
     * A stock's earnings a share for the last four quarters it reported and the estimate for the quarter under way,
     * oldest first; each quarter is reported four weeks after it ends.
     */
    private Answer earnings(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        Instrument instrument = instrumentByAnyId(request.query.getOrDefault("companyId", ""));
        if (instrument == null) {
            return Answer.refused("404", "No such instrument", null);
        }
        Research view = research.get(instrument.id);
        JsonArray list = new JsonArray();
        if (view != null) {
            java.time.LocalDate quarterStart = java.time.LocalDate.now(NEW_YORK).withDayOfMonth(1);
            quarterStart = quarterStart.minusMonths((quarterStart.getMonthValue() - 1) % 3);
            for (int i = 0; i < view.earnings.length; i++) {
                java.time.LocalDate start = quarterStart.minusMonths(3L * (view.earnings.length - 1 - i));
                boolean estimate = i == view.earnings.length - 1;
                JsonObject entry = new JsonObject();
                entry.addProperty("value", money(view.earnings[i]));
                entry.addProperty("type", estimate ? "estimate" : "actual");
                entry.addProperty("quarter", String.valueOf((start.getMonthValue() - 1) / 3 + 1));
                entry.addProperty("year", String.valueOf(start.getYear()));
                entry.addProperty("release_date", start.plusMonths(3).plusWeeks(4) + "T16:30:00");
                list.add(entry);
            }
        }
        return Answer.ok(list);
    }

    // ---- the market ----

    static boolean marketOpen() {
        String setting = System.getProperty("backend.market", "");
        if (setting.equalsIgnoreCase("open")) {
            return true;
        }
        if (setting.equalsIgnoreCase("closed")) {
            return false;
        }
        ZonedDateTime now = ZonedDateTime.now(NEW_YORK);
        LocalTime time = now.toLocalTime();
        return now.getDayOfWeek() != DayOfWeek.SATURDAY && now.getDayOfWeek() != DayOfWeek.SUNDAY
                && !time.isBefore(LocalTime.of(9, 30)) && time.isBefore(LocalTime.of(16, 0));
    }

    static String marketStatus() {
        return marketOpen() ? "market_open" : "market_close";
    }

    /** The trading day's opening or closing moment in New York, today or (for a past session) the day before. */
    private static ZonedDateTime session(int dayShift, int hour, int minute) {
        ZonedDateTime day = ZonedDateTime.now(NEW_YORK).plusDays(dayShift);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            day = day.plusDays(dayShift < 0 ? -1 : 1);
        }
        return day.withHour(hour).withMinute(minute).withSecond(0).withNano(0);
    }


    private Answer marketTiming(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        boolean open = marketOpen();
        ZonedDateTime now = ZonedDateTime.now(NEW_YORK);
        // the next session opens today when it has not begun yet, else on the next weekday
        boolean beforeOpen = now.toLocalTime().isBefore(LocalTime.of(9, 30));
        int nextShift = open || beforeOpen ? 0 : 1;
        JsonObject data = new JsonObject();
        data.addProperty("market_status", marketStatus());
        data.addProperty("market_open_time", session(nextShift, 9, 30).withZoneSameInstant(ZoneOffset.UTC).format(MARKET_TIME_ISO));
        data.addProperty("market_close_time", session(nextShift, 16, 0).withZoneSameInstant(ZoneOffset.UTC).format(MARKET_TIME));
        data.addProperty("previous_open_time", session(-1, 9, 30).withZoneSameInstant(ZoneOffset.UTC).format(MARKET_TIME_ISO));
        data.addProperty("previous_close_time", session(-1, 16, 0).withZoneSameInstant(ZoneOffset.UTC).format(MARKET_TIME_ISO));
        Answer answer = Answer.ok(data);
        answer.body.addProperty("message", marketStatus());
        if (Boolean.parseBoolean(request.query.get("event"))) {
            // the market keeps no holidays here, so no session is closed for one
            JsonObject event = new JsonObject();
            event.addProperty("event_status", false);
            answer.body.add("event", event);
        }
        return answer;
    }

    private Answer quotes(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        settle(request.user);
        JsonArray list = new JsonArray();
        for (String id : request.queryAll("companyId")) {
            Instrument instrument = instrumentByAnyId(id);
            if (instrument != null) {
                list.add(instrumentJson(instrument));
            }
        }
        Answer answer = Answer.ok(list);
        answer.body.addProperty("market_status", marketStatus());
        return answer;
    }

    Instrument instrumentByAnyId(String id) {
        Instrument instrument = instruments.get(id);
        if (instrument == null) {
            for (Instrument each : instruments.values()) {
                if (each.ric.equalsIgnoreCase(id) || each.symbol.equalsIgnoreCase(id)) {
                    return each;
                }
            }
        }
        return instrument;
    }

    /** A stock as the quote and instrument lists show it: its names, ids, order sizes and its quote values. */
    JsonObject instrumentJson(Instrument instrument) {
        JsonObject item = new JsonObject();
        item.addProperty("appreciate_id", instrument.id);
        item.addProperty("ric", instrument.ric);
        item.addProperty("symbol", instrument.symbol);
        item.addProperty("name", instrument.name);
        item.addProperty("description", instrument.name);
        item.addProperty("sector", instrument.sector);
        item.addProperty("type", instrument.type);
        item.addProperty("image", "");
        item.addProperty("streaming_ric", instrument.ric);
        item.addProperty("instrument_status", "ACTIVE");
        item.addProperty("fraction_enabled", true);
        item.addProperty("isPTP", false);
        item.addProperty("orderSizeMin", 0.0001);
        item.addProperty("orderSizeStep", 0.0001);
        item.addProperty("orderSizeMax", 10000);
        JsonArray rics = new JsonArray();
        rics.add(instrument.ric);
        rics.add(instrument.symbol);
        item.add("supported_ric_list", rics);
        JsonArray tags = new JsonArray();
        tags.add(instrument.tag);
        item.add("public_tags", tags);
        item.add("tag_info", tagInfo(instrument));
        item.add("values", quoteValues(instrument));
        return item;
    }

    /**
     * The quote: while the market is open the last price against the previous close; while it is closed the last
     * price is the session's close, which the app reads from PREV_CLOSE_1 against PREV_CLOSE_2.
     */
    /** An order's instrument: its id, symbol and name. */
    private static JsonObject instrumentRef(Instrument instrument) {
        JsonObject stock = new JsonObject();
        stock.addProperty("id", instrument.id);
        stock.addProperty("symbol", instrument.symbol);
        stock.addProperty("name", instrument.name);
        return stock;
    }

    static JsonObject quoteValues(Instrument instrument) {
        boolean open = marketOpen();
        double close = open ? instrument.previousClose : instrument.price;
        double change = instrument.price - instrument.previousClose;
        JsonObject values = new JsonObject();
        values.addProperty("CF_LAST", instrument.price);
        values.addProperty("CF_BID", instrument.bid());
        values.addProperty("CF_ASK", instrument.ask());
        values.addProperty("CF_OPEN", instrument.previousClose);
        values.addProperty("CF_CLOSE", close);
        values.addProperty("HST_CLOSE", instrument.previousClose);
        values.addProperty("PREV_CLOSE_1", close);
        values.addProperty("PREV_CLOSE_2", instrument.previousClose);
        values.addProperty("CF_NETCHNG", round(change, 2));
        values.addProperty("PCTCHNG", round(change / instrument.previousClose * 100, 2));
        values.addProperty("market_status", marketStatus());
        return values;
    }

    // ---- price history ----

    static final DateTimeFormatter POINT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00:00'", Locale.US);

    /**
     * Price points for the charts, per RIC asked for, keyed by their UTC time: every five minutes of the latest
     * session for "1D", else one a day (a week for "1Y", a month beyond) back over the period. The path runs from
     * the period's start price to the last price (the previous close for a day; a growth of 12% a year for longer
     * periods) with a small daily swing, so the same day gives the same chart.
     */
    private Answer priceHistory(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        String interval = request.query.getOrDefault("Interval", "1D").toUpperCase(Locale.ROOT);
        JsonObject data = new JsonObject();
        for (String ric : request.queryAll("rics")) {
            Instrument instrument = instrumentByAnyId(ric);
            if (instrument == null) {
                continue;
            }
            JsonObject points = new JsonObject();
            for (JsonObject point : pricePoints(instrument, interval)) {
                points.add(point.get("TIMESTAMP").getAsString(), point);
            }
            data.add(ric, points);
        }
        return Answer.ok(data);
    }

    /**
     * One stock's price points as a list (v1/v5 intraday and interday), the stock named by its Symbol or else its
     * appreciate_id: the day's newest first, as the screens that draw it turn it round; a longer period oldest first.
     */
    private Answer priceSeries(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        Instrument instrument = instrumentByAnyId(request.query.getOrDefault("Symbol", ""));
        if (instrument == null) {
            instrument = instrumentByAnyId(request.query.getOrDefault("appreciate_id", ""));
        }
        if (instrument == null) {
            return Answer.refused("404", "No such instrument", null);
        }
        String interval = request.query.getOrDefault("Interval", "1D").toUpperCase(Locale.ROOT);
        List<JsonObject> points = pricePoints(instrument, interval);
        if (interval.equals("1D")) {
            Collections.reverse(points);
        }
        JsonArray data = new JsonArray();
        points.forEach(data::add);
        return Answer.ok(data);
    }

    /** A stock's price points over the period, oldest first (see priceHistory). */
    private static List<JsonObject> pricePoints(Instrument instrument, String interval) {
        List<JsonObject> points = new ArrayList<>();
        List<ZonedDateTime> times = new ArrayList<>();
        double years;
        if (interval.equals("1D")) {
            ZonedDateTime open = marketOpen() ? session(0, 9, 30) : session(-1, 9, 30);
            // the market held open before its hours (-Dbackend.market=open) shows the whole session
            ZonedDateTime end = marketOpen() && ZonedDateTime.now(NEW_YORK).isAfter(open) ? ZonedDateTime.now(NEW_YORK) : open.withHour(16).withMinute(0);
            for (ZonedDateTime t = open; !t.isAfter(end); t = t.plusMinutes(5)) {
                times.add(t);
            }
            years = 0;
        } else {
            int[] span = interval.equals("1W") ? new int[]{7, 1} : interval.equals("1M") ? new int[]{30, 1}
                    : interval.equals("3M") ? new int[]{90, 1} : interval.equals("1Y") ? new int[]{52, 7}
                    : interval.equals("5Y") ? new int[]{60, 30} : new int[]{120, 30};
            for (int i = span[0]; i >= 0; i--) {
                times.add(session(0, 16, 0).minusDays((long) i * span[1]));
            }
            years = span[0] * span[1] / 365.0;
        }
        double start = years == 0 ? instrument.previousClose : instrument.price / Math.pow(1.12, years);
        for (int i = 0; i < times.size(); i++) {
            double along = times.size() == 1 ? 1 : (double) i / (times.size() - 1);
            double swing = i == times.size() - 1 ? 0 : Math.sin(i * 1.7 + instrument.symbol.length()) * instrument.price * 0.004;
            double close = round(start + (instrument.price - start) * along + swing, 2);
            JsonObject point = new JsonObject();
            String time = times.get(i).withZoneSameInstant(ZoneOffset.UTC).format(POINT_TIME);
            point.addProperty("OPEN", close);
            point.addProperty("HIGH", round(close * 1.002, 2));
            point.addProperty("LOW", round(close * 0.998, 2));
            point.addProperty("CLOSE", close);
            point.addProperty("TIMESTAMP", time);
            points.add(point);
        }
        return points;
    }

    // ---- the fifth buy's reward ----

    /** A user's fifth filled buy earns a reward: how many buys have filled and how many are left until the fifth. */
    private Answer fifthBuy(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        settle(request.user);
        int buys = 0;
        for (Order order : orders(request.user)) {
            if (order.isBuy() && order.status == Status.FILLED) {
                buys++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("buy_transaction_count", buys);
        data.addProperty("buys_until_5", Math.max(0, 5 - buys));
        data.addProperty("is_5th_buy_transaction_pending", buys < 5);
        return Answer.ok(data);
    }

    // ---- news ----

    /** News stories are filed under the trading screens' type. */
    static final String NEWS_SCREEN = "pro";
    /** The news desk's image for a stock's story, by symbol. */
    static final String NEWS_IMAGE = "https://news-images.backend.example/%s.png";
    static final DateTimeFormatter NEWS_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    /**
     * The day's market stories, one a stock, newest first: how the stock moved in its latest session, written from
     * its price against the previous close. Each is filed under the trading screens and under the stock's symbol.
     */
    private List<JsonObject> stories() {
        List<JsonObject> stories = new ArrayList<>();
        ZonedDateTime filed = session(marketOpen() ? 0 : -1, 16, 0).withZoneSameInstant(ZoneOffset.UTC);
        int minutes = 0;
        for (Instrument instrument : instruments.values()) {
            double change = round((instrument.price - instrument.previousClose) / instrument.previousClose * 100, 2);
            String title = String.format(Locale.US, "%s (%s) %s %.2f%% to $%s", instrument.name, instrument.symbol,
                    change >= 0 ? "rises" : "falls", Math.abs(change), money(instrument.price));
            String text = String.format(Locale.US, "%s shares %s from $%s at the previous close to $%s, a move of %s%.2f%%.",
                    instrument.name, change >= 0 ? "gained" : "lost", money(instrument.previousClose), money(instrument.price),
                    change >= 0 ? "+" : "", change);
            JsonObject story = new JsonObject();
            story.addProperty("storyId", "urn:newsml:stand-in:" + instrument.symbol);
            story.addProperty("symbol", instrument.symbol);
            story.addProperty("name", instrument.name);
            story.addProperty("title", title);
            story.addProperty("text", text);
            story.addProperty("image_url", String.format(NEWS_IMAGE, instrument.symbol));
            story.addProperty("versionCreated", filed.minusMinutes(minutes++).format(NEWS_TIME));
            stories.add(story);
        }
        return stories;
    }

    /**
     * Headlines, one page at a time: those filed under any of the screen types asked for (query or form field
     * screen_type) or about any of the companies in the JSON body, holding the search text in their title or company
     * when one is given. The next page's token is always sent (the lists append a page only when one comes); past
     * the last page the list is empty.
     */
    private Answer headlines(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        Map<String, List<String>> form = form(request);
        List<String> screens = new ArrayList<>(request.queryAll("screen_type"));
        screens.addAll(form.getOrDefault("screen_type", List.of()));
        List<String> companies = request.body != null && request.body.isJsonObject()
                ? strings(request.body.getAsJsonObject().get("companies")) : new ArrayList<>();
        String search = first(form, "search_text").toLowerCase(Locale.ROOT);
        int page = Math.max(1, (int) number(first(form, "page")));
        int size = (int) number(first(form, "page_size"));
        size = size > 0 ? size : 10;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject story : stories()) {
            boolean filed = containsIgnoreCase(screens, NEWS_SCREEN) || containsIgnoreCase(companies, story.get("symbol").getAsString());
            boolean matches = search.isEmpty() || story.get("title").getAsString().toLowerCase(Locale.ROOT).contains(search)
                    || story.get("name").getAsString().toLowerCase(Locale.ROOT).contains(search);
            if (filed && matches) {
                found.add(story);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject story = found.get(i);
            JsonObject meta = new JsonObject();
            meta.addProperty("title", story.get("title").getAsString());
            meta.addProperty("source", "Stand-in news desk");
            meta.addProperty("image_url", story.get("image_url").getAsString());
            meta.addProperty("versionCreated", story.get("versionCreated").getAsString());
            JsonObject newsItem = new JsonObject();
            newsItem.addProperty("_version", 1);
            newsItem.add("itemMeta", meta);
            JsonObject item = new JsonObject();
            item.addProperty("storyId", story.get("storyId").getAsString());
            item.add("newsItem", newsItem);
            items.add(item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("count", found.size());
        meta.addProperty("pageLimit", size);
        meta.addProperty("next", String.valueOf(page + 1));
        if (page > 1) {
            meta.addProperty("prev", String.valueOf(page - 1));
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.add("meta", meta);
        return Answer.ok(data);
    }

    /** One story in full (form field StoryId): its title, text as plain text and as HTML, image and time. */
    private Answer story(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        String id = first(form(request), "StoryId");
        for (JsonObject story : stories()) {
            if (story.get("storyId").getAsString().equals(id)) {
                JsonObject data = new JsonObject();
                data.addProperty("title", story.get("title").getAsString());
                data.addProperty("text", story.get("text").getAsString());
                data.addProperty("html", "<html><body><h3>" + story.get("title").getAsString() + "</h3><p>"
                        + story.get("text").getAsString() + "</p></body></html>");
                data.addProperty("image_url", story.get("image_url").getAsString());
                data.addProperty("versionCreated", story.get("versionCreated").getAsString());
                return Answer.ok(data);
            }
        }
        return Answer.error(404, "custom_error", "This story is no longer available.");
    }

    /** The fields of a form-encoded body (which the backend keeps as one string), each with all its values. */
    private static Map<String, List<String>> form(Request request) {
        Map<String, List<String>> fields = new LinkedHashMap<>();
        if (request.body != null && request.body.isJsonPrimitive()) {
            for (String pair : request.body.getAsString().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.computeIfAbsent(java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8),
                            k -> new ArrayList<>()).add(java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    private static String first(Map<String, List<String>> fields, String name) {
        List<String> values = fields.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    // ---- finding stocks ----

    /** The curated lists: id, title, what they hold, and the symbols in them. */
    static final String[][] CRAFTED = {
            {"1", "Big tech", "The largest technology companies", "AAPL,MSFT,GOOGL,AMZN,NVDA"},
            {"2", "Steady earners", "Household names and the index", "KO,SPY,MSFT"},
    };

    /** The sectors (instrument list) or the asset types (asset list) the stocks on offer fall in, for the search filters. */
    private Answer names(Request request, boolean sectors) {
        if (request.user == null) {
            return sessionExpired();
        }
        JsonArray list = new JsonArray();
        for (Instrument instrument : instruments.values()) {
            String name = sectors ? instrument.sector : instrument.type;
            if (!list.contains(new com.google.gson.JsonPrimitive(name))) {
                list.add(name);
            }
        }
        return Answer.ok(list);
    }

    /** Top picks: the stocks on offer, best day first, with the change and a suggested amount to buy. */
    private Answer topPicks(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        List<Instrument> picks = new ArrayList<>(instruments.values());
        picks.sort((a, b) -> Double.compare(b.price / b.previousClose, a.price / a.previousClose));
        int page = Math.max(1, (int) number(request.query.getOrDefault("page", "1")));
        int size = Math.max(1, (int) number(request.query.getOrDefault("page_size", "10")));
        JsonArray list = new JsonArray();
        for (Instrument instrument : picks.subList(Math.min((page - 1) * size, picks.size()), Math.min(page * size, picks.size()))) {
            JsonObject item = instrumentJson(instrument);
            item.addProperty("pro_enabled", true);
            item.addProperty("flag_image", "");
            item.addProperty("price_change", String.format(Locale.US, "%+.2f%%", (instrument.price / instrument.previousClose - 1) * 100));
            JsonObject suggested = new JsonObject();
            suggested.addProperty("Name", "suggested_buy");
            suggested.addProperty("DataType", "Double");
            suggested.addProperty("Unit", "USD");
            suggested.addProperty("Double", round(Math.min(instrument.price, 100), 2));
            item.add("suggested_buy", suggested);
            list.add(item);
        }
        return Answer.ok(list);
    }

    private Answer craftedList(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        JsonArray list = new JsonArray();
        for (String[] crafted : CRAFTED) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(crafted[0]));
            item.addProperty("title", crafted[1]);
            item.addProperty("description", crafted[2]);
            item.addProperty("image", "");
            item.addProperty("dark_image", "");
            list.add(item);
        }
        return Answer.ok(list);
    }

    /**
     * The stocks of one curated list (id), a page at a time, by price or name (sort_key price or alpha, sort_order
     * asc or desc; unsorted in the list's own order), with their quotes and the list's paging.
     */
    private Answer craftedMaster(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        String[] crafted = null;
        for (String[] each : CRAFTED) {
            if (each[0].equals(request.query.get("id"))) {
                crafted = each;
            }
        }
        if (crafted == null) {
            return Answer.error(404, "custom_error", "This list is no longer available.");
        }
        List<Instrument> stocks = new ArrayList<>();
        for (String symbol : crafted[3].split(",")) {
            stocks.add(instrumentByAnyId(symbol));
        }
        String key = request.query.getOrDefault("sort_key", "");
        java.util.Comparator<Instrument> order = key.equals("price") ? java.util.Comparator.comparingDouble(i -> i.price)
                : key.equals("alpha") ? java.util.Comparator.comparing(i -> i.name.toLowerCase(Locale.ROOT)) : null;
        if (order != null) {
            stocks.sort("desc".equalsIgnoreCase(request.query.get("sort_order")) ? order.reversed() : order);
        }
        int page = Math.max(1, (int) number(request.query.getOrDefault("page", "1")));
        int size = Math.max(1, (int) number(request.query.getOrDefault("page_size", "25")));
        JsonArray list = new JsonArray();
        for (Instrument instrument : stocks.subList(Math.min((page - 1) * size, stocks.size()), Math.min(page * size, stocks.size()))) {
            JsonObject item = instrumentJson(instrument);
            item.addProperty("pro_enabled", true);
            list.add(item);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("PageNumber", page);
        pagination.addProperty("RecordsOnPage", list.size());
        pagination.addProperty("RecordsPerPage", size);
        pagination.addProperty("TotalRecords", stocks.size());
        Answer answer = Answer.ok(list);
        answer.body.add("pagination", pagination);
        answer.body.addProperty("market_status", marketStatus());
        return answer;
    }

    /**
     * The stocks whose symbol or name holds what was typed (any case), in the sectors and asset types asked for,
     * a page at a time, as search hits with their quotes, their company name as description and performer tag.
     */
    private Answer searchCompany(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        String typed = request.query.getOrDefault("query_string", "").trim().toLowerCase(Locale.ROOT);
        List<String> sectors = request.queryAll("sectors");
        List<String> assets = request.queryAll("assets");
        List<Instrument> found = new ArrayList<>();
        for (Instrument instrument : instruments.values()) {
            if ((instrument.symbol.toLowerCase(Locale.ROOT).contains(typed) || instrument.name.toLowerCase(Locale.ROOT).contains(typed))
                    && (sectors.isEmpty() || containsIgnoreCase(sectors, instrument.sector))
                    && (assets.isEmpty() || containsIgnoreCase(assets, instrument.type))) {
                found.add(instrument);
            }
        }
        int page = Math.max(1, (int) number(request.query.getOrDefault("page", "1")));
        int size = Math.max(1, (int) number(request.query.getOrDefault("page_size", "10")));
        JsonArray hits = new JsonArray();
        for (Instrument instrument : found.subList(Math.min((page - 1) * size, found.size()), Math.min(page * size, found.size()))) {
            JsonObject source = new JsonObject();
            source.addProperty("appreciate_id", instrument.id);
            source.addProperty("name", instrument.name);
            source.addProperty("description", instrument.name);
            source.addProperty("symbol", instrument.symbol);
            source.addProperty("ric", instrument.ric);
            source.addProperty("streaming_ric", instrument.ric);
            source.addProperty("sector", instrument.sector);
            source.addProperty("type", instrument.type);
            source.addProperty("image", "");
            source.addProperty("market_status", marketStatus());
            source.addProperty("fraction_enabled", true);
            source.addProperty("pro_enabled", true);
            source.addProperty("orderSizeMin", 0.0001);
            source.addProperty("orderSizeStep", 0.0001);
            source.addProperty("orderSizeMax", 10000);
            source.addProperty("close", instrument.previousClose);
            source.add("tag_info", tagInfo(instrument));
            JsonObject hit = new JsonObject();
            hit.addProperty("_id", instrument.id);
            hit.addProperty("_index", "instruments");
            hit.addProperty("_score", 1.0);
            hit.addProperty("flag_image", "");
            hit.add("_source", source);
            hits.add(hit);
        }
        JsonObject total = new JsonObject();
        total.addProperty("value", found.size());
        total.addProperty("relation", "eq");
        JsonObject hitsObject = new JsonObject();
        hitsObject.add("total", total);
        hitsObject.addProperty("max_score", 1.0);
        hitsObject.add("hits", hits);
        JsonObject data = new JsonObject();
        data.add("hits", hitsObject);
        data.addProperty("market_status", marketStatus());
        data.addProperty("timed_out", false);
        return Answer.ok(data);
    }

    // ---- watchlists ----

    static final String DEFAULT_WATCHLIST = "My watchlist";
    static final int WATCHLIST_LIMIT = 10;

    Map<String, java.util.LinkedHashSet<String>> watchlists(User user) {
        return watchlists.computeIfAbsent(user, u -> {
            Map<String, java.util.LinkedHashSet<String>> lists = new LinkedHashMap<>();
            lists.put(DEFAULT_WATCHLIST, new java.util.LinkedHashSet<>());
            return lists;
        });
    }

    /** The star on a stock (sent as id or instrument): adds it to the first watchlist, or takes it out when it is there. */
    private Answer addRemoveWatchlist(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        Instrument instrument = instruments.get(request.field("id").isEmpty() ? request.field("instrument") : request.field("id"));
        if (instrument == null) {
            return Answer.error(400, "validation_error", "This stock is not available.");
        }
        java.util.LinkedHashSet<String> list = watchlists(request.user).get(DEFAULT_WATCHLIST);
        boolean added = list.add(instrument.id);
        if (!added) {
            list.remove(instrument.id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("appreciate_id", instrument.id);
        Answer answer = Answer.ok(data);
        answer.body.addProperty("message", instrument.symbol + (added ? " is added to your watchlist" : " is removed from your watchlist"));
        return answer;
    }

    /** The stocks in the first watchlist, with their quotes, a page at a time. */
    private Answer watchlist(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        List<String> ids = new ArrayList<>(watchlists(request.user).get(DEFAULT_WATCHLIST));
        int page = Math.max(1, (int) number(request.query.getOrDefault("page", "1")));
        int size = Math.max(1, (int) number(request.query.getOrDefault("page_size", "20")));
        JsonArray list = new JsonArray();
        for (String id : ids.subList(Math.min((page - 1) * size, ids.size()), Math.min(page * size, ids.size()))) {
            list.add(instrumentJson(instruments.get(id)));
        }
        return Answer.ok(list);
    }

    /** A user's watchlists; a list that already holds the instrument asked about is not eligible to add it. */
    private Answer watchlistsAnswer(User user, String instrumentId) {
        Map<String, java.util.LinkedHashSet<String>> lists = watchlists(user);
        JsonArray entries = new JsonArray();
        for (Map.Entry<String, java.util.LinkedHashSet<String>> list : lists.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("watchlist_name", list.getKey());
            entry.addProperty("total_instruments", list.getValue().size());
            entry.addProperty("eligible_to_add", !list.getValue().contains(instrumentId));
            entries.add(entry);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_watch_lists", lists.size());
        data.addProperty("watch_list_limit_reached", lists.size() >= WATCHLIST_LIMIT);
        data.add("watch_lists", entries);
        return Answer.ok(data);
    }

    private Answer viewWatchlists(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        return watchlistsAnswer(request.user, request.query.getOrDefault("instrument", ""));
    }

    /** Puts an instrument into the watchlists picked and takes it out of those unpicked. */
    private Answer updateWatchlists(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        JsonObject body = request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
        String instrumentId = request.field("instrument");
        if (!instruments.containsKey(instrumentId)) {
            return Answer.error(400, "validation_error", "This stock is not available.");
        }
        Map<String, java.util.LinkedHashSet<String>> lists = watchlists(request.user);
        for (String name : strings(body.get("selected_watch_lists"))) {
            if (lists.containsKey(name)) {
                lists.get(name).add(instrumentId);
            }
        }
        for (String name : strings(body.get("unselected_watch_lists"))) {
            if (lists.containsKey(name)) {
                lists.get(name).remove(instrumentId);
            }
        }
        Answer answer = watchlistsAnswer(request.user, instrumentId);
        answer.body.addProperty("message", "Your watchlists are updated.");
        return answer;
    }

    /** A new, empty watchlist named in the path; names are unique and a user has at most ten lists. */
    private Answer createWatchlist(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        String name = java.net.URLDecoder.decode(request.path.substring(request.path.lastIndexOf('/') + 1), java.nio.charset.StandardCharsets.UTF_8).trim();
        Map<String, java.util.LinkedHashSet<String>> lists = watchlists(request.user);
        if (name.isEmpty()) {
            return Answer.error(400, "validation_error", "Please name your watchlist.");
        }
        if (lists.keySet().stream().anyMatch(name::equalsIgnoreCase)) {
            return Answer.error(400, "custom_error", "You already have a watchlist named " + name + ".");
        }
        if (lists.size() >= WATCHLIST_LIMIT) {
            return Answer.error(400, "custom_error", "You can have at most " + WATCHLIST_LIMIT + " watchlists.");
        }
        lists.put(name, new java.util.LinkedHashSet<>());
        Answer answer = watchlistsAnswer(request.user, "");
        answer.body.addProperty("message", "Watchlist " + name + " is created.");
        return answer;
    }

    // ---- social sharing ----

    /** The sharing settings; a new user shares orders and news, and watchlist updates only while using the app. */
    JsonObject socialSettings(User user) {
        return socialSettings.computeIfAbsent(user, u -> {
            JsonObject settings = new JsonObject();
            settings.addProperty("share_order_activity", true);
            settings.addProperty("share_watchlist_updates", "Only_when_you_use_the_App");
            settings.addProperty("share_news_and_research_perspectives", true);
            return settings;
        });
    }

    private Answer socialSettings(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        return Answer.ok(socialSettings(request.user).deepCopy());
    }

    /** Saves the settings sent as query parameters; watchlist updates come as 1 (always), 2 (in the app) or 3 (never). */
    private Answer saveSocialSettings(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        String watchlist = request.query.getOrDefault("share_watchlist_updates", "");
        String[] choices = {"Always", "Only_when_you_use_the_App", "Never"};
        int choice = (int) number(watchlist);
        if (choice < 1 || choice > 3) {
            return Answer.error(400, "validation_error", "Please choose when to share your watchlist.");
        }
        JsonObject settings = socialSettings(request.user);
        settings.addProperty("share_order_activity", Boolean.parseBoolean(request.query.get("share_order_activity")));
        settings.addProperty("share_watchlist_updates", choices[choice - 1]);
        settings.addProperty("share_news_and_research_perspectives", Boolean.parseBoolean(request.query.get("share_news_and_research_perspectives")));
        Answer answer = Answer.ok(settings.deepCopy());
        answer.body.addProperty("message", "Your sharing settings are saved.");
        return answer;
    }

    // ---- invites and cashback ----

    /** What an inviter earns, in rupees, for each friend who buys through an invite, and the days an invite runs. */
    static final int INVITE_CASHBACK = 100;
    static final int INVITE_DAYS = 7;

    /**
     * An invite to buy what a user bought, sent with the buy to the user's friends (the people who joined with one
     * another's referral code). Each friend may view it, buy through it (accepted) or decline it; the inviter earns
     * the cashback for each friend who buys through it while it runs.
     */
    static final class Invite {
        final String uuid = UUID.randomUUID().toString();
        final User inviter;
        final Order order;
        final ZonedDateTime createdAt = ZonedDateTime.now(ZoneOffset.UTC);
        final ZonedDateTime expiresAt = createdAt.plusDays(INVITE_DAYS);
        /** Each friend's answer: viewed, accepted or declined. */
        final Map<User, String> answers = new ConcurrentHashMap<>();

        Invite(User inviter, Order order) {
            this.inviter = inviter;
            this.order = order;
        }

        boolean expired() {
            return ZonedDateTime.now(ZoneOffset.UTC).isAfter(expiresAt);
        }

        int count(String answer) {
            return (int) answers.values().stream().filter(answer::equals).count();
        }
    }

    /** The invite with this id that the user sent or was sent (by a friend), else null. */
    private Invite inviteFor(String uuid, User user) {
        for (Invite invite : invites) {
            if (invite.uuid.equals(uuid) && (invite.inviter == user || backend.savings.referred(invite.inviter, user))) {
                return invite;
            }
        }
        return null;
    }

    /**
     * The invites a user sent (include_mine) and those friends sent them (include_other). Sent ones are those still
     * running, and with expired_and_no_cashback_received_only also those that ran out with no friend buying; received
     * ones leave out those declined or run out unless received_with_expired_declined asks for them.
     */
    private Answer invites(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        boolean mine = Boolean.parseBoolean(request.query.get("include_mine"));
        boolean other = Boolean.parseBoolean(request.query.get("include_other"));
        boolean endedUnpaid = Boolean.parseBoolean(request.query.get("expired_and_no_cashback_received_only"));
        boolean allReceived = Boolean.parseBoolean(request.query.get("received_with_expired_declined"));
        JsonArray list = new JsonArray();
        for (Invite invite : invites) {
            boolean show;
            if (invite.inviter == user) {
                show = mine && (!invite.expired() || endedUnpaid && invite.count("accepted") == 0);
            } else {
                show = other && backend.savings.referred(invite.inviter, user)
                        && (allReceived || !invite.expired() && !"declined".equals(invite.answers.get(user)));
            }
            if (show) {
                list.add(inviteJson(invite, user));
            }
        }
        Answer answer = Answer.ok(list);
        answer.body.addProperty("count", String.valueOf(list.size()));
        return answer;
    }

    /** One invite; a friend who opens it has viewed it. */
    private Answer invite(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        String[] parts = request.path.split("/");
        Invite invite = inviteFor(parts[parts.length - 1], request.user);
        if (invite == null) {
            return Answer.error(404, "custom_error", "This invite is not for you.");
        }
        if (invite.inviter != request.user) {
            invite.answers.putIfAbsent(request.user, "viewed");
        }
        return Answer.ok(inviteJson(invite, request.user));
    }

    /** The invite sent with one of the user's orders; an order that sent none is told by code 50001. */
    private Answer orderInvite(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        String orderId = request.path.split("/")[3];
        for (Invite invite : invites) {
            if (invite.inviter == request.user && invite.order.id.equals(orderId)) {
                // the invites service answers a found tracker without an error status (the placed screen reads one as "none")
                Answer answer = Answer.ok(inviteJson(invite, request.user));
                answer.body.remove("error_status");
                return answer;
            }
        }
        return Answer.refused("50001", "No invite was sent with this order.", null);
    }

    /** The friends who answered an invite (with status, only those who answered so), as people's profiles. */
    private Answer inviteAnswers(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        Invite invite = inviteFor(request.path.split("/")[3], request.user);
        if (invite == null) {
            return Answer.error(404, "custom_error", "This invite is not for you.");
        }
        String status = request.query.getOrDefault("status", "");
        JsonArray people = new JsonArray();
        invite.answers.forEach((friend, answer) -> {
            if (status.isEmpty() || status.equals(answer)) {
                JsonObject person = new JsonObject();
                person.addProperty("name", friend.name);
                person.addProperty("full_name", friend.name);
                person.addProperty("profile_pic", friend.profileImage);
                person.addProperty("profile_pic_dynamic", friend.profileImage);
                person.addProperty("status", answer);
                people.add(person);
            }
        });
        return Answer.ok(people);
    }

    /** A friend's answer to an invite sent them: viewed or declined (buying through it accepts it). */
    private Answer answerInvite(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        Invite invite = inviteFor(request.path.split("/")[3], user);
        if (invite == null || invite.inviter == user) {
            return Answer.error(404, "custom_error", "This invite is not for you.");
        }
        String status = request.query.getOrDefault("status", "");
        if (!status.equals("viewed") && !status.equals("declined")) {
            return Answer.error(400, "validation_error", "Please choose how to answer the invite.");
        }
        if ("accepted".equals(invite.answers.get(user))) {
            return Answer.error(400, "custom_error", "You have already bought through this invite.");
        }
        if (invite.expired()) {
            return Answer.error(400, "custom_error", "This invite has expired.");
        }
        if (status.equals("declined") || !invite.answers.containsKey(user)) {
            invite.answers.put(user, status);
        }
        String answer = invite.answers.get(user);
        JsonObject association = new JsonObject();
        association.addProperty("status", answer);
        association.addProperty("viewed", true);
        association.addProperty("accepted", false);
        association.addProperty("declined", answer.equals("declined"));
        JsonObject data = association.deepCopy();
        data.add("association", association);
        data.addProperty("tracker_uuid", invite.uuid);
        data.addProperty("invitee_user_uuid", user.uuid);
        return Answer.ok(data, answer.equals("declined") ? "Invite declined." : "");
    }

    /** An invite as the invites' lists, cards and the order's invite card read it, seen by the user. */
    private JsonObject inviteJson(Invite invite, User user) {
        Instrument instrument = invite.order.instrument;
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        int accepted = invite.count("accepted");
        JsonObject json = new JsonObject();
        json.addProperty("tracker_uuid", invite.uuid);
        json.addProperty("user_uuid", invite.inviter.uuid);
        json.addProperty("order_id", invite.order.id);
        json.addProperty("portfolio_id", "");
        json.addProperty("created_at", invite.createdAt.format(STAMP));
        json.addProperty("expires_at", invite.expiresAt.format(STAMP));
        json.addProperty("current_time", now.format(STAMP));
        json.addProperty("expiry_day_count", INVITE_DAYS);
        json.addProperty("is_expired", invite.expired());
        json.addProperty("is_mine", invite.inviter == user);
        json.addProperty("status", invite.expired() ? "expired" : "active");
        json.addProperty("cashback_status", accepted > 0 ? "Cashback earned" : invite.expired() ? "No cashback" : "Pending");

        JsonObject company = new JsonObject();
        company.addProperty("id", instrument.symbol);
        company.addProperty("name", instrument.name);
        company.addProperty("url", "");
        company.addProperty("ric", instrument.ric);
        company.addProperty("streaming_ric", instrument.ric);
        JsonArray rics = new JsonArray();
        rics.add(instrument.symbol);
        company.add("supported_ric_list", rics);
        company.addProperty("appreciate_id", instrument.id);
        JsonArray companies = new JsonArray();
        companies.add(company);
        json.add("instruments", companies);

        JsonObject inviter = new JsonObject();
        inviter.addProperty("name", invite.inviter.name);
        inviter.addProperty("profile_pic", invite.inviter.profileImage);
        inviter.addProperty("profile_pic_dynamic", invite.inviter.profileImage);
        json.add("inviter_user_data", inviter);

        // the inviter's view: whether a friend bought through it; a friend's: their own answer
        String answer = invite.inviter == user ? (accepted > 0 ? "accepted" : "") : invite.answers.getOrDefault(user, "");
        JsonObject association = new JsonObject();
        association.addProperty("status", answer);
        association.addProperty("viewed", !answer.isEmpty());
        association.addProperty("accepted", answer.equals("accepted"));
        association.addProperty("declined", answer.equals("declined"));
        json.add("association", association);

        JsonObject metric = new JsonObject();
        metric.addProperty("viewed_total_count", invite.answers.size());
        metric.addProperty("accepted_total_count", accepted);
        metric.addProperty("declined_total_count", invite.count("declined"));
        metric.addProperty("reward_total_sum", accepted * INVITE_CASHBACK);
        json.add("metric", metric);

        String offer = String.format(Locale.US, "Buy %s within %d days and %s earns ₹%d cashback", instrument.name, INVITE_DAYS,
                "{{inviter_fullname}}", INVITE_CASHBACK);
        String reward = String.format(Locale.US, "You earn ₹%d cashback for each friend who buys %s through your invite within %d days",
                INVITE_CASHBACK, instrument.name, INVITE_DAYS);
        JsonObject offerText = new JsonObject();
        offerText.addProperty("short_description", instrument.name + " invite");
        offerText.addProperty("long_description", offer.replace("{{inviter_fullname}}", invite.inviter.name));
        offerText.addProperty("card_small_description", offer);
        offerText.addProperty("card_expanded_description", offer.replace("{{inviter_fullname}}", invite.inviter.name));
        offerText.addProperty("banner_text", invite.inviter.name + " invited you to buy " + instrument.name);
        JsonObject rewardText = new JsonObject();
        rewardText.addProperty("short_description", "₹" + INVITE_CASHBACK + " cashback");
        rewardText.addProperty("long_description", reward);
        rewardText.addProperty("card_small_description", reward);
        rewardText.addProperty("card_expanded_description", reward);
        rewardText.addProperty("banner_text", "₹" + INVITE_CASHBACK + " cashback");
        String share = "I just bought " + instrument.name + ". Buy it too through my invite: {{invite_link}}";
        rewardText.addProperty("social_share_text", share);
        JsonObject promotionObject = new JsonObject();
        promotionObject.addProperty("promotion_name", "Invite cashback");
        promotionObject.addProperty("promotion_type", "cashback");
        promotionObject.addProperty("status", invite.expired() ? "expired" : "active");
        promotionObject.add("offer_text_template", offerText);
        promotionObject.add("reward_text_template", rewardText);
        JsonObject cashback = new JsonObject();
        cashback.addProperty("reward_value", INVITE_CASHBACK);
        cashback.addProperty("reward_uom", "INR");
        cashback.addProperty("reward_currency", "INR");
        cashback.addProperty("reward_type", "cashback");
        cashback.addProperty("trigger_event", "order_placed");
        cashback.addProperty("reward_cashback_text", "₹" + INVITE_CASHBACK + " for each friend who buys");
        promotionObject.add("reward", cashback);
        JsonObject promotion = new JsonObject();
        promotion.add("promotion_object", promotionObject);
        json.add("promotion", promotion);

        JsonObject content = new JsonObject();
        content.addProperty("long_description", reward);
        content.addProperty("share_text", share);
        JsonObject details = new JsonObject();
        details.add("content", content);
        JsonObject rewardJson = new JsonObject();
        rewardJson.add("details", details);
        json.add("reward", rewardJson);
        return json;
    }

    // ---- social accounts and the feed ----

    /**
     * Links the social network the person signed in to in the app (channel_provider 1, Facebook, with the token Facebook
     * gave, or 2, Twitter, with its token and secret); the network itself is not asked here.
     */
    private Answer linkSocialAccount(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        String provider = socialNetwork(request.query.getOrDefault("channel_provider", ""));
        String token = provider.equals("facebook") ? request.query.getOrDefault("facebook_access_token", "")
                : request.query.getOrDefault("twitter_token", "");
        if (!provider.equals("facebook") && !provider.equals("twitter")) {
            return Answer.error(400, "validation_error", "Please choose Facebook or Twitter.");
        }
        if (token.isEmpty()) {
            return Answer.error(400, "custom_error", "Please sign in to " + (provider.equals("facebook") ? "Facebook" : "Twitter") + " first.");
        }
        socialAccounts.computeIfAbsent(request.user, u -> new ConcurrentHashMap<>()).put(provider, token);
        return Answer.ok(socialAccount(provider), "Your " + provider + " account is linked.");
    }

    /** The network a link names by the app's code for it (channel_provider: 1 Facebook, 2 Twitter). */
    private static String socialNetwork(String code) {
        return code.equals("1") ? "facebook" : code.equals("2") ? "twitter" : "";
    }

    private static JsonObject socialAccount(String provider) {
        JsonObject account = new JsonObject();
        account.addProperty("channel_provider", provider);
        account.addProperty("is_expired", false);
        return account;
    }

    private JsonArray socialAccountList(User user) {
        JsonArray list = new JsonArray();
        socialAccounts.getOrDefault(user, Map.of()).keySet().forEach(provider -> list.add(socialAccount(provider)));
        return list;
    }

    private Answer socialAccounts(Request request) {
        return request.user == null ? sessionExpired() : Answer.ok(socialAccountList(request.user));
    }

    private Answer unlinkSocialAccount(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        String provider = request.path.split("/")[4];
        if (socialAccounts.getOrDefault(request.user, new ConcurrentHashMap<>()).remove(provider) == null) {
            return Answer.error(400, "custom_error", "No " + provider + " account is linked.");
        }
        return Answer.ok(new JsonObject(), "Your " + provider + " account is unlinked.");
    }

    /**
     * The orders shared: the person's own (mine), or their friends' who linked a social network, a page at a time; the
     * answer's count is the number of pages.
     */
    private Answer feed(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        boolean mine = Boolean.parseBoolean(request.query.get("mine"));
        int page = Math.max(1, (int) number(request.query.get("page_number")));
        int size = Math.max(1, (int) number(request.query.getOrDefault("page_size", "10")));
        List<JsonObject> shown = new ArrayList<>();
        for (Object[] post : posts) {
            User poster = (User) post[0];
            Map<String, String> networks = socialAccounts.getOrDefault(poster, Map.of());
            if (mine ? poster == user : backend.savings.referred(poster, user) && !networks.isEmpty()) {
                shown.add(postJson(poster, networks.isEmpty() ? "" : networks.keySet().iterator().next(), (Order) post[1], (Invite) post[2]));
            }
        }
        JsonArray data = new JsonArray();
        shown.stream().skip((long) (page - 1) * size).limit(size).forEach(data::add);
        Answer answer = Answer.ok(data);
        answer.body.addProperty("count", (shown.size() + size - 1) / size);
        return answer;
    }

    private JsonObject postJson(User poster, String network, Order order, Invite invite) {
        Instrument instrument = order.instrument;
        String[] names = poster.name.trim().split("\\s+", 2);
        JsonObject post = new JsonObject();
        post.addProperty("first_name", names[0]);
        post.addProperty("last_name", names.length > 1 ? names[1] : "");
        post.addProperty("channel_provider", network);
        post.addProperty("profile_picture_dynamic", poster.profileImage);
        post.addProperty("post_type", "order");
        post.addProperty("timestamp", order.createdAt.format(STAMP));
        post.addProperty("version", 2);
        JsonObject content = new JsonObject();
        JsonObject company = new JsonObject();
        company.addProperty("appreciate_id", instrument.id);
        company.addProperty("id", instrument.symbol);
        company.addProperty("name", instrument.name);
        company.addProperty("url", "");
        company.addProperty("ric", instrument.ric);
        company.addProperty("streaming_ric", instrument.ric);
        JsonArray rics = new JsonArray();
        rics.add(instrument.symbol);
        company.add("supported_ric_list", rics);
        JsonArray companies = new JsonArray();
        companies.add(company);
        content.add("instruments", companies);
        if (invite != null && !invite.expired()) {
            JsonObject sent = new JsonObject();
            sent.addProperty("id", invite.uuid);
            sent.addProperty("expires_at", invite.expiresAt.format(STAMP));
            content.add("invite", sent);
        }
        content.addProperty("transaction_type", order.side);
        // the feed reads the share's time as how long the friends may still buy through it and its message as the
        // invite to buy through, so a buy whose invite runs carries them; another trade only tells when it was made
        boolean running = invite != null && !invite.expired();
        JsonObject share = new JsonObject();
        share.addProperty("created_at", (running ? invite.expiresAt : order.createdAt).format(STAMP));
        share.addProperty("message", running ? invite.uuid : "");
        content.add("share_info", share);
        post.add("post_content", content);
        return post;
    }

    // ---- money ----



    static double fee(double dollars) {
        return dollars <= 0 ? 0 : Math.max(FEE_MINIMUM, round(dollars * FEE_PERCENT / 100, 2));
    }

    /**
     * The fee of an order worth order_value rupees (at currency_rate) and, for a buy that the buying power does not
     * cover, the transfer from India it needs: the shortfall, and what depositing it costs with the fee.
     */
    private Answer applicableFeeWithLrs(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        double rupees = number(request.field("order_value"));
        double rate = number(request.field("currency_rate"));
        if (rate <= 0) {
            rate = CARD_RATE;
        }
        if (rupees <= 0) {
            return Answer.error(400, "validation_error", "Please enter a valid amount.");
        }
        double dollars = rupees / rate;
        double fee = fee(dollars);
        double shortfall = request.field("transaction_type").equalsIgnoreCase("sell") ? 0
                : Math.max(0, round(dollars + fee - user.cashUsd, 2));
        JsonObject data = new JsonObject();
        data.add("estimated_fee", feeList(fee, rate));
        JsonObject lrs = new JsonObject();
        lrs.addProperty("amount_in_usd", shortfall);
        lrs.addProperty("card_rate", rate);
        lrs.addProperty("total_transfer_amount", round(shortfall * rate, 2));
        lrs.addProperty("total_deposit_amount", shortfall > 0 ? round(shortfall * rate, 2) : 0);
        data.add("lrs_details", lrs);
        return Answer.ok(data);
    }

    /** The fee list the fee and order screens read: one transaction fee and the total, in rupees and dollars. */
    static JsonObject feeList(double feeUsd, double rate) {
        JsonObject item = new JsonObject();
        item.addProperty("fee_type", "transaction_fee");
        item.addProperty("display_text", "Transaction fee");
        item.addProperty("note", FEE_PERCENT + "% of the order value");
        item.addProperty("currency", "INR");
        item.addProperty("original_fee_value", round(feeUsd * rate, 2));
        item.addProperty("discounted_fee_value", round(feeUsd * rate, 2));
        item.addProperty("trxn_fee_percent", FEE_PERCENT);
        item.addProperty("user_visible", true);
        item.addProperty("apply_fee", true);
        JsonArray fees = new JsonArray();
        fees.add(item);
        JsonObject total = new JsonObject();
        total.addProperty("Display text", "Total fees");
        total.addProperty("Note", "");
        total.addProperty("currency", "INR");
        total.addProperty("user_visible", true);
        total.addProperty("value", round(feeUsd * rate, 2));
        total.addProperty("value_in_usd", round(feeUsd, 2));
        JsonObject list = new JsonObject();
        list.add("fees", fees);
        list.add("total_fee", total);
        return list;
    }

    // ---- orders ----

    List<Order> orders(User user) {
        return orders.computeIfAbsent(user, u -> new ArrayList<>());
    }

    Map<String, Holding> holdings(User user) {
        return holdings.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    /** Shares of a stock a user can still sell: held, less what open sell orders already offer. */
    double sellable(User user, Instrument instrument) {
        Holding holding = holdings(user).get(instrument.id);
        double free = holding == null ? 0 : holding.quantity;
        for (Order order : orders(user)) {
            if (order.status.isOpen() && !order.isBuy() && order.instrument == instrument) {
                free -= order.quantity;
            }
        }
        return free;
    }

    private Answer checkout(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        if (request.field("product").equals("goal")) {
            return backend.goals.checkout(request);
        }
        if (request.field("order_type").equalsIgnoreCase("cash_withdrawal")) {
            return backend.savings.withdraw(request);
        }
        settle(user);
        Instrument instrument = instruments.get(request.field("instrument_appreciate_id"));
        if (instrument == null) {
            return Answer.error(400, "validation_error", "This stock is not available to trade.");
        }
        String side = request.field("transaction_type").toLowerCase(Locale.ROOT);
        String type = request.field("order_type").toLowerCase(Locale.ROOT);
        if (!side.equals("buy") && !side.equals("sell")) {
            return Answer.error(400, "validation_error", "Please choose to buy or sell.");
        }
        if (!type.equals("market") && !type.equals("limit") && !type.equals("stop") && !type.equals("mit")) {
            return Answer.error(400, "validation_error", "Please choose an order type.");
        }
        boolean useQuantity = Boolean.parseBoolean(request.field("use_quantity"));
        double limitPrice = number(request.field("limit_price"));
        double stopPrice = number(request.field("stop_price"));
        double quantity = number(request.field("quantity"));
        double amount = number(request.field("order_value"));
        double price = type.equals("limit") ? limitPrice : type.equals("market") ? (side.equals("buy") ? instrument.ask() : instrument.bid()) : stopPrice;
        if (price <= 0) {
            return Answer.error(400, "validation_error", "Please enter a valid price.");
        }
        if (!type.equals("market") || useQuantity) {
            amount = round(quantity * price, 2);
        } else {
            quantity = round(amount / price, 8);
        }
        if (quantity <= 0 || amount <= 0) {
            return Answer.error(400, "validation_error", "Please enter the amount or quantity to " + side + ".");
        }
        if (!type.equals("market") && quantity != Math.floor(quantity)) {
            return Answer.error(400, "validation_error", "Limit, stop and MIT orders take whole shares.");
        }
        String timeInForce = request.field("time_in_force");
        String expiry = request.field("expiry");
        if (!type.equals("market") && expiry.isEmpty()) {
            // a day order ends with today's session, an order good till cancelled after 90 days
            expiry = ZonedDateTime.now(NEW_YORK).plusDays(timeInForce.equalsIgnoreCase("GTD") ? 0 : 90).format(DAY);
        }
        Order order;
        synchronized (this) {
            order = new Order(String.format(Locale.US, "TV%08d", nextOrderNumber++), instrument,
                    request.field("product").isEmpty() ? "pro" : request.field("product"), side, type, useQuantity);
        }
        order.placedBy = user.name;
        order.quantity = quantity;
        order.amount = amount;
        order.limitPrice = limitPrice;
        order.stopPrice = stopPrice;
        order.timeInForce = type.equals("market") ? "" : timeInForce.toUpperCase(Locale.ROOT);
        order.expiry = expiry;
        order.fee = fee(amount);
        if (order.isBuy()) {
            double cost = round(amount + order.fee, 2);
            if (cost > user.cashUsd + 0.005) {
                return Answer.error(400, "custom_error", String.format(Locale.US,
                        "Insufficient buying power: this order needs $%.2f and you have $%.2f.", cost, user.cashUsd));
            }
            order.hold = cost;
            user.cashUsd = round(user.cashUsd - cost, 2);
            user.cashOnHoldUsd = round(user.cashOnHoldUsd + cost, 2);
        } else if (quantity > sellable(user, instrument) + 1e-9) {
            return Answer.error(400, "custom_error", String.format(Locale.US,
                    "You can sell at most %s shares of %s.", plain(Math.max(0, sellable(user, instrument))), instrument.symbol));
        }
        Invite through = null;
        // the buy screens name the invite bought through invite_id, the others invite_tracker_uuid or tracker_uuid
        String trackerUuid = !request.field("invite_id").isEmpty() ? request.field("invite_id")
                : !request.field("invite_tracker_uuid").isEmpty() ? request.field("invite_tracker_uuid") : request.field("tracker_uuid");
        if (order.isBuy() && !trackerUuid.isEmpty()) {
            through = inviteFor(trackerUuid, user);
            if (through == null) {
                return Answer.error(400, "custom_error", "This invite is not for you.");
            }
            if (through.expired()) {
                return Answer.error(400, "custom_error", "This invite has expired.");
            }
        }
        order.status = Status.OPEN;
        order.history.add(new Step("Order placed", "Your order was placed", "submitted", order.createdAt));
        if (type.equals("market") && !marketOpen()) {
            order.status = Status.PENDING;
            order.history.add(new Step("Order queued", "It will be sent when the market opens", "submitted", order.createdAt));
        }
        orders(user).add(0, order);
        settle(user);
        if (through != null) {
            through.answers.put(user, "accepted");
        }
        // a buy of a person who shares their orders is an invite to their friends to buy it too
        Invite sent = null;
        if (socialSettings(user).get("share_order_activity").getAsBoolean()) {
            sent = order.isBuy() ? new Invite(user, order) : null;
            if (sent != null) {
                invites.add(0, sent);
            }
            posts.add(0, new Object[]{user, order, sent});
        }

        JsonObject data = new JsonObject();
        data.addProperty("text", order.status == Status.FILLED ? "Your order has been executed"
                : order.status == Status.PENDING ? "Your order will be placed when the market opens" : "Your order has been placed");
        JsonObject placed = orderJson(order, false);
        // the checkout answer names the order's status by its key alone
        placed.addProperty("order_status", order.status.key);
        data.add("order", placed);
        // the invite the buy sent to the person's friends, which the placed screen shows and shares
        JsonObject invite = new JsonObject();
        if (sent != null) {
            JsonObject inviteObject = new JsonObject();
            inviteObject.addProperty("status", true);
            inviteObject.add("invite_response", inviteJson(sent, user));
            invite.add("invite_object", inviteObject);
        } else {
            invite.add("invite_object", JsonNull.INSTANCE);
        }
        data.add("social_invite_id", invite);
        Answer answer = Answer.ok(data);
        answer.body.addProperty("type", "success_data");
        answer.body.addProperty("message", data.get("text").getAsString());
        return answer;
    }

    /**
     * Fills what the market allows now: market orders while it is open, limit orders whose price is reached; the
     * transfers the bank sent arrive first.
     */
    void settle(User user) {
        backend.startup.arrive(user);
        boolean open = marketOpen();
        for (Order order : orders(user)) {
            if (!order.status.isOpen() || !open) {
                continue;
            }
            Instrument instrument = order.instrument;
            double price = order.isBuy() ? instrument.ask() : instrument.bid();
            boolean fills;
            switch (order.type) {
                case "market":
                    fills = true;
                    break;
                case "limit":
                    fills = order.isBuy() ? price <= order.limitPrice : price >= order.limitPrice;
                    break;
                case "stop":
                    fills = order.isBuy() ? price >= order.stopPrice : price <= order.stopPrice;
                    break;
                default: // market if touched
                    fills = order.isBuy() ? price <= order.stopPrice : price >= order.stopPrice;
                    break;
            }
            if (fills) {
                fill(user, order, price);
            }
        }
    }

    private void fill(User user, Order order, double price) {
        if (order.type.equals("market") && !order.useQuantity && order.isBuy()) {
            order.quantity = round(order.amount / price, 8);
        }
        order.amount = round(order.quantity * price, 2);
        order.fee = fee(order.amount);
        order.executedPrice = price;
        order.filledQuantity = order.quantity;
        Holding holding = holdings(user).computeIfAbsent(order.instrument.id, id -> new Holding());
        if (order.isBuy()) {
            user.cashOnHoldUsd = round(user.cashOnHoldUsd - order.hold, 2);
            user.cashUsd = round(user.cashUsd + order.hold - order.amount - order.fee, 2);
            holding.quantity = round(holding.quantity + order.quantity, 8);
            user.proInvested = true;
            holding.investedUsd = round(holding.investedUsd + order.amount, 2);
            holding.investedInr = round(holding.investedInr + order.amount * CARD_RATE, 2);
        } else {
            double share = holding.quantity <= 0 ? 0 : order.quantity / holding.quantity;
            holding.investedUsd = round(holding.investedUsd * (1 - share), 2);
            holding.investedInr = round(holding.investedInr * (1 - share), 2);
            holding.quantity = round(holding.quantity - order.quantity, 8);
            user.cashUsd = round(user.cashUsd + order.amount - order.fee, 2);
            if (holding.quantity <= 1e-9) {
                holdings(user).remove(order.instrument.id);
            }
        }
        order.hold = 0;
        order.status = Status.FILLED;
        order.history.add(new Step("Order executed", String.format(Locale.US, "%s shares at $%.2f", plain(order.quantity), price),
                "success", ZonedDateTime.now(ZoneOffset.UTC)));
    }

    Order order(User user, String id) {
        for (Order order : orders(user)) {
            if (order.id.equals(id) || order.number.equals(id)) {
                return order;
            }
        }
        return null;
    }

    private Answer orderDetails(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        settle(user);
        String id = request.query.getOrDefault("order_id", request.query.getOrDefault("order_number", ""));
        Order order = order(user, id);
        if (order == null && dividend(user, id) != null) {
            return Answer.ok(dividend(user, id));
        }
        if (order == null) {
            JsonObject cash = backend.home.cashOrder(user, id);
            return cash != null ? Answer.ok(cash) : Answer.error(404, "custom_error", "We could not find this order.");
        }
        return Answer.ok(orderJson(order, true));
    }

    private Answer cancelOrder(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        settle(user);
        Order order = order(user, request.field("order_id"));
        if (order == null) {
            return Answer.error(404, "custom_error", "We could not find this order.");
        }
        if (!order.status.isOpen()) {
            return Answer.error(400, "custom_error", "This order is " + order.status.title.toLowerCase(Locale.ROOT) + " and can no longer be cancelled.");
        }
        user.cashOnHoldUsd = round(user.cashOnHoldUsd - order.hold, 2);
        user.cashUsd = round(user.cashUsd + order.hold, 2);
        order.hold = 0;
        order.status = Status.CANCELLED;
        order.history.add(new Step("Order cancelled", "You cancelled this order", "cancelled", ZonedDateTime.now(ZoneOffset.UTC)));
        JsonObject data = new JsonObject();
        data.addProperty("order_id", order.id);
        Answer answer = Answer.ok(data);
        answer.body.addProperty("message", "Your order has been cancelled.");
        return answer;
    }

    /** The states an order can be in, as the order filters list them; the open ones are in the "open" category. */
    private Answer orderStatusList(Request request) {
        if (request.user == null) {
            return sessionExpired();
        }
        JsonArray list = new JsonArray();
        int place = 0;
        for (Status status : Status.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", status.id);
            item.addProperty("display_text", status.title);
            item.addProperty("system_text", status.key);
            item.addProperty("status_message", status.title);
            item.addProperty("status_order", ++place);
            item.addProperty("type", "USR");
            JsonArray categories = new JsonArray();
            categories.add(status.isOpen() ? "open" : "closed");
            item.add("message_categorization", categories);
            list.add(item);
        }
        return Answer.ok(list);
    }

    static final int PAGE_SIZE = 20;

    /**
     * A user's orders, newest first, grouped by day: those of the products asked for that pass the filters (status
     * ids or keys, sides, types, a symbol or company name that contains the search, a date range), a page at a time.
     */
    private Answer orderList(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        settle(user);
        JsonObject body = request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
        List<String> products = strings(body.get("product"));
        JsonObject filters = body.has("filters") && body.get("filters").isJsonObject() ? body.getAsJsonObject("filters") : new JsonObject();
        List<String> statuses = strings(filters.get("order_status"));
        List<String> sides = strings(filters.get("transaction_type"));
        List<String> types = strings(filters.get("order_type"));
        String search = filters.has("symbol") && !filters.get("symbol").isJsonNull() ? filters.get("symbol").getAsString().trim().toLowerCase(Locale.ROOT) : "";
        JsonObject dates = filters.has("date") && filters.get("date").isJsonObject() ? filters.getAsJsonObject("date") : new JsonObject();
        String from = dates.has("from") ? dates.get("from").getAsString() : "";
        String to = dates.has("to") ? dates.get("to").getAsString() : "";
        if (containsIgnoreCase(sides, "cash")) {
            // the cash tab: the money moved in and out, which the home's part lists, in the states asked for (their keys)
            List<String> states = new ArrayList<>();
            for (Status status : Status.values()) {
                if (containsIgnoreCase(statuses, status.id) || containsIgnoreCase(statuses, status.key)) {
                    states.add(status.key);
                }
            }
            return Answer.ok(backend.home.cashOrderDays(user, products, strings(filters.get("goal_id")), types, statuses.isEmpty() ? null : states));
        }
        List<Order> matching = new ArrayList<>();
        for (Order order : orders(user)) {
            String day = order.createdAt.format(DAY);
            if ((products.isEmpty() || containsIgnoreCase(products, order.product))
                    && (statuses.isEmpty() || containsIgnoreCase(statuses, order.status.id) || containsIgnoreCase(statuses, order.status.key))
                    && (sides.isEmpty() || containsIgnoreCase(sides, order.side))
                    && (types.isEmpty() || containsIgnoreCase(types, order.type))
                    && (search.isEmpty() || order.instrument.symbol.toLowerCase(Locale.ROOT).contains(search)
                    || order.instrument.name.toLowerCase(Locale.ROOT).contains(search))
                    && (from.isEmpty() || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                    && (to.isEmpty() || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0)) {
                matching.add(order);
            }
        }
        JsonObject paging = body.has("next_paging_key") && body.get("next_paging_key").isJsonObject() ? body.getAsJsonObject("next_paging_key") : new JsonObject();
        int offset = paging.has("offset") ? paging.get("offset").getAsInt() : 0;
        JsonArray days = new JsonArray();
        JsonObject group = null;
        for (Order order : matching.subList(Math.min(offset, matching.size()), Math.min(offset + PAGE_SIZE, matching.size()))) {
            String day = order.createdAt.format(DAY);
            if (group == null || !group.get("date").getAsString().equals(day)) {
                group = new JsonObject();
                group.addProperty("date", day);
                group.add("orders", new JsonArray());
                days.add(group);
            }
            JsonObject json = orderJson(order, false);
            json.addProperty("group_date", day);
            // the list gives the order's value with its currency
            JsonObject value = new JsonObject();
            value.addProperty("amount", money(order.amount));
            value.addProperty("currency", "USD");
            json.add("order_value", value);
            // order_price: the rate the list's dollar amounts are shown in rupees at, which ProOpenTradesFragment reads
            json.addProperty("order_price", money(CARD_RATE));
            group.getAsJsonArray("orders").add(json);
        }
        Answer answer = Answer.ok(days);
        if (offset + PAGE_SIZE < matching.size()) {
            JsonObject next = new JsonObject();
            next.addProperty("offset", offset + PAGE_SIZE);
            answer.body.add("next_paging_key", next);
        }
        return answer;
    }

    /**
     * What a user holds, per product: each stock with its quantity, cost and average price, the quantities by stock,
     * the totals and the current value, and the stocks' details and quotes. Only "pro" trades hold shares here; the
     * other products answer empty.
     */
    private Answer holdingsAnswer(Request request) {
        User user = request.user;
        if (user == null) {
            return sessionExpired();
        }
        settle(user);
        List<String> products = request.queryAll("products");
        List<String> only = request.queryAll("instrument_ids");
        JsonObject data = new JsonObject();
        JsonArray instrumentDetails = new JsonArray();
        for (String product : new String[]{"pro", "fraction", "goal", "change_savings"}) {
            JsonObject part = new JsonObject();
            JsonArray individual = new JsonArray();
            JsonObject quantities = new JsonObject();
            double investedUsd = 0;
            double investedInr = 0;
            double value = 0;
            if (product.equals("pro") && (products.isEmpty() || products.contains("pro"))) {
                for (Map.Entry<String, Holding> entry : holdings(user).entrySet()) {
                    Instrument instrument = instruments.get(entry.getKey());
                    Holding holding = entry.getValue();
                    if (!only.isEmpty() && !only.contains(instrument.id)) {
                        continue;
                    }
                    double onHold = holding.quantity - sellable(user, instrument);
                    JsonObject details = new JsonObject();
                    details.addProperty("quantity", holding.quantity);
                    details.addProperty("qty_without_hold", round(holding.quantity - onHold, 8));
                    details.addProperty("is_quantity_on_hold", onHold > 1e-9);
                    details.addProperty("usd_invested", holding.investedUsd);
                    details.addProperty("inr_invested", holding.investedInr);
                    details.addProperty("usd_average_cost_basis", round(holding.investedUsd / holding.quantity, 4));
                    details.addProperty("inr_average_cost_basis", round(holding.investedInr / holding.quantity, 4));
                    JsonObject detail = new JsonObject();
                    detail.add("details", details);
                    detail.addProperty("instrument_appreciate_id", instrument.id);
                    detail.addProperty("symbol", instrument.symbol);
                    JsonArray portfolioDetails = new JsonArray();
                    portfolioDetails.add(detail);
                    JsonObject item = new JsonObject();
                    item.add("portfolio_id", JsonNull.INSTANCE);
                    item.add("portfolio_details", portfolioDetails);
                    individual.add(item);
                    quantities.addProperty(instrument.id, holding.quantity);
                    investedUsd += holding.investedUsd;
                    investedInr += holding.investedInr;
                    value += holding.quantity * instrument.price;
                    instrumentDetails.add(instrumentDetailJson(instrument));
                }
            }
            if (product.equals("goal") && (products.isEmpty() || products.contains("goal"))) {
                // what the goals hold (the one asked for, or all), as Goals keeps it
                value = investedUsd = backend.goals.heldUsd(user, request.query.getOrDefault("goal_id", ""));
            }
            part.add("individual_orders", individual);
            part.add("total_instrument_quantity", quantities);
            part.addProperty("total_invested_usd", round(investedUsd, 2));
            part.addProperty("total_invested_inr", round(investedInr, 2));
            part.addProperty("current_value", round(value, 2));
            part.addProperty("current_value_high_precision", value);
            part.add("grouped_portfolio", new JsonArray());
            data.add(product, part);
        }
        data.add("instrument_details", instrumentDetails);
        return Answer.ok(data);
    }

    /** A stock as the holdings list describes it, with its quote. */
    JsonObject instrumentDetailJson(Instrument instrument) {
        JsonObject quote = instrumentJson(instrument);
        quote.addProperty("primary_ric", instrument.ric);
        JsonObject details = new JsonObject();
        details.addProperty("name", instrument.name);
        details.addProperty("description", instrument.name);
        details.addProperty("image", "");
        details.addProperty("asset_type", instrument.type);
        details.addProperty("streaming_ric", instrument.ric);
        details.addProperty("ric", instrument.ric);
        details.addProperty("market_status", marketStatus());
        details.addProperty("fraction_enabled", true);
        details.add("tag_info", quote.get("tag_info"));
        details.add("quotes", quote);
        JsonObject item = new JsonObject();
        item.addProperty("instrument_appreciate_id", instrument.id);
        item.add("details", details);
        return item;
    }

    private static List<String> strings(com.google.gson.JsonElement element) {
        List<String> list = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            element.getAsJsonArray().forEach(each -> list.add(each.getAsString()));
        }
        return list;
    }

    private static boolean containsIgnoreCase(List<String> list, String value) {
        for (String each : list) {
            if (each.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An order in the fields the checkout, details and list screens read. Prices and amounts are in dollars, or in
     * rupees at the card rate where the screen shows them as they come (the order details).
     */
    JsonObject orderJson(Order order, boolean inRupees) {
        double rate = inRupees ? CARD_RATE : 1;
        Instrument instrument = order.instrument;
        JsonObject json = new JsonObject();
        json.addProperty("order_id", order.id);
        json.addProperty("order_number", order.number);
        json.addProperty("product", order.product);
        json.addProperty("transaction_type", order.side);
        json.addProperty("order_type", order.type.equals("mit") ? "MIT" : order.type);
        json.addProperty("type", order.product);
        json.addProperty("symbol", instrument.symbol);
        json.addProperty("company", instrument.name);
        json.addProperty("image", "");
        json.addProperty("ric", instrument.ric);
        json.addProperty("appreciate_id", instrument.id);
        json.addProperty("instrument_appreciate_id", instrument.id);
        json.addProperty("instrument_status", "ACTIVE");
        JsonArray rics = new JsonArray();
        rics.add(instrument.ric);
        json.add("supported_ric_list", rics);
        json.add("instrument", instrumentRef(instrument));
        json.addProperty("use_quantity", order.useQuantity);
        json.addProperty("requested_count", plain(order.quantity));
        json.addProperty("filled_count", plain(order.filledQuantity));
        json.addProperty("display_quantity", plain(order.quantity));
        json.addProperty("time_in_force", order.timeInForce);
        json.addProperty("expiry", order.expiry);
        json.addProperty("created_at", order.createdAt.format(STAMP));
        json.addProperty("modified_at", (order.history.isEmpty() ? order.createdAt : order.history.get(order.history.size() - 1).at).format(STAMP));
        json.addProperty("conversion_rate_usd_to_inr", money(CARD_RATE));
        json.addProperty("card_rate_usd_to_inr", money(CARD_RATE));
        json.addProperty("order_value", money(order.amount));
        json.addProperty("scheduled_on_cash_credit", false);
        json.addProperty("source", "USR");
        json.addProperty("order_placed_by", "USR");
        JsonObject placedBy = new JsonObject();
        placedBy.addProperty("type", "USR");
        placedBy.addProperty("name", order.placedBy);
        json.add("placed_by", placedBy);
        // when it was placed, and when it last moved (filled, or accepted while it waits), in New York's time
        ZonedDateTime placed = order.createdAt.withZoneSameInstant(NEW_YORK);
        json.addProperty("order_date", placed.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)));
        json.addProperty("order_time", placed.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
        json.addProperty("executed_at", (order.history.isEmpty() ? order.createdAt : order.history.get(order.history.size() - 1).at).format(STAMP));
        double stockPrice = order.executedPrice > 0 ? order.executedPrice : order.isBuy() ? instrument.ask() : instrument.bid();
        // the price the order was placed at: its limit, its trigger, or the market's
        double price = order.type.equals("limit") ? order.limitPrice : order.type.equals("market") ? stockPrice : order.stopPrice;
        json.addProperty("stock_price", money(stockPrice * rate));
        json.add("stock_price_object", priced("stock_price", stockPrice, rate));
        json.addProperty("price", money(price * rate));
        json.add("price_object", priced("price", price, rate));
        json.addProperty("limit_price", money(order.limitPrice * rate));
        // a stop order's price goes in its limit price object too, where the portfolio's trades read it
        json.add("limit_price_object", priced("limit_price", order.type.equals("stop") ? order.stopPrice : order.limitPrice, rate));
        json.addProperty("stop_price", money(order.stopPrice * rate));
        json.add("stop_price_object", priced("stop_price", order.stopPrice, rate));
        json.add("requested_amount_object", priced("requested_amount", order.amount, rate));
        json.add("amount_object", priced("amount", order.amount, rate));
        json.addProperty("amount", money(order.amount * rate));
        if (order.status == Status.FILLED) {
            json.addProperty("executed_at_price", money(order.executedPrice * rate));
            JsonObject executed = priced("executed_at_price", order.executedPrice, rate);
            executed.addProperty("executed_at_price_inr", money(order.executedPrice * CARD_RATE));
            json.add("executed_at_price_object", executed);
            json.addProperty("final_settled_amount", money(order.amount * rate));
            json.add("final_settled_amount_object", priced("final_settled_amount", order.amount, rate));
            json.addProperty("final_settled_count", plain(order.filledQuantity));
            json.add("applied_fee", feeList(order.fee, CARD_RATE));
        } else {
            json.add("estimated_fee", feeList(order.fee, CARD_RATE));
        }
        JsonObject status = new JsonObject();
        status.addProperty("status_id", order.status.id);
        status.addProperty("status_name", order.status.title);
        status.addProperty("status_key", order.status.key);
        status.addProperty("status_code", order.status.code);
        status.addProperty("source", "USR");
        json.add("order_status", status);
        json.addProperty("status_id", order.status.id);
        json.addProperty("status_message", order.history.get(order.history.size() - 1).description);
        JsonObject statusDetails = new JsonObject();
        statusDetails.addProperty("id", order.status.id);
        statusDetails.addProperty("display_text", order.status.title);
        statusDetails.addProperty("system_text", order.status.key);
        statusDetails.addProperty("status_message", order.history.get(order.history.size() - 1).description);
        statusDetails.addProperty("status_order", order.history.size());
        statusDetails.addProperty("type", order.status.key);
        json.add("status_details", statusDetails);
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        int step = 0;
        for (Step each : order.history) {
            String day = each.at.format(DAY);
            if (group == null || !group.get("date").getAsString().equals(day)) {
                group = new JsonObject();
                group.addProperty("date", day);
                group.add("orders", new JsonArray());
                groups.add(group);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("order_id", order.id);
            entry.addProperty("display_text", each.text);
            entry.addProperty("description", each.description);
            entry.addProperty("system_text", each.key);
            entry.addProperty("type", each.key);
            entry.addProperty("source", "USR");
            entry.addProperty("status_order", ++step);
            entry.addProperty("timestamp", each.at.format(HISTORY_STAMP));
            entry.addProperty("group_date", day);
            group.getAsJsonArray("orders").add(entry);
        }
        json.add("order_history", groups);
        return json;
    }

    private static JsonObject priced(String key, double dollars, double rate) {
        JsonObject price = new JsonObject();
        price.addProperty(key, money(dollars * rate));
        price.addProperty("currency", rate == 1 ? "USD" : "INR");
        return price;
    }

    // ---- the user config ----

    private void userConfig(User user, JsonObject data) {
        settle(user);
        data.addProperty("market_status", marketStatus());
        data.add("social_account_details", socialAccountList(user));
    }

    // ---- dividends ----

    /** The dividends the broker paid each user, oldest first, as the cash tab and the order details give them. */
    private final Map<User, List<JsonObject>> dividends = new ConcurrentHashMap<>();

    /**
     * The broker pays a user a cash dividend of perShare dollars on each share they hold of a stock: the dollars go
     * into the buying power and the payment is kept as a cash order (order type DIV), which is given back.
     */
    JsonObject payDividend(User user, String symbol, double perShare) {
        settle(user);
        Instrument instrument = instrumentByAnyId(symbol);
        Holding holding = instrument == null ? null : holdings(user).get(instrument.id);
        if (holding == null || holding.quantity <= 0) {
            throw new IllegalArgumentException(user.mobile + " holds no shares of " + symbol);
        }
        double paid = round(holding.quantity * perShare, 2);
        user.cashUsd = round(user.cashUsd + paid, 2);
        JsonObject order = new JsonObject();
        String id = UUID.randomUUID().toString();
        order.addProperty("order_id", id);
        synchronized (this) {
            order.addProperty("order_number", String.format(Locale.US, "TV%08d", nextOrderNumber++));
        }
        order.addProperty("order_type", "DIV");
        order.addProperty("product", "pro");
        order.addProperty("investment_type", "Cash dividend");
        order.addProperty("company", instrument.name);
        order.addProperty("quantity_sold_value", plain(holding.quantity));
        order.addProperty("amount_per_share", String.valueOf(perShare));
        JsonObject amount = new JsonObject();
        amount.addProperty("amount", money(paid));
        amount.addProperty("currency", "USD");
        order.add("amount_object", amount);
        order.addProperty("conversion_rate_usd_to_inr", SavingsEndpoints.CARD_RATE);
        order.add("instrument", instrumentRef(instrument));
        JsonObject state = new JsonObject();
        state.addProperty("system_text", "Credited");
        state.addProperty("display_text", "Credited");
        state.addProperty("status_message", "Dividend credited");
        state.addProperty("type", "USR");
        order.add("status_details", state);
        order.addProperty("created_at", ZonedDateTime.now(ZoneOffset.UTC).format(STAMP));
        dividends.computeIfAbsent(user, u -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(order);
        return order.deepCopy();
    }

    /** The dividends paid to a user (each when, the cash order), for the cash tab. */
    List<Object[]> dividendOrders(User user) {
        List<Object[]> list = new ArrayList<>();
        for (JsonObject order : dividends.getOrDefault(user, List.of())) {
            list.add(new Object[]{ZonedDateTime.parse(order.get("created_at").getAsString(), STAMP), order.deepCopy()});
        }
        return list;
    }

    /** A dividend paid to a user, by its order id or number, or null. */
    private JsonObject dividend(User user, String id) {
        for (JsonObject order : dividends.getOrDefault(user, List.of())) {
            if (order.get("order_id").getAsString().equals(id) || order.get("order_number").getAsString().equals(id)) {
                return order.deepCopy();
            }
        }
        return null;
    }

    // ---- helpers ----

    static Answer sessionExpired() {
        return Answer.error(401, "custom_error", "Session expired. Please login again.");
    }

    static double number(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text.replaceAll("[₹$,]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** A quantity without trailing zeros: 2.0 is "2", 0.125 is "0.125". */
    static String plain(double value) {
        String text = String.format(Locale.US, "%.8f", value).replaceAll("0+$", "");
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }
}
