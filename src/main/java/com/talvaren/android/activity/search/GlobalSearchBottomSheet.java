/*
 * Shows a nearly full-height bottom sheet for searching across tabs of stocks, optional mutual
 * funds, news and research, with a rotating hint and a filter sheet. onCreateView builds the tab
 * pager, wires the listeners, requests the filter lists, and turns edits in the search field into
 * debounced text events that a SearchQueryObserver subscribes to. The shared state is the current
 * searchString plus the sectors and assets filter arrays. The filter callbacks onResponse and
 * onComplete update that state and then call loadTabContent for the selected tab, which forwards
 * the query to that tab's fragment. Whether the mutual funds tab exists is read from
 * RemoteConfigManager in several places, so every position-based branch depends on that one flag.
 * The hint loop and the text subscription are both stopped in onDestroy.
 */
package com.talvaren.android.activity.search;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.search.adapter.SearchPagerAdapter;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import compat.ColorUtils;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import app.callback4.ResponseListener;
import prefs.PrefKeys;
import prefs.PrefsUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * The sheet passes itself to the filter sheet and to each REST request as the callback, so list
 * results and filter changes arrive in the methods below.
 */
public class GlobalSearchBottomSheet extends BottomSheetDialogFragment implements ResponseListener, app.listener.CompletionListener, ApiCallback {
    private String[] tabTitle;
    private TextSwitcher textSwitcher;
    private Handler handler;
    private String[] hints;
    private AppCompatEditText editTextSearch;
    /**
     * Current query. It starts empty, is the value the tab fragments receive at construction, and
     * is what loadTabContent sends to the stocks, news and research pages.
     */
    private String searchString = "";
    private TabLayout tabLayoutViewAll;
    private ViewPager2 viewPagerGlobalSearch;
    private SearchPagerAdapter viewPagerAdapter;
    private CardView card_search;
    private ImageView im_close, ivFilterImage, clear_icon;
    private MaterialCardView card_filter;
    /**
     * Holds the search-text subscription so that onDestroy can dispose it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private boolean isFirstTimeLoad = true;
    /**
     * Industry names for the filter sheet, taken from the cached instrument list or from the
     * instrument_list response. Entries are only appended here, never cleared.
     */
    ArrayList<String> arrayListFilterIndustry = new ArrayList<>();
    /**
     * Asset names for the filter sheet, appended from the asset_list response.
     */
    ArrayList<String> arrayListFilterAsset = new ArrayList<>();
    View rootView;
    RestRepository repository;
    /**
     * Last applied filter in org.json form, handed to the next filter sheet. It is null until a
     * filter is applied and becomes an empty object once the filter is cleared.
     */
    JSONObject passFilterJson = null;
    private boolean isFilter = false;
    private AppCompatImageView ivFilterIcon;
    /**
     * Filter selections sent to the stocks page. Both arrays are null until the first filter
     * callback sets them.
     */
    private String[] sectors;
    private String[] assets;
    com.google.gson.JsonElement jsonElement = null;
    /**
     * openFilterSheet replaces this instance with a new one each time it runs.
     */
    com.talvaren.android.common_for_app.FilterBottomSheet bottomSheetFragment = new com.talvaren.android.common_for_app.FilterBottomSheet();

    /**
     * Sizes the sheet when it is shown: the design_bottom_sheet frame gets a height 150 px below
     * the display height, and the behavior is set to expanded so it opens almost full screen. For
     * example, a 2400 px display gives a 2250 px sheet. The cast of getContext to Activity
     * requires that the sheet is hosted by an activity.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog1;
            FrameLayout bottomSheetids = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetids);
            ViewGroup.LayoutParams layoutParams = bottomSheetids.getLayoutParams();
            behavior.getState();
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            if (layoutParams != null) {
                int height = metrics.heightPixels;
                layoutParams.height = height - 150;
            }
            bottomSheetids.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set in onCreate, because the dialog is built afterwards in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * All setup runs inside one try block. If an exception is thrown part way through, the
     * remaining views stay unwired, but the inflated root is still returned.
     */
    @Override
    public View onCreateView(@NonNull @org.jetbrains.annotations.NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_global, null, false);

