/*
 * Renders a stepped EMI calculator screen: four hardcoded plans cycled with left and right arrows,
 * a horizontal row of four static banner cards, and an early-access card whose state comes from a
 * REST call. onCreateView binds the views, fires the status request through callRegisterApi, fills
 * the default plan and wires the listeners. The arrow listeners move the shared position field
 * through static accessors and redraw with showStepContent. Replies reach the ApiCallback methods:
 * onComplete gets a plain string, onError2 gets the parsed EarlyAccessRegisterResponse, and
 * isRegisterApiCall tells a status reply from a register reply because both use one service path.
 */
package com.talvaren.android.activity.build_byo_v2;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.build.BuildItem;
import com.talvaren.android.data_controls.build.BuildItemAdapter;
import com.talvaren.android.data_controls.byo.SmallInvestmentAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import promo.banner.BannerContent;
import unnamed.BundleUtil;

import java.util.ArrayList;

public class BuildDashboardFragment extends Fragment implements ApiCallback {

    private ImageView imgLeft, imgRight;
    private AppCompatTextView tvTitle;
    private ConstraintLayout constraintLayout2;
    private View rootView;
    private RecyclerView rvSmallBuild;

    /**
     * Replaced with a new list on every plan change rather than cleared, so setupSmallBuildList
     * builds a new adapter around it each time.
     */
    private ArrayList<BuildItem> easyList = new ArrayList<>();
    private FrameLayout progressBar;

    BuildItemAdapter smallBuildAdapter;
    /**
     * Overwritten by the cast at the top of onError2 for every non-null response, whatever its
     * service name.
     */
    EarlyAccessRegisterResponse earlyAccessRegisterResponse;

    private RecyclerView recyclerSmallInvest;
    private ArrayList<BannerContent> smallInvestmentModelArrayList = new ArrayList<>();

    SmallInvestmentAdapter smallInvestmentAdapter;
    /**
     * Index of the plan step on screen, 0 through 3; the arrow listeners keep it in that range,
     * and showStepContent changes nothing for other values.
     */
    private int position = 0;
    private RestRepository repository;
    private AppCompatTextView tvCardHeader, tvCardDescription, tvButtonTitle, tvHowToSetupGoal;
    private ConstraintLayout constraintLayoutYourIntrest, layout_start_investing_card;

    /**
     * True while a status query from callRegisterApi is outstanding; onError2 reads it to decide
     * whether a reply is the status answer (redraw the card) or the answer to a register tap
     * (query status again).
     */
    boolean isRegisterApiCall = false;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();

    // Accessors used by the click listeners of this screen
    public static int getPosition(BuildDashboardFragment fragment) {
        return fragment.position;
    }

    public static FrameLayout getProgressBar(BuildDashboardFragment fragment) {
        return fragment.progressBar;
    }

    public static RestRepository getRepository(BuildDashboardFragment fragment) {
        return fragment.repository;
    }

