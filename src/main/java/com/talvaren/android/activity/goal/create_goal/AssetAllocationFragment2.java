/*
 * Shows a portfolio's asset allocation in an expanded bottom sheet, and opens a stock detail sheet
 * once quote and company data have arrived. onCreateView requests the portfolio details. Every
 * parsed REST reply comes back through onError2, keyed by its endpoint string, and the portfolio
 * reply rebuilds the nested group and detail rows. A separate chain starts at applyRates: a
 * conversion rate triggers a quotes request for companyIdArray, the quotes reply triggers a
 * companies request for the same symbols, and the companies reply fills the stock fields and shows
 * a StockDetailsBottomSheet. Messages go to onComplete, which toasts them and, for the portfolio
 * request, passes the no-data layout with its reload button to ViewUtils.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.market.model.ApiResult;
import app.model.instrument.InstrumentListResponse;
import app.portfolio.model.PortfolioResponse;
import app.investing.PortfolioIdRequest;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AssetAllocationFragment2 extends BottomSheetDialogFragment implements ApiCallback, AppUtils.ConversionRateCallback {
    View rootView;
    private RestRepository repository;
    RecyclerView bond_asset_allocation, stocks_asset_allocation, gold_asset_allocation;
    LinearLayout parentAssetAllocation;
    /**
     * Read from the "page" argument in onCreate and left at 0 when that key is absent.
     */
    int page = 0;
    ImageView imgClose;
    TextView tvHeader, tvHeaderBonds, tvHeaderStocks, tvHeaderGold;
    /**
     * Static, so one inflater is shared by all instances. onCreateView sets it from the stored
     * context and onDestroyView clears it.
     */
    public static LayoutInflater mInflater;
    Context context;
    /**
     * Static flag shared by every instance of this class. Every assignment in this class sets it
     * to true: on pause, resume, errors, a failed config fetch and after a detail sheet is shown.
     */
    public static boolean apiCall = true;
    FrameLayout progress_bar;
    /**
     * The latest portfolio-details reply. populateAssetAllocation reads every group and row from
     * it, so replacing it and calling that method redraws the whole list.
     */
    PortfolioResponse goldPortfolioDetailsResponse;
    /**
     * Taken from the "portfolioType" argument and formatted into the lower-cased subtitle. It
     * stays null when the argument is absent.
     */
    private java.lang.String portfolioType;
    /**
     * Taken from the "portfolioId" argument and sent by fetchPortfolioDetails. It stays null, and
     * is sent as null, when the argument is absent.
     */
    private java.lang.String portfolioId;
    private TextView tvAssetAllocationText;
    private ArrayList<java.lang.String> companyId = new ArrayList<>();
    /**
     * Symbols sent by both the quotes request and the companies request. It starts empty and
     * changes only through setCompanyIdArray.
     */
    private java.lang.String[] companyIdArray = new java.lang.String[]{};
    /**
     * Rate stored by applyRates. It converts USD prices for the detail sheet; for example, a rate
     * of 2 and a price of 150 give 300.
     */
    private double ratesUSD;
    /**
     * Set from the quotes reply. Until a reply carries a status, the empty default makes the
     * company step pick the close price.
     */
    private java.lang.String marketStatus = "";
    /**
     * Overwritten by every detail row that has an id, so after a rebuild it holds the last such
     * row's id, and the detail sheet bundle carries that id.
     */
    java.lang.String appreciate_id = "";
    /**
     * Stays 0.0 until a company hit supplies the live or close price chosen by marketStatus.
     */
    double instrumentPriceUSD = 0.0;
    /**
     * Filled from the first company hit. Each field is overwritten only when the new hit has a
     * non-null value, so values from an earlier company can carry over.
     */
    java.lang.String stockName = "", stockDescription = "", stockPerformer = "",stockImage = "", ric = "", stockType = "";
    /**
     * Change percent of the last quote entry that has both a streaming RIC and values.
     */
    java.lang.String priceValue;
    /**
     * Detail sheet shown for fractional-enabled companies. It is kept so that a later reply
     * returns early while this sheet is still added.
     */
    com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet buyNowBottomSheetFragment;
    /**
     * Detail sheet shown for companies without fractional support, guarded in the same way as the
     * fractional one.
     */
    com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet buyNowBottomSheetSecondFragment;
    /**
     * Handed to ViewUtils together with the allocation list when the portfolio request completes
     * with a message.
     */
    private ConstraintLayout constraintNoDataNullCommon;
    private AppCompatButton btnReloadCommon;

    @Override
    public final void onPause() {
        super.onPause();
        // Reset on pause as well as on resume, so the shared flag is true after either lifecycle
        // change.
        apiCall = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        apiCall = true;
    }

    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Stored for inflating rows later; onAttachFragment can replace it.
        this.context = context;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs only after the dialog is shown, when the design_bottom_sheet container exists and
        // its layout params can be changed.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog1;

            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // WRAP_CONTENT together with the expanded state opens the sheet at its content height
            // instead of at the peek height.
            int heightNew = ViewGroup.LayoutParams.WRAP_CONTENT;

            if (layoutParams != null) {
                layoutParams.height = heightNew;
            }
            bottomSheet.setLayoutParams(layoutParams);
            // Forces the fully expanded state every time the dialog is shown.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared static inflater so that it no longer keeps the old Context reachable
        // after this view is gone.
        mInflater = null;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        // Each child fragment attach replaces the stored context with the child's context.
        // populateAssetAllocation then inflates rows from that context.
        context = childFragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the custom bottom sheet theme applies to
        // it.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            // Each key is checked on its own, so missing keys keep their field defaults.
            if (getArguments().containsKey("page"))
                page = getArguments().getInt("page");
            if (getArguments().containsKey("portfolioType"))
                portfolioType = getArguments().getString("portfolioType");
            if (getArguments().containsKey("portfolioId"))
                portfolioId = getArguments().getString("portfolioId");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_asset_allocation,
                container, false);
        // The null checks in fetchPortfolioDetails and applyRates depend on this assignment having
        // run.
        repository = RestRepository.getInstance();
        mInflater = LayoutInflater.from(context);

        tvHeader = rootView.findViewById(R.id.tvHeader1);
        tvAssetAllocationText = rootView.findViewById(R.id.tvHeader2);
        parentAssetAllocation = rootView.findViewById(R.id.parentAssetAllocation);
        bond_asset_allocation = rootView.findViewById(R.id.bond_asset_allocation_recyclerview);
        stocks_asset_allocation = rootView.findViewById(R.id.stocks_asset_allocation_recyclerview);
        gold_asset_allocation = rootView.findViewById(R.id.gold_asset_allocation_recyclerview);
        imgClose = rootView.findViewById(R.id.im_close5);
        tvHeaderBonds = rootView.findViewById(R.id.tvHeaderBonds);
        tvHeaderStocks = rootView.findViewById(R.id.tvHeaderStocks);
        tvHeaderGold = rootView.findViewById(R.id.tvHeaderGold);
        progress_bar = rootView.findViewById(R.id.progress_overlay);


       tvHeader.setText(getContext().getString(R.string.portfolio));
        imgClose.setOnClickListener(new com.talvaren.android.activity.all_transactions.SwitchClickListener(this, 4));
        constraintNoDataNullCommon = rootView.findViewById(R.id.constraint_common_no_data_null);
        btnReloadCommon = rootView.findViewById(R.id.btn_reload_common);
        btnReloadCommon.setOnClickListener(new ReloadClickListener(this));
        // Runs on every view creation, so a recreated view refetches and rebuilds the list.
        fetchPortfolioDetails();
        return rootView;
    }

    /**
     * Sends portfolioId under the key "v1/get/portfolio-details/". The parsed reply returns to
     * onError2 and any message to onComplete, both under that key. Does nothing until onCreateView
     * has set the repository.
     */
    public final void fetchPortfolioDetails() {
        RestRepository restRepository = repository;
        if (restRepository != null) {
            PortfolioIdRequest portfolioIdRequest = new PortfolioIdRequest();
            portfolioIdRequest.setPortfolioId(portfolioId);
            restRepository.executeRequest("v1/get/portfolio-details/", this, restRepository.apiInterface.getPortfolioDetails(ApplicationData.instance.getAccessToken(), portfolioIdRequest));
        }
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        // Passes a rate that arrives later back into applyRates.
        applyRates(rate);
    }

    /**
     * Asks AppUtils for a rate and passes this fragment as the ConversionRateCallback. A non-null
     * result is stored and starts the quotes request. A null result sends nothing here, and a
     * later rate comes in through onConversionRateReceived.
     */
    public final void applyRates(Double responseUSD) {
        Double rate = new AppUtils().requestConversionRate(responseUSD, this);
        if (rate != null) {
            ratesUSD = rate;
            // With the default empty array, the request carries no symbols unless
            // setCompanyIdArray has run.
            java.lang.String[] symbols = this.companyIdArray;
            if (repository != null) {
                repository.getRkdQuotes(this, symbols);
            }
        }
    }


    /**
     * Rebuilds the allocation list from goldPortfolioDetailsResponse, with one header view per
     * group and that group's detail rows inside it. Any exception is printed and swallowed, which
     * leaves whatever views were added before it.
     */
    public final void populateAssetAllocation() {
        try {
            // Locale.ROOT keeps the lower-casing the same whatever the device locale is.
            tvAssetAllocationText.setText(getString(R.string.portfolio_type, portfolioType).toLowerCase(Locale.ROOT));

            if (goldPortfolioDetailsResponse != null && goldPortfolioDetailsResponse.getData() != null
                    && goldPortfolioDetailsResponse.getData().getAssetAllocation() != null) {
                // Cleared first so that a reload replaces the rows instead of appending to them.
                parentAssetAllocation.removeAllViews();
                for (int i = 0; i < goldPortfolioDetailsResponse.getData().getAssetAllocation().size(); i++) {
                    View headerView;

                    headerView = LayoutInflater.from(context).inflate(R.layout.asset_allocation_parent_item, parentAssetAllocation, false);

                    LinearLayout layout = headerView.findViewById(R.id.bond_asset_allocation_child);
                    TextView tvHeader = headerView.findViewById(R.id.tvHeader);
                    AppCompatImageView dividerTwo = headerView.findViewById(R.id.divider);
                    if (goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getName() != null) {
                        // Example: a group named Bonds at 40 percent shows as Bonds(40%), with no
                        // space before the bracket.
                        tvHeader.setText(goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getName() + "(" + goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getPercentage() + "%)");
                    }
                    // The last group's divider is INVISIBLE, which hides it but keeps its space.
                    if (i == (goldPortfolioDetailsResponse.getData().getAssetAllocation().size() - 1)) {
                        dividerTwo.setVisibility(View.INVISIBLE);
                    } else {
                        dividerTwo.setVisibility(View.VISIBLE);
                    }
                    // A group whose details are null or empty shows only its header.
                    if (goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails() != null && goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails().size() > 0) {
                        for (int j = 0; j < goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails().size(); j++) {
                            View childView;

                            childView = LayoutInflater.from(context).inflate(R.layout.asset_allocation_item, layout, false);

                            TextView asset_header = childView.findViewById(R.id.asset_header);
                            TextView asset_description = childView.findViewById(R.id.asset_description);
                            TextView asset_percentage = childView.findViewById(R.id.asset_percentage);
                            TextView asset_amount = childView.findViewById(R.id.asset_amount);

                            if (goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails().get(j).getName() != null) {
                                asset_header.setText(goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails().get(j).getName());
                            }
                            if (goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails().get(j).getDescription() != null) {
                                asset_description.setText(goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails().get(j).getDescription());
                            }
                            if (goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails().get(j).getAppreciateId() != null) {
                                // Not reset for each row, so a row without an id leaves the
                                // previous row's value in place.
                                appreciate_id = goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails().get(j).getAppreciateId();
                            }
                            if (goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails().get(j).getPercentage() != null) {
                                asset_percentage.setText(goldPortfolioDetailsResponse.getData().getAssetAllocation().get(i).getDetails().get(j).getPercentage() + "%");
                            }
                            // Hidden on every row.
                            asset_amount.setVisibility(View.GONE);
                            layout.addView(childView);

                            // Copies of the loop indexes for the listener, which receives the
                            // group position and the detail position.
                            int finalI = i;
                            int finalJ = j;
                            childView.setOnClickListener(new PortfolioItemClickListener(this,finalI, finalJ));
                        }
                    }
                    // The header is attached to the list only after all its rows are in it.
                    parentAssetAllocation.addView(headerView);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Receives parsed replies and branches on the endpoint key. A null obj is ignored and leaves
     * the progress bar as it was. Each branch casts obj to its endpoint's type, so a reply of the
     * wrong type lands in the outer catch, which resets apiCall and hides the progress bar.
     */
    @Override
    public final void onError2(Object obj, java.lang.String endpoint) {
        if (obj != null) {
            try {
                switch (endpoint) {
                    case "v1/get/portfolio-details/":
                        goldPortfolioDetailsResponse = (PortfolioResponse) obj;
                        populateAssetAllocation();
                        break;
                    case "v3/rkd/get_quotes/":
                        InstrumentListResponse instrumentListResponse = (InstrumentListResponse) obj;
                        // Only a true status leads on to the companies request; otherwise the
                        // chain stops here.
                        if (instrumentListResponse.isStatus()) {
                            if (instrumentListResponse.getMarketStatus() != null) {
                                marketStatus = ((InstrumentListResponse) obj).getMarketStatus();
                            }
                            if (instrumentListResponse.getData() != null && instrumentListResponse.getData().size() > 0) {
                                // priceValue is overwritten for each qualifying entry, so with
                                // several symbols it ends as the last entry's change percent.
                                for (int i = 0; i < instrumentListResponse.getData().size(); i++) {
                                    if (instrumentListResponse.getData() != null && instrumentListResponse.getData().size() > 0 && instrumentListResponse.getData().get(i).getStreamingRic() != null
                                            && instrumentListResponse.getData().get(i).getValues() != null) {
                                        priceValue = AppUtils.computeChangeForSymbol(instrumentListResponse.getMarketStatus(), instrumentListResponse.getData().get(i).getStreamingRic(), ratesUSD, instrumentListResponse.getData().get(i).getValues()).getChangePercent();
                                    }
                                }
                            }
                            // Companies are requested for the same symbols whether or not any
                            // quote entry qualified.
                            java.lang.String[] strArr = this.companyIdArray;
                            RestRepository restRepository = this.repository;
                            if (restRepository != null) {
                                restRepository.getCompanies(this, strArr);
                            }
                        }
                        break;

                    case "v2/rkd/company/":
                        try {
                            ApiResult searchCompanyResponse = (ApiResult) obj;
                            // Only the first hit is used; any further hits are ignored.
                            if (searchCompanyResponse.getData() != null && searchCompanyResponse.getData().getHits().getHits() != null && searchCompanyResponse.getData().getHits().getHits().size() > 0) {
                                if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource() != null) {
                                    if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getName() != null) {
                                        stockName = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getName();
                                    }
                                    if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getDescription() != null) {
                                        stockDescription = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getDescription();
                                    }
                                    if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getPerformance() != null && searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getPerformance().getLabel() != null) {
                                        stockPerformer = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getPerformance().getLabel();
                                    }
                                    if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getImage() != null) {
                                        stockImage = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getImage();
                                    }
                                    if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getType() != null) {
                                        stockType = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getType();
                                    }
                                    // The first supported RIC is preferred, and the plain RIC is
                                    // the fallback.
                                    if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getSupportedRicList() != null && searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getSupportedRicList().size() > 0) {
                                        ric = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getSupportedRicList().get(0);
                                    } else if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getRic() != null) {
                                        ric = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getRic();
                                    }
                                    final boolean isFractionalEnabled = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().isFractionEnabled();
                                    // Any status other than market_open, including the empty
                                    // default, selects the close price. If the chosen price is
                                    // null, instrumentPriceUSD keeps its earlier value, which is
                                    // 0.0 at first.
                                    if (marketStatus.equals("market_open"))
                                    {
                                        if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getLivePrice() != null) {
                                            instrumentPriceUSD = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getLivePrice().getValue();
                                        }
                                    }
                                    else
                                    {
                                        if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getClosePrice() != null) {
                                            instrumentPriceUSD = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getClosePrice().getValue();
                                        }
                                    }
                                    // Fractional-enabled instruments take their price from remote
                                    // config bands. Other instruments go straight to the second
                                    // sheet with the converted price.
                                    if (isFractionalEnabled) {
                                        RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<java.lang.String>() {
                                            @Override
                                            public void onSuccess2(Map<java.lang.String, FirebaseRemoteConfigValue> data) {
                                                // The three config values are read by key before any
                                                // band is chosen.
                                                java.lang.String valueLess500 = data.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                                                java.lang.String value_500_1000 = data.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                                                java.lang.String valueMore1000 = data.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();
                                                java.lang.String quotePrice;
                                                // Bands: below 500, from 500 to below 1000, from
                                                // 1000 up. E.g. 250 uses the first value, 750 the
                                                // second, 1200 the third.
                                                if (instrumentPriceUSD < 500) {
                                                    if(valueLess500 != null && !valueLess500.equalsIgnoreCase(""))
                                                    {
                                                        quotePrice = AppUtils.formatTwoDecimals(Double.parseDouble(valueLess500));
                                                    }
                                                    else
                                                    {
                                                        quotePrice ="";
                                                    }

                                                } else if (instrumentPriceUSD >= 500 && instrumentPriceUSD < 1000) {
                                                    if(value_500_1000 != null && !value_500_1000.equalsIgnoreCase(""))
                                                    {
                                                        quotePrice = AppUtils.formatTwoDecimals(Double.parseDouble(value_500_1000));
                                                    }
                                                    else
                                                    {
                                                        quotePrice="";
                                                    }

                                                } else if (instrumentPriceUSD >= 1000) {
                                                    if(valueMore1000 != null && !valueMore1000.equalsIgnoreCase(""))
                                                    {
                                                        quotePrice = AppUtils.formatTwoDecimals(Double.parseDouble(valueMore1000));
                                                    }
                                                    else
                                                    {
                                                        quotePrice="";
                                                    }

                                                } else {
                                                    // Reached only when instrumentPriceUSD is NaN, since
                                                    // every other double falls into one of the three
                                                    // bands. This branch converts the hit's price by
                                                    // ratesUSD.
                                                    if (searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getPrice() != null) {
                                                        double price = searchCompanyResponse.getData().getHits().getHits().get(0).getSource().getPrice().getValue();
                                                        double amount = ratesUSD * price;
                                                        quotePrice = AppUtils.formatTwoDecimals(amount);
                                                    }
                                                    else
                                                    {
                                                        quotePrice="";
                                                    }
                                                }

                                                // The config callback can arrive after the fragment
                                                // is detached, when getParentFragmentManager would
                                                // throw, so it returns before that call.
                                                if (!isAdded()) {
                                                    apiCall = true;
                                                    return;
                                                }
                                                // Returns early while the earlier fractional sheet
                                                // is still added.
                                                if (buyNowBottomSheetFragment != null && buyNowBottomSheetFragment.isAdded()) {
                                                    return;
                                                }
                                                buyNowBottomSheetFragment = new com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet(getContext());
                                                Bundle bundle = new Bundle();
                                                // A non-empty quotePrice is the configured band
                                                // value, formatted by AppUtils and parsed back, and
                                                // it is used without the rate. An empty band value
                                                // falls back to the converted price below; for
                                                // example, 2 times 150 gives 300.
                                                if (!quotePrice.isEmpty())
                                                {
                                                    bundle.putDouble("stockPrice", Double.parseDouble(quotePrice));
                                                }
                                                bundle.putString("stockName", stockName);
                                                bundle.putString("stockDescription", stockDescription);
                                                if (quotePrice.isEmpty()) {
                                                    bundle.putDouble("stockPrice", ratesUSD * instrumentPriceUSD);
                                                }
                                                bundle.putString("stockPerformer", stockPerformer);
                                                bundle.putString("stockPercentage", priceValue);
                                                bundle.putString("stockImage", stockImage);
                                                bundle.putString("appreciateID", appreciate_id);
                                                bundle.putString("ric", ric);
                                                bundle.putString("marketStatus", marketStatus);
                                                // symbol carries the company name, not the RIC.
                                                bundle.putString("symbol", stockName);
                                                bundle.putString("type", stockType);


                                                buyNowBottomSheetFragment.setArguments(bundle);
                                                // Shown on the parent fragment manager, so the
                                                // detail sheet is not a child of this sheet.
                                                buyNowBottomSheetFragment.show(AssetAllocationFragment2.this.getParentFragmentManager(), "");
                                                apiCall = true;
                                            }
                                            @Override
                                            public void onFailure2(java.lang.String error) {
                                                // A failed config fetch shows no sheet.
                                                apiCall = true;
                                            }

                                        });

                                    }
                                    else {
                                        // Returns early while the earlier non-fractional sheet is
                                        // still added.
                                        if (buyNowBottomSheetSecondFragment != null && buyNowBottomSheetSecondFragment.isAdded()) {
                                            return;
                                        }
                                            buyNowBottomSheetSecondFragment = new com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet(getContext());
                                            Bundle bundle = new Bundle();
                                            bundle.putString("stockName", stockName);
                                            bundle.putString("stockDescription", stockDescription);
                                            // This path always uses the converted price,
                                            // instrumentPriceUSD times ratesUSD.
                                            bundle.putDouble("stockPrice", instrumentPriceUSD * ratesUSD);
                                            bundle.putString("stockPerformer", stockPerformer);
                                            bundle.putString("stockPercentage", priceValue);
                                            bundle.putString("stockImage", stockImage);
                                            bundle.putString("appreciateID", appreciate_id);
                                            bundle.putString("ric", ric);
                                            bundle.putString("marketStatus", marketStatus);
                                            bundle.putString("symbol", stockName);
                                            bundle.putString("type", stockType);

                                            buyNowBottomSheetSecondFragment.setArguments(bundle);
                                            buyNowBottomSheetSecondFragment.show(AssetAllocationFragment2.this.getParentFragmentManager(), "");
                                        apiCall = true;
                                    }


                                }
                            }

                        } catch (Exception e) {
                            // Any failure while reading the hit or building the sheet is swallowed
                            // here. The switch still breaks, so the progress bar below is hidden.
                            apiCall = true;
                            e.printStackTrace();
                        }
                        break;
                }
                // Hidden after any endpoint, including one that matches no case.
                progress_bar.setVisibility(View.GONE);
            } catch (Exception e) {
                apiCall = true;
                progress_bar.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

    }



    /**
     * Handles the message side of a request. It resets apiCall, hides the progress bar and shows a
     * toast only while the fragment is added and has a context. For the portfolio-details key it
     * also hands the allocation list and the no-data layout to ViewUtils, and the reload button in
     * that layout refetches.
     */
    @Override
    public final void onComplete(java.lang.String message, java.lang.String endpoint) {
        try {
            apiCall = true;
            progress_bar.setVisibility(View.GONE);
            if (endpoint.equals("v1/get/portfolio-details/")) {
                if (getContext() != null) {
                    if (isAdded()) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
                ViewUtils.hideLinearShowConstraint(parentAssetAllocation, constraintNoDataNullCommon);
            } else {
                if (getContext() != null) {
                    if (isAdded()) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            // Even if the toast or ViewUtils call throws, the progress bar is hidden and the flag
            // is reset.
            progress_bar.setVisibility(View.GONE);
            apiCall = true;
            e.printStackTrace();
        }

    }

    /**
     * Static accessors let other classes read companyId, and read or replace companyIdArray, on a
     * given instance.
     */
    public static ArrayList<java.lang.String> getCompanyId(AssetAllocationFragment2 fragment) {
        return fragment.companyId;
    }

    public static java.lang.String[] getCompanyIdArray(AssetAllocationFragment2 fragment) {
        return fragment.companyIdArray;
    }

    /**
     * Replaces the array reference without copying its contents. The new array is what applyRates
     * and the quotes branch send next.
     */
    public static void setCompanyIdArray(AssetAllocationFragment2 fragment, java.lang.String[] companyIdArray) {
        fragment.companyIdArray = companyIdArray;
    }
}