        try {
            im_close = rootView.findViewById(R.id.im_close);
            ivFilterImage = rootView.findViewById(R.id.ivFilterImage);

            // The stored dark mode preference picks the dark icon set. Any other value, or no
            // value, gives the light filter and close icons; the comparison ignores case.
            String theme = (String) PrefsUtil.getPref(requireActivity(), "", PrefKeys.DARK_MODE);
            if (theme != null && theme.equalsIgnoreCase("dark")) {
                ivFilterImage.setImageResource(R.drawable.ic_filter_dark);
                im_close.setImageResource(R.drawable.ic_close_dark);
            } else {
                ivFilterImage.setImageResource(R.drawable.ic_filter);
                im_close.setImageResource(R.drawable.ic_close_light_blue);
            }
            card_filter = rootView.findViewById(R.id.card_filter);
            repository = RestRepository.getInstance();
            ivFilterIcon = rootView.findViewById(R.id.ivFilterIcon);
            im_close.setOnClickListener(new CloseClickListener(this));
            viewPagerGlobalSearch = (ViewPager2) rootView.findViewById(R.id.viewPagerGlobalSearch);
            tabLayoutViewAll = (TabLayout) rootView.findViewById(R.id.tabLayoutViewAll);

            tabLayoutViewAll.addOnTabSelectedListener(new SearchTabSelectedListener(this));

            // Pages are added in tab order: stocks, then mutual funds only when MF_ENABLED, then
            // news and research. The pager therefore holds three or four pages.
            viewPagerAdapter = new SearchPagerAdapter(requireActivity(), searchString);
            viewPagerAdapter.addFragment(new TradeSearchFragment(searchString));
            RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
            if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.MF_ENABLED)) {
                // The mutual funds page is a PortfolioFragment opened with fixed arguments,
                // navigate 1 and isSearchBar "false", with empty strings for the rest.
                Fragment fragment = new com.talvaren.android.activity.mutual_funds.PortfolioFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("navigate", 1);
                bundle.putString("type", "");
                bundle.putString("icon", "");
                bundle.putString("subTitle", "");
                bundle.putString("title", "");
                bundle.putString("isSearchBar", "false");
                fragment.setArguments(bundle);
                viewPagerAdapter.addFragment(fragment);
            }
            viewPagerAdapter.addFragment(new SearchNewsFragment(searchString));
            viewPagerAdapter.addFragment(new SearchResearchFragment(searchString));
            viewPagerGlobalSearch.setAdapter(viewPagerAdapter);

            RemoteConfigManager remoteConfig1 = RemoteConfigManager.getInstance();
            if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.MF_ENABLED)) {
                // The title array follows the same order as the pages. Four tabs use auto mode and
                // three tabs are fixed width. The array is filled before the mediator is attached
                // in the next step.
                tabLayoutViewAll.setTabMode(TabLayout.MODE_AUTO);
                tabTitle = new String[]{getResources().getString(R.string.stocks), getResources().getString(R.string.mutual_funds_small), getResources().getString(R.string.news), getResources().getString(R.string.research)};
            } else {
                tabLayoutViewAll.setTabMode(TabLayout.MODE_FIXED);
                tabTitle = new String[]{getResources().getString(R.string.stocks), getResources().getString(R.string.news), getResources().getString(R.string.research)};
            }

            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayoutViewAll, viewPagerGlobalSearch, new TabTitleConfigurator(this));
            tabLayoutMediator.attach();

            editTextSearch = (AppCompatEditText) rootView.findViewById(R.id.editTextSearch);

            // The handler belongs to the thread running onCreateView, and the post is only queued.
            // The first hint therefore runs after this method returns, by which time textSwitcher
            // and hints, assigned just below, are already set.
            handler = new Handler();
            handler.post(runnable);
            textSwitcher = (TextSwitcher) rootView.findViewById(R.id.textSwitcher);
            textSwitcher.setFactory(new SearchTextViewFactory(this));
            hints = new String[]{getResources().getString(R.string.search_amazon), getResources().getString(R.string.search_etf), getResources().getString(R.string.search_news), getResources().getString(R.string.search_voo)};

            // The first hint appears immediately. The runnable's own first run then sets hints[0]
            // again before it moves on.
            textSwitcher.setCurrentText(hints[0]);

            editTextSearch.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
            card_search = rootView.findViewById(R.id.card_search);
            clear_icon = rootView.findViewById(R.id.clear_icon);
            card_filter = rootView.findViewById(R.id.card_filter);

            // A cached instrument list in ApplicationData fills the industry filter right away.
            // Otherwise the list is requested, and its data is appended in onError2 under the same
            // api name.
            if (ApplicationData.instance.getInstrumentListResponse() != null) {
                Object instrumentList = ApplicationData.instance.getInstrumentListResponse();
                if (instrumentList != null) {
                    response.DataResponse responseList = (response.DataResponse) instrumentList;
                    arrayListFilterIndustry.addAll(responseList.getData());
                }
            } else {
                repository.executeRequest("v1/rkd/instrument_list/", this, repository.apiInterfaceProDashboard.getInstrumentList(ApplicationData.instance.getAccessToken()));
            }

            // The asset list is requested every time, whether or not the instrument list was
            // cached. Its data is appended in onError2.
            repository.executeRequest("v1/asset_list/", this, repository.apiInterfaceProDashboard.getAssetList(ApplicationData.instance.getAccessToken()));

            card_filter.setOnClickListener(new MiniModuleClickListener(this, 17));

            clear_icon.setOnClickListener(new ClearSearchClickListener(this));

            card_search.setOnClickListener(new KeyboardToggleClickListener(this));

            // skipInitialValue keeps the field's starting text from being emitted. An event whose
            // trimmed text is the same as the last one's is dropped; the observer gets the events.
            Observable searchTextObservable = RxTextView.textChangeEvents(editTextSearch).skipInitialValue()
                    .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged(textViewTextChangeEvent -> textViewTextChangeEvent.text()
                            .toString()
                            .trim())
                    .observeOn(AndroidSchedulers.mainThread());
            // The debounce emits an event only after one second with no further edits. Typing AAPL
            // quickly therefore yields a single event holding the full text. The observer is added
            // to the composite disposable so that onDestroy ends the subscription.
            SearchQueryObserver searchQueryObserver = new SearchQueryObserver(this);
            searchTextObservable.subscribe(searchQueryObserver);
            disposable.add(searchQueryObserver);

            editTextSearch.setOnEditorActionListener(new com.talvaren.android.activity.all_transactions.SearchEditorActionListener(2, this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    public static final int INITIAL_INDEX = 0;

    private int hintIndex = INITIAL_INDEX;
    // Cycles the search hint shown in the text switcher every three seconds
    Runnable runnable = new Runnable() {
        // Index of the next hint to show. It wraps to INITIAL_INDEX after the last hint, so with
        // four hints it runs 0, 1, 2, 3, 0.
        int index = INITIAL_INDEX;

        @Override
        public void run() {
            textSwitcher.setText(hints[index]);
            index++;
            if (index == hints.length) {
                index = INITIAL_INDEX;
            }
            // The runnable reposts itself, so the loop keeps going until onDestroy removes the
            // callback.
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * Opens the filter sheet with the current filter state. Each call builds a new
     * FilterBottomSheet and stores it in the sheet's field. The Bundle returned by
     * showSheetAndNewArgs receives the last filter as a JSON string when one exists, plus both
     * filter lists. The search sheet is then registered through both setter calls.
     */
    public static void openFilterSheet(GlobalSearchBottomSheet sheet) {
        sheet.bottomSheetFragment = new com.talvaren.android.common_for_app.FilterBottomSheet();
        if (!sheet.bottomSheetFragment.isAdded()) {
            sheet.bottomSheetFragment.setCancelable(true);
            com.talvaren.android.common_for_app.FilterBottomSheet filterSheet = sheet.bottomSheetFragment;
            FragmentManager supportFragmentManager = sheet.requireActivity().getSupportFragmentManager();
            Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(sheet.bottomSheetFragment, filterSheet,
                    supportFragmentManager, "viewType", "filter_expandable_search_global");
            // After a clear this is an empty JSONObject rather than null, so the string "{}" is
            // passed.
            if (sheet.passFilterJson != null) {
                args.putString("passFilterJson", sheet.passFilterJson.toString());
            }
            args.putSerializable("list", sheet.arrayListFilterIndustry);
            args.putSerializable("list_asset", sheet.arrayListFilterAsset);
            sheet.bottomSheetFragment.setArguments(args);
            sheet.bottomSheetFragment.setOpenTradesFilterSelected(sheet);
            sheet.bottomSheetFragment.setOnFilterSelectedGoal(sheet);
        }
    }

    /**
     * Applies a filter result. The input must hold a sectors object containing both industry and
     * asset_category arrays. If either is missing, a null dereference throws and is caught and
     * printed, leaving isFilter and passFilterJson already updated. Example: industry [Tech] with
     * an empty asset_category shows the filter badge, sets sectors to {Tech} and assets to an
     * empty array, and reloads the selected tab.
     */
    @Override
    public void onResponse(com.google.gson.JsonObject filterObject) {
        try {
            // The Gson copy is serialized and reparsed as org.json, so openFilterSheet can hand it
            // to the next filter sheet as a string.
            jsonElement = new com.google.gson.Gson().toJsonTree(filterObject);
            isFilter = true;
            passFilterJson = new JSONObject(((com.google.gson.JsonObject) jsonElement).toString());
            com.google.gson.JsonObject sectorsObject = filterObject.getAsJsonObject("sectors");
            // The badge shows whenever at least one of the two lists has a selection.
            if (sectorsObject.getAsJsonArray("asset_category").size() > 0 || sectorsObject.getAsJsonArray("industry").size() > 0) {
                ivFilterIcon.setVisibility(View.VISIBLE);
            } else {
                ivFilterIcon.setVisibility(View.GONE);
            }

            com.google.gson.JsonObject primitive3 = filterObject.getAsJsonObject("sectors");
            if (primitive3.has("industry")) {
                com.google.gson.JsonArray instrumentTypeArray = primitive3.getAsJsonArray("industry");
                sectors = new String[instrumentTypeArray.size()];
                for (int j = 0; j < instrumentTypeArray.size(); j++) {
                    sectors[j] = instrumentTypeArray.get(j).getAsString();
                }
            }
            if (primitive3.has("asset_category")) {
                com.google.gson.JsonArray instrumentTypeArray = primitive3.getAsJsonArray("asset_category");
                assets = new String[instrumentTypeArray.size()];
                for (int j = 0; j < instrumentTypeArray.size(); j++) {
                    assets[j] = instrumentTypeArray.get(j).getAsString();
                }
            }
            // Only the currently selected tab is refreshed here.
            loadTabContent(tabLayoutViewAll.getSelectedTabPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the filter. It hides the badge and resets the stored filter to an empty JSON object
     * and empty arrays rather than null, then refreshes the selected tab.
     */
    @Override
    public void onComplete() {
        try {
            ivFilterIcon.setVisibility(View.GONE);
            isFilter = false;
            passFilterJson = new JSONObject();
            sectors = new String[]{};
            assets = new String[]{};

            loadTabContent(tabLayoutViewAll.getSelectedTabPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current query to the page at pos. Pages are looked up by position through the
     * adapter, so the meaning of each case depends on MF_ENABLED: position 1 is mutual funds or
     * news, and position 2 is news or research. A missing fragment is skipped, and each case
     * prints and swallows its own exceptions.
     */
    public void loadTabContent(int pos) {
        switch (pos) {
            case 0:
                try {
                    // The stocks page gets the query together with the sector and asset filters,
                    // which can still be null before any filter callback.
                    TradeSearchFragment fragment1 = (TradeSearchFragment) viewPagerAdapter.getFragment(pos);
                    if (fragment1 != null) {
                        fragment1.onSearchQueryChanged(searchString, sectors, assets);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {

                    RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
                    if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.MF_ENABLED)) {
                        // This branch looks up the pager's current item rather than pos. It also
                        // reads the edit text's live text instead of searchString.
                        com.talvaren.android.activity.mutual_funds.PortfolioFragment fragment12 = (com.talvaren.android.activity.mutual_funds.PortfolioFragment) viewPagerAdapter.getFragment(viewPagerGlobalSearch.getCurrentItem());
                        if (fragment12 == null) return;

                        fragment12.startPostponedEnterTransition();
                        String query = editTextSearch.getText().toString();
                        try {
                            // The query reaches the Flutter side through a MethodChannel named
                            // getAccess, invoking searchData with no result handler. This happens
                            // only when the shared engine exists, and any failure in this block is
                            // ignored without printing.
                            if (com.talvaren.android.activity.mutual_funds.PortfolioFragment.flutterEngine != null) {
                                com.talvaren.android.activity.mutual_funds.PortfolioFragment.flutterEngine.getDartExecutor().getClass().toString();
                                new MethodChannel(com.talvaren.android.activity.mutual_funds.PortfolioFragment.flutterEngine.getDartExecutor(), "getAccess")
                                        .invokeMethod("searchData", query, null);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        SearchNewsFragment fragment12 = (SearchNewsFragment) viewPagerAdapter.getFragment(pos);
                        if (fragment12 != null) {
                            fragment12.search(searchString);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // With MF_ENABLED the news tab is at 2 and research at 3.
            case 2:
            case 3:
                try {
                    // Position 2 goes to news only when mutual funds are enabled. Every other path
                    // through these two cases goes to the research page.
                    if (pos == 2 && RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.MF_ENABLED)) {
                        SearchNewsFragment news = (SearchNewsFragment) viewPagerAdapter.getFragment(pos);
                        if (news != null) {
                            news.search(searchString);
                        }
                        break;
                    }
                    SearchResearchFragment fragment1 = (SearchResearchFragment) viewPagerAdapter.getFragment(pos);
                    if (fragment1 != null) {
                        fragment1.onSearchQueryChanged(searchString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Returns true only for the search key, after hiding the keyboard. This method starts no
     * search itself. Other actions return false so that default handling continues.
     */
    public static boolean handleEditorAction(GlobalSearchBottomSheet sheet, int i) {
        boolean handled = false;
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboardFromFragment(sheet.requireActivity(), sheet.rootView);
            handled = true;
        }
        return handled;
    }

    // Sets each tab's icon and tints the selected one differently from the rest
    public static void updateTabIcons(GlobalSearchBottomSheet sheet, int selectedPosition) {
        // Icons follow the same position layout as the pages. SRC_IN replaces each icon's colors
        // with a flat tint while keeping its shape. Any exception, such as a missing tab, is
        // printed and ends the loop.
        try {
            int selectedColor = ColorUtils.getColor(sheet.requireActivity(), R.color.bg_0461E5);
            int unselectedColor = ColorUtils.getColor(sheet.requireActivity(), R.color.bottom_sheet_selected_tab);
            for (int i = 0; i < sheet.tabLayoutViewAll.getTabCount(); i++) {
                RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
                if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.MF_ENABLED)) {
                    if (i == 0) {
                        sheet.tabLayoutViewAll.getTabAt(i).setIcon(R.drawable.ic_transactions_fractions);
                    } else if (i == 1) {
                        sheet.tabLayoutViewAll.getTabAt(i).setIcon(R.drawable.ic_mutual_funds_tab);
                    } else if (i == 2) {
                        sheet.tabLayoutViewAll.getTabAt(i).setIcon(R.drawable.ic_news_tab);
                    } else if (i == 3) {
                        sheet.tabLayoutViewAll.getTabAt(i).setIcon(R.drawable.ic_research_tab);
                    }
                } else if (i == 0) {
                    sheet.tabLayoutViewAll.getTabAt(i).setIcon(R.drawable.ic_transactions_fractions);
                } else if (i == 1) {
                    sheet.tabLayoutViewAll.getTabAt(i).setIcon(R.drawable.ic_news_tab);
                } else if (i == 2) {
                    sheet.tabLayoutViewAll.getTabAt(i).setIcon(R.drawable.ic_research_tab);
                }
                if (i == selectedPosition) {
                    sheet.tabLayoutViewAll.getTabAt(i).getIcon().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
                } else {
                    sheet.tabLayoutViewAll.getTabAt(i).getIcon().setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Instance accessors. The setters only store values, and the tabs see the new values the next
     * time loadTabContent runs.
     */
    public MaterialCardView getCardFilter() {
        return card_filter;
    }

    public ImageView getClearIcon() {
        return clear_icon;
    }

    public AppCompatImageView getIvFilterIcon() {
        return ivFilterIcon;
    }

    public String getSearchString() {
        return searchString;
    }

    public TabLayout getTabLayoutViewAll() {
        return tabLayoutViewAll;
    }

    public TextSwitcher getTextSwitcher() {
        return textSwitcher;
    }

    public void setAssets(String[] assets) {
        this.assets = assets;
    }

    /**
     * Clears only the flag. The stored filter JSON, the arrays and the badge are left unchanged.
     */
    public void clearFilterFlag() {
        isFilter = false;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setSectors(String[] sectors) {
        this.sectors = sectors;
    }

    /**
     * Static accessors that take the sheet as an argument. They read and write the same fields as
     * the instance methods.
     */
    public static MaterialCardView getCardFilter(GlobalSearchBottomSheet sheet) {
        return sheet.card_filter;
    }

    public static ImageView getClearIcon(GlobalSearchBottomSheet sheet) {
        return sheet.clear_icon;
    }

    public static AppCompatEditText getEditTextSearch(GlobalSearchBottomSheet sheet) {
        return sheet.editTextSearch;
    }

    public static Handler getHandler(GlobalSearchBottomSheet sheet) {
        return sheet.handler;
    }

    public static String[] getHints(GlobalSearchBottomSheet sheet) {
        return sheet.hints;
    }

    /**
     * isFirstTimeLoad starts true and changes only through markFirstLoadDone.
     */
    public static boolean isFirstLoad(GlobalSearchBottomSheet sheet) {
        return sheet.isFirstTimeLoad;
    }

    public static AppCompatImageView getFilterIcon(GlobalSearchBottomSheet sheet) {
        return sheet.ivFilterIcon;
    }

    public static String getSearchString(GlobalSearchBottomSheet sheet) {
        return sheet.searchString;
    }

    public static TabLayout getTabLayout(GlobalSearchBottomSheet sheet) {
        return sheet.tabLayoutViewAll;
    }

    public static String[] getTabTitles(GlobalSearchBottomSheet sheet) {
        return sheet.tabTitle;
    }

    public static TextSwitcher getTextSwitcher(GlobalSearchBottomSheet sheet) {
        return sheet.textSwitcher;
    }

    public static void setAssets(GlobalSearchBottomSheet sheet, String[] assets) {
        sheet.assets = assets;
    }

    /**
     * Like clearFilterFlag, this resets only isFilter.
     */
    public static void resetFilter(GlobalSearchBottomSheet sheet) {
        sheet.isFilter = false;
    }

    public static void markFirstLoadDone(GlobalSearchBottomSheet sheet) {
        sheet.isFirstTimeLoad = false;
    }

    public static void setSearchString(GlobalSearchBottomSheet sheet, String searchString) {
        sheet.searchString = searchString;
    }

    public static void setSectors(GlobalSearchBottomSheet sheet, String[] sectors) {
        sheet.sectors = sectors;
    }

    /**
     * Shows the message as a short toast for either list request, but only while the fragment is
     * attached to an activity. A null message is shown as the text null, and other api names are
     * ignored.
     */
    @Override
    public void onComplete(String message, String apiName) {
        try {
            switch (apiName) {
                case "v1/rkd/instrument_list/":
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "v1/asset_list/":
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the response object for a list request and appends its data to the industry or
     * asset list. A null object adds nothing. A repeated response is appended again, because the
     * lists are never cleared first.
     */
    @Override
    public void onError2(Object obj, String apiName) {
        switch (apiName) {
            case "v1/rkd/instrument_list/":
                if (obj != null) {
                    response.DataResponse responseList = (response.DataResponse) obj;
                    arrayListFilterIndustry.addAll(responseList.getData());
                }
                break;

            case "v1/asset_list/":
                if (obj != null) {
                    response.DataResponse responseList = (response.DataResponse) obj;
                    arrayListFilterAsset.addAll(responseList.getData());
                }
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Removes the self-reposting hint runnable, which would otherwise keep updating the text
     * switcher every three seconds. It also disposes the text subscription. Both are created in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        disposable.dispose();
    }

}
