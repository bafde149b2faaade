package com.talvaren.android.activity.protrade.proFractionBuy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.activity.OrderDetailsActivity;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.dashboard.DashboardFragment;
import com.talvaren.android.activity.dashboard.InviteShareBottomSheet;
import com.talvaren.android.activity.fractions.invested_user.PeopleBoughtInviteSheet;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BottomPaddingDecoration;
import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.SpaceItemDecoration;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.fractionsAdapter.InviteProcessAdapter;
import com.talvaren.android.data_controls.protradeAdapter.OtherPicksAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackImageAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackItemAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.response_pojoUtility.UserProfile;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.cashback.CashbackInviteResponse;
import app.binding.CashBackBinding;
import app.binding.EstimatedCreditBinding;
import app.binding.OrderIdBinding;
import app.binding.OrderPlacedBinding;
import app.binding.OrderTypeItemBinding;
import app.binding.PriceFeesBinding;
import app.binding.PriceRowBinding;
import app.binding.SharesQuantityBinding;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;
import app.profile2.ProfileListResponse;
import app.callback4.ProfileListener;
import app.pojo.mqtt.QuoteData;
import unnamed.ErrorText;

/**
 * Confirmation screen shown after a pro trade order has been placed: order summary,
 * estimated amounts, other top picks and the cashback invite card.
 */
public class NewTradesOrderPlacedActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {

    private static final String TAG = DashboardFragment.class.getName();

    private RecyclerView recyclerOtherPicksOrder;
    private AppCompatTextView txvViewBoughtInvite;
    /**
     * constraintInviteVertical ends up holding the invites_sent_vertical container assigned in
     * bindOrderViews, not the constraint_invite_vertical view that onCreate checks.
     * constraintOrderPlaced is also assigned there by findViewById.
     */
    private ConstraintLayout constraintInviteVertical, constraintOrderPlaced;
    /**
     * cashBackMembers gets a LinearLayoutManager and an InviteProcessAdapter over sentModels from
     * the invite poll, on the first tick that finds a profile. cashBackProcess is assigned in
     * bindOrderViews alongside it.
     */
    private RecyclerView cashBackMembers, cashBackProcess;

    //Expend View
    private TextView tvViews, tvViewsValue, tvHeader, tvDescription, tvCashbackStatusValue, tvTimeValidity,
            txvDeclinedCount, txvAcceptedCount, txvViewMorePeopleBought, tvForCashbackValue;
    /**
     * expend2 is made visible by the invite poll once sentModels holds a profile. cardInvitesSent
     * is the whole invite card, which the invite-tracker response shows or hides and which
     * updateRatesUsd and reloadInviteCard hide when isInviteObject is false.
     */
    private CardView expend1, expend2, cardInvitesSent;
    private ConstraintLayout fullExpand, constraintLayout;
    /**
     * constraintLayoutNoDataNullTopPicks is shown, through ViewUtils.showLayoutHideRecycler, when
     * a top-picks result arrives as null, and reloadTopPicks hides it again before reloading. The
     * reload buttons inside the two layouts call reloadInviteCard and reloadTopPicks.
     */
    private ConstraintLayout constraintLayoutNoDataNullInviteCard, constraintLayoutNoDataNullTopPicks;
    private AppCompatButton btnReloadInviteCard, btnReloadTopPicks;
    private ImageView ivPercentage3, ivShare;
    private CircularImageView ivUserProfile;
    private AppCompatImageView ivMenu;
    /**
     * Built once in onCreate from the checked views. Its root view becomes the content view, and
     * its btnRefer, btnGoToDashboard, labelViewOrderHistory, labelShare and labelKnowMore fields
     * get their click listeners later in bindOrderViews and in the invite-tracker response.
     */
    private OrderPlacedBinding binding;

    /**
     * These labels are reassigned by findViewById in bindOrderViews rather than read from binding.
     * Each receives one part of the order: the summary sentence, the order number, the amount
     * heading, the quantity, the amount and the fee.
     */
    private AppCompatTextView txvItemOrderPlaced, txvOrderIdValue, txvAmountLabel, txvQuantityValueLabel,
            txvAmountValueLabel, txvFeesValueLabel;
    /**
     * Most of these come from intent extras in readIntentExtras and stay null when an extra is
     * absent. Several keys differ from the field names: finalQuantity fills purchasedQuantity,
     * finalStockPurchasePrice fills stockPurchasePrice and orderType fills orderTypeResponse.
     * orderType and tradeType are not extras; onCreate derives them from orderTypeResponse for the
     * analytics events.
     */
    private String orderType, stockName, orderID, orderNumber, purchasedQuantity, stockPurchasePrice, stockPercentage,
            type, transactionType, orderTypeResponse, appreciateId, ricSymbolName, stockPerformer, stockDescription, stockImage, marketStatus, conversionRateUsd,
            tradeType;
    /**
     * estimatedPrice is price × rate on both buy and sell, for example 12.5 × 83 = 1037.5, and
     * openTransactionHistory reuses it as tradePrice. estimatedCredit is computed only on the sell
     * path, for example 10 × 83 − 5 = 825 before any further deduction.
     */
    private double estimatedPrice, estimatedCredit;

    /**
     * Chooses between the sell and buy wording and decides whether the estimated-credit row is
     * shown. It stays false when the extra is missing, so the buy wording is the default.
     */
    private boolean isSellSelected;
    /**
     * When true, bindOrderViews removes a further 10% from the sell credit after fees. It is read
     * with a default of false even when the extra is absent.
     */
    private boolean isPtp = false;
    /**
     * Gates the invite card. Only when it is true is the order's invite tracker requested; when
     * false, cardInvitesSent is hidden in updateRatesUsd and in reloadInviteCard.
     */
    private boolean isInviteObject;
    private AppCompatTextView txvOrderTypeValue, txvShowMoreOrderPlaced;
    private RecyclerView recyclerStackImage;
    private FrameLayout materialCardViewHistory;
    private ConstraintLayout constraintEstimatedCredit;
    private AppCompatTextView labelWillExecuted, txvEstimatedCreditValue;
    private StackView stackViewMarketOrderPlaced;
    /**
     * appliedFees is the raw fees extra. It is parsed as a double for the total and the credit,
     * and the same string is shown after the currency symbol without formatting.
     */
    private String textMessage, appliedFees;
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    String inviteTrackerUUid = "";
    /**
     * Holds at most one profile: the first entry of the latest association response. The invite
     * poll waits until this list is non-empty before it fills the members list.
     */
    ArrayList<UserProfile> sentModels = new ArrayList<>();
    /**
     * Holds every profile from the same association response. More than one entry makes the
     * view-more link visible; one or zero hides it.
     */
    ArrayList<UserProfile> sentModelsAll = new ArrayList<>();
    String[] listItemValue = new String[]{"Viewed", "Declined", "Accepted"};

    private ConstraintLayout constraintOtherPicks;
    private OtherPicksAdapter otherPicksAdapter;
    /**
     * Backing list shared with otherPicksAdapter. showTopPicks inserts rows into it and
     * applyMqttPriceUpdate edits rows in place, so the adapter sees the changes as soon as it is
     * notified, with no new list handed over.
     */
    private ArrayList<StockInstrument> arrayListOtherPicks;
    private StackItemAdapter stackViewAdapter;
    private StackImageAdapter newStackViewAdapter;
    private AppCompatTextView goToDashboard;
    private Context context;
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFour = new FilterBottomSheet();
    /**
     * Distinct streaming RICs of the picks that showTopPicks handled, in first-seen order. The
     * list is passed to AppUtils.subscribeToTopics when the market is open or when the connection
     * broadcast reports success, and to unsubscribeFromTopics in onDestroy.
     */
    ArrayList<String> streamingRic = new ArrayList<>();

    /**
     * Holds the OrderPlacedObserver subscribed in onCreate. The same object is added to
     * compositeDisposable, whose dispose in onDestroy ends the subscription.
     */
    io.reactivex.observers.DisposableObserver<Integer> observer;
    /**
     * Recreated on each poll tick that finds a profile, wrapping the current sentModels list.
     */
    InviteProcessAdapter invitesSentProcessAdapter;

    /**
     * Image entries for top picks after the first three. Only picks with a non-null, non-empty
     * image are added, and their count decides whether the thumbnail strip is shown or the
     * show-more text is centred instead.
     */
    private ArrayList<StatusImageInfo> arrayListStackItem;
    /**
     * Conversion rate for top-pick and streaming prices. It is 0 until updateRatesUsd receives a
     * non-null rate, and it multiplies the USD prices, for example 150 × 83 = 12450.
     */
    private double ratesUSD;


    /**
     * Taken from RestRepository.getInstance in onCreate. Each request made in this class passes
     * the activity as its callback, so results return through onError2 and onComplete.
     */
    private RestRepository repository;

    /**
     * One sheet instance per activity, reused on every know-more click. The isAdded check before
     * show keeps a second show from running while the sheet is still attached.
     */
    InviteShareBottomSheet shareinvitePopupBottomSheetDialogFragment = new InviteShareBottomSheet();


    /**
     * Last quote parsed from an MQTT payload. It is overwritten on every valid payload and is read
     * only inside applyMqttPriceUpdate.
     */
    QuoteData mqttMessageResponse;
    private PahoMqttClient pahoMqttClient;
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    /**
     * Last value of the connection extra from the connection broadcast. A case-insensitive match
     * on success, with at least one streaming RIC known, triggers a fresh topic subscription.
     */
    String connectionStatus = "";
    int connectRetryCount = 0;


