/*
 * Loads one order's details by the id passed in the intent and renders its status, amounts, fee
 * note and event history. onCreate reads the extras, starts the request through the shared
 * repository and wires the back, support, deposit-row and reload clicks. The repository answers
 * through this activity's ApiCallback methods. onError2 stores the response and calls
 * bindOrderDetails, which runs bindOrderStatus first, and then setOrderHistory. onComplete
 * switches the loading shimmer for the content. A user-visible "tcs" fee fills readMoreNote and
 * longDescription before setupReadMoreSpan builds the link that opens the bottom sheet with that
 * text.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderDetailsBinding;
import app.model.status.StatusHolder;
import unnamed.BundleUtil;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ClickRouter;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.ProOrderSummary;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;

import compat.ColorUtils;

/**
 * Applies to the whole class, because the status and amount texts below are built by string
 * concatenation inside setText.
 */
@SuppressLint("SetTextI18n")
public class LrsOrderDetailsActivity extends BaseActivity implements ApiCallback {

    /**
     * Starts empty rather than null, so fetchOrderDetails sends "" when the intent has no orderId
     * extra.
     */
    private String orderId = "";
    private String fromType;
    private String orderNumber;
    private String viewType;
    /**
     * One sheet instance is reused for every read-more tap; the isAdded check in the click handler
     * relies on it being the same object.
     */
    @SuppressLint("CheckResult")
    HoldBalanceInfoBottomSheet accountBalanceInfoBottomFragment = new HoldBalanceInfoBottomSheet();
    /**
     * Replaced by a new list on each setOrderHistory call and holds only history entries of type
     * "USR".
     */
    private ArrayList<StatusHolder> arrayListOrderHistoryChild;
    OrderStatusAdapter lrsTransectionStatusAdapter;
    private RestRepository repository;
    public static final int DEFAULT_VALUE = 0;
    private double hold_amount;
    double upiFundingAmount = 0;
    double totalTransferAmount = 0;
    double totalDepositAmountRs = 0;
    OrderDetailsBinding binding;
    double totalDepositAmountDollar = 0;
    /**
     * The last payload from the details endpoint, assigned in onError2; bindOrderDetails and
     * bindOrderStatus read it and assume getData() is non-null.
     */
    OrderDetailsResponse proOrderDetailsResponse;


    /**
     * Overwritten only when the response carries a non-null rate; otherwise it keeps "0.0".
     */
    String ConversionRateUsdToInr = "0.0";
    String transactionId = "";
    String payeeVpa = "";
    String payerVpa = "";
    private String estimatedDepositDate;
    private String netExchRate;

    private double standardChargesAmount;
    private ProOrderSummary remittanceObjectData;
    /**
     * Both stay empty until a user-visible tcs fee is found, so a span built before then would
     * read as just a space followed by "read more".
     */
    private String readMoreNote = "";
    private String longDescription = "";

    // Shows or hides the exchange-rate breakdown and flips the arrow icon to match.
    public static void toggleExchangeRate(LrsOrderDetailsActivity activity) {
        // The collapsed test is GONE only, so a panel that is INVISIBLE counts as open and is set
        // to GONE.
        try {
            if (activity.binding.clExchangeRate.getVisibility() == View.GONE) {
                activity.binding.clExchangeRate.setVisibility(View.VISIBLE);
                activity.binding.imgDropDown.setImageDrawable(ColorUtils.getDrawable(activity, R.drawable.ic_expand_fee_black_up_arrow));
            } else {
                activity.binding.clExchangeRate.setVisibility(View.GONE);
                activity.binding.imgDropDown.setImageDrawable(ColorUtils.getDrawable(activity, R.drawable.ic_expand_fee_black_down_arrow));
            }
        } catch (Exception e) {
            // Failures are only printed, leaving the panel and arrow in whatever state they
            // reached.
            e.printStackTrace();
        }
    }

    /**
     * Read by the read-more click handler to pass the current text into the bottom sheet's
     * arguments.
     */
    public static String getLongDescription(LrsOrderDetailsActivity activity) {
        return activity.longDescription;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later binding access depends on this inflation, so it has to come before any view
        // setup or request.
        binding = OrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);

        // Must be assigned before fetchOrderDetails, which calls it with no null check.
        repository = RestRepository.getInstance();

