/*
 * Shows one order's details: its status header, fees and dates, a per-instrument breakdown, and an
 * invite card for sharing a cashback offer tied to the order. Loading is a chain driven through
 * the repository callback. A conversion rate must arrive first, then order details, live quotes,
 * company data and finally the invite tracker, with each reply handled in onError2 issuing the
 * next request. Rows are enriched by list position across these replies, so quote and company data
 * must line up with companyIdArray. Tapping the invite section requests the associated profiles
 * and polls every second until they load, and onDestroy cancels that polling.
 */
package com.talvaren.android.activity.byo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.activity.fractions.invested_user.PeopleBoughtInviteSheet;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.byo.BasketPortfolioAdapter;
import com.talvaren.android.data_controls.fractionsAdapter.InviteProcessAdapter;
import com.talvaren.android.parsing_pojoUtility.OrderIdRequest;
import com.talvaren.android.response_pojoUtility.UserProfile;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.byo.PortfolioStockDetails;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.callback4.DialogListener;
import app.callback4.TabListener;
import app.cashback.CashbackInviteResponse;
import app.market.model.ApiResult;
import app.model.ApiResponse;
import app.model.instrument.InstrumentListResponse;
import app.profile2.ProfileListResponse;

import compat.ColorUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Replies to repository requests arrive through onError2 and onComplete, keyed by an endpoint
 * string. Tab positions open stock sheets, and conversion rates re-enter fetchRates. Most methods
 * wrap their whole body in try/catch and only print the stack trace, so a failure partway through
 * leaves the screen partly filled and the chain stopped.
 */
public class ViewByoOrderDetailsActivity extends BaseActivity implements ApiCallback, TabListener, AppUtils.ConversionRateCallback {
    private CircularImageView ivUserProfile;
    private TextView tvForCashbackValue, tvTimeValidity, txvDeclinedCount, txvAcceptedCount, txvViewMorePeopleBought;
    private RecyclerView cashBackProcess;
    private ConstraintLayout fullExpand;
    private CardView cardInvitesSent, expend1, expend2;
    private TextView tvDescription, tvHeader, tvCashbackStatusValue, tvViews, tvViewsValue;
    private ImageView ivShare;
    private AppCompatTextView txvViewBoughtInvite;
    private FrameLayout progressBarOrderDetails;
    private String orderId;
    private AppCompatTextView tvExchangeOrderNumberValue, tvOrderTypeValue, tvFeesValue, txvPortfolioDetail;
    /**
     * One row per portfolio item, appended in populateOrderDetails and then updated in place by
     * index from the quotes and company replies. The list is only attached to an adapter after the
     * company reply.
     */
    private ArrayList<PortfolioStockDetails> arrayListBasketPortfolio;
    private BasketPortfolioAdapter byoOrderDetailBasketPortfolioAdapter;
    private ConstraintLayout constraintFees, constraintOrderNumber, constraintCompleteStatus, constraintExchangeOrderNumber, constraintOrderDateTime, constraintOrderType;
    private ConstraintLayout constraintLayout;

    private CardView cardBuyTrade;
    private String tradeTitle, tradeOrderType;
    private AppCompatTextView txvSymbolName, txvTradePriceValue, txvTradesOrderType, txvCurrentPrice, txvEstQty, tvOrderNumberValue, tvOrderCompleteStatusValue, tvOrderDateTimeValue;
    /**
     * Both default to 0.00 when the intent lacks the extra. Only tradeCurrentPrice is shown, in
     * the header price.
     */
    private double tradeCurrentPrice, tradeQuantity;
    private RestRepository repository;
    /**
     * marketStatus stays empty until a quotes reply with status true, and openStockDetails passes
     * whatever it holds at tap time. viewOderDetails must equal "fraction", ignoring case, for the
     * order details reply to be used.
     */
    private String stockName = "", stockDescription = "", stockPerformer = "", stockPercentage = "", stockImage = "", appreciateID = "", ricSymbolName = "", marketStatus = "", viewOderDetails = "";
    private RecyclerView recyclerBasketPortfolio;
    private LinearLayoutManager layoutManager;
    private NestedScrollView nestedOpenTrades;
    private AppCompatButton btnFullCancelOrder;
    /**
     * The last non-null conversion rate. Each quote's stock price is multiplied by it before
     * formatting, so it has to be set before quotes are requested; fetchRates ensures this by
     * storing it before asking for the order details.
     */
    private double ratesUSD;
    /**
     * Instrument IDs in the same order as arrayListBasketPortfolio, rebuilt on each
     * populateOrderDetails call.
     */
    private ArrayList<String> companyId = new ArrayList<>();
    /**
     * Array copy of companyId sent with the quotes and companies requests. It starts empty rather
     * than null, and is only replaced by a toArray result.
     */
    private String[] companyIdArray = new String[0];
    private AppCompatImageView ivMenu, ivUpperImage;
    private AppCompatImageView ivBack;
    private View viewTop;
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    private ConstraintLayout cardViewInvite;
    String inviteTrackerUUid = "";
    InviteProcessAdapter invitesSentProcessAdapter;
    /**
     * Holds at most one profile per load, the first one in the association reply. It feeds the
     * inline invite list.
     */
    ArrayList<UserProfile> sentModels = new ArrayList<>();
    /**
     * Holds every profile from the association reply. Here only its size is read, to decide
     * whether the "view more" link shows.
     */
    ArrayList<UserProfile> sentModelsAll = new ArrayList<>();
    private RecyclerView cashBackMembers;
    String []listItemValue = {"Viewed", "Declined", "Accepted"};
    /**
     * The current polling task, kept in a field so the task can re-post itself. Each tap on the
     * invite section replaces it.
     */
    Runnable runnable;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the activity. All polling goes through this one handler, so a single
     * removeCallbacksAndMessages(null) cancels it.
     */
    private final Handler pollHandler = new Handler();
    /**
     * True from an invite-section tap until the association reply or its completion arrives. While
     * true, the polling task keeps re-posting itself.
     */
    private boolean associationPending;
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    /**
     * A single sheet instance reused by InviteInfoListener, which checks isAdded before showing
     * it.
     */
    FilterBottomSheet bottomSheetFragmentFour = new FilterBottomSheet();

