/*
 * Shows a full list screen for news or research items, with an optional search box. onCreate
 * inflates the binding and then fills the fields from the intent before building the content.
 * setupContent picks the title, the search box and the ViewPager adapter by productTag. The text
 * watchers it starts go into composite disposables that onDestroy disposes. Exceptions in each
 * step are printed and swallowed, so a failure leaves the screen partly set up.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.SearchStocksBinding;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.data_controls.protradeAdapter.LikedPagerAdapter;
import com.talvaren.android.data_controls.protradeAdapter.ProTradeTabsAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.repository.RestRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ViewAllSearchActivity extends AppCompatActivity {
    private SearchStocksBinding binding;
    /**
     * Empty unless the caller sends "moduleName". It is passed only to ProTradeTabsAdapter.
     */
    private String moduleName="";
    private String newsNextPage;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Empty by default, so the equalsIgnoreCase checks in setupContent cannot throw when the
     * caller sends no tag.
     */
    private String productTag="";

    /**
     * Stays 1 when the caller sends no "researchNextPage". Only the research adapter reads it.
     */
    private int researchNextPage = 1;
    RestRepository repository;
    private ArrayList<NewsItem> arrayList;
    private CompositeDisposable disposable = new CompositeDisposable();
    private CompositeDisposable disposableSearch = new CompositeDisposable();
    private CompositeDisposable disposableNews = new CompositeDisposable();
    private CompositeDisposable disposableResearch = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchStocksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // readIntentExtras must run before setupContent, which branches on productTag and
            // hands the list and page values to the adapters.
            repository = RestRepository.getInstance();
            readIntentExtras();
            setupContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void readIntentExtras() {
        // Read the list, paging, tag and module extras passed by the caller
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("list")) {
                    // The extra is cast unchecked. A value of another type throws
                    // ClassCastException, which the catch below absorbs.
                    arrayList = (ArrayList<NewsItem>) getIntent().getSerializableExtra("list");
                    // A null "list" value makes size() throw, and the catch then skips every extra
                    // read after it.
                    System.out.println("arrayList = " + arrayList.size());
                }
                if (getIntent().getExtras().containsKey("newsNextPage")) {
                    newsNextPage = getIntent().getStringExtra("newsNextPage");
                    System.out.println("newsNextPage = " + newsNextPage);
                }
                if (getIntent().getExtras().containsKey("researchNextPage")) {
                    // The key is known to exist, so 0 comes back only if its value is not an int.
                    researchNextPage = getIntent().getIntExtra("researchNextPage",
                            DEFAULT_VALUE);
                }
                if (getIntent().getExtras().containsKey("productTag")) {
                    productTag = getIntent().getStringExtra("productTag");
                    System.out.println("productTag = " + productTag);
                }
                if (getIntent().getExtras().containsKey("moduleName")) {
                    moduleName = getIntent().getStringExtra("moduleName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupContent() {
        try {
            // 16 selects which handler the shared click listener runs
            binding.imgBack.setOnClickListener(new MiniModuleClickListener(this, 16));
            // Tags match ignoring case. A tag that matches none of the three branches, including
            // the empty default, leaves the pager without an adapter.
            if (productTag.equalsIgnoreCase("News")) {
                binding.txvTitle.setText(getResources().getString(R.string.news));
                binding.edtSearchStocks.setHint(getResources().getString(R.string.search_news));
                // Debounced search on the text typed into the search box
                disposableNews.add(RxTextView.textChangeEvents(binding.edtSearchStocks).skipInitialValue().
                        debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).
                        subscribeOn(AndroidSchedulers.mainThread()).
                        observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ActivityPagerSearchObserver(this)));

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int sizeInDp = 42;
                // applyDimension scales 42 dp by the screen density, giving for example 84 px at
                // density 2.0. The card gets full width and a layout weight of 2.
                int dynamicHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDp, displayMetrics);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dynamicHeight, 2.0f);
                binding.materialCardSearchViewAll.setLayoutParams(layoutParams);
                // The news tabs get the caller's list, module name and next-page string, which
                // stays null if that extra was absent.
                ProTradeTabsAdapter proTradeTabsAdapter = new ProTradeTabsAdapter(this,
                        getSupportFragmentManager(),moduleName,arrayList,newsNextPage,productTag);
                binding.viewPagerViewAllBottomSheet.setAdapter(proTradeTabsAdapter);
                // Keeps two pages on each side of the current one alive.
                binding.viewPagerViewAllBottomSheet.setOffscreenPageLimit(2);
            } else if (productTag.equalsIgnoreCase("companyNews")) {

                binding.txvTitle.setText(getResources().getString(R.string.news));
                // Company news gets no search box and no text watcher.
                binding.materialCardSearchViewAll.setVisibility(View.GONE);
                ProTradeTabsAdapter proTradeTabsAdapter = new ProTradeTabsAdapter(this,
                        getSupportFragmentManager(),moduleName,arrayList,newsNextPage,productTag);
                binding.viewPagerViewAllBottomSheet.setAdapter(proTradeTabsAdapter);
                binding.viewPagerViewAllBottomSheet.setOffscreenPageLimit(2);
            } else if (productTag.equalsIgnoreCase("ResearchPerspective")) {
                binding.txvTitle.setText(getResources().getString(R.string.research_perspectives));
                binding.edtSearchStocks.setHint(getResources().getString(R.string.search_research_perspectives));
                // Debounced search on the text typed into the search box
                disposableResearch.add(RxTextView.textChangeEvents(binding.edtSearchStocks).skipInitialValue().
                        debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).
                        subscribeOn(AndroidSchedulers.mainThread()).
                        observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ActivitySearchObserver(this)));

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int sizeInDp = 42;
                int dynamicHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDp, displayMetrics);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dynamicHeight, 2.0f);
                binding.materialCardSearchViewAll.setLayoutParams(layoutParams);
                // Research uses a different adapter, fed with the int research page instead of
                // newsNextPage and moduleName.
                LikedPagerAdapter likedPagerAdapter = new LikedPagerAdapter(this, getSupportFragmentManager(),productTag,
                        arrayList,researchNextPage);

                binding.viewPagerViewAllBottomSheet.setAdapter(likedPagerAdapter);
                binding.viewPagerViewAllBottomSheet.setOffscreenPageLimit(2);
            }
            // Clearing the text is itself a text change, so in the two searchable branches the
            // debounced watcher sees the empty query one second later.
            binding.clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.edtSearchStocks.setText("");
                    binding.clearIcon.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops the debounced watchers from delivering events to a
        // destroyed screen.
        disposable.dispose();
        disposableSearch.dispose();
        disposableNews.dispose();
        disposableResearch.dispose();
        super.onDestroy();
    }

    // Static accessor used by the search observers of this screen.
    static SearchStocksBinding getBinding(ViewAllSearchActivity activity) {
        // Null if called before onCreate inflates the binding.
        return activity.binding;
    }
}
