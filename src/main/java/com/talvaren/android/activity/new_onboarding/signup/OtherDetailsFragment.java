/*
 * Collects a sign-up applicant's education, occupation, employment or business details, annual
 * income, source of funds and two yes/no declarations, then submits them in one request. On
 * creation it requests eight option lists and keeps a progress overlay up until each has answered.
 * A ninth list, nature of business, is fetched each time an industry is picked. Each section has a
 * working list, an adapter and an index field where -1 means nothing picked. Picking an education
 * or occupation clears the other picks and recomputes visible groups, fund and income options and
 * the professional lock. Proceed runs validateForm and then posts buildRequestBody.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.adapter.AnnualIncomeAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.CompanyTypeAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.EducationQualificationAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.EmployedWithAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.NatureOfBusinessAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.NatureOfIndustryAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.OccupationTypeAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.ProfessionAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.SourceOfFundsAdapter;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.GridSpacingItemDecoration;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AnnualIncomeListResponse;
import com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.DataItem;
import com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.EducationQualificationResponse;
import com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.OccupationTypeResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import app.model.account.AccountItem;
import app.model.account.AccountListResponse;
import app.selection.SelectableItem;
import app.selection.SelectableListResponse;
import compat.ColorUtils;
import employment.EmployedWith;
import employment.EmployedWithResponse;
import app.funds.FundListResponse;
import app.funds.FundSource;
import app.business.model.NatureOfBusiness;
import app.business.model.NatureOfBusinessResponse;
import app.occupation.OccupationDetails;
import signup.SignUpResponse;
import prefs.PrefKeys;
import prefs.PrefsUtil;
import app.banks.Bank;
import app.banks.BankListResponse;
import app.binding.BusinessDetailsBinding;

/**
 * Gets every server reply through the two ApiCallback methods. onError2 receives the parsed body
 * and onComplete receives an error text, and both switch on the endpoint label the request was
 * started with. An endpoint label changed where a request is made must be changed in the matching
 * case labels of both methods, or the reply falls through the switch and nothing happens.
 */
public class OtherDetailsFragment extends Fragment implements ApiCallback {

    /**
     * View binding set in onCreateView; every listener and callback reaches the views through it,
     * so they all assume the view has already been created.
     */
    BusinessDetailsBinding binding;

    /**
     * Shared repository instance; each call passes this fragment as the callback that later
     * receives the reply.
     */
    RestRepository repository;

    /**
     * Working list behind the education grid. The adapter is built on the list instance created in
     * onCreate, while the view-more listener can point this field at the list the sheet returns.
     */
    ArrayList<DataItem> educationQualificationList;
    EducationQualificationAdapter educationQualificationAdapter;
    /**
     * Index into educationQualificationList of the picked item, or -1 when none. Unlike every
     * other index here, resetSelections leaves it untouched, since an education pick is what calls
     * resetSelections.
     */
    int selectedEducationQualificationIDPosition = -1;
    /**
     * Set once the education request answers, whether it succeeds or fails. hideProgressWhenLoaded
     * needs all eight such flags before it hides the overlay, and loadMissingLists clears the flag
     * before asking again.
     */
    boolean isEducationQualificationApiResponded = false;

    /**
     * Main occupation options. onError2 sends entries flagged as other occupations to
     * otherOccupationTypeList instead, so one reply's entries are split between the two lists.
     */
    ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> occupationTypeList;
    OccupationTypeAdapter livingAdapter;
    /**
     * Most branching in this class keys on the system text of the entry at this index, such as
     * "salaried", "business", "professional" or "others", compared while ignoring case.
     */
    int selectedOccupationIDPosition = -1;
    boolean isOccupationApiResponded = false;

    /**
     * Secondary occupation options, shown only when the main pick's system text is "others"; its
     * own index is read by validation and by the request body only in that case.
     */
    ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> otherOccupationTypeList;
    OccupationTypeAdapter otherLivingAdapter;
    int selectedOtherOccupationIDPosition = -1;

    /**
     * Company type options, asked for when the occupation is business, self_employed/business,
     * self_employed or professional.
     */
    ArrayList<SelectableItem> typeOfCompanyList;
    CompanyTypeAdapter companyWorkForAdapter;
    int selectedTypeOfCompanyIDPosition = -1;
    boolean isTypeOfCompanyApiResponded = false;

    /**
     * annualIncomeList is the filtered list on screen, and originalAnnualIncomeList keeps every
     * entry from the server. filterAnnualIncomeList rebuilds the first from the second on each
     * occupation change.
     */
    ArrayList<AnnualIncomeListResponse.DataItem> annualIncomeList, originalAnnualIncomeList;
    AnnualIncomeAdapter annualIncomeAdapter;
    int selectedAnnualIncomeIDPosition = -1;
    boolean isAnnualIncomeApiResponded = false;

    /**
     * Same pairing as the income lists. The original copy keeps the server reply, and
     * updateSourceOfFundsList rebuilds the working list from it, sometimes leaving one entry
     * picked and locked.
     */
    ArrayList<FundSource> sourceOfFundsList, originalSourceOfFundsList;
    SourceOfFundsAdapter sourceOfFundsAdapter;
    int selectedSourceOfFundsIDPosition = -1;
    boolean isSourceOfFundsApiResponded = false;

    /**
     * Profession options, held as Bank items from the profession endpoint and shown only for the
     * "professional" occupation.
     */
    ArrayList<Bank> professionList;
    ProfessionAdapter professionAdapter;
    int selectedProfessionIDPosition = -1;
    boolean isProfessionApiResponded = false;

    /**
     * Nature-of-business options for the currently picked industry. They are emptied and refilled
     * on every industry pick and are not counted by hideProgressWhenLoaded.
     */
    ArrayList<AccountItem> natureOfBusinessList;
    NatureOfBusinessAdapter natureOfBusinessAdapter;
    int selectedNatureOfBusinessPosition = -1;

    /**
     * Industry options from the "v2/type_of_industry" request, shown in a one-column grid.
     */
    ArrayList<NatureOfBusiness> natureOfIndustryList;
    NatureOfIndustryAdapter natureOfIndustryAdapter;
    int selectedNatureOfIndustryIDPosition = -1;
    boolean isNatureOfIndustryApiResponded = false;

    /**
     * Employer-type options, shown and required only for the "salaried" occupation.
     */
    ArrayList<EmployedWith> employedWithList;
    EmployedWithAdapter employeeWithAdapter;
    int selectedEmployeeWithIDPosition = -1;
    boolean isEmployeeWithApiResponded = false;

    /**
     * The view-more sheet opened most recently. Each initialisation listener reads this field to
     * hand the sheet its list, so it must be assigned before the sheet initialises.
     */
    ViewMoreBottomSheet viewMoreFragment;

