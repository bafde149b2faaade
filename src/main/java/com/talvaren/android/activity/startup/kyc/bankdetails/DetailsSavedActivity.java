/*
 * Shows a details-saved confirmation screen with a tappable support link, a button into the
 * investment-profile questions, a link straight to the home dashboard, and a horizontal carousel
 * of review items fetched page by page from the content service. init finds the views, sets the
 * texts and click listeners, then builds the adapter and calls setupWhyRecycler, which attaches
 * the snap helper and dot indicator, requests page 1 and installs a scroll listener that requests
 * later pages. Responses come back through onError2, which hands content for path v1/post/ to
 * addReviews. The loading, page-number and previous-total fields are shared by the scroll listener
 * and loadWhyItems, and together they keep only one page request in flight at a time.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compat.ColorUtils;
import app.content.model.ContentListResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.minimodule.support.FAQSupportActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment1Activity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.WhyProTradeAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class DetailsSavedActivity extends BaseActivity
        implements ApiCallback {

    ImageView icon;
    TextView header, content, sp_header, sp_header_content, cardBottom;
    View splash;
    Button buttonNext;
    ConstraintLayout ly_details;
    LinearLayout li_processing;

    /**
     * Paging state for the review carousel. Four items are requested per page, starting at page 1.
     * loading starts true, so the first scroll event after a page arrives only records the item
     * count before any further page can be asked for.
     */
    private int pageSize=4;
    private int previousTotalWhyFraction = 0;
    private int pageNumberWhyFraction = 1;
    private boolean loading = true;
    private String whyInvestUsId="88e11a97-7f88-4abb-8fba-ee4f8977ec72";
    private ArrayList<NewsItem> arrayListWhyFraction = new ArrayList<>();
    private AppCompatTextView txv_why_pro_loading, txvWhyComponent;
    private RecyclerView recyclerWhyComponent;
    private WhyProTradeAdapter savechangesWhyInvestRecyclerAdapter;
    private RestRepository repository;
    private ScrollingPagerIndicator whyComponentIndicator;

    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Read from the launching intent's "requestCode" extra in onCreate and left at 0 when that
     * extra is absent; it decides both the back behaviour and how the next screen is started.
     */
    private int requestCode = 0;


    @Override
    public void onBackPressed() {
        try{
            // When this screen was opened for dashboard navigation, back returns RESULT_CANCELED
            // to the caller and closes the screen; in every other case the exit bottom sheet is
            // shown and the activity stays open.
            if(requestCode == AppUtils.DAHBOARD_NAVIGATION)
            {
                setResult(RESULT_CANCELED);
                finish();
            }else {
                AppUtils.showExitBottomSheet(bottomSheetFragment, DetailsSavedActivity.this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_details_saved);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
            repository = RestRepository.getInstance();
            init();
            // Runs after init, which is fine because the click listeners read requestCode only
            // when they are tapped, not when they are set up.
            if(getIntent() != null && getIntent().hasExtra("requestCode")){
                requestCode = getIntent().getIntExtra("requestCode", 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public void onResume() {
        super.onResume();
        try {
            // Each time the screen comes back into view, the fullscreen flag is dropped, the
            // splash layer is hidden and the details layout is shown.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            splash.setVisibility(View.GONE);
            ly_details.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void init() {
        try{
            txv_why_pro_loading=findViewById(R.id.txv_why_pro_loading);

            txvWhyComponent=findViewById(R.id.txvWhyComponent);
            txvWhyComponent.setVisibility(View.GONE);
            recyclerWhyComponent=findViewById(R.id.recyclerWhyComponent);
            whyComponentIndicator=findViewById(R.id.whyComponentIndicator);

            icon = findViewById(R.id.icon2);
            header = findViewById(R.id.header);
            content = findViewById(R.id.content);
            splash = findViewById(R.id.splash);
            buttonNext = findViewById(R.id.success_button);
            cardBottom = findViewById(R.id.link_another_account);
            ly_details = findViewById(R.id.ly_details);
            li_processing = findViewById(R.id.li_processing);
            sp_header = findViewById(R.id.sp_header);
            sp_header_content = findViewById(R.id.sp_header_content);
            // The splash views are given the dashboard-creation text here even though onResume
            // hides the splash whenever the screen becomes visible.
            sp_header_content.setVisibility(View.GONE);
            sp_header.setTextColor(getResources().getColor(R.color.text_181636));
            sp_header.setText(getResources().getString(R.string.creating_dashboard));
            buttonNext.setText(getString(R.string.personalize_exp));
            cardBottom.setText(getString(R.string.take_me_dashboard));
            String text = "";
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_details_saved));
            header.setText(getResources().getString(R.string.details_saved_header));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            spannableString.append("Thank you for doing video KYC, If you face any problem with it ");
            int startIndex = spannableString.length();
            spannableString.append("please contact support");

            spannableString.setSpan(new FaqLinkSpan(), startIndex, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append("!\n\nSo Northwind Advisor can personalize your home dashboard, it needs to understand your financial interests and preferences - please answer a few questions so we can build the right home dashboard for you!!");


            // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod; without
            // this line the support link would draw but do nothing.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setText(spannableString);
            buttonNext.setVisibility(View.VISIBLE);
            cardBottom.setVisibility(View.VISIBLE);
            cardBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The remote-config flag picks the destination: when it is on, the Flutter
                    // entry activity opens with route "home_dashboard"; when it is off,
                    // CommonOnBoardingActivity opens. In both branches the whole launching intent
                    // is forwarded as the "component_name" extra.
                    if(RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)){
                        Intent intent = new Intent(DetailsSavedActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", getIntent());
                        // NEW_TASK together with CLEAR_TOP lets the dashboard start on a cleared
                        // stack, and finish() then removes this screen as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(DetailsSavedActivity.this, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            buttonNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MixpanelEvents.trackSectionStatus(DetailsSavedActivity.this, "investment builder", "DetailsSavedActivity", true);
                    Intent intent = new Intent(DetailsSavedActivity.this, BuildInvestment1Activity.class);
                    intent.putExtra("viewType", "bank_details");
                    // The dashboard-navigation request code is passed on to
                    // BuildInvestment1Activity and used as the request code for the launch; in
                    // every other case the screen is started plainly. This screen finishes in both
                    // cases.
                    if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                        intent.putExtra("requestCode", AppUtils.DAHBOARD_NAVIGATION);
                        startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                    } else {
                        startActivity(intent);
                    }
                    finish();
                }
            });

            try {
                // Built in its own try block so that a failure in the carousel setup leaves the
                // rest of the screen, already wired above, working.
                savechangesWhyInvestRecyclerAdapter = new WhyProTradeAdapter(DetailsSavedActivity.this, arrayListWhyFraction);
                setupWhyRecycler(recyclerWhyComponent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setupWhyRecycler(RecyclerView recyclerWhyComponent) {
        try{

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

            recyclerWhyComponent.setLayoutManager(layoutManager);
            recyclerWhyComponent.setAdapter(savechangesWhyInvestRecyclerAdapter);

            androidx.recyclerview.widget.PagerSnapHelper ms= new androidx.recyclerview.widget.PagerSnapHelper();
            ms.attachToRecyclerView(recyclerWhyComponent);
            whyComponentIndicator.attachToRecyclerView(recyclerWhyComponent);
            whyComponentIndicator.setDotColor(ColorUtils.getColor(DetailsSavedActivity.this, R.color.three_dot_indicator_inactive));
            whyComponentIndicator.setSelectedDotColor(ColorUtils.getColor(DetailsSavedActivity.this, R.color.three_dot_indicator_active));
            whyComponentIndicator.setPadding(1,0,0,0);
            whyComponentIndicator.setVisibleDotCount(3);

            // Page 1 is requested before the scroll listener is attached, so nothing has to be
            // scrolled for the first reviews to appear.
            loadWhyItems();


            // Loads the next page once the last item is reached
            recyclerWhyComponent.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // getItemCount returns the adapter's total number of loaded items, not the
                    // number on screen, so visibleItemCount holds the total. For example, after
                    // page 1 adds 4 reviews, visibleItemCount is 4.
                    int visibleItemCount = layoutManager.getItemCount();
                    int lastInCompletelyItem = layoutManager.findLastVisibleItemPosition();

                    // Nothing happens with zero or one loaded item. Because addReviews keeps only
                    // "Reviews" entries, a page that adds nothing leaves the count at or below
                    // previousTotal, so loading stays true and no further page is requested.
                    if(visibleItemCount>1) {
                        if (getLoading(DetailsSavedActivity.this)) {
                            // Tracing the first page: loading is true, the count is 4 and
                            // previousTotal is 0, so loading turns false and previousTotal becomes
                            // 4, which marks that page as arrived.
                            if (visibleItemCount > getPreviousTotalWhyFraction(DetailsSavedActivity.this)) {
                                setLoading(DetailsSavedActivity.this, false);
                                setPreviousTotalWhyFraction(DetailsSavedActivity.this, visibleItemCount);
                            }
                        }

                        if (!getLoading(DetailsSavedActivity.this)) {
                            // When the last visible position reaches the final index (3 of 4 in
                            // the example), the page number goes to 2, that page is requested and
                            // loading is set true. This blocks repeat requests until the item
                            // count grows past 4.
                            if(lastInCompletelyItem >= visibleItemCount-1) {
                                setPageNumberWhyFraction(DetailsSavedActivity.this, getPageNumberWhyFraction(DetailsSavedActivity.this) + 1);
                                loadWhyItems();
                                setLoading(DetailsSavedActivity.this, true);
                            }
                        }
                    }
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors that take the activity instance; the scroll listener uses them to read and
     * write the paging fields of that instance.
     */
    public static boolean getLoading(DetailsSavedActivity whyProTrade) {
        return whyProTrade.loading;
    }

    public static int getPageNumberWhyFraction(DetailsSavedActivity whyProTrade) {
        return whyProTrade.pageNumberWhyFraction;
    }

    public static int getPreviousTotalWhyFraction(DetailsSavedActivity whyProTrade) {
        return whyProTrade.previousTotalWhyFraction;
    }

    public static int getRequestCode(DetailsSavedActivity whyProTrade) {
        return whyProTrade.requestCode;
    }


    public static void setLoading(DetailsSavedActivity whyProTrade, boolean b) {
        whyProTrade.loading = b;
    }

    public static void setPageNumberWhyFraction(DetailsSavedActivity whyProTrade, int pageNumberWhyFraction) {
        whyProTrade.pageNumberWhyFraction = pageNumberWhyFraction;
    }

    public static void setPreviousTotalWhyFraction(DetailsSavedActivity whyProTrade, int visibleitemCount) {
        whyProTrade.previousTotalWhyFraction = visibleitemCount;
    }

    @Override
    public void onComplete(String id, String path) {

    }

    /**
     * Results for path "v1/post/" arrive here through ApiCallback. The object is cast to
     * ContentListResponse and is passed on only when it is non-null, has data and reports a true
     * status; responses for any other path are ignored. A wrong object type throws in the cast and
     * is caught below.
     */
    @Override
    public void onError2(Object object, String path) {
        try{
            if(path.equals("v1/post/")){
                ContentListResponse contentResponse = (ContentListResponse) object;
                if (contentResponse != null && contentResponse.getData() != null && contentResponse.isStatus()) {
                    addReviews(contentResponse);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadWhyItems() {

        // pageNumberWhyFraction has already been advanced by the scroll listener before this runs
        // again, so each call asks for the next page of pageSize items for the whyInvestUsId
        // entry.
        repository.postCmsEntry(pageNumberWhyFraction, pageSize, this, whyInvestUsId, "");
    }

    public void addReviews(ContentListResponse response) {

        try{
            for(int i=0; i<response.getData().size(); i++){
                // Only entries whose category equals "Reviews", ignoring case, become carousel
                // items; they are built as view type 3 with the author, author image, designation
                // and short description copied over.
                if(response.getData().get(i).getCategory().equalsIgnoreCase("Reviews")) {
                    NewsItem item = new NewsItem();
                    item.setAuthor(response.getData().get(i).getAuthor());
                    item.setAuthorUrl(response.getData().get(i).getAuthorImageUrl());
                    item.setViewType(3);
                    item.setNewsTitle(response.getData().get(i).getShortDescription());
                    item.setAuthorDesignations(response.getData().get(i).getAuthorDesignation());
                    arrayListWhyFraction.add(item);
                }
            }

            // The loading text is hidden and the adapter is refreshed only once at least one
            // review exists, so a first page with no reviews leaves the loading text on screen.
            if(arrayListWhyFraction.size()>0) {
                txv_why_pro_loading.setVisibility(View.GONE);
                savechangesWhyInvestRecyclerAdapter.notifyDataSetChanged();
            }
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * A span for the support phrase: a tap logs a "read FAQs" section event and opens
     * FAQSupportActivity over this screen without finishing it.
     */
    public class FaqLinkSpan extends ClickableSpan {
        String text;
        public FaqLinkSpan(){ }
        @Override
        public void onClick(@NonNull View widget) {
            MixpanelEvents.trackSectionStatus(DetailsSavedActivity.this, "read FAQs", "DetailsSavedActivity", true);
            Intent iOfferActivity = new Intent(DetailsSavedActivity.this, FAQSupportActivity.class);
            startActivity(iOfferActivity);
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The default ClickableSpan underline is turned off here and the span text is drawn in
            // the link colour resource instead.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.text_0461E5));
        }
    }
}
