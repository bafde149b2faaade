package com.talvaren.android.activity.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.YourPortfolioBottomSheet;
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity;
import com.talvaren.android.activity.new_easy_savings.EasySavingsDetailsActivity;
import com.talvaren.android.activity.new_easy_savings.EasySavingsIntroActivity;
import com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllSearchActivity;
import com.talvaren.android.activity.rg_repayment.RGRepaymentActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.goal.ItemCallback;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;

import app.callback2.Lifecycle;
import app.callback4.CodeTextListener;
import app.callback4.CountListener;
import app.callback4.IntListener;
import app.callback4.RefreshListener;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Dashboard screen fragment. It binds the portfolio, cash, easy-savings, news, research, top-picks
 * and repayment sections. It also implements the callback interfaces that the network, config and
 * top-picks helpers report back through.
 */
public class DashboardFragment extends Fragment implements ApiCallback, IntListener , CountListener , CommonOnBoardingActivity.FragmentCallback, RefreshListener, CodeTextListener, AppUtils.ConversionRateCallback, UserConfigManager.UserConfigListener, TopPicksManager.TopPicksListener, Lifecycle {
    public static final int DEFAULT_INDEX;
    private static DashboardFragment instance;
    ItemCallback navigationInterface;

    private ConstraintLayout constraintNoDataNullNews;
    private ConstraintLayout constraintNoDataNullResearch;
    private ConstraintLayout constraintLayoutNoDataNullInvestedList;
    private ConstraintLayout constraintLayoutNoDataNullTopPicks;
    private ConstraintLayout constraintNoDataNullSmallInvestment;
    View mRoot;

    /**
     * Multiplier applied to the USD cash amounts before they are formatted for display. For
     * example, a "12.50" cash value with ratesUSD at 83.0 becomes 1037.5 before compact
     * formatting. Until a rate is stored it holds the double default 0.0, so converted amounts
     * come out as zero.
     */
    double ratesUSD;
    ConstraintLayout constraintNews, constraintResearch, constraintWhyInvites, constraintRGRepayment;

    AppCompatTextView tvCurrentValueOfPortfolio, txvCurrentInvestedPrice;
    ImageView divider, divider1;
    private AppCompatImageView imgShare;
    private LinearLayout llCurrentValue;

    LinearLayout llPortfolio;
    private AppCompatTextView tvNote;
    private AppCompatTextView tvIntroEasySavingsRemaining, tvIntroEasySavingsDesc, tvIntroEasySavingsValue, tvEasySavingsSuccessful, tvRemainingAmount, tvSavings, tvSavingsMonth, tvIntroEasySavings;
    private Button btnAddCash;
    private MaterialButton btnActivateNowIntroEasySavings, btnAddFundsEasySavings;
    private AppCompatButton btnReloadNews, btnReloadResearch, btnReloadInvestedList, btnReloadTopPicks, btnReloadSmallInvestment;
    private View shimmerDashboardView;

    private RecyclerView recyclerDashboardNews, recyclerEasyWay, recyclerSmallInvest, recyclerWhyInvites, recyclerResearchPerspectives, recyclerInvestedModuleList, recyclerDashboardTopPicks;
    ScrollingPagerIndicator newsIndicatorPro;
    private ConstraintLayout constraintTopProPicks, constraintSmallInvest_info, constraintResearch_info, constraintChartShare, con_layout_BuyingPower;
    FrameLayout frameLayout;
    private AppCompatImageView imgLineOne;
    AppCompatImageView imgLineFive;
    private View headerTotal, headerDay, shimmerNews, shimmerResearch, layoutDashboardView, layoutChartView, shimmerBanner;
    ImageView topPickInfo, researchPersInfo;
    private AppCompatImageView ivSmallInvestInfo;
    private AppCompatTextView txvCashInHand, txvCashInTransit,txvCashInHandValue, txvCashInTransitValue,txvBuyingPowerValue;

