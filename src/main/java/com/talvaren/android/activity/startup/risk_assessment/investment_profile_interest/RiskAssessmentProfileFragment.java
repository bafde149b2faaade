/*
 * Shows one portfolio from a risk-assessment response, chosen by the "position" argument, and lets
 * the user submit that choice. onCreateView binds the views, draws a fixed sample line chart,
 * reads the arguments and calls populateRiskProfile, which fills the text labels and a horizontal
 * asset-allocation list from portfolio number page. The next button shows the progress overlay and
 * calls requestRiskAssessment, which sends an update through the shared RestRepository using the
 * parent bottom sheet's SelectedId. The reply comes back through the ApiCallback methods: onError2
 * opens InvestmentProfileInterest and finishes the host activity, and onComplete shows the
 * returned text as a toast. Touching the right-hand icon of the risk or average-return label opens
 * an info bottom sheet.
 */
package com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import portfolio.AssetAllocation;
import portfolio.RiskAssessmentPortfolioResponse;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.goal.AssetAllocationAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import app.question.QuestionSet;

import java.util.ArrayList;
import java.util.List;

public class RiskAssessmentProfileFragment extends Fragment implements ApiCallback {

    /**
     * Index into the response's portfolio list, taken from the "position" argument. Only 0 to 4
     * are handled; any other value leaves every label with its layout text.
     */
    int page;
    TextView header1;
    TextView avgReturnValue, riskValue, bondPercentage, stockPercentage, goldPercentage, profileStatus, risk, averageReturn;
    private TextView content;
    RecyclerView rvAssetAllocation;
    Button next;
    /**
     * Copied from the "pending" argument and passed on unchanged as the "pending" extra when
     * onError2 starts the next screen.
     */
    boolean pending = false;
    ConstraintLayout form;
    /**
     * Each label gets its own sheet instance, so the isAdded check in one touch listener is
     * separate from the other. The instance is kept, so repeated taps reuse it.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    private FrameLayout progressBar;
    /**
     * Read from the "requestCode" argument, 0 when absent. onError2 uses it to choose between its
     * two ways of leaving the screen.
     */
    private int requestCode = 0;
    private RestRepository repository;
    /**
     * Set only by the one-argument constructor. With the no-argument constructor it stays null, so
     * populateRiskProfile throws at its first read and the exception is caught and printed.
     */
    RiskAssessmentPortfolioResponse riskAssessmentPortfolioResponse;
    AssetAllocationAdapter assetAllocationAdapter;

    /**
     * The framework uses this constructor when it recreates the fragment. It leaves the response
     * unset.
     */
    public RiskAssessmentProfileFragment() {
        // Required empty public constructor
    }

    public RiskAssessmentProfileFragment(RiskAssessmentPortfolioResponse riskAssessmentPortfolioResponse) {
        this.riskAssessmentPortfolioResponse = riskAssessmentPortfolioResponse;
    }

