/*
 * Bottom sheet for searching and picking a type of industry from a server list fetched 10 items
 * per page. Creating the view loads page 1. Debounced typing reaches SearchTextObserver, which
 * resets page and list and reloads. Scrolling to the last fully visible item fetches the next page
 * while loadmore is set. Replies arrive in onError2, which appends items, marks the preselected
 * id, advances page and refreshes the adapter. Tapping an item reports its id and name to the
 * listener and dismisses the sheet.
 */
package com.talvaren.android.activity.startup.signup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.business.model.NatureOfBusiness;
import app.business.model.NatureOfBusinessResponse;
import app.callback4.ValueListener;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.startup.IndustryTypeAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.widget.RxTextView;

public final class TypeOfIndustryBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements ApiCallback {
    public static final int DEFAULT_INDEX = 0x0;
    /**
     * Set by the three-argument constructor, or taken from the host activity in onCreate after the
     * framework re-creates the fragment.
     */
    private Context context;
    private RestRepository repository;
    private String search;
    private RecyclerView recyclerList;
    private LinearLayoutManager layoutManager;
    private IndustryTypeAdapter bottomSearchPaginationRecyclerAdapter;
    private io.reactivex.disposables.CompositeDisposable disposable = new io.reactivex.disposables.CompositeDisposable();
    private OnSearchItemSelectedListener onBottonSearchPaginationListener;
    private TextView tv_title, tvNoData;
    private EditText editTextSearch;
    private ImageView clear_icon;
    private ImageView im_close;
    private String selectedNatureOfIndustry;
    private FrameLayout progress_overlay;
    /**
     * Next page to request, counted from 1; it rises after each successful reply and is reset to 1
     * by SearchTextObserver on a new query.
     */
    private int page = 1;
    /**
     * onError2 tests for a full page with the literal 10, so that check must change together with
     * this value.
     */
    private final int page_size = 10;
    /**
     * True only after a full page, meaning more items may exist. It is cleared before a
     * scroll-triggered request, so further scrolling sends nothing until a reply sets it again.
     */
    private boolean loadmore = false;
    /**
     * Holds all pages loaded for the current query; it is created in onCreate and emptied when a
     * new query starts.
     */
    private ArrayList<NatureOfBusiness> typeOfIndustryList;

    /**
     * Interface to communicate back to the activity that hosts this bottom sheet.
     */
    public interface OnSearchItemSelectedListener {
        /**
         * Called with the chosen item's id and name just before the sheet dismisses itself.
         */
        void onNppItemSelected(String id, String name);
    }

    /**
     * The framework re-creates the sheet through this constructor; onCreate reads the selected
     * industry back from the arguments and takes its listener from the activity it sits on.
     */
    public TypeOfIndustryBottomSheet() {
    }

    /**
     * Fragment's constructor.
     *
     * @param onBottonSearchPaginationListener A listener to communicate back to the hosting activity.
     */
    public TypeOfIndustryBottomSheet(OtherPersonalInfoActivity context, OtherPersonalInfoDialogListener onBottonSearchPaginationListener, String selectedNatureOfIndustry) {
        this.context = context;
        this.onBottonSearchPaginationListener = onBottonSearchPaginationListener;
        this.selectedNatureOfIndustry = selectedNatureOfIndustry;
        // The selected id is also stored in the arguments because re-creation goes through the
        // empty constructor, which loses the fields set here.
        Bundle args = new Bundle();
        args.putString("selectedNatureOfIndustry", selectedNatureOfIndustry);
        setArguments(args);
    }

    /**
     * These static accessors let SearchTextObserver read and reset the sheet's private search
     * state.
     */
    public static ImageView getClearIcon(TypeOfIndustryBottomSheet sheet) {
        return sheet.clear_icon;
    }

    public static EditText getEditTextSearch(TypeOfIndustryBottomSheet sheet) {
        return sheet.editTextSearch;
    }