    ScrollingPagerIndicator smallInvetsIndicator, topPicksIndicator;
    private LinearLayout llPricePercentage;
    private View viewLineCurrent, shimmerTopPicks, shimmerSmallInvestmentReturns, shimmerRGView, shimmerEasyWays;
    private ConstraintLayout constraintEasyWays, constraintTopPicksLayout, constraintSmallInvest;
    private RadioGroup rgDashboard;
    private AppCompatImageView imgArrow;
    private AppCompatImageView infoCashInHand, infoCashInTransit;
    private AppCompatImageView imgUpArrow, imgLineEasyIntroSavings, imgLineTopPicks;
    AppCompatImageView imgLineThree;
    private ConstraintLayout parentFrame;
    private ConstraintLayout txvCashInHand_info,txvCashInTransit_info;
    private ConstraintLayout layoutRemaining, layoutSuccessful, layoutAddFunds;
    private LinearProgressIndicator piRemaining;
    private RelativeLayout dashBg;
    private CardView cvTotalSavings;
    private AppCompatImageView divider_transaction_counter;
    private View layoutTransactionCounter, layoutIntroducingEasySavings, layoutEasySavingsData;
    private AppCompatImageView imgInfoEasySavings;
    private TextView tv_transaction_title, tv_invest_now, tv_market_holiday_label2;