    /**
     * Static, but it reads the fragment's repository, so it works only after onCreateView has
     * assigned it. The cast assumes the parent fragment is a RiskProfileBottomSheet. Any
     * exception, including a failed cast, is printed and no request is sent.
     */
    public static void requestRiskAssessment(RiskAssessmentProfileFragment frag) {
        try {
            String SelectedId = ((RiskProfileBottomSheet)frag.getParentFragment()).SelectedId;
            // The string "v1/risk_assessment/" is the endpoint key that onError2 switches on. The
            // request carries the stored access token, the selected id and a newly built
            // QuestionSet.
            frag.repository.executeRequest("v1/risk_assessment/", frag,
                    frag.repository.apiInterfaceOnBoarding60Secs.updateRiskAssessment(ApplicationData.instance.getAccessToken(), SelectedId, new QuestionSet()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay first, for any endpoint, so the user is not left behind it. Only the
     * risk-assessment endpoint leads anywhere further.
     */
    @Override
    public final void onError2(Object object, String endpoint) {
        progressBar.setVisibility(View.GONE);
        try {
            switch (endpoint) {
                case "v1/risk_assessment/":
                    // The reply can arrive after the fragment has left its activity. In that case
                    // there is no activity to start from or to finish, so nothing happens.
                    if (getActivity() != null) {
                        Intent goal_intent = new Intent(getActivity(), InvestmentProfileInterest.class);

                        goal_intent.putExtra("viewType", "understand");
                        goal_intent.putExtra("pending", pending);
                        // On the dashboard path, the request code is passed forward and the next
                        // screen is started for a result under that same code. The host activity
                        // is then finished.
                        if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                            goal_intent.putExtra("requestCode", requestCode);
                            startActivityForResult(goal_intent, AppUtils.DAHBOARD_NAVIGATION, null);
                            getActivity().finish();
                        } else {
                            // FLAG_ACTIVITY_FORWARD_RESULT hands the host's result target to
                            // InvestmentProfileInterest. Whatever started the host gets its result
                            // from the new screen, even though the host finishes at once.
                            goal_intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(goal_intent);
                            getActivity().finish();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the returned string as a message for the user. The isAdded check keeps the toast from
     * being shown once the fragment has left its activity.
     */
    @Override
    public final void onComplete(String object, String endpoint) {
        try {
            progressBar.setVisibility(View.GONE);
            if (getActivity() != null && isAdded()) {
                Toast.makeText(getActivity(), object, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The five branches differ only in the list index, which always equals page. If the list has
     * fewer than page+1 entries, get throws, the exception is caught, and any labels already set
     * keep their values. The isRecommended flag picks both the header and the body text.
     */
    public final void populateRiskProfile() {

        try {
            if (page == 0) {
                if (riskAssessmentPortfolioResponse.getPortfolios().get(0).isRecommended()) {
                    header1.setText(getString(R.string.ai_recoomended));
                    content.setText(R.string.risk_and_investment_profile_content);
                } else {
                    header1.setText(getString(R.string.updated));
                    content.setText(R.string.risk_and_investment_profile_content_user_selected);
                }
                profileStatus.setText(riskAssessmentPortfolioResponse.getPortfolios().get(0).getRiskProfile().getTitle()); //Risk_percentile bucket
                avgReturnValue.setText(riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioDetails().getExpectedReturn() + "%"); //ExpectedReturns
                // Wraps the percentile in fixed text: a value of 12 gives "MID(±12)". The return
                // label above just appends a percent sign, so 7.5 gives "7.5%".
                riskValue.setText("MID(±" + riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioDetails().getRiskPercentile() + ")"); //RiskPercentile

                // bond value may be missing
                if (riskAssessmentPortfolioResponse != null && riskAssessmentPortfolioResponse.getPortfolios() != null && riskAssessmentPortfolioResponse.getPortfolios().get(0) != null && riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioDetails() != null && riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioDetails().getBond() != null) {
                    // Without the null check, joining a null bond to "%" would show "null%". With
                    // it, the bond label keeps its layout text.
                    bondPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioDetails().getBond() + "%"); //Bond
                }

                stockPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioDetails().getEquity() + "%"); //Equity
                goldPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioDetails().getGold() + "%"); //gold
                // Each call builds a new adapter for the given allocation list and replaces the
                // old one.
                setupAssetAllocationList(rvAssetAllocation, riskAssessmentPortfolioResponse.getPortfolios().get(0).getPortfolioDetails().getAssetAllocation()); //AssetAllocation
            } else if (page == 1) {
                if (riskAssessmentPortfolioResponse.getPortfolios().get(1).isRecommended()) {
                    header1.setText(getString(R.string.ai_recoomended));
                    content.setText(R.string.risk_and_investment_profile_content);
                } else {
                    header1.setText(getString(R.string.updated));
                    content.setText(R.string.risk_and_investment_profile_content_user_selected);
                }
                profileStatus.setText(riskAssessmentPortfolioResponse.getPortfolios().get(1).getRiskProfile().getTitle()); //Risk_percentile bucket
                avgReturnValue.setText(riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioDetails().getExpectedReturn() + "%"); //ExpectedReturns
                riskValue.setText("MID(±" + riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioDetails().getRiskPercentile() + ")"); //riskpercentile
                // Same null check on bond as in the first branch, but shorter: it assumes the
                // response, the list and the details are present.
                if (riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioDetails().getBond() != null) {
                    bondPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioDetails().getBond() + "%"); //Bond
                }
                stockPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioDetails().getEquity() + "%"); //Equity
                goldPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioDetails().getGold() + "%"); //gold
                setupAssetAllocationList(rvAssetAllocation, riskAssessmentPortfolioResponse.getPortfolios().get(1).getPortfolioDetails().getAssetAllocation()); //AssetAllocation
            } else if (page == 2) {
                if (riskAssessmentPortfolioResponse.getPortfolios().get(2).isRecommended()) {
                    header1.setText(getString(R.string.ai_recoomended));
                    content.setText(R.string.risk_and_investment_profile_content);
                } else {
                    header1.setText(getString(R.string.updated));
                    content.setText(R.string.risk_and_investment_profile_content_user_selected);
                }
                profileStatus.setText(riskAssessmentPortfolioResponse.getPortfolios().get(2).getRiskProfile().getTitle()); //Risk_percentile bucket
                avgReturnValue.setText(riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioDetails().getExpectedReturn() + "%"); //ExpectedReturns
                riskValue.setText("MID(±" + riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioDetails().getRiskPercentile() + ")"); //riskpercentile
                if (riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioDetails().getBond() != null) {
                    bondPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioDetails().getBond() + "%"); //Bond
                }
                stockPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioDetails().getEquity() + "%"); //Equity
                goldPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioDetails().getGold() + "%"); //gold
                setupAssetAllocationList(rvAssetAllocation, riskAssessmentPortfolioResponse.getPortfolios().get(2).getPortfolioDetails().getAssetAllocation()); //AssetAllocation
            } else if (page == 3) {
                if (riskAssessmentPortfolioResponse.getPortfolios().get(3).isRecommended()) {
                    header1.setText(getString(R.string.ai_recoomended));
                    content.setText(R.string.risk_and_investment_profile_content);
                } else {
                    header1.setText(getString(R.string.updated));
                    content.setText(R.string.risk_and_investment_profile_content_user_selected);
                }
                profileStatus.setText(riskAssessmentPortfolioResponse.getPortfolios().get(3).getRiskProfile().getTitle()); //Risk_percentile bucket
                avgReturnValue.setText(riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioDetails().getExpectedReturn() + "%"); //ExpectedReturns
                riskValue.setText("MID(±" + riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioDetails().getRiskPercentile() + ")"); //riskpercentile
                if (riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioDetails().getBond() != null) {
                    bondPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioDetails().getBond() + "%"); //Bond
                }
                stockPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioDetails().getEquity() + "%"); //Equity
                goldPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioDetails().getGold() + "%"); //gold
                setupAssetAllocationList(rvAssetAllocation, riskAssessmentPortfolioResponse.getPortfolios().get(3).getPortfolioDetails().getAssetAllocation()); //AssetAllocation

            } else if (page == 4) {
                if (riskAssessmentPortfolioResponse.getPortfolios().get(4).isRecommended()) {
                    header1.setText(getString(R.string.ai_recoomended));
                    content.setText(R.string.risk_and_investment_profile_content);
                } else {
                    header1.setText(getString(R.string.updated));
                    content.setText(R.string.risk_and_investment_profile_content_user_selected);
                }
                profileStatus.setText(riskAssessmentPortfolioResponse.getPortfolios().get(4).getRiskProfile().getTitle()); //Risk_percentile bucket
                avgReturnValue.setText(riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioDetails().getExpectedReturn() + "%"); //ExpectedReturns
                riskValue.setText("MID(±" + riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioDetails().getRiskPercentile() + ")"); //riskpercentile
                if (riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioDetails().getBond() != null) {
                    bondPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioDetails().getBond() + "%"); //Bond
                }
                stockPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioDetails().getEquity() + "%"); //Equity
                goldPercentage.setText(riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioDetails().getGold() + "%"); //gold
                setupAssetAllocationList(rvAssetAllocation, riskAssessmentPortfolioResponse.getPortfolios().get(4).getPortfolioDetails().getAssetAllocation()); //AssetAllocation
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts 18 density-independent pixels to real pixels, so a density of 2.0 gives 36, and
     * passes the size to the adapter. The list scrolls horizontally from left to right.
     * setHasFixedSize tells the RecyclerView that changes to the adapter's contents do not change
     * its own size. If getActivity() is null, the exception is caught and no adapter is set.
     */
    public final void setupAssetAllocationList(RecyclerView view, List<AssetAllocation> assetAllocation) {
        try {

            // applyDimension returns a float; the cast to int drops the fraction, so 18 dp at a
            // density of 1.5 gives exactly 27.
            int dp14 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getActivity().getResources().getDisplayMetrics());
            assetAllocationAdapter = new AssetAllocationAdapter(dp14, getActivity(), assetAllocation);
            view.setHasFixedSize(true);
            view.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            // Turning off nested scrolling keeps this inner horizontal list from passing its
            // scroll to the scrolling parent.
            view.setNestedScrollingEnabled(false);
            view.setAdapter(assetAllocationAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: views are bound before populateRiskProfile reads them, and the arguments
     * are read before it uses page. A failure anywhere is caught, and the inflated view is still
     * returned, perhaps only partly set up.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_conservative, container, false);
        try {


            LineChart lineChartView = rootView.findViewById(R.id.chart_view);
            header1 = rootView.findViewById(R.id.header1);
            avgReturnValue = rootView.findViewById(R.id.avg_return_value);
            riskValue = rootView.findViewById(R.id.risk_value);
            rvAssetAllocation = rootView.findViewById(R.id.rvAssetAllocation);
            bondPercentage = rootView.findViewById(R.id.bond_percentage);
            stockPercentage = rootView.findViewById(R.id.stock_percentage);
            goldPercentage = rootView.findViewById(R.id.gold_percentage);
            content = rootView.findViewById(R.id.content);

            // The repository must be assigned here, before the next button can call
            // requestRiskAssessment, which uses it.
            repository = RestRepository.getInstance();
            profileStatus = rootView.findViewById(R.id.moderate);
            risk = rootView.findViewById(R.id.risk);
            averageReturn = rootView.findViewById(R.id.avg_return);
            next = rootView.findViewById(R.id.next);
            progressBar = rootView.findViewById(R.id.progress_overlay);
            form = rootView.findViewById(R.id.form);

            // The chart data is fixed and does not depend on the response. There are six points at
            // x = 0 to 5, with y rising from 0 to 3.
            ArrayList<Entry> chartValue = new ArrayList<>();

            //Adding value for chart purpose
            chartValue.add(new Entry(0, 0));
            chartValue.add(new Entry(1, 0.3f));
            chartValue.add(new Entry(2, 0.8f));
            chartValue.add(new Entry(3, 1.3f));
            chartValue.add(new Entry(4, 2));
            chartValue.add(new Entry(5, 3));

            ChartHelper.setupSampleLineChart(getContext(), chartValue, lineChartView);

            // Bundle.getInt returns 0 for a missing key, so the first portfolio is shown whether
            // or not the arguments exist.
            page = getArguments() != null ? getArguments().getInt("position") : 0;
            pending = getArguments() != null && getArguments().getBoolean("pending");
            requestCode = getArguments() != null ? getArguments().getInt("requestCode") : 0;
            populateRiskProfile();

            next.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The overlay is shown before the request is sent. The callbacks hide it again
                    // when the reply arrives.
                    progressBar.setVisibility(View.VISIBLE);
                    requestRiskAssessment(RiskAssessmentProfileFragment.this);
                }
            });
            risk.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Index 2 of getCompoundDrawables() is the right-hand drawable, so the
                        // layout must set one on this view. A touch counts only when its X in the
                        // view lies within that drawable's width from the view's right edge.
                        if(event.getX() >= (risk.getWidth() - risk.getCompoundDrawables()
                                [2].getBounds().width())) {

                            // Showing the same fragment instance a second time while it is added
                            // would fail. The touch is still consumed, so the view does nothing
                            // else with it.
                            if (bottomSheetFragment.isAdded()) {
                                return true;
                            }

                            bottomSheetFragment.setCancelable(true);
                            bottomSheetFragment.show(getParentFragmentManager(), bottomSheetFragment.getTag());

                            // show() only schedules the fragment transaction. The arguments set
                            // here are therefore in place before the sheet is created and reads
                            // them.
                            Bundle arg = new Bundle();
                            arg.putString("title", getString(R.string.what_risk));
                            arg.putString("content", getString(R.string.volatility_content_updated));
                            arg.putString("viewType", "double_header");

                            bottomSheetFragment.setArguments(arg);
                            return true;
                        }
                    }
                    // Returning false for a touch away from the icon, or for any action other than
                    // ACTION_DOWN, lets the view handle the touch as usual.
                    return false;
                }
            });

            // Same handling as the risk label, using the second sheet instance and the
            // average-return text. This label also needs a right-hand drawable in the layout, or
            // the array read returns null.
            averageReturn.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        if(event.getX() >= (averageReturn.getWidth() - averageReturn.getCompoundDrawables()
                                [2].getBounds().width())) {

                            if (bottomSheetFragmentSecond.isAdded()) {
                                return true;
                            }

                            bottomSheetFragmentSecond.setCancelable(true);
                            bottomSheetFragmentSecond.show(getParentFragmentManager(), bottomSheetFragmentSecond.getTag());

                            Bundle arg = new Bundle();
                            arg.putString("title", getString(R.string.what_avg_return));
                            arg.putString("content", getString(R.string.avg_return_content_updated));
                            arg.putString("viewType", "double_header");

                            bottomSheetFragmentSecond.setArguments(arg);
                            return true;
                        }
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}
