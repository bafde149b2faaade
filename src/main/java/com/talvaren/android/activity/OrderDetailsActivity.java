/*
 * Shows one trade order's details. onCreate reads the order id and trade flags from the launching
 * intent, then fetchOrderDetails asks RestRepository for the order, and every reply comes back
 * through onError2, chosen by request tag. The details reply decides whether cancel is visible,
 * feeds bindOrderDetails, which fills labels, amounts, fees and validity by status code and trade
 * type, and rebuilds the timeline of user-sourced history entries. bindOrderDetails also starts a
 * quote request whose reply fills the price, percentage and type. A cancel request uses the same
 * callback and reloads the details on success, and openStockDetails forwards the gathered stock
 * fields to StockDetailsActivity.
 */
package com.talvaren.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.k_2;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.parsing_pojoUtility.OrderIdRequest;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderHistoryGroup;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderHistoryEntry;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import compat.ColorUtils;
import app.binding.OrderDetailsBinding2;
import app.api.message.MessageResponse;
import app.model.instrument.InstrumentListResponse;
import app.model.instrument.Instrument;

/**
 * The activity is both the ApiCallback for every request it sends and the ConversionRateCallback
 * it hands to AppUtils, so all network and rate results arrive on this one instance. Its fields
 * fill in stages: intent extras in onCreate, then the details reply, then the quote reply.
 * openStockDetails and the static accessors read whatever those stages have stored by the time
 * they are called, so early calls see the field defaults.
 */
