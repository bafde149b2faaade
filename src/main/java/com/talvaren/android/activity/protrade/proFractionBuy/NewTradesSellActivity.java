/*
 * Drives the sell order screen for one instrument. onCreate inflates the buy layout, relabels the
 * slider for selling and attaches a keyboard-state listener, then setupViews reads the intent
 * extras and starts the rate chain. updateRates continues only once a conversion rate is known;
 * fetchQuoteAndHolding then asks the repository for the quote and the pro holding. Both replies
 * arrive in onError2, keyed by tag, and are pushed into the two order fragments held in the
 * callback fields. The review button and the slider both end in validateCheckedTab, which asks the
 * checked tab's fragment to validate. A live price subscription made in setupViews is disposed in
 * onDestroy.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ManropeTypefaceHelper;
import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.ncorti.slidetoact.SlideToActView;

import app.binding.NewTradesBuyBinding;
import app.model.instrument.InstrumentListResponse;
import app.model.instrument.MarketQuote;
import holdings.GetHoldingsResponse;

import java.util.ArrayList;
import request.BuyAmountCallback;
import request.BuyListCallback;
import request.ConditionalReviewOrderClickListener;
import request.OrderInputListener;
import request.ReviewOrderClickListener;
import request.SellUnitsInterfaceConditional;

/**
 * Sell counterpart of NewTradesBuyActivity: the same screen (NewTradesBuyBinding) with the order
 * type pager built for a sell. Opened by ProOrderLauncher.openSellActivity with the holding's
 * stock extras; the pager fragments talk back through activityContextSell.
 */
public class NewTradesSellActivity extends BaseActivity implements AppUtils.ConversionRateCallback, ApiCallback {
    /**
     * Binding of the buy layout, reused here for selling.
     */
    NewTradesBuyBinding binding;
    private String stockName = "";
    private String stockDescription = "";
    private String stockPerformer = "";
    private String stockPercentage = "";
    private String stockImage = "";
    private String ricSymbolName = "";
    private String appreciateId = "";
    /**
     * Starts as the intent extra and is replaced by the quote's market status in onError2.
     */
    protected String marketStatus = "";
    private String ric = "";
    String streamingRic = "";
    private String type = "";
    private boolean isPtp = false;
    /**
     * stockPrice is in the displayed currency and stockPriceUsd in dollars. readIntentExtras sets
     * both to the same extra; onError2 then sets stockPrice to stockPriceUsd times the multiplier.
     */
    protected double stockPrice;
    private double stockPriceUsd;
    /**
     * Stays 0.0 until the first rate arrives. In rupee mode the multiplier is this value, so any
     * price computed before then comes out as zero.
     */
    protected double ratesUSD = 0.0;
    String mqttPricePercentage = "";
    protected String moduleTab = "";
    /**
     * Read from the extra. restartWithExtras changes it only by relaunching the activity.
     */
    boolean isDollarSelected = false;
    /**
     * Last order type reported by the fragments, and whether the entered amount or quantity is the
     * whole holding.
     */
    private String sellOrderType = "market";
    private boolean isSellAll = false;
    private ProFractionPagerAdapter viewPagerSelectOrderTypeAdapter;
    /**
     * The fragments set these through the setters below. validateCheckedTab casts them to
     * NewTradesMarketOrderTypeFragment and ConditionalOrderTypeFragment.
     */
    private ReviewOrderClickListener reviewOrderClickListener;
    private ConditionalReviewOrderClickListener reviewOrderClickListenerConditional;
    /**
     * onError2 casts stockPriceInterface and stockPriceInterfaceConditional to the two fragment
     * classes. Each must hold the matching fragment before a reply arrives.
     */
    protected BuyAmountCallback stockPriceInterface;
    protected OrderInputListener sellUnitsInterface;
    protected BuyListCallback stockPriceInterfaceConditional;
    protected SellUnitsInterfaceConditional sellUnitsInterfaceConditional;
    protected SoftKeyboardStateHelper softKeyboardStateHelper;
    protected SoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener;
    /**
     * Holds the price observer subscribed in setupViews so that onDestroy can end it.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Multiplier from dollar quotes to displayed prices: 1.0 with dollars selected, otherwise
     * ratesUSD.
     */
    public final double getExchangeRateMultiplier() {
        // Example: in rupee mode with ratesUSD 80.0, a 12.5 dollar quote shows as 1000.0. In
        // dollar mode it shows as 12.5.
        return isDollarSelected ? 1.0 : ratesUSD;
    }

