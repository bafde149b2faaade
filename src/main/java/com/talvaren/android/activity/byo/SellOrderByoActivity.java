/*
 * Lets the user sell part or all of a custom stock basket. Holdings are fetched once a USD
 * conversion rate is known, turned into two index-aligned lists of BasketItem, and shown in a
 * RecyclerView where each row's sell percentage and selection can change. One list keeps the held
 * quantities as a baseline, while the list bound to the adapter holds the quantity to sell,
 * derived as a percentage of that baseline. Percentages come back through onThreeTextEvent for
 * either one row or the whole basket, depending on which control opened the FilterBottomSheet. The
 * sell button reads the estimated value back from its label and forwards the selected rows to
 * ReviewSellOrderActivity.
 */
package com.talvaren.android.activity.byo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.byo.BasketItem;
import com.talvaren.android.data_controls.byo.BasketSellAdapter;
import com.talvaren.android.response_pojoUtility.byo.ByoPortfolio;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;

import app.callback4.ThreeTextListener;
import app.callback4.TabListener;
import app.investing.ApiResponse;
import app.investing.FundComposition;

import holdings.GetHoldingsResponse;

import byoorder.PortfolioOrderItem;
import byoorder.ByoOrderRequest;

import unnamed.BundleUtil;

import java.util.ArrayList;
import java.util.List;

public class SellOrderByoActivity extends BaseActivity implements ApiCallback, TabListener, ThreeTextListener, AppUtils.ConversionRateCallback {

    ImageView back, image_logo, edit_icon, common_step_icon;
    TextView common_header, navigation_text, common_header_content;
    RecyclerView recyclerStockList;
    RestRepository repository;
    ByoOrderRequest reviewByoOrderResponse;
    String stockName, portfolioId;
    /**
     * Instrument ids collected by populateFromDetails, in the same order as the list rows.
     */
    ArrayList<String> companyId = new ArrayList<>();
    /**
     * arrayListSellList is the editable list the adapter shows: quantity to sell, sell percentage
     * and selection. arrayListSell keeps the held quantities from the holdings response. Code
     * reads both with the same index, so they must keep the same length and order.
     */
    ArrayList<BasketItem> arrayListSellList = new ArrayList<>(), arrayListSell = new ArrayList<>();
    BasketSellAdapter sellByoOrderAdapter;
    AppCompatTextView txvAmount, txvViewPerformance, txvChangePrice, txvPecWithValue, txvAmountTotal;
    private FrameLayout progressBarSell;
    private String marketStatus = "", totalInvested = "";
    List<PortfolioOrderItem> portfolioList = new ArrayList<>();
    /**
     * Rebuilt on each sell tap from the selected rows and sent as the parcelable extra.
     */
    ArrayList<ByoPortfolio> dataItems = new ArrayList<>();
    Button sellButton;
    private ThreeTextListener sellQuantity;
    /**
     * 0 means the next percentage from a sheet applies to one row, as set by onTabSelected. 1
     * means it applies to the whole basket, as set by addStockCard and editCard.
     */
    int setPercentageOption = 0;
    LinearLayout perValues;
    MaterialCardView editCard, deleteCard, addStockCard;
    /**
     * Sum of price × rate × held quantity over all holdings, added up in populateFromHoldings.
     */
    double grandTotalStockValue = 0;
    /**
     * Basket-wide sell percentage as text, passed to the basket sheets. A per-row edit or
     * deleteCard puts it back to 100.
     */
    String totalPercentage = "100";
    /**
     * The graph sheet and the basket edit sheet are fields so isAdded can block a second show.
     * Other sheets are created per tap.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();

    /**
     * Optional extra from the launching intent, handed to AppUtils.setChangeColor for the change
     * label.
     */
    private String priceDifferenceByo = "";

    /**
     * totalValue is the amount parsed from the label at sell time. getTotalEstValue is the sum
     * built by recalculateTotals.
     */
    double totalValue = 0, getTotalEstValue = 0;

    /**
     * Filter list passed to getHoldingsByAccount. onCreate sets it to the single entry "fraction".
     */
    private ArrayList<String> productArray = new ArrayList<>();

    /**
     * Conversion rate multiplied into every value. It stays 0.0 until loadPortfolio gets a
     * non-null rate.
     */
    double ratesUSD;

