/*
 * A Material bottom sheet that shows one of several pickers, chosen by the "viewType" argument: a
 * radio list, a checkbox list for industry filters, an option list with a confirm footer, a
 * searchable bank list, or an issue list. onCreateView binds the shared layout, reads the
 * arguments and hands off to setupViewByType, which fills the matching views and attaches
 * listeners. Results go out through the listener fields set before the view is built, or through
 * fallbacks to the host activity, the static currentFragment, the parent StockDetailsBottomSheet
 * or ViewAllBottomSheet.getInstance(). Bank search text flows through SearchTextWatcher to
 * fetchBankDetails, and the response comes back to onError2, which rebuilds the list.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.activity.startup.yes_bank.DialogShowListener2;
import com.talvaren.android.data_controls.BankListAdapter;
import com.talvaren.android.data_controls.OptionListAdapter;
import com.talvaren.android.data_controls.protradeAdapter.IssueListAdapter;
import com.talvaren.android.response_pojoUtility.SelectableItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.callback4.CodeTextListener;
import app.callback4.IndexedTextListener;
import app.callback4.JsonListener;
import app.callback4.JsonTextListener;
import app.model.bank.BankDetails;
import app.model.bank.BankResponse;
import banklist.BankItem;
import app.listener.IssueSelectionListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class  FilterBottomSheet2 extends BottomSheetDialogFragment implements JsonTextListener, ApiCallback, JsonListener {
    Button applyFilterBtn;
    String[] items;
    /**
     * Read by the "listWithImage" setup before it is loaded from the "position" argument, so on a
     * fresh instance that first check sees the field default 0.
     */
    int selectedPosition;
    /**
     * viewType picks the branch in setupViewByType and the sizing in setupBottomSheet; data is
     * "list" (banks passed in the bundle) or "api" (banks fetched by search); bank_code is sent
     * with each search and updated on selection.
     */
    String viewType, bank_code, display_value, data;
    RadioGroup radioGroup;
    JsonListener itemClickObject;
    JsonTextListener itemClickValue;
    LinearLayout contentLayout;
    ImageView im_close;
    TextView tvClearfilter;
    TextView tv_title;
    ListView listView;
    private FrameLayout progressBar;
    private MaterialCardView materialCardBottomSheetButton;
    BottomSheetDialog dialogc;
    /**
     * Static, so one value is shared by every instance; it is the fallback listener in
     * "radioButtonBottomSheet" mode when setApplyPanCardListener was not called.
     */
    public static Fragment currentFragment;
    OptionListAdapter proofOption;
    IndexedTextListener applyPanCardInterface;
    CodeTextListener selectAddressProofInterface;
    ArrayList<SelectableItem> proofList = new ArrayList<>();
    View view;
    private String title;
    private RestRepository repository;
    Context context;
    ArrayList<String> arrayListIndustryFilter = new ArrayList<>();
    String typeSheet = "";
    TextView txvButtonText;
    /**
     * Debounce state for bank search: SearchTextWatcher removes the pending runnable and posts a
     * new one on this main-looper handler on each keystroke.
     */
    Runnable workRunnable;
    Handler handler = new Handler(Looper.getMainLooper());

    ArrayList<BankItem> bankList;
    NestedScrollView filterListItemWrapperScroll;
    BankDetails bankDetails;
    ArrayList<BankDetails> bankDetailsList;
    BankListAdapter radioButtonSearchAdapter;
    private MaterialCardView card_search;
    MaterialButton bt_okay;
    EditText editTextSearch;
    RecyclerView rv_list;
    /**
     * Kept in parallel: filterList holds the trimmed names of checked boxes, and filterListID
     * holds their ids (index + 100).
     */
    List<String> filterList = new ArrayList<>();
    List<Integer> filterListID = new ArrayList<>();

    IssueSelectionListener onIssueSelection;

    /**
     * The int argument is not read; the constructor only sets typeSheet to "view_all_bottom",
     * which sends "listWithImage" down its first branch and makes onOptionSelected match no case.
     */
    public FilterBottomSheet2(int i) {
        super();

        this.typeSheet = "view_all_bottom";
    }

    /**
     * Leaves typeSheet empty, so "listWithImage" takes its second branch and onOptionSelected uses
     * case 0.
     */
    public FilterBottomSheet2() {
        context = getActivity();
    }

    /**
     * Shows the progress overlay and runs the bank lookup tagged "v1/banks_details/" with the
     * sheet as callback; onError2 switches on that same tag, so the two strings must stay equal.
     * Any exception is only printed, and the overlay stays visible.
     */
    public static void fetchBankDetails(FilterBottomSheet2 sheet, String newText) {
        try {
            sheet.progressBar.setVisibility(View.VISIBLE);
            sheet.repository.executeRequest("v1/banks_details/", sheet, sheet.repository.apiInterfaceOnBoarding.getBankDetails(ApplicationData.instance.getAccessToken(), sheet.bank_code, newText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Sets the window animation once the dialog exists; a missing dialog or window skips it.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getDialog() != null && getDialog().getWindow() != null)
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with the custom theme, applied in onCreate so it is in place before
        // onCreateDialog builds the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);

    }


    /**
     * Must be called before the view is created: setupViewByType only falls back to the activity
     * or currentFragment when this field is still null.
     */
    public final void setApplyPanCardListener(IndexedTextListener activity) {
        try {
            this.applyPanCardInterface = activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setItemClickListener(JsonListener activity) {
        try {
            this.itemClickObject = activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setItemClickValueListener(JsonTextListener activity) {
        try {
            this.itemClickValue = activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setAddressProofListener(CodeTextListener activity) {
        try {
            this.selectAddressProofInterface = activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expands the sheet fully. In "radioButtonSearch" and "radioButtonDate" modes it also fixes
     * the sheet height to the window height minus 48 px (for example 2400 − 48 = 2352); in every
     * other mode it sets the peek height to the full screen height instead.
     */
    public static void setupBottomSheet(FilterBottomSheet2 sheet, DialogInterface dialogInterface) {
        sheet.dialogc = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheetDialog = sheet.dialogc.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetDialog);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        String viewType = sheet.viewType;
        if (viewType != null && (viewType.equalsIgnoreCase("radioButtonSearch") || viewType.equalsIgnoreCase("radioButtonDate"))) {
            ViewGroup.LayoutParams layoutParams = bottomSheetDialog.getLayoutParams();
            bottomSheetBehavior.getState();

            int windowHeight = 0;
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) sheet.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                windowHeight = displayMetrics.heightPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (layoutParams != null) {
                layoutParams.height = windowHeight - 48;
            }
            bottomSheetDialog.setLayoutParams(layoutParams);
        } else {
            // Uses the system display metrics, which need no Activity, unlike the branch above.
            int height = Resources.getSystem().getDisplayMetrics().heightPixels;
            bottomSheetBehavior.setPeekHeight(height);
        }
    }

    /**
     * Handles the "v1/banks_details/" reply: it hides the overlay, casts the object to
     * BankResponse, replaces bankDetailsList with its data and rebuilds the adapter through
     * setupRecyclerView. Any other tag is ignored, and a failed cast is only printed.
     */
    @Override
    public final void onError2(Object object, String apiTAG) {
        try {
            switch (apiTAG) {
                case "v1/banks_details/":
                    progressBar.setVisibility(View.GONE);
                    BankResponse bankResponse = (BankResponse) object;
                    bankDetailsList = new ArrayList<>();
                    bankDetailsList.addAll(bankResponse.getData());
                    setupRecyclerView();
                    int size = bankDetailsList.size();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String apiTAG, String action) {

    }

    /**
     * Selection callback from BankListAdapter in "list" mode: stores the picked code and display
     * text and enables the OK button, so OK stays disabled until a pick is made.
     */
    @Override
    public final void onJsonText(String code, String value) throws JSONException {
        try {
            bank_code = code;
            display_value = value;
            bt_okay.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selection callback from BankListAdapter in "api" mode: keeps the picked BankDetails and
     * enables OK.
     */
    @Override
    public final void onJson(Object object) throws JSONException {
        try {
            bankDetails = (BankDetails) object;
            bt_okay.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared layout in which every mode's views exist; each mode then shows or
        // hides the parts it needs.
        view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        try {
            repository = RestRepository.getInstance();
            contentLayout = (LinearLayout) view.findViewById(R.id.ll);
            im_close = (ImageView) view.findViewById(R.id.im_close);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            listView = (ListView) view.findViewById(R.id.listView);

            tvClearfilter = (TextView) view.findViewById(R.id.tvClearFilter);
            applyFilterBtn = (Button) view.findViewById(R.id.bt_apply_filter);

            filterListItemWrapperScroll = (NestedScrollView) view.findViewById(R.id.scrollView2);

            card_search = (MaterialCardView) view.findViewById(R.id.card_search);
            editTextSearch = (EditText) view.findViewById(R.id.editTextSearch);
            rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
            bt_okay = (MaterialButton) view.findViewById(R.id.bt_okay);
            progressBar = (FrameLayout) view.findViewById(R.id.progress_overlay);

            // The arguments must carry "viewType" and "title". A missing bundle throws inside this
            // try, so setup and listeners are skipped and the bare view is returned.
            viewType = getArguments().getString("viewType");
            title = getArguments().getString("title");
            tv_title.setText(getArguments().getString("title"));
            title= getArguments().getString("title");
            setupViewByType(view, viewType);

            // Dismisses and, in search mode (data set), clears the search box.
            im_close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    dismiss();
                    if (data != null) {
                        editTextSearch.setText("");
                    }
                }
            });
            // Attached in every mode; it only has an effect where the search card is shown.
            editTextSearch.addTextChangedListener(new SearchTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * A viewType that matches no case leaves the layout as inflated; a null viewType throws on the
     * switch and is caught below.
     */
    public final void setupViewByType(View view, String viewType) {
        try {
            switch (viewType) {
                case "radioButton":
                    try {
                        // Setup only runs when the activity's fragment manager holds at least one
                        // fragment.
                        if (getActivity().getSupportFragmentManager().getFragments().size() > 0) {
                            items = getArguments().getStringArray("list");
                            if(applyPanCardInterface==null){
                                // The activity must implement IndexedTextListener; otherwise the
                                // cast throws, it is caught here, and no radio buttons are built.
                                applyPanCardInterface = (IndexedTextListener)getActivity();
                            }
                            populateRadioButtons();
                            radioGroup.setOnCheckedChangeListener(new PanCardRadioListener(this, view));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "radioButtonBottomSheet":
                    try {
                        if (getActivity().getSupportFragmentManager().getFragments().size() > 0) {
                            items = getArguments().getStringArray("list");

                            if (applyPanCardInterface == null) {
                                applyPanCardInterface = (IndexedTextListener) currentFragment;
                            }
                            populateRadioButtons();
                            radioGroup.setOnCheckedChangeListener(new PanCardRadioListener2(this, view));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "listWithImage":
                    // typeSheet is non-empty only after the int constructor. Both branches build
                    // the same list with a footer; they differ in which titles show "confirm
                    // selection" and which click listener the footer gets at first.
                    if (!typeSheet.equalsIgnoreCase("")) {
                        contentLayout.setVisibility(View.GONE);
                        filterListItemWrapperScroll.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        listView.setNestedScrollingEnabled(true);
                        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View footerView = inflater.inflate(R.layout.list_view_footer, null, false);
                        materialCardBottomSheetButton = footerView.findViewById(R.id.materialCardBottomSheetButton);
                        txvButtonText = footerView.findViewById(R.id.txvButtonText);
                        // Compared against string resources, so the "title" argument must match
                        // the localized text exactly.
                        if (title.equals(getResources().getString(R.string.change_order_type))) {
                            materialCardBottomSheetButton.setVisibility(View.VISIBLE);
                            txvButtonText.setText(getResources().getString(R.string.confirm_selection));
                            if (selectedPosition == 0) {
                                materialCardBottomSheetButton.setOnClickListener(new TradesBuySellClickListener(this));
                            }
                        } else {
                            materialCardBottomSheetButton.setVisibility(View.VISIBLE);
                        }
                        // The "list" argument must be a serialized ArrayList of SelectableItem;
                        // the "position" argument marks the preselected row.
                        proofList = (ArrayList<SelectableItem>) getArguments().getSerializable("list");
                        selectedPosition = getArguments().getInt("position");
                        // The adapter gets this sheet as its handler along with the title.
                        proofOption = new OptionListAdapter(getContext(), proofList, selectedPosition, this,title);
                        // The footer is added before setAdapter, which ListView required before
                        // API 19.
                        listView.addFooterView(footerView);
                        listView.setAdapter(proofOption);

                    } else {
                        contentLayout.setVisibility(View.GONE);
                        filterListItemWrapperScroll.setVisibility(View.GONE);

                        listView.setVisibility(View.VISIBLE);
                        listView.setNestedScrollingEnabled(true);
                        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View footerView = inflater.inflate(R.layout.list_view_footer, null, false);
                        materialCardBottomSheetButton = footerView.findViewById(R.id.materialCardBottomSheetButton);
                        txvButtonText = footerView.findViewById(R.id.txvButtonText);
                        if (title.equals(getResources().getString(R.string.change_order_type))||title.equalsIgnoreCase(getResources().getString(R.string.buy_in_rupees_or_quantity))||title.equalsIgnoreCase(getResources().getString(R.string.sell_in_rupees_or_quantity))) {
                            materialCardBottomSheetButton.setVisibility(View.VISIBLE);
                            txvButtonText.setText(getResources().getString(R.string.confirm_selection));
                            if (selectedPosition == 0) {
                                materialCardBottomSheetButton.setOnClickListener(new RemoveSocialClickListener(this));
                            }
                        } else {
                            materialCardBottomSheetButton.setVisibility(View.VISIBLE);
                        }

                        proofList = (ArrayList<SelectableItem>) getArguments().getSerializable("list");
                        selectedPosition = getArguments().getInt("position");
                        proofOption = new OptionListAdapter(getContext(), proofList, selectedPosition, this,title);
                        listView.setDivider(getContext().getResources().getDrawable(R.drawable.divider_chnage_order_type));
                        // these selections need no footer button
                        if(title.equals(getResources().getString(R.string.select_address_proof)) || title.equalsIgnoreCase(getResources().getString(R.string.select_cash_option))){

                        } else if (title.equals(getResources().getString(R.string.select_kyc_method))) {


                        } else {
                            listView.addFooterView(footerView);
                        }

                        listView.setAdapter(proofOption);

                    }
                    break;
                case "listCheckBox":
                    // The "list" argument holds the filter names; their order sets each checkbox
                    // id.
                    arrayListIndustryFilter = getArguments().getStringArrayList("list");

                    if (getActivity() != null) {
                        float density = 0;
                        try {
                            density = getActivity().getResources().getDisplayMetrics().density;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int paddingDp = 0;
                        // With paddingDp 0 this gives (int)(density × 0 + 0.5) = 0, so the bottom
                        // padding is always 0.
                        int paddingPixel = (int) (density * paddingDp + 0.5f);
                        filterListItemWrapperScroll.setPadding(0, 0, 0, paddingPixel);
                    }

                    populateIndustryFilters();
                    // Clear and apply actions are delegated to separate listener classes holding
                    // this sheet.
                    tvClearfilter.setOnClickListener(new WatchlistOpenClickListener(this));
                    applyFilterBtn.setOnClickListener(new WatchlistViewAllClickListener(this));
                    break;

                // In "list" mode the banks come from the bundle and are shown at once; in "api"
                // mode the list stays empty until a search reply reaches onError2.
                case "radioButtonSearch":
                    filterListItemWrapperScroll.setVisibility(View.GONE);
                    card_search.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.VISIBLE);
                    bt_okay.setVisibility(View.VISIBLE);

                    Bundle bundle = getArguments();
                    bank_code = getArguments().getString("bankCode");
                    data = getArguments().getString("data");

                    if (data.equalsIgnoreCase("list")) {

                        bankList = (ArrayList<BankItem>) bundle.getSerializable("list");
                        setupRecyclerView();
                    }

                    // OK stays disabled until onJsonText or onJson enables it.
                    bt_okay.setOnClickListener(new BottomSheetOkClickListener(this));
                    break;
                case "radioButtonDate":
                    filterListItemWrapperScroll.setVisibility(View.GONE);
                    card_search.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                    bt_okay.setVisibility(View.GONE);

                    // An empty list throws at get(0), the exception is caught below, and no
                    // adapter is attached.
                    ArrayList issueList = (ArrayList) getArguments().getSerializable("list");
                    String firstIssue = (String) issueList.get(0);
                    // metricID defaults to an empty string when absent.
                    String metricId = getArguments() != null && getArguments().containsKey("metricID") ? getArguments().getString("metricID") : "";
                    FragmentActivity activity = getActivity();
                    IssueListAdapter issueListAdapter = new IssueListAdapter(issueList, activity, metricId, new com.talvaren.android.common_for_app.IssueSelectionListener(this));
                    LinearLayoutManager issueLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rv_list.setLayoutManager(issueLayoutManager);
                    rv_list.setAdapter(issueListAdapter);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps typeSheet to a case: empty gives 0, "Bye_now_bottom" gives 1, and any other non-empty
     * value gives 65535, which no case handles, so nothing happens.
     */
    public final void onOptionSelected(int position, String proofOption) {
        try {
            String typeSheetName = typeSheet;
            char c ='0';
            if (!typeSheetName.equals("")) {
                if (typeSheetName.equals("Bye_now_bottom")) {
                    c = 1;
                } else {
                    c = 65535;
                }
            } else {
                c = 0;
            }
            switch (c) {
                case 0:
                    // Rebinds the footer's click on every selection, so the confirm button acts on
                    // the most recent position and text.
                    if (title.equals(getResources().getString(R.string.change_order_type))) {
                        materialCardBottomSheetButton.setOnClickListener(new AddressProofSelectListener(this, proofOption, position));
                    } else {
                        materialCardBottomSheetButton.setOnClickListener(new AddressProofOptionListener(this, proofOption, position));
                    }
                    break;
                case 1:
                    dismiss();
                    // Case 1 needs this sheet to be a child of a StockDetailsBottomSheet; any
                    // other parent fails the cast, which is caught.
                    StockDetailsBottomSheet s = (StockDetailsBottomSheet) getParentFragment();
                    s.onCodeText(position, proofOption);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one checkbox per filter name, restores saved checks from the "position" id list, and
     * on each click records the change after one second and sends the joined names and ids to
     * ViewAllBottomSheet.
     */
    public final void populateIndustryFilters() {
        try {
            String[] filterOptions;

            try {
                filterOptions = new String[arrayListIndustryFilter.size()];
                for (int i = 0; i < arrayListIndustryFilter.size(); i++) {
                    filterOptions[i] = arrayListIndustryFilter.get(i);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Fallback copy of the same names if the manual copy throws.
                filterOptions = arrayListIndustryFilter.toArray(new String[0]);
            }

            MaterialCheckBox[] checkBoxes = new MaterialCheckBox[filterOptions.length];
            // Saved selections are checkbox ids, not indexes: a saved 101 restores the second box.
            List<Integer> savedPositions = getArguments().getIntegerArrayList("position");

            // Apply and Clear are shown only when at least one saved selection exists.
            if (savedPositions != null && savedPositions.size() > 0) {
                applyFilterBtn.setVisibility(View.VISIBLE);
                tvClearfilter.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < arrayListIndustryFilter.size(); i++) {
                checkBoxes[i] = new MaterialCheckBox(getContext(), null);
                checkBoxes[i].setText(" " + filterOptions[i]);
                checkBoxes[i].setTextColor(getResources().getColor(R.color.text_55555A));
                // ids start at 100; saved selections are stored as these ids
                checkBoxes[i].setId(i + 100);
                checkBoxes[i].setTextSize(12f);
                checkBoxes[i].setButtonDrawable(getResources().getDrawable(R.drawable.custom_rectangle_checkbox));
                checkBoxes[i].setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()));
                checkBoxes[i].setMinimumWidth(0);
                checkBoxes[i].setPadding(8, 4, 8, 4);
                Typeface regular = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On versions below API 26 this stays null, and setTypeface(null) leaves the
                    // default typeface.
                    regular = androidx.media3.exoplayer.d_2.getManropeRegularFont(getContext().getResources());
                }
                checkBoxes[i].setTypeface(regular);

                int selectedId = getArguments().getInt("selectedID");

                // Resets the ids to the saved ones on each pass, which gives the same result every
                // time. filterList gets the name of each restored box as it is checked below.
                this.filterListID.clear();
                this.filterListID.addAll(savedPositions);
                for (int j = 0; j < savedPositions.size(); j++) {
                    try {
                        // Example: savedPositions [100, 102] checks the first and third boxes and
                        // adds their names to filterList.
                        if (savedPositions.get(j) == (i + 100)) {
                            checkBoxes[i].setChecked(true);
                            filterList.add(filterOptions[i].trim());
                            checkBoxes[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_181636)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (getActivity() != null) {
                    // 85 dp of bottom padding, reapplied on each pass with the same value.
                    int paddingPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, getActivity().getResources().getDisplayMetrics());
                    contentLayout.setPadding(0, 0, 0, paddingPixel);
                }
                contentLayout.addView(checkBoxes[i]);
                contentLayout.setNestedScrollingEnabled(true);
                int selectedColor = getArguments().getInt("selectedColor");
                int unSelectedColor = getArguments().getInt("unSelectedColor");

                int finalI = i;
                checkBoxes[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        applyFilterBtn.setVisibility(View.VISIBLE);
                        tvClearfilter.setVisibility(View.VISIBLE);
                        // The one-second delay means the runnable reads the box's checked state
                        // after the click has toggled it.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Unchecked: removes the first matching id, its name, and tells
                                // ViewAllBottomSheet to drop that item; the gray background tint
                                // marks it as off.
                                if (!checkBoxes[finalI].isChecked()) {
                                    for (int i = 0; i < filterListID.size(); i++) {
                                        if (filterListID.get(i) == checkBoxes[finalI].getId()) {
                                            filterList.remove(checkBoxes[finalI].getText().toString().trim());
                                            ViewAllBottomSheet.getInstance().removeFilterItem(filterListID.get(i), checkBoxes[finalI].getText().toString().trim());
                                            filterListID.remove(i);
                                            break;
                                        }
                                    }

                                    Drawable drawable = checkBoxes[finalI].getBackground();
                                    androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, Color.GRAY);
                                    checkBoxes[finalI].setBackground(drawable);
                                } else if (!filterListID.contains(checkBoxes[finalI].getId())) {
                                    filterList.add(checkBoxes[finalI].getText().toString().trim());
                                    filterListID.add(checkBoxes[finalI].getId());
                                    try {
                                        checkBoxes[finalI].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_181636)));
                                    } catch (Exception e) {
                                    }
                                }

                                // Joins the names with commas, for example ["IT", "Auto"] gives
                                // "IT,Auto"; a comma follows each entry whose text differs
                                // (ignoring case) from the last entry.
                                StringBuilder industryTypes = new StringBuilder();
                                for (String industryType : filterList) {
                                    industryTypes.append(industryType);
                                    if (!industryType.equalsIgnoreCase(filterList.get(filterList.size() - 1))) {
                                        industryTypes.append(",");
                                    }
                                    // Called inside the loop, so ViewAllBottomSheet receives each
                                    // partial string in turn, ending with the full one; with an
                                    // empty filterList it is not called at all.
                                    ViewAllBottomSheet.getInstance().applyIndustryFilter(industryTypes, filterListID);
                                }

                                // With no ids left, Apply and Clear are hidden again.
                                if (filterListID != null && filterListID.size() == 0) {
                                    applyFilterBtn.setVisibility(View.GONE);
                                    tvClearfilter.setVisibility(View.GONE);
                                }
                            }
                        }, 1000);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a vertical RadioGroup from items with ids index + 100; with three items the ids are
     * 100, 101 and 102, and only the last gets twice the radioSpace bottom margin.
     */
    public final void populateRadioButtons() {
        try {
            if (items != null) {
                RadioButton[] premiumButtons = new RadioButton[items.length];
                radioGroup = new RadioGroup(new ContextThemeWrapper(getContext(), R.style.radioButton));
                radioGroup.setOrientation(RadioGroup.VERTICAL);
                for (int i = 0; i < items.length; i++) {
                    premiumButtons[i] = new RadioButton(getContext());
                    premiumButtons[i].setText(" " + items[i]);
                    premiumButtons[i].setTextColor(getResources().getColor(R.color.text_55555A));
                    premiumButtons[i].setId(i + 100);
                    premiumButtons[i].setTextSize(14f);
                    int marginInPx = getResources().getDimensionPixelOffset(R.dimen.radioSpace);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);

                    if (i == items.length - 1) {
                        params.setMargins(0, 0, 0, marginInPx * 2);
                    } else {
                        params.setMargins(0, 0, 0, marginInPx);
                    }

                    premiumButtons[i].setLayoutParams(params);
                    android.graphics.Typeface regular = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        regular = androidx.media3.exoplayer.d_2.getManropeRegularFont(getContext().getResources());
                    }
                    premiumButtons[i].setTypeface(regular);

                    int selectedId = getArguments().getInt("selectedID");
                    try {
                        // The "selectedID" argument uses the same 100-based ids, so 101 checks the
                        // second button and tints it dark while the rest get the light tint.
                        if (selectedId == i + 100) {
                            premiumButtons[i].setChecked(true);
                            premiumButtons[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_181636)));
                        } else {
                            premiumButtons[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_A3A2AF)));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    radioGroup.addView(premiumButtons[i]);
                }
            }
            // 80 dp bottom padding, then the group is added to the content layout.
            contentLayout.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getActivity().getResources().getDisplayMetrics()));
            contentLayout.addView(radioGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses the adapter by data: "list" builds from bankList and code and reports through
     * onJsonText; "api" builds from bankDetailsList and reports through onJson. Any other value
     * leaves the old adapter in place.
     */
    public final void setupRecyclerView() {
        try {
            rv_list.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

            if (data.equalsIgnoreCase("list")) {
                radioButtonSearchAdapter = new BankListAdapter(bank_code, bankList);
                rv_list.setLayoutManager(layoutManager);
                rv_list.setAdapter(radioButtonSearchAdapter);
                radioButtonSearchAdapter.setItemClickValue(this);
            } else if (data.equalsIgnoreCase("api")) {
                radioButtonSearchAdapter = new BankListAdapter(bankDetailsList);
                rv_list.setLayoutManager(layoutManager);
                rv_list.setAdapter(radioButtonSearchAdapter);
                radioButtonSearchAdapter.setItemClickObject(this);
            }
            // Asks the parent not to intercept touches, so the list scrolls inside the sheet;
            // returning false lets the RecyclerView still handle the event.
            rv_list.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener2(this, 1));
        return dialog;
    }

    /**
     * Removes all children of the view's parent container. In search mode it also clears the
     * search box, which fires SearchTextWatcher.onTextChanged just as typing does.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                if (data != null) {
                    editTextSearch.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