public class OrderDetailsActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * View binding inflated in onCreate. Every method reaches its views through it, so none of
     * them may run before onCreate has assigned it.
     */
    private OrderDetailsBinding2 binding;
    /**
     * Order id taken from the order_id extra and sent in both the details request and the cancel
     * request. When the extra is missing it stays null and the details request is still sent with
     * that null.
     */
    private String orderId;
    /**
     * Stock and order attributes gathered from the intent and the replies, mostly for
     * openStockDetails. Each starts empty except instrumentStatus, which defaults to ACTIVE, and
     * tradeOrderType, which defaults to BUY-LIMIT when the intent has no tradeType extra. That
     * default matters because bindOrderDetails picks its branches by tradeOrderType.
     */
    private String stockName = "", stockDescription = "", stockPerformer = "", stockPercentage = "", stockImage = "",
            appreciateID = "", ricSymbolName = "", symbol = "", orderStatus = "", type = "",
            instrumentStatus = "ACTIVE", tradeOrderType = "BUY-LIMIT", orderNumber = "", marketStatus =
            "";
    /**
     * Shared repository from RestRepository.getInstance(). Its replies reach this activity because
     * the activity passes itself as the callback on each request.
     */
    private RestRepository repository;
    /**
     * tradeQuantity comes from the intent and is the quantity shown until a display quantity
     * replaces it. ratesUSD holds the latest conversion rate, and stockPrice is the quote price
     * multiplied by that rate. All three are 0.0 until set.
     */
    private double tradeQuantity, stockPrice, ratesUSD;
    /**
     * Rebuilt on every bind so that it holds just the current appreciateID, then copied into
     * companyIdArray for the quote request.
     */
    private ArrayList<String> companyId = new ArrayList<>();
    /**
     * Ids passed to getRkdQuotes. The array has zero length until bindOrderDetails fills it, so a
     * conversion-rate callback that arrives earlier sends a quote request with no ids.
     */
    private String[] companyIdArray = new String[0];
    /**
     * Static inflater shared by every instance of this activity. It is set in onCreate, and
     * onDestroy clears it only from the instance that owns it. populateOrderHistory builds its own
     * inflater instead of using this one.
     */
    public static LayoutInflater mInflater;
    /**
     * One debounced listener shared by the back, cancel, copy, note and stock-details views. It
     * stays null if its constructor throws, and setClickListeners then installs null on all five.
     */
    DebouncedClickListener onSingleClickListener;
    // Status ids for which the cancel option is hidden
    String[] marketOrderStatus = {"6fb0d19d-8eb1-4bd5-8998-d3f59036835d",
            "6fb0d19d-8eb1-4bd5-8998-d3f59036835e", "6fb0d19d-8eb1-4bd5-8998-d3f59036835c",
            "26b997e5-793f-4929-bfc8-ecbf1a092c8a", "6fb0d19d-8eb1-4bd5-8998-d3f59036837b",
            "6fb0d19d-8eb1-4bd5-8998-d3f59036837c"};

    /**
     * Order-history entries whose source is USR, flattened from every history group of the latest
     * details reply. The list is cleared and refilled on each reply before populateOrderHistory
     * draws it, so it never mixes entries from two replies.
     */
    ArrayList<OrderHistoryEntry> orderHistory;

    /**
     * Builds the screen and starts loading. The extras are read before fetchOrderDetails because
     * the request uses orderId, and the later bind relies on tradeOrderType, order_status and
     * tradeQuantity. The listener is built before setClickListeners because that method installs
     * the field's current value, so reversing them would attach null. Any exception is printed and
     * the activity stays open with whatever had been set up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Inflating the binding and setting it as the content view must come first, because
            // every later step reads views through binding.
            binding = OrderDetailsBinding2.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            repository = RestRepository.getInstance();
            // Publishes this activity's inflater in the static field. onDestroy compares that
            // inflater's context with the instance being destroyed.
            mInflater = LayoutInflater.from(OrderDetailsActivity.this);
            Intent i = getIntent();
            // Each extra is read only when present, so a missing extra keeps its field default:
            // orderId null, tradeOrderType BUY-LIMIT, orderStatus empty, tradeQuantity 0.0, type
            // empty.
            if (i != null && i.hasExtra("order_id")) {
                orderId = i.getStringExtra("order_id");
            }
            if (i != null && i.hasExtra("tradeType")) {
                tradeOrderType = i.getStringExtra("tradeType");
            }
            if (i != null && i.hasExtra("order_status")) {
                orderStatus = i.getStringExtra("order_status");
            }
            if (i != null && i.hasExtra("tradeQuantity")) {
                tradeQuantity = i.getDoubleExtra("tradeQuantity", 0.0);
            }
            if (i != null && i.hasExtra("type")) {
                type = i.getStringExtra("type");
            }

            // The list is created before the request so that onError2 can clear and fill it when
            // the reply arrives.
            orderHistory = new ArrayList<>();
            // Sends the details request. The overlay it shows stays up until onError2 or
            // onComplete hides it.
            fetchOrderDetails();
            try {
                // Has its own try so that a failure here still lets setClickListeners run.
                onSingleClickListener = new OrderDetailsClickListener(OrderDetailsActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setClickListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the static inflater only while it still belongs to this instance. If a newer instance
     * has already replaced it, that inflater is left alone. Without the comparison, destroying an
     * old activity would wipe the field for the one now on screen, and skipping the clear would
     * keep this destroyed activity reachable through the static field.
     */
    @Override
    protected void onDestroy() {
        if (mInflater != null && mInflater.getContext() == this) {
            mInflater = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the processing overlay and requests the details for orderId together with the device
     * time-zone id. It is called from onCreate and again after a successful cancel. The reply
     * returns under the tag v1/order/details/, and onError2 hides the overlay when it arrives.
     */
    public final void fetchOrderDetails(){
        try {
            binding.layoutProcessing.progressOverlay.setVisibility(View.VISIBLE);
            // The zone id is read on every call, so a reload after a cancel sends the current
            // device zone.
            String timezoneId = AppDateUtils.getDeviceTimeZoneId();
            repository.getOrderDetails(OrderDetailsActivity.this, orderId, timezoneId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Attaches the single debounced listener to all five tappable views, which leaves telling the
     * views apart to that listener. It must run after onSingleClickListener has been assigned.
     */
    public final void setClickListeners() {
        try {
            binding.ivBack.setOnClickListener(onSingleClickListener);
            binding.layoutOrderDetails.tvCancelOrder.setOnClickListener(onSingleClickListener);
            binding.layoutOrderDetails.ivCopyOrderNumber.setOnClickListener(onSingleClickListener);
            binding.noteTv.setOnClickListener(onSingleClickListener);
            binding.layoutOrderDetails.ivStockDetails.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Single entry point for replies, chosen by request tag: order details, cancel result and
     * quotes. Any other tag passes through the switch with no effect. Each case catches its own
     * exceptions, so a malformed reply stops only that case, and the outer catch covers the rest.
     */
    @Override
    public final void onError2(Object apiresponse, final String tag) {
        try {
            switch (tag) {
                case "v1/order/details/":
                    try {
                        // The overlay is hidden and the main layout shown before the reply is
                        // parsed, so both change even when the reply carries no data.
                        binding.layoutProcessing.progressOverlay.setVisibility(View.GONE);
                        binding.layoutOrderDetailsMain.setVisibility(View.VISIBLE);
                        if (apiresponse != null) {
                            OrderDetailsResponse orderResponse = (OrderDetailsResponse) apiresponse;
                            if (orderResponse.getData() != null) {
                                // Cancel is hidden only when the status id is in
                                // marketOrderStatus. A null status id, or any id outside that
                                // list, shows it. The cancel text and the view beside it always
                                // toggle together.
                                if (orderResponse.getData().getOrderStatus().getStatusId() != null){
                                    if (Arrays.asList(marketOrderStatus).contains(orderResponse.getData().getOrderStatus().getStatusId())) {
                                        binding.layoutOrderDetails.tvCancelOrder.setVisibility(View.GONE);
                                        binding.layoutOrderDetails.viewCancelOrder.setVisibility(View.GONE);
                                    } else {
                                        binding.layoutOrderDetails.tvCancelOrder.setVisibility(View.VISIBLE);
                                        binding.layoutOrderDetails.viewCancelOrder.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    binding.layoutOrderDetails.tvCancelOrder.setVisibility(View.VISIBLE);
                                    binding.layoutOrderDetails.viewCancelOrder.setVisibility(View.VISIBLE);
                                }
                                // Binding runs before the history rebuild. If it throws, this
                                // case's catch is reached and the history for this reply is not
                                // rebuilt.
                                bindOrderDetails(orderResponse);

                                //Order history
                                orderHistory.clear();
                                // The old rows must be removed before populateOrderHistory appends
                                // new ones. Otherwise a reload after a cancel would draw the
                                // timeline twice.
                                binding.layoutOrderHistory.removeAllViews();

                                // Walks every group and every order inside it, keeping only
                                // entries whose source is USR, ignoring case, and dropping those
                                // with a null or empty source. Example: groups holding [USR,
                                // other] and [usr] yield two entries, in group order.
                                if (orderResponse.getData().getOrderHistory() != null && !orderResponse.getData().getOrderHistory().isEmpty() && orderResponse.getData().getOrderHistory().size() > 0) {
                                    for (int i = 0; i < orderResponse.getData().getOrderHistory().size(); i++) {
                                        for (int j = 0; j < orderResponse.getData().getOrderHistory().get(i).getOrders().size(); j++) {
                                            if (orderResponse.getData().getOrderHistory().get(i).getOrders().get(j).getSource() != null
                                                    && !orderResponse.getData().getOrderHistory().get(i).getOrders().get(j).getSource().isEmpty()
                                                    && orderResponse.getData().getOrderHistory().get(i).getOrders().get(j).getSource().equalsIgnoreCase("USR")) {
                                                orderHistory.add(orderResponse.getData().getOrderHistory().get(i).getOrders().get(j));
                                            }
                                        }
                                    }
                                }
                                // Called even when nothing matched, so an empty list leaves the
                                // container empty and the title visibility as it was.
                                populateOrderHistory();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "v1/cancel/order/":
                    try {
                        // The overlay is hidden first in both outcomes. On success the reload
                        // below shows it again until the new details arrive.
                        binding.layoutProcessing.progressOverlay.setVisibility(View.GONE);
                        if (apiresponse != null) {
                            MessageResponse messageResponse = (MessageResponse) apiresponse;
                            // A successful cancel shows the server message and reloads the
                            // details, which refreshes the status badge, the cancel visibility and
                            // the history. A failed cancel shows the message and changes nothing
                            // else.
                            if (messageResponse.getStatus()) {
                                Toast.makeText(OrderDetailsActivity.this, messageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                fetchOrderDetails();
                            } else {
                                Toast.makeText(OrderDetailsActivity.this, messageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "v3/rkd/get_quotes/":
                    // The cast sits outside the inner try, so a reply of another type is caught by
                    // the outer catch.
                    if (apiresponse != null) {
                        InstrumentListResponse response = (InstrumentListResponse) apiresponse;
                        // Only the first instrument in the reply is read. An empty data list
                        // throws inside the try, and the previous price, percentage and type are
                        // kept.
                        if (response.isStatus() && response.getData() != null) {
                            try {
                                // The market status is stored before the price computation, so it
                                // survives even if the computation throws.
                                marketStatus = response.getMarketStatus();
                                PriceChange change = AppUtils.computeChangeForSymbol(
                                        response.getMarketStatus(),
                                        response.getData().get(0).getStreamingRic(),
                                        ratesUSD,
                                        response.getData().get(0).getValues()
                                );
                                // The price from computeChangeForSymbol is multiplied by ratesUSD
                                // before it is stored. Example: 2.5 with ratesUSD 80 stores 200.0,
                                // which openStockDetails later forwards as stockPrice.
                                stockPrice = change.getStockPrice() * ratesUSD;
                                System.out.println("stockprice calling api = "+stockPrice);
                                stockPercentage = change.getPercentage();
                                // The quote's type replaces the type from the intent only when it
                                // is non-null and non-empty.
                                if (response.getData().get(0).getType() != null
                                        && !response.getData().get(0).getType().isEmpty())
                                    type = response.getData().get(0).getType();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay and shows the message for any tag. Nothing else changes, so when the
     * details load fails the main layout keeps the visibility it had before the request.
     */
    @Override
    public final void onComplete(String msg, String tag) {
        try {
            binding.layoutProcessing.progressOverlay.setVisibility(View.GONE);
            Toast.makeText(OrderDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows statusText upper-cased with Locale.ROOT, so the result does not depend on the device
     * language, and colours the badge by statusTag. A null or empty tag leaves the previous colour
     * and background, and a null statusText throws inside the try and is printed.
     */
    public final void updateOrderStatus(String statusText, String statusTag) {
        try {
            binding.tvOrderStatus.setText(statusText.toUpperCase(Locale.ROOT));
            if (statusTag != null && !statusTag.isEmpty()) {
                switch (statusTag) {
                    case "failed":
                    case "cancelled":
                    case "cancellation_in_process":
                    case "cancellation_submitted":
                        // failed, cancelled and both cancellation tags share the text_EA3636
                        // colour and the fail drawable.
                        binding.tvOrderStatus.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_EA3636));
                        binding.tvOrderStatus.setBackground(ColorUtils.getDrawable(getApplicationContext(), R.drawable.order_details_fail_label_corners));
                        break;
                    case "processing":
                    case "accepted":
                        // processing and accepted share the gold colour and the process drawable.
                        binding.tvOrderStatus.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.gold));
                        binding.tvOrderStatus.setBackground(ColorUtils.getDrawable(getApplicationContext(), R.drawable.order_details_process_label_corners));
                        break;
                    // success and parent_order_partial_fill land on the same branch as any unknown
                    // tag: the text_00B871 colour and the default drawable.
                    case "success":
                    case "parent_order_partial_fill":
                    default:
                        binding.tvOrderStatus.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_00B871));
                        binding.tvOrderStatus.setBackground(ColorUtils.getDrawable(getApplicationContext(), R.drawable.order_details_label_corners));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stock fields from the reply, starts the quote request, then fills the order card
     * by status code and tradeOrderType. Codes 1, 2 and 6 take one branch; 16, 15 and the group 7,
     * 8, 14, 29 each take another. A final pass for 16, 14 and 29 with a Partially Filled intent
     * status overwrites quantity, amounts, fees, status and validity, so it must stay after the
     * main branches.
     */
    @SuppressLint("SetTextI18n")
    public final void bindOrderDetails(OrderDetailsResponse orderResponse) {

        if (orderResponse != null && orderResponse.getData() != null) {
            // The status badge is made visible as soon as the reply has data, even if no branch
            // below fills it.
            binding.tvOrderStatus.setVisibility(View.VISIBLE);
            // stockName and symbol both take the reply's symbol, and both keep their earlier
            // values when it is null or empty.
            if (orderResponse.getData().getSymbol() != null && !orderResponse.getData().getSymbol().isEmpty()) {
                stockName = orderResponse.getData().getSymbol();
                symbol = orderResponse.getData().getSymbol();
            }
            if (orderResponse.getData() != null && orderResponse.getData().getCompany() != null)
                stockDescription = orderResponse.getData().getCompany();
            // A missing performer resets stockPerformer to empty, but a performer whose name is
            // null or empty keeps the earlier value.
            if (orderResponse.getData() != null && orderResponse.getData().getPerformer() != null) {
                if (orderResponse.getData().getPerformer().getName() != null && !orderResponse.getData().getPerformer().getName().isEmpty())
                    stockPerformer = orderResponse.getData().getPerformer().getName();
            } else stockPerformer = "";
            if (orderResponse.getData().getStockImage() != null && !orderResponse.getData().getStockImage().isEmpty())
                stockImage = orderResponse.getData().getStockImage();
            // The quantity is first shown from the intent's tradeQuantity. Branches that find a
            // display quantity overwrite it later.
            binding.layoutOrderDetails.tvOrderQtyValue.setText(NumberFormatUtils.formatPrice(Double.valueOf(tradeQuantity)));
            if (orderResponse.getData().getAppreciateId() != null && !orderResponse.getData().getAppreciateId().isEmpty())
                appreciateID = orderResponse.getData().getAppreciateId();
            // Only the first supported RIC is kept, and openStockDetails sends it as both ric and
            // ricSymbol.
            if (orderResponse.getData().getSupportedRicList() != null && !orderResponse.getData().getSupportedRicList().isEmpty())
                ricSymbolName = orderResponse.getData().getSupportedRicList().get(0);
            if (orderResponse.getData().getInstrumentStatus() != null && !orderResponse.getData().getInstrumentStatus().isEmpty())
                instrumentStatus = orderResponse.getData().getInstrumentStatus();
            // companyIdArray always ends up with exactly one id, the current appreciateID. If this
            // reply had none, that is the value left by an earlier reply.
            companyId.clear();
            companyId.add(appreciateID);
            companyIdArray = new String[companyId.size()];
            companyIdArray = companyId.toArray(companyIdArray);
            binding.layoutOrderDetails.tvSymbolName.setText(stockName);

            // Asks for the rate with a null input and this activity as callback. A non-null result
            // is used at once to fetch quotes. On null, the quote request is left to
            // onConversionRateReceived.
            Double conversionRate = new AppUtils().requestConversionRate(null, OrderDetailsActivity.this);
            if (conversionRate != null) {
                ratesUSD = conversionRate.doubleValue();
                repository.getRkdQuotes(OrderDetailsActivity.this, companyIdArray);
            }
            // Outer gate for all order fields: the status object and the b_2 display text must be
            // non-null, and the status source must be USR, ignoring case. A null source throws
            // here, after the stock fields and quote request above have already run. When the gate
            // fails, the card keeps only the symbol and quantity set above.
            if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                    && orderResponse.getData().getOrderStatus().getSource().equalsIgnoreCase("USR")) {
                // The status code picks the branch. Codes other than 1, 2, 6, 7, 8, 14, 15, 16 and
                // 29 fill none of the order fields below.
                int statusCode = orderResponse.getData().getOrderStatus().getStatusCode();

                // For codes 1, 2 and 6 the display quantity decides the path. When it is present,
                // any of the eight BUY and SELL types gets the full card. When it is null or
                // empty, the per-type else-if branches below run instead. With a display quantity
                // and an unlisted tradeOrderType, nothing is filled.
                if (statusCode == 1 || statusCode == 2 || statusCode == 6) {
                    if (orderResponse.getData().getDisplayQuantity() != null && !orderResponse.getData().getDisplayQuantity().isEmpty()) {
                        // The per-type branches in this method repeat the same field-filling steps
                        // and differ mainly in which amount helper runs and in their fee and
                        // quantity rules, so a change to one step usually has to be made in each
                        // of them.
                        if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                                tradeOrderType.equalsIgnoreCase("BUY-LIMIT") ||
                                tradeOrderType.equalsIgnoreCase("BUY-STOP") ||
                                tradeOrderType.equalsIgnoreCase("BUY-MIT") ||
                                tradeOrderType.equalsIgnoreCase("SELL-MARKET") ||
                                tradeOrderType.equalsIgnoreCase("SELL-LIMIT") ||
                                tradeOrderType.equalsIgnoreCase("SELL-STOP") ||
                                tradeOrderType.equalsIgnoreCase("SELL-MIT")) {
                            // Company text is set only when getCompany is non-null and
                            // l_2.isCompanyEmpty is false; otherwise the view keeps its earlier
                            // text.
                            if (orderResponse.getData().getCompany() != null && !l_2.isCompanyEmpty(orderResponse))
                                l_2.setCompanyText(orderResponse, binding.layoutOrderDetails.tvCompanyNameValue);
                            // orderNumber is stored together with the label, so getOrderNumber
                            // returns the number on screen.
                            if (orderResponse.getData().getOrderNumber() != null && !unnamed.BundleUtil.isOrderNumberEmpty(orderResponse)) {
                                binding.layoutOrderDetails.tvOrderNumberValue.setText(orderResponse.getData().getOrderNumber());
                                orderNumber = orderResponse.getData().getOrderNumber();
                            }
                            // Two status views are filled. The title goes through k_2, and the
                            // badge goes through updateOrderStatus, which gets the b_2 display
                            // text plus the status key that picks its colour.
                            if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                                k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                            if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                    && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                                updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());
                            // Here bindSellAmount computes amounts for buy and sell orders alike;
                            // it picks add or subtract from the reply's transactionType.
                            bindSellAmount(orderResponse);
                            // For GTD the view shows good_for_the_day. For GTC it shows
                            // good_till_cancelled and a line break, then whatever the two b_2
                            // calls write into the same builder from the expiry, the createdAt
                            // patterns and the "  (" and " days)" fragments. Any other
                            // time-in-force leaves the view unchanged.
                            if (orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                                if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                    binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                                } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                    StringBuilder days = new StringBuilder();
                                    days.append(getResources().getString(R.string.good_till_cancelled));
                                    days.append("\n");
                                    androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                            androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                    orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                    binding.layoutOrderDetails.tvValidateValue.setText(days);
                                }
                            }
                            // The display quantity replaces the intent quantity set near the top
                            // of the method.
                            if (orderResponse.getData().getDisplayQuantity() != null && !orderResponse.getData().getDisplayQuantity().isEmpty()) {
                                binding.layoutOrderDetails.tvOrderQtyValue.setText(orderResponse.getData().getDisplayQuantity());
                            }
                            // The fee shown is the estimated total when its objects and value are
                            // present, otherwise the applied total when its charge fields are
                            // present. With neither, the fee view keeps its earlier text. Example:
                            // an estimated value of 12.5 goes through formatTwoDecimals and is
                            // shown after the rupee_symbol string.
                            if (orderResponse.getData() != null && orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null
                                    && k_2.getTotalFeeValue(orderResponse) != null) {
                                StringBuilder fees = new StringBuilder();
                                fees.append(getResources().getString(R.string.rupee_symbol));
                                fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getEstimatedFee().getTotalFee().getValue())));
                                binding.layoutOrderDetails.tvFeesValue.setText(fees);
                            } else if (orderResponse.getData() != null && orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                                    && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                                StringBuilder fees = new StringBuilder();
                                fees.append(getResources().getString(R.string.rupee_symbol));
                                fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue())));
                                binding.layoutOrderDetails.tvFeesValue.setText(fees);
                            }
                            // The creation time is passed with the reply pattern
                            // yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ and the display pattern dd MMM, yyyy
                            // hh:mm aa.
                            if (orderResponse.getData().getCreatedAt() != null && !k_2.isCreatedAtEmpty(orderResponse))
                                unnamed.BundleUtil.setFormattedDate(orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa", binding.layoutOrderDetails.tvOrderDateTimeValue);
                        }
                    } else if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MARKET")) {
                        // Reached for codes 1, 2 and 6 only when the display quantity is null or
                        // empty, so the quantity stays at the intent value.
                        if (orderResponse.getData().getCompany() != null && !l_2.isCompanyEmpty(orderResponse))
                            l_2.setCompanyText(orderResponse, binding.layoutOrderDetails.tvCompanyNameValue);
                        if (orderResponse.getData().getOrderNumber() != null && !unnamed.BundleUtil.isOrderNumberEmpty(orderResponse)) {
                            binding.layoutOrderDetails.tvOrderNumberValue.setText(orderResponse.getData().getOrderNumber());
                            orderNumber = orderResponse.getData().getOrderNumber();
                        }
                        if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                            k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                        if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                            updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());
                        bindSellAmount(orderResponse);
                        if (orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                            if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                StringBuilder days = new StringBuilder();
                                days.append(getResources().getString(R.string.good_till_cancelled));
                                days.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                binding.layoutOrderDetails.tvValidateValue.setText(days);
                            }
                        }
                        if (orderResponse.getData() != null && orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null
                                && k_2.getTotalFeeValue(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getEstimatedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        } else if (orderResponse.getData() != null && orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                                && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        }
                        if (orderResponse.getData().getCreatedAt() != null && !k_2.isCreatedAtEmpty(orderResponse))
                            unnamed.BundleUtil.setFormattedDate(orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa", binding.layoutOrderDetails.tvOrderDateTimeValue);
                    } else if (tradeOrderType.equalsIgnoreCase("BUY-LIMIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-LIMIT")) {
                        // Limit orders without a display quantity follow the same steps as the
                        // market branch above.
                        if (orderResponse.getData().getCompany() != null && !l_2.isCompanyEmpty(orderResponse))
                            l_2.setCompanyText(orderResponse, binding.layoutOrderDetails.tvCompanyNameValue);
                        if (orderResponse.getData().getOrderNumber() != null && !unnamed.BundleUtil.isOrderNumberEmpty(orderResponse)) {
                            binding.layoutOrderDetails.tvOrderNumberValue.setText(orderResponse.getData().getOrderNumber());
                            orderNumber = orderResponse.getData().getOrderNumber();
                        }
                        if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                            k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                        if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                            updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());
                        bindSellAmount(orderResponse);
                        if (orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                            if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                StringBuilder days = new StringBuilder();
                                days.append(getResources().getString(R.string.good_till_cancelled));
                                days.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                binding.layoutOrderDetails.tvValidateValue.setText(days);
                            }
                        }
                        if (orderResponse.getData() != null && orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null
                                && k_2.getTotalFeeValue(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getEstimatedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        } else if (orderResponse.getData() != null && orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                                && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        }
                        if (orderResponse.getData().getCreatedAt() != null && !k_2.isCreatedAtEmpty(orderResponse))
                            unnamed.BundleUtil.setFormattedDate(orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa", binding.layoutOrderDetails.tvOrderDateTimeValue);
                    } else if (tradeOrderType.equalsIgnoreCase("BUY-STOP") ||
                            tradeOrderType.equalsIgnoreCase("SELL-STOP")) {
                        // Stop orders without a display quantity, with the same steps again.
                        if (orderResponse.getData().getCompany() != null && !l_2.isCompanyEmpty(orderResponse))
                            l_2.setCompanyText(orderResponse, binding.layoutOrderDetails.tvCompanyNameValue);
                        if (orderResponse.getData().getOrderNumber() != null && !unnamed.BundleUtil.isOrderNumberEmpty(orderResponse)) {
                            binding.layoutOrderDetails.tvOrderNumberValue.setText(orderResponse.getData().getOrderNumber());
                            orderNumber = orderResponse.getData().getOrderNumber();
                        }
                        if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                            k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                        if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                            updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());
                        bindSellAmount(orderResponse);
                        if (orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                            if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                StringBuilder days = new StringBuilder();
                                days.append(getResources().getString(R.string.good_till_cancelled));
                                days.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                binding.layoutOrderDetails.tvValidateValue.setText(days);
                            }
                        }
                        if (orderResponse.getData() != null && orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null
                                && k_2.getTotalFeeValue(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getEstimatedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        } else if (orderResponse.getData() != null && orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                                && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        }
                        if (orderResponse.getData().getCreatedAt() != null && !k_2.isCreatedAtEmpty(orderResponse))
                            unnamed.BundleUtil.setFormattedDate(orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa", binding.layoutOrderDetails.tvOrderDateTimeValue);
                    } else if (tradeOrderType.equalsIgnoreCase("BUY-MIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MIT")) {
                        // MIT orders without a display quantity, the last case of this chain. A
                        // BUY-MARKET-like unknown type gets nothing.
                        if (orderResponse.getData().getCompany() != null && !l_2.isCompanyEmpty(orderResponse))
                            l_2.setCompanyText(orderResponse, binding.layoutOrderDetails.tvCompanyNameValue);
                        if (orderResponse.getData().getOrderNumber() != null && !unnamed.BundleUtil.isOrderNumberEmpty(orderResponse)) {
                            binding.layoutOrderDetails.tvOrderNumberValue.setText(orderResponse.getData().getOrderNumber());
                            orderNumber = orderResponse.getData().getOrderNumber();
                        }
                        if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                            k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                        if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                            updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());
                        bindSellAmount(orderResponse);
                        if (orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                            if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                StringBuilder days = new StringBuilder();
                                days.append(getResources().getString(R.string.good_till_cancelled));
                                days.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                binding.layoutOrderDetails.tvValidateValue.setText(days);
                            }
                        }
                        if (orderResponse.getData() != null && orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null
                                && k_2.getTotalFeeValue(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getEstimatedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        } else if (orderResponse.getData() != null && orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                                && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        }
                        if (orderResponse.getData().getCreatedAt() != null && !k_2.isCreatedAtEmpty(orderResponse))
                            unnamed.BundleUtil.setFormattedDate(orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa", binding.layoutOrderDetails.tvOrderDateTimeValue);
                    }
                } else if (statusCode == 16) {
                    // For code 16 the types split three ways. Market and limit orders choose buyer
                    // or seller amounts from transactionType, stop and MIT orders always use
                    // bindSellAmount, and only the market and limit path overwrites the quantity
                    // with the display quantity.
                    if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                            tradeOrderType.equalsIgnoreCase("BUY-LIMIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MARKET") ||
                            tradeOrderType.equalsIgnoreCase("SELL-LIMIT")) {

                        if (orderResponse.getData().getCompany() != null && !l_2.isCompanyEmpty(orderResponse))
                            l_2.setCompanyText(orderResponse, binding.layoutOrderDetails.tvCompanyNameValue);
                        if (orderResponse.getData().getOrderNumber() != null && !unnamed.BundleUtil.isOrderNumberEmpty(orderResponse)) {
                            binding.layoutOrderDetails.tvOrderNumberValue.setText(orderResponse.getData().getOrderNumber());
                            orderNumber = orderResponse.getData().getOrderNumber();
                        }
                        if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                            k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                        if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                            updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());

                        // A transactionType of buy, ignoring case, routes to bindBuyAmount and any
                        // other non-empty value to bindSellAmount. A null or empty type fills no
                        // amounts.
                        if (orderResponse.getData() != null && orderResponse.getData().getTransactionType() != null && !orderResponse.getData().getTransactionType().isEmpty()) {
                            if (orderResponse.getData().getTransactionType().equalsIgnoreCase("buy")) {
                                bindBuyAmount(orderResponse);
                            } else {
                                bindSellAmount(orderResponse);
                            }
                        }
                        if (orderResponse.getData() != null && orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                            if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                StringBuilder days = new StringBuilder();
                                days.append(getResources().getString(R.string.good_till_cancelled));
                                days.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                binding.layoutOrderDetails.tvValidateValue.setText(days);
                            }
                        }
                        if (orderResponse.getData() != null && orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null
                                && k_2.getTotalFeeValue(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getEstimatedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        } else if (orderResponse.getData() != null && orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                                && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        }
                        if (orderResponse.getData().getCreatedAt() != null && !k_2.isCreatedAtEmpty(orderResponse))
                            unnamed.BundleUtil.setFormattedDate(orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa", binding.layoutOrderDetails.tvOrderDateTimeValue);
                        // Set last in this branch, so the display quantity wins over the intent
                        // quantity.
                        if (orderResponse.getData().getDisplayQuantity() != null && !orderResponse.getData().getDisplayQuantity().isEmpty()) {
                            binding.layoutOrderDetails.tvOrderQtyValue.setText(orderResponse.getData().getDisplayQuantity());
                        }

                    } else if (tradeOrderType.equalsIgnoreCase("BUY-STOP") ||
                            tradeOrderType.equalsIgnoreCase("SELL-STOP")) {
                        if (orderResponse.getData().getCompany() != null && !l_2.isCompanyEmpty(orderResponse))
                            l_2.setCompanyText(orderResponse, binding.layoutOrderDetails.tvCompanyNameValue);
                        if (orderResponse.getData().getOrderNumber() != null && !unnamed.BundleUtil.isOrderNumberEmpty(orderResponse)) {
                            binding.layoutOrderDetails.tvOrderNumberValue.setText(orderResponse.getData().getOrderNumber());
                            orderNumber = orderResponse.getData().getOrderNumber();
                        }
                        if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                            k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                        if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                            updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());

                        // Stop orders take bindSellAmount whatever their transactionType. With
                        // code 16 that helper reads the executed price.
                        bindSellAmount(orderResponse);
                        if (orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                            if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                StringBuilder days = new StringBuilder();
                                days.append(getResources().getString(R.string.good_till_cancelled));
                                days.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                binding.layoutOrderDetails.tvValidateValue.setText(days);
                            }
                        }

                        if (orderResponse.getData() != null && orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null
                                && k_2.getTotalFeeValue(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getEstimatedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        } else if (orderResponse.getData() != null && orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                                && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        }
                        if (orderResponse.getData().getCreatedAt() != null && !k_2.isCreatedAtEmpty(orderResponse))
                            unnamed.BundleUtil.setFormattedDate(orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa", binding.layoutOrderDetails.tvOrderDateTimeValue);

                    } else if (tradeOrderType.equalsIgnoreCase("BUY-MIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MIT")) {
                        if (orderResponse.getData().getCompany() != null && !l_2.isCompanyEmpty(orderResponse))
                            l_2.setCompanyText(orderResponse, binding.layoutOrderDetails.tvCompanyNameValue);
                        if (orderResponse.getData().getOrderNumber() != null && !unnamed.BundleUtil.isOrderNumberEmpty(orderResponse)) {
                            binding.layoutOrderDetails.tvOrderNumberValue.setText(orderResponse.getData().getOrderNumber());
                            orderNumber = orderResponse.getData().getOrderNumber();
                        }
                        if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                            k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                        if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                            updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());
                        // MIT orders with code 16 also use bindSellAmount, so their totals come
                        // from the executed price as well.
                        bindSellAmount(orderResponse);

                        if (orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                            if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                StringBuilder days = new StringBuilder();
                                days.append(getResources().getString(R.string.good_till_cancelled));
                                days.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                binding.layoutOrderDetails.tvValidateValue.setText(days);
                            }
                        }
                        if (orderResponse.getData() != null && orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null
                                && k_2.getTotalFeeValue(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getEstimatedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        } else if (orderResponse.getData() != null && orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                                && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        }
                        if (orderResponse.getData().getCreatedAt() != null && !k_2.isCreatedAtEmpty(orderResponse))
                            unnamed.BundleUtil.setFormattedDate(orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa", binding.layoutOrderDetails.tvOrderDateTimeValue);
                    }
                } else if (statusCode == 15) {
                    // Code 15 accepts all eight types. It differs from the other branches in its
                    // fee rule and in binding amounts after fees.
                    if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                            tradeOrderType.equalsIgnoreCase("BUY-LIMIT") ||
                            tradeOrderType.equalsIgnoreCase("BUY-STOP") ||
                            tradeOrderType.equalsIgnoreCase("BUY-MIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MARKET") ||
                            tradeOrderType.equalsIgnoreCase("SELL-LIMIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-STOP") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MIT")) {
                        if (orderResponse.getData().getCompany() != null && !l_2.isCompanyEmpty(orderResponse))
                            l_2.setCompanyText(orderResponse, binding.layoutOrderDetails.tvCompanyNameValue);
                        if (orderResponse.getData().getOrderNumber() != null && !unnamed.BundleUtil.isOrderNumberEmpty(orderResponse)) {
                            binding.layoutOrderDetails.tvOrderNumberValue.setText(orderResponse.getData().getOrderNumber());
                            orderNumber = orderResponse.getData().getOrderNumber();
                        }
                        if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                            k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                        if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                            updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());
                        if (orderResponse.getData() != null && orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                            if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                StringBuilder days = new StringBuilder();
                                days.append(getResources().getString(R.string.good_till_cancelled));
                                days.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                binding.layoutOrderDetails.tvValidateValue.setText(days);
                            }
                        }
                        // An estimated fee that parses to exactly 0.0 is skipped in favour of the
                        // applied fee. Example: an estimated "0" with an applied total of 15 shows
                        // 15 formatted to two decimals. An estimated "0" with no applied fee
                        // leaves the view unchanged.
                        if (orderResponse.getData() != null && orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null
                                && k_2.getTotalFeeValue(orderResponse) != null && Double.parseDouble(orderResponse.getData().getEstimatedFee().getTotalFee().getValue()) != 0.0) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getEstimatedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        } else if (orderResponse.getData() != null && orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                                && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue())));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        }
                        // Amounts are bound after the fees here, the reverse of the other
                        // branches. The two steps write different views, so the order does not
                        // change the result.
                        if (orderResponse.getData() != null && orderResponse.getData().getTransactionType() != null && !orderResponse.getData().getTransactionType().isEmpty()) {
                            if (orderResponse.getData().getTransactionType().equalsIgnoreCase("buy")) {
                                bindBuyAmount(orderResponse);
                            } else {
                                bindSellAmount(orderResponse);
                            }
                        }
                        if (orderResponse.getData().getCreatedAt() != null && !k_2.isCreatedAtEmpty(orderResponse))
                            unnamed.BundleUtil.setFormattedDate(orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa", binding.layoutOrderDetails.tvOrderDateTimeValue);
                    }
                } else if (statusCode == 7 || statusCode == 8 || statusCode == 14 || statusCode == 29) {
                    // For codes 7, 8, 14 and 29 the sell-amount helper runs before the type check,
                    // so amounts are filled even when tradeOrderType is none of the eight.
                    bindSellAmount(orderResponse);
                    if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                            tradeOrderType.equalsIgnoreCase("BUY-LIMIT") ||
                            tradeOrderType.equalsIgnoreCase("BUY-STOP") ||
                            tradeOrderType.equalsIgnoreCase("BUY-MIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MARKET") ||
                            tradeOrderType.equalsIgnoreCase("SELL-LIMIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-STOP") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MIT")) {
                        if (orderResponse.getData().getCompany() != null && !l_2.isCompanyEmpty(orderResponse))
                            l_2.setCompanyText(orderResponse, binding.layoutOrderDetails.tvCompanyNameValue);
                        if (orderResponse.getData().getOrderNumber() != null && !unnamed.BundleUtil.isOrderNumberEmpty(orderResponse)) {
                            binding.layoutOrderDetails.tvOrderNumberValue.setText(orderResponse.getData().getOrderNumber());
                            orderNumber = orderResponse.getData().getOrderNumber();
                        }
                        if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                            k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                        if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                            updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());
                        if (orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                            if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                StringBuilder days = new StringBuilder();
                                days.append(getResources().getString(R.string.good_till_cancelled));
                                days.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                binding.layoutOrderDetails.tvValidateValue.setText(days);
                            }
                        }
                        // These codes use only the applied fee and show a dash when it is absent,
                        // ignoring any estimated fee. The value goes through String.valueOf before
                        // it is parsed.
                        if (orderResponse.getData().getAppliedFee() != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(String.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue()))));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        } else binding.layoutOrderDetails.tvFeesValue.setText("-");
                        if (orderResponse.getData().getCreatedAt() != null && !k_2.isCreatedAtEmpty(orderResponse))
                            unnamed.BundleUtil.setFormattedDate(orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa", binding.layoutOrderDetails.tvOrderDateTimeValue);
                    }
                }
                // Second pass after the main branches. It applies only to codes 16, 14 and 29 when
                // the intent's order_status is Partially Filled, ignoring case, and it replaces
                // what those branches wrote.
                if (statusCode == 16 || statusCode == 14 || statusCode == 29) {
                    if (orderStatus != null && orderStatus.equalsIgnoreCase("Partially Filled")) {
                        // The filled count defaults to 0.0 when absent. A non-numeric count throws
                        // out of bindOrderDetails.
                        double qty = 0.0;
                        if (orderResponse.getData().getFilledCount() != null)
                            qty = Double.parseDouble(orderResponse.getData().getFilledCount());
                        // bindBuyAmount runs here for sell orders too, and it still adds or
                        // subtracts fees according to transactionType.
                        bindBuyAmount(orderResponse);

                        try {
                            if (orderResponse.getData().getRequestedCount() != null) {
                                // The quantity becomes filled/requested. Example: filledCount 4
                                // and requestedCount 10 show formatPlainDecimal(4.0), a slash,
                                // then formatPlainDecimal(10.0). Without a requested count, or
                                // when parsing fails, the earlier quantity stays.
                                String totalQty = NumberFormatUtils.formatPlainDecimal(Double.valueOf(orderResponse.getData().getRequestedCount()));
                                binding.layoutOrderDetails.tvOrderQtyValue.setText(NumberFormatUtils.formatPlainDecimal(Double.valueOf(qty)) + "/" + totalQty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Partial fills show the applied fee only when the charges amount is
                        // present, and a dash otherwise.
                        if (orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                            StringBuilder fees = new StringBuilder();
                            fees.append(getResources().getString(R.string.rupee_symbol));
                            fees.append(NumberFormatUtils.formatTwoDecimals(Double.valueOf(String.valueOf(orderResponse.getData().getAppliedFee().getTotalFee().getValue()))));
                            binding.layoutOrderDetails.tvFeesValue.setText(fees);
                        } else binding.layoutOrderDetails.tvFeesValue.setText("-");
                        // The status title and badge are refilled so that they match the values in
                        // this pass.
                        if (orderResponse.getData().getOrderStatus() != null && l_2.getStatusDisplayText(orderResponse) != null && !l_2.isStatusDisplayTextEmpty(orderResponse))
                            k_2.setStatusDisplayText(orderResponse, binding.tvOrderStatusTitle);
                        if (orderResponse.getData().getOrderStatus() != null && androidx.activity.b_2.getStatusDisplayText(orderResponse) != null
                                && !orderResponse.getData().getOrderStatus().getStatusName().isEmpty())
                            updateOrderStatus(androidx.activity.b_2.getStatusDisplayText(orderResponse), orderResponse.getData().getOrderStatus().getStatusKey());
                        // Validity is rebuilt with the same GTD and GTC rule as the main branches.
                        if (orderResponse.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(orderResponse)) {
                            if (k_2.isTimeInForce(orderResponse, "GTD")) {
                                binding.layoutOrderDetails.tvValidateValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (k_2.isTimeInForce(orderResponse, "GTC")) {
                                StringBuilder days = new StringBuilder();
                                days.append(getResources().getString(R.string.good_till_cancelled));
                                days.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(orderResponse, days, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(orderResponse.getData().getExpiry(), "yyyy-MM-dd", "dd MMM, yyyy", days,
                                                orderResponse, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                binding.layoutOrderDetails.tvValidateValue.setText(days);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Writes two amounts. The total is executed price times requested count, plus fees for a buy
     * and minus fees for anything else. The order amount prefers the executed price, then the stop
     * price for BUY-STOP and BUY-MIT or the limit price for BUY-LIMIT. Example: requested 10,
     * executed 150.5 and fee 20 give a buy total of 1525.0, a sell total of 1485.0, and an order
     * amount of 1505.0.
     */
    @SuppressLint("SetTextI18n")
    public final void bindBuyAmount(OrderDetailsResponse orderResponse) {
        if (orderResponse != null && orderResponse.getData() != null) {
            double fees = 0.0;
            // Fees use the estimated total only when it parses to a non-zero value, then the
            // applied total, and otherwise stay 0.0. A zero estimate therefore falls through to
            // the applied fee.
            if (orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null
                    && k_2.getTotalFeeValue(orderResponse) != null && Double.parseDouble(orderResponse.getData().getEstimatedFee().getTotalFee().getValue()) != 0.0) {

                fees = Double.parseDouble(orderResponse.getData().getEstimatedFee().getTotalFee().getValue());
            } else if (orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                    && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                fees = Double.parseDouble(orderResponse.getData().getAppliedFee().getTotalFee().getValue());
            }

            // With a null or empty transaction type the total view is not touched at all.
            if (orderResponse.getData().getTransactionType() != null && !orderResponse.getData().getTransactionType().isEmpty()) {
                if (orderResponse.getData().getTransactionType().equalsIgnoreCase("buy")) {
                    // The total needs both a non-empty executed price and a non-empty requested
                    // count, and shows a dash if either is missing.
                    if (orderResponse.getData().getExecutedAtPriceObject() != null) {
                        if (orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice() != null && !orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice().isEmpty()
                                && orderResponse.getData().getRequestedCount() != null && !orderResponse.getData().getRequestedCount().isEmpty()) {
                            double price = Double.parseDouble(orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice());
                            binding.layoutOrderDetails.tvTotalOrderAmountValue.setText(getResources().getString(R.string.rupee_symbol)
                                    + NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price + fees)));
                        } else
                            binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");
                    } else
                        binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");

                } else {
                    if (orderResponse.getData().getExecutedAtPriceObject() != null) {
                        if (orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice() != null && !orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice().isEmpty()
                                && orderResponse.getData().getRequestedCount() != null && !orderResponse.getData().getRequestedCount().isEmpty()) {
                            double price = Double.parseDouble(orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice());
                            binding.layoutOrderDetails.tvTotalOrderAmountValue.setText(getResources().getString(R.string.rupee_symbol)
                                    + NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price - fees)));
                        } else
                            binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");
                    } else
                        binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");
                }
            }
        }
        // This part lies outside the null check above, so it requires orderResponse and its data
        // to be non-null. Every caller in this class passes a reply that bindOrderDetails has
        // already checked.
        if (orderResponse.getData().getExecutedAtPriceObject() != null && orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice() != null
                && orderResponse.getData().getRequestedCount() != null) {
            double price = Double.parseDouble(orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice());
            binding.layoutOrderDetails.tvOrderAmountValue.setText(new StringBuilder().append(getResources().getString(R.string.rupee_symbol))
                    .append(NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price))));
        } else if (tradeOrderType.equalsIgnoreCase("BUY-STOP") &&
                orderResponse.getData().getStopPriceObject() != null && orderResponse.getData().getStopPriceObject().getStopPrice() != null && orderResponse.getData().getRequestedCount() != null) {
            double price = Double.parseDouble(orderResponse.getData().getStopPriceObject().getStopPrice());
            binding.layoutOrderDetails.tvOrderAmountValue.setText(new StringBuilder().append(getResources().getString(R.string.rupee_symbol))
                    .append(NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price))));
        } else if (tradeOrderType.equalsIgnoreCase("BUY-LIMIT") &&
                orderResponse.getData().getLimitPriceObject() != null && orderResponse.getData().getLimitPriceObject().getLimitPrice() != null && orderResponse.getData().getRequestedCount() != null) {
            // BUY-LIMIT reads the limit-price object, while BUY-STOP above and BUY-MIT below both
            // read the stop-price object.
            double price = Double.parseDouble(orderResponse.getData().getLimitPriceObject().getLimitPrice());
            binding.layoutOrderDetails.tvOrderAmountValue.setText(new StringBuilder().append(getResources().getString(R.string.rupee_symbol))
                    .append(NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price))));
        } else if (tradeOrderType.equalsIgnoreCase("BUY-MIT") &&
                orderResponse.getData().getStopPriceObject() != null && orderResponse.getData().getStopPriceObject().getStopPrice() != null && orderResponse.getData().getRequestedCount() != null) {
            double price = Double.parseDouble(orderResponse.getData().getStopPriceObject().getStopPrice());
            binding.layoutOrderDetails.tvOrderAmountValue.setText(new StringBuilder().append(getResources().getString(R.string.rupee_symbol))
                    .append(NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price))));
        } else
            binding.layoutOrderDetails.tvOrderAmountValue.setText("-");
    }

    /**
     * Picks the price source by status code: code 16 uses the executed price, any other code the
     * order's price object. Buy totals add fees and the rest subtract them. Fees use the estimated
     * total without the zero check that bindBuyAmount applies, so an estimate of 0 counts as 0
     * even when an applied fee exists.
     */
    @SuppressLint("SetTextI18n")
    public final void bindSellAmount(OrderDetailsResponse orderResponse) {
        if (orderResponse != null && orderResponse.getData() != null) {
            double fees;
            if (orderResponse.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(orderResponse) != null && k_2.getTotalFeeValue(orderResponse) != null) {
                fees = Double.parseDouble(orderResponse.getData().getEstimatedFee().getTotalFee().getValue());
            } else if (orderResponse.getData().getAppliedFee() != null && unnamed.BundleUtil.getChargesTotal(orderResponse) != null
                    && unnamed.BundleUtil.getChargesAmount(orderResponse) != null) {
                fees = Double.parseDouble(orderResponse.getData().getAppliedFee().getTotalFee().getValue());
            } else {
                fees = 0.0;
            }

            if (orderResponse.getData().getTransactionType() != null && !orderResponse.getData().getTransactionType().isEmpty()) {
                // The status is read without its own check here. Each call in this class comes
                // from inside bindOrderDetails' gate, which has already confirmed it.
                if (orderResponse.getData().getOrderStatus().getStatusCode() == 16) {
                    if (orderResponse.getData().getTransactionType().equalsIgnoreCase("buy")) {
                        if (orderResponse.getData().getExecutedAtPriceObject() != null) {
                            if (orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice() != null && !orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice().isEmpty()
                                    && orderResponse.getData().getRequestedCount() != null && !orderResponse.getData().getRequestedCount().isEmpty()) {
                                double price = Double.parseDouble(orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice());
                                binding.layoutOrderDetails.tvTotalOrderAmountValue.setText(getResources().getString(R.string.rupee_symbol)
                                        + NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price + fees)));
                            } else
                                binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");
                        } else
                            binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");

                    } else {
                        if (orderResponse.getData().getExecutedAtPriceObject() != null) {
                            if (orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice() != null && !orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice().isEmpty()
                                    && orderResponse.getData().getRequestedCount() != null && !orderResponse.getData().getRequestedCount().isEmpty()) {
                                double price = Double.parseDouble(orderResponse.getData().getExecutedAtPriceObject().getExecutedAtPrice());
                                binding.layoutOrderDetails.tvTotalOrderAmountValue.setText(getResources().getString(R.string.rupee_symbol)
                                        + NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price - fees)));
                            } else
                                binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");
                        } else
                            binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");
                    }
                } else {
                    // For codes other than 16 the total uses the price object. Example: price 100,
                    // count 3 and fee 5 give a buy total of 305.0 and a sell total of 295.0.
                    if (orderResponse.getData().getTransactionType().equalsIgnoreCase("buy")) {
                        if (orderResponse.getData().getPriceObject() != null) {
                            if (orderResponse.getData().getPriceObject().getPrice() != null && !orderResponse.getData().getPriceObject().getPrice().isEmpty()
                                    && orderResponse.getData().getRequestedCount() != null && !orderResponse.getData().getRequestedCount().isEmpty()) {
                                double price = Double.parseDouble(orderResponse.getData().getPriceObject().getPrice());
                                binding.layoutOrderDetails.tvTotalOrderAmountValue.setText(getResources().getString(R.string.rupee_symbol)
                                        + NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price + fees)));
                            } else
                                binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");
                        } else
                            binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");

                    } else {
                        if (orderResponse.getData().getPriceObject() != null) {
                            if (orderResponse.getData().getPriceObject().getPrice() != null && !orderResponse.getData().getPriceObject().getPrice().isEmpty()
                                    && orderResponse.getData().getRequestedCount() != null && !orderResponse.getData().getRequestedCount().isEmpty()) {
                                double price = Double.parseDouble(orderResponse.getData().getPriceObject().getPrice());
                                binding.layoutOrderDetails.tvTotalOrderAmountValue.setText(getResources().getString(R.string.rupee_symbol)
                                        + NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price - fees)));
                            } else
                                binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");
                        } else
                            binding.layoutOrderDetails.tvTotalOrderAmountValue.setText("-");
                    }
                }
            }
        }
        // The order amount is always price object times requested count, whatever the status, and
        // a dash when either is missing. Example: price 100 and count 3 give 300.0.
        if (orderResponse.getData().getPriceObject() != null
                && orderResponse.getData().getPriceObject().getPrice() != null && orderResponse.getData().getRequestedCount() != null) {
            double price = Double.parseDouble(orderResponse.getData().getPriceObject().getPrice());
            binding.layoutOrderDetails.tvOrderAmountValue.setText(new StringBuilder().append(getResources().getString(R.string.rupee_symbol))
                    .append(NumberFormatUtils.formatAmount(Double.valueOf(Double.parseDouble(orderResponse.getData().getRequestedCount()) * price))));
        } else
            binding.layoutOrderDetails.tvOrderAmountValue.setText("-");
    }

    /**
     * Draws one timeline row per entry in orderHistory and appends it to layoutOrderHistory after
     * whatever is already there, so callers clear the container first. A first pass looks for any
     * entry whose status is exactly failed, case-sensitive, because that result colours every
     * row's connector, including rows before the failed one.
     */
    public final void populateOrderHistory() {
        try {
            boolean isFailed = false;

            for (int i = 0; i < orderHistory.size(); i++) {
                if (orderHistory.get(i).getStatus() != null && !orderHistory.get(i).getStatus().isEmpty()
                        && orderHistory.get(i).getStatus().equals("failed")) {
                    isFailed = true;
                }
            }

            for (int i = 0; i < orderHistory.size(); i++) {
                // Inflated with attachToRoot false so that the layout params come from the
                // container, and then added explicitly at the end of the loop.
                View view = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.item_transaction_status, binding.layoutOrderHistory, false);

                AppCompatImageView ivSymbol = view.findViewById(R.id.ivSymbol);
                AppCompatImageView iv_main = view.findViewById(R.id.iv_main);
                AppCompatTextView tvOrderStatusPending = view.findViewById(R.id.tvOrderStatusPending);
                TextView tvOrderStatus = (AppCompatTextView) view.findViewById(R.id.tvOrderStatus);
                TextView tvOrderStatusDesc = (AppCompatTextView) view.findViewById(R.id.tvOrderStatusDesc);
                TextView tvOrderStatusDate = (AppCompatTextView) view.findViewById(R.id.tvOrderStatusDate);

                tvOrderStatus.setText(orderHistory.get(i).getTitle());
                // History times use the pattern yyyy-MM-dd HH:mm:ss.SSSSSSZ, without the T used
                // for createdAt, and are shown as dd MMM, yyyy hh:mm a.
                tvOrderStatusDate.setText(AppUtils.convertDateFormat(orderHistory.get(i).getTime(), "yyyy-MM-dd HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm a"));
                tvOrderStatusDesc.setText(orderHistory.get(i).getDescription());

                // Failed and cancelled rows get the failed icon and the text_EA3636 title colour.
                // Any other status, including null or empty, gets the submitted icon and
                // text_0461E5.
                if (orderHistory.get(i).getStatus() != null && !orderHistory.get(i).getStatus().isEmpty()
                        && (orderHistory.get(i).getStatus().equals("failed") || orderHistory.get(i).getStatus().equals("cancelled"))) {
                    ivSymbol.setImageResource(R.drawable.ic_transaction_status_failed);

                    tvOrderStatus.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_EA3636));
                } else {
                    ivSymbol.setImageResource(R.drawable.ic_transaction_status_submitted);
                    tvOrderStatus.setTextColor(ColorUtils.getColor(getApplicationContext(), R.color.text_0461E5));
                }

                // The connecting line is red when any entry failed, blue otherwise; the last entry has none.
                if (isFailed)
                    iv_main.setBackgroundResource(R.drawable.ic_vertical_line_transaction_status_red);
                else iv_main.setBackgroundResource(R.drawable.ic_vertical_line_transaction_status_blue);

                // The last row hides its connector, so a single entry shows no line at all.
                if (i == orderHistory.size() - 1)
                    iv_main.setVisibility(View.GONE);

                // Rows are added in list order, which is the group-then-order order in which
                // onError2 collected them.
                binding.layoutOrderHistory.addView(view);
            }

            // The title is only ever made visible here, so an empty list never hides it again.
            if (orderHistory.size() > 0) {
                binding.tvTransactionStatusTitle.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors give code outside the class the fields filled by the details reply.
     * orderNumber stays empty until a status branch sets it.
     */
    public static String getOrderNumber(OrderDetailsActivity orderDetailsActivity) {
        return orderDetailsActivity.orderNumber;
    }

    /**
     * Returns the reply's symbol, or empty before a reply with a symbol has been bound.
     */
    public static String getStockName(OrderDetailsActivity orderDetailsActivity) {
        return orderDetailsActivity.stockName;
    }

    /**
     * Sends a cancel for the activity's orderId together with the access token from
     * ApplicationData. The tag v1/cancel/order/ must match the case in onError2, which hides the
     * overlay shown here and reloads on success. onComplete also hides it when it is called.
     */
    public static void cancelOrder(OrderDetailsActivity orderDetailsActivity) {
        try {
            orderDetailsActivity.binding.layoutProcessing.progressOverlay.setVisibility(View.VISIBLE);
            RestRepository repository = orderDetailsActivity.repository;
            // The request body carries only the order id. A null orderId is passed as is.
            OrderIdRequest orderIdRequest = new OrderIdRequest();
            orderIdRequest.setOrderId(orderDetailsActivity.orderId);
            repository.executeRequest("v1/cancel/order/", orderDetailsActivity, repository.apiInterfaceProOrders.cancelOrder(ApplicationData.instance.getAccessToken(), orderIdRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens StockDetailsActivity with the stock fields gathered so far. Values not yet received go
     * out as their defaults, for example stockPrice 0.0 and an empty stockPercentage before any
     * quote reply.
     */
    public static void openStockDetails(OrderDetailsActivity orderDetailsActivity) {

        // The bottom-sheet arguments use keys that differ from the intent's for the same values:
        // stockDescription versus stockDesc, and stockPercentage versus stockValue. A change to
        // one key set does not carry over to the other.
        Fragment fragment = new StockDetailsBottomSheet(orderDetailsActivity);
        Bundle bundle = new Bundle();
        bundle.putString("stockName", orderDetailsActivity.stockName);
        bundle.putString("stockDescription", orderDetailsActivity.stockDescription);
        bundle.putString("stockPerformer", orderDetailsActivity.stockPerformer);
        bundle.putString("stockPercentage", orderDetailsActivity.stockPercentage);
        bundle.putString("stockImage", orderDetailsActivity.stockImage);
        bundle.putString("appreciateID", orderDetailsActivity.appreciateID);
        // ricSymbolName is stored under both ric and ricSymbol, here and in the intent below.
        bundle.putString("ric", orderDetailsActivity.ricSymbolName);
        bundle.putString("marketStatus", orderDetailsActivity.marketStatus);
        bundle.putString("ricSymbol", orderDetailsActivity.ricSymbolName);
        bundle.putString("symbol", orderDetailsActivity.symbol);
        bundle.putString("type", orderDetailsActivity.type);
        bundle.putBoolean("fractionEnabled", false);
        bundle.putString("product", "pro");
        bundle.putDouble("stockPrice", orderDetailsActivity.stockPrice);
        bundle.putBoolean("fromOrderPlaced", true);
        fragment.setArguments(bundle);
        // The intent is built from the same fields as the bundle, so both reflect the activity's
        // state at the moment of the tap.
        Intent intent = new Intent(orderDetailsActivity, StockDetailsActivity.class);
        intent.putExtra("stockName", orderDetailsActivity.stockName);
        intent.putExtra("stockDesc", orderDetailsActivity.stockDescription);
        intent.putExtra("stockPrice", orderDetailsActivity.stockPrice);
        intent.putExtra("stockValue", orderDetailsActivity.stockPercentage);
        intent.putExtra("stockImage", orderDetailsActivity.stockImage);
        intent.putExtra("stockMarketStatus", orderDetailsActivity.marketStatus);
        intent.putExtra("stockType", orderDetailsActivity.type);
        intent.putExtra("appreciateId", orderDetailsActivity.appreciateID);
        intent.putExtra("stockPerformer", orderDetailsActivity.stockPerformer);
        intent.putExtra("symbol", orderDetailsActivity.symbol);
        intent.putExtra("ric", orderDetailsActivity.ricSymbolName);
        intent.putExtra("ricSymbol", orderDetailsActivity.ricSymbolName);
        intent.putExtra("fromOrderPlaced", true);
        // instrument_status is sent only in the intent and is ACTIVE when no reply has supplied a
        // non-empty status.
        intent.putExtra("instrument_status", orderDetailsActivity.instrumentStatus);
        orderDetailsActivity.startActivity(intent);
    }

    /**
     * Second path to the quote request. The received rate is passed back through
     * requestConversionRate, and if that yields non-null it is stored and used to request quotes
     * for companyIdArray. The quote reply lands in onError2 under v3/rkd/get_quotes/, where the
     * stored rate scales the price.
     */
    @Override
    public final void onConversionRateReceived(Double conversionRate) {
        try{
            Double ratesUSD_ = new AppUtils().requestConversionRate(conversionRate, this);
            if (ratesUSD_ != null) {
                ratesUSD = ratesUSD_.doubleValue();
                repository.getRkdQuotes(OrderDetailsActivity.this, companyIdArray);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
