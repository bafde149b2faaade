/*
 * Builds a five-page pager in which every page is a TargetPortfolioFragment that shares one
 * RiskAssessmentPortfolioResponse and one set of arguments, with only the "position" argument
 * differing. Three constructors fill different subsets of the fields: the full goal constructor
 * sets goal and payment values, the short one sets only the response, and the third adds a
 * PortfolioConfig request, a change-configuration id and an SMS-permission flag. getItem clears
 * the shared fragment field, createPage fills it and attaches the bundle, and getItem then returns
 * it, so createPage hands back its result only through that field.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.viewpagerAdapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import portfolio.RiskAssessmentPortfolioResponse;

import com.talvaren.android.activity.change_savings.fragments.supportfragments.TargetPortfolioFragment;
import com.talvaren.android.parsing_pojoUtility.PortfolioConfig;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;

public final class PortfolioFragmentPagerAdapter extends FragmentStatePagerAdapter {
    String from_screen;
    String goalId;
    String screen;
    Double tv_without_stepup;
    String goalCategory;
    GoalSetupData data;
    String portfolioId;
    double targetMonthlyPayment, targetValue;
    String pb_enddate;
    boolean addStock= false;
    RiskAssessmentPortfolioResponse riskAssessmentPortfolioResponse;
    /**
     * Scratch slot written by createPage and read back by getItem; it holds only the page built
     * most recently.
     */
    Fragment fragment;
    String paymentType;
    double pb_months;
    double pb_monthly_payment;
    /**
     * request, changeConfigId and isSmsPermission are assigned only by the third constructor;
     * elsewhere they stay null or false, and createPage leaves them out of the bundle.
     */
    private PortfolioConfig request;
    private String changeConfigId;
    private boolean isSmsPermission;
    String firstTimeName;
    boolean reinvest = false;

    public PortfolioFragmentPagerAdapter(@NonNull FragmentManager fm,
                                         String from_screen, String screen, String goalId, RiskAssessmentPortfolioResponse riskAssessmentPortfolioResponse, String paymentType, double pb_months, double pb_monthly_payment, String portfolioId, double targetMonthlyPayment, double targetValue, boolean addStock, String goalCategory, String pb_enddate, GoalSetupData data, String firstTimeName, boolean reinvest, Double tv_without_stepup) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // the resumed state; the other two constructors pass 0 instead.
        super(fm, 1);
        this.from_screen = from_screen;
        this.screen = screen;
        this.goalId = goalId;
        this.riskAssessmentPortfolioResponse = riskAssessmentPortfolioResponse;
        this.paymentType = paymentType;
        this.pb_monthly_payment = pb_monthly_payment;
        this.pb_enddate = pb_enddate;
        this.pb_months= pb_months;
        this.data = data;
        this.portfolioId = portfolioId;
        this.targetMonthlyPayment = targetMonthlyPayment;
        this.addStock = addStock;
        this.targetValue = targetValue;
        this.goalCategory = goalCategory;
        this.firstTimeName = firstTimeName;
        this.reinvest = reinvest;
        this.tv_without_stepup = tv_without_stepup;
    }

    @Override
    public final int getCount() {
        return 5;
    }

    @Override
    @NonNull
    public final Fragment getItem(int position) {
        // The field is reset first so that a position outside 0 to 4 returns null instead of the
        // previously built page.
        fragment = null;
        if (position == 0) {
            createPage(0);
        }
        else if (position == 1) {
            createPage(1);
        }
        else if (position == 2) {
            createPage(2);
        }
        else if (position == 3) {
            createPage(3);
        }
        else if (position == 4) {
            createPage(4);
        }
        return fragment;
    }

    // Builds the page fragment and hands it the adapter's state as arguments
    public final void createPage(int position){
        // Any exception here is logged and swallowed. If it is thrown after the fragment is
        // created, getItem still returns that fragment with no arguments set; for example, a null
        // goalId fails at the equals check below and leaves an argument-less fragment.
        try {
            fragment = new TargetPortfolioFragment(riskAssessmentPortfolioResponse);
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("from_screen", from_screen);
        args.putString("screen", screen);
        args.putString("paymentType", paymentType);
        // An empty goalId, which both shorter constructors set, skips every goal argument,
        // including addStock and reinvest.
        if (!goalId.equals("")){
            args.putString("response_data", goalId);
            if (goalCategory !=null){
                args.putString("goalCategory", goalCategory);
            }
            if (data != null){
                args.putSerializable("data", data);
            }
            if (portfolioId != null) {
                args.putString("portfolioId", portfolioId);
            }
            if (Double.valueOf(targetMonthlyPayment) != null) {
                args.putDouble("targetMonthlyPayment", targetMonthlyPayment);
            }
            if (Double.valueOf(targetValue) != null) {
                args.putDouble("targetValue", targetValue);
            }
            // tv_without_stepup is a boxed Double and may be null, unlike the primitive target
            // fields; when it is present it is unboxed into the bundle.
            if (tv_without_stepup != null) {
                args.putDouble("tv_without_stepup", tv_without_stepup);
            }
            args.putBoolean("addStock", addStock);
            args.putBoolean("reinvest", reinvest);
        }
        if (request!=null){
            args.putSerializable("request", request);
        }
        // The SMS-permission flag is sent only together with a change-configuration id.
        if (changeConfigId!=null){
            args.putString("changeConfigId", changeConfigId);
            args.putBoolean("isSmsPermission", isSmsPermission);
        }
        // Zero means unset. With pb_monthly_payment 0, neither it nor pb_enddate is sent, while
        // pb_months is checked separately, so a bundle can carry months without a payment.
        if (pb_monthly_payment != 0){
            args.putDouble("pb_monthly_payment", pb_monthly_payment);
            args.putString("pb_enddate", pb_enddate);
        }
        if (pb_months != 0){
            args.putDouble("pb_months", pb_months);
        }
        if (firstTimeName != null){
            args.putString("firstTimeName", firstTimeName);
        }
        fragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PortfolioFragmentPagerAdapter(@NonNull FragmentManager fm, RiskAssessmentPortfolioResponse riskAssessmentPortfolioResponse) {
        // Response-only form: the string fields are set to empty rather than left null, so the
        // goalId check in createPage takes the no-goal path without throwing.
        super(fm,0);
        from_screen = "";
        screen = "";
        goalId = "";
        goalCategory = "";
        paymentType = "";
        pb_enddate = "";
        reinvest = false;
        this.riskAssessmentPortfolioResponse = riskAssessmentPortfolioResponse;
    }

    public PortfolioFragmentPagerAdapter(FragmentManager supportFragmentManager, RiskAssessmentPortfolioResponse riskAssessmentPortfolioResponse, String from_screen, PortfolioConfig request, String changeConfigId, boolean isSmsPermission) {
        // Same defaults as the response-only constructor, plus the change-configuration values
        // that only this form supplies.
        super(supportFragmentManager,0);
        screen = "";
        goalId = "";
        goalCategory = "";
        paymentType = "";
        pb_enddate = "";
        reinvest = false;
        this.riskAssessmentPortfolioResponse = riskAssessmentPortfolioResponse;
        this.from_screen = from_screen;
        this.request = request;
        this.changeConfigId = changeConfigId;
        this.isSmsPermission = isSmsPermission;
    }
}
