/*
 * Shows the screen for withdrawing a goal's whole balance and ending the goal. On creation it
 * binds the views and fills a one-item bank list. It reads the goal id, current value and exchange
 * rate from the launching intent, and takes the holdings response from a static field of
 * GoalDetailsSummaryFragment. It then builds one row per asset-allocation tag showing that tag's
 * converted holdings value. The Next click, handled by WithdrawAndEndClickListener, stores the
 * amount and calls sendRedeemRequest, whose reply comes back through the ApiCallback methods under
 * the tag "v1/redeem_fund/". A reply with a true status opens WithdrawAndEndSuccessActivity with
 * that amount.
 */
package com.talvaren.android.activity.goal.withdraw_end;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsSummaryFragment;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.UpiAppsAdapter;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;
import com.talvaren.android.response_pojoUtility.api_response_pojo.HoldingsChart;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SavingsItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.order4.OrderResponse;
import org.json.JSONException;
import org.json.JSONObject;
import app.portfolio4.PortfolioSummaryResponse;
import withdrawal.WithdrawalRequest;

/**
 * Acts as the ApiCallback for its own redeem request, so the repository reports that request's
 * results back to this instance.
 */
public class WithdrawAndEndActivity extends BaseActivity implements ApiCallback
{

    RecyclerView bank_account_redeem_funds_recyclerview;
    MaterialButton next;
    LinearLayout topAssetAllocation;
    AppCompatImageView ivBack;
    CardView cardCurrentBalance;
    AppCompatTextView txvCurrentBalance;
    AppCompatImageView ivBackGround;
    TextView tvChangeTransferAmountRedeemFunds;
    TextInputLayout tilPartialAmount;
    TextInputEditText edWithdrawAmount;

