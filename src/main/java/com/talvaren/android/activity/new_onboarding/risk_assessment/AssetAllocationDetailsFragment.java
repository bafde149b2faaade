/*
 * Shows the asset allocation of one risk-assessed portfolio and opens a stock details sheet when a
 * holding is tapped. onCreateView calls fetchRates, and the risk result reaches onError2, where
 * populateAssetAllocation draws one parent row per asset class with a child row per holding. A tap
 * puts that holding's id in companyIdArray and calls applyRates, which requests quotes. The quote
 * result sets priceValue and requests the company, whose result fills the stock fields and opens
 * the sheet. Failures arrive in onComplete, and the static apiCall flag is cleared on a tap and
 * set again by onComplete, the company step, caught errors, onPause and onResume.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.binding.AssetAllocationBinding2;
import app.market.model.ApiResult;
import app.model.instrument.InstrumentListResponse;
import portfolio.AllocationDetail;
import portfolio.RiskAssessmentPortfolioResponse;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Implements ApiCallback so repository results return through onComplete and onError2, and
 * ConversionRateCallback so a rate can come back through onConversionRateReceived.
 */
public class AssetAllocationDetailsFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.AssetAllocationAdapter assetAllocationAdapter;
    /**
     * The last risk result. populateAssetAllocation and every row's click listener read the
     * portfolio at index page from it.
     */
    RiskAssessmentPortfolioResponse riskAssessmentResponse;
    /**
     * Set from the attached context in onCreateView and cleared in onDestroy only when it still
     * came from this fragment's context.
     */
    @SuppressLint("StaticFieldLeak")
    public static LayoutInflater mInflater = null;
    AssetAllocationBinding2 fragmentAssetAllocationDetailsBinding;
    Context context;
    /**
     * Cleared when a holding row is tapped and set back to true when the tap's chain ends, fails,
     * or the fragment pauses or resumes.
     */
    public static boolean apiCall = true;
    private com.talvaren.android.rest_utility.repository.RestRepository repository;
    private String portfolioType;
    /**
     * Index into getPortfolios(), taken from the "page" argument and 0 when that argument is
     * absent.
     */
    int page = 0;
    List<AllocationDetail> bondItems = new ArrayList<>();
    List<AllocationDetail> goldItems = new ArrayList<>();
    List<AllocationDetail> stocksItems = new ArrayList<>();
    /**
     * Rebuilt on each tap, so it holds the tapped holding's id or is empty when that id is null.
     */
    private ArrayList<String> companyId = new ArrayList<>();
    /**
     * The array form of companyId, passed to both the quotes request and the company request.
     */
    private String[] companyIdArray = new String[]{};

    /**
     * Multiplier for the sheet's stock price, also passed to computeChangeForSymbol. It stays 0.0
     * until applyRates receives a non-null factor, and quotes are only requested after that.
     */
    private double ratesUSD;

    /**
     * Starts as "" so the equals check in the company step never meets null. Only a non-null
     * market status from the quotes result replaces it.
     */
    private String marketStatus = "";
    /**
     * Overwritten by every detail with an id while rows are built, then by the tapped detail's id.
     * That id is what the sheet receives as "appreciateID".
     */
    String appreciate_id = "";


    /**
     * Price of the instrument before conversion. It keeps its previous value when the chosen quote
     * is missing.
     */
    double instrumentPriceUSD = 0.0;
    String stockName = "";
    String stockDescription = "";
    String stockPerformer = "";
    String stockPercentage = "";
    String stockImage = "";
    String appreciateID = "";
    String ric = "";
    String stockType = "";
    com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet buyNowBottomSheetFragment;
    /**
     * The last details sheet this fragment opened. It is checked before another one is created.
     */
    com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet buyNowBottomSheetSecondFragment;
    /**
     * Change percent from the quotes step, or null when no quote item qualified.
     */
    String priceValue;

    /**
     * Applies the received conversion rate and fetches quotes.
     */
    @Override
    public void onConversionRateReceived(Double conversionFactor) {
        // Returns the rate to applyRates, which registered this fragment as the callback when it
        // called requestConversionRate.
        applyRates(conversionFactor);
    }

    /**
     * Fetches quotes for the companies identified so far.
     *
     * @param conversionFactor the USD conversion rate, or null.
     */
    public void applyRates(Double conversionFactor) {
        try {
            // Determine the actual conversion factor to be applied.
            Double effectiveConversionFactor = new AppUtils().requestConversionRate(conversionFactor, this);
            // Update rates with the currency conversion factor.
            if (effectiveConversionFactor != null) {
                // The rate is stored before quotes are requested, so the quote and company
                // handlers that run afterwards convert with it.
                this.ratesUSD = effectiveConversionFactor;
                try {
                    // With no repository the rate is still stored, but no quotes are requested and
                    // no sheet follows.
                    if (repository != null)
                        repository.getRkdQuotes(this, companyIdArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AssetAllocationDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Requests the risk portfolios. The result arrives in onError2 under "v1/risk/", and a failure
     * arrives in onComplete under the same path.
     */
    public void fetchRates() {
        try {
            if (repository != null) {
                // The overlay is shown only when a request is really made. The handlers for the
                // risk path hide it again.
                fragmentAssetAllocationDetailsBinding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                repository.getRisk(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Kept for inflating the allocation rows and for building mInflater.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key leaves page at 0 and portfolioType at null.
        if (getArguments() != null) {
            if (getArguments().containsKey("page")) {
                page = getArguments().getInt("page");
            }
            if (getArguments().containsKey("portfolioType")) {
                portfolioType = getArguments().getString("portfolioType");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentAssetAllocationDetailsBinding = AssetAllocationBinding2.inflate(inflater, container, false);
        // Must be set before fetchRates runs below, because fetchRates does nothing when the
        // repository is null.
        repository = com.talvaren.android.rest_utility.repository.RestRepository.getInstance();
        try {
            mInflater = LayoutInflater.from(context);
            fragmentAssetAllocationDetailsBinding.commonNoDataLayout.btnReloadCommon.setOnClickListener(new FetchRatesClickListener(this));
            fragmentAssetAllocationDetailsBinding.back.setOnClickListener(new BackClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every onCreateView, so a recreated view fetches the portfolios again.
        fetchRates();
        return fragmentAssetAllocationDetailsBinding.getRoot();
    }


    @Override
    public void onComplete(String errorMessage, String fromApi) {
        try {
            // The flag reset and the overlay hide come before the branch, so they apply to every
            // endpoint.
            apiCall = true;
            fragmentAssetAllocationDetailsBinding.progressBar.progressOverlay.setVisibility(View.GONE);
            // Only a risk failure also passes the allocation container and the no-data layout to
            // ViewUtils. Other failures just show the message. A null fromApi throws and
            // lands in the catch, which still hides the overlay.
            if (fromApi.equals("v1/risk/")) {
                // The toast is shown only while the fragment is attached and has a context.
                if (getContext() != null && isAdded()) {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                ViewUtils.hideLinearShowConstraint(fragmentAssetAllocationDetailsBinding.parentAssetAllocation
                        , fragmentAssetAllocationDetailsBinding.commonNoDataLayout.constraintCommonNoDataNull);
            } else {
                if (getContext() != null && isAdded()) {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Repeats the hide and the flag reset for failures thrown before or after they first
            // ran.
            fragmentAssetAllocationDetailsBinding.progressBar.progressOverlay.setVisibility(View.GONE);
            apiCall = true;
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object result, String fromApi) {
        try {
            fragmentAssetAllocationDetailsBinding.progressBar.progressOverlay.setVisibility(View.GONE);
            // A null result skips every case, and only the overlay hide above takes effect.
            if (result != null) {
                // A switch on a null string throws NullPointerException, which the outer catch
                // handles. A path that matches no case does nothing.
                switch (fromApi) {
                    case "v1/risk/":
                        // A result of another type throws ClassCastException. The outer catch then
                        // hides the overlay and resets apiCall.
                        riskAssessmentResponse = (RiskAssessmentPortfolioResponse) result;
                        try {
                            populateAssetAllocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "v3/rkd/get_quotes/":
                        InstrumentListResponse instResponse = (InstrumentListResponse) result;
                        // A false status ends the chain here, so no company request and no sheet
                        // follow.
                        if (instResponse.isStatus()) {
                            if (instResponse.getMarketStatus() != null) {
                                marketStatus = instResponse.getMarketStatus();
                            }
                            // Reset for each quotes result, then overwritten by each item with a
                            // streaming RIC and values, so the last such item wins. For example,
                            // with three items where only the second and third qualify, the third
                            // item's change percent is kept.
                            priceValue = null;
                            if (instResponse.getData() != null && instResponse.getData().size() > 0) {
                                for (int i = 0; i < instResponse.getData().size(); i++) {
                                    if (instResponse.getData() != null && instResponse.getData().size() > 0) {
                                        if (instResponse.getData().get(i).getStreamingRic() != null) {
                                            if (instResponse.getData().get(i).getValues() != null) {
                                                priceValue = AppUtils.computeChangeForSymbol(instResponse.getMarketStatus(), instResponse.getData().get(i).getStreamingRic(), ratesUSD, instResponse.getData().get(i).getValues()).getChangePercent();
                                            }
                                        }
                                    }
                                }
                            }
                            // Reuses the array from the tap, so the company lookup is for the same
                            // id the quotes were requested for.
                            String[] symbol = companyIdArray;
                            try {
                                if (repository != null) {
                                    // Shown again for the company request.
                                    fragmentAssetAllocationDetailsBinding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                                    repository.getCompanies(this, symbol);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "v2/rkd/company/":
                        try {
                            ApiResult res = (ApiResult) result;
                            if (res.getData() != null) {
                                // Only the first hit is used. A null getHits() throws, and the
                                // inner catch resets apiCall.
                                if (res.getData().getHits().getHits() != null && res.getData().getHits().getHits().size() > 0) {
                                    if (res.getData().getHits().getHits().get(0).getSource() != null) {
                                        stockDescription = "";
                                        stockPerformer = "";
                                        stockImage = "";
                                        stockType = "";
                                        if (res.getData().getHits().getHits().get(0).getSource().getName() != null) {
                                            // Each stock field is an instance field that is only
                                            // overwritten when the new value is non-null. The
                                            // description, performance, image and type are cleared
                                            // first, so a missing one stays empty.
                                            stockName = res.getData().getHits().getHits().get(0).getSource().getName();
                                        }
                                        if (res.getData().getHits().getHits().get(0).getSource().getDescription() != null) {
                                            stockDescription = res.getData().getHits().getHits().get(0).getSource().getDescription();
                                        }
                                        if (res.getData().getHits().getHits().get(0).getSource().getPerformance() != null && res.getData().getHits().getHits().get(0).getSource().getPerformance().getValue() != null) {
                                            stockPerformer = res.getData().getHits().getHits().get(0).getSource().getPerformance().getValue();
                                        }
                                        if (res.getData().getHits().getHits().get(0).getSource().getImage() != null) {
                                            stockImage = res.getData().getHits().getHits().get(0).getSource().getImage();
                                        }
                                        if (res.getData().getHits().getHits().get(0).getSource().getType() != null) {
                                            stockType = res.getData().getHits().getHits().get(0).getSource().getType();
                                        }
                                        // The first supported RIC is preferred, then the source's
                                        // own RIC. If both are missing, ric keeps its value from
                                        // an earlier tap.
                                        if (res.getData().getHits().getHits().get(0).getSource().getSupportedRicList() != null && res.getData().getHits().getHits().get(0).getSource().getSupportedRicList().size() > 0) {
                                            ric = res.getData().getHits().getHits().get(0).getSource().getSupportedRicList().get(0);
                                        } else if (res.getData().getHits().getHits().get(0).getSource().getRic() != null) {
                                            ric = res.getData().getHits().getHits().get(0).getSource().getRic();
                                        }
                                        // "market_open" selects the current quote. Any other
                                        // status, including "" when the quotes result gave none,
                                        // selects the closing quote.
                                        if (marketStatus.equals("market_open")) {
                                            if (res.getData().getHits().getHits().get(0).getSource().getCurrentQuote() != null) {
                                                instrumentPriceUSD = res.getData().getHits().getHits().get(0).getSource().getCurrentQuote().getPrice();
                                            }
                                        } else {
                                            if (res.getData().getHits().getHits().get(0).getSource().getClosingQuote() != null) {
                                                instrumentPriceUSD = res.getData().getHits().getHits().get(0).getSource().getClosingQuote().getPrice();
                                            }
                                        }
                                        // An existing sheet for which l1() is true blocks opening
                                        // another. The overlay is hidden and apiCall reset before
                                        // this return.
                                        if (buyNowBottomSheetSecondFragment != null && buyNowBottomSheetSecondFragment.isAdded()) {
                                            fragmentAssetAllocationDetailsBinding.progressBar.progressOverlay.setVisibility(View.GONE);
                                            apiCall = true;
                                            return;
                                        }
                                        buyNowBottomSheetSecondFragment = new com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet(getContext());
                                        Bundle bundle = new Bundle();
                                        bundle.putString("stockName", stockName);
                                        bundle.putString("stockDescription", stockDescription);
                                        // The converted price. For example, an instrument price of
                                        // 12.5 with ratesUSD 2.0 gives 25.0.
                                        bundle.putDouble("stockPrice", (instrumentPriceUSD * ratesUSD));
                                        bundle.putString("stockPerformer", stockPerformer);
                                        // May be null when no quote item qualified in the quotes
                                        // step.
                                        bundle.putString("stockPercentage", priceValue);
                                        bundle.putString("stockImage", stockImage);
                                        bundle.putString("appreciateID", appreciate_id);
                                        bundle.putString("ric", ric);
                                        bundle.putString("marketStatus", marketStatus);
                                        // The "symbol" key carries the same value as "stockName".
                                        bundle.putString("symbol", stockName);
                                        bundle.putString("type", stockType);
                                        buyNowBottomSheetSecondFragment.setArguments(bundle);
                                        buyNowBottomSheetSecondFragment.show(getParentFragmentManager(), "");
                                        // Cleared flag restored once the sheet is shown. The
                                        // overlay is hidden after the switch.
                                        apiCall = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure while reading the company result still ends the tap's
                            // state.
                            apiCall = true;
                            e.printStackTrace();
                        }
                        break;
                }
                // Runs after every case that breaks out of the switch.
                fragmentAssetAllocationDetailsBinding.progressBar.progressOverlay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception thrown before the switch ends also hides the overlay and restores the
            // flag.
            apiCall = true;
            fragmentAssetAllocationDetailsBinding.progressBar.progressOverlay.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the allocation list from riskAssessmentResponse for the portfolio at index page.
     * Each asset class gets a parent view, and each of its details gets a clickable child view.
     */
    public void populateAssetAllocation() {
        try {
            // Lower-casing with Locale.ROOT gives the same result on every device locale.
            fragmentAssetAllocationDetailsBinding.tvHeader2.setText(getString(R.string.portfolio_type, portfolioType).toLowerCase(Locale.ROOT));
            if (riskAssessmentResponse != null) {
                if (riskAssessmentResponse.getPortfolios() != null) {
                    if (riskAssessmentResponse.getPortfolios().size() > 0) {
                        // If page is not below the portfolio count, get(page) throws. The catch at
                        // the end then stops the method after the header is set and before the
                        // container is touched.
                        if (riskAssessmentResponse.getPortfolios().get(page).getAllocation() != null) {
                            if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations() != null) {
                                // Clearing first makes a repeated risk result replace the rows
                                // instead of adding to them.
                                fragmentAssetAllocationDetailsBinding.parentAssetAllocation.removeAllViews();
                                for (int i = 0; i < riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().size(); i++) {
                                    // Inflated without attaching, filled with its detail rows, and
                                    // then added to the container at the end of the iteration.
                                    View child = LayoutInflater.from(context).inflate(R.layout.asset_allocation_parent_item, fragmentAssetAllocationDetailsBinding.parentAssetAllocation, false);
                                    LinearLayout bond_asset_allocation_child = child.findViewById(R.id.bond_asset_allocation_child);
                                    TextView assetHeader = child.findViewById(R.id.tvHeader);
                                    AppCompatImageView divider = child.findViewById(R.id.divider);

                                    if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getTitle() != null) {
                                        // For example, the title "Bonds" with percentage 40
                                        // becomes "Bonds(40%)".
                                        assetHeader.setText(riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getTitle() + "(" + riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getPercentage() + "%" + ")");
                                    }
                                    // With three asset classes, rows 0 and 1 keep a visible
                                    // divider and row 2 hides it.
                                    if (i == riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().size() - 1) {
                                        divider.setVisibility(View.INVISIBLE);
                                    } else {
                                        divider.setVisibility(View.VISIBLE);
                                    }
                                    if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails() != null) {
                                        if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails().size() > 0) {
                                            for (int j = 0; j < riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails().size(); j++) {
                                                View view = LayoutInflater.from(context).inflate(R.layout.asset_allocation_item, bond_asset_allocation_child, false);
                                                TextView asset_header = view.findViewById(R.id.asset_header);
                                                TextView asset_description = view.findViewById(R.id.asset_description);
                                                TextView asset_percentage = view.findViewById(R.id.asset_percentage);
                                                TextView asset_amount = view.findViewById(R.id.asset_amount);
                                                if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails().get(j).getTitle() != null) {
                                                    asset_header.setText(riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails().get(j).getTitle());
                                                }
                                                if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails().get(j).getDescription() != null) {
                                                    asset_description.setText(riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails().get(j).getDescription());
                                                }
                                                // This overwrite during building only leaves the
                                                // last non-null id in the field. The click handler
                                                // sets the tapped row's own id.
                                                if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails().get(j).getAppreciateId() != null) {
                                                    appreciate_id = riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails().get(j).getAppreciateId();
                                                }
                                                if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails().get(j).getPercentage() != null) {
                                                    asset_percentage.setText(riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(i).getDetails().get(j).getPercentage() + "%");
                                                }
                                                // Amounts are never shown in this list.
                                                asset_amount.setVisibility(View.GONE);
                                                bond_asset_allocation_child.addView(view);
                                                // Copies of the loop indexes, because the anonymous
                                                // listener can only capture effectively final
                                                // locals.
                                                int k = i;
                                                int l = j;
                                                view.setOnClickListener(new DebouncedClickListener2() {
                                                    @Override
                                                    public void onSafeClick(View v) {
                                                        // The overlay stays up until the quotes, company or
                                                        // failure handlers hide it.
                                                        apiCall = false;
                                                        fragmentAssetAllocationDetailsBinding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                                                        if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(k).getDetails() != null) {
                                                            if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(k).getDetails().get(l).getAppreciateId() != null) {
                                                                appreciate_id = riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(k).getDetails().get(l).getAppreciateId();
                                                                String id = appreciate_id;
                                                            }
                                                        }
                                                        // Cleared so the array holds only this tap's id. A
                                                        // null id leaves it empty, and quotes are still
                                                        // requested with the empty array.
                                                        companyId.clear();
                                                        if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(k).getDetails() != null) {
                                                            if (riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(k).getDetails().get(l).getAppreciateId() != null) {
                                                                companyId.add(riskAssessmentResponse.getPortfolios().get(page).getAllocation().getAssetAllocations().get(k).getDetails().get(l).getAppreciateId());
                                                            }
                                                        }
                                                        companyIdArray = new String[companyId.size()];
                                                        companyIdArray = companyId.toArray(companyIdArray);
                                                        // Passes no rate, so requestConversionRate decides
                                                        // which factor is used, or replies through
                                                        // onConversionRateReceived.
                                                        applyRates(null);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                    // The parent view is added even when it has no detail rows.
                                    fragmentAssetAllocationDetailsBinding.parentAssetAllocation.addView(child);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing contexts keeps an inflater set by another instance from being cleared by this
        // one.
        if (mInflater != null && mInflater.getContext() == context) {
            mInflater = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Restores the flag whenever the fragment leaves the foreground, even if a tap's
            // requests never reported back.
            apiCall = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Restores the flag again on return, so a tap that was interrupted does not leave it
            // cleared.
            apiCall = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