    /**
     * The two declarations. Both start false, and false is what gets sent when the user never taps
     * either card. isDirectorSelected also decides whether company name and ticker are shown,
     * checked and sent.
     */
    boolean isFinraSelected = false, isDirectorSelected = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Every list is created here, before onCreateView, so the adapters built there get
        // non-null lists. These lists belong to the fragment instance rather than to its view.
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        // From here on the list references are non-null, which is why the list size checks
        // elsewhere also tolerate null only as a guard.
        educationQualificationList = new ArrayList<>();
        occupationTypeList = new ArrayList<>();
        otherOccupationTypeList = new ArrayList<>();
        sourceOfFundsList = new ArrayList<>();
        originalSourceOfFundsList = new ArrayList<>();
        annualIncomeList = new ArrayList<>();
        originalAnnualIncomeList = new ArrayList<>();
        employedWithList = new ArrayList<>();
        professionList = new ArrayList<>();
        typeOfCompanyList = new ArrayList<>();
        natureOfBusinessList = new ArrayList<>();
        natureOfIndustryList = new ArrayList<>();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_other_details, container, false);
        binding = BusinessDetailsBinding.bind(view);
        try {
            // One listener handles reload, the four declaration cards and proceed, and tells them
            // apart by view id.
            binding.layoutSomethingWrongReload.buttonReload.setOnClickListener(onSingleClickListener);
            binding.cardFinraYES.setOnClickListener(onSingleClickListener);
            binding.cardFinraNO.setOnClickListener(onSingleClickListener);
            binding.cardDirectorYES.setOnClickListener(onSingleClickListener);
            binding.cardDirectorNO.setOnClickListener(onSingleClickListener);
            // Every option grid uses two columns with matching spacing, except nature of industry,
            // which uses one column.
            binding.recyclerEducationQualification.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.recyclerEducationQualification.addItemDecoration(new GridSpacingItemDecoration(2));
            // Each adapter gets the same list instance that the response handlers later fill, so
            // after addAll a notifyDataSetChanged call is enough to show the new items.
            educationQualificationAdapter = new EducationQualificationAdapter(requireActivity(), educationQualificationList, educationQualificationClickListener);
            binding.recyclerEducationQualification.setAdapter(educationQualificationAdapter);
            binding.recyclerLiving.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.recyclerLiving.addItemDecoration(new GridSpacingItemDecoration(2));
            // The main and secondary occupation grids share the adapter class but not the list or
            // listener, so their picks are tracked by separate indexes.
            livingAdapter = new OccupationTypeAdapter(requireActivity(), occupationTypeList, livingClickListener);
            binding.recyclerLiving.setAdapter(livingAdapter);
            binding.recyclerOtherLiving.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.recyclerOtherLiving.addItemDecoration(new GridSpacingItemDecoration(2));
            otherLivingAdapter = new OccupationTypeAdapter(requireActivity(), otherOccupationTypeList, otherLivingClickListener);
            binding.recyclerOtherLiving.setAdapter(otherLivingAdapter);
            binding.recyclerCompanyWorkFor.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.recyclerCompanyWorkFor.addItemDecoration(new GridSpacingItemDecoration(2));
            companyWorkForAdapter = new CompanyTypeAdapter(requireActivity(), typeOfCompanyList, companyWorkListener);
            binding.recyclerCompanyWorkFor.setAdapter(companyWorkForAdapter);
            binding.recyclerAnnualIncome.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.recyclerAnnualIncome.addItemDecoration(new GridSpacingItemDecoration(2));
            annualIncomeAdapter = new AnnualIncomeAdapter(requireActivity(), annualIncomeList, annualIncomeClickListener);
            binding.recyclerAnnualIncome.setAdapter(annualIncomeAdapter);
            binding.recyclerSourceOfFunds.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.recyclerSourceOfFunds.addItemDecoration(new GridSpacingItemDecoration(2));
            sourceOfFundsAdapter = new SourceOfFundsAdapter(requireActivity(), sourceOfFundsList, sourceOfFundsClickListener);
            binding.recyclerSourceOfFunds.setAdapter(sourceOfFundsAdapter);
            binding.recyclerProfession.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.recyclerProfession.addItemDecoration(new GridSpacingItemDecoration(2));
            professionAdapter = new ProfessionAdapter(requireActivity(), professionList, professionClickListener);
            binding.recyclerProfession.setAdapter(professionAdapter);
            binding.recyclerNatureOfBusiness.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.recyclerNatureOfBusiness.addItemDecoration(new GridSpacingItemDecoration(2));
            natureOfBusinessAdapter = new NatureOfBusinessAdapter(requireActivity(), natureOfBusinessList, natureOfBusinessClickListener);
            binding.recyclerNatureOfBusiness.setAdapter(natureOfBusinessAdapter);
            // The single column here is why the industry view-more listener keeps its pick within
            // the first two slots instead of the first five.
            binding.recyclerNatureOfIndustry.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
            binding.recyclerNatureOfIndustry.addItemDecoration(new GridSpacingItemDecoration(1));
            natureOfIndustryAdapter = new NatureOfIndustryAdapter(requireActivity(), natureOfIndustryList, natureOfIndustryClickListener);
            binding.recyclerNatureOfIndustry.setAdapter(natureOfIndustryAdapter);
            binding.recyclerEmployeeWith.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.recyclerEmployeeWith.addItemDecoration(new GridSpacingItemDecoration(2));
            employeeWithAdapter = new EmployedWithAdapter(requireActivity(), employedWithList, employeeWithClickListener);
            binding.recyclerEmployeeWith.setAdapter(employeeWithAdapter);
            binding.buttonProceed.setOnClickListener(onSingleClickListener);
            // Kept in its own try, so a failure building the "submit ticket" link is logged here
            // and never reaches the outer catch.
            try {
                // Turns the submit-ticket part of the have-issues text into a link handled by
                // clickableSpan.
                AppUtils.setSpannableSpan(binding.tvHaveIssues, getString(R.string.have_issues_submit_ticket), getString(R.string.submit_ticket), R.font.manrope_medium, requireActivity(), clickableSpan);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The overlay is shown before the requests and stays up until all eight list requests
            // have answered; each reply calls hideProgressWhenLoaded to check.
            binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            // The eight requests run together, and their replies can come back in any order, which
            // is why each one sets its own flag instead of sharing a counter.
            repository.getEduQualifications(this);
            repository.getOccupationTypes(this);
            repository.getAnnualIncome(this);
            repository.getSourceOfFunds(this);
            repository.getEmployedWith(this);
            repository.getProfessions(this);
            repository.getCompanyTypes(this);
            // The industry list goes through the generic executeRequest, which tags the call with
            // "v2/type_of_industry", the label both callbacks switch on.
            repository.executeRequest("v2/type_of_industry", this,
                    repository.apiInterface.getIndustryTypes(ApplicationData.instance.getAccessToken(), "", 1, 10000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The root returned is the inflated view, the one the binding was bound to.
        return binding.getRoot();
    }

    /**
     * Routes clicks by view id. For each declaration pair, the tapped card is painted in the
     * active text, stroke and background colours, the other card in the idle ones, and the answer
     * is recorded in its flag.
     */
    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            try {
                if (v.getId() == R.id.buttonReload) {
                    // Reload retries only the lists that are still empty, so options already
                    // loaded and picks already made are kept.
                    loadMissingLists();
                } else if (v.getId() == R.id.cardFinraYES) {
                    // Choosing yes also opens the broker-dealer explanation sheet, while choosing
                    // no only repaints; tapping yes again opens the sheet again.
                    isFinraSelected = true;
                    binding.textFinraYES.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_0461E5));
                    binding.cardFinraYES.setStrokeColor(ColorUtils.getColor(requireActivity(), R.color.border_0461E5));
                    binding.cardFinraYES.setCardBackgroundColor(ColorUtils.getColor(requireActivity(), R.color.bg_E1ECFC));
                    binding.cardFinraNO.setStrokeColor(ColorUtils.getColor(requireActivity(), R.color.border_E1ECFC));
                    binding.cardFinraNO.setCardBackgroundColor(ColorUtils.getColor(requireActivity(), R.color.bg_FFFFFF));
                    binding.textFinraNO.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_181636));
                    showBrokerDealerInfo();
                } else if (v.getId() == R.id.cardFinraNO) {
                    // The no answer is stored as false, which buildRequestBody sends just like an
                    // unanswered question.
                    isFinraSelected = false;
                    binding.textFinraNO.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_0461E5));
                    binding.cardFinraNO.setStrokeColor(ColorUtils.getColor(requireActivity(), R.color.border_0461E5));
                    binding.cardFinraNO.setCardBackgroundColor(ColorUtils.getColor(requireActivity(), R.color.bg_E1ECFC));
                    binding.cardFinraYES.setStrokeColor(ColorUtils.getColor(requireActivity(), R.color.border_E1ECFC));
                    binding.cardFinraYES.setCardBackgroundColor(ColorUtils.getColor(requireActivity(), R.color.bg_FFFFFF));
                    binding.textFinraYES.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_181636));
                } else if (v.getId() == R.id.cardDirectorYES) {
                    isDirectorSelected = true;
                    binding.textDirectorYES.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_0461E5));
                    binding.cardDirectorYES.setStrokeColor(ColorUtils.getColor(requireActivity(), R.color.border_0461E5));
                    binding.cardDirectorYES.setCardBackgroundColor(ColorUtils.getColor(requireActivity(), R.color.bg_E1ECFC));
                    binding.cardDirectorNO.setStrokeColor(ColorUtils.getColor(requireActivity(), R.color.border_E1ECFC));
                    binding.cardDirectorNO.setCardBackgroundColor(ColorUtils.getColor(requireActivity(), R.color.bg_FFFFFF));
                    binding.textDirectorNO.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_181636));
                    // Company name and ticker fields appear only after a yes here; validateForm
                    // and buildRequestBody read them only while isDirectorSelected is true.
                    binding.edCompanyName.setVisibility(View.VISIBLE);
                    binding.edTickerSymbol.setVisibility(View.VISIBLE);
                } else if (v.getId() == R.id.cardDirectorNO) {
                    isDirectorSelected = false;
                    binding.textDirectorNO.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_0461E5));
                    binding.cardDirectorNO.setStrokeColor(ColorUtils.getColor(requireActivity(), R.color.border_0461E5));
                    binding.cardDirectorNO.setCardBackgroundColor(ColorUtils.getColor(requireActivity(), R.color.bg_E1ECFC));
                    binding.cardDirectorYES.setStrokeColor(ColorUtils.getColor(requireActivity(), R.color.border_E1ECFC));
                    binding.cardDirectorYES.setCardBackgroundColor(ColorUtils.getColor(requireActivity(), R.color.bg_FFFFFF));
                    binding.textDirectorYES.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_181636));
                    // Hiding the fields leaves their text in place; it is not sent, because
                    // buildRequestBody reads them only when isDirectorSelected is true.
                    binding.edCompanyName.setVisibility(View.GONE);
                    binding.edTickerSymbol.setVisibility(View.GONE);
                } else if (v.getId() == R.id.buttonProceed) {
                    // Nothing is sent unless validateForm passes; when it returns false it has
                    // already shown the error and focused the first failing field.
                    if (validateForm()) {
                        // The proceed event is recorded only after validation passes, so failed
                        // attempts are not tracked here.
                        MixpanelEvents.trackSectionStatus(requireActivity(), "click proceed", "OtherDetailsFragment", true);
                        // The overlay stays up until the personal-details reply reaches onError2
                        // or onComplete, and every branch for that label hides it.
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                        // Uses the onboarding interface and posts the JSON object built from the
                        // current picks, under the "v4/user_personal_details/" label.
                        repository.executeRequest("v4/user_personal_details/", OtherDetailsFragment.this, repository.apiInterfaceOnBoarding60Secs.updatePersonalDetails(ApplicationData.instance.getAccessToken(), buildRequestBody()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Link inside the have-issues text: it records a "get support" event and then opens
     * SupportActivity.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            MixpanelEvents.trackSectionStatus(requireActivity(), "get support", "OtherDetailsFragment", true);
            Intent intent = new Intent(requireActivity(), SupportActivity.class);
            requireActivity().startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the underline a ClickableSpan normally draws, keeping the colour set by super.
            ds.setUnderlineText(false);
        }
    };

    /**
     * Checks the form top to bottom and returns false at the first failure, after showing its
     * error text and focusing that field, so only one error appears per tap. Education,
     * occupation, income and funds are always required; the rest depend on the occupation's system
     * text and the director answer.
     */
    public final boolean validateForm() {
        if (selectedEducationQualificationIDPosition == -1) {
            binding.tvEducationQualificationError.setText(getString(R.string.please_select_education));
            binding.tvEducationQualificationError.setVisibility(View.VISIBLE);
            AppUtils.focusView(binding.tvEducationQualification);
            return false;
        }
        if (selectedOccupationIDPosition == -1) {
            binding.tvLivingError.setText(getString(R.string.please_select_occupation_type));
            binding.tvLivingError.setVisibility(View.VISIBLE);
            AppUtils.focusView(binding.tvLiving);
            return false;
        }
        // The index cannot be -1 here, because the check above has already returned in that case.
        // Comparisons ignore case, so "Salaried" from the server matches as well.
        if (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("salaried")) {
            if (selectedEmployeeWithIDPosition == -1) {
                binding.tvEmployeeWithLivingError.setText(getString(R.string.please_select_employed_with));
                binding.tvEmployeeWithLivingError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvEmployeeWithLiving);
                return false;
            }
        } else if (selectedOccupationIDPosition != -1 && (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("business") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("self_employed/business") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("self_employed") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("professional"))) {
            if (selectedTypeOfCompanyIDPosition == -1) {
                binding.tvCompanyWorkForError.setText(getString(R.string.please_select_type_of_company));
                binding.tvCompanyWorkForError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvCompanyWorkFor);
                return false;
            }
            // Professional is checked again inside the shared branch, because it swaps industry
            // and nature of business for a profession.
            if (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("professional")) {
                if (selectedProfessionIDPosition == -1) {
                    binding.tvProfessionError.setText(getString(R.string.please_enter_profession));
                    binding.tvProfessionError.setVisibility(View.VISIBLE);
                    AppUtils.focusView(binding.tvProfession);
                    return false;
                }
            } else {
                if (selectedNatureOfIndustryIDPosition == -1) {
                    binding.tvNatureOfIndustryError.setText(getString(R.string.please_select_type_of_industry));
                    binding.tvNatureOfIndustryError.setVisibility(View.VISIBLE);
                    AppUtils.focusView(binding.tvNatureOfIndustry);
                    return false;
                }
                // Nature of business is checked after industry, since its options exist only once
                // an industry has been picked and fetched.
                if (selectedNatureOfBusinessPosition == -1) {
                    binding.tvNatureOfBusinessError.setText(getString(R.string.please_enter_nature_of_bussiness));
                    binding.tvNatureOfBusinessError.setVisibility(View.VISIBLE);
                    AppUtils.focusView(binding.tvNatureOfBusiness);
                    return false;
                }
            }

            // Years is checked only for being non-empty and free of disallowed characters; no
            // numeric range is applied here.
            if (binding.edNumberOfYearsBusiness.getText().toString().isEmpty()) {
                binding.edNumberOfYearsBusiness.setErrorText(getString(R.string.error_year));
                AppUtils.focusView(binding.edNumberOfYearsBusiness);
                return false;
            }
            if (AppUtils.hasInvalidCharacters(binding.edNumberOfYearsBusiness.getText().toString())) {
                binding.edNumberOfYearsBusiness.setErrorText(getString(R.string.special_characters_not_allowed));
                AppUtils.focusView(binding.edNumberOfYearsBusiness);
                return false;
            }
            if (binding.edNameOfBusiness.getText().toString().isEmpty()) {
                binding.edNameOfBusiness.setErrorText(getString(R.string.please_enter_name_of_business));
                AppUtils.focusView(binding.edNameOfBusiness);
                return false;
            }
            if (AppUtils.hasInvalidCharacters(binding.edNameOfBusiness.getText().toString())) {
                binding.edNameOfBusiness.setErrorText(getString(R.string.special_characters_not_allowed));
                AppUtils.focusView(binding.edNameOfBusiness);
                return false;
            }
            // Business names of up to 35 characters pass; a 36-character name fails with the
            // max-length message.
            if (binding.edNameOfBusiness.getText().toString().length() > 35) {
                binding.edNameOfBusiness.setErrorText(getString(R.string.name_of_business_max_length));
                AppUtils.focusView(binding.edNameOfBusiness);
                return false;
            }
        } else if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("others")) {
            if (selectedOtherOccupationIDPosition == -1) {
                binding.tvOtherLivingError.setText(getString(R.string.please_enter_other_occupation));
                binding.tvOtherLivingError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvOtherLiving);
                return false;
            }
        } else if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("diplomat")) {
            binding.tvLivingError.setText(getString(R.string.invalid_option_open_account));
            binding.tvLivingError.setVisibility(View.VISIBLE);
            AppUtils.focusView(binding.tvLiving);
            return false;
        }
        // Income and funds come after the occupation-specific checks, so an occupation error is
        // reported before them.
        if (selectedAnnualIncomeIDPosition == -1) {
            binding.tvAnnualIncomeError.setText(getString(R.string.please_select_annual_income));
            binding.tvAnnualIncomeError.setVisibility(View.VISIBLE);
            AppUtils.focusView(binding.tvAnnualIncome);
            return false;
        }
        if (selectedSourceOfFundsIDPosition == -1) {
            binding.tvSourceOfFundsError.setText(getString(R.string.please_select_source_of_funds));
            binding.tvSourceOfFundsError.setVisibility(View.VISIBLE);
            AppUtils.focusView(binding.tvSourceOfFunds);
            return false;
        }
        // Company name and ticker are required only while the director answer is yes.
        if (isDirectorSelected) {
            if (binding.edCompanyName.getText().toString().isEmpty()) {
                binding.edCompanyName.setErrorText(getString(R.string.please_enter_company_name));
                AppUtils.focusView(binding.edCompanyName);
                return false;
            }
            if (AppUtils.hasInvalidCharacters(binding.edCompanyName.getText())) {
                binding.edCompanyName.setErrorText(getString(R.string.special_characters_not_allowed));
                AppUtils.focusView(binding.edCompanyName);
                return false;
            }
            if (binding.edTickerSymbol.getText().toString().isEmpty()) {
                binding.edTickerSymbol.setErrorText(getString(R.string.please_enter_company_symbol));
                AppUtils.focusView(binding.edTickerSymbol);
                return false;
            }
            if (AppUtils.hasInvalidCharacters(binding.edTickerSymbol.getText())) {
                binding.edTickerSymbol.setErrorText(getString(R.string.special_characters_not_allowed));
                AppUtils.focusView(binding.edTickerSymbol);
                return false;
            }
        }
        return true;
    }

    /**
     * Handles taps on the education grid. Picking an education clears every other pick through
     * resetSelections, then marks only the tapped item and recomputes the dependent state.
     */
    EducationQualificationAdapter.EducationQualificationClickListener educationQualificationClickListener = new EducationQualificationAdapter.EducationQualificationClickListener() {
        @Override
        public void onEducationQualificationSelected(int position) {
            try {
                try {
                    binding.tvEducationQualificationError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // resetSelections runs before the new index is stored; it leaves the education
                // index alone but clears occupation and every later pick.
                resetSelections();
                selectedEducationQualificationIDPosition = position;
                for (int i = 0; i < educationQualificationList.size(); i++) {
                    // Exactly one item ends up marked, the one at the tapped position; every other
                    // item is unmarked.
                    educationQualificationList.get(i).setSelected((i == position));
                }
                educationQualificationAdapter.notifyDataSetChanged();
                // Must run after the new index is stored. A "professional" education forces the
                // "professional" occupation, and updateVisibleGroups and updateSourceOfFundsList
                // then read that forced pick.
                preselectProfessionOptions();
                updateVisibleGroups();
                updateSourceOfFundsList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            // Opens the full list in a sheet. The sheet calls viewMoreEducationInitialisation once
            // it is ready, and that listener hands it educationQualificationList.
            viewMoreFragment = new ViewMoreBottomSheet("education_qualification", viewMoreEducationInitialisation);
            viewMoreFragment.show(getParentFragmentManager(), "");
            viewMoreFragment.setOnEducationQualificationListener(viewMoreEducationListener);
        }
    };

    ViewMoreBottomSheet.EducationQualificationListener viewMoreEducationListener = new ViewMoreBottomSheet.EducationQualificationListener() {
        @Override
        public void onOptionSelected(String response, ArrayList<DataItem> list) {
            try {
                try {
                    binding.tvEducationQualificationError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                resetSelections();
                for (int i = 0; i < list.size(); i++) {
                    // Items are matched by getValue against the returned text. When several items
                    // share that value, each is marked and the last match sets the index.
                    list.get(i).setSelected(list.get(i).getValue().equals(response));
                    if (list.get(i).getValue().equals(response)) {
                        selectedEducationQualificationIDPosition = i;
                    }
                }
                // keep the picked option among the first five shown
                if (selectedEducationQualificationIDPosition > 4) {
                    // Worked case: a pick at index 7 trades places with the item at index 4, so
                    // the pick shows in slot 4 and the former slot-4 item moves to index 7.
                    Collections.swap(list, selectedEducationQualificationIDPosition, 4);
                    selectedEducationQualificationIDPosition = 4;
                }
                // The field now refers to the list the sheet returned, and the swap above was
                // applied to that list.
                educationQualificationList = list;
                educationQualificationAdapter.notifyDataSetChanged();
                // The same follow-up steps as a grid tap, in the same order, so a pick made in the
                // sheet forces the professional pair and the funds pick just like a direct tap.
                preselectProfessionOptions();
                updateVisibleGroups();
                updateSourceOfFundsList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreEducationInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setEducationQualificationList(educationQualificationList);
        }
    };

    /**
     * Handles taps on the main occupation grid. It follows the same pattern as education, except
     * that preselectProfessionOptions is reached only through updateSourceOfFundsList.
     */
    OccupationTypeAdapter.OccupationSelectionListener livingClickListener = new OccupationTypeAdapter.OccupationSelectionListener() {
        @Override
        public void onOccupationSelected(int position) {
            try {
                try {
                    binding.tvLivingError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clears every pick except education, including secondary occupation, company,
                // income and funds, so changing occupation always restarts those sections.
                resetSelections();
                selectedOccupationIDPosition = position;
                for (int i = 0; i < occupationTypeList.size(); i++) {
                    occupationTypeList.get(i).setSelected((i == position));
                }
                livingAdapter.notifyDataSetChanged();
                // Visible groups are updated first, then funds. updateSourceOfFundsList also
                // refilters income and can move the occupation pick through
                // preselectProfessionOptions.
                updateVisibleGroups();
                updateSourceOfFundsList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("occupation_type", viewMoreOccupationInitialisation);
            viewMoreFragment.show(getParentFragmentManager(), "");
            viewMoreFragment.setOnOccupationListener(viewMoreOccupationListener);
        }
    };

    ViewMoreBottomSheet.OccupationListener viewMoreOccupationListener = new ViewMoreBottomSheet.OccupationListener() {
        @Override
        public void onOptionSelected(String response, ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> list) {
            try {
                try {
                    binding.tvLivingError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                resetSelections();
                for (int i = 0; i < list.size(); i++) {
                    // Occupation items are matched by getName, where the other sheets use
                    // getValue; buildRequestBody also sends getName for the occupation.
                    list.get(i).setSelected(list.get(i).getName().equals(response));
                    if (list.get(i).getName().equals(response)) {
                        selectedOccupationIDPosition = i;
                    }
                }
                if (selectedOccupationIDPosition > 4) {
                    Collections.swap(list, selectedOccupationIDPosition, 4);
                    selectedOccupationIDPosition = 4;
                }
                // The sheet's list becomes the working occupation list, with the picked item in
                // its first five slots.
                occupationTypeList = list;
                livingAdapter.notifyDataSetChanged();
                updateVisibleGroups();
                updateSourceOfFundsList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreOccupationInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setOccupationTypeList(occupationTypeList);
        }
    };

    /**
     * Handles taps on the secondary occupation grid. These taps do not call resetSelections, so
     * every other pick survives.
     */
    OccupationTypeAdapter.OccupationSelectionListener otherLivingClickListener = new OccupationTypeAdapter.OccupationSelectionListener() {
        @Override
        public void onOccupationSelected(int position) {
            try {
                try {
                    binding.tvOtherLivingError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedOtherOccupationIDPosition = position;
                for (int i = 0; i < otherOccupationTypeList.size(); i++) {
                    otherOccupationTypeList.get(i).setSelected((i == position));
                }
                otherLivingAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            // Uses the same "occupation_type" sheet kind as the main occupation, but hands it
            // otherOccupationTypeList through its own initialisation listener.
            viewMoreFragment = new ViewMoreBottomSheet("occupation_type", viewMoreOtherOccupationInitialisation);
            viewMoreFragment.show(getParentFragmentManager(), "");
            viewMoreFragment.setOnOccupationListener(viewMoreOtherOccupationListener);
        }
    };

    ViewMoreBottomSheet.OccupationListener viewMoreOtherOccupationListener = new ViewMoreBottomSheet.OccupationListener() {
        @Override
        public void onOptionSelected(String response, ArrayList<com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.DataItem> list) {
            try {
                try {
                    binding.tvOtherLivingError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the index is updated here; the items' selected marks are left as they were.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals(response)) {
                        selectedOtherOccupationIDPosition = i;
                    }
                }
                if (selectedOtherOccupationIDPosition > 4) {
                    Collections.swap(list, selectedOtherOccupationIDPosition, 4);
                    selectedOtherOccupationIDPosition = 4;
                }
                otherOccupationTypeList = list;
                otherLivingAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreOtherOccupationInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setOccupationTypeList(otherOccupationTypeList);
        }
    };

    /**
     * Company type taps move only the company index and selection marks; no other section reads
     * this pick until validation.
     */
    CompanyTypeAdapter.CompanyWorkListener companyWorkListener = new CompanyTypeAdapter.CompanyWorkListener() {
        @Override
        public void onCompanyTypeSelected(int position) {
            try {
                try {
                    binding.tvCompanyWorkForError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedTypeOfCompanyIDPosition = position;
                for (int i = 0; i < typeOfCompanyList.size(); i++) {
                    typeOfCompanyList.get(i).setSelected((i == position));
                }
                companyWorkForAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("type_of_company", viewMoreTypeOfCompanyInitialisation);
            viewMoreFragment.show(getParentFragmentManager(), "");
            viewMoreFragment.setOnTypeOfCompanyListener(viewMoreTypeOfCompanyListener);
        }
    };

    ViewMoreBottomSheet.TypeOfCompanyListener viewMoreTypeOfCompanyListener = new ViewMoreBottomSheet.TypeOfCompanyListener() {
        @Override
        public void onOptionSelected(String response, ArrayList<SelectableItem> list) {
            try {
                try {
                    binding.tvCompanyWorkForError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < list.size(); i++) {
                    // Matching is by getValue; when nothing matches, the index keeps its previous
                    // value.
                    if (list.get(i).getValue().equals(response)) {
                        selectedTypeOfCompanyIDPosition = i;
                    }
                }
                if (selectedTypeOfCompanyIDPosition > 4) {
                    Collections.swap(list, selectedTypeOfCompanyIDPosition, 4);
                    selectedTypeOfCompanyIDPosition = 4;
                }
                typeOfCompanyList = list;
                companyWorkForAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreTypeOfCompanyInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setTypeOfCompanyList(typeOfCompanyList);
        }
    };

    /**
     * Income taps store an index into the filtered annualIncomeList, which is the list
     * buildRequestBody reads.
     */
    AnnualIncomeAdapter.AnnualIncomeClickCallback annualIncomeClickListener = new AnnualIncomeAdapter.AnnualIncomeClickCallback() {
        @Override
        public void onAnnualIncomeSelected(int position) {
            try {
                try {
                    binding.tvAnnualIncomeError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The index is into the filtered list, so it stays meaningful only until the next
                // occupation change, which rebuilds the list and resets the index.
                selectedAnnualIncomeIDPosition = position;
                for (int i = 0; i < annualIncomeList.size(); i++) {
                    annualIncomeList.get(i).setSelected((i == position));
                }
                annualIncomeAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("annual_income", viewMoreAnnualIncomeInitialisation);
            viewMoreFragment.show(getParentFragmentManager(), "");
            viewMoreFragment.setOnAnnualIncomeListener(viewMoreAnnualIncomeListener);
        }
    };

    ViewMoreBottomSheet.AnnualIncomeListener viewMoreAnnualIncomeListener = new ViewMoreBottomSheet.AnnualIncomeListener() {
        @Override
        public void onOptionSelected(String response, ArrayList<AnnualIncomeListResponse.DataItem> list) {
            try {
                try {
                    binding.tvAnnualIncomeError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(response)) {
                        selectedAnnualIncomeIDPosition = i;
                    }
                }
                if (selectedAnnualIncomeIDPosition > 4) {
                    Collections.swap(list, selectedAnnualIncomeIDPosition, 4);
                    selectedAnnualIncomeIDPosition = 4;
                }
                annualIncomeList = list;
                annualIncomeAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreAnnualIncomeInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setAnnualIncomeList(annualIncomeList);
        }
    };

    /**
     * Funds taps store an index into the working sourceOfFundsList, which updateSourceOfFundsList
     * may have shortened.
     */
    SourceOfFundsAdapter.OnSourceOfFundsClickListener sourceOfFundsClickListener = new SourceOfFundsAdapter.OnSourceOfFundsClickListener() {
        @Override
        public void onSourceOfFundsSelected(int position) {
            try {
                try {
                    binding.tvSourceOfFundsError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An occupation change rebuilds this list and resets the index, so any earlier
                // funds tap is replaced.
                selectedSourceOfFundsIDPosition = position;
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    sourceOfFundsList.get(i).setSelected((i == position));
                }
                sourceOfFundsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("source_of_funds", viewMoreSourceOfFundsInitialisation);
            viewMoreFragment.show(getParentFragmentManager(), "");
            viewMoreFragment.setOnSourceOfFundsListener(viewMoreSourceOfFundsListener);
        }
    };

    ViewMoreBottomSheet.SourceOfFundsListener viewMoreSourceOfFundsListener = new ViewMoreBottomSheet.SourceOfFundsListener() {
        @Override
        public void onOptionSelected(String response, ArrayList<FundSource> list) {
            try {
                try {
                    binding.tvSourceOfFundsError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(response)) {
                        selectedSourceOfFundsIDPosition = i;
                    }
                }
                if (selectedSourceOfFundsIDPosition > 4) {
                    Collections.swap(list, selectedSourceOfFundsIDPosition, 4);
                    selectedSourceOfFundsIDPosition = 4;
                }
                sourceOfFundsList = list;
                sourceOfFundsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreSourceOfFundsInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setSourceOfFundsList(sourceOfFundsList);
        }
    };

    /**
     * Handles profession taps; the pick is sent only when the occupation is "professional".
     */
    ProfessionAdapter.ProfessionClickListener professionClickListener = new ProfessionAdapter.ProfessionClickListener() {
        @Override
        public void onProfessionSelected(int position) {
            try {
                try {
                    binding.tvProfessionError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedProfessionIDPosition = position;
                for (int i = 0; i < professionList.size(); i++) {
                    professionList.get(i).setSelected((i == position));
                }
                professionAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("profession", viewMoreProfessionInitialisation);
            viewMoreFragment.show(getParentFragmentManager(), "");
            viewMoreFragment.setOnProfessionListener(viewMoreProfessionListener);
        }
    };

    ViewMoreBottomSheet.ProfessionListener viewMoreProfessionListener = new ViewMoreBottomSheet.ProfessionListener() {
        @Override
        public void onOptionSelected(String response, ArrayList<Bank> list) {
            try {
                try {
                    binding.tvProfessionError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(response)) {
                        selectedProfessionIDPosition = i;
                    }
                }
                if (selectedProfessionIDPosition > 4) {
                    Collections.swap(list, selectedProfessionIDPosition, 4);
                    selectedProfessionIDPosition = 4;
                }
                professionList = list;
                professionAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreProfessionInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setProfessionList(professionList);
        }
    };

    /**
     * Handles nature-of-business taps; the index points into the list loaded for the industry
     * picked at the time.
     */
    NatureOfBusinessAdapter.OnNatureOfBusinessClickListener natureOfBusinessClickListener = new NatureOfBusinessAdapter.OnNatureOfBusinessClickListener() {
        @Override
        public void onNatureOfBusinessSelected(int position) {
            try {
                try {
                    binding.tvNatureOfBusinessError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedNatureOfBusinessPosition = position;
                for (int i = 0; i < natureOfBusinessList.size(); i++) {
                    natureOfBusinessList.get(i).setSelected((i == position));
                }
                natureOfBusinessAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("nature_of_business", viewMoreNatureOfBusinessInitialisation);
            viewMoreFragment.show(getParentFragmentManager(), "");
            viewMoreFragment.setOnNatureOfBusinessListener(viewMoreNatureOfBusinessListener);
        }
    };

    ViewMoreBottomSheet.NatureOfBusinessListener viewMoreNatureOfBusinessListener = new ViewMoreBottomSheet.NatureOfBusinessListener() {
        @Override
        public void onOptionSelected(String response, ArrayList<AccountItem> list) {
            try {
                try {
                    binding.tvNatureOfBusinessError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(response)) {
                        selectedNatureOfBusinessPosition = i;
                    }
                }
                if (selectedNatureOfBusinessPosition > 4) {
                    Collections.swap(list, selectedNatureOfBusinessPosition, 4);
                    selectedNatureOfBusinessPosition = 4;
                }
                natureOfBusinessList = list;
                natureOfBusinessAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreNatureOfBusinessInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setNatureOfBusinessList(natureOfBusinessList);
        }
    };

    /**
     * Industry taps also start a nature-of-business fetch for the new industry, which first clears
     * the old business pick.
     */
    NatureOfIndustryAdapter.OnNatureOfIndustryClickListener natureOfIndustryClickListener = new NatureOfIndustryAdapter.OnNatureOfIndustryClickListener() {
        @Override
        public void onNatureOfIndustrySelected(int position) {
            try {
                try {
                    binding.tvNatureOfIndustryError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedNatureOfIndustryIDPosition = position;
                for (int i = 0; i < natureOfIndustryList.size(); i++) {
                    natureOfIndustryList.get(i).setSelected((i == position));
                }
                natureOfIndustryAdapter.notifyDataSetChanged();
                // Must follow the index update, because the fetch reads the industry value at
                // selectedNatureOfIndustryIDPosition.
                fetchNatureOfIndustryBusinesses();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("nature_of_industry", viewMoreNatureOfIndustryInitialisation);
            viewMoreFragment.show(getParentFragmentManager(), "");
            viewMoreFragment.setOnNatureOfIndustryListener(viewMoreNatureOfIndustryListener);
        }
    };

    ViewMoreBottomSheet.NatureOfIndustryListener viewMoreNatureOfIndustryListener = new ViewMoreBottomSheet.NatureOfIndustryListener() {
        @Override
        public void onOptionSelected(String response, ArrayList<NatureOfBusiness> list) {
            try {
                try {
                    binding.tvNatureOfIndustryError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(response)) {
                        selectedNatureOfIndustryIDPosition = i;
                    }
                }
                // single-column list: keep the picked option among the first two shown
                if (selectedNatureOfIndustryIDPosition > 1) {
                    // Worked case: a pick at index 3 trades places with index 1, so it appears
                    // second in the one-column list.
                    Collections.swap(list, selectedNatureOfIndustryIDPosition, 1);
                    selectedNatureOfIndustryIDPosition = 1;
                }
                natureOfIndustryList = list;
                natureOfIndustryAdapter.notifyDataSetChanged();
                // A pick from the sheet also refetches nature of business, using the index after
                // the swap.
                fetchNatureOfIndustryBusinesses();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreNatureOfIndustryInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setNatureOfIndustryList(natureOfIndustryList);
        }
    };

    /**
     * Handles employer-type taps; this pick is read only for the "salaried" occupation.
     */
    EmployedWithAdapter.OnEmployedWithClickListener employeeWithClickListener = new EmployedWithAdapter.OnEmployedWithClickListener() {
        @Override
        public void onEmployedWithSelected(int position) {
            try {
                try {
                    binding.tvEmployeeWithLivingError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedEmployeeWithIDPosition = position;
                for (int i = 0; i < employedWithList.size(); i++) {
                    employedWithList.get(i).setSelected((i == position));
                }
                employeeWithAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("employee_with", viewMoreEmployeeWithInitialisation);
            viewMoreFragment.show(getParentFragmentManager(), "");
            viewMoreFragment.setOnEmployeeWithListener(viewMoreEmployeeWithListener);
        }
    };

    ViewMoreBottomSheet.EmployeeWithListener viewMoreEmployeeWithListener = new ViewMoreBottomSheet.EmployeeWithListener() {
        @Override
        public void onOptionSelected(String response, ArrayList<EmployedWith> list) {
            try {
                try {
                    binding.tvEmployeeWithLivingError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(response)) {
                        selectedEmployeeWithIDPosition = i;
                    }
                }
                if (selectedEmployeeWithIDPosition > 4) {
                    Collections.swap(list, selectedEmployeeWithIDPosition, 4);
                    selectedEmployeeWithIDPosition = 4;
                }
                employedWithList = list;
                employeeWithAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreEmployeeWithInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setEmployedWithList(employedWithList);
        }
    };

    @Override
    public final void onError2(Object response, String endPoint) {
        try {
            switch (endPoint) {
                case "v1/list/edu_qualification/": {
                    isEducationQualificationApiResponded = true;
                    // The flag is set before the body is checked, so a failed reply still counts
                    // toward hiding the overlay, and the reload layout then lets the user retry.
                    hideProgressWhenLoaded();
                    EducationQualificationResponse body1 = (EducationQualificationResponse) response;
                    if (body1 != null && body1.isStatus() && body1.getData() != null) {
                        // Appends rather than replaces; loadMissingLists asks again only for a
                        // list that is still empty.
                        educationQualificationList.addAll(body1.getData());
                        educationQualificationAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case "v1/list/occupation_type/": {
                    isOccupationApiResponded = true;
                    hideProgressWhenLoaded();
                    OccupationTypeResponse body1 = (OccupationTypeResponse) response;
                    if (body1 != null && body1.isStatus() && body1.getData() != null) {
                        for (int i = 0; i < body1.getData().size(); i++) {
                            // Entries are split by their own flag: other-occupation entries feed
                            // the secondary grid and the rest feed the main one.
                            if (body1.getData().get(i).isOtherOccupation()) {
                                otherOccupationTypeList.add(body1.getData().get(i));
                            } else {
                                occupationTypeList.add(body1.getData().get(i));
                            }
                        }
                        livingAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case "v1/annual_income/list/": {
                    isAnnualIncomeApiResponded = true;
                    hideProgressWhenLoaded();
                    AnnualIncomeListResponse body1 = (AnnualIncomeListResponse) response;
                    if (body1 != null && body1.getStatus() && body1.getData() != null) {
                        // Both copies get the data, because the original is what
                        // filterAnnualIncomeList rebuilds from.
                        originalAnnualIncomeList.addAll(body1.getData());
                        annualIncomeList.addAll(body1.getData());
                        annualIncomeAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case "v1/list/source_of_fund/": {
                    isSourceOfFundsApiResponded = true;
                    hideProgressWhenLoaded();
                    FundListResponse body1 = (FundListResponse) response;
                    if (body1 != null && body1.isStatus() && body1.getData() != null) {
                        // Same for funds: updateSourceOfFundsList rebuilds the working list from
                        // the original copy.
                        originalSourceOfFundsList.addAll(body1.getData());
                        sourceOfFundsList.addAll(body1.getData());
                        sourceOfFundsAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case "v1/list/employed_with/": {
                    isEmployeeWithApiResponded = true;
                    hideProgressWhenLoaded();
                    EmployedWithResponse body1 = (EmployedWithResponse) response;
                    if (body1 != null && body1.isStatus() && body1.getData() != null) {
                        employedWithList.addAll(body1.getData());
                        employeeWithAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case "v1/list/profession/": {
                    isProfessionApiResponded = true;
                    hideProgressWhenLoaded();
                    BankListResponse body1 = (BankListResponse) response;
                    if (body1 != null && body1.isStatus() && body1.getData() != null) {
                        professionList.addAll(body1.getData());
                        professionAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case "v2/list/nature_of_business/": {
                    // Not one of the eight startup lists, so it hides the overlay directly and
                    // sets no flag.
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    AccountListResponse body1 = (AccountListResponse) response;
                    if (body1 != null && body1.isStatus() && body1.getData() != null) {
                        // Cleared before filling, because this list is refetched for every
                        // industry pick and would otherwise mix options from several industries.
                        if (natureOfBusinessList != null && natureOfBusinessList.size() > 0) {
                            natureOfBusinessList.clear();
                        }
                        // The group becomes visible only once data arrives; updateVisibleGroups
                        // shows the industry group but leaves this one to this reply.
                        binding.groupNatureOfBusiness.setVisibility(View.VISIBLE);
                        natureOfBusinessList.addAll(body1.getData());
                        natureOfBusinessAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case "v2/type_of_industry": {
                    isNatureOfIndustryApiResponded = true;
                    hideProgressWhenLoaded();
                    NatureOfBusinessResponse body1 = (NatureOfBusinessResponse) response;
                    if (body1 != null && body1.getStatus() && body1.getData() != null) {
                        // The industry entries sit one level down, in getNoiList of the reply's
                        // data.
                        natureOfIndustryList.addAll(body1.getData().getNoiList());
                        natureOfIndustryAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case "v1/list/type_of_company/": {
                    isTypeOfCompanyApiResponded = true;
                    hideProgressWhenLoaded();
                    SelectableListResponse body1 = (SelectableListResponse) response;
                    if (body1 != null && body1.getStatus() && body1.getData() != null) {
                        typeOfCompanyList.addAll(body1.getData());
                        companyWorkForAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case "v4/user_personal_details/": {
                    SignUpResponse body1 = (SignUpResponse) response;
                    // Success needs status true, data present, and a code equal to
                    // AppUtils.SUCCESS_CODE ignoring case. A reply with a different code goes to
                    // handleErrorCode with that code and the message; anything else gets the
                    // generic error.
                    if (body1 != null && body1.isStatus() && body1.getData() != null && body1.getData().getCode() != null && body1.getData().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        // The server message is shown as given; prefixing an empty string turns a
                        // null message into the text "null" instead of throwing.
                        Toast.makeText(requireActivity(), "" + body1.getMessage(), Toast.LENGTH_SHORT).show();
                        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                        OnboardingMainActivity activity = ((OnboardingMainActivity) requireActivity());
                        // The step is marked before the signup-complete check runs, and the
                        // logged-in preference is then stored as that check's result.
                        OnboardingMainActivity.markStepCompleted("personal_details_completed");
                        if (DashboardNavigator.isSignupComplete()) {
                            PrefsUtil.putPref(requireActivity(), true, PrefKeys.IS_LOGGED_IN);
                        } else {
                            PrefsUtil.putPref(requireActivity(), false, PrefKeys.IS_LOGGED_IN);
                        }
                        ((OnboardingMainActivity) requireActivity()).navigateToScreen("sign_up_complete_screen", new Bundle());
                    } else if (body1 != null && body1.getData() != null && body1.getData().getCode() != null) {
                        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                        AppUtils.handleErrorCode(requireActivity(), body1.getData().getCode(), 0, body1.getMessage());
                    } else {
                        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                        AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure path. The network message is matched as text, ignoring case. That branch sets no
     * responded flag; it hides the overlay and, for a list, shows the reload layout. For any other error, a list is marked
     * answered and the reload layout is shown.
     */
    @Override
    public final void onComplete(String error, String endPoint) {
        try {
            if (error.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, error);
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                // A network error on the submit request shows no reload layout; only the list
                // requests offer one.
                if (!"v4/user_personal_details/".equals(endPoint)) {
                    binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                }
            } else {
                switch (endPoint) {
                    // Each list failure is marked answered, so the overlay can still clear once
                    // the rest reply, and the reload layout offers a retry.
                    case "v1/list/edu_qualification/":
                        isEducationQualificationApiResponded = true;
                        hideProgressWhenLoaded();
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                    case "v1/list/occupation_type/":
                        isOccupationApiResponded = true;
                        hideProgressWhenLoaded();
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                    case "v1/annual_income/list/":
                        isAnnualIncomeApiResponded = true;
                        hideProgressWhenLoaded();
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                    case "v1/list/source_of_fund/":
                        isSourceOfFundsApiResponded = true;
                        hideProgressWhenLoaded();
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                    case "v1/list/employed_with/":
                        isEmployeeWithApiResponded = true;
                        hideProgressWhenLoaded();
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                    case "v1/list/profession/":
                        isProfessionApiResponded = true;
                        hideProgressWhenLoaded();
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                    case "v1/list/type_of_company/":
                        isTypeOfCompanyApiResponded = true;
                        hideProgressWhenLoaded();
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                    case "v2/list/nature_of_business/":
                        // Nature of business has no flag, so its failure hides the overlay
                        // directly.
                        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                    case "v2/type_of_industry":
                        isNatureOfIndustryApiResponded = true;
                        hideProgressWhenLoaded();
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                    case "v4/user_personal_details/":
                        // A failed submit leaves every pick in place, so the user can tap proceed
                        // again.
                        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                        AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the picked item at each index and copies its value into an OccupationDetails, then
     * converts that with Gson into a JsonObject. It expects validateForm to have passed, since the
     * education, occupation, funds and income indexes are read without a -1 check.
     */
    public final JsonObject buildRequestBody() {
        try {
            OccupationDetails occupationDetails = new OccupationDetails();
            occupationDetails.setEducationalQualification(educationQualificationList.get(selectedEducationQualificationIDPosition).getValue());
            // The occupation is sent by name; every other list sends getValue.
            occupationDetails.setOccupation(occupationTypeList.get(selectedOccupationIDPosition).getName());
            occupationDetails.setSourceOfFund(sourceOfFundsList.get(selectedSourceOfFundsIDPosition).getValue());
            // Only the branch for the occupation's system text adds fields, so fields from hidden
            // sections are left out even if they were picked earlier.
            if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("salaried")) {
                occupationDetails.setEmployedWith(employedWithList.get(selectedEmployeeWithIDPosition).getValue());
            } else if (selectedOccupationIDPosition != -1 && (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("business") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("self_employed/business") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("self_employed") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("professional"))) {
                occupationDetails.setNameOfBusiness(binding.edNameOfBusiness.getText().toString());
                // The years text gets a fixed suffix: "5" becomes "5 years 0 months".
                occupationDetails.setPeriodOfCurrBusiness(binding.edNumberOfYearsBusiness.getText() + " years 0 months");
                if (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("professional")) {
                    // Optional picks are guarded by -1 checks, so an absent pick is left out
                    // rather than read.
                    if (selectedProfessionIDPosition != -1) {
                        occupationDetails.setProfession(professionList.get(selectedProfessionIDPosition).getValue());
                    }
                }
                if (selectedNatureOfBusinessPosition != -1) {
                    occupationDetails.setNatureOfBusiness(natureOfBusinessList.get(selectedNatureOfBusinessPosition).getValue());
                }
                if (selectedNatureOfIndustryIDPosition != -1) {
                    occupationDetails.setTypeOfIndustry(natureOfIndustryList.get(selectedNatureOfIndustryIDPosition).getValue());
                }
                if (selectedTypeOfCompanyIDPosition != -1) {
                    occupationDetails.setTypeOfCompany(typeOfCompanyList.get(selectedTypeOfCompanyIDPosition).getValue());
                }
            } else if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("others")) {
                // For "others", the secondary occupation is sent by name, like the main
                // occupation.
                occupationDetails.setOtherOccupationType(otherOccupationTypeList.get(selectedOtherOccupationIDPosition).getName());
            }
            occupationDetails.setAnnualIncome(annualIncomeList.get(selectedAnnualIncomeIDPosition).getValue());
            // Both declarations are always sent, as false when they were never answered.
            occupationDetails.setBrokerDealerDeclaration(isFinraSelected);
            occupationDetails.setPubliclyTradedCompany(isDirectorSelected);
            if (isDirectorSelected) {
                occupationDetails.setCompanyName(binding.edCompanyName.getText().toString());
                occupationDetails.setTickerSymbol(binding.edTickerSymbol.getText().toString());
            }
            // A default Gson skips null fields, so details that were never set are left out of the
            // body; toJsonTree of a plain object gives a JsonObject, hence the cast.
            return (JsonObject) new Gson().toJsonTree(occupationDetails);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    // hides the progress overlay only once every list request has answered
    public final void hideProgressWhenLoaded() {
        try {
            // The eight flags match the eight startup requests; nature of business is not among
            // them.
            if (isEducationQualificationApiResponded && isOccupationApiResponded && isTypeOfCompanyApiResponded && isAnnualIncomeApiResponded && isSourceOfFundsApiResponded && isProfessionApiResponded && isEmployeeWithApiResponded && isNatureOfIndustryApiResponded) {
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a bottom sheet configured through its arguments bundle: the message view type, the
     * broker-dealer header and text, a loudspeaker icon, a confirm button, the bottom flag off and
     * the header and content colours.
     */
    public final void showBrokerDealerInfo() {
        try {
            FilterBottomSheet reason = new FilterBottomSheet();
            // The sheet can be dismissed without pressing its button; isFinraSelected is already
            // true by then.
            reason.setCancelable(true);
            reason.show(getParentFragmentManager(), reason.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", getResources().getString(R.string.broker_dealer_affiliation));
            bundle.putString("content", getResources().getString(R.string.broker_dealer_affiliation_desc));
            bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
            bundle.putString("button_text", getResources().getString(R.string.confirm));
            bundle.putBoolean("bottom", false);
            bundle.putInt("headerColor", R.color.text_181636);
            bundle.putInt("contentColor", R.color.text_55555A);
            reason.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every error text except education's and sets every pick except education to -1. It
     * also unlocks the occupation and funds grids, empties business name and years, and unmarks
     * the items of each loaded list. Callers store the new pick afterwards.
     */
    public final void resetSelections() {
        try {
            clearErrorMessages();
            selectedOccupationIDPosition = -1;
            selectedOtherOccupationIDPosition = -1;
            selectedTypeOfCompanyIDPosition = -1;
            selectedAnnualIncomeIDPosition = -1;
            selectedSourceOfFundsIDPosition = -1;
            selectedProfessionIDPosition = -1;
            selectedNatureOfBusinessPosition = -1;
            selectedNatureOfIndustryIDPosition = -1;
            selectedEmployeeWithIDPosition = -1;
            // Unlocking here means a later non-professional pick starts with both grids open;
            // preselectProfessionOptions and updateSourceOfFundsList lock them again if needed.
            livingAdapter.setOccupationTypeDisabled(false);
            sourceOfFundsAdapter.setSourceOfFundsDisabled(false);
            // The business text fields are cleared too, so moving from business to another
            // occupation and back starts them empty.
            binding.edNameOfBusiness.setText("");
            binding.edNumberOfYearsBusiness.setText("");
            // Empty lists are skipped, so no adapter is notified when there is nothing to redraw.
            if (occupationTypeList != null && occupationTypeList.size() > 0) {
                for (int i = 0; i < occupationTypeList.size(); i++) {
                    occupationTypeList.get(i).setSelected(false);
                }
                livingAdapter.notifyDataSetChanged();
            }
            if (otherOccupationTypeList != null && otherOccupationTypeList.size() > 0) {
                for (int i = 0; i < otherOccupationTypeList.size(); i++) {
                    otherOccupationTypeList.get(i).setSelected(false);
                }
                otherLivingAdapter.notifyDataSetChanged();
            }
            if (sourceOfFundsList != null && sourceOfFundsList.size() > 0) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    sourceOfFundsList.get(i).setSelected(false);
                }
                sourceOfFundsAdapter.notifyDataSetChanged();
            }
            if (annualIncomeList != null && annualIncomeList.size() > 0) {
                for (int i = 0; i < annualIncomeList.size(); i++) {
                    annualIncomeList.get(i).setSelected(false);
                }
                annualIncomeAdapter.notifyDataSetChanged();
            }
            if (employedWithList != null && employedWithList.size() > 0) {
                for (int i = 0; i < employedWithList.size(); i++) {
                    employedWithList.get(i).setSelected(false);
                }
                employeeWithAdapter.notifyDataSetChanged();
            }
            if (professionList != null && professionList.size() > 0) {
                for (int i = 0; i < professionList.size(); i++) {
                    professionList.get(i).setSelected(false);
                }
                professionAdapter.notifyDataSetChanged();
            }
            if (typeOfCompanyList != null && typeOfCompanyList.size() > 0) {
                for (int i = 0; i < typeOfCompanyList.size(); i++) {
                    typeOfCompanyList.get(i).setSelected(false);
                }
                companyWorkForAdapter.notifyDataSetChanged();
            }
            if (natureOfBusinessList != null && natureOfBusinessList.size() > 0) {
                for (int i = 0; i < natureOfBusinessList.size(); i++) {
                    natureOfBusinessList.get(i).setSelected(false);
                }
                natureOfBusinessAdapter.notifyDataSetChanged();
            }
            if (natureOfIndustryList != null && natureOfIndustryList.size() > 0) {
                for (int i = 0; i < natureOfIndustryList.size(); i++) {
                    natureOfIndustryList.get(i).setSelected(false);
                }
                natureOfIndustryAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the reload layout and re-requests each startup list that is null or empty, clearing
     * its flag first so hideProgressWhenLoaded waits for the new reply. Lists already filled keep
     * their flags, so the overlay hides as soon as only the retried lists have answered.
     */
    public final void loadMissingLists() {
        try {
            binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.GONE);
            if (educationQualificationList == null || educationQualificationList.size() == 0) {
                isEducationQualificationApiResponded = false;
                // The overlay is shown again only when at least one list is retried; with nothing
                // missing it stays as it was.
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getEduQualifications(this);
            }
            if (occupationTypeList == null || occupationTypeList.size() == 0) {
                isOccupationApiResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getOccupationTypes(this);
            }
            if (annualIncomeList == null || annualIncomeList.size() == 0) {
                isAnnualIncomeApiResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getAnnualIncome(this);
            }
            if (sourceOfFundsList == null || sourceOfFundsList.size() == 0) {
                isSourceOfFundsApiResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getSourceOfFunds(this);
            }
            if (employedWithList == null || employedWithList.size() == 0) {
                isEmployeeWithApiResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getEmployedWith(this);
            }
            if (professionList == null || professionList.size() == 0) {
                isProfessionApiResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getProfessions(this);
            }
            if (typeOfCompanyList == null || typeOfCompanyList.size() == 0) {
                isTypeOfCompanyApiResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getCompanyTypes(this);
            }
            if (natureOfIndustryList == null || natureOfIndustryList.size() == 0) {
                isNatureOfIndustryApiResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.executeRequest("v2/type_of_industry", this,
                        repository.apiInterface.getIndustryTypes(ApplicationData.instance.getAccessToken(), "", 1, 10000));
            }
            // Nature of business depends on a picked industry, so it is retried only when an
            // industry index exists and the list is empty.
            if (selectedNatureOfIndustryIDPosition != -1) {
                if (natureOfBusinessList == null || natureOfBusinessList.size() == 0) {
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    repository.getNatureOfBusiness(this, natureOfIndustryList.get(selectedNatureOfIndustryIDPosition).getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The education error is not in this list; the education listeners hide it themselves before
     * calling resetSelections.
     */
    public final void clearErrorMessages() {
        try {
            binding.tvLivingError.setVisibility(View.GONE);
            binding.tvOtherLivingError.setVisibility(View.GONE);
            binding.tvCompanyWorkForError.setVisibility(View.GONE);
            binding.tvAnnualIncomeError.setVisibility(View.GONE);
            binding.tvSourceOfFundsError.setVisibility(View.GONE);
            binding.tvProfessionError.setVisibility(View.GONE);
            binding.tvNatureOfBusinessError.setVisibility(View.GONE);
            binding.tvNatureOfIndustryError.setVisibility(View.GONE);
            binding.tvEmployeeWithLivingError.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the business pick before fetching, because the old index would point into a list
     * about to be replaced. The reply hides the overlay, refills natureOfBusinessList and shows
     * its group.
     */
    public final void fetchNatureOfIndustryBusinesses() {
        try {
            selectedNatureOfBusinessPosition = -1;
            binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            repository.getNatureOfBusiness(this, natureOfIndustryList.get(selectedNatureOfIndustryIDPosition).getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds annualIncomeList from the original copy by occupation: "student" and "not_working"
     * keep entries whose max income is at most 13300, "homemaker" keeps those at most 33300, and
     * any other case keeps all. The income pick is reset because indexes shift.
     */
    public final void filterAnnualIncomeList() {
        try {
            selectedAnnualIncomeIDPosition = -1;
            if (annualIncomeList != null && annualIncomeList.size() > 0) {
                annualIncomeList.clear();
            }
            if (selectedOccupationIDPosition != -1 && (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("student") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("not_working"))) {
                for (int i = 0; i < originalAnnualIncomeList.size(); i++) {
                    // Worked case: an entry with max income 20000 is dropped for a student but
                    // kept for a homemaker, and one at exactly 13300 is kept for both.
                    if (originalAnnualIncomeList.get(i).getMaxIncome() <= 13300) {
                        annualIncomeList.add(originalAnnualIncomeList.get(i));
                    }
                }
            } else if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("homemaker")) {
                for (int i = 0; i < originalAnnualIncomeList.size(); i++) {
                    if (originalAnnualIncomeList.get(i).getMaxIncome() <= 33300) {
                        annualIncomeList.add(originalAnnualIncomeList.get(i));
                    }
                }
            } else {
                // This branch also covers the case with no occupation picked, which restores the
                // full list.
                annualIncomeList.addAll(originalAnnualIncomeList);
            }
            annualIncomeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // a professional occupation or qualification selects and locks both "professional" options
    public final void preselectProfessionOptions() {
        try {
            // Unlocked first, so when neither side is professional the occupation grid stays open.
            livingAdapter.setOccupationTypeDisabled(false);
            // Java binds && tighter than ||, so this reads as occupation is professional or
            // education is professional, each guarded by its own -1 check.
            if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("professional") || selectedEducationQualificationIDPosition != -1 && educationQualificationList.get(selectedEducationQualificationIDPosition).getSystemText().equalsIgnoreCase("professional")) {
                // This loop has no break: every professional education item is marked, and the
                // last one becomes the index.
                for (int i = 0; i < educationQualificationList.size(); i++) {
                    if (educationQualificationList.get(i).getSystemText().equalsIgnoreCase("professional")) {
                        selectedEducationQualificationIDPosition = i;
                        educationQualificationList.get(i).setSelected(true);
                        livingAdapter.setOccupationTypeDisabled(true);
                    } else {
                        educationQualificationList.get(i).setSelected(false);
                    }
                }
                if (selectedEducationQualificationIDPosition > 4) {
                    Collections.swap(educationQualificationList, selectedEducationQualificationIDPosition, 4);
                    selectedEducationQualificationIDPosition = 4;
                }
                // This loop breaks at the first professional occupation, and items after it keep
                // their current marks.
                for (int i = 0; i < occupationTypeList.size(); i++) {
                    if (occupationTypeList.get(i).getSystemText().equalsIgnoreCase("professional")) {
                        selectedOccupationIDPosition = i;
                        occupationTypeList.get(i).setSelected(true);
                        livingAdapter.setOccupationTypeDisabled(true);
                        break;
                    } else {
                        occupationTypeList.get(i).setSelected(false);
                    }
                }
                // The same move to slot 4 as in the view-more sheets, applied to both lists after
                // the forced pick.
                if (selectedOccupationIDPosition > 4) {
                    Collections.swap(occupationTypeList, selectedOccupationIDPosition, 4);
                    selectedOccupationIDPosition = 4;
                }
            }
            // Both adapters are refreshed even when nothing was forced, because the unlock at the
            // top can change the occupation grid.
            livingAdapter.notifyDataSetChanged();
            educationQualificationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the full funds list, clears the pick and lock, then for some occupations picks and
     * locks one fund by its code. It ends by refiltering income and reapplying the professional
     * pair, and every occupation or education change passes through here.
     */
    public final void updateSourceOfFundsList() {
        try {
            if (sourceOfFundsList != null && sourceOfFundsList.size() > 0) {
                sourceOfFundsList.clear();
            }
            sourceOfFundsList.addAll(originalSourceOfFundsList);
            selectedSourceOfFundsIDPosition = -1;
            sourceOfFundsAdapter.setSourceOfFundsDisabled(false);
            // Mapping by system text: agriculturist to income_from_agriculture, salaried to
            // salary, retired to pension, professional or self_employed to fees, student,
            // not_working or homemaker to supported_by_family_income, and business or
            // self_employed/business to income_from_business. If the code is not in the list,
            // nothing is picked or locked.
            if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("agriculturist")) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("income_from_agriculture")) {
                        selectedSourceOfFundsIDPosition = i;
                        sourceOfFundsList.get(i).setSelected(true);
                        sourceOfFundsAdapter.setSourceOfFundsDisabled(true);
                        break;
                    }
                }
            } else if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("salaried")) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("salary")) {
                        selectedSourceOfFundsIDPosition = i;
                        sourceOfFundsList.get(i).setSelected(true);
                        sourceOfFundsAdapter.setSourceOfFundsDisabled(true);
                        break;
                    }
                }
            } else if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("retired")) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("pension")) {
                        selectedSourceOfFundsIDPosition = i;
                        sourceOfFundsList.get(i).setSelected(true);
                        sourceOfFundsAdapter.setSourceOfFundsDisabled(true);
                        break;
                    }
                }
            } else if (selectedOccupationIDPosition != -1 && (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("professional") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("self_employed"))) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("fees")) {
                        selectedSourceOfFundsIDPosition = i;
                        sourceOfFundsList.get(i).setSelected(true);
                        sourceOfFundsAdapter.setSourceOfFundsDisabled(true);
                        break;
                    }
                }
            } else if (selectedOccupationIDPosition != -1 && (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("student") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("not_working") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("homemaker"))) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("supported_by_family_income")) {
                        selectedSourceOfFundsIDPosition = i;
                        sourceOfFundsList.get(i).setSelected(true);
                        sourceOfFundsAdapter.setSourceOfFundsDisabled(true);
                        break;
                    }
                }
            } else if (selectedOccupationIDPosition != -1 && (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("business") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("self_employed/business") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("self_employed"))) {
                for (int i = 0; i < sourceOfFundsList.size(); i++) {
                    if (sourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("income_from_business")) {
                        selectedSourceOfFundsIDPosition = i;
                        sourceOfFundsList.get(i).setSelected(true);
                        sourceOfFundsAdapter.setSourceOfFundsDisabled(true);
                        break;
                    }
                }
            } else if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("filmstar")) {
                if (sourceOfFundsList != null && sourceOfFundsList.size() > 0) {
                    sourceOfFundsList.clear();
                }
                for (int i = 0; i < originalSourceOfFundsList.size(); i++) {
                    if (!originalSourceOfFundsList.get(i).getSourceOfFundCode().equalsIgnoreCase("salary")) {
                        sourceOfFundsList.add(originalSourceOfFundsList.get(i));
                    }
                }
            } else {
                if (sourceOfFundsList != null && sourceOfFundsList.size() > 0) {
                    sourceOfFundsList.clear();
                }
                sourceOfFundsList.addAll(originalSourceOfFundsList);
            }
            // Worked case: a locked fund found at index 6 trades places with index 4, and the
            // index becomes 4.
            if (selectedSourceOfFundsIDPosition > 4) {
                Collections.swap(sourceOfFundsList, selectedSourceOfFundsIDPosition, 4);
                selectedSourceOfFundsIDPosition = 4;
            }
            sourceOfFundsAdapter.notifyDataSetChanged();
            // Income is refiltered after funds, and preselectProfessionOptions runs last, so its
            // lock is what remains on the occupation grid.
            filterAnnualIncomeList();
            preselectProfessionOptions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the sections that fit the occupation. Salaried shows employer type. Business,
     * self_employed/business, self_employed and professional show business name, years and company
     * type, plus profession for professional or industry for the rest. Others shows the secondary
     * occupation grid, and anything else hides them all.
     */
    public final void updateVisibleGroups() {
        try {
            if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("salaried")) {
                binding.groupEmployeeWith.setVisibility(View.VISIBLE);
                binding.groupNatureOfBusiness.setVisibility(View.GONE);
                binding.edNameOfBusiness.setVisibility(View.GONE);
                binding.edNumberOfYearsBusiness.setVisibility(View.GONE);
                binding.groupOtherLiving.setVisibility(View.GONE);
                binding.groupProfession.setVisibility(View.GONE);
                binding.groupNatureOfIndustry.setVisibility(View.GONE);
                binding.groupCompanyWorkFor.setVisibility(View.GONE);
            } else if (selectedOccupationIDPosition != -1 && (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("business") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("self_employed/business") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("self_employed") || occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("professional"))) {
                binding.groupEmployeeWith.setVisibility(View.GONE);
                binding.edNameOfBusiness.setVisibility(View.VISIBLE);
                binding.edNumberOfYearsBusiness.setVisibility(View.VISIBLE);
                binding.groupOtherLiving.setVisibility(View.GONE);
                binding.groupCompanyWorkFor.setVisibility(View.VISIBLE);
                if (occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("professional")) {
                    // For professional, industry and nature of business are hidden, matching
                    // validateForm, which asks for a profession instead.
                    binding.groupNatureOfBusiness.setVisibility(View.GONE);
                    binding.groupNatureOfIndustry.setVisibility(View.GONE);
                    binding.groupProfession.setVisibility(View.VISIBLE);
                } else {
                    // The nature-of-business group is not touched here; onError2 shows it once a
                    // fetch for the picked industry returns.
                    binding.groupNatureOfIndustry.setVisibility(View.VISIBLE);
                    binding.groupProfession.setVisibility(View.GONE);
                }
            } else if (selectedOccupationIDPosition != -1 && occupationTypeList.get(selectedOccupationIDPosition).getSystemText().equalsIgnoreCase("others")) {
                binding.groupEmployeeWith.setVisibility(View.GONE);
                binding.edNameOfBusiness.setVisibility(View.GONE);
                binding.edNumberOfYearsBusiness.setVisibility(View.GONE);
                binding.groupNatureOfBusiness.setVisibility(View.GONE);
                binding.groupOtherLiving.setVisibility(View.VISIBLE);
                binding.groupProfession.setVisibility(View.GONE);
                binding.groupNatureOfIndustry.setVisibility(View.GONE);
                binding.groupCompanyWorkFor.setVisibility(View.GONE);
            } else {
                // With no occupation picked, or one outside the listed system texts, every
                // dependent section is hidden.
                binding.groupEmployeeWith.setVisibility(View.GONE);
                binding.edNameOfBusiness.setVisibility(View.GONE);
                binding.edNumberOfYearsBusiness.setVisibility(View.GONE);
                binding.groupNatureOfBusiness.setVisibility(View.GONE);
                binding.groupOtherLiving.setVisibility(View.GONE);
                binding.groupProfession.setVisibility(View.GONE);
                binding.groupNatureOfIndustry.setVisibility(View.GONE);
                binding.groupCompanyWorkFor.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