    public final String getCurrencySymbol() {
        // The symbol follows the same flag as the multiplier, so amounts and symbol always agree.
        return getResources().getString(isDollarSelected ? R.string.dollar_symbol : R.string.rupee_symbol);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is only logged, and the activity stays open with whatever was
        // built before it.
        try {
            binding = NewTradesBuyBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // The layout is the buy one, so the slider text is overridden for selling.
            binding.btnSlideReviewOrder.setText(getString(R.string.slide_to_sell));
            AppUtils.capitalizeSlideText(binding.btnSlideReviewOrder);
            AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
            softKeyboardStateHelper = new SoftKeyboardStateHelper(this, findViewById(R.id.formTradesBuy));
            // The helper watches formTradesBuy and reports keyboard show and hide events to
            // SellBottomCardListener.
            softKeyboardStateListener = new SellBottomCardListener(this);
            softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener);
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupViews() {
        try {
            // Extras are read first because updateRates, the price label and the pager all use the
            // fields set here.
            readIntentExtras(getIntent());
            updateRates(null);
            binding.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Shows the raw intent price before any quote arrives; at this point it has not been
            // multiplied by the rate.
            binding.txvSymbolValue.setText(String.format("%s%s", getCurrencySymbol(), com.talvaren.android.common_for_app.NumberFormatUtils.formatAmount(Double.valueOf(stockPrice))));
            // The button and the slider both end in validateCheckedTab, so either one triggers the
            // same check.
            binding.btnReviewOrder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    validateCheckedTab();
                }
            });
            binding.btnSlideReviewOrder.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
                @Override
                public void onSlideComplete(@NonNull SlideToActView view) {
                    // As on the buy screen: acted on 500 ms later, unless an error is showing.
                    binding.btnSlideReviewOrder.setSliderIcon(R.drawable.ic_slider_icon_complete);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If a validation error is visible after the delay, the slider returns
                            // to its start and icon so the user can slide again.
                            if (binding.tvError.getVisibility() == View.VISIBLE) {
                                try {
                                    binding.btnSlideReviewOrder.resetSlider();
                                    binding.btnSlideReviewOrder.setSliderIcon(R.drawable.ic_slider_icon);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            validateCheckedTab();
                        }
                    }, 500);
                }
            });

            try {
                // CompositeDisposable.add accepts only a Disposable, so SellPriceObserver is both
                // the subscriber and the handle that is disposed later.
                io.reactivex.Observable priceStream = DataStreamHolder.getInstance().getSingleRicModelStream();
                SellPriceObserver priceObserver = new SellPriceObserver(this);
                priceStream.subscribe(priceObserver);
                compositeDisposable.add(priceObserver);
            } catch (Exception e) {
                // A failure to subscribe is swallowed, and the screen carries on without live
                // prices.
                e.toString();
            }
            setupViewPager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void validateCheckedTab() {
        // The Fraction tab goes to the market fragment. Any other checked id goes to the
        // conditional fragment. Both receive false.
        if (binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbFraction) {
            ((NewTradesMarketOrderTypeFragment) reviewOrderClickListener).validateOrder(false);
        } else {
            ((ConditionalOrderTypeFragment) reviewOrderClickListenerConditional).validateOrder(false);
        }
    }

    public final void readIntentExtras(Intent intent) {
        // getStringExtra returns null for a missing extra, so these fields can become null despite
        // their "" defaults.
        stockName = intent.getStringExtra("stockName");
        stockDescription = intent.getStringExtra("stockDescription");
        stockPrice = intent.getDoubleExtra("stockPrice", 0.0);
        stockPriceUsd = stockPrice;
        stockPerformer = intent.getStringExtra("stockPerformer");
        stockPercentage = intent.getStringExtra("stockPercentage");
        stockImage = intent.getStringExtra("stockImage");
        ricSymbolName = intent.getStringExtra("ricSymbolName");
        appreciateId = intent.getStringExtra("appreciateID");
        marketStatus = intent.getStringExtra("marketStatus");
        ric = intent.getStringExtra("ricSymbol");
        streamingRic = intent.getStringExtra("streamingRic");
        type = intent.getStringExtra("type");
        isPtp = intent.getBooleanExtra("isPtp", false);
        moduleTab = intent.getStringExtra("moduleTab");
        // Only moduleTab is normalised, because setupViewPager calls equalsIgnoreCase on it.
        if (moduleTab == null) moduleTab = "";
        isDollarSelected = intent.getBooleanExtra("isDollarSelected", false);
    }

    /**
     * Same chain as the buy screen: nothing rate-dependent happens until a rate exists;
     * onConversionRateReceived calls back here with it.
     */
    public final void updateRates(Double money) {
        try {
            // If requestConversionRate returns null, ratesUSD keeps its value and no fetch starts.
            Double money_final = new AppUtils().requestConversionRate(money, this);
            if (money_final != null) {
                ratesUSD = money_final;
                // Every non-null rate starts a fresh quote and holding request, so each rate
                // callback refetches both.
                fetchQuoteAndHolding();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        updateRates(rate);
    }

    public final void setupViewPager() {
        try {
            // The pager gets the intent prices, not quote prices. The fragments receive quote
            // prices later through onError2.
            viewPagerSelectOrderTypeAdapter = new ProFractionPagerAdapter(
                    this, getSupportFragmentManager(),
                    stockName, stockDescription, stockPerformer,
                    stockPercentage, stockImage, ricSymbolName,
                    appreciateId, marketStatus, ric,
                    stockPrice, stockPriceUsd, true, false,
                    "", "", "", streamingRic, type, getIntent().getBooleanExtra("continueFromLeft", false));
            binding.viewPagerSelectOrderType.setAdapter(viewPagerSelectOrderTypeAdapter);
            // "proTab" in any case opens page 1 with cl2 shown. Anything else, including the ""
            // from a missing extra, opens page 0.
            if (moduleTab.equalsIgnoreCase("proTab")) {
                binding.rbPro.setChecked(true);
                binding.viewPagerSelectOrderType.setCurrentItem(1);
                binding.cl2.setVisibility(View.VISIBLE);
            } else {
                binding.rbFraction.setChecked(true);
                binding.cl2.setVisibility(View.GONE);
                binding.viewPagerSelectOrderType.setCurrentItem(0);
            }
            // Sets the button text and the visible control for the initial tab.
            updateReviewButtonState();
            binding.viewPagerSelectOrderType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Position 0 is Fraction and 1 is Pro; changing page hides a visible error.
                    if (position == 0) {
                        ManropeTypefaceHelper.applyManropeFonts(NewTradesSellActivity.this, binding.rbFraction, binding.rbPro);
                        binding.rbFraction.setChecked(true);
                        binding.cl2.setVisibility(View.GONE);
                        // moduleTab is kept in step with the page so that restartWithExtras
                        // reopens on the same tab.
                        moduleTab = "";
                    } else {
                        ManropeTypefaceHelper.applyManropeFonts(NewTradesSellActivity.this, binding.rbPro, binding.rbFraction);
                        binding.rbPro.setChecked(true);
                        binding.cl2.setVisibility(View.VISIBLE);
                        moduleTab = "proTab";
                    }
                    binding.tvError.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a rate known, the stock's quote and what is held of it are asked for, as the buy screen asks for the
     * quote and the buying power; both answers reach the order fragments through onError2.
     */
    public final void fetchQuoteAndHolding() {
        try {
            // The shimmer replaces the data and hides the button area until the holdings reply or
            // onComplete turns it off.
            showHoldingsLoading(true);
            RestRepository repository = RestRepository.getInstance();
            repository.getRkdQuotes(this, new String[]{appreciateId});
            ArrayList<String> products = new ArrayList<>();
            // Filters holdings to the "pro" product and this one instrument.
            products.add("pro");
            ArrayList<String> instruments = new ArrayList<>();
            instruments.add(appreciateId);
            repository.getHoldingsWithFilters(this, products, instruments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object result, String tag) {
        try {
            // The tag tells the two replies apart; a null result is ignored for either one.
            if (tag.equals("v3/rkd/get_quotes/") && result != null) {
                InstrumentListResponse quotes = (InstrumentListResponse) result;
                // An empty quote list leaves every price unchanged.
                if (quotes.getData() != null && !quotes.getData().isEmpty()) {
                    marketStatus = quotes.getMarketStatus();
                    MarketQuote values = quotes.getData().get(0).getValues();
                    PriceChange change = AppUtils.computeChangeForSymbol(marketStatus, streamingRic, getExchangeRateMultiplier(), values);
                    // A sell fills at the bid while the market is open, at the last close otherwise.
                    stockPriceUsd = values.getCFBID() != 0 ? values.getCFBID() : change.getStockPrice();
                    // Example: bid 0, change price 12.5, rupee mode with ratesUSD 80 gives
                    // stockPriceUsd 12.5 and stockPrice 1000.0. A bid of 12.4 gives 12.4 and
                    // 992.0.
                    stockPrice = stockPriceUsd * getExchangeRateMultiplier();
                    stockPercentage = change.getPricePercentage();
                    // The header shows the change price rather than the bid, so while the bid is
                    // non-zero the header and the order price can differ.
                    binding.txvSymbolValue.setText(String.format("%s%s", getCurrencySymbol(), NumberFormatUtils.formatAmount(change.getStockPrice() * getExchangeRateMultiplier())));
                    AppUtils.setChangeColor(this, stockPercentage, binding.txvSymbolHighLowValue);
                    NewTradesMarketOrderTypeFragment market = (NewTradesMarketOrderTypeFragment) stockPriceInterface;
                    market.setStockPrice(stockPrice);
                    market.setStockPriceUsd(stockPriceUsd);
                    // The highest bid is given in display currency. When the bid is 0, this is 0.
                    market.setHighestBidPrice(values.getCFBID() * getExchangeRateMultiplier());
                    ConditionalOrderTypeFragment conditional = (ConditionalOrderTypeFragment) stockPriceInterfaceConditional;
                    conditional.setStockPrice(stockPrice);
                    conditional.setStockPriceUsd(stockPriceUsd);
                    conditional.setHighestBidPrice(values.getCFBID() * getExchangeRateMultiplier());
                }
            } else if (tag.equals("v2/get-holdings") && result != null) {
                GetHoldingsResponse holdings = (GetHoldingsResponse) result;
                // Only the holdings reply ends the shimmer; the quote reply leaves it as it is.
                showHoldingsLoading(false);
                // Stays 0.0 when there are no pro individual orders, so the sellable amount shows
                // as zero.
                double quantity = 0.0;
                if (holdings.getData() != null && holdings.getData().getPro() != null && holdings.getData().getPro().getIndividualOrders() != null
                        && !holdings.getData().getPro().getIndividualOrders().isEmpty()) {
                    // Only the first order's first portfolio detail is read, using the quantity
                    // not on hold.
                    quantity = holdings.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQtyWithoutHold();
                }
                // What can be sold: the fraction page takes the whole holding, the pro page whole shares.
                NewTradesMarketOrderTypeFragment market = (NewTradesMarketOrderTypeFragment) stockPriceInterface;
                market.setTotalQuantityToSell(quantity);
                // Uses whatever stockPrice holds when this reply arrives. Example: 3.5 units at
                // 1000.0 give 3500.0. If the quote has not arrived yet, the intent price is used.
                market.updateTotalAmountToSell(stockPrice * quantity);
                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setTotalQuantityToSell((int) quantity);
                binding.tvBuyingPower.setText(getString(R.string.holdings));
                // The buying-power label is reused to show the holding.
                binding.tvBuyingPowerValue.setText(NumberFormatUtils.formatPlainDecimal(quantity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String tag) {
        // A completion message also ends the shimmer, so the button area comes back.
        showHoldingsLoading(false);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the order fragments to register themselves for validateCheckedTab.
     */
    public final void setReviewOrderClickListener(ReviewOrderClickListener reviewOrderClickListener) {
        this.reviewOrderClickListener = reviewOrderClickListener;
    }

    public final void setReviewOrderClickListenerConditional(ConditionalReviewOrderClickListener reviewOrderClickListenerConditional) {
        this.reviewOrderClickListenerConditional = reviewOrderClickListenerConditional;
    }

    public final void disableReviewButtons() {
        try {
            binding.btnReviewOrder.setEnabled(false);
            binding.btnSlideReviewOrder.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void enableReviewButtons() {
        try {
            binding.btnReviewOrder.setEnabled(true);
            binding.btnSlideReviewOrder.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike enableReviewButtons, this enables only the button and leaves the slider as it is.
     */
    public final void enableReviewOrder() {
        binding.btnReviewOrder.setEnabled(true);
    }

    /**
     * On Fraction the slider shows, on Pro the button; as setReviewButtonVisibility(true) on the
     * buy screen.
     */
    private void showTabReviewControl() {
        // The checked radio button, not the pager position, decides which control is shown.
        boolean isFraction = binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbFraction;
        binding.btnSlideReviewOrder.setVisibility(isFraction ? View.VISIBLE : View.GONE);
        binding.btnReviewOrder.setVisibility(isFraction ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the tab's button text and re-enables the button.
     */
    public final void updateReviewButtonState() {
        try {
            if (binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbFraction) {
                binding.btnReviewOrder.setText(getResources().getString(R.string.place_order));
            } else {
                binding.btnReviewOrder.setText(getResources().getString(R.string.set_time_in_force));
            }
            // The button is re-enabled on every call, even if a fragment had disabled it.
            binding.btnReviewOrder.setEnabled(true);
            showTabReviewControl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateReviewOrderState() {
        updateReviewButtonState();
    }

    public final void resetSellState() {
        updateReviewButtonState();
    }

    /**
     * Hiding the error lets the next slide get past the check made 500 ms after the slide.
     */
    public final void clearSellError() {
        try {
            binding.tvError.setVisibility(View.GONE);
            updateReviewButtonState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the values; setCondition, updateSellOrderType and updateSellAllState all
     * delegate here.
     */
    public final void setTradeType(String orderType, boolean isSellAll) {
        this.sellOrderType = orderType;
        this.isSellAll = isSellAll;
    }

    public final void setCondition(String orderType, boolean isSellAll) {
        setTradeType(orderType, isSellAll);
    }

    public final void updateSellOrderType(String orderType, boolean isSellAll) {
        setTradeType(orderType, isSellAll);
    }

    public final void updateSellAllState(String orderType, boolean isSellAll) {
        setTradeType(orderType, isSellAll);
    }

    /**
     * While the holdings shimmer shows, the button area is hidden and any error is cleared.
     */
    public final void showHoldingsLoading(boolean isLoading) {
        // toggleViewPair switches between the shimmer and clData according to isLoading.
        ViewUtils.toggleViewPair(binding.shimmerBuyingPowerDetails.shimmerMain, binding.clData, isLoading);
        binding.tvError.setVisibility(View.GONE);
        binding.constraintButton.setVisibility(!isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Restarts with the currency mode given; readIntentExtras restores the tab.
     */
    public final void restartWithExtras(boolean isDollarSelected) {
        // The same intent is reused with two extras overwritten, so all the original stock extras
        // carry over to the new instance.
        try {
            Intent intent = getIntent();
            intent.putExtra("moduleTab", moduleTab);
            intent.putExtra("isDollarSelected", isDollarSelected);
            finish();
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing here stops live price updates from reaching the finished activity.
        compositeDisposable.dispose();
    }
}