    // Opens the portfolio performance graph sheet unless it is already shown.
    public static void showGraphSheet(SellOrderByoActivity host) {

        if (host.bottomSheetFragment.isAdded()) return;

        host.bottomSheetFragment.setCancelable(true);

        Bundle b = l_2.showSheetAndNewArgs(host.bottomSheetFragment, host.bottomSheetFragment, host.getSupportFragmentManager(), "viewType", "byo_graph");
        // The sheet receives the portfolio id and the current rate, so opening it before a rate
        // has arrived passes 0.0.
        b.putString("portfolioId", host.portfolioId);
        b.putDouble("rateUSD", host.ratesUSD);
        host.bottomSheetFragment.setArguments(b);
    }

    @Override
    public final void onTabSelected(int position) {
        try {
            // Per-row mode is set before the sheet opens, so the value it reports back is applied
            // to this row only.
            setPercentageOption = 0;
            FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
            if (bottomSheetFragment.isAdded()) return;

            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            Bundle b = new Bundle();
            b.putString("viewType", "sell_byo");
            b.putInt("position", position);
            // The sheet gets the held quantity from the baseline list, but the current percentage
            // and price from the editable list.
            b.putDouble("quantity", arrayListSell.get(position).getQuantity());
            b.putString("percentage", arrayListSellList.get(position).getCompositionSell());
            String stringPrice = arrayListSellList.get(position).getAmount();
            // Commas are removed because Double.parseDouble rejects grouping separators such as
            // those in "1,250.50".
            if (stringPrice.indexOf(",") >= 0) {
                stringPrice = stringPrice.replaceAll(",", "");
            }
            double doublePrice = Double.parseDouble(stringPrice);
            b.putDouble("price", doublePrice);
            b.putDouble("ratesUSD", ratesUSD);
            bottomSheetFragment.setArguments(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTabReselected(int position) {
        try {
            // Marks the row as not selected, so recalculateTotals leaves its value out. The sell
            // button stays enabled only while some other row is still selected.
            arrayListSellList.get(position).setSelected(false);
            sellByoOrderAdapter.notifyDataSetChanged();
            sellButton.setEnabled(hasSelectedStock());
            recalculateTotals();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        try {
            // Passes the received rate to loadPortfolio, which fetches holdings only once
            // requestConversionRate yields a non-null rate.
            loadPortfolio(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTabUnselected(int position) {
        try {
            // Marks the row as selected again, so its value counts in the estimate and the sell
            // button is enabled.
            arrayListSellList.get(position).setSelected(true);
            sellByoOrderAdapter.notifyDataSetChanged();
            sellButton.setEnabled(hasSelectedStock());
            recalculateTotals();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Routes each response by the request path it answers.
    @Override
    public final void onError2(Object result, String requestTag) {
        try {
            switch (requestTag) {
                // Fills the list from the first portfolio's fund compositions.
                case "v1/get/portfolio-details/":
                    ApiResponse response = (ApiResponse) result;
                    progressBarSell.setVisibility(View.GONE);
                    populateFromDetails(response);
                    break;

                // Builds both lists from the holdings. Any other tag matches no case and is
                // ignored, leaving the overlay as it is.
                case "v2/get-holdings":

                    progressBarSell.setVisibility(View.GONE);
                    GetHoldingsResponse success = (GetHoldingsResponse) result;
                    populateFromHoldings(success);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String reqTag) {
        try {
            // Shows the repository's message and hides the overlay that onCreate made visible.
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            progressBarSell.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void init() {
        try {
            back = findViewById(R.id.back);
            image_logo = findViewById(R.id.image_logo);
            edit_icon = findViewById(R.id.edit_icon);
            common_step_icon = findViewById(R.id.common_step_icon);
            navigation_text = findViewById(R.id.navigation_text);
            common_header_content = findViewById(R.id.common_header_content);
            common_header = findViewById(R.id.common_header);

            image_logo.setImageResource(R.drawable.ic_basket_byo);
            image_logo.setVisibility(View.VISIBLE);
            common_step_icon.setVisibility(View.GONE);
            navigation_text.setVisibility(View.GONE);
            common_header_content.setVisibility(View.GONE);
            // Placeholder title, replaced by the portfolio name when a response is applied.
            common_header.setText("Industry Mix");

            back.setOnClickListener(view -> {
                SellOrderByoActivity.this.onBackPressed();
            });

            recyclerStockList = findViewById(R.id.recyclerStockList);
            progressBarSell = findViewById(R.id.progress_overlay);
            txvAmount = findViewById(R.id.txvAmount);
            txvChangePrice = findViewById(R.id.txvChangePrice);
            sellButton = findViewById(R.id.sell_button);
            perValues = findViewById(R.id.perValues);
            txvPecWithValue = findViewById(R.id.txv_pec_with_value);
            editCard = findViewById(R.id.edit_card);
            deleteCard = findViewById(R.id.delete_card);
            addStockCard = findViewById(R.id.addStockCard);
            txvAmountTotal = findViewById(R.id.txvAmountTotal);
            txvViewPerformance = findViewById(R.id.txvViewPerformance);

            txvViewPerformance.setOnClickListener(v -> showGraphSheet(SellOrderByoActivity.this));

            // Resets every stock to a full sell at its held quantity.
            deleteCard.setOnClickListener(v -> {
                // The labels go back to the full holdings value, matching the quantities restored
                // below.
                totalPercentage = "100";
                txvAmountTotal.setText(getResources().getString(R.string.est_value) + " " + NumberFormatUtils.formatTwoDecimals(grandTotalStockValue));
                perValues.setVisibility(View.INVISIBLE);
                txvAmountTotal.setVisibility(View.VISIBLE);
                addStockCard.setVisibility(View.VISIBLE);

                // Fresh BasketItem objects are built from the baseline, so later edits through the
                // adapter change only these copies and never the arrayListSell items.
                arrayListSellList.clear();

                for (int i = 0; i < arrayListSell.size(); i++) {
                    arrayListSellList.add(new BasketItem(arrayListSell.get(i).getImageLogo(),
                            arrayListSell.get(i).getName(),
                            arrayListSell.get(i).getDescription(),
                            arrayListSell.get(i).getAmount(),
                            arrayListSell.get(i).getCurrentHolding(),
                            arrayListSell.get(i).getLastTradingPrice(),
                            arrayListSell.get(i).getCompositionSell(),
                            arrayListSell.get(i).getInstrumentId(),
                            arrayListSell.get(i).getQuantity(),
                            arrayListSell.get(i).isSelected()));
                }

                sellByoOrderAdapter.notifyDataSetChanged();
            });

            addStockCard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View v) {
                    // Whole-basket mode: position -1 and grandTotalStockValue are passed instead
                    // of one row's data.
                    setPercentageOption = 1;
                    // A new sheet is created on every tap, so unlike editCard there is no isAdded
                    // check here.
                    FilterBottomSheet bottomSheetFragment1 = new FilterBottomSheet();
                    bottomSheetFragment1.setCancelable(true);

                    Bundle b = BundleUtil.showWithArgs(bottomSheetFragment1, getSupportFragmentManager(), "viewType", "sell_byo");
                    b.putString("percentage", totalPercentage);
                    b.putInt("position", -1);
                    b.putDouble("price", grandTotalStockValue);
                    bottomSheetFragment1.setArguments(b);
                }
            });

            editCard.setOnClickListener(view -> {
                setPercentageOption = 1;
                // Reusing the field instance lets isAdded block a second show while the sheet is
                // up.
                if (bottomSheetFragmentThird.isAdded()) return;
                bottomSheetFragmentThird.setCancelable(true);

                Bundle b2 = l_2.showSheetAndNewArgs(bottomSheetFragmentThird, bottomSheetFragmentThird, getSupportFragmentManager(), "viewType", "sell_byo");
                b2.putString("percentage", totalPercentage);
                b2.putInt("position", -1);
                b2.putDouble("price", grandTotalStockValue);
                bottomSheetFragmentThird.setArguments(b2);

            });

            sellButton.setOnClickListener(v -> {
                // The amount is read back from the label, so it depends on the format every setter
                // writes: the est_value string, one space, then a number whose commas are stripped
                // before parsing. For example, "<est_value> 1,600.00" becomes 1600.0.
                String valueOfAmntt = txvAmountTotal.getText().toString().replace(getResources().getString(R.string.est_value) + " ", "");
                double valeOfTotalAmount = Double.parseDouble(valueOfAmntt.replace(",", ""));

                // Zero, for example after recalculateTotals with no row selected, shows a toast
                // instead of opening the review screen.
                if (valeOfTotalAmount > 0) {
                    try {
                        dataItems.clear();
                        String s = txvAmountTotal.getText().toString();
                        String s1 = s.replace(getResources().getString(R.string.est_value) + " ", "");
                        String s2 = s1.replace(",", "");
                        totalValue = Double.parseDouble(s2);

                        // Only selected rows are sent, each with its sell quantity and sell
                        // percentage from the editable list.
                        for (int i = 0; i < arrayListSellList.size(); i++) {
                            if (arrayListSellList.get(i).isSelected()) {
                                dataItems.add(new ByoPortfolio(arrayListSellList.get(i).getName(),
                                        arrayListSellList.get(i).getComposition(),
                                        arrayListSellList.get(i).getAmount(),
                                        arrayListSellList.get(i).getInstrumentId(),
                                        arrayListSellList.get(i).getCompositionSell(),
                                        Double.parseDouble(arrayListSellList.get(i).getQuantity() + "")));
                            }
                        }
                        // The review screen gets the rows, the parsed total, the portfolio id and
                        // the header text as the name.
                        Intent intent = new Intent(SellOrderByoActivity.this, ReviewSellOrderActivity.class);
                        intent.putParcelableArrayListExtra("CompleteData", dataItems);
                        intent.putExtra("totalAmount", totalValue);
                        intent.putExtra("id", portfolioId);
                        intent.putExtra("name", common_header.getText().toString());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(SellOrderByoActivity.this, "Sell amount should be greater than 0", Toast.LENGTH_SHORT).show();
            });
            // Runs last in init, after recyclerStockList has been found, since the adapter is
            // attached to it.
            setupStockList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onThreeTextEvent(int position, String text1, String text2) {
        try {
            // The value must lie in 0 to 100 inclusive. Outside that range a toast is shown and
            // nothing changes.
            if (Double.parseDouble(text1) >= 0 && Double.parseDouble(text1) <= 100) {
                if (setPercentageOption == 0) {
                    totalPercentage = "100";
                    if (text1.contains("%")) {
                        text1 = text1.replace("%", "");
                    }
                    arrayListSellList.get(position).setCompositionSell(text1);

                    // For example, a held quantity of 8 and text1 "25" give 8 × 25 / 100 = 2. That
                    // value passes through formatPrice and is parsed back into the row's quantity.
                    double quantity = arrayListSell.get(position).getQuantity();
                    String amntString = NumberFormatUtils.formatPrice((quantity * Double.parseDouble(text1) / 100));

                    double amount = Double.parseDouble(amntString);
                    arrayListSellList.get(position).setQuantity(amount);

                    sellByoOrderAdapter.notifyDataSetChanged();
                    recalculateTotals();
                } else {
                    // Whole-basket branch: the total label is swapped for the perValues summary.
                    // The estimate shown comes from the text2 value supplied by the sheet and is
                    // not recomputed from the rows.
                    txvAmountTotal.setVisibility(View.GONE);
                    addStockCard.setVisibility(View.GONE);
                    perValues.setVisibility(View.VISIBLE);

                    if (text1.contains("%")) {
                        text1 = text1.replace("%", "");
                    }
                    totalPercentage = text1;

                    if (text2.contains(",")) {
                        text2 = text2.replace(",", "");
                    }

                    txvAmountTotal.setText(getResources().getString(R.string.est_value) + " " + NumberFormatUtils.formatTwoDecimals(Double.parseDouble(text2)));
                    txvPecWithValue.setText("Sell " + text1 + "% - " + getResources().getString(R.string.est_value) + " " + getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(Double.parseDouble(text2)));
                    applyPercentageToAll(text1);
                }
            } else {
                Toast.makeText(this, "percentage should be between 0 to 100", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_sell_order_byo);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);

            repository = RestRepository.getInstance();

            // portfolioId must be read before init and loadPortfolio, because the holdings request
            // and the graph sheet use it.
            if (getIntent() != null) {
                portfolioId = getIntent().getStringExtra("id");
            }

            sellQuantity = this;

            if (getIntent() != null && getIntent().hasExtra("priceDifferenceByo")) {
                priceDifferenceByo = getIntent().getStringExtra("priceDifferenceByo");
            }

            productArray = new ArrayList<>();
            productArray.clear();
            productArray.add("fraction");

            // init must run before the overlay is shown and loadPortfolio is called. It assigns
            // progressBarSell and creates the adapter that populateFromHoldings notifies.
            init();

            try {
                progressBarSell.setVisibility(View.VISIBLE);
                // A null rate leaves the lookup to AppUtils.requestConversionRate.
                // onConversionRateReceived calls this method again with the rate it receives.
                loadPortfolio(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads holdings once a USD conversion rate is available.
    public final void loadPortfolio(Double rates) {
        try {
            final Double rateUSD = new AppUtils().requestConversionRate(rates, this);
            if (rateUSD != null) {
                // ratesUSD is stored before the request, so populateFromHoldings can multiply
                // prices by it when the response arrives.
                ratesUSD = rateUSD;

                repository.getHoldingsByAccount(this, portfolioId, productArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void recalculateTotals() {
        try {
            // Sums the sell percentage of every row, selected or not, while the estimate adds
            // price × ratesUSD × quantity only for selected rows. Example: rows at 100% and 50%,
            // with only the first selected at price 10, rate 80 and quantity 2, give an estimate
            // of 1600 and an average of 75%.
            double totalPer = 0;
            getTotalEstValue = 0;
            for (int i = 0; i < arrayListSellList.size(); i++) {

                totalPer += Double.parseDouble(arrayListSellList.get(i).getCompositionSell());

                String priceString = arrayListSellList.get(i).getAmount();
                String priceString1 = priceString.replace(",", "");

                double quantity = arrayListSellList.get(i).getQuantity();

                double price = (Double.parseDouble(priceString1));
                double totalPrice = price * ratesUSD * quantity;

                if (arrayListSellList.get(i).isSelected()) {
                    getTotalEstValue += totalPrice;
                }
            }

            txvAmountTotal.setText(getResources().getString(R.string.est_value) + " " + NumberFormatUtils.formatTwoDecimals(getTotalEstValue));

            // With an empty list this is 0.0 / 0.0, which yields NaN in Java rather than throwing.
            double averageTwo = totalPer / arrayListSellList.size();
            txvPecWithValue.setText("Sell " + NumberFormatUtils.formatTwoDecimals(averageTwo) + "% - " + getResources().getString(R.string.est_value) + " " + getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(getTotalEstValue));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyPercentageToAll(String percentageStr) {
        try {
            // Each row's quantity is worked out from the baseline held quantity, not the current
            // one, so repeated edits don't compound. For example, 40% of 5 held shares gives 2.
            double percentage = Double.parseDouble(percentageStr);
            for (int i = 0; i < arrayListSellList.size(); i++) {
                double quantity = arrayListSell.get(i).getQuantity();
                double newQuantity = (quantity * percentage) / 100;

                arrayListSellList.get(i).setCompositionSell(NumberFormatUtils.formatTwoDecimals(percentage));
                arrayListSellList.get(i).setQuantity(Double.parseDouble(NumberFormatUtils.formatPrice(newQuantity)));
                // Every row is selected again, undoing any earlier deselection.
                arrayListSellList.get(i).setSelected(true);
            }
            // Totals are not recomputed here. onThreeTextEvent has already written the labels from
            // the sheet's value.
            sellByoOrderAdapter.notifyDataSetChanged();
            sellButton.setEnabled(hasSelectedStock());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupStockList() {
        try {
            // The adapter holds this same arrayListSellList instance, so later fills and edits
            // only need notifyDataSetChanged.
            sellByoOrderAdapter = new BasketSellAdapter(this, arrayListSellList, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            RecyclerView.LayoutManager mLayoutManager = linearLayoutManager;
            try {
                recyclerStockList.setLayoutManager(mLayoutManager);
                recyclerStockList.setNestedScrollingEnabled(false);
                recyclerStockList.setItemAnimator(new DefaultItemAnimator());
                recyclerStockList.setAdapter(sellByoOrderAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void populateFromDetails(ApiResponse response) {
        try {
            // Only the first portfolio in the response is read.
            stockName = response.getData().getPortfolios().get(0).getFundObjects().getName();
            common_header.setText(stockName);
            for (int i = 0; i < response.getData().getPortfolios().get(0).getFundObjects().getCompositions().size(); i++) {
                FundComposition f = response.getData().getPortfolios().get(0).getFundObjects().getCompositions().get(i);
                // These items use the seven-argument constructor, with no quantity or selection,
                // and start with a zero amount label.
                BasketItem n = new BasketItem(f.getAssestObject().getImage(), f.getAssestObject().getName(), f.getAssestObject().getDescription(), getResources().getString(R.string.rupee_symbol) + "0", getResources().getString(R.string.rupee_symbol) + "23000.50", f.getCompositionPercent(), f.getAssestObject().getInstrumentId());
                arrayListSellList.add(n);
            }
            sellByoOrderAdapter.notifyDataSetChanged();

            // Instrument ids are collected in row order after the list is filled.
            for (int j = 0; j < arrayListSellList.size(); j++) {
                companyId.add(arrayListSellList.get(j).getInstrumentId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Builds the sell list from holdings; the live price is used while the market is open, the close price otherwise.
    public final void populateFromHoldings(GetHoldingsResponse data) {
        try {
            // Only the first grouped portfolio is used. instrumentDetails is read at the same
            // index i as portfolioDetails, so both must come in the same order, and
            // instrumentDetails must be at least as long.
            common_header.setText(data.getData().getFraction().getGroupedPortfolio().get(0).getPortfolioName());
            double price = 0;

            // The first instrument's market status decides which price field is used for every
            // row.
            marketStatus = data.getData().getInstrumentDetails().get(0).getDetails().getMarketStatus();

            for (int i = 0; i < data.getData().getFraction().getGroupedPortfolio().get(0).getPortfolioDetails().size(); i++) {
                double quantity = data.getData().getFraction().getGroupedPortfolio().get(0).getPortfolioDetails().get(i).getDetails().getQuantity();
                // Example: with the market open, a CF_LAST of 12.5, rate 1 and quantity 4 add 50
                // to grandTotalStockValue.
                if (marketStatus.equalsIgnoreCase("market_open")) {
                    price = data.getData().getInstrumentDetails().get(i).getDetails().getQuotes().getValues().getCFLAST();
                    grandTotalStockValue += (price * ratesUSD * quantity);
                } else {
                    price = data.getData().getInstrumentDetails().get(i).getDetails().getQuotes().getValues().getPREVCLOSE1();
                    grandTotalStockValue += (price * ratesUSD * quantity);
                }

                // Every row starts at 100 percent, selected, with its full held quantity.
                BasketItem n = new BasketItem(data.getData().getInstrumentDetails().get(i).getDetails().getImage(),
                        data.getData().getFraction().getGroupedPortfolio().get(0).getPortfolioDetails().get(i).getSymbol(),
                        data.getData().getInstrumentDetails().get(i).getDetails().getDescription(),
                        NumberFormatUtils.formatTwoDecimals(price),
                        getResources().getString(R.string.rupee_symbol) + "0",
                        getResources().getString(R.string.rupee_symbol) + "23000.50",
                        "100",
                        data.getData().getFraction().getGroupedPortfolio().get(0).getPortfolioDetails().get(i).getInstrumentAppreciateId(),
                        data.getData().getFraction().getGroupedPortfolio().get(0).getPortfolioDetails().get(i).getDetails().getQuantity(),
                        true);

                arrayListSellList.add(n);

                // A separate but equal object goes into the baseline, so edits to the displayed
                // row never alter the held quantity.
                BasketItem byo = new BasketItem(data.getData().getInstrumentDetails().get(i).getDetails().getImage(),
                        data.getData().getFraction().getGroupedPortfolio().get(0).getPortfolioDetails().get(i).getSymbol(),
                        data.getData().getInstrumentDetails().get(i).getDetails().getDescription(),
                        NumberFormatUtils.formatTwoDecimals(price),
                        getResources().getString(R.string.rupee_symbol) + "0",
                        getResources().getString(R.string.rupee_symbol) + "23000.50",
                        "100",
                        data.getData().getFraction().getGroupedPortfolio().get(0).getPortfolioDetails().get(i).getInstrumentAppreciateId(),
                        data.getData().getFraction().getGroupedPortfolio().get(0).getPortfolioDetails().get(i).getDetails().getQuantity(),
                        true);

                arrayListSell.add(byo);
            }
            sellByoOrderAdapter.notifyDataSetChanged();

            // The header shows the full holdings value with NumberFormatUtils.formatAmount.
            txvAmount.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(grandTotalStockValue));
            txvChangePrice.setVisibility(View.VISIBLE);

            // Colours and fills the change label from the intent extra, which is empty when the
            // extra was not sent.
            AppUtils.setChangeColor(SellOrderByoActivity.this, priceDifferenceByo, txvChangePrice);

            txvAmountTotal.setText(getResources().getString(R.string.est_value) + " " + NumberFormatUtils.formatTwoDecimals(grandTotalStockValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean hasSelectedStock() {
        // Returns false for an empty list and stops at the first selected row.
        for (int i = 0; i < arrayListSellList.size(); i++) {
            if (arrayListSellList.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }
}