    public static LinearLayoutManager getLayoutManager(TypeOfIndustryBottomSheet sheet) {
        return sheet.layoutManager;
    }

    public static boolean isLoadmore(TypeOfIndustryBottomSheet sheet) {
        return sheet.loadmore;
    }

    public static OnSearchItemSelectedListener getOnBottonSearchPaginationListener(TypeOfIndustryBottomSheet sheet) {
        return sheet.onBottonSearchPaginationListener;
    }

    public static FrameLayout getProgressOverlay(TypeOfIndustryBottomSheet sheet) {
        return sheet.progress_overlay;
    }

    public static String getSearch(TypeOfIndustryBottomSheet sheet) {
        return sheet.search;
    }

    public static ArrayList getTypeOfIndustryList(TypeOfIndustryBottomSheet sheet) {
        return sheet.typeOfIndustryList;
    }

    public static void resetLoadmore(TypeOfIndustryBottomSheet sheet) {
        sheet.loadmore = false;
    }

    public static void resetPage(TypeOfIndustryBottomSheet sheet) {
        sheet.page = 1;
    }

    public static void setSearch(TypeOfIndustryBottomSheet sheet, String search) {
        sheet.search = search;
    }

    @Override
    public void onComplete(String url, String outputPath) {
        try {
            progress_overlay.setVisibility(View.GONE);
            if (context != null && isAdded()) {
                Toast.makeText(context, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object requestBody, String url) {
        try {
            int a ;
            switch (url)
            {
                case "v2/type_of_industry":
                    a = 0x0;
                    break;
                default:
                    a = -0x1;
                    break;
            }
            if (a == 0x0) {
                progress_overlay.setVisibility(View.GONE);
                NatureOfBusinessResponse nppResponse = (NatureOfBusinessResponse) requestBody;

                if (nppResponse != null && nppResponse.getStatus() && nppResponse.getData() != null) {
                    // New items are appended, then every item, old and new, is marked selected
                    // only when its id equals the preselected id; a null preselection leaves all
                    // items unselected.
                    typeOfIndustryList.addAll(nppResponse.getData().getItems());
                    for (int i=0;i<typeOfIndustryList.size();i++){
                        typeOfIndustryList.get(i).setSelected(selectedNatureOfIndustry != null && typeOfIndustryList.get(i).getId().equals(selectedNatureOfIndustry));
                    }
                    // A page of exactly 10 items means more may follow. For example, 7 items on
                    // page 3 sets loadmore to false, so scrolling stops fetching.
                    loadmore = nppResponse.getData().getItems().size() == 10;
                    // A reply with a false status or no data leaves page and loadmore unchanged.
                    page++;
                    bottomSearchPaginationRecyclerAdapter.setTypeOfIndustryList(typeOfIndustryList);
                }
                // The empty-state view follows the whole accumulated list, so it shows whenever
                // the list is still empty after a reply, successful or not.
                tvNoData.setVisibility(typeOfIndustryList.size() > 0 ? View.GONE : View.VISIBLE);
                recyclerList.setVisibility(typeOfIndustryList.size() > 0 ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The spinner is also hidden when processing throws, for example when requestBody is
            // not a NatureOfBusinessResponse.
            progress_overlay.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet container is looked up in the show listener, so the dialog's views exist by
        // then.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                behavior (bottomSheet);
            }
        });

        return dialog;
    }

    /**
     * Makes the sheet 150 px shorter than the screen and opens it fully expanded; a 2400 px
     * display, for example, gives a 2250 px sheet. The context must be an Activity, or the cast
     * throws and the sheet keeps its default size.
     */
    private void behavior ( FrameLayout bottomSheet){
        try {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            behavior.getState();

            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenHeight = displaymetrics.heightPixels;
            if (layoutParams != null) {
                layoutParams.height = screenHeight - 150;
            }
            bottomSheet.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes the search subscription, so no debounced event reaches
        // SearchTextObserver after the views are gone; clear, unlike dispose, leaves the container
        // reusable if the view is built again.
        disposable.clear();
        super.onDestroyView();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, combined here with the custom bottom sheet
        // theme.
        setStyle(
                2, R.style.CustomBottomSheetDialogThemeNew);
        repository = RestRepository.getInstance();
        if (getArguments() != null) {
            selectedNatureOfIndustry = getArguments().getString("selectedNatureOfIndustry");
        }
        // After re-creation these fields are null, so they are rebuilt from the host when it is an
        // OtherPersonalInfoActivity; with any other host the listener stays null and item taps do
        // nothing.
        if (context == null && getActivity() instanceof OtherPersonalInfoActivity) {
            context = getActivity();
            onBottonSearchPaginationListener = new OtherPersonalInfoDialogListener(new OtherPersonalInfoClickListener((OtherPersonalInfoActivity) getActivity()));
        }
        typeOfIndustryList = new ArrayList<>();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_search_pagination, container, false);
        try {
            initViews(view);
            try {
                tv_title.setText(R.string.select_type_of_industry);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first load requests page 1 with search still null, since nothing has been typed
            // yet.
            loadTypeOfIndustries();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public final void loadTypeOfIndustries() {
        // Must run after initViews, which sets progress_overlay. It requests the current page and
        // query, and the reply returns to this fragment under the url key checked in onError2.
        progress_overlay.setVisibility(View.VISIBLE);
        repository.executeRequest("v2/type_of_industry", this,
                repository.apiInterface.getIndustryTypes(ApplicationData.instance.getAccessToken(), search, page, page_size));
    }

    public final void initViews(View view) {
        try {
            tvNoData = view.findViewById(R.id.tvNoData);
            clear_icon = view.findViewById(R.id.clear_icon);
            progress_overlay = view.findViewById(R.id.progress_overlay);
            tv_title = view.findViewById(R.id.tv_title);
            recyclerList = view.findViewById(R.id.recyclerList);
            editTextSearch = view.findViewById(R.id.editTextSearch);
            im_close = view.findViewById(R.id.im_close);
            im_close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dismiss();
                }


            });
            clear_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting empty text fires a change event too, so after the debounce the
                    // observer reloads with an empty query.
                    editTextSearch.setText("");
                    clear_icon.setVisibility(View.GONE);
                }
            });

            SearchTextObserver searchTextObserver = new SearchTextObserver(this);
            // skipInitialValue drops the event emitted on subscription, so the first load is not
            // repeated. debounce passes the latest text only after one quiet second, so typing
            // "steel" quickly sends one request.
            RxTextView.textChangeEvents(editTextSearch).skipInitialValue()
                    .debounce(1, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .filter(code -> true)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(searchTextObserver);
            // Added to the composite so that onDestroyView can dispose it.
            disposable.add(searchTextObserver);
            setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(requireContext());
        recyclerList.setLayoutManager(layoutManager);

        // Pass the concrete implementation of the adapter and a handler
        bottomSearchPaginationRecyclerAdapter = new IndustryTypeAdapter(context, new ValueListener() {
            @Override
            public void onValue(int position, Object object) {
                try {
                    // Without a listener a tap does nothing and the sheet stays open.
                    if (onBottonSearchPaginationListener != null) {
                        NatureOfBusiness item = (NatureOfBusiness) object;
                        onBottonSearchPaginationListener.onNppItemSelected(item.getId(),item.getName());
                        dismiss();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        recyclerList.setAdapter(bottomSearchPaginationRecyclerAdapter);
        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    // A load fires when the last fully visible row is the last loaded item. For
                    // example, with 20 items loaded, row 19 fully visible and loadmore true, page
                    // 3 is requested. loadmore is cleared first so repeated scroll events do not
                    // send the same request again.
                    int currentLastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    int lastItemIndex = typeOfIndustryList.size() - 1;
                    if (currentLastItemPosition == lastItemIndex && loadmore) {
                        progress_overlay.setVisibility(View.VISIBLE);
                        loadmore = false;
                        loadTypeOfIndustries();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
    }
}