    /**
     * Inflates the layout, checks each required view in a fixed order and builds
     * OrderPlacedBinding, then runs setup in an order that matters. readIntentExtras must come
     * before bindOrderViews, which parses the extras. bindOrderViews must come before
     * setupOtherPicksList, which uses recyclerOtherPicksOrder, and before updateRatesUsd, which
     * may hide cardInvitesSent. A missing view ends the method with a NullPointerException naming
     * its resource id.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the tree can be checked before it is shown; it is attached
        // only when setContentView runs after every lookup has succeeded.
        View root = getLayoutInflater().inflate(R.layout.activity_new_trades_order_placed, null, false);
        // Every required view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.animation_view;
        // The result is null-checked before use. A null skips every nested block and falls through
        // to the exception at the end, with missingId still naming this view.
        LottieAnimationView animationView = (LottieAnimationView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.animation_view);

        if (animationView != null) {
            missingId = R.id.btnGoToDashboard;
            CustomMaterialButton btnGoToDashboard = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.btnGoToDashboard);

            if (btnGoToDashboard != null) {
                missingId = R.id.btn_refer;
                CustomMaterialButton btnRefer = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.btn_refer);

                if (btnRefer != null) {
                    missingId = R.id.btn_reload_invite_card;
                    CustomMaterialButton btnReloadInviteCard = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.btn_reload_invite_card);

                    if (btnReloadInviteCard != null) {
                        missingId = R.id.btn_reload_top_picks_order;
                        CustomMaterialButton btnReloadTopPicksOrder = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.btn_reload_top_picks_order);

                        if (btnReloadTopPicksOrder != null) {
                            missingId = R.id.card_invites_sent;
                            CardView cardInvitesSent = (CardView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.card_invites_sent);

                            if (cardInvitesSent != null) {
                                missingId = R.id.constraint_invite_vertical;
                                ConstraintLayout constraintInviteVertical = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_invite_vertical);

                                if (constraintInviteVertical != null) {
                                    missingId = R.id.constraint_no_data_null_invite_card;
                                    ConstraintLayout constraintNoDataNullInviteCard = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_no_data_null_invite_card);

                                    if (constraintNoDataNullInviteCard != null) {
                                        missingId = R.id.constraint_no_data_null_top_picks_order;
                                        ConstraintLayout constraintNoDataNullTopPicksOrder = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_no_data_null_top_picks_order);

                                        if (constraintNoDataNullTopPicksOrder != null) {
                                            missingId = R.id.constraint_order_id;
                                            // Kept as a plain View until it is found, because its
                                            // own children are searched next. The ConstraintLayout
                                            // cast is needed only for OrderIdBinding.
                                            View constraintOrderId = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_order_id);

                                            if (constraintOrderId != null) {
                                                ConstraintLayout constraintOrderIdLayout = (ConstraintLayout) constraintOrderId;
                                                missingId = R.id.imageOrderId;
                                                // The next three lookups search inside
                                                // constraintOrderId rather than root, so these ids
                                                // only have to exist within that container.
                                                AppCompatImageView imageOrderId = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(constraintOrderId, R.id.imageOrderId);

                                                if (imageOrderId != null) {
                                                    missingId = R.id.labelOrderID;
                                                    AppCompatTextView labelOrderId = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(constraintOrderId, R.id.labelOrderID);

                                                    if (labelOrderId != null) {
                                                        missingId = R.id.txvOrderIdValue;
                                                        AppCompatTextView txvOrderIdValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(constraintOrderId, R.id.txvOrderIdValue);

                                                        if (txvOrderIdValue != null) {
                                                            // constraintOrderIdLayout is passed into two
                                                            // constructor slots. EstimatedCreditBinding and
                                                            // PriceFeesBinding below are built the same way,
                                                            // each with its own container passed twice.
                                                            OrderIdBinding orderIdBinding = new OrderIdBinding(imageOrderId, labelOrderId, txvOrderIdValue, constraintOrderIdLayout, constraintOrderIdLayout);

                                                            missingId = R.id.constraint_order_information;
                                                            ConstraintLayout constraintOrderInformation = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_order_information);

                                                            if (constraintOrderInformation != null) {
                                                                missingId = R.id.constraint_order_placed;
                                                                ConstraintLayout constraintOrderPlaced = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_order_placed);

                                                                if (constraintOrderPlaced != null) {
                                                                    missingId = R.id.constraint_order_quantity;
                                                                    View constraintOrderQuantity = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_order_quantity);

                                                                    if (constraintOrderQuantity != null) {
                                                                        // The quantity container is handed whole to
                                                                        // SharesQuantityBinding.bind. Its children are not
                                                                        // checked one by one here, and bindOrderViews later
                                                                        // finds the quantity value by id.
                                                                        SharesQuantityBinding sharesQuantityBinding = SharesQuantityBinding.bind(constraintOrderQuantity);

                                                                        missingId = R.id.constraintOtherPicks;
                                                                        ConstraintLayout constraintOtherPicks = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraintOtherPicks);

                                                                        if (constraintOtherPicks != null) {
                                                                            missingId = R.id.constraint_refer_earn;
                                                                            ConstraintLayout constraintReferEarn = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_refer_earn);

                                                                            if (constraintReferEarn != null) {
                                                                                missingId = R.id.constraint_review_amount;
                                                                                View constraintReviewAmount = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_review_amount);

                                                                                if (constraintReviewAmount != null) {
                                                                                    // Handed whole to PriceRowBinding.bind like the
                                                                                    // quantity row. The amount heading and value inside
                                                                                    // it are fetched again by findViewById in
                                                                                    // bindOrderViews and written there.
                                                                                    PriceRowBinding priceRowBinding = PriceRowBinding.bind(constraintReviewAmount);

                                                                                    missingId = R.id.constraint_review_estimated_credit;
                                                                                    View constraintReviewEstimatedCredit = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_review_estimated_credit);

                                                                                    if (constraintReviewEstimatedCredit != null) {
                                                                                        ConstraintLayout constraintReviewEstimatedCredit2 = (ConstraintLayout) constraintReviewEstimatedCredit;
                                                                                        missingId = R.id.image_price;
                                                                                        // image_price is searched under the estimated-credit
                                                                                        // container here and again under the fee container
                                                                                        // below. Scoping each lookup to its container is
                                                                                        // what lets one id serve both rows.
                                                                                        AppCompatImageView imagePrice = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(constraintReviewEstimatedCredit, R.id.image_price);

                                                                                        if (imagePrice != null) {
                                                                                            missingId = R.id.txv_estimated_credit_label;
                                                                                            AppCompatTextView txvEstimatedCreditLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(constraintReviewEstimatedCredit, R.id.txv_estimated_credit_label);

                                                                                            if (txvEstimatedCreditLabel != null) {
                                                                                                missingId = R.id.txv_estimated_credit_value;
                                                                                                AppCompatTextView txvEstimatedCreditValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(constraintReviewEstimatedCredit, R.id.txv_estimated_credit_value);

                                                                                                if (txvEstimatedCreditValue != null) {
                                                                                                    EstimatedCreditBinding estimatedCreditBinding = new EstimatedCreditBinding(imagePrice, txvEstimatedCreditLabel, txvEstimatedCreditValue, constraintReviewEstimatedCredit2, constraintReviewEstimatedCredit2);

                                                                                                    missingId = R.id.constraint_review_fee;
                                                                                                    View constraintReviewFee = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_review_fee);

                                                                                                    if (constraintReviewFee != null) {
                                                                                                        ConstraintLayout constraintReviewFee2 = (ConstraintLayout) constraintReviewFee;
                                                                                                        // missingId is set to the same id as in the
                                                                                                        // estimated-credit row, so an exception naming
                                                                                                        // image_price does not by itself show which of the
                                                                                                        // two rows lacks it.
                                                                                                        missingId = R.id.image_price;
                                                                                                        AppCompatImageView image_price = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(constraintReviewFee, R.id.image_price);

                                                                                                        if (image_price != null) {
                                                                                                            missingId = R.id.txv_fees_label;
                                                                                                            AppCompatTextView txvFeesLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(constraintReviewFee, R.id.txv_fees_label);

                                                                                                            if (txvFeesLabel != null) {
                                                                                                                missingId = R.id.txv_fees_value_label;
                                                                                                                AppCompatTextView txvFeesValueLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(constraintReviewFee, R.id.txv_fees_value_label);

                                                                                                                if (txvFeesValueLabel != null) {
                                                                                                                    PriceFeesBinding priceFeesBinding = new PriceFeesBinding(image_price, txvFeesLabel, txvFeesValueLabel, constraintReviewFee2, constraintReviewFee2);

                                                                                                                    missingId = R.id.constraint_review_order_type;
                                                                                                                    View constraintReviewOrderType = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.constraint_review_order_type);

                                                                                                                    if (constraintReviewOrderType != null) {
                                                                                                                        // The order-type row is bound whole. Its value view
                                                                                                                        // is found again in bindOrderViews, which writes the
                                                                                                                        // order-type text chosen by the switch.
                                                                                                                        OrderTypeItemBinding orderTypeItemBinding = OrderTypeItemBinding.bind(constraintReviewOrderType);

                                                                                                                        missingId = R.id.goToDashboard;
                                                                                                                        AppCompatTextView goToDashboard = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.goToDashboard);

                                                                                                                        if (goToDashboard != null) {
                                                                                                                            missingId = R.id.guideline1;
                                                                                                                            // guideline1 is required here because showTopPicks
                                                                                                                            // later connects the show-more text to it when there
                                                                                                                            // are no thumbnails.
                                                                                                                            Guideline guideline = (Guideline) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.guideline1);

                                                                                                                            if (guideline != null) {
                                                                                                                                missingId = R.id.imgGift;
                                                                                                                                AppCompatImageView imgGift = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.imgGift);

                                                                                                                                if (imgGift != null) {
                                                                                                                                    missingId = R.id.imgMarketDivider;
                                                                                                                                    AppCompatImageView imgMarketDivider = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.imgMarketDivider);

                                                                                                                                    if (imgMarketDivider != null) {
                                                                                                                                        missingId = R.id.imgMarketDivider1;
                                                                                                                                        View imgMarketDivider1 = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.imgMarketDivider1);

                                                                                                                                        if (imgMarketDivider1 != null) {
                                                                                                                                            missingId = R.id.imgMarketDivider2;
                                                                                                                                            View imgMarketDivider2 = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.imgMarketDivider2);

                                                                                                                                            if (imgMarketDivider2 != null) {
                                                                                                                                                missingId = R.id.imgMarketDivider3;
                                                                                                                                                View imgMarketDivider3 = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.imgMarketDivider3);

                                                                                                                                                if (imgMarketDivider3 != null) {
                                                                                                                                                    missingId = R.id.img_megaphone;
                                                                                                                                                    ImageView img_megaphone = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.img_megaphone);

                                                                                                                                                    if (img_megaphone != null) {
                                                                                                                                                        missingId = R.id.img_no_data_invite_card;
                                                                                                                                                        AppCompatImageView img_no_data_invite_card = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.img_no_data_invite_card);

                                                                                                                                                        if (img_no_data_invite_card != null) {
                                                                                                                                                            missingId = R.id.img_no_data_top_picks_order;
                                                                                                                                                            AppCompatImageView img_no_data_top_picks_order = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.img_no_data_top_picks_order);

                                                                                                                                                            if (img_no_data_top_picks_order != null) {
                                                                                                                                                                missingId = R.id.imgRightArrow;
                                                                                                                                                                AppCompatImageView imgRightArrow = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.imgRightArrow);

                                                                                                                                                                if (imgRightArrow != null) {
                                                                                                                                                                    missingId = R.id.invites_sent_vertical;
                                                                                                                                                                    // Left as a plain View and cast to ConstraintLayout
                                                                                                                                                                    // only for CashBackBinding. Every lookup from
                                                                                                                                                                    // cashBackMembers through
                                                                                                                                                                    // txv_view_more_people_bought is scoped to this
                                                                                                                                                                    // container.
                                                                                                                                                                    View invitesSentVertical = androidx.datastore.preferences.b_2.findChildViewById(root, R.id.invites_sent_vertical);

                                                                                                                                                                    if (invitesSentVertical != null) {
                                                                                                                                                                        missingId = R.id.cashBackMembers;
                                                                                                                                                                        RecyclerView cashBackMembers = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.cashBackMembers);

                                                                                                                                                                        if (cashBackMembers != null) {
                                                                                                                                                                            missingId = R.id.cashBackProcess;
                                                                                                                                                                            RecyclerView cashBackProcess = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.cashBackProcess);

                                                                                                                                                                            if (cashBackProcess != null) {
                                                                                                                                                                                missingId = R.id.constraint_send_invites;
                                                                                                                                                                                ConstraintLayout constraint_send_invites = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.constraint_send_invites);

                                                                                                                                                                                if (constraint_send_invites != null) {
                                                                                                                                                                                    missingId = R.id.divider;
                                                                                                                                                                                    View divider = androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.divider);

                                                                                                                                                                                    if (divider != null) {
                                                                                                                                                                                        missingId = R.id.expend1;
                                                                                                                                                                                        MaterialCardView expend1 = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.expend1);

                                                                                                                                                                                        if (expend1 != null) {
                                                                                                                                                                                            missingId = R.id.expend2;
                                                                                                                                                                                            MaterialCardView expend2 = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.expend2);

                                                                                                                                                                                            if (expend2 != null) {
                                                                                                                                                                                                missingId = R.id.fullExpand;
                                                                                                                                                                                                ConstraintLayout fullExpand = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.fullExpand);

                                                                                                                                                                                                if (fullExpand != null) {
                                                                                                                                                                                                    missingId = R.id.ivForCashbackValueInfo;
                                                                                                                                                                                                    AppCompatImageView ivForCashbackValueInfo = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.ivForCashbackValueInfo);

                                                                                                                                                                                                    if (ivForCashbackValueInfo != null) {
                                                                                                                                                                                                        missingId = R.id.ivMenu;
                                                                                                                                                                                                        AppCompatImageView ivMenu = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.ivMenu);

                                                                                                                                                                                                        if (ivMenu != null) {
                                                                                                                                                                                                            missingId = R.id.ivPercentage1;
                                                                                                                                                                                                            AppCompatImageView ivPercentage1 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.ivPercentage1);

                                                                                                                                                                                                            if (ivPercentage1 != null) {
                                                                                                                                                                                                                missingId = R.id.ivPercentage2;
                                                                                                                                                                                                                AppCompatImageView ivPercentage2 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.ivPercentage2);

                                                                                                                                                                                                                if (ivPercentage2 != null) {
                                                                                                                                                                                                                    missingId = R.id.ivPercentage3;
                                                                                                                                                                                                                    AppCompatImageView ivPercentage3 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.ivPercentage3);

                                                                                                                                                                                                                    if (ivPercentage3 != null) {
                                                                                                                                                                                                                        missingId = R.id.ivShare;
                                                                                                                                                                                                                        AppCompatImageView ivShare = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.ivShare);

                                                                                                                                                                                                                        if (ivShare != null) {
                                                                                                                                                                                                                            missingId = R.id.ivTimeValidity;
                                                                                                                                                                                                                            AppCompatImageView ivTimeValidity = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.ivTimeValidity);

                                                                                                                                                                                                                            if (ivTimeValidity != null) {
                                                                                                                                                                                                                                missingId = R.id.ivUserProfile;
                                                                                                                                                                                                                                // A CircularImageView. The invite-tracker response
                                                                                                                                                                                                                                // later loads either the user's profile image or a
                                                                                                                                                                                                                                // default drawable into it with Glide.
                                                                                                                                                                                                                                CircularImageView ivUserProfile = (CircularImageView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.ivUserProfile);

                                                                                                                                                                                                                                if (ivUserProfile != null) {
                                                                                                                                                                                                                                    missingId = R.id.layout_loading;
                                                                                                                                                                                                                                    ConstraintLayout layout_loading = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.layout_loading);

                                                                                                                                                                                                                                    if (layout_loading != null) {
                                                                                                                                                                                                                                        missingId = R.id.layout_loading_expand;
                                                                                                                                                                                                                                        ConstraintLayout layout_loading_expand = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.layout_loading_expand);

                                                                                                                                                                                                                                        if (layout_loading_expand != null) {
                                                                                                                                                                                                                                            missingId = R.id.recycler_portfolio_image;
                                                                                                                                                                                                                                            RecyclerView recycler_portfolio_image = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.recycler_portfolio_image);

                                                                                                                                                                                                                                            if (recycler_portfolio_image != null) {
                                                                                                                                                                                                                                                missingId = R.id.tvCashbackStatus;
                                                                                                                                                                                                                                                AppCompatTextView tvCashbackStatus = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.tvCashbackStatus);

                                                                                                                                                                                                                                                if (tvCashbackStatus != null) {
                                                                                                                                                                                                                                                    missingId = R.id.tvCashbackStatusValue;
                                                                                                                                                                                                                                                    AppCompatTextView tvCashbackStatusValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.tvCashbackStatusValue);

                                                                                                                                                                                                                                                    if (tvCashbackStatusValue != null) {
                                                                                                                                                                                                                                                        missingId = R.id.tvDescription;
                                                                                                                                                                                                                                                        AppCompatTextView tvDescription = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.tvDescription);

                                                                                                                                                                                                                                                        if (tvDescription != null) {
                                                                                                                                                                                                                                                            missingId = R.id.tvForCashback;
                                                                                                                                                                                                                                                            AppCompatTextView tvForCashback = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.tvForCashback);

                                                                                                                                                                                                                                                            if (tvForCashback != null) {
                                                                                                                                                                                                                                                                missingId = R.id.tvForCashbackValue;
                                                                                                                                                                                                                                                                AppCompatTextView tvForCashbackValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.tvForCashbackValue);

                                                                                                                                                                                                                                                                if (tvForCashbackValue != null) {
                                                                                                                                                                                                                                                                    missingId = R.id.tvHeader;
                                                                                                                                                                                                                                                                    AppCompatTextView tvHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.tvHeader);

                                                                                                                                                                                                                                                                    if (tvHeader != null) {
                                                                                                                                                                                                                                                                        missingId = R.id.tvTimeValidity;
                                                                                                                                                                                                                                                                        AppCompatTextView tvTimeValidity = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.tvTimeValidity);

                                                                                                                                                                                                                                                                        if (tvTimeValidity != null) {
                                                                                                                                                                                                                                                                            missingId = R.id.tvViews;
                                                                                                                                                                                                                                                                            AppCompatTextView tvViews = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.tvViews);

                                                                                                                                                                                                                                                                            if (tvViews != null) {
                                                                                                                                                                                                                                                                                missingId = R.id.tvViewsValue;
                                                                                                                                                                                                                                                                                AppCompatTextView tvViewsValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.tvViewsValue);

                                                                                                                                                                                                                                                                                if (tvViewsValue != null) {
                                                                                                                                                                                                                                                                                    missingId = R.id.txv_accepted_count;
                                                                                                                                                                                                                                                                                    AppCompatTextView txvAcceptedCount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.txv_accepted_count);

                                                                                                                                                                                                                                                                                    if (txvAcceptedCount != null) {
                                                                                                                                                                                                                                                                                        missingId = R.id.txv_accepted_label;
                                                                                                                                                                                                                                                                                        AppCompatTextView txvAcceptedLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.txv_accepted_label);

                                                                                                                                                                                                                                                                                        if (txvAcceptedLabel != null) {
                                                                                                                                                                                                                                                                                            missingId = R.id.txv_declined_count;
                                                                                                                                                                                                                                                                                            AppCompatTextView txvDeclinedCount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.txv_declined_count);

                                                                                                                                                                                                                                                                                            if (txvDeclinedCount != null) {
                                                                                                                                                                                                                                                                                                missingId = R.id.txv_declined_label;
                                                                                                                                                                                                                                                                                                AppCompatTextView txvDeclinedLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.txv_declined_label);

                                                                                                                                                                                                                                                                                                if (txvDeclinedLabel != null) {
                                                                                                                                                                                                                                                                                                    missingId = R.id.txvPeopleBrought;
                                                                                                                                                                                                                                                                                                    AppCompatTextView txvPeopleBrought = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.txvPeopleBrought);

                                                                                                                                                                                                                                                                                                    if (txvPeopleBrought != null) {
                                                                                                                                                                                                                                                                                                        missingId = R.id.txv_view_more_people_bought;
                                                                                                                                                                                                                                                                                                        AppCompatTextView txvViewMorePeopleBought = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(invitesSentVertical, R.id.txv_view_more_people_bought);

                                                                                                                                                                                                                                                                                                        if (txvViewMorePeopleBought != null) {
                                                                                                                                                                                                                                                                                                            // Built only after every invite-card child has
                                                                                                                                                                                                                                                                                                            // passed its null check, with the container itself
                                                                                                                                                                                                                                                                                                            // as the first argument.
                                                                                                                                                                                                                                                                                                            CashBackBinding cashBackBinding = new CashBackBinding((ConstraintLayout) invitesSentVertical, cashBackMembers, cashBackProcess, constraint_send_invites, divider, expend1, expend2, fullExpand, ivForCashbackValueInfo, ivMenu, ivPercentage1, ivPercentage2, ivPercentage3, ivShare, ivTimeValidity, ivUserProfile, layout_loading, layout_loading_expand, recycler_portfolio_image, tvCashbackStatus, tvCashbackStatusValue, tvDescription, tvForCashback, tvForCashbackValue, tvHeader, tvTimeValidity, tvViews, tvViewsValue, txvAcceptedCount, txvAcceptedLabel, txvDeclinedCount, txvDeclinedLabel, txvPeopleBrought, txvViewMorePeopleBought);

                                                                                                                                                                                                                                                                                                            missingId = R.id.labelKnowMore;
                                                                                                                                                                                                                                                                                                            // Lookups go back to searching from root for the
                                                                                                                                                                                                                                                                                                            // remaining views.
                                                                                                                                                                                                                                                                                                            AppCompatTextView labelKnowMore = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.labelKnowMore);

                                                                                                                                                                                                                                                                                                            if (labelKnowMore != null) {
                                                                                                                                                                                                                                                                                                                missingId = R.id.labelShare;
                                                                                                                                                                                                                                                                                                                AppCompatTextView labelShare = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.labelShare);

                                                                                                                                                                                                                                                                                                                if (labelShare != null) {
                                                                                                                                                                                                                                                                                                                    missingId = R.id.labelTopPicksFor;
                                                                                                                                                                                                                                                                                                                    AppCompatTextView labelTopPicksFor = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.labelTopPicksFor);

                                                                                                                                                                                                                                                                                                                    if (labelTopPicksFor != null) {
                                                                                                                                                                                                                                                                                                                        missingId = R.id.labelViewOrderHistory;
                                                                                                                                                                                                                                                                                                                        AppCompatTextView labelViewOrderHistory = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.labelViewOrderHistory);

                                                                                                                                                                                                                                                                                                                        if (labelViewOrderHistory != null) {
                                                                                                                                                                                                                                                                                                                            missingId = R.id.labelWillExecuted;
                                                                                                                                                                                                                                                                                                                            AppCompatTextView labelWillExecuted = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.labelWillExecuted);

                                                                                                                                                                                                                                                                                                                            if (labelWillExecuted != null) {
                                                                                                                                                                                                                                                                                                                                missingId = R.id.linear_common_no_data_invite_card;
                                                                                                                                                                                                                                                                                                                                LinearLayout linear_common_no_data_invite_card = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.linear_common_no_data_invite_card);

                                                                                                                                                                                                                                                                                                                                if (linear_common_no_data_invite_card != null) {
                                                                                                                                                                                                                                                                                                                                    missingId = R.id.linear_common_no_data_top_picks_order;
                                                                                                                                                                                                                                                                                                                                    LinearLayout linear_common_no_data_top_picks_order = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.linear_common_no_data_top_picks_order);

                                                                                                                                                                                                                                                                                                                                    if (linear_common_no_data_top_picks_order != null) {
                                                                                                                                                                                                                                                                                                                                        missingId = R.id.mainContent;
                                                                                                                                                                                                                                                                                                                                        FrameLayout mainContent = (FrameLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.mainContent);

                                                                                                                                                                                                                                                                                                                                        if (mainContent != null) {
                                                                                                                                                                                                                                                                                                                                            missingId = R.id.main_trades_order_placed;
                                                                                                                                                                                                                                                                                                                                            MaterialCardView main_trades_order_placed = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.main_trades_order_placed);

                                                                                                                                                                                                                                                                                                                                            if (main_trades_order_placed != null) {
                                                                                                                                                                                                                                                                                                                                                missingId = R.id.materialCardViewHistory;
                                                                                                                                                                                                                                                                                                                                                FrameLayout materialCardViewHistory = (FrameLayout) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.materialCardViewHistory);

                                                                                                                                                                                                                                                                                                                                                if (materialCardViewHistory != null) {
                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.recyclerOtherPicksOrder;
                                                                                                                                                                                                                                                                                                                                                    RecyclerView recyclerOtherPicksOrder = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.recyclerOtherPicksOrder);

                                                                                                                                                                                                                                                                                                                                                    if (recyclerOtherPicksOrder != null) {
                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.recyclerStackImage;
                                                                                                                                                                                                                                                                                                                                                        RecyclerView recyclerStackImage = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.recyclerStackImage);

                                                                                                                                                                                                                                                                                                                                                        if (recyclerStackImage != null) {
                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.stackViewMarketOrderPlaced;
                                                                                                                                                                                                                                                                                                                                                            StackView stackViewMarketOrderPlaced = (StackView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.stackViewMarketOrderPlaced);

                                                                                                                                                                                                                                                                                                                                                            if (stackViewMarketOrderPlaced != null) {
                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.tvCashBackTitle;
                                                                                                                                                                                                                                                                                                                                                                AppCompatTextView tvCashBackTitle = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.tvCashBackTitle);

                                                                                                                                                                                                                                                                                                                                                                if (tvCashBackTitle != null) {
                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tvCashRewardsTitle;
                                                                                                                                                                                                                                                                                                                                                                    AppCompatTextView tvCashRewardsTitle = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.tvCashRewardsTitle);

                                                                                                                                                                                                                                                                                                                                                                    if (tvCashRewardsTitle != null) {
                                                                                                                                                                                                                                                                                                                                                                        AppCompatTextView tvForCashbackValue1 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.tvForCashbackValue);

                                                                                                                                                                                                                                                                                                                                                                        if (tvForCashbackValue1 != null) {
                                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_heading;
                                                                                                                                                                                                                                                                                                                                                                            TextView tv_heading = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.tv_heading);

                                                                                                                                                                                                                                                                                                                                                                            if (tv_heading != null) {
                                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_subtitle;
                                                                                                                                                                                                                                                                                                                                                                                TextView tv_subtitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.tv_subtitle);

                                                                                                                                                                                                                                                                                                                                                                                if (tv_subtitle != null) {
                                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tvTimeValidity;
                                                                                                                                                                                                                                                                                                                                                                                    AppCompatTextView tvTimeValidity1 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.tvTimeValidity);

                                                                                                                                                                                                                                                                                                                                                                                    if (tvTimeValidity1 != null) {
                                                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.tvTimeValidityTitle;
                                                                                                                                                                                                                                                                                                                                                                                        AppCompatTextView tvTimeValidityTitle = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.tvTimeValidityTitle);

                                                                                                                                                                                                                                                                                                                                                                                        if (tvTimeValidityTitle != null) {
                                                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.txvItemOrderPlaced;
                                                                                                                                                                                                                                                                                                                                                                                            AppCompatTextView txvItemOrderPlaced = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.txvItemOrderPlaced);

                                                                                                                                                                                                                                                                                                                                                                                            if (txvItemOrderPlaced != null) {
                                                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.txv_label_top_picks_loading_invite_card;
                                                                                                                                                                                                                                                                                                                                                                                                AppCompatTextView txvLabelTopPicksLoadingInviteCard = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.txv_label_top_picks_loading_invite_card);

                                                                                                                                                                                                                                                                                                                                                                                                if (txvLabelTopPicksLoadingInviteCard != null) {
                                                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.txv_label_top_picks_loading_top_picks_order;
                                                                                                                                                                                                                                                                                                                                                                                                    AppCompatTextView txvLabelTopPicksLoadingTopPicksOrder = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.txv_label_top_picks_loading_top_picks_order);

                                                                                                                                                                                                                                                                                                                                                                                                    if (txvLabelTopPicksLoadingTopPicksOrder != null) {
                                                                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.txvOrderPlaced;
                                                                                                                                                                                                                                                                                                                                                                                                        AppCompatTextView txvOrderPlaced = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.txvOrderPlaced);

                                                                                                                                                                                                                                                                                                                                                                                                        if (txvOrderPlaced != null) {
                                                                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.txvShowMoreOrderPlaced;
                                                                                                                                                                                                                                                                                                                                                                                                            AppCompatTextView txvShowMoreOrderPlaced = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.txvShowMoreOrderPlaced);

                                                                                                                                                                                                                                                                                                                                                                                                            if (txvShowMoreOrderPlaced != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.viewLineBelowFund;
                                                                                                                                                                                                                                                                                                                                                                                                                AppCompatImageView viewLineBelowFund = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, R.id.viewLineBelowFund);

                                                                                                                                                                                                                                                                                                                                                                                                                if (viewLineBelowFund != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                    // Every checked view is passed in. From here on the
                                                                                                                                                                                                                                                                                                                                                                                                                    // activity reaches these views either through
                                                                                                                                                                                                                                                                                                                                                                                                                    // binding or through fresh findViewById calls in
                                                                                                                                                                                                                                                                                                                                                                                                                    // bindOrderViews.
                                                                                                                                                                                                                                                                                                                                                                                                                    binding = new OrderPlacedBinding((ConstraintLayout) root, animationView, btnGoToDashboard, btnRefer, btnReloadInviteCard, btnReloadTopPicksOrder, cardInvitesSent, constraintInviteVertical, constraintNoDataNullInviteCard, constraintNoDataNullTopPicksOrder, orderIdBinding, constraintOrderInformation, constraintOrderPlaced, sharesQuantityBinding, constraintOtherPicks, constraintReferEarn, priceRowBinding, estimatedCreditBinding, priceFeesBinding, orderTypeItemBinding, goToDashboard, guideline, imgGift, imgMarketDivider, imgMarketDivider1, imgMarketDivider2, imgMarketDivider3, img_megaphone, img_no_data_invite_card, img_no_data_top_picks_order, imgRightArrow, cashBackBinding, labelKnowMore, labelShare, labelTopPicksFor, labelViewOrderHistory, labelWillExecuted, linear_common_no_data_invite_card, linear_common_no_data_top_picks_order, mainContent, main_trades_order_placed, materialCardViewHistory, recyclerOtherPicksOrder, recyclerStackImage, stackViewMarketOrderPlaced, tvCashBackTitle, tvCashRewardsTitle, tvForCashbackValue1, tv_heading, tv_subtitle, tvTimeValidity1, tvTimeValidityTitle, txvItemOrderPlaced, txvLabelTopPicksLoadingInviteCard, txvLabelTopPicksLoadingTopPicksOrder, txvOrderPlaced, txvShowMoreOrderPlaced, viewLineBelowFund);

                                                                                                                                                                                                                                                                                                                                                                                                                    // setContentView has to run before bindOrderViews,
                                                                                                                                                                                                                                                                                                                                                                                                                    // because its findViewById calls search the
                                                                                                                                                                                                                                                                                                                                                                                                                    // activity's content view and would return null
                                                                                                                                                                                                                                                                                                                                                                                                                    // before this.
                                                                                                                                                                                                                                                                                                                                                                                                                    setContentView(binding.getRootView());
                                                                                                                                                                                                                                                                                                                                                                                                                    AppDateUtils.applyStatusBarColor(NewTradesOrderPlacedActivity.this, R.color.grey_line);


                                                                                                                                                                                                                                                                                                                                                                                                                    // One try covers the whole setup. An exception in an
                                                                                                                                                                                                                                                                                                                                                                                                                    // earlier step, for example a missing fees extra
                                                                                                                                                                                                                                                                                                                                                                                                                    // making Double.parseDouble throw in bindOrderViews,
                                                                                                                                                                                                                                                                                                                                                                                                                    // skips every later step, including the other-picks
                                                                                                                                                                                                                                                                                                                                                                                                                    // list, the rate request and the analytics events,
                                                                                                                                                                                                                                                                                                                                                                                                                    // and is only printed.
                                                                                                                                                                                                                                                                                                                                                                                                                    try {
                                                                                                                                                                                                                                                                                                                                                                                                                        androidx.datastore.preferences.b_2.logScreenOpen("TradesOrderPlaced");
                                                                                                                                                                                                                                                                                                                                                                                                                        // context is the activity itself. The listeners,
                                                                                                                                                                                                                                                                                                                                                                                                                        // toasts, details navigation and dashboard intents
                                                                                                                                                                                                                                                                                                                                                                                                                        // use it.
                                                                                                                                                                                                                                                                                                                                                                                                                        context = this;
                                                                                                                                                                                                                                                                                                                                                                                                                        repository = RestRepository.getInstance();
                                                                                                                                                                                                                                                                                                                                                                                                                        // Both lists have to exist before
                                                                                                                                                                                                                                                                                                                                                                                                                        // setupOtherPicksList hands arrayListOtherPicks to
                                                                                                                                                                                                                                                                                                                                                                                                                        // the adapter and before showTopPicks adds to them.
                                                                                                                                                                                                                                                                                                                                                                                                                        arrayListOtherPicks = new ArrayList<>();
                                                                                                                                                                                                                                                                                                                                                                                                                        arrayListStackItem = new ArrayList<>();

                                                                                                                                                                                                                                                                                                                                                                                                                        // Fills the order fields that every later step
                                                                                                                                                                                                                                                                                                                                                                                                                        // reads.
                                                                                                                                                                                                                                                                                                                                                                                                                        readIntentExtras();
                                                                                                                                                                                                                                                                                                                                                                                                                        bindOrderViews();
                                                                                                                                                                                                                                                                                                                                                                                                                        setupOtherPicksList();
                                                                                                                                                                                                                                                                                                                                                                                                                        // Starts a user-config refresh without waiting for
                                                                                                                                                                                                                                                                                                                                                                                                                        // it. Later code reads the config from
                                                                                                                                                                                                                                                                                                                                                                                                                        // ApplicationData and checks it for null where it is
                                                                                                                                                                                                                                                                                                                                                                                                                        // used.
                                                                                                                                                                                                                                                                                                                                                                                                                        UserConfigManager.getInstance().fetchUserConfigSilently();


                                                                                                                                                                                                                                                                                                                                                                                                                        // Passes no preset rate. If AppUtils returns null
                                                                                                                                                                                                                                                                                                                                                                                                                        // here, the invite card and top picks are not
                                                                                                                                                                                                                                                                                                                                                                                                                        // requested until a rate comes back through
                                                                                                                                                                                                                                                                                                                                                                                                                        // onConversionRateReceived.
                                                                                                                                                                                                                                                                                                                                                                                                                        updateRatesUsd(null);

                                                                                                                                                                                                                                                                                                                                                                                                                        // Total with fees, for example 12.5 × 83 + 4 =
                                                                                                                                                                                                                                                                                                                                                                                                                        // 1041.5. It stays 0 when any of the three extras is
                                                                                                                                                                                                                                                                                                                                                                                                                        // missing, and a non-numeric value throws into the
                                                                                                                                                                                                                                                                                                                                                                                                                        // catch below.
                                                                                                                                                                                                                                                                                                                                                                                                                        if (stockPurchasePrice != null && conversionRateUsd != null && appliedFees != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                            finalAmountWithFees = Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd) + Double.parseDouble(appliedFees);
                                                                                                                                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                                                                                                                                        // Labels for the analytics events. Market in any
                                                                                                                                                                                                                                                                                                                                                                                                                        // case gives tradeType Market and orderType
                                                                                                                                                                                                                                                                                                                                                                                                                        // Fraction; limit gives Conditional and Pro-limit.
                                                                                                                                                                                                                                                                                                                                                                                                                        if (orderTypeResponse != null && orderTypeResponse.equalsIgnoreCase("market")) {
                                                                                                                                                                                                                                                                                                                                                                                                                            tradeType = "Market";
                                                                                                                                                                                                                                                                                                                                                                                                                            orderType = "Fraction";
                                                                                                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                                                                                                            tradeType = "Conditional";
                                                                                                                                                                                                                                                                                                                                                                                                                            orderType = "Pro-" + orderTypeResponse;
                                                                                                                                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                                                                                                                                        // The continue-flow flag selects which analytics
                                                                                                                                                                                                                                                                                                                                                                                                                        // events fire; it defaults to false when absent.
                                                                                                                                                                                                                                                                                                                                                                                                                        if (getIntent().getBooleanExtra("continueWhereYouLeft", false)) {

                                                                                                                                                                                                                                                                                                                                                                                                                            // Both branches log the same revenue event with
                                                                                                                                                                                                                                                                                                                                                                                                                            // finalAmountWithFees; only the second event
                                                                                                                                                                                                                                                                                                                                                                                                                            // differs.
                                                                                                                                                                                                                                                                                                                                                                                                                            AppUtils.logRevenueEvent(NewTradesOrderPlacedActivity.this, "Trade_success_payment", finalAmountWithFees);
                                                                                                                                                                                                                                                                                                                                                                                                                            MixpanelEvents.trackContinueFlow(NewTradesOrderPlacedActivity.this, "Trade_success_payment", "NewTradesOrderPlacedActivity", getIntent().getBooleanExtra("continueWhereYouLeft", false));
                                                                                                                                                                                                                                                                                                                                                                                                                            AnalyticsTracker.sendContinueEvent(NewTradesOrderPlacedActivity.this, "Trade_success_payment", "NewTradesOrderPlacedActivity", getIntent().getBooleanExtra("continueWhereYouLeft", false));

                                                                                                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                                                                                                            AppUtils.logRevenueEvent(NewTradesOrderPlacedActivity.this, "Trade_success_payment", finalAmountWithFees);
                                                                                                                                                                                                                                                                                                                                                                                                                            // The trade event carries the derived orderType and
                                                                                                                                                                                                                                                                                                                                                                                                                            // tradeType, the transactionType extra and the total
                                                                                                                                                                                                                                                                                                                                                                                                                            // with fees.
                                                                                                                                                                                                                                                                                                                                                                                                                            AnalyticsTracker.sendTradeEvent(NewTradesOrderPlacedActivity.this, "Trade_success_payment", "NewTradesOrderPlacedActivity", true, "", orderType, "USE", tradeType, transactionType, finalAmountWithFees);
                                                                                                                                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                                                                                                                                    } catch (Exception e2) {
                                                                                                                                                                                                                                                                                                                                                                                                                        e2.printStackTrace();
                                                                                                                                                                                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                                                                                                                                                                                    // A separate try, so the stream subscription is
                                                                                                                                                                                                                                                                                                                                                                                                                    // still made when the setup block above failed.
                                                                                                                                                                                                                                                                                                                                                                                                                    try {
                                                                                                                                                                                                                                                                                                                                                                                                                        // DataStreamHolder is also where
                                                                                                                                                                                                                                                                                                                                                                                                                        // applyMqttPriceUpdate sends the position of each
                                                                                                                                                                                                                                                                                                                                                                                                                        // updated row.
                                                                                                                                                                                                                                                                                                                                                                                                                        io.reactivex.Observable dataStream = DataStreamHolder.getInstance().getDataStream();
                                                                                                                                                                                                                                                                                                                                                                                                                        OrderPlacedObserver orderPlacedObserver = new OrderPlacedObserver(this);
                                                                                                                                                                                                                                                                                                                                                                                                                        observer = orderPlacedObserver;
                                                                                                                                                                                                                                                                                                                                                                                                                        // Subscribed first and then added to
                                                                                                                                                                                                                                                                                                                                                                                                                        // compositeDisposable, so onDestroy's dispose ends
                                                                                                                                                                                                                                                                                                                                                                                                                        // the subscription.
                                                                                                                                                                                                                                                                                                                                                                                                                        dataStream.subscribe(orderPlacedObserver);
                                                                                                                                                                                                                                                                                                                                                                                                                        compositeDisposable.add(orderPlacedObserver);
                                                                                                                                                                                                                                                                                                                                                                                                                    } catch (Exception e3) {
                                                                                                                                                                                                                                                                                                                                                                                                                        e3.toString();
                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                    // Returns before the exception below. That exception
                                                                                                                                                                                                                                                                                                                                                                                                                    // is reached only by falling out of a failed null
                                                                                                                                                                                                                                                                                                                                                                                                                    // check.
                                                                                                                                                                                                                                                                                                                                                                                                                    return;
                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id set just before the lookup that returned null, so the message
        // names that view, for example btn_refer when only that button is absent.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Disposed in onDestroy. In RxJava, a CompositeDisposable that is already disposed disposes
     * anything added to it afterwards.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Receives a rate delivered later for the request made with the activity as callback, and
     * sends it through updateRatesUsd, which then starts the invite and top-picks loads.
     */
    @Override
    public final void onConversionRateReceived(Double conversionRate) {
        updateRatesUsd(conversionRate);
    }