    DebouncedClickListener onSingleClickListener;
    private RestRepository repository;
    String From = "";
    public static LayoutInflater mInflater;
    ArrayList<TagAllocation> assetdata = new ArrayList<>();
    private UpiAppsAdapter bankAppsAccountsRecyclerAdapter;
    /**
     * Shared by computeHoldingsValue and populateAssetAllocation; when the summary fragment's
     * static field was never filled this stays null and no allocation rows are parsed.
     */
    PortfolioSummaryResponse goalHoldingsResponse;
    /**
     * These two lists are replaced with empty ones on each computeHoldingsValue call, so they only
     * hold the items for the last tag computed.
     */
    ArrayList<HoldingsChart> holdingsModels = new ArrayList<>();
    ArrayList<HoldingsChart.HoldingItem> holdingsItems = new ArrayList<>();
    /**
     * Unlike the lists, these running totals are never reset, so they accumulate over every tag
     * computed while this activity lives.
     */
    double totalInvestedAmount = 0;
    double currentAssetsValue = 0;
    String goalID;
    String sellType;
    String retrievalType;
    String bankSource;
    /**
     * Set by the Next click from currentValue just before the redeem request, and forwarded to the
     * success screen when the reply reports success.
     */
    double amount;
    /**
     * Multiplier applied to each holding's price-times-quantity value; without the intent extra it
     * stays 0.0, which zeroes every row's amount.
     */
    double rateUSD = 0.0;
    /**
     * Raw balance text from the intent; the Next click parses it after stripping commas and the
     * rupee sign.
     */
    String currentValue;
    /**
     * Holds the last result of computeHoldingsValue and is shared across rows while
     * populateAssetAllocation runs.
     */
    double total;

    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        try
        {
            setContentView(R.layout.activity_withdraw_and_end);

            repository = RestRepository.getInstance();

            // bindViews must run before the listener wiring below because it assigns the views
            // those calls use; it also reads the intent and builds the allocation rows.
            bindViews();

            try
            {
                onSingleClickListener = new WithdrawAndEndClickListener(this);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            try
            {
                ivBack.setOnClickListener(onSingleClickListener);
                next.setOnClickListener(onSingleClickListener);
                tvChangeTransferAmountRedeemFunds.setOnClickListener(onSingleClickListener);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a single fixed bank entry in a vertical list, keeping the adapter in a field; if
     * building the item fails, the list is still attached but empty.
     */
    public void setupBankAccounts(RecyclerView recyclerView)
    {
        try
        {

            ArrayList<SavingsItem> items = new ArrayList<>();

            try
            {
                items.add(new SavingsItem("SBI Bank",
                        "a/c.no12*****250",
                        R.drawable.sbi_card, true, false, false));

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            bankAppsAccountsRecyclerAdapter = new UpiAppsAdapter(this, items, true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(bankAppsAccountsRecyclerAdapter);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Each extra is read only when present, so a missing one leaves its field as it was (null for
     * the strings, 0.0 for rateUSD). The balance label is filled only when CurrentValue was given,
     * formatted by AppUtils.formatCurrency with a rupee prefix.
     */
    public void readIntentExtras()
    {
        try
        {
            if (getIntent() != null && getIntent().hasExtra("GoalID"))
            {
                goalID = getIntent().getStringExtra("GoalID");
            }

            if (getIntent() != null && getIntent().hasExtra("CurrentValue"))
            {
                currentValue = getIntent().getStringExtra("CurrentValue");
            }

            // Holdings come from a static field rather than the intent, so they reflect whatever
            // the goal details summary last stored there.
            goalHoldingsResponse = GoalDetailsSummaryFragment.goalHoldingsResponse2;


            if (getIntent() != null && getIntent().hasExtra("rateUSD"))
            {
                rateUSD = getIntent().getDoubleExtra("rateUSD", 0.00);
            }

            try
            {
                if (currentValue != null)
                {
                    txvCurrentBalance.setText("₹ "+ AppUtils.formatCurrency(String.valueOf(currentValue)));
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters here: views are looked up first, readIntentExtras then fills
     * goalHoldingsResponse and rateUSD, and only after that can populateAssetAllocation compute
     * row values from them.
     */
    public void bindViews()
    {
        try
        {

            bank_account_redeem_funds_recyclerview = findViewById(R.id.bank_account_redeem_funds_recyclerview);
            next = findViewById(R.id.next);
            ivBack = findViewById(R.id.ivBack);
            ivBackGround = findViewById(R.id.ivUpperImage);
            cardCurrentBalance = findViewById(R.id.cardCurrentBalance);
            txvCurrentBalance = findViewById(R.id.txvCurrentBalance);
            tvChangeTransferAmountRedeemFunds = findViewById(R.id.tvChangeTransferAmountRedeemFunds);
            tilPartialAmount = findViewById(R.id.tilPartialAmount);
            edWithdrawAmount= findViewById(R.id.edWithdrawAmount);
            topAssetAllocation = findViewById(R.id.topAssetAllocation);
            ivBackGround.setImageResource(R.drawable.ic_add_funds_top);
            setupBankAccounts(bank_account_redeem_funds_recyclerview);

            bank_account_redeem_funds_recyclerview.setNestedScrollingEnabled(false);
            bank_account_redeem_funds_recyclerview.setVisibility(View.VISIBLE);
            // The partial-amount input starts hidden; the amount later sent is taken from
            // currentValue instead.
            tilPartialAmount.setVisibility(View.GONE);

            readIntentExtras();

            populateAssetAllocation();

            edWithdrawAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Removing this watcher before setText and adding it back afterwards stops the
                // reformatted text from triggering another pass. Example: text "₹1234" plus a
                // typed 5 is stripped to "12345", shown as "₹12,345", and the cursor moves to the
                // end. Empty or non-numeric text makes parseLong throw; the exception is caught,
                // the text stays as typed, and the watcher is still re-added.
                public void afterTextChanged(Editable editable) {
                    edWithdrawAmount.removeTextChangedListener(this);
                    try {
                        String amount = editable.toString();
                        if (amount.contains(",")) {
                            amount = amount.replaceAll(",", "");
                        }

                        if (amount.contains("₹")) {
                            amount = amount.replaceAll("₹", "");
                        }

                        Long longamount = Long.parseLong(amount);
                        String formattedAmount = new DecimalFormat("#,##,###").format(longamount);

                        edWithdrawAmount.setText("₹"+formattedAmount);
                        edWithdrawAmount.setSelection(edWithdrawAmount.getText().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    edWithdrawAmount.addTextChangedListener(this);
                }
            });

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Only the redeem tag is handled, by showing its message as a short toast; any other tag falls
     * through the switch and does nothing.
     */
    @Override
    public void onComplete(String msg, String apiTag)
    {
        try
        {
            switch (apiTag)
            {
                case "v1/redeem_fund/":
                {
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * For the redeem tag a non-null reply is cast to OrderResponse, and when its status is true
     * the success screen opens with the amount stored by the Next click. A false status, a null
     * reply or a failed cast leaves the user on this screen.
     */
    @Override
    public void onError2(Object obj, String apiTag)
    {
        try
        {
            switch (apiTag)
            {
                case "v1/redeem_fund/":
                {

                    if (obj != null)
                    {
                        OrderResponse orderResponse = (OrderResponse) obj;
                        if (orderResponse.getStatus())
                        {
                            startActivity(new Intent(this, WithdrawAndEndSuccessActivity.class).putExtra("Amount", amount));
                        }
                    }
                    break;
                }

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sums the converted values of every instrument whose tag equals the given one. For a match at
     * index i it reads quantity, invested amount and symbol from the first grouped portfolio's
     * holdings at the same index i, so the code relies on the instrument map and those holdings
     * being in the same order. With no holdings response it returns 0 from an empty sum, and any
     * exception also returns 0.
     */
    public double computeHoldingsValue(String tag) {
        try {

            // Fresh lists on each call keep items from one tag out of another tag's total.
            holdingsModels = new ArrayList<>();
            holdingsItems = new ArrayList<>();

            double holdings = 0;
            String performance = "";
            if (goalHoldingsResponse != null && goalHoldingsResponse.getData() != null && goalHoldingsResponse.getData().getInstrumentMap() != null) {
                for (int i = 0; i < goalHoldingsResponse.getData().getInstrumentMap().size(); i++) {
                    if (tag.equals(goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getTag())) {
                        HoldingsChart holdingsModel = new HoldingsChart();
                        holdings = 0;

                        // The current price is used when the market status is market_open and the
                        // close price otherwise; with no quote, or a missing or empty status,
                        // holdings stays 0 for this instrument. Example: current price 10.0 and
                        // quantity 3 with the market open give 30.0.
                        if (goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getQuote() != null) {
                            if (goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getMarketStatus() != null && !goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getMarketStatus().isEmpty()) {
                                if (goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {
                                    performance = AppUtils.getPercentChangeText(
                                            goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getQuote().getPrice().getClose(),
                                            goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getQuote().getPrice().getCurrent(), rateUSD);
                                    holdings = (goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getQuote().getPrice().getCurrent() * goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity());
                                } else {
                                    performance = AppUtils.getPercentChangeText(
                                            goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getQuote().getPrice().getClose(),
                                            goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getQuote().getPrice().getCurrent(), rateUSD);
                                    holdings = (goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getQuote().getPrice().getClose() * goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity());
                                }
                            }
                        }

                        // These running totals are only updated when the first grouped portfolio
                        // exists and has holdings.
                        if (goalHoldingsResponse.getData().getGroupedPortfolio() != null && goalHoldingsResponse.getData().getGroupedPortfolio().size() > 0 && goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings() != null && goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().size() > 0) {
                            totalInvestedAmount += goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getInvested();
                            currentAssetsValue += (holdings * goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity());
                        }
                        HoldingsChart.HoldingItem holdingsItem1 = new HoldingsChart.HoldingItem();

                        // The item's amount is holdings times rateUSD, kept as a two-decimal
                        // string; holdings 30.0 with rateUSD 80 gives 2400.
                        holdingsItem1.setAmount(AppUtils.formatTwoDecimals((rateUSD * holdings)));

                        if (goalHoldingsResponse.getData() != null && goalHoldingsResponse.getData().getGroupedPortfolio() != null &&
                                goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings() != null &&
                                goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getSymbol() != null) {
                            holdingsItem1.setSymbol(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getSymbol());
                        }

                        // set currencyCode
                        if (goalHoldingsResponse.getData() != null && goalHoldingsResponse.getData().getInstrumentMap() != null &&
                                goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails() != null &&
                                goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getCurrencyCode() != null) {
                            holdingsItem1.setCurrencyCode(goalHoldingsResponse.getData().getInstrumentMap().get(i).getDetails().getCurrencyCode());
                        }

                        // set instrumentTag
                        if (goalHoldingsResponse.getData() != null && goalHoldingsResponse.getData().getGroupedPortfolio() != null &&
                                goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings() != null &&
                                goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getSymbol() != null) {
                            holdingsModel.setInstrumentTag(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getSymbol());
                        }

                        holdingsItem1.setPerformance(performance);
                        if (goalHoldingsResponse.getData() != null && goalHoldingsResponse.getData().getGroupedPortfolio() != null &&
                                goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings() != null)
                            holdingsItem1.setQuantity(goalHoldingsResponse.getData().getGroupedPortfolio().get(0).getHoldings().get(i).getQuantity() + "");

                        holdingsItems.add(holdingsItem1);

                        // Every model in this call gets the same holdingsItems list, so each one
                        // sees all items added for this tag so far.
                        holdingsModel.setHoldingsItems(holdingsItems);

                        holdingsModels.add(holdingsModel);
                    }
                }
            }

            // The result sums the item amount strings parsed back to doubles; in the example above
            // a single match returns 2400.0.
            double totalAmount = 0;
            for (int i = 0; i < holdingsItems.size(); i++) {
                totalAmount = totalAmount + Double.parseDouble(holdingsItems.get(i).getAmount());
            }
            return totalAmount;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Rebuilds the allocation rows from scratch. Each key of the asset-allocation object becomes a
     * TagAllocation with a whole-number percentage, and the first entry is marked selected. If
     * goalHoldingsResponse is null, assetdata is not cleared, so entries from an earlier call are
     * drawn again.
     */
    public void populateAssetAllocation() {
        try {
            topAssetAllocation.removeAllViews();
            if (goalHoldingsResponse != null) {
               try {
                   assetdata.clear();
                   if (goalHoldingsResponse.getData() != null && goalHoldingsResponse.getData().getAssetAllocation() != null) {
                       // The allocation is turned into text and re-parsed with org.json so its
                       // keys can be iterated; a parse failure is caught just below and leaves
                       // assetdata empty.
                       JSONObject itemObject = new JSONObject(goalHoldingsResponse.getData().getAssetAllocation().toString());
                       Iterator<String> iterator = itemObject.keys();
                       int count = 0;
                       while (iterator.hasNext()) {
                           String key = iterator.next();
                           Object value = itemObject.get(key);

                           // Math.round turns a value such as 42.6 into 43 before it is stored.
                           assetdata.add(new TagAllocation(key, (Math.round(Double.parseDouble(value.toString())))));

                           if (count == 0) {
                               assetdata.get(0).setSelected(true);
                           }
                           count++;
                       }
                   }
               }
               catch (JSONException ex)
               {
                   ex.printStackTrace();
               }
            }
            for (int i = 0; i < assetdata.size(); i++) {
                // Each row is inflated against the container for its layout params but not
                // attached, then added explicitly at the end of the iteration.
                View view = LayoutInflater.from(this).inflate(R.layout.investments_item_layout, topAssetAllocation, false);

                TextView tvBondInvestmentValue = view.findViewById(R.id.tvBondInvestmentValue);
                TextView tvBondInvestment = view.findViewById(R.id.tvBondInvestment);

                if (assetdata.get(i).getType() != null) {
                    // total is overwritten only for rows with a type, so a row without one shows
                    // the value left from the previous row. Example: total 2400.0 with percentage
                    // 43 is shown as "2400.0 (43%)".
                    total = computeHoldingsValue(assetdata.get(i).getType());
                    tvBondInvestment.setText(assetdata.get(i).getType());
                }

                if (Double.valueOf(assetdata.get(i).getTotal()) != null) {
                    tvBondInvestmentValue.setText(total + " (" + assetdata.get(i).getTotal() + "%)");
                }
                topAssetAllocation.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-amount sell-and-withdraw request for the given goal and amount with the
     * default bank source, and sends it with the stored access token. The activity is passed as
     * the callback, so the reply arrives in its onComplete or onError2 under the same tag string
     * used here. It reads obj.repository, so it must only be called after onCreate has set that
     * field.
     */
    public static void sendRedeemRequest(WithdrawAndEndActivity obj, String tagID, double amount)
    {
        RestRepository repository = obj.repository;
        JsonObject requestBody;
        try
        {
            WithdrawalRequest objRequest = new WithdrawalRequest();

            objRequest.setGoalId(tagID);
            objRequest.setRetrievalType("full_amount");
            objRequest.setDefaultBankSource();

            objRequest.setAmount(amount);
            objRequest.setSellType("sell_and_withdraw");

            // The cast holds because Gson turns a plain object into a JSON object tree.
            requestBody = (JsonObject) new Gson().toJsonTree(objRequest);
        }
        catch (Exception ex)
        {
            requestBody = androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }

        repository.executeRequest("v1/redeem_fund/", obj, repository.apiInterfaceCreateGoal.redeemFund(ApplicationData.instance.getAccessToken(), requestBody));
    }
}