        try {
            // Each extra is read only when present, so a missing key leaves its default: "" for
            // orderId and null for the other three. Of these, only orderId goes into the request.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("orderId")) {
                orderId = getIntent().getStringExtra("orderId");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("productType")) {
                fromType = getIntent().getStringExtra("productType");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("orderNumber")) {
                orderNumber = getIntent().getStringExtra("orderNumber");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("viewType")) {
                viewType = getIntent().getStringExtra("viewType");
            }

            // Gives the activity a non-null list before any response arrives.
            arrayListOrderHistoryChild = new ArrayList<>();
            // Passes this activity as the callback, so results come back through onError2 and
            // onComplete.
            fetchOrderDetails();
        } catch (Exception e) {
            // Any failure while reading extras or starting the request is rethrown unchecked and
            // ends onCreate, instead of showing the no-data layout.
            throw new RuntimeException(e);
        }

        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });


        try {
            // Only the submit-ticket substring inside the longer sentence is made clickable, and
            // it uses the bold font.
            AppUtils.setSpannableSpan(binding.txvSubmitTicket, getString(R.string.have_issues_submit_a_ticket),
                    getString(R.string.submit_ticket), R.font.manrope_bold, this, new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            try {
                                // The support event is logged before SupportActivity starts; if
                                // either step throws, an error event with the exception text is
                                // logged instead.
                                MixpanelEvents.trackSectionStatus(LrsOrderDetailsActivity.this, "get support",
                                        LrsOrderDetailsActivity.class.getSimpleName(), true);
                                Intent intent = new Intent(LrsOrderDetailsActivity.this, SupportActivity.class);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MixpanelEvents.trackError(LrsOrderDetailsActivity.this, "get support",
                                        LrsOrderDetailsActivity.class.getSimpleName(), false,
                                        BundleUtil.errorText(e, ""));
                            }
                        }


                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // The superclass still applies the link styling; only the underline is
                            // removed.
                            ds.setUnderlineText(false);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clicks on the deposit-amount row are handed to ClickRouter, given this activity and the
        // value 3.
        binding.layoutDepositAmount.setOnClickListener(new ClickRouter(this, 3));
        // Sends the same request again with the unchanged orderId; the callbacks then show the
        // content or the no-data layout again.
        binding.commonNoDataLayout.btnReloadCommon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    fetchOrderDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the text as the note, a space and the read-more string, and only the read-more string
     * is clickable. It must run after readMoreNote and longDescription are set, which
     * bindOrderDetails does just before calling it.
     */
    public final void setupReadMoreSpan() {

        try {
            AppUtils.setSpannableSpan(binding.tvDescriptionReadMore, readMoreNote
                            + " "
                            + getString(R.string.read_more),
                    getString(R.string.read_more),
                    R.font.manrope_bold,
                    this,
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            try {
                                MixpanelEvents.trackSectionStatus(
                                        LrsOrderDetailsActivity.this,
                                        "read more",
                                        LrsOrderDetailsActivity.class.getSimpleName(),
                                        true);

                                // A second tap while the sheet is already attached returns early,
                                // so the same fragment instance is never shown twice.
                                if (LrsOrderDetailsActivity.this.accountBalanceInfoBottomFragment.isAdded()) {
                                    return;
                                }
                                LrsOrderDetailsActivity.this.accountBalanceInfoBottomFragment.setCancelable(true);

                                // A fresh argument bundle is built on each tap, so the sheet
                                // receives the latest longDescription under "long_description".
                                Bundle bundle = new Bundle();
                                bundle.putString("long_description", getLongDescription(LrsOrderDetailsActivity.this));
                                LrsOrderDetailsActivity.this.accountBalanceInfoBottomFragment.setArguments(bundle);

                                accountBalanceInfoBottomFragment.show(
                                        LrsOrderDetailsActivity.this.getSupportFragmentManager(),
                                        accountBalanceInfoBottomFragment.getTag());
                            } catch (Exception e) {
                                e.printStackTrace();
                                MixpanelEvents.trackError(
                                        LrsOrderDetailsActivity.this,
                                        "read more",
                                        LrsOrderDetailsActivity.class.getSimpleName(),
                                        false,
                                        BundleUtil.errorText(e, ""));
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends orderId together with the device's time-zone id; nothing is bound here, because the
     * response arrives in onError2.
     */
    public final void fetchOrderDetails() {
        repository.getOrderDetails(LrsOrderDetailsActivity.this, orderId,
                AppDateUtils.getDeviceTimeZoneId());
    }

    /**
     * bindOrderStatus runs first, so the data checks below can override its visibility choices.
     * For example, "Submitted" shows llUpiEstDate, but an empty estimated date then hides it;
     * "Processed" shows layoutChangeRate, but a missing net rate hides it again.
     */
    public final void bindOrderDetails() {
        try {
            bindOrderStatus();
            // Set straight from the response, so a null id leaves the field empty.
            binding.txvTranscationId.setText(proOrderDetailsResponse.getData().getTransactionId());
            if (proOrderDetailsResponse.getData().getConversionRateUsdToInr() != null) {
                ConversionRateUsdToInr = proOrderDetailsResponse.getData().getConversionRateUsdToInr();
            }
            if (proOrderDetailsResponse.getData().getEstimatedDepositDate() != null && !proOrderDetailsResponse.getData().getEstimatedDepositDate().isEmpty()) {
                estimatedDepositDate = proOrderDetailsResponse.getData().getEstimatedDepositDate();
                binding.txvEstDate.setText(estimatedDepositDate);
            } else {
                binding.llUpiEstDate.setVisibility(View.GONE);
            }

            if (proOrderDetailsResponse.getData().getNetExchRate() != null && !proOrderDetailsResponse.getData().getNetExchRate().isEmpty()) {
                netExchRate = proOrderDetailsResponse.getData().getNetExchRate();
                binding.tvChangeRateValue.setText(netExchRate);
            } else {
                binding.layoutChangeRate.setVisibility(View.GONE);
            }


            // Without a remittance object, the amount fields and the fee row keep their layout
            // defaults.
            if (null != proOrderDetailsResponse.getData().getRemittanceObject()) {
                remittanceObjectData = proOrderDetailsResponse.getData().getRemittanceObject();
                // The pattern groups thousands and always keeps two decimals: 1234567.5 becomes
                // "1,234,567.50" and 0 becomes "0.00".
                java.text.NumberFormat formatter = new java.text.DecimalFormat("#,##0.00");
                binding.tvDepositAmountValue.setText(getString(R.string.rupee_symbol) + formatter.format(remittanceObjectData.getTotalDepositAmount()));
                binding.tvTransferAmountValue.setText(getString(R.string.rupee_symbol) + formatter.format(remittanceObjectData.getTotalTransferAmount()));
                // The USD amount arrives as a string and is parsed. A null or non-numeric value
                // throws here, and the outer catch then leaves the card rate and the fee rows
                // unbound.
                binding.tvDepositAmountInUsdValue.setText(getString(R.string.dollar_symbol) + formatter.format(Double.parseDouble(remittanceObjectData.getAmountInUsd())));
                binding.txvRateUsd.setText(getString(R.string.rupee_symbol) + formatter.format(remittanceObjectData.getCardRate()));

                if (null != remittanceObjectData.getFeesDetails()) {
                    // Every fee whose type is "tcs", in any letter case, is handled. If several
                    // match, the last one decides the label, the note and the read-more span.
                    for (int i = 0; i < remittanceObjectData.getFeesDetails().size(); i++) {
                        if (remittanceObjectData.getFeesDetails().get(i).getFeeType().equalsIgnoreCase("tcs")) {

                            if (remittanceObjectData.getFeesDetails().get(i).isUserVisible()) {
                                binding.tvTcsHoldAmount.setText(remittanceObjectData.getFeesDetails().get(i).getUiLabel());
                                readMoreNote = remittanceObjectData.getFeesDetails().get(i).getNote();
                                longDescription = remittanceObjectData.getFeesDetails().get(i).getLongDescription();
                                setupReadMoreSpan();

                                // The fee string is parsed only to test for zero and is then shown
                                // raw, not formatted. "118.5" shows as a minus sign, the rupee
                                // symbol and "118.5", while "0" or "0.00" shows as just "-".
                                if (Double.parseDouble(remittanceObjectData.getFeesDetails().get(i).getOriginalFeeValue()) != 0) {
                                    binding.tvTcsHoldAmountValue.setText("-" + getString(R.string.rupee_symbol)
                                            + remittanceObjectData.getFeesDetails().get(i).getOriginalFeeValue());

                                } else {
                                    binding.tvTcsHoldAmountValue.setText("-");
                                }
                            } else {
                                // A tcs fee hidden from the user removes its row, the read-more
                                // text, the divider and the deposit row, and forces the
                                // exchange-rate panel open. This runs after bindOrderStatus, so it
                                // re-opens the panel even for a "Failed" order.
                                binding.layoutTcsHoldAmount.setVisibility(View.GONE);
                                binding.tvDescriptionReadMore.setVisibility(View.GONE);
                                binding.view.setVisibility(View.GONE);
                                binding.layoutDepositAmount.setVisibility(View.GONE);
                                binding.clExchangeRate.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The status is shown upper-cased and matched case-insensitively against five values. Any
     * other status gets only the upper-cased label, and every other view keeps its current state.
     */
    public final void bindOrderStatus() {
        try {

            if (null != proOrderDetailsResponse.getData().getStatusDetails() && null != proOrderDetailsResponse.getData().getStatusDetails().getStatus()) {
                binding.tvOrderStatus.setText(proOrderDetailsResponse.getData().getStatusDetails().getStatus().toUpperCase());
                // "Submitted" and "Processing" differ only in the header line. Both use the amber
                // tint, show the read-more text and the estimated date, and hide the
                // settled-amount note and the net rate.
                if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Submitted")) {
                    binding.tvHeader.setText(getString(R.string.your_transection_is_submitted));
                    binding.tvHeaderDesc.setText(getString(R.string.you_will_receive_a));
                    binding.frameStatus.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(this, R.color.bg_F4E9DF)));
                    binding.tvOrderStatus.setTextColor(ColorUtils.getColor(this, R.color.text_9B771B));
                    binding.tvDescriptionReadMore.setVisibility(View.VISIBLE);
                    binding.tvDescriptionSattledAmount.setVisibility(View.GONE);
                    binding.layoutChangeRate.setVisibility(View.GONE);
                    binding.llUpiEstDate.setVisibility(View.VISIBLE);
                } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Processing")) {
                    binding.tvHeader.setText(getString(R.string.your_transection_is_processing));
                    binding.tvHeaderDesc.setText(getString(R.string.you_will_receive_a));
                    binding.frameStatus.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(this, R.color.bg_F4E9DF)));
                    binding.tvOrderStatus.setTextColor(ColorUtils.getColor(this, R.color.text_9B771B));
                    binding.tvDescriptionReadMore.setVisibility(View.VISIBLE);
                    binding.tvDescriptionSattledAmount.setVisibility(View.GONE);
                    binding.layoutChangeRate.setVisibility(View.GONE);
                    binding.llUpiEstDate.setVisibility(View.VISIBLE);
                } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Processed")) {
                    // "Processed" and "Successful" differ only in their header texts. Both use the
                    // green tint, hide the estimated date and show the net rate.
                    binding.tvHeader.setText(getString(R.string.your_buying_power_is_updated));
                    binding.tvHeaderDesc.setText(getString(R.string.hurry_you_now_have));
                    binding.frameStatus.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(this, R.color.bg_E3FFFA)));
                    binding.tvOrderStatus.setTextColor(ColorUtils.getColor(this, R.color.text_00B871));
                    binding.llUpiEstDate.setVisibility(View.GONE);
                    binding.layoutChangeRate.setVisibility(View.VISIBLE);
                } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Successful")) {
                    binding.tvHeader.setText(getString(R.string.your_transaction_was_successful));
                    binding.tvHeaderDesc.setText(getString(R.string.your_transaction_was_successful_desc));
                    binding.frameStatus.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(this, R.color.bg_E3FFFA)));
                    binding.tvOrderStatus.setTextColor(ColorUtils.getColor(this, R.color.text_00B871));
                    binding.llUpiEstDate.setVisibility(View.GONE);
                    binding.layoutChangeRate.setVisibility(View.VISIBLE);
                } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Failed")) {
                    // A failed order hides every fee, rate and deposit view, including the
                    // exchange-rate panel. bindOrderDetails can still re-open that panel
                    // afterwards.
                    binding.tvHeader.setText(getString(R.string.your_transaction_was_rejected));
                    binding.tvHeaderDesc.setText(getString(R.string.transection_error_description));
                    binding.frameStatus.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(this, R.color.bg_FFE3E3)));
                    binding.tvOrderStatus.setTextColor(ColorUtils.getColor(this, R.color.text_EA3636));
                    binding.llUpiEstDate.setVisibility(View.GONE);
                    binding.layoutTcsHoldAmount.setVisibility(View.GONE);
                    binding.clDescriptionReadMore.setVisibility(View.GONE);
                    binding.layoutChangeRate.setVisibility(View.GONE);
                    binding.view.setVisibility(View.GONE);
                    binding.layoutDepositAmount.setVisibility(View.GONE);
                    binding.clExchangeRate.setVisibility(View.GONE);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the grouped history into one list, keeping only entries whose type is "USR", and
     * shows them in a vertical list. A null history skips everything. An empty history hides the
     * section label but still attaches an adapter with an empty list.
     */
    public final void setOrderHistory(OrderDetailsResponse proOrderDetailsResponse) {

        try {
            arrayListOrderHistoryChild = new ArrayList<>();


            if (proOrderDetailsResponse.getData().getOrderHistory() != null) {
                if (proOrderDetailsResponse.getData().getOrderHistory().size() > 0) {
                    for (int x = 0; x < proOrderDetailsResponse.getData().getOrderHistory().size(); x++) {
                        // A group whose orders list is null throws here; the outer catch then
                        // leaves the list partly filled and no new adapter attached.
                        for (int i = 0; i < proOrderDetailsResponse.getData().getOrderHistory().get(x).getOrders().size(); i++) {
                            if (proOrderDetailsResponse.getData().getOrderHistory().get(x).getOrders().get(i).getType() != null && !proOrderDetailsResponse.getData().getOrderHistory().get(x).getOrders().get(i).getType().isEmpty()) {
                                if (proOrderDetailsResponse.getData().getOrderHistory().get(x).getOrders().get(i).getType().equalsIgnoreCase("USR")) {
                                    String timeStamp = proOrderDetailsResponse.getData().getOrderHistory().get(x).getOrders().get(i).getTimestamp();
                                    // Expects timestamps with six fractional-second digits and a
                                    // zone offset, and rewrites them as day, short month, year and
                                    // 12-hour time.
                                    String convertedDateForItem = AppUtils.convertDateFormat(timeStamp, "yyyy-MM-dd HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm a");

                                    StatusHolder statusHolder = new StatusHolder();
                                    statusHolder.setType(proOrderDetailsResponse.getData().getOrderHistory().get(x).getOrders().get(i).getType());
                                    statusHolder.setStatus(proOrderDetailsResponse.getData().getOrderHistory().get(x).getOrders().get(i).getDisplayText());
                                    statusHolder.setDateTime(convertedDateForItem);
                                    arrayListOrderHistoryChild.add(statusHolder);
                                }
                            }
                        }
                    }
                } else {
                    binding.txvTransectionStatusLable.setVisibility(View.GONE);
                }

                try {
                    // A new adapter and layout manager are attached on each call, so a reload
                    // replaces the earlier history instead of appending to it.
                    lrsTransectionStatusAdapter = new OrderStatusAdapter(this, arrayListOrderHistoryChild);
                    binding.recyclerOrderHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    binding.recyclerOrderHistory.setAdapter(lrsTransectionStatusAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public final void onError2(Object response, String endpoint) {
        switch (endpoint) {
            case "v1/order/details/":
                try {
                    if (response != null) {
                        proOrderDetailsResponse = (OrderDetailsResponse) response;
                        if (proOrderDetailsResponse.getData() != null) {
                            bindOrderDetails();
                            // The same shimmer/content toggle that onComplete makes, done here
                            // right after binding.
                            ViewUtils.toggleViewPair(binding.shimmerLrsOrderDetails.shimmerMain, binding.mainCl, false);
                            // Hides the no-data layout so that a successful reload after an
                            // earlier failure clears it.
                            binding.commonNoDataLayout.constraintCommonNoDataNull.setVisibility(View.GONE);
                            if (proOrderDetailsResponse.getData().getOrderHistory() != null) {
                                setOrderHistory(proOrderDetailsResponse);
                            }


                        } else {

                            ViewUtils.hideScrollShowLayout(binding.mainCl, binding.commonNoDataLayout.constraintCommonNoDataNull);
                        }
                    } else {
                        ViewUtils.hideScrollShowLayout(binding.mainCl, binding.commonNoDataLayout.constraintCommonNoDataNull);
                    }
                } catch (Exception e) {
                    ViewUtils.hideScrollShowLayout(binding.mainCl, binding.commonNoDataLayout.constraintCommonNoDataNull);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onComplete(String key, String endpoint) {
        switch (endpoint) {
            case "v1/order/details/":
                try {
                    ViewUtils.toggleViewPair(binding.shimmerLrsOrderDetails.shimmerMain, binding.mainCl, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
