/*
 * Shows, in a bottom sheet, the fraction holdings of one portfolio as rows of symbol, average buy
 * price and quantity. onCreate reads the portfolio id and name from the arguments and sets the
 * product filter to "fraction". onCreateView binds the views, shows the progress overlay and calls
 * fetchHoldings. fetchHoldings first obtains a conversion rate through AppUtils, then asks
 * RestRepository for the holdings with this fragment as the ApiCallback. onError2 passes a
 * successful reply to populateHoldings, and onComplete shows the error text; both hide the
 * overlay.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.data_controls.protradeAdapter.BuyPriceQuantityAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.ByoItem;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import holdings.GetHoldingsResponse;

import java.util.ArrayList;

public class BasketDetailByoSheet extends BottomSheetDialogFragment implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * Rows for BuyPriceQuantityAdapter; populateHoldings appends to this list and builds the
     * adapter over this same list.
     */
    private ArrayList<ByoItem> arrayListBuyPriceQuantityBYO;
    private String portfolioId = "", portfolioName = "";
    private ImageView imageClose;
    private FrameLayout progressBarByo;
    private BuyPriceQuantityAdapter basketPortfolioDetailsBYOAdapter;
    private RecyclerView recyclerBasketPortfolio;
    private AppCompatTextView txvBasketPortfolioName, txvNoDataPortfolio;
    private View rootView;
    private double ratesUSD;
    /**
     * Product names sent with the holdings request; onCreate leaves exactly one entry, "fraction".
     */
    private ArrayList<String> productArray = new ArrayList<>();
    private RestRepository repository;
    public Context context;
    public static final int INITIAL_INDEX = 0;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
            repository = RestRepository.getInstance();
            arrayListBuyPriceQuantityBYO = new ArrayList<>();
            productArray = new ArrayList<>();
            Bundle arguments = getArguments();
            if (arguments != null) {
                // A Bundle without these keys makes getString return null, which replaces the
                // empty-string defaults; with no Bundle at all the defaults stay.
                portfolioId = arguments.getString("portfolioId");
                portfolioName = arguments.getString("portfolioName");
            }
            productArray.clear();
            productArray.add("fraction");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.basket_detail_byo_bottom_sheet, container, false);
        try {

            progressBarByo = rootView.findViewById(R.id.progress_overlay);
            imageClose = rootView.findViewById(R.id.imageClose);
            recyclerBasketPortfolio = rootView.findViewById(R.id.recycler_basket_portfolio);
            LinearLayoutManager layoutManagerRef = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerBasketPortfolio.setLayoutManager(layoutManagerRef);
            txvBasketPortfolioName = rootView.findViewById(R.id.txv_basket_portfolio_name);
            txvBasketPortfolioName.setText(portfolioName);
            txvNoDataPortfolio = rootView.findViewById(R.id.txv_no_data_portfolio);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overlay stays up until onError2 or onComplete handles the holdings reply.
        progressBarByo.setVisibility(View.VISIBLE);
        // A null rate leaves the choice of rate to AppUtils.requestConversionRate; fetchHoldings
        // shows what happens when no rate is available yet.
        fetchHoldings(null);
        return rootView;
    }

    @Override
    public void onConversionRateReceived(Double rate)
    {
        // Re-enters fetchHoldings with the delivered rate, so the holdings request goes out on
        // this second pass.
        fetchHoldings(rate);
    }

    public void fetchHoldings(Double rate)
    {
        try
        {
            double rateFinal;
            AppUtils appUtils = new AppUtils();
            // requestConversionRate receives this fragment as its ConversionRateCallback; a null
            // result ends the method with no request, so the holdings are fetched only when a
            // non-null rate comes back here, directly or through onConversionRateReceived.
            Double tempRate = appUtils.requestConversionRate(rate, this);
            if (tempRate != null)
                rateFinal = tempRate;
            else
                return;
            this.ratesUSD = rateFinal;
            // The reply is picked up by onError2 and onComplete under the purpose
            // "v2/get-holdings".
            repository.getHoldingsByAccount(this,portfolioId,productArray);
        }
        catch (Exception de)
        {
            de.printStackTrace();
        }
    }

    public void populateHoldings(GetHoldingsResponse data)
    {
        try
        {
            // Flattens two levels: every portfolio detail of every group becomes one row, so
            // groups with 3 and 2 details give 5 rows, in group order.
            for (int parentLoop = 0; parentLoop < data.getData().getFraction().getGroupedPortfolio().size(); parentLoop++) {
                for (int childLoop = 0; childLoop < data.getData().getFraction().getGroupedPortfolio().get(parentLoop).getPortfolioDetails().size(); childLoop++) {
                    ByoItem byoItem = new ByoItem();
                    byoItem.setByoSymbolName(data.getData().getFraction().getGroupedPortfolio().get(parentLoop).getPortfolioDetails().get(childLoop).getSymbol());
                    byoItem.setByoBuyPrice(String.valueOf(data.getData().getFraction().getGroupedPortfolio().get(parentLoop).getPortfolioDetails().get(childLoop).getDetails().getInrAverageCostBasis()));
                    byoItem.setByoBuyQuantity(String.valueOf(data.getData().getFraction().getGroupedPortfolio().get(parentLoop).getPortfolioDetails().get(childLoop).getDetails().getQuantity()));
                    arrayListBuyPriceQuantityBYO.add(byoItem);
                }
            }
            // A new adapter is built over the whole list on each call and replaces any earlier
            // adapter on the RecyclerView.
            basketPortfolioDetailsBYOAdapter = new BuyPriceQuantityAdapter(context, arrayListBuyPriceQuantityBYO);
            recyclerBasketPortfolio.setAdapter(basketPortfolioDetailsBYOAdapter);
            // An empty list, for example a fraction block with no groups, shows the no-data text
            // instead of rows.
            txvNoDataPortfolio.setVisibility(arrayListBuyPriceQuantityBYO.isEmpty() ? View.VISIBLE : View.GONE);
            progressBarByo.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onError2(Object respData, String purpose) {
        try {
            switch(purpose) {
                case "v2/get-holdings":
                    // With a null respData no view is updated, so the overlay keeps showing.
                    if (respData != null) {
                        GetHoldingsResponse getHoldingsDataModel = (GetHoldingsResponse) respData;
                        // A false status shows the no-data text and hides the overlay without
                        // touching the list.
                        if (getHoldingsDataModel.isStatus()) {
                            populateHoldings(getHoldingsDataModel);
                        } else {
                            txvNoDataPortfolio.setVisibility(View.VISIBLE);
                            progressBarByo.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String errorResponse, String purpose) {
        try {
            switch(purpose) {
                case "v2/get-holdings":
                    // errorResponse is shown as given in a short toast, using the Context saved in
                    // onAttach.
                    Toast.makeText(context,  errorResponse, Toast.LENGTH_SHORT).show();
                    progressBarByo.setVisibility(View.GONE);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // imageClose is bound in onCreateView, which runs before onActivityCreated, so the
            // listener can be attached here.
            imageClose.setOnClickListener(view -> {
                dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
        });
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