    /**
     * Finds the dashboard views, wires their click handlers and starts loading each section.
     */
    public final void bindViews() {
        // Any exception escaping a step below is only printed, and every later step in this block
        // is skipped. Views bound after the failing step keep their previous value, often null,
        // and their click handlers are never attached.
        try {
            // The product list is rebuilt on every call, always with these three keys in this
            // order, so repeated binding never duplicates entries.
            arrayAllProducts = new ArrayList<>();
            arrayAllProducts.add("pro");
            arrayAllProducts.add("goal");
            arrayAllProducts.add("change_savings");

            layoutTransactionCounter = mRoot.findViewById(R.id.layoutTransactionCounter);
            divider_transaction_counter = mRoot.findViewById(R.id.divider_transaction_counter);

            tv_transaction_title=mRoot.findViewById(R.id.tv_transaction_title);
            tv_invest_now=mRoot.findViewById(R.id.tv_invest_now);
            tv_market_holiday_label2=mRoot.findViewById(R.id.tv_market_holiday_label2);


            // navigationInterface is read when the click happens, not when the listener is
            // created. That is why it can be assigned further down, at the cast from the host
            // activity, and still be set by the time of a tap.
            tv_invest_now.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    try {
                        navigationInterface.onSelect(2, "trade");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });


            layoutChartView = mRoot.findViewById(R.id.layoutChartView);

            constraintChartShare = mRoot.findViewById(R.id.constraint_chart_share);

            constraintTopProPicks = mRoot.findViewById(R.id.constraintTopProPicks);
            constraintSmallInvest_info = mRoot.findViewById(R.id.constraintSmallInvest_info);
            constraintResearch_info = mRoot.findViewById(R.id.constraintResearch_info);
            txvCashInHand_info = mRoot.findViewById(R.id.txvCashInHand_info);
            txvCashInTransit_info = mRoot.findViewById(R.id.txvCashInTransit_info);
            con_layout_BuyingPower=mRoot.findViewById(R.id.con_layout_BuyingPower);
            tvCurrentValueOfPortfolio = mRoot.findViewById(R.id.tvCurrentValueOfPortfolio);
            txvCurrentInvestedPrice = mRoot.findViewById(R.id.txvCurrentInvestedPrice);
            txvCurrentValuePrice = mRoot.findViewById(R.id.txvCurrentValuePrice);
            imgShare = mRoot.findViewById(R.id.imgShare);
            llCurrentValue = mRoot.findViewById(R.id.llCurrentValue);
            tvNote = mRoot.findViewById(R.id.tvNote);
            viewLineCurrent = mRoot.findViewById(R.id.viewLineCurrent);
            shimmerTopPicks = mRoot.findViewById(R.id.shimmerTopPicks);
            constraintTopPicksLayout = mRoot.findViewById(R.id.constraintTopPicksLayout);
            shimmerSmallInvestmentReturns = mRoot.findViewById(R.id.shimmerSmallInvestmentReturns);
            constraintSmallInvest = mRoot.findViewById(R.id.constraintSmallInvest);
            shimmerNews = mRoot.findViewById(R.id.shimmerNews);
            shimmerResearch = mRoot.findViewById(R.id.shimmerResearch);
            layoutDashboardView = mRoot.findViewById(R.id.layoutDashboardView);
            shimmerDashboardView = mRoot.findViewById(R.id.shimmerDashboardView);
            shimmerEasyWays = mRoot.findViewById(R.id.shimmerEasyWays);
            shimmerRGView = mRoot.findViewById(R.id.shimmerRGView);
            constraintEasyWays = mRoot.findViewById(R.id.constraintEasyWays);
            shimmerBanner = mRoot.findViewById(R.id.shimmerBanner);
            parentFrame = mRoot.findViewById(R.id.frameCompleteKyc);

            frameLayout = mRoot.findViewById(R.id.frameLayout);
            // This inner try keeps a failure among these lookups from skipping addCashOptions and
            // the rest of the setup. Views not reached stay null, and the first later use of one
            // of them raises an exception that the outer catch absorbs, ending the remaining
            // setup.
            try {
                btnAddCash = mRoot.findViewById(R.id.btnAddCash);
                llPortfolio = mRoot.findViewById(R.id.ll_portfolio);
                infoCashInHand = mRoot.findViewById(R.id.infoCashInHand);
                infoCashInTransit = mRoot.findViewById(R.id.infoCashInTransit);
                txvTimeAt = mRoot.findViewById(R.id.txvTimeAt);
                txvTimeAt.setVisibility(View.VISIBLE);
                txvCashInHand = mRoot.findViewById(R.id.txvCashInHand);
                txvCashInHand.setText(getActivity().getString(R.string.cash_in_hand));
                txvCashInTransit = mRoot.findViewById(R.id.txvCashInTransit);
                txvCashInTransit.setText(getActivity().getString(R.string.buying_power));
                txvCashInHandValue = mRoot.findViewById(R.id.txvCashInHandValue);
                txvCashInTransitValue = mRoot.findViewById(R.id.txvCashInTransitValue);
                txvBuyingPowerValue=mRoot.findViewById(R.id.txvBuyingPowerValue);
                txvUpPrice = mRoot.findViewById(R.id.txvUpPrice);
                txvUpPercentage = mRoot.findViewById(R.id.txvUpPercentage);
                txvNetChange = mRoot.findViewById(R.id.txvNetChange);
                txvPercentChange = mRoot.findViewById(R.id.txvPercentChange);
                dashBg = mRoot.findViewById(R.id.dashBg);
                headerTotal = mRoot.findViewById(R.id.header_total);
                headerDay = mRoot.findViewById(R.id.header_day);
                llPricePercentage = mRoot.findViewById(R.id.llPricePercentage);
                imgUpArrow = mRoot.findViewById(R.id.imgUpArrow);
                imgArrow = mRoot.findViewById(R.id.imgArrow);
                txvEasyWays = mRoot.findViewById(R.id.txvEasyWays);
                imgLineOne = mRoot.findViewById(R.id.imgLineOne);
                txvViewAll = mRoot.findViewById(R.id.txvViewAll);
                txvOneDayPerformance = mRoot.findViewById(R.id.txvOneDayPerformance);
                txvOneDayPerformance.setVisibility(View.GONE);
                imgLineEasyIntroSavings = mRoot.findViewById(R.id.imgLineEasyIntroSavings);
                imgLineTopPicks = mRoot.findViewById(R.id.imgLineTopPicks);

                tvIntroEasySavingsRemaining = mRoot.findViewById(R.id.tvIntroEasySavingsRemaining);
                tvIntroEasySavingsDesc = mRoot.findViewById(R.id.tvIntroEasySavingsDesc);
                tvIntroEasySavingsValue = mRoot.findViewById(R.id.tvIntroEasySavingsValue);
                btnActivateNowIntroEasySavings = mRoot.findViewById(R.id.btnActivateNowIntroEasySavings);

                layoutIntroducingEasySavings = mRoot.findViewById(R.id.layoutIntroducingEasySavings);
                layoutEasySavingsData = mRoot.findViewById(R.id.layoutEasySavingsData);
                txvEasySavings = mRoot.findViewById(R.id.txvEasySavings);
                imgInfoEasySavings = mRoot.findViewById(R.id.imgInfoEasySavings);
                tvSavings = mRoot.findViewById(R.id.tvSavings);
                tvRemainingAmount = mRoot.findViewById(R.id.tvRemainingAmount);
                tvSavingsMonth = mRoot.findViewById(R.id.tvSavingsMonth);
                piRemaining = mRoot.findViewById(R.id.piRemaining);
                layoutRemaining = mRoot.findViewById(R.id.layoutRemaining);
                layoutSuccessful = mRoot.findViewById(R.id.layoutSuccessful);
                tvEasySavingsSuccessful = mRoot.findViewById(R.id.tvEasySavingsSuccessful);
                tvIntroEasySavings = mRoot.findViewById(R.id.tvIntroEasySavings);
                btnAddFundsEasySavings = mRoot.findViewById(R.id.btnAddFundsEasySavings);
                layoutAddFunds = mRoot.findViewById(R.id.layoutAddFunds);

                btnAddFundsEasySavings.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        try {
                            Intent intent = new Intent(getContext(), NewAddFundsActivity.class);
                            intent.putExtra("screenFrom", "easy_savings");
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                btnActivateNowIntroEasySavings.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        try {
                            // The intro screen opens only when the onboarding check passes. Both
                            // percentages are read at click time, so values loaded after binding
                            // are the ones passed on.
                            if (AppUtils.checkOnboardingComplete(getActivity())) {
                                startActivity(new Intent(getContext(), EasySavingsIntroActivity.class).putExtra("easySavingsPercentage", easySavingsPercentage).putExtra("easySavingsAppreciatePercentage", easySavingsAppreciatePercentage));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                imgInfoEasySavings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same sheet instance is reused for every tap, so a sheet that is
                        // already showing must not be shown a second time.
                        if (bottomSheetFragmentEasySavings.isVisible()) {
                            return;
                        }
                        bottomSheetFragmentEasySavings.setCancelable(true);
                        bottomSheetFragmentEasySavings.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentEasySavings.getTag());
                        // The bundle is attached after show(). show() only commits a fragment
                        // transaction that runs later on the main thread, so these arguments are
                        // in place before the sheet is created.
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "display_message");
                        bundle.putString("header", getResources().getString(R.string.savings_this_month));
                        // remainingEasySavings is a boxed number (toString is called on it). It
                        // must be set before this tap, because unboxing a null here throws, and
                        // this listener has no catch. Zero or negative means nothing is left to
                        // deposit this month, so the full-amount text is used and no remaining
                        // amount is shown.
                        if (remainingEasySavings <= 0) {
                            bundle.putString("content", getResources().getString(R.string.savings_this_month_deposit_full_amount_desc, getMonthlyEasySavingsSave(DashboardFragment.this)));
                        } else {
                            // The remaining amount is shown in rupees: "₹" is prepended to the
                            // formatted value, so 1500 becomes "₹" followed by the formatted 1500
                            // with its decimals.
                            bundle.putString("content", getResources().getString(R.string.savings_this_month_desc, getMonthlyEasySavingsSave(DashboardFragment.this), "₹" + AppUtils.formatCurrencyWithDecimals(remainingEasySavings.toString())));
                        }
                        bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                        bundle.putString("button_text", getResources().getString(R.string.okay));
                        bundle.putBoolean("bottom", false);
                        bundle.putInt("headerColor", R.color.text_181636);
                        bundle.putInt("contentColor", R.color.text_55555A);
                        bottomSheetFragmentEasySavings.setArguments(bundle);
                    }
                });
                cvTotalSavings = mRoot.findViewById(R.id.cvTotalSavings);
                cvTotalSavings.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v){
                        try {
                            startActivity(new Intent(getContext(), EasySavingsDetailsActivity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the inner try, so it is reached even if some of the lookups above failed.
            addCashOptions();

            llPortfolio.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    MixpanelEvents.trackSectionStatus(getActivity(),"Portfolio card click" , "DashBoardFragment" , true);
                    // Unlike the info sheets, the portfolio sheet is a new instance on every tap,
                    // so it carries no state from an earlier showing.
                    yourPortfolioFragment = new YourPortfolioBottomSheet();
                    yourPortfolioFragment.setCancelable(true);
                    yourPortfolioFragment.show(getActivity().getSupportFragmentManager(), yourPortfolioFragment.getTag());
                }
            });
            btnAddCash.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "Dashboard");
                    AnalyticsLogger.logEvent(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ADD_FUNDS_CLICK, bundle);

                    // Buying power opens only when onboarding is complete and the fragment still
                    // has a context. A tap arriving after detach is ignored.
                    if (AppUtils.checkOnboardingComplete(getActivity())) {
                        if (getContext() != null) {
                            Intent intent = new Intent(getActivity(), BuyingPowerActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });

            txvCashInHand_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reused sheet instance; a second show while it is visible is skipped.
                    if(bottomSheetFragment.isVisible()) {
                        return;
                    }
                    bottomSheetFragment.setCancelable(true);
                    bottomSheetFragment.show(getActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "display_message");
                    bundle.putString("header", getResources().getString(R.string.cash_in_hand));
                    bundle.putString("content", getResources().getString(R.string.buying_power_info_2));
                    bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                    bundle.putString("button_text", getResources().getString(R.string.okay));
                    bundle.putBoolean("bottom", false);
                    bundle.putInt("headerColor", R.color.text_181636);
                    bundle.putInt("contentColor", R.color.text_55555A);

                    bottomSheetFragment.setArguments(bundle);

                }
            });

            /* start BuyingPower */

            con_layout_BuyingPower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        b_2.M("Dashboard", "BuyingPower");

                        // The sheet is shown only once a cash balance response exists. Each amount
                        // is parsed from a USD string and multiplied by ratesUSD. If data is
                        // missing or a value fails Double.parseDouble, the exception is caught
                        // below after show() has already run, so the sheet appears without these
                        // arguments.
                        if (getCashBalanceResponse(DashboardFragment.this) != null) {
                            if (buyingPowerDetailsBottomSheetFragment.isVisible()) {
                                return;
                            }
                            buyingPowerDetailsBottomSheetFragment.setCancelable(true);
                            buyingPowerDetailsBottomSheetFragment.show(getActivity().getSupportFragmentManager(), buyingPowerDetailsBottomSheetFragment.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("cash_in_us", NumberFormatUtils.formatCompactAmount(Double.parseDouble(getCashBalanceResponse(DashboardFragment.this).getData().getCashInUs()) * ratesUSD));
                            bundle.putString("cash_in_transit", NumberFormatUtils.formatCompactAmount(Double.parseDouble(getCashBalanceResponse(DashboardFragment.this).getData().getCashInTransit()) * ratesUSD));
                            bundle.putString("held_amount", NumberFormatUtils.formatCompactAmount(Double.parseDouble(getCashBalanceResponse(DashboardFragment.this).getData().getHeldAmount()) * ratesUSD));
                            buyingPowerDetailsBottomSheetFragment.setArguments(bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            /* end BuyingPower */

            txvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MixpanelEvents.trackSectionStatus(getActivity(),"news click" , "DashBoardFragment" , true);
                    b_2.E0("Dashboard", "News");
                    Toast.makeText(context,"testsssssssss",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), ViewAllSearchActivity.class);
                    intent.putExtra("productTag", "News");
                    intent.putExtra("moduleName", "");
                    // The list and its next-page value are passed only when news items are
                    // present. Otherwise the view-all screen receives just the product tag and an
                    // empty module name, and has no preloaded list.
                    if (arrayListNews != null && arrayListNews.size() > 0) {
                        intent.putExtra("list", arrayListNews);
                        intent.putExtra("newsNextPage", getNewsNextPage(DashboardFragment.this));
                    }
                    startActivity(intent);
                }
            });
            txvViewAllResearch = mRoot.findViewById(R.id.txvViewAllResearch);
            txvViewAllResearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MixpanelEvents.trackSectionStatus(getActivity(),"research report click" , "DashBoardFragment" , true);
                    b_2.E0("Dashboard", "ResearchPerspective");
                    Intent intent = new Intent(getContext(), ViewAllSearchActivity.class);
                    intent.putExtra("productTag", "ResearchPerspective");
                    intent.putExtra("moduleName", "");
                    // Same rule as news: the research list and its page number are forwarded only
                    // when the list is non-empty.
                    if (arrayListResearchAndPerspective != null && arrayListResearchAndPerspective.size() > 0) {
                        intent.putExtra("list", arrayListResearchAndPerspective);
                        intent.putExtra("researchNextPage", getPageNumberResearch(DashboardFragment.this));
                    }
                    startActivity(intent);
                }
            });

            recyclerInvestedModuleList = mRoot.findViewById(R.id.recyclerInvestedModuleList);

            recyclerEasyWay = mRoot.findViewById(R.id.recyclerEasyWay);

            recyclerSmallInvest = mRoot.findViewById(R.id.recyclerSmallInvest);

            recyclerWhyInvites = mRoot.findViewById(R.id.recyclerWhyInvites);

            txvWhyInvitesLoading = mRoot.findViewById(R.id.txv_why_invites_loading);


            recyclerResearchPerspectives = mRoot.findViewById(R.id.recyclerResearchPerspectives);
            txv_res_loading = mRoot.findViewById(R.id.txv_res_loading);
            txv_news_loading = mRoot.findViewById(R.id.txv_news_loading);

            recyclerDashboardNews = mRoot.findViewById(R.id.recyclerDashboardNews);
            recyclerDashboardTopPicks = mRoot.findViewById(R.id.recyclerDashboardTopPicks);

            txvTopProPicksLoading = mRoot.findViewById(R.id.txv_top_pro_picks_loading);
            topPickInfo = mRoot.findViewById(R.id.imgInfo);
            researchPersInfo = mRoot.findViewById(R.id.researchPersInfo);

            divider = mRoot.findViewById(R.id.divider);
            divider1 = mRoot.findViewById(R.id.divider1);

            ivSmallInvestInfo = mRoot.findViewById(R.id.ivSmallInvestInfo);

            // The host activity must implement ItemCallback. If it does not, this cast throws
            // ClassCastException, and the outer catch ends binding here, before the remaining
            // sections are set up or loaded.
            navigationInterface = (ItemCallback) getActivity();

            newsIndicatorPro = mRoot.findViewById(R.id.newsIndicatorPro);
            imgLineFive = mRoot.findViewById(R.id.imgLineFive);

            constraintNews = mRoot.findViewById(R.id.constraintNews);
            constraintResearch = mRoot.findViewById(R.id.constraintResearch);

            txvWhyInvites = mRoot.findViewById(R.id.txvWhyInvites);
            constraintWhyInvites = mRoot.findViewById(R.id.constraintWhyInvites);
            constraintRGRepayment = mRoot.findViewById(R.id.constraintRGRepayment);


            whyProIndicator = mRoot.findViewById(R.id.whyProIndicator);
            smallInvetsIndicator = mRoot.findViewById(R.id.smallInvetsIndicator);
            topPicksIndicator = mRoot.findViewById(R.id.topPicksIndicator);
            imgLineThree = mRoot.findViewById(R.id.imgLineThree);

            constraintRGRepayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), RGRepaymentActivity.class);
                    startActivity(intent);
                }
            });

            // The repayment card is shown only when the user config is present and reports
            // repayment enabled. With no config at all, the card, its divider and its shimmer are
            // hidden. If the config exists but its data is null, none of the three is touched, so
            // they keep their layout visibility.
            if (ApplicationData.instance.getUserConfigResponse() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().isRgRepaymentEnabled()) {
                        constraintRGRepayment.setVisibility(View.VISIBLE);
                        divider1.setVisibility(View.VISIBLE);
                        ViewUtils.toggleViewPair(shimmerRGView, constraintRGRepayment, false);
                    } else {
                        shimmerRGView.setVisibility(View.GONE);
                        divider1.setVisibility(View.GONE);
                        constraintRGRepayment.setVisibility(View.GONE);
                    }
                }
            } else {
                shimmerRGView.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                constraintRGRepayment.setVisibility(View.GONE);
            }


         checkMarketStatus();


            constraintResearch_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.M("Dashboard", "ResearchPerspectives");
                    // Guard against showing the reused research info sheet twice.
                    if(bottomSheetFragmentSecond.isVisible()) {
                        return;
                    }
                    bottomSheetFragmentSecond.setCancelable(true);
                    bottomSheetFragmentSecond.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "display_message");
                    bundle.putString("header", getResources().getString(R.string.research_and_perspectives));
                    bundle.putString("content", getResources().getString(R.string.research_perspectives_info));
                    bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                    bundle.putString("button_text", getResources().getString(R.string.okay));

                    bundle.putBoolean("bottom", false);
                    bundle.putInt("headerColor", R.color.text_181636);
                    bundle.putInt("contentColor", R.color.text_55555A);
                    bottomSheetFragmentSecond.setArguments(bundle);
                }
            });

            constraintTopProPicks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.M("Dashboard", "TopPicks");
                    // Guard against showing the reused top-picks info sheet twice.
                    if(bottomSheetFragmentThird.isVisible()) {
                        return;
                    }
                    bottomSheetFragmentThird.setCancelable(true);
                    bottomSheetFragmentThird.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "display_message");
                    bundle.putString("header", getResources().getString(R.string.top_picks_for_you_home));
                    bundle.putString("content", getResources().getString(R.string.main_dashboard_top_pick_content));
                    bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                    bundle.putString("button_text", getResources().getString(R.string.okay));
                    bundle.putBoolean("bottom", false);
                    bundle.putInt("headerColor", R.color.text_181636);
                    bundle.putInt("contentColor", R.color.text_55555A);

                    bottomSheetFragmentThird.setArguments(bundle);
                }
            });

            constraintNoDataNullNews = mRoot.findViewById(R.id.constraint_no_data_null_news);
            btnReloadNews = mRoot.findViewById(R.id.btn_reload_news_list);
            btnReloadNews.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    // Retrying news reloads only the news section.
                    b_2.a0("Dashboard", "News");
                    loadNews();
                }
            });

            constraintNoDataNullResearch = mRoot.findViewById(R.id.constraint_no_data_null_research);
            btnReloadResearch = mRoot.findViewById(R.id.btn_reload_research_list);
            btnReloadResearch.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    // Research and small investments share one reload call, so retrying either
                    // section reloads both.
                    b_2.a0("Dashboard", "Research");
                    reloadResearchAndInvestments();
                }
            });


            constraintNoDataNullSmallInvestment = mRoot.findViewById(R.id.constraint_no_data_null_small_investment);
            btnReloadSmallInvestment = mRoot.findViewById(R.id.btn_reload_small_investment);
            btnReloadSmallInvestment.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    b_2.a0("Dashboard", "SmallInvestment");
                    reloadResearchAndInvestments();
                }
            });

            constraintLayoutNoDataNullInvestedList = mRoot.findViewById(R.id.constraint_no_data_null_invite_card);
            btnReloadInvestedList = mRoot.findViewById(R.id.btn_reload_invite_card);
            btnReloadInvestedList.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    b_2.a0("Dashboard", "Invested");
                    // Retrying this section refreshes only the invested list.
                    refreshInvestedList();
                }
            });

            constraintLayoutNoDataNullTopPicks = mRoot.findViewById(R.id.constraint_no_data_null_top_picks_dashboard);
            btnReloadTopPicks = mRoot.findViewById(R.id.btn_reload_top_picks_dashboard);
            btnReloadTopPicks.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    b_2.a0("Dashboard", "TopPicks");
                    // Retry here restarts the top-picks section through its loading state, not
                    // through a direct list refresh.
                    showTopPicksLoading(DashboardFragment.this);
                }
            });

            constraintSmallInvest_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.M("Dashboard", "InvestmentInfo");
                    try {
                        // Same reuse rule as the other info sheets, written as a positive check.
                        // Unlike the others, any exception while showing it is caught here, so it
                        // does not reach the outer catch.
                        if(!bottomSheetFragmentFourth.isVisible()) {
                            bottomSheetFragmentFourth.setCancelable(true);
                            bottomSheetFragmentFourth.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentFourth.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "display_message");
                            bundle.putString("header", getResources().getString(R.string.small_investment));
                            bundle.putString("content", getResources().getString(R.string.small_info_content));
                            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                            bundle.putInt("headerColor", R.color.adhar_text);
                            bundle.putInt("contentColor", R.color.text_55555A);
                            bundle.putString("button_text", getResources().getString(R.string.okay));
                            bottomSheetFragmentFourth.setArguments(bundle);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });



            // Section setup runs only after every view above has been looked up, because these
            // calls work on the fields assigned there. A failure in one of them skips the sections
            // after it, through the outer catch.
            setupEasyWays();
            setupWhyFraction();
            setupSmallInvestments();
            setupResearchPerspectives();
            setupDashboardNews();
            setupTopPicks();

            checkMarketStatus();

            cacheChartSeries();

            try{
                // A rate that comes back right away is stored and the dashboard is loaded with it.
                // The fragment is passed as an AppUtils.ConversionRateCallback for the request. When
                // null is returned, the load is not started from here.
                Double rate = new AppUtils().requestConversionRate(null,this);
                if(rate!=null) {
                    ratesUSD = rate;
                    loadDashboardData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs whether or not a conversion rate was available above, so dashboard data is
            // requested even while ratesUSD may still be 0.0.
            fetchDashboardData();

            rgDashboard = mRoot.findViewById(R.id.rg_dashboard);
            // The listener is attached only at the end of binding. Setting it does not replay the
            // current selection, so both headers keep their layout visibility until the user
            // changes the choice. The day button selects the day change; any other id falls back
            // to the total change.
            rgDashboard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_day) {
                        // INVISIBLE rather than GONE keeps the hidden header's space, so switching
                        // between day and total does not shift the layout.
                        getHeaderTotal(DashboardFragment.this).setVisibility(View.INVISIBLE);
                        getHeaderDay(DashboardFragment.this).setVisibility(View.VISIBLE);
                        AppUtils.updateStockChangeViews(context, mRoot, portFolioDayChange, portFolioDayChangePercent);
                    } else {
                        getHeaderTotal(DashboardFragment.this).setVisibility(View.VISIBLE);
                        getHeaderDay(DashboardFragment.this).setVisibility(View.INVISIBLE);
                        AppUtils.updateStockChangeViews(context, mRoot, portFolioNetChange, portFolioNetChangePercent);
                    }
                }
            });
            // Set up last, after the data requests have been started; it is skipped if any earlier
            // step threw.
            setupTermsSpan();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