    /**
     * Copies the association reply into the two invite lists. sentModels receives only the first
     * profile, and sentModelsAll receives all of them in reply order. It appends, so callers clear
     * both lists first. A null or empty data list adds nothing.
     */
    public void loadSentInvites(ProfileListResponse response){
        try {
            if(response.getData()!=null&&response.getData().size()>0){
                sentModels.add(new UserProfile(response.getData().get(0).getFullName(),response.getData().get(0).getProfilePicDynamic()));
                for(int i=0;i<response.getData().size();i++){
                    sentModelsAll.add(new UserProfile(response.getData().get(i).getFullName(),response.getData().get(i).getProfilePicDynamic()));

                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_view_byo_order_details);
            repository = RestRepository.getInstance();
            arrayListBasketPortfolio = new ArrayList<>();
            Intent intent = getIntent();
            // order_id drives every request. tradeTitle, tradeType and tradePrice only fill the
            // header, and viewOrderDetails gates the details reply in onError2.
            orderId = intent.getStringExtra("order_id");
            tradeTitle = intent.getStringExtra("tradeTitle");
            tradeOrderType = intent.getStringExtra("tradeType");
            tradeCurrentPrice = intent.getDoubleExtra("tradePrice", 0.00);
            tradeQuantity = intent.getDoubleExtra("tradeQuantity", 0.00);
            viewOderDetails = intent.getStringExtra("viewOrderDetails");
            // bindViews must run first, because the progress overlay below and every later
            // callback use the views it looks up.
            bindViews();
            try {
                progressBarOrderDetails.setVisibility(View.VISIBLE);
                // Starts the chain with no rate, so order details are only requested once a rate
                // is available.
                fetchRates(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the ratesUSD field. The method is entered once from onCreate with null
     * and again from onConversionRateReceived with whatever rate comes back.
     */
    public void fetchRates(Double ratesUSD) {
        try {
            AppUtils appUtils = new AppUtils();
            // requestConversionRate receives the rate passed in and this activity as its
            // ConversionRateCallback. Its return value replaces the parameter and decides whether
            // to go on.
            ratesUSD = appUtils.requestConversionRate(ratesUSD, ViewByoOrderDetailsActivity.this);
            // Only a non-null rate is stored and leads to the order details request. With null,
            // nothing happens here, and the load continues only if onConversionRateReceived later
            // calls back in.
            if (ratesUSD != null) {
                this.ratesUSD = ratesUSD;
                // The device time zone id is sent along with the order id.
                repository.getOrderDetails(ViewByoOrderDetailsActivity.this, orderId, AppDateUtils.getDeviceTimeZoneId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConversionRateReceived(Double rate) {
        try {
            fetchRates(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view, wires the back, portfolio-detail and cancel actions, and writes the
     * header from the intent extras. Every later step depends on these fields, so it has to run
     * before any request.
     */
    public void bindViews() {
        try {
            progressBarOrderDetails = findViewById(R.id.progress_overlay);
            nestedOpenTrades = findViewById(R.id.nested_open_trades);
            cardBuyTrade = findViewById(R.id.cardBuyTrade);
            ivBack = findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new ClickDispatcher(this, 1));
            viewTop = findViewById(R.id.view_blank);
            // viewTop and the status bar start at bg_F6F6F9, and populateOrderDetails recolours
            // both once the order status is known.
            viewTop.setBackgroundColor(ColorUtils.getColor(ViewByoOrderDetailsActivity.this, R.color.bg_F6F6F9));
            AppDateUtils.applyStatusBarColor(ViewByoOrderDetailsActivity.this, R.color.bg_F6F6F9);
            ivUpperImage = findViewById(R.id.ivUpperImage);
            ivUpperImage.setVisibility(View.GONE);
            constraintOrderDateTime = findViewById(R.id.constraintOrderDateTime);
            constraintOrderNumber = findViewById(R.id.constraintOrderNumber);
            constraintCompleteStatus = findViewById(R.id.constraintCompleteStatus);
            constraintExchangeOrderNumber = findViewById(R.id.constraintExchangeOrderNumber);
            constraintOrderType = findViewById(R.id.constraintOrderType);
            constraintFees = findViewById(R.id.constraintFees);
            txvSymbolName = findViewById(R.id.txv_open_trades_symbol_name);
            txvTradesOrderType = findViewById(R.id.txv_open_trades_order_type);
            txvTradePriceValue = findViewById(R.id.txv_open_trades_current_price_value);
            btnFullCancelOrder = findViewById(R.id.btnFullCancelOrder);
            // Cancelling happens only after the user confirms the dialog. Declining only dismisses
            // it.
            btnFullCancelOrder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    String message = getString(R.string.are_you_sure_cancel_order);
                    AppUtils.showConfirmationDialog(ViewByoOrderDetailsActivity.this, getString(R.string.app_name), message, getString(R.string.yes), getString(R.string.no), new DialogListener() {
                        @Override
                        public void onDialogPositive(DialogInterface dialog) {
                            cancelOrder(ViewByoOrderDetailsActivity.this);

                        }

                        @Override
                        public void onDialogNegative(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            // A missing tradePrice extra shows the formatted amount for 0.00 after the
            // rupee_symbol string.
            txvSymbolName.setText(tradeTitle);
            txvTradesOrderType.setText(tradeOrderType);
            String formattedTotalAmount = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(tradeCurrentPrice);
            txvTradePriceValue.setText(formattedTotalAmount);
            tvOrderDateTimeValue = findViewById(R.id.tvOrderDateTimeValue);
            tvOrderNumberValue = findViewById(R.id.tvOrderNumberValue);
            tvOrderCompleteStatusValue = findViewById(R.id.tvOrderCompleteStatusValue);
            tvExchangeOrderNumberValue = findViewById(R.id.tvExchangeOrderNumberValue);
            tvOrderTypeValue = findViewById(R.id.tvOrderTypeValue);
            tvFeesValue = findViewById(R.id.tvFeesValue);
            recyclerBasketPortfolio = findViewById(R.id.recycler_basket_portfolio);
            // Vertical list for the instrument rows. Its adapter is only set after the company
            // reply.
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerBasketPortfolio.setLayoutManager(layoutManager);
            txvPortfolioDetail = (AppCompatTextView) findViewById(R.id.txv_portfolio_detail);
            txvPortfolioDetail.setOnClickListener(new ClickDispatcher2(this,2));
            cardInvitesSent = findViewById(R.id.card_invites_sent);
            txvViewBoughtInvite = findViewById(R.id.txv_view_bought_invite);
            ivShare = findViewById(R.id.ivShare);
            tvViews = findViewById(R.id.tvViews);
            tvViewsValue = findViewById(R.id.tvViewsValue);
            tvHeader = findViewById(R.id.tvHeader);
            tvDescription = findViewById(R.id.tvDescription);
            tvCashbackStatusValue = findViewById(R.id.tvCashbackStatusValue);
            fullExpand = findViewById(R.id.fullExpand);
            cashBackMembers = findViewById(R.id.cashBackMembers);
            cashBackProcess = findViewById(R.id.cashBackProcess);
            tvTimeValidity = findViewById(R.id.tvTimeValidity);
            txvDeclinedCount = findViewById(R.id.txv_declined_count);
            txvAcceptedCount = findViewById(R.id.txv_accepted_count);
            txvViewMorePeopleBought = findViewById(R.id.txv_view_more_people_bought);
            ivUserProfile = findViewById(R.id.ivUserProfile);
            tvForCashbackValue = findViewById(R.id.tvForCashbackValue);
            constraintLayout = findViewById(R.id.constraint_send_invites);
            expend1 = findViewById(R.id.expend1);
            expend2 = findViewById(R.id.expend2);
            // Stays hidden until an invite tracker reply with data arrives, which then sets it to
            // GONE.
            tvDescription.setVisibility(View.INVISIBLE);
            ivMenu = findViewById(R.id.ivMenu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only GONE is tested, so a VISIBLE or INVISIBLE list becomes GONE and a GONE list becomes
     * VISIBLE.
     */
    public static void  toggleBasketPortfolio(ViewByoOrderDetailsActivity viewByoOrderDetailsActivity){
        if(viewByoOrderDetailsActivity.recyclerBasketPortfolio.getVisibility()==View.GONE){
            viewByoOrderDetailsActivity.recyclerBasketPortfolio.setVisibility(View.VISIBLE);
        }else {
            viewByoOrderDetailsActivity.recyclerBasketPortfolio.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors let the polling task and InviteInfoListener reach private fields. The views
     * are assigned in bindViews, so a call made before it returns null.
     */
    public static RecyclerView getCashBackMembers(ViewByoOrderDetailsActivity viewByoOrderDetailsActivity) {
        return viewByoOrderDetailsActivity.cashBackMembers;
    }

    public static CardView getExpend2(ViewByoOrderDetailsActivity viewByoOrderDetailsActivity) {
        return viewByoOrderDetailsActivity.expend2;
    }

    public static RestRepository getRepository(ViewByoOrderDetailsActivity activity) {
        return activity.repository;
    }

    /**
     * InviteInfoListener reads this view's current text and passes it to its sheet as expiryTime.
     */
    public static TextView getTvTimeValidity(ViewByoOrderDetailsActivity viewByoOrderDetailsActivity) {
        return viewByoOrderDetailsActivity.tvTimeValidity;
    }

    public static TextView getTxvViewMorePeopleBought(ViewByoOrderDetailsActivity viewByoOrderDetailsActivity) {
        return viewByoOrderDetailsActivity.txvViewMorePeopleBought;
    }

    /**
     * Shows the overlay, then sends a cancel request for this activity's orderId, using the stored
     * access token. The activity receives the replies.
     */
    public static void cancelOrder(ViewByoOrderDetailsActivity activity) {
        try {
            activity.progressBarOrderDetails.setVisibility(View.VISIBLE);
            OrderIdRequest orderIdRequest = new OrderIdRequest();
            orderIdRequest.setOrderId(activity.orderId);
            // onError2 has no branch for the key "v1/cancel/order/", so in this class only
            // onComplete reacts to this request, hiding the overlay again.
            activity.repository.executeRequest("v1/cancel/order/", activity, activity.repository.apiInterfaceProOrders.cancelOrder(ApplicationData.instance.getAccessToken(), orderIdRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles repository replies. flag is the endpoint key that selects the step of the load
     * chain. Each reply is cast to the type its step expects, and any exception, whether a cast, a
     * null or an index out of range, is caught at the bottom, which stops the chain at that step.
     */
    @Override
    public void onError2(Object t, String flag) {
        try {
            switch (flag) {
                // Second reply in the chain. It writes live price data into each row and then asks
                // for company data for the same IDs. A reply with status false ends the chain
                // here.
                case "v3/rkd/get_quotes/":
                    if (t != null) {
                        InstrumentListResponse instrumentListResponse = (InstrumentListResponse) t;
                        if (instrumentListResponse.isStatus()) {
                            marketStatus = instrumentListResponse.getMarketStatus();
                            // Pairs by position: quote i updates row i, whose ID was at position i
                            // in companyIdArray. More quotes than rows throws and skips the
                            // company request.
                            for (int i = 0; i < instrumentListResponse.getData().size(); i++) {
                                PriceChange priceChange = AppUtils.computeChangeForSymbol(instrumentListResponse.getMarketStatus(), instrumentListResponse.getData().get(i).getStreamingRic(), ratesUSD, instrumentListResponse.getData().get(i).getValues());
                                String pricePercentage = priceChange.getPricePercentage();
                                double stockPrice = priceChange.getStockPrice();
                                arrayListBasketPortfolio.get(i).setPortfolioStockPriceChange(pricePercentage);
                                // The price is converted before formatting. For example,
                                // stockPrice 2.5 with ratesUSD 80.0 becomes formatAmount(200.0).
                                arrayListBasketPortfolio.get(i).setPortfolioCurrentStockAmount(NumberFormatUtils.formatAmount(stockPrice * ratesUSD));
                            }
                            repository.getCompanies(this, companyIdArray);
                        }
                    }
                    break;
                // First reply in the chain, for the order itself.
                case "v1/order/details/":
                    if (t != null) {
                        OrderDetailsResponse orderDetailsResponse = (OrderDetailsResponse) t;
                        // A viewOrderDetails value other than "fraction", ignoring case, ends the
                        // chain after this reply. A missing extra makes this call throw, and the
                        // catch ends the chain instead.
                        if (viewOderDetails.equalsIgnoreCase("fraction")) {
                            populateOrderDetails(orderDetailsResponse);
                            // Quotes are requested only after populateOrderDetails, so
                            // companyIdArray already holds this order's instrument IDs.
                            repository.getRkdQuotes(this, companyIdArray);
                        }
                    }
                    break;
                // Third reply in the chain. It fills names, images, symbols and risk tags,
                // attaches the list, and then requests the invite tracker.
                case "v2/rkd/company/":
                    if (t != null) {
                        ApiResult companyListResponse = (ApiResult) t;
                        if (companyListResponse.getStatus()) {
                            // Walks the company hits by position, so hit i must describe row i.
                            // More hits than rows throws before the adapter is set and before the
                            // invite request.
                            for (int i = 0; i < companyListResponse.getData().getHits().getHits().size(); i++) {
                                arrayListBasketPortfolio.get(i).setPortfolioCompanyName(companyListResponse.getData().getHits().getHits().get(i).getSource().getName());
                                arrayListBasketPortfolio.get(i).setPortfolioItemImage(companyListResponse.getData().getHits().getHits().get(i).getSource().getImage());
                                arrayListBasketPortfolio.get(i).setRicSymbol(companyListResponse.getData().getHits().getHits().get(i).getSource().getRic());
                                arrayListBasketPortfolio.get(i).setInstrumentAppreciateId(companyListResponse.getData().getHits().getHits().get(i).getSource().getAppreciateId());
                                // The risk label is written only when every link in the chain and
                                // getRiskLabel's result are non-null. Otherwise the row's tag
                                // description keeps its previous value.
                                if (companyListResponse.getData() != null && companyListResponse.getData().getHits() != null && companyListResponse.getData().getHits().getHits() != null && companyListResponse.getData().getHits().getHits().size() > 0 && companyListResponse.getData().getHits().getHits().get(i).getSource() != null && companyListResponse.getData().getHits().getHits().get(i).getSource().getPublicTags() != null && AppUtils.getRiskLabel(companyListResponse.getData().getHits().getHits().get(i).getSource().getPublicTags()) != null) {
                                    arrayListBasketPortfolio.get(i).setTagDescription(AppUtils.getRiskLabel(companyListResponse.getData().getHits().getHits().get(i).getSource().getPublicTags()));

                                }
                            }
                            // The adapter is built only now, after both the quote and company data
                            // have been written into the rows.
                            byoOrderDetailBasketPortfolioAdapter = new BasketPortfolioAdapter(this, arrayListBasketPortfolio, this);
                            recyclerBasketPortfolio.setAdapter(byoOrderDetailBasketPortfolioAdapter);
                            // The overlay is hidden here only when the status is true. onComplete
                            // also hides it.
                            progressBarOrderDetails.setVisibility(View.GONE);

                        }
                        // Requested whenever the company reply is non-null, even if its status is
                        // false. This way the invite card can load without the instrument list.
                        repository.getOrderInvites(this, orderId);
                    }
                    break;
                // Last automatic step. It fills the invite card and wires its share, people-list,
                // menu and invite-section actions. Nothing changes when data is null.
                case "user-social-invite/v2/orders/{order_id}/user-invite-tracker":
                    if (t != null) {
                        CashbackInviteResponse response = (CashbackInviteResponse) t;
                        if (response.getData() != null) {
                            cardInvitesSent.setVisibility(View.VISIBLE);
                            tvDescription.setVisibility(View.GONE);
                            tvHeader.setAllCaps(false);
                            tvHeader.setText(getResources().getString(R.string.sent_a_cash));
                            // The user's configured profile image is used when present and
                            // non-empty. Otherwise a bundled contact drawable is shown.
                            if (ApplicationData.instance.getUserConfigResponse() != null
                                    && ApplicationData.instance.getUserConfigResponse().getData() != null
                                    && ApplicationData.instance.getUserConfigResponse().getData().getProfileImage() != null && !ApplicationData.instance.getUserConfigResponse().getData().getProfileImage().isEmpty()) {
                                Glide.with(getApplicationContext())
                                        .load(ApplicationData.instance.getUserConfigResponse().getData().getProfileImage())
                                        .into(ivUserProfile);
                            } else {
                                Glide.with(getApplicationContext())
                                        .load(R.drawable.contact_user)
                                        .into(ivUserProfile);
                            }
                            // The cashback text is set only when a promotion exists. The share
                            // text below also depends on the promotion.
                            if (response.getData().getPromotion() != null) {
                                tvForCashbackValue.setText(response.getData().getPromotion().getPromotionObject().getReward().getRewardsCashbackText());
                            }
                            tvCashbackStatusValue.setText(response.getData().getCashbackStatus());
                            tvViewsValue.setText(String.valueOf(response.getData().getMetric().getViewedTotalCount()));
                            // An expired invite shows the expired text in the text_EA3636 colour
                            // and hides sharing. The declined and accepted counts are written only
                            // in the other branch, so for expired invites they keep whatever they
                            // held.
                            if (response.getData().isExpired()) {
                                tvTimeValidity.setText(getResources().getText(R.string.invite_expired));
                                tvTimeValidity.setTextColor(getResources().getColor(R.color.text_EA3636));
                                ivShare.setVisibility(View.GONE);
                            } else {
                                ivShare.setVisibility(View.VISIBLE);
                                // The expiry time is reformatted and then parsed with "yyyy-MM-dd
                                // HH:mm:ss", and the time left is measured from now. If it does
                                // not match, the validity text keeps its previous value, but the
                                // counts below are still set.
                                String expiryTime = AppUtils.formatDateTimeIst(response.getData().getExpiresAt());
                                String startTime = AppUtils.formatDateTimeStrict(response.getData().getCreatedAt());
                                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                try {
                                    Date start = new Date();
                                    Date end = sdf.parse(expiryTime);
                                    String remainingTime = AppUtils.formatTimeDifference(start, end);
                                    tvTimeValidity.setText(getResources().getText(R.string.invite_expires) + " " + remainingTime);
                                    tvTimeValidity.setTextColor(getResources().getColor(R.color.text_00B871));

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                txvDeclinedCount.setText(String.valueOf(response.getData().getMetric().getDeclinedTotalCount()));
                                txvAcceptedCount.setText(String.valueOf(response.getData().getMetric().getAcceptedTotalCount()));
                            }
                            // Opens the full people list for this tracker. The uuid is read from
                            // this reply when the link is tapped.
                            txvViewMorePeopleBought.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    PeopleBoughtInviteSheet peopleBoughtInviteSheet = new PeopleBoughtInviteSheet();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tracker_uuid", response.getData().getTrackerUuid());
                                    peopleBoughtInviteSheet.setArguments(bundle);
                                    peopleBoughtInviteSheet.show(ViewByoOrderDetailsActivity.this.getSupportFragmentManager(), "ViewPeopleWhoBoughtInviteBottomSheet");
                                }
                            });
                            // Each tap on the invite section restarts polling for the profiles
                            // associated with this tracker.
                            constraintLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Clearing first drops any poll still queued from an earlier
                                    // tap. Without it, taps would stack parallel one-second loops
                                    // that all share the runnable field.
                                    pollHandler.removeCallbacksAndMessages(null);
                                    // Set before the request so the first tick already counts the
                                    // reply as outstanding. The association reply or onComplete
                                    // clears it.
                                    associationPending = true;
                                    ViewByoOrderDetailsActivity.getRepository(ViewByoOrderDetailsActivity.this).getInviteAssociation(ViewByoOrderDetailsActivity.this, response.getData().getTrackerUuid());
                                    final Handler handler = pollHandler;
                                    // Polls every second until the invite association response has filled sentModels
                                    handler.postDelayed(runnable = new Runnable() {
                                        @Override
                                        public void run() {

                                            // Re-posts before the check while the association
                                            // reply is pending, so polling continues every second
                                            // until that reply arrives or sentModels is non-empty.
                                            if (associationPending) {
                                                handler.postDelayed(runnable, 1000);
                                            }
                                            // The list renders whenever sentModels is non-empty,
                                            // and is rebuilt on each tick while the flag keeps the
                                            // task re-posting. The lists are only cleared when the
                                            // reply arrives, so profiles from an earlier load can
                                            // render on the first ticks.
                                            if(sentModels.size()>0){

                                                invitesSentProcessAdapter = new InviteProcessAdapter(ViewByoOrderDetailsActivity.this,sentModels);
                                                LinearLayoutManager viewByoOrderDetailsActivity = new LinearLayoutManager(ViewByoOrderDetailsActivity.this);
                                                getExpend2(ViewByoOrderDetailsActivity.this).setVisibility(View.VISIBLE);
                                                getCashBackMembers(ViewByoOrderDetailsActivity.this).setLayoutManager(viewByoOrderDetailsActivity);
                                                getCashBackMembers(ViewByoOrderDetailsActivity.this).setAdapter(invitesSentProcessAdapter);
                                                handler.removeMessages(0);
                                                // Inline, sentModels shows at most one person, so
                                                // the link appears only when more than one profile
                                                // came back. For example, three profiles give
                                                // sentModels 1 and sentModelsAll 3, so the link is
                                                // visible.
                                                if(sentModelsAll.size()>1) {
                                                    getTxvViewMorePeopleBought(ViewByoOrderDetailsActivity.this).setVisibility(View.VISIBLE);
                                                }
                                                else {
                                                    getTxvViewMorePeopleBought(ViewByoOrderDetailsActivity.this).setVisibility(View.GONE);
                                                }



                                            }

                                        }
                                    }, 1000);

                                }
                            });
                            // Shares the promotion's social text through a chooser, with its link
                            // placeholder filled in.
                            ivShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        String message = "";
                                        ApiResponse ApiResponse = ApplicationData.instance.getUserConfigResponse();
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "ShareApp");
                                        String descriptionBeforeModify = "";
                                        // Without a promotion the template stays empty, so the
                                        // shared text is empty even when a link is built.
                                        if (response.getData().getPromotion() != null) {
                                            descriptionBeforeModify = response.getData().getPromotion().getPromotionObject().getRewardTextTemplate().getSocialShareText();
                                        }
                                        String shareUrl = "";
                                        // The link needs both the tracker uuid and the user's
                                        // referral code. If any part of that chain is null,
                                        // shareUrl stays empty.
                                        if (response.getData().getTrackerUuid() != null &&
                                                ApiResponse != null &&
                                                ApiResponse.getData() != null &&
                                                ApiResponse.getData().getReferralCode() != null &&
                                                ApiResponse.getData().getReferralCode().getReferralCode() != null) {

                                            shareUrl = "https://link.shareapp.example/fraction?tracking_id="
                                                    + response.getData().getTrackerUuid()
                                                    + "&referral_code="
                                                    + ApiResponse.getData().getReferralCode().getReferralCode();
                                        }
                                        // For example, a template "Join me {{invite_link}}"
                                        // becomes "Join me " followed by the link, or by nothing
                                        // if shareUrl is empty. A template without the placeholder
                                        // is shared unchanged.
                                        message = descriptionBeforeModify.replace("{{invite_link}}", shareUrl);
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                                        Intent shareIntent = Intent.createChooser(sendIntent, "choose one");
                                        startActivity(shareIntent);
                                        System.out.println("///" + shareUrl);
                                    } catch (Exception e) {
                                        // Fallback for any failure above, such as a null template
                                        // making replace throw. It shares only the link with
                                        // referral code 0, or an empty text when the tracker uuid
                                        // is null.
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "ShareApp");
                                        String message = "";

                                        if (response.getData().getTrackerUuid() != null) {
                                            message = "https://link.shareapp.example/fraction?tracking_id=" + response.getData().getTrackerUuid() + "&referral_code=" + "0";
                                        }
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                                        Intent shareIntent = Intent.createChooser(sendIntent, "choose one");
                                        startActivity(shareIntent);
                                        System.out.println("///" + message);
                                    }

                                }
                            });
                            ivMenu.setOnClickListener(new MoreInfoClickListener(this, response));

                        }

                    }
                    break;
                // Reply to the association request made on an invite-section tap. It ends polling
                // by clearing the flag before anything else, even when the reply is null.
                case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/":
                    associationPending = false;
                    if (t != null) {
                        ProfileListResponse profileListResponse = (ProfileListResponse) t;
                        // Both lists are emptied before loading, so a repeat tap replaces rather
                        // than appends. A null reply leaves the previous load in place.
                        sentModels.clear();
                        sentModelsAll.clear();
                        loadSentInvites(profileListResponse);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Removes every queued poll, so the self-re-posting task cannot keep running after the
        // activity is destroyed while associationPending is still true.
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Hides the progress overlay for any completed request.
     */
    @Override
    public void onComplete(String flag, String transactionCode) {
        try {
            // When transactionCode is the association key, this also clears the flag, so polling
            // stops even if onError2 never handled that reply.
            if ("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/".equals(transactionCode)) {
                associationPending = false;
            }
            progressBarOrderDetails.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the order details reply into instrument rows and the status header. Rows are appended
     * and companyId is rebuilt in the same loop, so rows and IDs line up by position for the quote
     * and company replies.
     */
    public void populateOrderDetails(OrderDetailsResponse orderDetailsResponse) {
        try {

            stockName = orderDetailsResponse.getData().getSymbol();
            stockDescription = orderDetailsResponse.getData().getCompany();
            stockPerformer = orderDetailsResponse.getData().getTagInfo().getDescription();
            stockImage = orderDetailsResponse.getData().getStockImage();
            appreciateID = orderDetailsResponse.getData().getAppreciateId();
            ricSymbolName = orderDetailsResponse.getData().getRicSymbol();


            // Only companyId is cleared; arrayListBasketPortfolio is appended to as it stands.
            companyId.clear();
            if (orderDetailsResponse.getData().getPortfolioItems() != null) {
                for (int i = 0; i < orderDetailsResponse.getData().getPortfolioItems().size(); i++) {
                    PortfolioStockDetails portfolioStockDetails = new PortfolioStockDetails();
                    portfolioStockDetails.setPortfolioStockName(orderDetailsResponse.getData().getPortfolioItems().get(i).getSymbol());
                    // Amounts and quantities arrive as strings. A non-numeric value throws
                    // NumberFormatException, which is caught at the end and also skips the status
                    // section below. For example, amount "1500.5" shows as the rupee_symbol string
                    // followed by formatAmount(1500.5).
                    portfolioStockDetails.setPortfolioStockPurchaseAmount(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.parseDouble(orderDetailsResponse.getData().getPortfolioItems().get(i).getAmount())));
                    portfolioStockDetails.setPortfolioEstimateQuantity(NumberFormatUtils.formatPlainDecimal(Double.parseDouble(orderDetailsResponse.getData().getPortfolioItems().get(i).getQuantity())));
                    companyId.add(orderDetailsResponse.getData().getPortfolioItems().get(i).getInstrumentAppreciateId());
                    arrayListBasketPortfolio.add(portfolioStockDetails);
                }
            }
            // toArray fills the pre-sized array and returns it. With no portfolio items the array
            // is empty, and the next requests send no IDs.
            companyIdArray = new String[companyId.size()];
            companyIdArray = companyId.toArray(companyIdArray);
            // Each recognised status, compared ignoring case, writes the same fields and differs
            // only in header colour. bg_00B871 is used for Processing, Submitted and Success,
            // bg_EA3636 for Failed and Cancelled, and bg_F9D649 for Partial_Fill. Any other status
            // leaves the header at bg_F6F6F9 and these views untouched. A null status throws here.
            if (orderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Processing") || orderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Submitted")) {
                AppDateUtils.applyStatusBarColor(ViewByoOrderDetailsActivity.this, R.color.bg_00B871);
                viewTop.setBackgroundColor(ColorUtils.getColor(ViewByoOrderDetailsActivity.this, R.color.bg_00B871));
                constraintOrderType.setVisibility(View.GONE);
                tvOrderNumberValue.setText(orderDetailsResponse.getData().getOrderNumber());
                tvOrderCompleteStatusValue.setText(orderDetailsResponse.getData().getStatusDetails().getDisplayText());
                tvExchangeOrderNumberValue.setText(orderDetailsResponse.getData().getExchangeOrderNumber());
                tvOrderTypeValue.setText(orderDetailsResponse.getData().getOrderType().toUpperCase().toUpperCase());
                // The fee is written only when its amount string is present, and it is parsed with
                // Double.valueOf.
                if (orderDetailsResponse.getData() != null && orderDetailsResponse.getData().getAppliedFee() != null && orderDetailsResponse.getData().getAppliedFee().getFeeDetails() != null && orderDetailsResponse.getData().getAppliedFee().getFeeDetails().getAmount() != null) {
                    String resultFees = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(orderDetailsResponse.getData().getAppliedFee().getFeeDetails().getAmount()));
                    tvFeesValue.setText(resultFees);
                }
                // Reformats the creation timestamp from an ISO-like pattern with six fraction
                // digits and a zone into day, month name, year and a 12-hour time.
                String createdAtDateTime = AppUtils.convertDateFormat(orderDetailsResponse.getData().getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa");
                tvOrderDateTimeValue.setText(createdAtDateTime);
                // The details scroll area and trade card are only made visible in the
                // recognised-status branches.
                nestedOpenTrades.setVisibility(View.VISIBLE);
                cardBuyTrade.setVisibility(View.VISIBLE);
            } else if (orderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Success")) {
                AppDateUtils.applyStatusBarColor(ViewByoOrderDetailsActivity.this, R.color.bg_00B871);
                viewTop.setBackgroundColor(ColorUtils.getColor(ViewByoOrderDetailsActivity.this, R.color.bg_00B871));
                constraintOrderType.setVisibility(View.GONE);
                tvOrderNumberValue.setText(orderDetailsResponse.getData().getOrderNumber());
                tvOrderCompleteStatusValue.setText(orderDetailsResponse.getData().getStatusDetails().getDisplayText());
                tvExchangeOrderNumberValue.setText(orderDetailsResponse.getData().getExchangeOrderNumber());
                tvOrderTypeValue.setText(orderDetailsResponse.getData().getOrderType().toUpperCase());
                if (orderDetailsResponse.getData() != null && orderDetailsResponse.getData().getAppliedFee() != null && orderDetailsResponse.getData().getAppliedFee().getFeeDetails() != null && orderDetailsResponse.getData().getAppliedFee().getFeeDetails().getAmount() != null) {
                    String resultFees = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(orderDetailsResponse.getData().getAppliedFee().getFeeDetails().getAmount()));
                    tvFeesValue.setText(resultFees);
                }
                String createdAtDateTime = AppUtils.convertDateFormat(orderDetailsResponse.getData().getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa");
                tvOrderDateTimeValue.setText(createdAtDateTime);
                nestedOpenTrades.setVisibility(View.VISIBLE);
                cardBuyTrade.setVisibility(View.VISIBLE);
            } else if (orderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Failed")) {
                AppDateUtils.applyStatusBarColor(ViewByoOrderDetailsActivity.this, R.color.bg_EA3636);
                viewTop.setBackgroundColor(ColorUtils.getColor(ViewByoOrderDetailsActivity.this, R.color.bg_EA3636));
                constraintOrderType.setVisibility(View.GONE);
                tvOrderNumberValue.setText(orderDetailsResponse.getData().getOrderNumber());
                tvOrderCompleteStatusValue.setText(orderDetailsResponse.getData().getStatusDetails().getDisplayText());
                tvExchangeOrderNumberValue.setText(orderDetailsResponse.getData().getExchangeOrderNumber());
                tvOrderTypeValue.setText(orderDetailsResponse.getData().getOrderType().toUpperCase());
                if (orderDetailsResponse.getData() != null && orderDetailsResponse.getData().getAppliedFee() != null && orderDetailsResponse.getData().getAppliedFee().getFeeDetails() != null && orderDetailsResponse.getData().getAppliedFee().getFeeDetails().getAmount() != null) {
                    String resultFees = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(orderDetailsResponse.getData().getAppliedFee().getFeeDetails().getAmount()));
                    tvFeesValue.setText(resultFees);
                }
                String createdAtDateTime = AppUtils.convertDateFormat(orderDetailsResponse.getData().getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa");
                tvOrderDateTimeValue.setText(createdAtDateTime);
                nestedOpenTrades.setVisibility(View.VISIBLE);
                cardBuyTrade.setVisibility(View.VISIBLE);
            } else if (orderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Cancelled")) {
                AppDateUtils.applyStatusBarColor(ViewByoOrderDetailsActivity.this, R.color.bg_EA3636);
                viewTop.setBackgroundColor(ColorUtils.getColor(ViewByoOrderDetailsActivity.this, R.color.bg_EA3636));
                constraintOrderType.setVisibility(View.GONE);
                tvOrderNumberValue.setText(orderDetailsResponse.getData().getOrderNumber());
                tvOrderCompleteStatusValue.setText(orderDetailsResponse.getData().getStatusDetails().getDisplayText());
                tvExchangeOrderNumberValue.setText(orderDetailsResponse.getData().getExchangeOrderNumber());
                tvOrderTypeValue.setText(orderDetailsResponse.getData().getOrderType().toUpperCase());
                if (orderDetailsResponse.getData() != null && orderDetailsResponse.getData().getAppliedFee() != null && orderDetailsResponse.getData().getAppliedFee().getFeeDetails() != null && orderDetailsResponse.getData().getAppliedFee().getFeeDetails().getAmount() != null) {
                    String resultFees = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(orderDetailsResponse.getData().getAppliedFee().getFeeDetails().getAmount()));
                    tvFeesValue.setText(resultFees);
                }
                String createdAtDateTime = AppUtils.convertDateFormat(orderDetailsResponse.getData().getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa");
                tvOrderDateTimeValue.setText(createdAtDateTime);
                nestedOpenTrades.setVisibility(View.VISIBLE);
                cardBuyTrade.setVisibility(View.VISIBLE);
            } else if (orderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Partial_Fill")) {
                AppDateUtils.applyStatusBarColor(ViewByoOrderDetailsActivity.this, R.color.bg_F9D649);
                viewTop.setBackgroundColor(ColorUtils.getColor(ViewByoOrderDetailsActivity.this, R.color.bg_F9D649));
                constraintOrderType.setVisibility(View.GONE);
                tvOrderNumberValue.setText(orderDetailsResponse.getData().getOrderNumber());
                tvOrderCompleteStatusValue.setText(orderDetailsResponse.getData().getStatusDetails().getDisplayText());
                tvExchangeOrderNumberValue.setText(orderDetailsResponse.getData().getExchangeOrderNumber());
                tvOrderTypeValue.setText(orderDetailsResponse.getData().getOrderType().toUpperCase());
                if (orderDetailsResponse.getData() != null && orderDetailsResponse.getData().getAppliedFee() != null && orderDetailsResponse.getData().getAppliedFee().getFeeDetails() != null && orderDetailsResponse.getData().getAppliedFee().getFeeDetails().getAmount() != null) {
                    String resultFees = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(orderDetailsResponse.getData().getAppliedFee().getFeeDetails().getAmount()));
                    tvFeesValue.setText(resultFees);
                }
                String createdAtDateTime = AppUtils.convertDateFormat(orderDetailsResponse.getData().getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa");
                tvOrderDateTimeValue.setText(createdAtDateTime);
                nestedOpenTrades.setVisibility(View.VISIBLE);
                cardBuyTrade.setVisibility(View.VISIBLE);
            }

            // For each history entry, only its last order's system text counts. Later entries
            // override earlier ones, so the last entry with non-empty text decides. For example,
            // texts "accepted", "" and "filled" end with the button hidden.
            for (int i = 0; i < orderDetailsResponse.getData().getOrderHistory().size(); i++) {
                // An entry with an empty orders list makes the index -1, and the resulting
                // exception ends the loop.
                if (orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().size() - 1).getSystemText() != null && !orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().size() - 1).getSystemText().isEmpty()) {
                    if (orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().size() - 1).getSystemText().equalsIgnoreCase("accepted")) {
                        btnFullCancelOrder.setVisibility(View.VISIBLE);
                    } else {
                        btnFullCancelOrder.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * The only one of the three tab callbacks that acts: it opens the stock sheet for the basket
     * row at this position.
     */
    @Override
    public void onTabUnselected(int position) {
        try {
            openStockDetails(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Closes the screen directly.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the stock sheet's arguments from the row at this position. A position outside the
     * list throws, and the catch prints it.
     */
    public void openStockDetails(int position) {
        try {
            StockDetailsBottomSheet stockDetailsBottomSheet = new StockDetailsBottomSheet(this);
            Bundle bundle = new Bundle();
            bundle.putString("stockName", arrayListBasketPortfolio.get(position).getPortfolioStockName());
            bundle.putString("stockDescription", arrayListBasketPortfolio.get(position).getPortfolioCompanyName());
            // The price is sent as 0.00 and fractionEnabled as false, so the sheet receives no
            // live price from this screen.
            bundle.putDouble("stockPrice", 0.00);
            bundle.putString("stockPerformer", arrayListBasketPortfolio.get(position).getTagDescription());
            bundle.putString("stockPercentage", arrayListBasketPortfolio.get(position).getPortfolioStockPriceChange());
            bundle.putString("stockImage", arrayListBasketPortfolio.get(position).getPortfolioItemImage());
            bundle.putString("appreciateID", arrayListBasketPortfolio.get(position).getInstrumentAppreciateId());
            bundle.putString("ric", arrayListBasketPortfolio.get(position).getRicSymbol());
            // This is the value from the latest quotes reply with status true, or empty before one
            // arrives.
            bundle.putString("marketStatus", marketStatus);
            bundle.putBoolean("fractionEnabled", false);
            bundle.putString("streamingRic", "");
            bundle.putString("ricSymbol", arrayListBasketPortfolio.get(position).getRicSymbol());
            bundle.putString("symbol", arrayListBasketPortfolio.get(position).getPortfolioStockName());
            stockDetailsBottomSheet.setArguments(bundle);
            stockDetailsBottomSheet.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
