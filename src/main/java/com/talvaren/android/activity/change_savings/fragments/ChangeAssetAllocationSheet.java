/*
 * Bottom sheet that loads the composition of one portfolio and lists its assets grouped by asset
 * type. onCreateView inflates the layout and builds the adapter over modelArrayList. It then shows
 * the progress overlay and asks RestRepository for the portfolio details, passing this sheet as
 * the callback. The payload arrives in onError2, which hands a non-empty composition list to
 * buildAssetItems. That method makes one AssetItem per fund composition and wraps each in its own
 * AssetAllocation titled by asset type. It then merges groups that share a title and refreshes the
 * adapter, which holds the same list object these methods mutate.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.PortfolioListAdapter;
import com.talvaren.android.parsing_pojoUtility.AssetAllocation;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.investing.ApiResponse;
import app.investing.FundComposition;
import app.investing.PortfolioComposition;
import app.investing.PortfolioIdRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChangeAssetAllocationSheet extends BottomSheetDialogFragment implements ApiCallback {
    /**
     * Overlay shown while the portfolio-details request is pending; both callbacks hide it first,
     * before reading the response.
     */
    private FrameLayout progressBar;
    private ConstraintLayout form;
    private RestRepository repository;
    private PortfolioListAdapter adapter;
    /**
     * Grouped rows backing the adapter. setupRecyclerView hands this exact list to the adapter, so
     * rows are added and removed in place and the field is never reassigned.
     */
    private ArrayList<AssetAllocation> modelArrayList = new ArrayList<>();
    private RecyclerView rvAssetAllocation;
    ImageView imgClose;
    public static final int DEFAULT_SHEET_FLAG = 0;
    View rootView;
    Context context;
    /**
     * Flat list of the asset items read from the response, in response order. buildAssetItems then
     * gives each entry its own group in modelArrayList.
     */
    private ArrayList<AssetAllocation.AssetItem> portfolioItems = new ArrayList<>();

    private String portfolioId;

    /**
     * Writing the id into the arguments bundle as well as the field keeps it available after
     * re-creation, when only the arguments survive.
     */
    public ChangeAssetAllocationSheet(String portfolioId) {
        this.portfolioId = portfolioId;
        Bundle args = new Bundle();
        args.putString("portfolioId", portfolioId);
        setArguments(args);
    }

    // Merges entries that share a title into the first one
    public final void removeDuplicateAssets() {
        // Titles are compared case-insensitively. After a removal, tempSize shrinks and i steps
        // back, so the element that slid into slot i is also checked. Example with titles Equity,
        // Debt, equity: j=0 skips Debt and matches equity at i=2. It appends that entry's first
        // item to Equity's list and removes it, leaving Equity (2 items) and Debt. Only the first
        // item of a removed entry is copied. That suffices here because an entry past j has never
        // been merged into, so it still holds the single item buildAssetItems gave it.
        try {
            int tempSize = modelArrayList.size();
            for (int j = 0; j < tempSize; j++) {
                for (int i = j + 1; i < tempSize; i++) {
                    if (modelArrayList.get(j).getTitle().equalsIgnoreCase(modelArrayList.get(i).getTitle())) {
                        modelArrayList.get(j).arrayList.add(modelArrayList.get(i).arrayList.get(0));
                        modelArrayList.remove(i);
                        tempSize--;
                        i--;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the rows in two passes. The first pass makes one AssetItem per fund composition
     * across all portfolios, storing the percent as text via String.valueOf. The second pass makes
     * one single-item AssetAllocation per AssetItem, titled by its asset type. Grouping by type
     * happens only afterwards, in removeDuplicateAssets.
     */
    public final void buildAssetItems(List<PortfolioComposition> portfolioResponses) {
        try {
            for (int i = 0; i < portfolioResponses.size(); i++) {
                for (int j = 0; j < portfolioResponses.get(i).getFundObjects().getFundCompositions().size(); j++) {
                    FundComposition fundComposition = portfolioResponses.get(i).getFundObjects().getFundCompositions().get(j);
                    AssetAllocation.AssetItem assetItem = new AssetAllocation.AssetItem();
                    assetItem.setAssetType(fundComposition.getAssestObject().getAssetType());
                    assetItem.setDescription(fundComposition.getAssestObject().getDescription());
                    assetItem.setName(fundComposition.getAssestObject().getName());
                    assetItem.setPercentage(String.valueOf(fundComposition.getCompositionPercent()));
                    portfolioItems.add(assetItem);
                }
            }

            for (int i = 0; i < portfolioItems.size(); i++) {
                AssetAllocation model = new AssetAllocation();
                model.setTitle(portfolioItems.get(i).getAssetType());
                ArrayList<AssetAllocation.AssetItem> tempItems = new ArrayList<>();
                tempItems.add(portfolioItems.get(i));
                model.arrayList = tempItems;
                modelArrayList.add(model);
            }
            removeDuplicateAssets();
            // The adapter shares modelArrayList and needs this call to redraw the new rows. It
            // only runs if the whole build succeeds; any exception, such as a null fund list, is
            // printed and skips the refresh.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the list view inside rootView, so it can only work after onCreateView has inflated
     * the layout. If it fails, the error is printed and adapter stays null.
     */
    public final void setupRecyclerView() {
        try {
            rvAssetAllocation = rootView.findViewById(R.id.rvAssetAllocation);
            rvAssetAllocation.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new PortfolioListAdapter(context, modelArrayList);
            rvAssetAllocation.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the portfolio-details payload. The list goes to buildAssetItems only when the
     * response is non-null, its status is true, and its data and composition list are non-null and
     * non-empty. Any other case, or any other API name, just hides the overlay.
     */
    @Override
    public final void onError2(Object response, String apiName) {
        progressBar.setVisibility(View.GONE);
        try {
            switch (apiName) {
                case "v1/get/portfolio-details/":
                    // The cast expects this API to deliver an ApiResponse; any other type throws
                    // ClassCastException, which the catch prints.
                    ApiResponse res = (ApiResponse) response;
                    if (res != null && res.getStatus()) {
                        if (res.getData() != null) {
                            if (res.getData().getPortfolioComposition() != null) {
                                if (res.getData().getPortfolioComposition().size() > 0) {
                                    List<PortfolioComposition> portfolioResponses = res.getData().getPortfolioComposition();
                                    buildAssetItems(portfolioResponses);
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the portfolio-details API, the message is toasted only while the sheet is added and has
     * a context, since the callback can arrive after the sheet is gone.
     */
    @Override
    public final void onComplete(String message, String apiName) {
        progressBar.setVisibility(View.GONE);
        try {
            switch (apiName) {
                case "v1/get/portfolio-details/":
                    if (getContext() != null && isAdded()) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Caches the host context, which setupRecyclerView passes to the adapter.
     */
    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The sheet's size and state are set in a show listener, once the dialog's design_bottom_sheet
     * frame can be found. Its height becomes the display height minus 150 pixels; for example, a
     * 2000 px display gives 1850. The sheet then opens fully expanded.
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            try {
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int windowHeight = metrics.heightPixels;
                if (layoutParams != null) {
                    layoutParams.height = windowHeight - 150;
                }
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }


    /**
     * Replaces the cached context with the attached child fragment's context.
     */
    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        this.context = fragment.getContext();
    }

    /**
     * Applies the custom bottom-sheet theme with no title. It also reloads portfolioId from the
     * arguments, overwriting the constructor's value. Without arguments, the field keeps what it
     * had.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            portfolioId = getArguments().getString("portfolioId");
        }
    }

    /**
     * The framework uses this constructor when re-creating the fragment; onCreate reads portfolioId
     * back from the arguments.
     */
    public ChangeAssetAllocationSheet() {
    }

    /**
     * Views and the adapter are set up before the request, so the overlay can be shown and the
     * callback can refresh the adapter. If view lookup fails and progressBar stays null, the
     * second block throws before the request is sent.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_asset_allocation, container, false);
        // The sheet itself is passed as the ApiCallback, so results come back to onError2 or
        // onComplete.
        repository = RestRepository.getInstance();
        try {
            form = rootView.findViewById(R.id.form);
            progressBar = rootView.findViewById(R.id.progress_overlay);
            imgClose = rootView.findViewById(R.id.im_close5);
            imgClose.setOnClickListener(new CloseSheetClickListener(this));
            setupRecyclerView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            progressBar.setVisibility(View.VISIBLE);
            PortfolioIdRequest requestApi = new PortfolioIdRequest();
            requestApi.setPortfolioId(portfolioId);
            repository.getPortfolioDetails(this, requestApi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