    /**
     * Gets a rate from AppUtils.requestConversionRate, passing the activity as the
     * ConversionRateCallback. Only a non-null result stores ratesUSD and starts the loads that
     * depend on it, so the first top-picks load never runs with the unset rate of 0. Every
     * non-null call repeats both loads.
     */
    public final void updateRatesUsd(Double conversionRateUsd) {
        Double rateUsd = new AppUtils().requestConversionRate(conversionRateUsd, this);
        if (rateUsd != null) {
            ratesUSD = rateUsd;

            if (isInviteObject) {
                // The activity is the callback; the invite-tracker cases in onError2 and
                // onComplete handle what comes back, using orderID rather than the displayed
                // orderNumber.
                repository.getOrderInvites(NewTradesOrderPlacedActivity.this, orderID);
            } else {
                // Without the invite flag the card stays hidden; reloadInviteCard follows the same
                // rule.
                cardInvitesSent.setVisibility(View.GONE);
            }

            // The activity is passed as the TopPicksListener, so the result arrives in
            // onTopPicksLoaded or onTopPicksEmpty.
            TopPicksManager.getInstance().loadTopPicks(this);
        }
    }

    /**
     * Copies the order's intent extras into fields. Each string or flag is read only when its key
     * is present, so a missing extra leaves the field at its initial value, null for strings and
     * false for flags. Nothing is parsed here; prices, rate, fees and quantity stay strings until
     * bindOrderViews and onCreate parse them.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("textMessage")) {
                textMessage = intent.getStringExtra("textMessage");
            }
            if (intent.hasExtra("orderID")) {
                orderID = intent.getStringExtra("orderID");
            }
            if (intent.hasExtra("orderNumber")) {
                orderNumber = intent.getStringExtra("orderNumber");
            }
            if (intent.hasExtra("finalQuantity")) {
                // May hold a fractional quantity for market orders, which is why bindOrderViews
                // formats it with NumberFormatUtils in that case.
                purchasedQuantity = intent.getStringExtra("finalQuantity");
            }

            if (intent.hasExtra("finalStockPurchasePrice")) {
                stockPurchasePrice = intent.getStringExtra("finalStockPurchasePrice");
            }
            if (intent.hasExtra("orderType")) {
                // The raw order type. Exactly MIT, limit, stop or market selects the wording in
                // bindOrderViews' switch, while other checks compare it ignoring case.
                orderTypeResponse = intent.getStringExtra("orderType");
            }

            if (intent.hasExtra("stockImage")) {
                stockImage = intent.getStringExtra("stockImage");
            }
            if (intent.hasExtra("stockName")) {
                stockName = intent.getStringExtra("stockName");
            }

            if (intent.hasExtra("stockDescription")) {
                stockDescription = intent.getStringExtra("stockDescription");
            }
            if (intent.hasExtra("transactionType")) {
                transactionType = intent.getStringExtra("transactionType");
            }
            if (intent.hasExtra("stockPerformer")) {
                stockPerformer = intent.getStringExtra("stockPerformer");
            }
            if (intent.hasExtra("stockPercentage")) {
                stockPercentage = intent.getStringExtra("stockPercentage");
            }
            if (intent.hasExtra("ricSymbolName")) {
                ricSymbolName = intent.getStringExtra("ricSymbolName");
            }
            if (intent.hasExtra("appreciateID")) {
                appreciateId = intent.getStringExtra("appreciateID");
            }
            if (intent.hasExtra("marketStatus")) {
                marketStatus = intent.getStringExtra("marketStatus");

            }
            if (intent.hasExtra("conversionRateUsd")) {
                // Rate for the order's own amounts, kept as a string. It is separate from
                // ratesUSD, which prices the top picks.
                conversionRateUsd = intent.getStringExtra("conversionRateUsd");
            }
            if (intent.hasExtra("isSellSelected")) {
                isSellSelected = intent.getBooleanExtra("isSellSelected", false);
            }
            if (intent.hasExtra("isInviteObject")) {
                isInviteObject = intent.getBooleanExtra("isInviteObject", false);
            }
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }
            if (intent.hasExtra("fees")) {
                // Kept as the raw string, which is both parsed for the amounts and displayed as it
                // is.
                appliedFees = intent.getStringExtra("fees");
            }

            // Read unconditionally, with false as the default.
            isPtp = intent.getBooleanExtra("isPtp", false);


        }
    }

    /**
     * Price × rate + fees, set in onCreate and used only for the revenue and trade events.
     */
    private double finalAmountWithFees;