    /**
     * No bounds check here; NextClickListener and PreviousClickListener clamp the value before
     * calling.
     */
    public static void setPosition(BuildDashboardFragment fragment, int position) {
        fragment.position = position;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Android calls onDestroyView before onDestroy, so when both run, logScreenExit is called
        // twice with the same screen name.
        b_2.logScreenExit("BuildDashboard");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        b_2.logScreenExit("BuildDashboard");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {


        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = layoutInflater.inflate(R.layout.fragment_build_dashboard, viewGroup, false);
        b_2.logScreenOpen("BuildDashboard");
        repository = RestRepository.getInstance();
        progressBar = rootView.findViewById(R.id.progress_overlay);

        tvCardHeader = rootView.findViewById(R.id.textview_1);
        tvCardDescription = rootView.findViewById(R.id.textview_2);
        tvButtonTitle = rootView.findViewById(R.id.textview_3);
        tvHowToSetupGoal = rootView.findViewById(R.id.faq_tv);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        constraintLayout2 = rootView.findViewById(R.id.constraintLayout2);
        constraintLayoutYourIntrest = rootView.findViewById(R.id.constraintLayoutYourIntrest);
        layout_start_investing_card = rootView.findViewById(R.id.layout_start_investing_card);
        imgLeft = rootView.findViewById(R.id.imgLeft);
        imgRight = rootView.findViewById(R.id.imgRight);
        rvSmallBuild = rootView.findViewById(R.id.rvSmallBuild);
        recyclerSmallInvest = rootView.findViewById(R.id.recyclerSmallInvest);

        // Must come after the repository and progressBar lookups above, since callRegisterApi uses
        // both.
        callRegisterApi();
        // Populate default list (Step 1)
        populateDefaultEasyList();

        //set Small Invest
        BannerContent model = new BannerContent();
        // Four banner cards follow, each with a header and description string, a static drawable,
        // an ordinal "1" to "4" as text name and the action "click"; list order is the order in
        // the horizontal row.
        model.setHeader(getResources().getString(R.string.build_text9));
        model.setDescription(getResources().getString(R.string.build_text10));
        model.setImageStatic(R.drawable.question_build);
        model.setTextName("1");
        model.setCtaAction("click");
        smallInvestmentModelArrayList.add(model);

        BannerContent model2 = new BannerContent();
        model2.setHeader(getResources().getString(R.string.build_text11));
        model2.setDescription(getResources().getString(R.string.build_text12));
        model2.setImageStatic(R.drawable.money_exchange_build);
        model2.setTextName("2");
        model2.setCtaAction("click");
        smallInvestmentModelArrayList.add(model2);

        BannerContent model3 = new BannerContent();
        model3.setHeader(getResources().getString(R.string.build_text13));
        model3.setDescription(getResources().getString(R.string.build_text14));
        model3.setImageStatic(R.drawable.pricing_build);
        model3.setTextName("3");
        model3.setCtaAction("click");
        smallInvestmentModelArrayList.add(model3);

        BannerContent model4 = new BannerContent();
        model4.setHeader(getResources().getString(R.string.build_text15));
        model4.setDescription(getResources().getString(R.string.build_text16));
        model4.setImageStatic(R.drawable.sip_build);
        model4.setTextName("4");
        model4.setCtaAction("click");
        smallInvestmentModelArrayList.add(model4);

        try {
            // requireActivity throws IllegalStateException when the fragment is not attached; the
            // catch prints it, and the banner row is then left without adapter or layout manager.
            smallInvestmentAdapter = new SmallInvestmentAdapter(requireActivity(), smallInvestmentModelArrayList, new SmallInvestmentItemListener(this), "build");
            recyclerSmallInvest.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerSmallInvest.setNestedScrollingEnabled(false);
            recyclerSmallInvest.setItemAnimator(new DefaultItemAnimator());
            recyclerSmallInvest.setAdapter(smallInvestmentAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // applyDimension of 0 dip is 0 px at any density, so with multiplier 1.0 the description
        // keeps its normal line spacing.
        tvCardDescription.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()), 1.0f);
        tvCardHeader.setText(getString(R.string.build_text1));
        tvCardDescription.setText(getString(R.string.build_text2));
        tvButtonTitle.setText(getString(R.string.build_text3));
        tvHowToSetupGoal.setVisibility(View.GONE);

        // The button sends a register request, and the arrows move position down and up through
        // the four plans.
        tvButtonTitle.setOnClickListener(new EarlyAccessClickListener(this));

        imgLeft.setOnClickListener(new PreviousClickListener(this));
        imgRight.setOnClickListener(new NextClickListener(this));
        return rootView;
    }

    /**
     * isRegisterApiCall is set before the request so onError2 treats the reply as a status answer;
     * the same method runs again after a successful register tap to refresh the card.
     */
    public final void callRegisterApi() {
        isRegisterApiCall = true;
        progressBar.setVisibility(View.VISIBLE);
        repository.executeRequest("v1/early_access/get_register_unregister/", this,
                repository.apiInterface.getEarlyAccessStatus(ApplicationData.instance.getAccessToken(), " BYO"));
    }

    /**
     * Builds plan 0: ₹2,500 a month for 24 months, total ₹60,000 (2,500 × 24). Each
     * addAndCreateNext call is handed the item built before it and returns the next one, and the
     * last returned item is appended directly at the end.
     */
    public final void populateDefaultEasyList() {
        easyList = new ArrayList<>();
        BuildItem buildItem1 = new BuildItem();
        buildItem1.setTitle("EMI");
        buildItem1.setContent("₹2,500/month");
        BuildItem buildItem2 = BundleUtil.addAndCreateNext(easyList, buildItem1, "Tenure (Months)", "24");
        BuildItem buildItem3 = BundleUtil.addAndCreateNext(easyList, buildItem2, "Administrative fee", "₹900");
        BuildItem buildItem4 = BundleUtil.addAndCreateNext(easyList, buildItem3, "Investment Return", "₹56,265");
        BuildItem buildItem5 = BundleUtil.addAndCreateNext(easyList, buildItem4, "FD principal", "₹50,076");
        BuildItem buildItem6 = BundleUtil.addAndCreateNext(easyList, buildItem5, "FD interest rate", "6%");
        BuildItem buildItem7 = BundleUtil.addAndCreateNext(easyList, buildItem6, "Total payment", "₹60,000");
        easyList.add(buildItem7);

        setupSmallBuildList();
    }

    public final void setupSmallBuildList() {
        smallBuildAdapter = new BuildItemAdapter(getActivity(), easyList);
        rvSmallBuild.setNestedScrollingEnabled(false);
        rvSmallBuild.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvSmallBuild.setAdapter(smallBuildAdapter);
    }

    // Shows the EMI breakdown for the currently selected step
    public static void showStepContent(BuildDashboardFragment ctx) {
        // Position 0 reuses populateDefaultEasyList so the first step matches what onCreateView
        // showed; steps 1 to 3 use the same seven-row layout with their own figures.
        if (ctx.position == 0) {
            ctx.tvTitle.setText(ctx.getString(R.string.build_text6));
            ctx.populateDefaultEasyList();
        } else if (ctx.position == 1) {
            // Step 1: ₹3,500 × 24 months gives the ₹84,000 total.
            ctx.tvTitle.setText(ctx.getString(R.string.build_text19));
            ctx.easyList = new ArrayList<>();
            BuildItem buildItem1 = new BuildItem();
            buildItem1.setTitle("EMI");
            buildItem1.setContent("₹3,500/month");
            BuildItem buildItem2 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem1, "Tenure (Months)", "24");
            BuildItem buildItem3 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem2, "Administrative fee", "₹900");
            BuildItem buildItem4 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem3, "Investment Return", "₹78,772");
            BuildItem buildItem5 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem4, "FD principal", "₹70,106");
            BuildItem buildItem6 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem5, "FD interest rate", "6%");
            BuildItem buildItem7 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem6, "Total payment", "₹84,000");
            ctx.easyList.add(buildItem7);
            ctx.setupSmallBuildList();
        } else if (ctx.position == 2) {
            // Step 2 shortens the tenure to 12 months: ₹4,800 × 12 = ₹57,600.
            ctx.tvTitle.setText(ctx.getString(R.string.build_text20));
            ctx.easyList = new ArrayList<>();
            BuildItem buildItem1 = new BuildItem();
            buildItem1.setTitle("EMI");
            buildItem1.setContent("₹4,800/month");
            BuildItem buildItem2 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem1, "Tenure (Months)", "12");
            BuildItem buildItem3 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem2, "Administrative fee", "₹900");
            BuildItem buildItem4 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem3, "Investment Return", "₹55,497");
            BuildItem buildItem5 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem4, "FD principal", "₹52,356");
            BuildItem buildItem6 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem5, "FD interest rate", "6%");
            BuildItem buildItem7 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem6, "Total payment", "₹57,600");
            ctx.easyList.add(buildItem7);
            ctx.setupSmallBuildList();
        } else if (ctx.position == 3) {
            // Step 3: ₹15,000 × 12 = ₹1,80,000, written in lakh grouping, i.e. 180,000.
            ctx.tvTitle.setText(ctx.getString(R.string.build_text21));
            ctx.easyList = new ArrayList<>();
            BuildItem buildItem1 = new BuildItem();
            buildItem1.setTitle("EMI");
            buildItem1.setContent("₹15,000/month");
            BuildItem buildItem2 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem1, "Tenure (Months)", "12");
            BuildItem buildItem3 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem2, "Administrative fee", "₹900");
            BuildItem buildItem4 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem3, "Investment Return", "₹1,73,429");
            BuildItem buildItem5 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem4, "FD principal", "₹1,63,613");
            BuildItem buildItem6 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem5, "FD interest rate", "6%");
            BuildItem buildItem7 = BundleUtil.addAndCreateNext(ctx.easyList, buildItem6, "Total payment", "₹1,80,000");
            ctx.easyList.add(buildItem7);
            ctx.setupSmallBuildList();
        }
    }

    @Override
    public final void onComplete(String result, String serviceName) {

        // The network-error text, matched ignoring case, goes to AppUtils.handleErrorCode and
        // leaves isRegisterApiCall and the card unchanged; any other text hides the early-access
        // card, clears the flag and appears as a long toast.
        if (result.equalsIgnoreCase("Check your internet connection")) {
            progressBar.setVisibility(View.GONE);
            AppUtils.handleErrorCode(getActivity(), AppUtils.NETWORK_ERROR_CODE, 0, result);
        } else {
            layout_start_investing_card.setVisibility(View.GONE);
            isRegisterApiCall = false;
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), result, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onError2(Object response, String serviceName) {
        // Hidden first so the overlay comes down even if the cast or a getter below throws into
        // the catch.
        progressBar.setVisibility(View.GONE);
        try {
            if (response != null) {
                // A response of another type throws ClassCastException here, which the catch only
                // prints.
                earlyAccessRegisterResponse = (EarlyAccessRegisterResponse) response;
                if (serviceName.equals("v1/early_access/get_register_unregister/")) {
                    if (isRegisterApiCall) {
                        isRegisterApiCall = false;

                        // Success needs status true and an error code equal to
                        // AppUtils.SUCCESS_CODE ignoring case; a missing error_status or code
                        // counts as failure.
                        if (earlyAccessRegisterResponse != null && earlyAccessRegisterResponse.isStatus() && earlyAccessRegisterResponse.getErrorStatus() != null && earlyAccessRegisterResponse.getErrorStatus().getErrorCode() != null && earlyAccessRegisterResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            // early_access_details true shows constraintLayoutYourIntrest in place
                            // of constraintLayout2; false or missing data shows constraintLayout2
                            // instead. The start-investing card is visible in both cases.
                            if (earlyAccessRegisterResponse.getData() != null && earlyAccessRegisterResponse.getData().isEarlyAccessDetails()) {
                                layout_start_investing_card.setVisibility(View.VISIBLE);
                                constraintLayout2.setVisibility(View.GONE);
                                constraintLayoutYourIntrest.setVisibility(View.VISIBLE);
                            } else {
                                layout_start_investing_card.setVisibility(View.VISIBLE);
                                constraintLayout2.setVisibility(View.VISIBLE);
                                constraintLayoutYourIntrest.setVisibility(View.GONE);
                            }
                        } else {
                            layout_start_investing_card.setVisibility(View.GONE);
                            // Concatenating with "" turns a null message into the text "null"
                            // instead of throwing.
                            Toast.makeText(getActivity(), earlyAccessRegisterResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Register reply: on success callRegisterApi sets the flag again, so the
                        // next reply redraws the card.
                        if (earlyAccessRegisterResponse != null && earlyAccessRegisterResponse.isStatus() && earlyAccessRegisterResponse.getErrorStatus() != null && earlyAccessRegisterResponse.getErrorStatus().getErrorCode() != null && earlyAccessRegisterResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            callRegisterApi();
                        } else {
                            layout_start_investing_card.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), earlyAccessRegisterResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                // A null response hides the card and shows the generic error string.
                layout_start_investing_card.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
