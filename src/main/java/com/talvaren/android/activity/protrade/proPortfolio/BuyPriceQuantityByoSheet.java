/*
 * Shows, in a bottom sheet, the buy and sell fraction orders under one parent order id, one row
 * per order with symbol, settled amount, filled count and composition. onCreate reads
 * "parent_order_id" from the arguments. onCreateView binds the views, records the device time
 * zone, shows the progress overlay and sends the order-list request built by orderListRequestBody.
 * The reply reaches onError2 under purpose "v3/order/list/", which rebuilds the rows, or
 * onComplete, which toasts the error text. onCreateDialog attaches SheetExpandListener, which
 * opens the sheet expanded to nearly the full display height.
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
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.data_controls.protradeAdapter.BuyPriceQuantityAdapter2;
import com.talvaren.android.response_pojoUtility.pojoProTrade.ByoItem;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.order.request2.OrderFilters;
import app.order.request2.OrderListRequest;
import orders.OrderPage;

import java.util.ArrayList;

public class BuyPriceQuantityByoSheet extends BottomSheetDialogFragment implements ApiCallback {
    /**
     * Rows for BuyPriceQuantityAdapter2; onError2 clears and refills this list for each order-list
     * reply.
     */
    private ArrayList<ByoItem> arrayListBuyPriceQuantityBYO;
    private ArrayList<String> arrayOrderType = new ArrayList<>(), arrayTransactionType = new ArrayList<>(), arrayOrderStatus = new ArrayList<>(), arraySymbol = new ArrayList<>();
    /**
     * parentOrderId defaults to "" when no arguments are passed; currentTimeZone is set in
     * onCreateView before the request body reads it.
     */
    private String parentOrderId = "", currentTimeZone;
    private ImageView imageClose;
    private FrameLayout progressBarByo;
    private BuyPriceQuantityAdapter2 buyPriceAndQuantityBYOAdapter;
    private RecyclerView recyclerBuyPriceQuantity;
    private AppCompatTextView txvNoDataByo;
    private View rootView;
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
            Bundle arguments = getArguments();
            if (arguments != null) {
                // A Bundle without this key makes getString return null, and that null then goes
                // into the order filter as it is.
                parentOrderId = arguments.getString("parent_order_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.buy_price_quantity_byo_bottom_sheet, container, false);
        try {
            // Must run before orderListRequestBody below, which copies currentTimeZone into the
            // request.
            currentTimeZone = AppDateUtils.getDeviceTimeZoneId();
            progressBarByo = rootView.findViewById(R.id.progress_overlay);
            imageClose = rootView.findViewById(R.id.imageClose);
            recyclerBuyPriceQuantity = rootView.findViewById(R.id.recycler_buy_price_quantity);
            LinearLayoutManager layoutManagerRef = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerBuyPriceQuantity.setLayoutManager(layoutManagerRef);
            txvNoDataByo = rootView.findViewById(R.id.txv_byo_no_data);

        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBarByo.setVisibility(View.VISIBLE);
        // The overlay shown above stays until onError2 or onComplete handles this reply.
        repository.getOrderList(this, orderListRequestBody());
        return rootView;
    }

    //region   >>>>>>>>>>>>>>>>>>>>>>>>>     Generate Request Body for Order list       >>>>>>>>>>>>>>>>>>>>>>>>>>>     //
    private JsonObject orderListRequestBody() {
        // Builds an OrderListRequest for product "fraction" in the device time zone, filtered to
        // transaction types buy and sell under parentOrderId, and turns it into a JsonObject with
        // Gson.
        JsonObject requestBody;
        try {
            OrderListRequest orderListRequest = new OrderListRequest();
            ArrayList<String> arrayProduct = new ArrayList<>();
            arrayProduct.add("fraction");
            orderListRequest.setProduct(arrayProduct);
            orderListRequest.setTimezone(currentTimeZone);

            OrderFilters orderFilters = new OrderFilters();
            // The list is replaced, not appended to, so repeated calls still send exactly two
            // transaction types.
            arrayTransactionType = new ArrayList<>();
            arrayTransactionType.add("buy");
            arrayTransactionType.add("sell");
            orderFilters.setTransactionType(arrayTransactionType);
            orderFilters.setParentOrderId(parentOrderId);
            orderListRequest.setFilters(orderFilters);
            // The JSON keys follow Gson's mapping of the OrderListRequest and OrderFilters fields.
            requestBody = (JsonObject) new Gson().toJsonTree(orderListRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // If building fails anywhere, the result falls back to an empty JsonObject, so the
            // request is still sent, but with no product, time zone or filters.
            requestBody = new JsonObject();
        }
        return requestBody;
    }
    //endregion   >>>>>>>>>>>>>>>>>>>>>>>>>      Order List Body Generate  >>>>>>>>>>>>>>>>>>>>>>>>>>>


    @Override
    public void onError2(Object respData, String purpose) {
        try {
            switch(purpose) {
                case "v3/order/list/":
                    // Clearing first means each reply replaces the rows rather than adding to
                    // them.
                    arrayListBuyPriceQuantityBYO.clear();
                    if (respData != null) {
                        OrderPage orderPageModel = (OrderPage) respData;
                        // When getData is null only the overlay is hidden: the list stays cleared,
                        // and neither the recycler nor the no-data text changes.
                        if (orderPageModel.getData() != null) {
                            if (orderPageModel.getData().size() > 0) {
                                recyclerBuyPriceQuantity.setVisibility(View.VISIBLE);
                                txvNoDataByo.setVisibility(View.GONE);
                                // Each entry of getData holds its own list of orders; all of them
                                // are flattened in order, so entries with 4 and 1 orders give 5
                                // rows.
                                for (int parentLoop = 0; parentLoop < orderPageModel.getData().size(); parentLoop++) {
                                    for (int childLoop = 0; childLoop < orderPageModel.getData().get(parentLoop).getOrders().size(); childLoop++) {
                                        ByoItem byoItem = new ByoItem();
                                        // Each nullable field is replaced by "", so the adapter
                                        // always gets a non-null string for symbol, price,
                                        // quantity and composition.
                                        if (orderPageModel.getData().get(parentLoop).getOrders().get(childLoop).getSymbol() != null)
                                            byoItem.setByoSymbolName(orderPageModel.getData().get(parentLoop).getOrders().get(childLoop).getSymbol());
                                        else
                                            byoItem.setByoSymbolName("");
                                        if (orderPageModel.getData().get(parentLoop).getOrders().get(childLoop).getFinalSettledAmount() != null) {
                                            // The price column takes the order's final settled
                                            // amount, and the quantity column takes its filled
                                            // count.
                                            byoItem.setByoBuyPrice(orderPageModel.getData().get(parentLoop).getOrders().get(childLoop).getFinalSettledAmount());
                                        } else
                                            byoItem.setByoBuyPrice("");
                                        if (orderPageModel.getData().get(parentLoop).getOrders().get(childLoop).getFilledCount() != null) {
                                            byoItem.setByoBuyQuantity(orderPageModel.getData().get(parentLoop).getOrders().get(childLoop).getFilledCount());
                                        } else
                                            byoItem.setByoBuyQuantity("");
                                        if (orderPageModel.getData().get(parentLoop).getOrders().get(childLoop).getComposition() != null) {
                                            byoItem.setByoItemComposition(orderPageModel.getData().get(parentLoop).getOrders().get(childLoop).getComposition());
                                        } else
                                            byoItem.setByoItemComposition("");
                                        arrayListBuyPriceQuantityBYO.add(byoItem);
                                    }
                                }
                                // A fresh adapter over the refilled list is set on each reply.
                                buyPriceAndQuantityBYOAdapter = new BuyPriceQuantityAdapter2(context, arrayListBuyPriceQuantityBYO);
                                recyclerBuyPriceQuantity.setAdapter(buyPriceAndQuantityBYOAdapter);
                                progressBarByo.setVisibility(View.GONE);
                            } else {
                                // An empty data list shows the no-data text and hides the
                                // recycler.
                                txvNoDataByo.setVisibility(View.VISIBLE);
                                recyclerBuyPriceQuantity.setVisibility(View.GONE);
                                progressBarByo.setVisibility(View.GONE);
                            }
                        }
                        // Hides the overlay for every non-null reply, including one whose getData
                        // is null.
                        progressBarByo.setVisibility(View.GONE);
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
                case "v3/order/list/":
                    // requireActivity() throws when the fragment is no longer attached; the catch
                    // then prints the exception and the overlay is not hidden.
                    Toast.makeText(requireActivity(),  errorResponse, Toast.LENGTH_SHORT).show();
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
            // imageClose is bound in onCreateView, which runs before onActivityCreated.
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
        // SheetExpandListener resizes and expands the sheet once the dialog is shown, and it uses
        // this fragment's context to measure the display.
        dialog.setOnShowListener(new SheetExpandListener(this));
        return dialog;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