    /**
     * An empty result leaves the list, the thumbnails and the no-data layout as they are.
     */
    @Override
    public final void onTopPicksEmpty() {
    }

    /**
     * Writes the order summary and review rows, then wires click listeners and stores the
     * invite-card views. The summary grows in one StringBuilder: side, quantity, the qty_of text,
     * stock name, the has_been_placed text, then type-specific wording. orderTypeResponse,
     * purchasedQuantity, stockPurchasePrice, conversionRateUsd and appliedFees must be non-null,
     * and the numeric ones must parse; otherwise an exception ends the method and falls to
     * onCreate's catch.
     */
    public final void bindOrderViews() {


        // Stored here because showTopPicks clones this layout into a ConstraintSet when there are
        // no thumbnails.
        constraintOtherPicks = findViewById(R.id.constraintOtherPicks);
        txvItemOrderPlaced = findViewById(R.id.txvItemOrderPlaced);

        StringBuilder sb = new StringBuilder();

        // Side wording comes first in the sentence and defaults to buy when the sell flag was
        // absent.
        if (isSellSelected) {
            sb.append(getResources().getString(R.string.order_to_sell) + " ");
        } else {
            sb.append(getResources().getString(R.string.order_to_buy) + " ");

        }
        // Market quantities are passed through NumberFormatUtils.formatPrice, because a market order
        // can be fractional. Other order types show the quantity string exactly as it was
        // received.
        if (orderTypeResponse.equalsIgnoreCase("market")) {
            sb.append(NumberFormatUtils.formatPrice(Double.parseDouble(purchasedQuantity)));
        } else {
            sb.append(purchasedQuantity);
        }
        // Surrounded by spaces, since the quantity and stock name are appended without their own
        // padding.
        sb.append(" " + getResources().getString(R.string.qty_of) + " ");


        sb.append(stockName);
        sb.append(" " + getResources().getString(R.string.has_been_placed));
        // Set now so an order type that matches no case still shows this basic sentence; each
        // matching case appends to the same builder and sets the text again.
        txvItemOrderPlaced.setText(sb);

        //review order type
        txvAmountLabel = findViewById(R.id.txv_amount_label);
        // Receives the order-type label chosen by the switch below.
        txvOrderTypeValue = findViewById(R.id.txvOrderTypeValue);


        // Shown only for sells in the amount block; the buy branch hides it.
        constraintEstimatedCredit = findViewById(R.id.constraint_review_estimated_credit);
        // Each matching case hides this label; an unmatched type leaves it as it is.
        labelWillExecuted = findViewById(R.id.labelWillExecuted);
        // The string switch is case-sensitive, unlike the equalsIgnoreCase checks around it, so
        // only MIT, limit, stop and market match. Any other value, such as Market, keeps the basic
        // sentence, does not hide labelWillExecuted and leaves the amount heading and order-type
        // value with their layout text.
        switch (orderTypeResponse) {
            case "MIT":

                // MIT wording: executed at best available market price once the trigger price,
                // appended next, is met or crossed.
                sb.append(" " + getResources().getString(R.string.will_be_excecuted_at_best_available));
                sb.append(" " + getResources().getString(R.string.market_price_specified_mit));

                sb.append(" " + getResources().getString(R.string.price_trigger_of) + " ");
                sb.append(getResources().getString(R.string.rupee_symbol));
                // Trigger price in converted currency. For example, 12.5 × 83 = 1037.5, which is
                // passed to NumberFormatUtils.formatAmount and placed after the rupee_symbol string.
                sb.append(NumberFormatUtils.formatAmount(Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd)));
                // Closes the trigger sentence after the converted price.
                sb.append(" " + getResources().getString(R.string.met_or_crossed));

                // The trigger condition is already in the sentence, so the separate label is
                // hidden.
                labelWillExecuted.setVisibility(View.GONE);


                txvItemOrderPlaced.setText(sb);
                if (isSellSelected) {
                    txvAmountLabel.setText(getResources().getString(R.string.trigger_price));
                } else {

                    txvAmountLabel.setText(getResources().getString(R.string.trigger_price));

                }

                // The order-type row shows the MIT label.
                txvOrderTypeValue.setText(getResources().getString(R.string.order_type_mit));
                break;

            case "limit":

                // The limit price follows the good_for_till11 text, and good_for_till12 or
                // good_for_till13 closes the sentence according to side.
                sb.append(" " + getResources().getString(R.string.will_be_excecuted_at) + " ");

                sb.append(" " + getResources().getString(R.string.good_for_till11) + " ");
                sb.append(getResources().getString(R.string.rupee_symbol));
                // Converted limit price, for example 8 × 83 = 664, formatted and placed after the
                // rupee_symbol text.
                sb.append(NumberFormatUtils.formatAmount(Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd)));


