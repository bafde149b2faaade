package com.talvaren.android.activity.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.data_controls.byo.SmallInvestmentAdapter;
import com.talvaren.android.data_controls.goal.ItemCallback;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import app.model.ApiResponse;
import performance.PerformanceChartResponse;
import app.callback2.Lifecycle;
import app.callback2.ResultCallback;
import app.callback4.CodeTextListener;
import app.callback4.CountListener;
import app.callback4.DialogListener;
import app.callback4.IntListener;
import app.callback4.RefreshListener;
import promo.banner.BannerContent;
import compat.ColorUtils;

import java.util.ArrayList;

/**
 * The dashboard fragment. It implements many listener interfaces so it can pass itself as the
 * callback to adapters, managers and repository calls.
 */
public class DashboardFragment extends Fragment implements
        ApiCallback, IntListener, CountListener, CommonOnBoardingActivity.OnBoardingItemListener,
        RefreshListener, CodeTextListener, AppUtils.ConversionRateCallback,
        UserConfigManager.UserConfigListener, TopPicksManager.TopPicksListener, Lifecycle {

    RestRepository repository;
    ItemCallback navigationInterface;
    private static DashboardFragment instance;

    View mRoot;

    private NewsAdapter dashboardNewsAdapter;
    com.talvaren.android.data_controls.byo.EasyWayAdapter easyWaysAdapter;
    private AppCompatTextView txv_news_loading;
    private ConstraintLayout constraintLayoutNoDataNullInvestedList;
    private com.talvaren.android.data_controls.dashboard.InvestedModulesAdapter investedModulesAdapter;
    private ConstraintLayout constraintNoDataNullNews;

    double ratesUSD;

    private PerformanceChartResponse performanceChartChangeResponse;
    private PerformanceChartResponse performanceChartFractionResponse;
    private PerformanceChartResponse performanceChartGoalResponse;
    private PerformanceChartResponse performanceChartProResponse;

    private NewsAdapter proTradeNewsAdapter, proTradeResearchAdapter;
    ArrayList<NewsItem> arrayListWhyFraction = new ArrayList<>();
    ArrayList<NewsItem> arrayListResearchAndPerspective = new ArrayList<>();

    ArrayList<NewsItem> arrayListNews = new ArrayList<>();

    ArrayList<StockCard> arrayListTopPicks = new ArrayList<>();

    int addRemovePosition = -1;
    int imageFav;

    com.talvaren.android.data_controls.byo.DashboardPicksAdapter dashboardTopPicksAdapter;
    private final ActivityResultLauncher<String[]> requestPermissionLauncher;

    public void loadEasySavingsInvested() {
        try {
            repository.getEasySavingsInvested(this);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }


    /**
     * Permissions are checked in two stages. Phone-state and SMS go through a bottom sheet, and
     * SIM-binding permissions go through the system launcher. The MPIN sheet opens only when every
     * check passes. Any one permission from a group is enough to pass that group's check.
     */
    public void startSimFlow(boolean isNTBFlow) {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(
                    getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) ||
                    !PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {

                PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Re-entering the flow after a grant checks every permission again from
                        // the top, so the SIM-binding stage is not skipped.
                        startSimFlow(isNTBFlow);
                    }

                    // Closing the sheet ends the flow with no further prompt.
                    @Override
                    public void onCloseRequested() {
                    }
                });
                permissionSheet.setPhonePermissionDisplay();
                permissionSheet.setSMSPermissionDisplay();
                permissionSheet.show(getActivity().getSupportFragmentManager(), "");
                return;
            }
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(),
                    PermissionUtil.getInstance().getSimBindingPermissions())) {
                // The request goes through the launcher created with the fragment, and this call
                // returns at once without waiting for the result.
                PermissionUtil.getInstance().requestPermissionsWithLauncher(
                        requireActivity(),
                        PermissionUtil.getInstance().getSimBindingPermissions(),
                        requestPermissionLauncher
                );
                return;
            }
            MpinScreenLauncher.showSetMpinSheet(getActivity(), isNTBFlow, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sums the latest values of the goal, fraction, pro and change portfolios and shows the combined return.
    public int showOverallReturns(FragmentActivity activity, AppCompatTextView amountView, AppCompatTextView percentView,
                                  AppCompatImageView arrowView, double multiplier) {
        try {
            arrowView.setVisibility(View.VISIBLE);
            double chartValue;
            double currentValue;
            double pendingInvested;
            double pendingCurrent;
            // Only the goal block assigns all four running sums, including zeros when the goal
            // response is absent. The fraction, pro and change blocks only add to them, so the
            // goal block must stay first.
            if (performanceChartGoalResponse != null && performanceChartGoalResponse.getSummary() != null) {
                // Each chart contributes its last point, the most recent value. An empty point
                // list or a null last value adds nothing.
                if (performanceChartGoalResponse.getChartPoints().size() > 0
                        && performanceChartGoalResponse.getChartPoints()
                        .get(performanceChartGoalResponse.getChartPoints().size() - 1).getValue() != null) {
                    chartValue = Double.parseDouble(performanceChartGoalResponse.getChartPoints()
                            .get(performanceChartGoalResponse.getChartPoints().size() - 1).getValue()) + 0.0;
                } else {
                    chartValue = 0.0;
                }
                if (performanceChartGoalResponse.getSummary().getCurrentValue() != null) {
                    currentValue = 0.0 + Double.parseDouble(performanceChartGoalResponse.getSummary().getCurrentAmount());
                } else {
                    currentValue = 0.0;
                }
                if (performanceChartGoalResponse.getSummary().getReturnAmount() != null) {
                    Double.parseDouble(performanceChartGoalResponse.getSummary().getReturnAmount());
                }
                if (performanceChartGoalResponse.getPendingTotals().getInvestedAmount() != 0.0) {
                    pendingInvested = performanceChartGoalResponse.getPendingTotals().getInvestedAmount() + 0.0;
                } else {
                    pendingInvested = 0.0;
                }
                if (performanceChartGoalResponse.getPendingTotals().getCurrentAmount() != 0.0) {
                    pendingCurrent = performanceChartGoalResponse.getPendingTotals().getCurrentAmount() + 0.0;
                } else {
                    pendingCurrent = 0.0;
                }
            } else {
                chartValue = 0.0;
                currentValue = 0.0;
                pendingInvested = 0.0;
                pendingCurrent = 0.0;
            }
            if (performanceChartFractionResponse != null && performanceChartFractionResponse.getSummary() != null) {
                if (performanceChartFractionResponse.getChartPoints().size() > 0
                        && performanceChartFractionResponse.getChartPoints()
                        .get(performanceChartFractionResponse.getChartPoints().size() - 1).getValue() != null) {
                    chartValue += Double.parseDouble(performanceChartFractionResponse.getChartPoints()
                            .get(performanceChartFractionResponse.getChartPoints().size() - 1).getValue());
                }
                if (performanceChartFractionResponse.getSummary().getCurrentValue() != null) {
                    currentValue += Double.parseDouble(performanceChartFractionResponse.getSummary().getCurrentAmount());
                }
                if (performanceChartFractionResponse.getSummary().getReturnAmount() != null) {
                    Double.parseDouble(performanceChartFractionResponse.getSummary().getReturnAmount());
                }
                if (performanceChartFractionResponse.getPendingTotals().getInvestedAmount() != 0.0) {
                    pendingInvested += performanceChartFractionResponse.getPendingTotals().getInvestedAmount();
                }
                if (performanceChartFractionResponse.getPendingTotals().getCurrentAmount() != 0.0) {
                    pendingCurrent += performanceChartFractionResponse.getPendingTotals().getCurrentAmount();
                }
            }
            if (performanceChartProResponse != null && performanceChartProResponse.getSummary() != null) {
                if (performanceChartProResponse.getChartPoints().size() > 0
                        && performanceChartProResponse.getChartPoints()
                        .get(performanceChartProResponse.getChartPoints().size() - 1).getValue() != null) {
                    chartValue += Double.parseDouble(performanceChartProResponse.getChartPoints()
                            .get(performanceChartProResponse.getChartPoints().size() - 1).getValue());
                }
                if (performanceChartProResponse.getSummary().getCurrentValue() != null) {
                    currentValue += Double.parseDouble(performanceChartProResponse.getSummary().getCurrentAmount());
                }
                if (performanceChartProResponse.getSummary().getReturnAmount() != null) {
                    Double.parseDouble(performanceChartProResponse.getSummary().getReturnAmount());
                }
                if (performanceChartProResponse.getPendingTotals().getInvestedAmount() != 0.0) {
                    pendingInvested += performanceChartProResponse.getPendingTotals().getInvestedAmount();
                }
                if (performanceChartProResponse.getPendingTotals().getCurrentAmount() != 0.0) {
                    pendingCurrent += performanceChartProResponse.getPendingTotals().getCurrentAmount();
                }
            }
            if (performanceChartChangeResponse != null && performanceChartChangeResponse.getSummary() != null) {
                if (performanceChartChangeResponse.getChartPoints().size() > 0
                        && performanceChartChangeResponse.getChartPoints()
                        .get(performanceChartChangeResponse.getChartPoints().size() - 1).getValue() != null) {
                    chartValue += Double.parseDouble(performanceChartChangeResponse.getChartPoints()
                            .get(performanceChartChangeResponse.getChartPoints().size() - 1).getValue());
                }
                if (performanceChartChangeResponse.getSummary().getCurrentValue() != null) {
                    currentValue += Double.parseDouble(performanceChartChangeResponse.getSummary().getCurrentAmount());
                }
                if (performanceChartChangeResponse.getSummary().getReturnAmount() != null) {
                    Double.parseDouble(performanceChartChangeResponse.getSummary().getReturnAmount());
                }
                if (performanceChartChangeResponse.getPendingTotals().getInvestedAmount() != 0.0) {
                    pendingInvested += performanceChartChangeResponse.getPendingTotals().getInvestedAmount();
                }
                if (performanceChartChangeResponse.getPendingTotals().getCurrentAmount() != 0.0) {
                    pendingCurrent += performanceChartChangeResponse.getPendingTotals().getCurrentAmount();
                }
            }
            // With the sums taken, the ratio compares total current to total invested, and the
            // displayed amount is totalCurrent times that ratio. For example, invested 100 and
            // current 110 give a ratio of 0.1 and an amount of 110 × 0.1 = 11. These are doubles,
            // so a zero totalInvested gives NaN or Infinity rather than an exception, and NaN
            // takes the green branch below.
            double totalInvested = chartValue + pendingInvested;
            double totalCurrent = currentValue + pendingCurrent;
            double returnRatio = (totalCurrent - totalInvested) / totalInvested;
            double returnAmount = totalCurrent * returnRatio;
            int colorRes;
            if (returnAmount < 0.0) {
                arrowView.setImageDrawable(ColorUtils.getDrawable(activity, R.drawable.ic_arrow_down));
                amountView.setTextColor(ColorUtils.getColor(activity, R.color.text_EA3636));
                percentView.setTextColor(ColorUtils.getColor(activity, R.color.text_EA3636));
                colorRes = R.color.err_color;
            } else {
                arrowView.setImageDrawable(ColorUtils.getDrawable(activity, R.drawable.ic_arrow_top));
                colorRes = R.color.graph_green;
                amountView.setTextColor(ColorUtils.getColor(activity, R.color.graph_green));
                percentView.setTextColor(ColorUtils.getColor(activity, R.color.graph_green));
            }
            // Signs are stripped from the amount, and the percentage uses Math.abs, so direction
            // is shown only by the arrow and the colours set above. The multiplier scales only the
            // displayed amount; colour, arrow and percentage come from the unscaled figures.
            amountView.setText(activity.getResources().getString(R.string.rupee_symbol)
                    + NumberFormatUtils.formatAmount(Double.valueOf(returnAmount * multiplier)).replaceAll("[+-]", ""));
            percentView.setText("(" + String.format("%.2f", Double.valueOf(Math.abs(returnRatio * 100.0)))
                    + "%)".replaceAll("[+-]", ""));
            return colorRes;
        } catch (Exception e) {
            e.printStackTrace();
            return R.color.err_color;
        }
    }


    @Override
    public void onSimBindingRequested() {

        try {
            startSimFlow(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupEasyWays() {
        try {
            easyWaysAdapter = new com.talvaren.android.data_controls.byo.EasyWayAdapter(requireActivity(), buildEasyList(), this);
            RecyclerView recyclerView = recyclerEasyWay;
            // This inner catch means a failure while attaching the recycler still leaves the
            // adapter field set.
            try {
                recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(easyWaysAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current, invested and return amounts are multiplied by ratesUSD before the list is
     * built. With a rate of 2.0, a currentValue of 50 becomes 100. The adapter also receives the
     * rate itself.
     */
    public void setupInvestedModules(double currentValue, double investedValue, double yieldValue, double returnValue, double returnPercentage, double xirr) {
        try {
            // The field is read once, so every amount below uses the same rate even if the field
            // changes.
            double ratesUSD = this.ratesUSD;
            investedModulesAdapter = new com.talvaren.android.data_controls.dashboard.InvestedModulesAdapter(
                    requireActivity(),
                    buildInvestedModules(currentValue * ratesUSD, investedValue * ratesUSD, returnValue * ratesUSD, ratesUSD * returnPercentage),
                    this.ratesUSD,
                    new PortfolioMenuSelectListener(this)
            );
            // The adapter is assigned before the recycler is set up. A failure in recycler setup
            // is caught separately and leaves the new adapter in place.
            try {
                setupInvestedModulesRecycler(recyclerInvestedModuleList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserConfigLoaded(ApiResponse response) {
        // Both the response and the cached user config in ApplicationData must carry data, or
        // nothing runs. requireActivity throws when the fragment is detached, and that is caught
        // here.
        try {
            if (response != null && response.getStatus() && response.getData() != null
                    && ApplicationData.instance.getUserConfigResponse() != null
                    && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                requireActivity();
                if (isAdded()) {
                    AnalyticsTracker.pushUserProfile(requireActivity());
                    MixpanelEvents.updateUserProfile(requireActivity());
                    requireActivity();
                    AppUtils.setAppsFlyerCustomerId();
                    // Banners are refreshed after the profile and attribution ids are pushed.
                    DashboardNavigator.refreshDashboardBanners(
                            mRoot,
                            requireActivity(),
                            this
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupDashboardNews() {
        try {
            dashboardNewsAdapter = new NewsAdapter(requireActivity(), arrayListNews);
            setupNewsRecycler(recyclerDashboardNews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setupResearchPerspectives() {
        try {
            proTradeResearchAdapter = new NewsAdapter(requireActivity(), arrayListResearchAndPerspective);
            setupResearchRecycler(recyclerResearchPerspectives);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<BannerContent> smallInvestmentModelArrayList = new ArrayList<>();


    SmallInvestmentAdapter smallInvestmentAdapter;

    private RecyclerView
            recyclerEasyWay,
            recyclerInvestedModuleList,
            recyclerDashboardNews,
            recyclerResearchPerspectives,
            recyclerSmallInvest,
            recyclerDashboardTopPicks,
            recyclerWhyInvites;

    public void setupSmallInvestments() {
        try {
            smallInvestmentAdapter = new SmallInvestmentAdapter(
                    requireActivity(), smallInvestmentModelArrayList, new ResultCallback() {
                @Override
                public void onResult(BannerContent result) {
                    // CTA actions are matched case-insensitively, and an unmatched action does
                    // nothing.
                    if (result.getCtaAction().equalsIgnoreCase("setup_change_fragment")) {
                        navigationInterface.onSelect(3, "change");

                    } else if (result.getCtaAction().equalsIgnoreCase("byo_fragment")) {
                        // no action for this card
                    } else if (result.getCtaAction().equalsIgnoreCase("setup_goal_activity")) {
                        // Goal setup and adding funds open only once onboarding is complete.
                        // Otherwise the tap has no effect here.
                        if (AppUtils.checkOnboardingComplete(requireActivity())) {
                            // An empty goal name and id, with screen 1, open goal setup for a new
                            // goal from the dashboard.
                            startActivity(new Intent(requireActivity(), GoalSetupActivity.class)
                                    .putExtra("screen", 1)
                                    .putExtra("from", "Dashboard")
                                    .putExtra("goal_name", "")
                                    .putExtra("id", ""));
                        }
                    } else if (result.getCtaAction().equalsIgnoreCase("add_funds")) {
                        if (AppUtils.checkOnboardingComplete(requireActivity())) {
                            if (getActivity() != null) {
                                Intent intent = new Intent(requireActivity(), BuyingPowerActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }, "home");
            setupSmallInvestmentRecycler(recyclerSmallInvest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupTopPicks() {
        try {
            dashboardTopPicksAdapter = new com.talvaren.android.data_controls.byo.DashboardPicksAdapter(requireActivity(), arrayListTopPicks, this);
            // Without an item animator, a favourite icon update redraws the row in place instead
            // of running the default change animation.
            recyclerDashboardTopPicks.setItemAnimator(null);
            setupTopPicksRecycler(recyclerDashboardTopPicks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupWhyFraction() {
        try {
            proTradeNewsAdapter = new NewsAdapter(requireActivity(), arrayListWhyFraction);
            setupRecyclerView(recyclerWhyInvites);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ArrayList<String> arrayAllProducts = new ArrayList<>();

    /**
     * The empty-state layout is hidden and the list shown before the holdings request, so the list
     * is visible while the request is pending.
     */
    public void refreshInvestedList() {
        try {
            constraintLayoutNoDataNullInvestedList.setVisibility(View.GONE);
            recyclerInvestedModuleList.setVisibility(View.VISIBLE);
            repository.getHoldings(this, arrayAllProducts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCodeText(int position, String symbol) {
    }

    /**
     * A pick already marked as a favourite is removed only after the user confirms. Adding skips
     * the dialog but records analytics events first. A position outside arrayListTopPicks throws,
     * which is caught, so nothing is sent.
     */
    @Override
    public void onIntPairChanged(int position, int id) {
        try {
            if (arrayListTopPicks.get(position).getFav() == R.drawable.ic_watchlist_favourite) {
                String str1 = getString(R.string.remove_watchlist_dialog) + " " + arrayListTopPicks.get(position).getTitle() + " " + getString(R.string.from_watchlist);
                AppUtils.showConfirmationDialog(requireActivity(),
                        getString(R.string.app_name), str1, getString(R.string.yes),
                        getString(R.string.no), new DialogListener() {
                            @Override
                            public void onDialogPositive(DialogInterface dialog) {
                                // Position and icon id are stored in fields. The request itself
                                // carries only the JSON built from that position.
                                addRemovePosition = position;
                                imageFav = id;
                                repository.addRemoveWatchlist(DashboardFragment.this, buildPickRequestJson(addRemovePosition));
                            }

                            @Override
                            public void onDialogNegative(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
            } else {
                MixpanelEvents.trackAssetAction(requireActivity(), "add to wishlist", "DashBoardFragment", arrayListTopPicks.get(position).getTitle());
                AnalyticsTracker.sendAssetStatusEvent(requireActivity(), "add to wishlist", "DashBoardFragment", true, "", arrayListTopPicks.get(position).getTitle());
                addRemovePosition = position;
                imageFav = id;
                repository.addRemoveWatchlist(DashboardFragment.this, buildPickRequestJson(addRemovePosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * News is requested for the pro, goal and change_savings products only. The loading label is
     * made visible before the call, and this method does not hide it again.
     */
    public void loadNews() {
        try {
            ViewUtils.showRecyclerHideLayout(recyclerDashboardNews, constraintNoDataNullNews);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("pro");
            arrayList.add("goal");
            arrayList.add("change_savings");
            txv_news_loading.setVisibility(View.VISIBLE);
            repository.getNewsHeadlines(this, null, arrayList, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