                if (isSellSelected) {
                    sb.append(" " + getResources().getString(R.string.good_for_till12));
                } else {
                    sb.append(" " + getResources().getString(R.string.good_for_till13));
                }

                // Hidden as in the other matched cases; the sentence carries the execution
                // condition.
                labelWillExecuted.setVisibility(View.GONE);
                txvItemOrderPlaced.setText(sb);

                if (isSellSelected) {
                    txvAmountLabel.setText(getResources().getString(R.string.limit_price));
                } else {
                    txvAmountLabel.setText(getResources().getString(R.string.limit_price));
                }

                // The order-type row shows the limit label.
                txvOrderTypeValue.setText(getResources().getString(R.string.order_type_limit));
                break;

            case "stop":


                // Stop wording follows the MIT pattern with the stop-specific phrase in the
                // middle.
                sb.append(" " + getResources().getString(R.string.will_be_excecuted_at_best_available));
                sb.append(" " + getResources().getString(R.string.market_price_specified_stop));

                sb.append(" " + getResources().getString(R.string.price_trigger_of) + " ");
                sb.append(getResources().getString(R.string.rupee_symbol));
                // Same conversion as the MIT case: price × rate, formatted by
                // NumberFormatUtils.formatAmount.
                sb.append(NumberFormatUtils.formatAmount(Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd)));
                sb.append(" " + getResources().getString(R.string.met_or_crossed));

                // Hidden, as the trigger condition sits in the sentence.
                labelWillExecuted.setVisibility(View.GONE);
                txvItemOrderPlaced.setText(sb);

                if (isSellSelected) {
                    txvAmountLabel.setText(getResources().getString(R.string.stop_price));
                } else {

                    txvAmountLabel.setText(getResources().getString(R.string.stop_price));

                }

                // The order-type row shows the stop label.
                txvOrderTypeValue.setText(getResources().getString(R.string.type_stop));
                break;


            case "market":


                // The market sentence carries no price, only best-available wording, and the
                // amount row is headed estimated_price instead of a trigger or limit label.
                sb.append(" " + getResources().getString(R.string.will_be_excecuted_at));
                sb.append(" " + getResources().getString(R.string.best_available_market_price));

                labelWillExecuted.setVisibility(View.GONE);


                txvItemOrderPlaced.setText(sb);
                txvAmountLabel.setText(getResources().getString(R.string.estimated_price));
                // The order-type row shows the market label.
                txvOrderTypeValue.setText(getResources().getString(R.string.market));
                break;


        }


        //Order id
        txvOrderIdValue = findViewById(R.id.txvOrderIdValue);
        // The display uses orderNumber, while orderID is what the invite tracker and order details
        // use; either can be null if its extra was absent.
        txvOrderIdValue.setText(orderNumber);

        //Quantity
        txvQuantityValueLabel = findViewById(R.id.txv_quantity_value_label);

        // Same rule as the sentence: market quantities go through formatPrice and others are shown
        // exactly as received.
        if (orderTypeResponse.equalsIgnoreCase("market")) {
            txvQuantityValueLabel.setText(NumberFormatUtils.formatPrice(Double.parseDouble(purchasedQuantity)));
        } else {
            txvQuantityValueLabel.setText(purchasedQuantity);
        }


        //Amount
        txvAmountValueLabel = findViewById(R.id.txv_amount_value_label);


        // The fee and estimated-credit values sit in containers that share the image_price id, but
        // their own value ids differ, so these lookups are unambiguous.
        txvFeesValueLabel = findViewById(R.id.txv_fees_value_label);
        txvEstimatedCreditValue = findViewById(R.id.txv_estimated_credit_value);


        StringBuilder sbr = new StringBuilder();

        // Sell path: shows the converted amount and the credit row. Buy path: shows the same
        // amount and hides the credit row.
        if (isSellSelected) {

            // Same derivation as the buy branch, for example 10 × 83 = 830, shown as the amount.
            estimatedPrice = Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd);
            sbr.append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(estimatedPrice));
            txvAmountValueLabel.setText(sbr);
            constraintEstimatedCredit.setVisibility(View.VISIBLE);
            // Credit after fees, for example 10 × 83 − 5 = 825.
            estimatedCredit = Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd) - Double.parseDouble(appliedFees);

            // The 10% comes off the credit that already has fees removed: 825 − 82.5 = 742.5.
            if(isPtp){
                estimatedCredit=estimatedCredit-(estimatedCredit*0.10);
            }
            sbr = new StringBuilder();
            sbr.append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(estimatedCredit));
            txvEstimatedCreditValue.setText(sbr);

        } else {
            // Buys show no credit row; only the amount below is written.
            constraintEstimatedCredit.setVisibility(View.GONE);
            estimatedPrice = Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd);
            sbr.append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(estimatedPrice));
            txvAmountValueLabel.setText(sbr);
        }

        // Fees are shown as the raw extra string after the currency symbol, without
        // NumberFormatUtils.
        txvFeesValueLabel.setText(getResources().getString(R.string.rupee_symbol) + appliedFees);


        // These four are the list views that reloadTopPicks makes visible again and that the
        // no-data path hands to ViewUtils.
        recyclerOtherPicksOrder = findViewById(R.id.recyclerOtherPicksOrder);
        recyclerStackImage = findViewById(R.id.recyclerStackImage);
        stackViewMarketOrderPlaced = findViewById(R.id.stackViewMarketOrderPlaced);
        txvShowMoreOrderPlaced = findViewById(R.id.txvShowMoreOrderPlaced);
        // The show-more and refer clicks go to listener classes built with the activity and the
        // value 10.
        txvShowMoreOrderPlaced.setOnClickListener(new ByoClickListener(this, 10));
        binding.btnRefer.setOnClickListener(new MiniModuleClickListener(this,10));
        // Debounced, so rapid taps trigger one navigation. The continue-flow flag chooses which
        // event is logged before navigateToDashboard clears the task.
        binding.btnGoToDashboard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (getIntent().getBooleanExtra("continueWhereYouLeft", false)) {
                    MixpanelEvents.trackContinueFlow(NewTradesOrderPlacedActivity.this, "go to dashboard", "NewTradesOrderPlacedActivity", true);
                } else {
                    MixpanelEvents.trackSectionStatus(NewTradesOrderPlacedActivity.this, "go to dashboard", "NewTradesOrderPlacedActivity", true);
                }
                androidx.datastore.preferences.b_2.logDashboardCtaClick("TradesOrderPlaced");
                navigateToDashboard();
            }
        });
        // Order-history taps go to SwitchClickListener, built the same way as the other listeners.
        binding.labelViewOrderHistory.setOnClickListener(new SwitchClickListener(this,10));


        // Must be assigned here, before updateRatesUsd runs in onCreate, because that method may
        // hide it.
        cardInvitesSent = findViewById(R.id.card_invites_sent);

        txvViewBoughtInvite = findViewById(R.id.txv_view_bought_invite);
        ivShare = findViewById(R.id.ivShare);

        ivPercentage3 = findViewById(R.id.ivPercentage3);
        // INVISIBLE rather than GONE, so the icon keeps its space in the card.
        ivPercentage3.setVisibility(View.INVISIBLE);

        tvViews = findViewById(R.id.tvViews);
        tvViewsValue = findViewById(R.id.tvViewsValue);
        // Both views-count views start hidden; the tracker response writes a value into
        // tvViewsValue but does not change these visibilities.
        tvViews.setVisibility(View.GONE);
        tvViewsValue.setVisibility(View.GONE);

        // Header and description are rewritten when the invite tracker returns data.
        tvHeader = findViewById(R.id.tvHeader);
        tvDescription = findViewById(R.id.tvDescription);
        tvCashbackStatusValue = findViewById(R.id.tvCashbackStatusValue);

        fullExpand = findViewById(R.id.fullExpand);

        cashBackMembers = findViewById(R.id.cashBackMembers);
        cashBackProcess = findViewById(R.id.cashBackProcess);
        // The activity's findViewById returns the first match in the view tree, and onCreate also
        // looks up a root-level tvTimeValidity, so which copy this field holds depends on the
        // layout order. The same applies to tvForCashbackValue below.
        tvTimeValidity = findViewById(R.id.tvTimeValidity);
        txvDeclinedCount = findViewById(R.id.txv_declined_count);
        txvAcceptedCount = findViewById(R.id.txv_accepted_count);
        txvViewMorePeopleBought = findViewById(R.id.txv_view_more_people_bought);

        ivUserProfile = findViewById(R.id.ivUserProfile);
        tvForCashbackValue = findViewById(R.id.tvForCashbackValue);

        // The send-invites container. Its click handler, set in the tracker response, starts the
        // association poll.
        constraintLayout = findViewById(R.id.constraint_send_invites);

        expend1 = findViewById(R.id.expend1);
        expend2 = findViewById(R.id.expend2);
        // INVISIBLE keeps the description's space until the tracker response sets it to GONE.
        tvDescription.setVisibility(View.INVISIBLE);
        ivMenu = findViewById(R.id.ivMenu);


        // Holds the invites_sent_vertical container despite the field's name.
        constraintInviteVertical = findViewById(R.id.invites_sent_vertical);
        constraintOrderPlaced = findViewById(R.id.constraint_order_placed);

        //No data layout

        constraintLayoutNoDataNullInviteCard = findViewById(R.id.constraint_no_data_null_invite_card);
        // The reload button inside the invite no-data layout.
        btnReloadInviteCard = findViewById(R.id.btn_reload_invite_card);
        // Debounced, and logs the reload before calling reloadInviteCard, which repeats the
        // isInviteObject check.
        btnReloadInviteCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                androidx.datastore.preferences.b_2.logReloadClick("TradesOrderPlaced", "Invite");
                reloadInviteCard(NewTradesOrderPlacedActivity.this);
            }
        });

        // The reload button inside the top-picks no-data layout.
        constraintLayoutNoDataNullTopPicks = findViewById(R.id.constraint_no_data_null_top_picks_order);
        btnReloadTopPicks = findViewById(R.id.btn_reload_top_picks_order);
        btnReloadTopPicks.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                androidx.datastore.preferences.b_2.logReloadClick("TradesOrderPlaced", "Other Picks");
                // reloadTopPicks restores the list views before requesting the picks again.
                reloadTopPicks(NewTradesOrderPlacedActivity.this);
            }
        });

    }


    /**
     * Creates otherPicksAdapter over arrayListOtherPicks and attaches it to the vertical list. Its
     * listener routes a tap to one of three actions: open the buy flow, open stock details, or
     * toggle the watchlist state. The list starts empty; showTopPicks fills it and notifies the
     * adapter.
     */
    public final void setupOtherPicksList() {

        // The adapter keeps a reference to arrayListOtherPicks, so later inserts and in-place
        // price edits show after a notify.
        otherPicksAdapter = new OtherPicksAdapter(context, arrayListOtherPicks, new ProfileListener() {
            @Override
            public void onProfileLoaded(StockInstrument stockInstrument) {
                // The buy flow opens only when the user config and its data are loaded and
                // onboarding is complete; otherwise the tap does nothing.
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData() != null &&
                        AppUtils.checkOnboardingComplete(NewTradesOrderPlacedActivity.this)) {
                    // Passes the row's fields to ProOrderLauncher, with the risk label derived
                    // from the row's public tags.
                    ProOrderLauncher.openBuyActivityFromActivity(
                            NewTradesOrderPlacedActivity.this,
                            stockInstrument.getStockName(),
                            stockInstrument.getStockDescription(),
                            stockInstrument.getStockPrice(),
                            AppUtils.getRiskLabel(stockInstrument.getPublicTags()),
                            stockInstrument.getStockUpDownPercentage(),
                            stockInstrument.getStockImage(),
                            stockInstrument.getRic(),
                            stockInstrument.getAppreciateId(),
                            stockInstrument.getMarketStatus(),
                            stockInstrument.getRicSymbol(),
                            stockInstrument.getStreamingRic(),
                            stockInstrument.getType()
                    );
                }
            }

            @Override
            public void onProfileUpdated(StockInstrument stockInstrument) {
                // Details are opened through the static openStockDetails helper.
                openStockDetails(NewTradesOrderPlacedActivity.this, stockInstrument);
            }

            @Override
            public void onProfileItem(int position, StockInstrument stockInstrument) {
                // Removing a favourite goes through a confirmation dialog handled by
                // OtherPicksDialogListener; adding happens at once.
                if (stockInstrument.isFav()) {
                    String msg = getString(R.string.remove_watchlist_dialog) + " " + stockInstrument.getStockName() + " " + getString(R.string.from_watchlist);
                    AppUtils.showConfirmationDialog(
                            getActivityContext(NewTradesOrderPlacedActivity.this),
                            getString(R.string.app_name),
                            msg,
                            getString(R.string.yes),
                            getString(R.string.no),
                            new OtherPicksDialogListener(NewTradesOrderPlacedActivity.this, stockInstrument)
                    );
                } else {
                    MixpanelEvents.trackAssetAction(NewTradesOrderPlacedActivity.this, "add to wishlist", "SearchCompanyBottomSheetFragment", stockInstrument.getStockName());
                    AnalyticsTracker.sendAssetStatusEvent(NewTradesOrderPlacedActivity.this, "add to wishlist", "SearchCompanyBottomSheetFragment", true, "", stockInstrument.getStockName());
                    // The add request is sent with the activity as callback.
                    sendWatchlistUpdate(NewTradesOrderPlacedActivity.this, stockInstrument);
                    // The row's favourite state is flipped locally right after the request is
                    // sent, without waiting for the response.
                    stockInstrument.setFav(!stockInstrument.isFav());
                    // A full refresh, because the adapter is notified without a row position.
                    getOtherPicksAdapter(NewTradesOrderPlacedActivity.this).notifyDataSetChanged();
                }
            }
        }, "");

        // Vertical list that starts at the top, not reversed.
        recyclerOtherPicksOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list does not take part in nested scrolling, leaving scrolling to its parent.
        recyclerOtherPicksOrder.setNestedScrollingEnabled(false);
        recyclerOtherPicksOrder.setItemAnimator(null);

        // Adds the bottom padding decoration only if none is present, so a repeated call does not
        // stack padding.
        if (recyclerOtherPicksOrder.getItemDecorationCount() < 1) {
            recyclerOtherPicksOrder.addItemDecoration(new BottomPaddingDecoration(AppUtils.dpToPx(this)));
        }

        recyclerOtherPicksOrder.setAdapter(otherPicksAdapter);
    }

    /**
     * Number of picks turned into rows: the response size capped at 3.
     */
    private int setupTopProOtherPicksDataSize = 0;
    /**
     * Scratch values overwritten for each pick. The catch in showTopPicks resets both, so a failed
     * computation only affects its own row.
     */
    double instrumentPriceUSD = 0;
    String priceValue = "";

    /**
     * Turns a top-picks response into up to three list rows and a thumbnail strip, then subscribes
     * the picks' streaming RICs when the user config reports market_open. A null response or null
     * data does nothing. A missing user config restarts the app instead of subscribing.
     */
    public final void showTopPicks(InstrumentListResponse topPicks) {
        if (topPicks != null && topPicks.getData() != null) {
            // The chain works as Math.min(size, 3): 0, 1, 2 and 3 map to themselves and 5 maps to
            // 3.
            if (topPicks.getData().size() == 0) {
                setupTopProOtherPicksDataSize = 0;
            } else if (topPicks.getData().size() == 1) {
                setupTopProOtherPicksDataSize = 1;
            } else if (topPicks.getData().size() == 2) {
                setupTopProOtherPicksDataSize = 2;
            } else if (topPicks.getData().size() == 3) {
                setupTopProOtherPicksDataSize = 3;
            } else {
                setupTopProOtherPicksDataSize = 3;
            }

            for (int i = 0; i < setupTopProOtherPicksDataSize; i++) {

                // A failure while computing the change leaves the row with "-" as its change text
                // and a price of 0.
                try {
                    Instrument instrument = topPicks.getData().get(i);
                    // The market status, streaming RIC, current rate and values go to AppUtils,
                    // which returns the change text and a price that is multiplied by ratesUSD
                    // below.
                    PriceChange priceData = AppUtils.computeChangeForSymbol(
                            instrument.getValues().getMarketStatus(),
                            instrument.getStreamingRic(),
                            ratesUSD,
                            instrument.getValues()
                    );
                    priceValue = priceData.getPricePercentage();
                    instrumentPriceUSD = priceData.getStockPrice();

                } catch (Exception e) {
                    priceValue = "-";
                    instrumentPriceUSD = 0.0;
                    e.printStackTrace();
                }

                // Read before the row exists and passed to the constructor; the same check is
                // applied again after insertion.
                boolean isFavValue = AppUtils.isPortfolioSymbol(topPicks.getData().get(i).getAppreciateId());

                // The size before this pick is added, used both for the insert index and to tell
                // whether a row was actually added.
                int sizeBefore = arrayListOtherPicks.size();
                // A pick with null values adds no row, but its streaming RIC is still collected
                // below.
                if (topPicks.getData().get(i).getValues() != null) {
                    // "market_open" and every other status each produce a row. Both branches build
                    // it the same way, and the status string is copied into the row.
                    if (topPicks.getData().get(i).getValues().getMarketStatus().equals("market_open")) {
                        // Min(i, sizeBefore) keeps insertion in range when a pick was skipped. On
                        // an empty list, i = 0, 1, 2 insert at 0, 1, 2; if pick 0 had null values,
                        // pick 1 inserts at 0. The values' market status and the tag info must be
                        // non-null, and a non-null supported-RIC list needs at least two entries
                        // because get(1) is read; these reads sit outside the try, so a violation
                        // throws out of showTopPicks.
                        arrayListOtherPicks.add(Math.min(i, sizeBefore), new StockInstrument(
                                topPicks.getData().get(i).getValues().getMarketStatus(),
                                topPicks.getData().get(i).getImage(),
                                topPicks.getData().get(i).getSymbol(),
                                topPicks.getData().get(i).getName(),
                                instrumentPriceUSD * ratesUSD,
                                priceValue,
                                topPicks.getData().get(i).getTagInfo().getLabel(),
                                topPicks.getData().get(i).getAppreciateId(),
                                topPicks.getData().get(i).getSupportedRicList() != null ? topPicks.getData().get(i).getSupportedRicList().get(0) : "",
                                isFavValue,
                                topPicks.getData().get(i).isFractionEnabled(),
                                topPicks.getData().get(i).getStreamingRic(),
                                topPicks.getData().get(i).getSupportedRicList() != null ? topPicks.getData().get(i).getSupportedRicList().get(1) : "",
                                topPicks.getData().get(i).getSymbol(),
                                topPicks.getData().get(i).getType(),
                                topPicks.getData().get(i).getPublicTags(),
                                topPicks.getData().get(i).getInstrumentStatus()
                        ));
                    } else {
                        // The non-open branch builds the row from the same fields, including the
                        // same price × rate.
                        arrayListOtherPicks.add(Math.min(i, sizeBefore), new StockInstrument(
                                topPicks.getData().get(i).getValues().getMarketStatus(),
                                topPicks.getData().get(i).getImage(),
                                topPicks.getData().get(i).getSymbol(),
                                topPicks.getData().get(i).getName(),
                                instrumentPriceUSD * ratesUSD,
                                priceValue,
                                topPicks.getData().get(i).getTagInfo().getLabel(),
                                topPicks.getData().get(i).getAppreciateId(),
                                topPicks.getData().get(i).getSupportedRicList() != null ? topPicks.getData().get(i).getSupportedRicList().get(0) : "",
                                isFavValue,
                                topPicks.getData().get(i).isFractionEnabled(),
                                topPicks.getData().get(i).getStreamingRic(),
                                topPicks.getData().get(i).getSupportedRicList() != null ? topPicks.getData().get(i).getSupportedRicList().get(1) : "",
                                topPicks.getData().get(i).getSymbol(),
                                topPicks.getData().get(i).getType(),
                                topPicks.getData().get(i).getPublicTags(),
                                topPicks.getData().get(i).getInstrumentStatus()
                        ));
                    }
                }

                // Applied only when a row was added, at the same index used for the insert.
                if (arrayListOtherPicks.size() > sizeBefore)
                    arrayListOtherPicks.get(Math.min(i, sizeBefore)).setFav(AppUtils.isPortfolioSymbol(topPicks.getData().get(i).getAppreciateId()));
                // The contains check keeps a RIC from being subscribed twice when several picks
                // share it.
                if (!streamingRic.contains(topPicks.getData().get(i).getStreamingRic())) {
                    streamingRic.add(topPicks.getData().get(i).getStreamingRic());
                }
            }
            // One notify after all rows are in.
            otherPicksAdapter.notifyDataSetChanged();
            // Pick indexes 3 and up become thumbnails; with five picks, indexes 3 and 4 do, when
            // they have an image.
            for (int k = 0; k < topPicks.getData().size(); k++) {
                if (k > 2) {
                    if (topPicks.getData().get(k).getImage() != null && !topPicks.getData().get(k).getImage().isEmpty()) {
                        arrayListStackItem.add(new StatusImageInfo(topPicks.getData().get(k).getImage()));
                    }
                }
            }

            // A non-empty strip is shown; an empty one instead moves the show-more text.
            if (arrayListStackItem.size() > 0) {
                recyclerStackImage.setVisibility(View.VISIBLE);
            } else {
                // With no thumbnails, the show-more text's start and end are both connected to
                // guideline1, which centres it on that line.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintOtherPicks);
                constraintSet.connect(R.id.txvShowMoreOrderPlaced, ConstraintSet.START, R.id.guideline1, ConstraintSet.START, 0);
                constraintSet.connect(R.id.txvShowMoreOrderPlaced, ConstraintSet.END, R.id.guideline1, ConstraintSet.END, 0);
                constraintSet.applyTo(constraintOtherPicks);
            }

            // A new adapter over arrayListStackItem, attached with a horizontal layout manager
            // below.
            newStackViewAdapter = new StackImageAdapter(this, arrayListStackItem);
            recyclerStackImage.setHasFixedSize(false);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration();
            recyclerStackImage.addItemDecoration(itemDecoration);
            recyclerStackImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerStackImage.setAdapter(newStackViewAdapter);

            // A null user config leads to an app restart instead of a subscription.
            if (ApplicationData.instance.getUserConfigResponse() != null) {
                // Subscription happens only when the config reports market_open; otherwise the
                // quotes arrive only after a connection success broadcast triggers subscription.
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                    try {
                        // An MqttException here is printed, and the rows keep their computed
                        // prices.
                        AppUtils.subscribeToTopics(streamingRic);
                    } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                AppUtils.restartApp(this);
            }
        }
    }

    @Override
    public final void onTopPicksLoaded(InstrumentListResponse instrumentListResponse) {
        // A non-null result is rendered. A null result shows the no-data layout through ViewUtils
        // with the three list views, which reloadTopPicks makes visible again.
        if (instrumentListResponse != null) {
            showTopPicks(instrumentListResponse);
        } else {
            ViewUtils.showLayoutHideRecycler(
                    constraintLayoutNoDataNullTopPicks,
                    recyclerOtherPicksOrder,
                    txvShowMoreOrderPlaced,
                    recyclerStackImage
            );
        }
    }

    // ================== API GOES HERE ==================== //
    @Override
    public final void onError2(Object object, String tag) {
        // Receives a response object from RestRepository together with the endpoint tag it belongs
        // to, and switches on that tag. A tag that matches no case is ignored.
        switch (tag) {
            case "v1/watchlist/addremove/":
                // A non-null response refreshes the watch list silently and shows the response
                // message; the object is cast to ApiResponse.
                if (object != null) {
                    WatchListManager.getInstance().refreshWatchListSilently();
                    ApiResponse baseResponse = (ApiResponse) object;
                    Toast.makeText(context, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            // Two routes reach showTopPicks: this tag and onTopPicksLoaded. A response with null
            // data changes nothing, and a null object shows the no-data layout.
            case "v3/top_picks/":
                if (object != null) {
                    InstrumentListResponse topPicks = (InstrumentListResponse) object;
                    if (topPicks.getData() != null) {
                        showTopPicks(topPicks);
                    }
                } else {
                    ViewUtils.showLayoutHideRecycler(
                            constraintLayoutNoDataNullTopPicks,
                            recyclerOtherPicksOrder,
                            txvShowMoreOrderPlaced,
                            recyclerStackImage
                    );
                }
                break;

            case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/":
                if (object != null) {
                    // Both lists are cleared before refilling, so each response replaces the
                    // previous one. A null object leaves them as they were.
                    sentModels.clear();
                    sentModelsAll.clear();

                    ProfileListResponse baseResponse = (ProfileListResponse) object;
                    if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                        // Only the first profile goes into sentModels, which is what the poll
                        // shows.
                        sentModels.add(new UserProfile(
                                baseResponse.getData().get(0).getFullName(),
                                baseResponse.getData().get(0).getProfilePicDynamic()
                        ));
                        // Every profile goes into sentModelsAll, which decides whether the
                        // view-more link is shown.
                        for (int i = 0; i < baseResponse.getData().size(); i++) {
                            sentModelsAll.add(new UserProfile(
                                    baseResponse.getData().get(i).getFullName(),
                                    baseResponse.getData().get(i).getProfilePicDynamic()
                            ));
                        }
                    }
                }
                // With no profile to show, the pending poll is cancelled; otherwise the next tick
                // builds the list and cancels itself.
                if (sentModels.isEmpty()) {
                    invitePollHandler.removeCallbacks(runnable);
                }
                break;

            case "user-social-invite/v2/orders/{order_id}/user-invite-tracker":
                // Any exception while rendering the card, such as a null reward in the data, hides
                // the card.
                try {
                    if (object != null) {
                        CashbackInviteResponse omsOrderTrackerResponse = (CashbackInviteResponse) object;
                        // When an error status has a code, only 50001 hides the card and other
                        // codes leave it unchanged. Without a code, the data branch runs.
                        if (omsOrderTrackerResponse.getErrorStatus() != null && omsOrderTrackerResponse.getErrorStatus().getErrorCode() != null) {
                            if (omsOrderTrackerResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("50001")) {
                                cardInvitesSent.setVisibility(View.GONE);
                            }
                        } else {
                            if (omsOrderTrackerResponse.getData() != null) {
                                cardInvitesSent.setVisibility(View.VISIBLE);
                                // The description is removed from the layout and the header is
                                // replaced with the sent_a_cash text, not in capitals.
                                tvDescription.setVisibility(View.GONE);
                                tvHeader.setAllCaps(false);
                                tvHeader.setText(getResources().getString(R.string.sent_a_cash));

                                // The user's profile image is used when the config has a non-empty
                                // one; otherwise the contact_user drawable is loaded.
                                if (ApplicationData.instance.getUserConfigResponse() != null &&
                                        ApplicationData.instance.getUserConfigResponse().getData() != null &&
                                        ApplicationData.instance.getUserConfigResponse().getData().getProfileImage() != null &&
                                        !ApplicationData.instance.getUserConfigResponse().getData().getProfileImage().isEmpty()) {
                                    com.bumptech.glide.Glide.with(getApplicationContext()).load(ApplicationData.instance.getUserConfigResponse().getData().getProfileImage()).into(ivUserProfile);
                                } else {
                                    com.bumptech.glide.Glide.with(getApplicationContext())
                                            .load(R.drawable.contact_user)
                                            .into(ivUserProfile);
                                }

                                // getReward must be non-null here; when details are present, their
                                // content must be too, or the catch hides the card.
                                if (omsOrderTrackerResponse.getData().getReward().getDetails() != null) {
                                    tvForCashbackValue.setText(omsOrderTrackerResponse.getData().getReward().getDetails().getContent().getLongDescription());
                                }
                                if (omsOrderTrackerResponse.getData().getCashbackStatus() != null) {
                                    tvCashbackStatusValue.setText(omsOrderTrackerResponse.getData().getCashbackStatus());
                                }
                                // The views count is written whenever metrics exist, whether or
                                // not the invite has expired.
                                if (omsOrderTrackerResponse.getData().getMetric() != null) {
                                    tvViewsValue.setText(String.valueOf(omsOrderTrackerResponse.getData().getMetric().getViewedTotalCount()));
                                }

                                // An expired invite shows the invite_expired text in red and hides
                                // the share icon. Otherwise the icon is shown and the remaining
                                // time is computed.
                                if (omsOrderTrackerResponse.getData().isExpired()) {
                                    tvTimeValidity.setText(getResources().getText(R.string.invite_expired));
                                    tvTimeValidity.setTextColor(getResources().getColor(R.color.text_EA3636));
                                    ivShare.setVisibility(View.GONE);
                                } else {
                                    ivShare.setVisibility(View.VISIBLE);
                                    // A missing timestamp becomes an empty string, which fails the
                                    // parse below.
                                    String endTime = omsOrderTrackerResponse.getData().getExpiresAt() != null ? AppUtils.formatDateTimeIst(omsOrderTrackerResponse.getData().getExpiresAt()) : "";
                                    String startTime = omsOrderTrackerResponse.getData().getCreatedAt() != null ? AppUtils.formatDateTime(omsOrderTrackerResponse.getData().getCreatedAt()) : "";

                                    // Both strings must match this pattern. A ParseException is
                                    // printed and leaves tvTimeValidity with its previous text and
                                    // colour.
                                    SimpleDateFormat serverSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                    try {
                                        Date dateStart = serverSdf.parse(startTime);
                                        Date dateEnd = serverSdf.parse(endTime);
                                        // The time difference from AppUtils is shown in upper case
                                        // and coloured green.
                                        String timeDifference = AppUtils.formatTimeDifference(dateStart, dateEnd);
                                        tvTimeValidity.setText(timeDifference.toUpperCase());
                                        tvTimeValidity.setTextColor(getResources().getColor(R.color.text_00B871));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Declined and accepted counts are written only for invites
                                    // that have not expired.
                                    if (omsOrderTrackerResponse.getData().getMetric() != null) {
                                        txvDeclinedCount.setText(String.valueOf(omsOrderTrackerResponse.getData().getMetric().getDeclinedTotalCount()));
                                        txvAcceptedCount.setText(String.valueOf(omsOrderTrackerResponse.getData().getMetric().getAcceptedTotalCount()));
                                    }

                                }

                                // The tracker uuid is passed only when non-empty, so the sheet may
                                // open with an empty bundle.
                                txvViewMorePeopleBought.setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View view) {
                                        PeopleBoughtInviteSheet peopleBoughtInviteSheet = new PeopleBoughtInviteSheet();
                                        Bundle data = new Bundle();
                                        if (omsOrderTrackerResponse.getData().getTrackerUuid() != null && !omsOrderTrackerResponse.getData().getTrackerUuid().isEmpty()) {
                                            data.putString("tracker_uuid", omsOrderTrackerResponse.getData().getTrackerUuid());
                                        }
                                        peopleBoughtInviteSheet.setArguments(data);
                                        peopleBoughtInviteSheet.show(getSupportFragmentManager(), "ViewPeopleWhoBoughtInviteBottomSheet");
                                    }
                                });

                                // Each tap fires a new association request and schedules another
                                // poll task.
                                constraintLayout.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The association result lands in onError2 or onComplete
                                        // under the association tag and fills or clears
                                        // sentModels.
                                        getRepository(NewTradesOrderPlacedActivity.this).getInviteAssociation(NewTradesOrderPlacedActivity.this, omsOrderTrackerResponse.getData().getTrackerUuid());
                                        Handler handler = invitePollHandler;

                                        // Polls every second until the invite association has been loaded;
                                        // a failed or empty fetch, or destroy, also cancels it.
                                        handler.postDelayed(runnable = new Runnable() {
                                            // Re-posts itself first, so every tick schedules the
                                            // next one; removeCallbacks below cancels that pending
                                            // repost once a profile is present.
                                            public void run() {
                                                handler.postDelayed(runnable, 1000);

                                                // The list is filled on the first tick after the
                                                // association response put a profile into
                                                // sentModels.
                                                if (sentModels.size() > 0) {
                                                    invitesSentProcessAdapter = new InviteProcessAdapter(NewTradesOrderPlacedActivity.this, sentModels);
                                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewTradesOrderPlacedActivity.this);
                                                    getExpendCardTwo(NewTradesOrderPlacedActivity.this).setVisibility(View.VISIBLE);
                                                    getCashBackMembersView(NewTradesOrderPlacedActivity.this).setLayoutManager(linearLayoutManager);
                                                    getCashBackMembersView(NewTradesOrderPlacedActivity.this).setAdapter(invitesSentProcessAdapter);
                                                    handler.removeCallbacks(runnable);

                                                    // View-more appears only with more than one
                                                    // associated profile, since the list shows just the
                                                    // first.
                                                    if (sentModelsAll.size() > 1) {
                                                        getViewMorePeopleView(NewTradesOrderPlacedActivity.this).setVisibility(View.VISIBLE);
                                                    } else {
                                                        getViewMorePeopleView(NewTradesOrderPlacedActivity.this).setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }, 1000);
                                    }
                                });

                                // Builds the share text from the reward's share text and opens the
                                // system chooser. The catch falls back to a bare link.
                                binding.labelShare.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Both analytics calls are inside the try, so a
                                            // failure there also leads to the fallback share.
                                            MixpanelEvents.trackOrderPlaced(NewTradesOrderPlacedActivity.this, getOrderType(NewTradesOrderPlacedActivity.this));
                                            androidx.datastore.preferences.b_2.logTradeInviteCardShareClick("TradesOrderPlaced", getStockName(NewTradesOrderPlacedActivity.this));

                                            app.model.ApiResponse apiResponse = ApplicationData.instance.getUserConfigResponse();
                                            String getBodyMessage = "";

                                            Intent sendIntent = new Intent();
                                            sendIntent.setAction(Intent.ACTION_SEND);
                                            sendIntent.setType("text/plain");
                                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Investo");
                                            // The share text is used only when the whole reward
                                            // chain exists and is non-empty; otherwise the body
                                            // stays empty.
                                            if (omsOrderTrackerResponse.getData().getReward() != null && omsOrderTrackerResponse.getData().getReward().getDetails() != null
                                                    && omsOrderTrackerResponse.getData().getReward().getDetails().getContent() != null && omsOrderTrackerResponse.getData().getReward().getDetails().getContent().getShareText() != null
                                                    && !omsOrderTrackerResponse.getData().getReward().getDetails().getContent().getShareText().isEmpty()) {
                                                getBodyMessage = omsOrderTrackerResponse.getData().getReward().getDetails().getContent().getShareText();
                                            }

                                            // String.replace is literal here. The placeholder
                                            // becomes a link carrying the tracker uuid and
                                            // referral code, or an empty string when the uuid,
                                            // config, referral code or its value is missing.
                                            getBodyMessage = getBodyMessage.replace("{{invite_link}}", omsOrderTrackerResponse.getData().getTrackerUuid() != null && apiResponse != null && apiResponse.getData() != null && apiResponse.getData().getReferralCode() != null && apiResponse.getData().getReferralCode().getReferralCode() != null ?
                                                    "https://link.invest.example/fraction?tracking_id=" + omsOrderTrackerResponse.getData().getTrackerUuid() + "&referral_code=" + apiResponse.getData().getReferralCode().getReferralCode() : "");

                                            // No chooser opens without a non-empty tracker uuid; a
                                            // something_wrong toast appears instead.
                                            if (omsOrderTrackerResponse.getData().getTrackerUuid() != null && !omsOrderTrackerResponse.getData().getTrackerUuid().isEmpty()) {
                                                sendIntent.putExtra(Intent.EXTRA_TEXT, getBodyMessage);
                                                startActivity(Intent.createChooser(sendIntent, "choose one"));
                                            } else {
                                                Toast.makeText(NewTradesOrderPlacedActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                                            }

                                        } catch (Exception e) {
                                            // The fallback sends only the link, with referral code
                                            // 0, and applies the same uuid rule.
                                            Intent sendIntent = new Intent();
                                            sendIntent.setAction(Intent.ACTION_SEND);
                                            sendIntent.setType("text/plain");
                                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Investo");
                                            if (omsOrderTrackerResponse.getData().getTrackerUuid() != null && !omsOrderTrackerResponse.getData().getTrackerUuid().isEmpty()) {
                                                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://link.invest.example/fraction?tracking_id=" + omsOrderTrackerResponse.getData().getTrackerUuid() + "&referral_code=0");
                                                startActivity(Intent.createChooser(sendIntent, "choose one"));
                                            } else {
                                                Toast.makeText(NewTradesOrderPlacedActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });


                                // Debounced, and logged before the sheet opens.
                                binding.labelKnowMore.setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View view) {
                                        androidx.datastore.preferences.b_2.logTradeInviteCardMoreClick("TradesOrderPlaced");

                                        // The shared sheet instance cannot be shown twice while it
                                        // is attached.
                                        if (shareinvitePopupBottomSheetDialogFragment.isAdded()) {
                                            return;
                                        }
                                        shareinvitePopupBottomSheetDialogFragment.show(getSupportFragmentManager(), "inviteDialog");
                                        // Arguments are set after show is called: the whole
                                        // tracker response under data, the uuid under both id and
                                        // tracker_uuid, and OpenBYO as the type.
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", omsOrderTrackerResponse);
                                        bundle.putString("id", omsOrderTrackerResponse.getData().getTrackerUuid());
                                        bundle.putString("tracker_uuid", omsOrderTrackerResponse.getData().getTrackerUuid());
                                        bundle.putString("type", "OpenBYO");
                                        shareinvitePopupBottomSheetDialogFragment.setArguments(bundle);
                                    }
                                });


                                // The menu icon's clicks go to TradeClickListener with mode 0 and
                                // this response.
                                ivMenu.setOnClickListener(new TradeClickListener(0,NewTradesOrderPlacedActivity.this,omsOrderTrackerResponse));
                            } else {
                                // Data is null with no error code, so the card is hidden.
                                cardInvitesSent.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A null response hides the card.
                        cardInvitesSent.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cardInvitesSent.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Static accessors for private state, used by the anonymous listeners and the poll in this
     * class.
     */
    public static CardView getExpendCardTwo(NewTradesOrderPlacedActivity activity) {
        return activity.expend2;
    }

    public static RecyclerView getCashBackMembersView(NewTradesOrderPlacedActivity activity) {
        return activity.cashBackMembers;
    }

    public static TextView getViewMorePeopleView(NewTradesOrderPlacedActivity activity) {
        return activity.txvViewMorePeopleBought;
    }

    public static TextView getTimeValidityView(NewTradesOrderPlacedActivity activity) {
        return activity.tvTimeValidity;
    }

    @Override
    public final void onComplete(String message, String tag) {
        // Receives a message string with the endpoint tag and switches on the tag. The watchlist
        // and top-picks tags only show the message; the top-picks case does not show the no-data
        // layout.
        switch (tag) {
            case "v1/watchlist/addremove/":
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                break;

            case "v3/top_picks/":
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                break;

            case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/":
                // The association poll is cancelled before the message toast, so a tap that ends
                // here does not keep polling.
                invitePollHandler.removeCallbacks(runnable);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                break;

            case "user-social-invite/v2/orders/{order_id}/user-invite-tracker":
                // An invite-tracker message hides the card outright.
                cardInvitesSent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The latest poll task. removeCallbacks targets whatever runnable was stored last.
     */
    Runnable runnable;

    /**
     * Created with the no-argument constructor while the activity is constructed, so posted polls
     * run on that thread's looper. onDestroy clears it.
     */
    private final Handler invitePollHandler = new Handler();

    @Override
    public final void onBackPressed() {
        // Back always goes to the dashboard and never simply pops this screen.
        navigateToDashboard();
    }

    /**
     * Opens the home screen and finishes this activity. Both destinations get the current intent
     * under component_name and ProTrade under UI, and the flags clear the task so nothing is left
     * under them.
     */
    public final void navigateToDashboard() {
        // The remote-config flag picks FlutterSdkEntryMiniModuleActivity with the home_dashboard
        // route; otherwise CommonOnBoardingActivity is opened.
        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
            Intent home = new Intent(context, FlutterSdkEntryMiniModuleActivity.class);
            home.putExtra("route", "home_dashboard");
            home.putExtra("component_name", getIntent());
            home.putExtra("UI", "ProTrade");
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(home);
            finish();
        } else {
            Intent intent = new Intent(context, CommonOnBoardingActivity.class);
            intent.putExtra("component_name", getIntent());
            intent.putExtra("UI", "ProTrade");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

        }

    }

    /**
     * Hides the top-picks no-data layout, makes the list, show-more text and thumbnails visible
     * again, and requests the picks. Rows already in arrayListOtherPicks are kept.
     */
    public static void reloadTopPicks(NewTradesOrderPlacedActivity activity) {
        activity.constraintLayoutNoDataNullTopPicks.setVisibility(View.GONE);
        activity.recyclerOtherPicksOrder.setVisibility(View.VISIBLE);
        activity.txvShowMoreOrderPlaced.setVisibility(View.VISIBLE);
        activity.recyclerStackImage.setVisibility(View.VISIBLE);

        // The activity is passed as the listener, so the result arrives in onTopPicksLoaded.
        TopPicksManager.getInstance().loadTopPicks(activity);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("TradesOrderPlaced");
        // Ends the data-stream subscription added in onCreate.
        compositeDisposable.dispose();
        // Removes every pending poll task and message, not only the latest runnable.
        invitePollHandler.removeCallbacksAndMessages(null);

        try {
            // Unsubscribing needs a client reference; with none, this step is skipped.
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }

        // All three receivers registered in onResume are removed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastUpdateQTY);
    }

    /**
     * Re-registers the three receivers each time the screen resumes. Unregistering first means
     * repeated resumes never leave two registrations of the same receiver. Registration happens
     * here and removal in onDestroy, so the receivers stay active while the activity is paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastUpdateQTY);
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastUpdateQTY, new IntentFilter(InstrumentQuantityManager.BROADCAST_UPDATE_QTY));
    }

    /**
     * A quantity broadcast only repaints the rows; no data in the list changes here.
     */
    BroadcastReceiver broadcastUpdateQTY = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (getOtherPicksAdapter(NewTradesOrderPlacedActivity.this) != null) {
                    getOtherPicksAdapter(NewTradesOrderPlacedActivity.this).notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Lets the listeners and receivers reach the adapter; it is null until setupOtherPicksList
     * runs.
     */
    public static OtherPicksAdapter getOtherPicksAdapter(NewTradesOrderPlacedActivity activity) {
        return activity.otherPicksAdapter;
    }

    /**
     * Reads the topic and payload from the mqttData broadcast and passes valid JSON to
     * applyMqttPriceUpdate, which checks it again.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String ric = intent.getStringExtra("topic");
            String message = intent.getStringExtra("newData");

            if (PahoMqttClient.isValidJson(message)) {
                applyMqttPriceUpdate(NewTradesOrderPlacedActivity.this, ric, message);
            }
        }
    };
    /**
     * On a successful connection with known RICs, the topics are subscribed again. A missing
     * connection extra throws and is caught.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success") && streamingRic.size() > 0) {
                    AppUtils.subscribeToTopics(streamingRic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Applies one quote to every row whose streaming RIC equals the topic. The quote must have
     * last price, percent change and a non-zero net change; a quote with zero net change leaves
     * the row unchanged. Parse or data errors are caught and printed.
     */
    public static void applyMqttPriceUpdate(NewTradesOrderPlacedActivity activity, String topic, String payload) {
        if (PahoMqttClient.isValidJson(payload)) {
            try {
                // Gson maps the payload into QuoteData, stored on the activity.
                activity.mqttMessageResponse =
                        new com.google.gson.Gson().fromJson(payload, QuoteData.class);

                // Every row is checked, so two rows with the same RIC are both updated.
                for (int position = 0; position < activity.arrayListOtherPicks.size(); position++) {
                    String streamingRic = activity.arrayListOtherPicks
                            .get(position)
                            .getStreamingRic();

                    if (topic != null
                            && topic.equals(
                            activity.arrayListOtherPicks
                                    .get(position)
                                    .getStreamingRic())
                            && activity.mqttMessageResponse.getCfLast() != null
                            && activity.mqttMessageResponse.getPctchng() != null
                            && activity.mqttMessageResponse.getNetchng1() != null
                            && activity.mqttMessageResponse.getNetchng1() != 0) {

                        double priceValue = activity.mqttMessageResponse.getCfLast();

                        // The change label is built from the net change, the percent change and
                        // the current rate.
                        String change = AppUtils.getChangeLabel(
                                activity.mqttMessageResponse.getNetchng1(),
                                activity.mqttMessageResponse.getPctchng(),
                                activity.ratesUSD
                        );

                        // The condition above already requires a last price, so the row price
                        // becomes last × rate, for example 150.2 × 83 = 12466.6.
                        double streamingPriceUsdc =
                                activity.mqttMessageResponse.getCfLast() != null
                                        ? activity.mqttMessageResponse.getCfLast() * activity.ratesUSD
                                        : activity.arrayListOtherPicks.get(position).getStockPrice();

                        activity.arrayListOtherPicks
                                .get(position)
                                .setStockPrice(streamingPriceUsdc);

                        // An empty label keeps the row's previous change text.
                        activity.arrayListOtherPicks
                                .get(position)
                                .setStockUpDownPercentage(
                                        change.equals("")
                                                ? activity.arrayListOtherPicks.get(position).getStockUpDownPercentage()
                                                : change
                                );

                        // No adapter refresh happens here. The updated row's position is handed to
                        // DataStreamHolder instead.
                        DataStreamHolder.getInstance().setDataStream(position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives the poll click handler access to the private repository.
     */
    public static RestRepository getRepository(NewTradesOrderPlacedActivity activity) {
        return activity.repository;
    }



    /**
     * Opens StockDetailsActivity for a tapped pick. The row's fields go out under this screen's
     * key names: description as stockDesc, change text as stockValue, market status as
     * stockMarketStatus and type as stockType. The risk label is derived from the public tags.
     */
    public static void openStockDetails(NewTradesOrderPlacedActivity activity, StockInstrument stockInstrument) {
        StockDetailsBottomSheet detailsFragment = new StockDetailsBottomSheet(activity);
        Bundle bundle = new Bundle();
        bundle.putString("stockName", stockInstrument.getStockName());
        bundle.putString("stockDescription", stockInstrument.getStockDescription());
        bundle.putDouble("stockPrice", stockInstrument.getStockPrice());
        bundle.putString("stockPerformer", AppUtils.getRiskLabel(stockInstrument.getPublicTags()));
        bundle.putString("stockPercentage", stockInstrument.getStockUpDownPercentage());
        bundle.putString("stockImage", stockInstrument.getStockImage());
        bundle.putString("appreciateID", stockInstrument.getAppreciateId());
        bundle.putString("ric", stockInstrument.getRic());
        bundle.putString("marketStatus", stockInstrument.getMarketStatus());
        bundle.putBoolean("fractionEnabled", stockInstrument.isFractionEnabled());
        bundle.putString("streamingRic", stockInstrument.getStreamingRic());
        bundle.putString("ricSymbol", stockInstrument.getRicSymbol());
        bundle.putString("symbol", stockInstrument.getSymbol());
        bundle.putString("type", stockInstrument.getType());
        detailsFragment.setArguments(bundle);

        Intent intent = new Intent(activity, StockDetailsActivity.class);
        intent.putExtra("stockName", stockInstrument.getStockName());
        intent.putExtra("stockDesc", stockInstrument.getStockDescription());
        intent.putExtra("stockPrice", stockInstrument.getStockPrice());
        intent.putExtra("stockValue", stockInstrument.getStockUpDownPercentage());
        intent.putExtra("stockImage", stockInstrument.getStockImage());
        intent.putExtra("stockMarketStatus", stockInstrument.getMarketStatus());
        intent.putExtra("stockType", stockInstrument.getType());
        intent.putExtra("appreciateId", stockInstrument.getAppreciateId());
        intent.putExtra("stockPerformer", AppUtils.getRiskLabel(stockInstrument.getPublicTags()));
        intent.putExtra("symbol", stockInstrument.getSymbol());
        intent.putExtra("ric", stockInstrument.getRic());
        intent.putExtra("ricSymbol", stockInstrument.getRicSymbol());
        intent.putExtra("streamingRic", stockInstrument.getStreamingRic());
        intent.putExtra("instrument_status", stockInstrument.getInstrumentStatus());
        // Started through activity.context, which onCreate set to the activity itself.
        activity.context.startActivity(intent);
    }

    /**
     * Sends a watchlist request holding only the pick's appreciate id, with the activity as
     * callback.
     */
    public static void sendWatchlistUpdate(NewTradesOrderPlacedActivity activity, StockInstrument stockInstrument) {
        RestRepository repository = activity.repository;
        InstrumentRequest request = new InstrumentRequest();
        request.setAppreciateId(stockInstrument.getAppreciateId());
        // Gson turns a plain object into an object tree, so the cast to JsonObject holds.
        com.google.gson.JsonObject jsonBody = (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(request);
        repository.addRemoveWatchlist(activity, jsonBody);
    }

    /**
     * Logs the view-all click, then shows ViewAllBottomSheet with mode 1 and the ProTrade label.
     */
    public static void openTopPicksViewAll(NewTradesOrderPlacedActivity activity) {
        androidx.datastore.preferences.b_2.logViewAllClick("TradesOrderPlaced", "TopPicks");

        ViewAllBottomSheet fragment = new ViewAllBottomSheet(activity.context, 1, "ProTrade");
        fragment.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Re-requests the order's invite tracker under the same rule as updateRatesUsd: only when
     * isInviteObject is true, and otherwise the card is hidden.
     */
    public static void reloadInviteCard(NewTradesOrderPlacedActivity activity) {
        if (activity.isInviteObject) {
            activity.repository.getOrderInvites(activity, activity.orderID);
        } else {
            activity.cardInvitesSent.setVisibility(View.GONE);
        }
    }



    /**
     * Context accessor for the confirmation dialog built in the favourite toggle.
     */
    public static Context getActivityContext(NewTradesOrderPlacedActivity activity) {
        return activity.context;
    }

    /**
     * The derived order type that the share click sends in its analytics event.
     */
    public static String getOrderType(NewTradesOrderPlacedActivity activity) {
        return activity.orderType;
    }

    /**
     * The stock name that the share click logs.
     */
    public static String getStockName(NewTradesOrderPlacedActivity activity) {
        return activity.stockName;
    }

    /**
     * Logs the history click, then opens OrderDetailsActivity with the order id, title, combined
     * trade type, price and quantity. Any exception, such as a null transactionType or a
     * non-numeric quantity, is caught and logged as an error event, and no navigation happens.
     */
    public static void openTransactionHistory(NewTradesOrderPlacedActivity activity) {
        try {
            MixpanelEvents.trackSectionStatus(activity, "Check transaction history", "NewTradesOrderPlacedActivity", true);
            AnalyticsTracker.sendStatusEvent(activity, "Check transaction history", "NewTradesOrderPlacedActivity", true, "");
            String assetLabel = activity.stockName;

            Bundle extras = new Bundle();
            extras.putString(AnalyticsKeys.SCREEN_NAME, "TradesOrderPlaced");
            extras.putString(AnalyticsKeys.SELECTED_STOCK, assetLabel);
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                    AnalyticsEvents.EVENT_TRADE_ORDER_PLACED_HISTORY_CLICK, extras);

            Intent intent = new Intent(activity, OrderDetailsActivity.class);
            intent.putExtra("order_id", activity.orderID);
            intent.putExtra("tradeTitle", activity.stockName);
            // Upper-cased side and type joined by a hyphen: buy and limit give BUY-LIMIT.
            intent.putExtra("tradeType", activity.transactionType.toUpperCase() + "-" + activity.orderTypeResponse.toUpperCase());

            // String.valueOf of the double gives plain digits, for example 1037.5 gives "1037.5",
            // which is parsed back below.
            String tradePriceStr = String.valueOf(activity.estimatedPrice);
            if (tradePriceStr.contains("₹")) tradePriceStr = tradePriceStr.replace("₹", "");
            if (tradePriceStr.contains(",")) tradePriceStr = tradePriceStr.replace(",", "");

            // tradePrice is added only for market, limit, stop and MIT, compared ignoring case;
            // any other type opens details without a price.
            if (activity.orderTypeResponse.equalsIgnoreCase("market")) {
                intent.putExtra("tradePrice", Double.parseDouble(tradePriceStr));
            } else if (activity.orderTypeResponse.equalsIgnoreCase("limit")) {
                intent.putExtra("tradePrice", Double.parseDouble(tradePriceStr));
            } else if (activity.orderTypeResponse.equalsIgnoreCase("stop")) {
                intent.putExtra("tradePrice", Double.parseDouble(tradePriceStr));
            } else if (activity.orderTypeResponse.equalsIgnoreCase("MIT")) {
                intent.putExtra("tradePrice", Double.parseDouble(tradePriceStr));
            }

            // The quantity string is parsed to a double, for example "0.5" to 0.5.
            intent.putExtra("tradeQuantity", Double.parseDouble(activity.purchasedQuantity));
            intent.putExtra("viewOrderDetails", "pro");
            intent.putExtra("type", activity.type);
            intent.putExtra("fromOrderPlaced", true);
            activity.startActivity(intent);
        } catch (Exception ex) {
            // The stack trace is printed before the two error events record the failure.
            ex.printStackTrace();
            MixpanelEvents.trackError(activity, "Check transaction history", "NewTradesOrderPlacedActivity", false, "" + ex);
            AnalyticsTracker.sendStatusEvent(activity, "Check transaction history", "NewTradesOrderPlacedActivity", false, ErrorText.describe(ex, ""));
        }
    }





    // Static field the stream observers read on completion, which makes sure this class is initialized.
    static int ORDER_STATE;
}
