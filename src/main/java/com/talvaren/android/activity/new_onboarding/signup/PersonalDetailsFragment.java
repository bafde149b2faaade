/*
 * Collects a user's personal details during signup and submits them: title, place and country of
 * birth, gender, marital status, mother's title and mother's name. onCreateView binds four
 * two-column grids to adapters that share the fragment's lists. It then calls retryLoadingLists,
 * which requests every list that is still empty. List responses arrive through onError2 as parsed
 * bodies or through onComplete as strings. Each list response sets an answered flag, and
 * hideProgressIfComplete removes the progress overlay only when all five flags are set. Grid taps
 * and view-more bottom sheets record an index into the matching list; validateForm checks those
 * indices and the text fields in a fixed order, and the proceed button then posts
 * buildUserDetailsJson, whose reply is handled in onError2.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.adapter.GenderAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.MaritalStatusAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.MotherTitleAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.SalutationAdapter;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.GridSpacingItemDecoration;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GenderListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MaritalListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.accounts.Account2;
import app.accounts.AccountList;
import bank.BankItem;
import bank.BankListResponse;
import app.binding.PlaceOfBirthBinding;
import app.profile.ProfileDetails;
import app.settings.SettingItem;
import app.settings.SettingListResponse;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements ApiCallback so the repository reports every request back through onComplete and
 * onError2. Both route on the endpoint string passed in as activityType.
 */
public class PersonalDetailsFragment extends Fragment implements ApiCallback {
    RestRepository repository;
    /**
     * Each list is shared with its adapter in onCreateView. Response handlers append to it, and
     * retryLoadingLists treats an empty list as not yet loaded.
     */
    ArrayList<GenderListResponse.Gender> genderList;
    GenderAdapter genderAdapter;

    ArrayList<MaritalListResponse.DataItem> maritalStatusList;
    MaritalStatusAdapter maritalStatusAdapter;

    ArrayList<Account2> motherSalutationList;
    MotherTitleAdapter motherTitleAdapter;

    ArrayList<SettingItem> salutationList;
    SalutationAdapter salutationAdapter;

    ArrayList<BankItem> countryList;

    ViewMoreBottomSheet viewMoreFragment;
    /**
     * Each position indexes into its list, and -1 means nothing chosen, which validateForm
     * rejects. The view-more handlers can reorder a list, so they rewrite the position after each
     * reorder.
     */
    int selectedGenderIDPosition = -1;
    int selectedSalutationsIDPosition = -1;
    int selectedMotherSalutationIDPosition = -1;
    int selectedMaritalStatusIDPosition = -1;

    /**
     * Index into countryList. The country response handler sets it when an entry's id equals "IN";
     * while it is -1, validateForm stops at the country field.
     */
    int selectedCountryOfBirth = -1;


    /**
     * One flag per list request. retryLoadingLists sets a flag to false just before it re-requests
     * that list, and a response handler sets it true whether or not the load succeeded.
     */
    boolean isGenderApiResponded = false;
    boolean isMaritalApiResponded = false;
    boolean isSalutationResponded = false;
    boolean isCountryListResponded = false;
    boolean isMotherSalutationResponded = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = RestRepository.getInstance();

        // The lists are created in onCreate rather than in onCreateView, so they outlive a rebuilt
        // view. A new view then finds them filled, and retryLoadingLists skips their requests.
        genderList = new ArrayList<>();
        maritalStatusList = new ArrayList<>();
        salutationList=new ArrayList<>();
        countryList=new ArrayList<>();
        motherSalutationList = new ArrayList<>();
    }
    /**
     * Grid callbacks for the mother's title. Unlike the other three grids, this one hides only its
     * own error text, because clearFieldErrors does not touch tvMotherTitleError.
     */
    MotherTitleAdapter.MotherTitleSelectListener motherTitleClickListener = new MotherTitleAdapter.MotherTitleSelectListener() {
        @Override
        public void onItemClicked(int position) {
            try {

              // The inner try keeps a failure on the error view from skipping the selection update
              // below.
              try {
                  binding.tvMotherTitleError.setVisibility(View.GONE);
                }
                catch (Exception e){
                  e.printStackTrace();
                }

                selectedMotherSalutationIDPosition = position;
                // Exactly one item ends up flagged: the loop sets isSelected to true at the tapped
                // index and false everywhere else. A full refresh then redraws the grid.
                for (int i = 0; i < motherSalutationList.size(); i++) {
                    motherSalutationList.get(i).isSelected = i == position;
                }
                motherTitleAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("mother_salutations", viewMoreMotherInitialisation);
            viewMoreFragment.show(getChildFragmentManager(), "");
            viewMoreFragment.setMotherSalutationListener(viewMoreMotherSalutationListener);
        }
    };
    /**
     * viewMoreFragment is read when the callback fires, so it refers to whichever sheet was
     * created most recently.
     */
    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreMotherInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setMotherSalutationList(motherSalutationList);
        }
    };
    ViewMoreBottomSheet.MotherSalutationListener viewMoreMotherSalutationListener = new ViewMoreBottomSheet.MotherSalutationListener() {
        @Override
        public void onItemSelected(String salutationId, ArrayList updatedList) {
            try {
                try {
                    binding.tvMotherTitleError.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }

                for (int i = 0; i < updatedList.size(); i++) {
                    if (((Account2) updatedList.get(i)).getId().equals(salutationId))
                        selectedMotherSalutationIDPosition = i;
                }

                // Keeps the chosen item within the first five slots. With the pick at index 7,
                // swap(list, 7, 4) moves it to index 4, sends the old index-4 item to 7, and the
                // position becomes 4. A pick at index 0 to 4 stays where it is.
                if (selectedMotherSalutationIDPosition > 4 ) {
                    Collections.swap(updatedList, selectedMotherSalutationIDPosition, 4);
                    selectedMotherSalutationIDPosition = 4;
                }

                // From here on the field refers to the list the sheet returned, not to the one
                // created in onCreate.
                motherSalutationList = updatedList;
                motherTitleAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same single-selection pattern as the mother grid, except that it first hides the title,
     * gender and marital status errors through clearFieldErrors.
     */
    MaritalStatusAdapter.MaritalStatusClickListener maritalStatusClickListener = new MaritalStatusAdapter.MaritalStatusClickListener() {
        @Override
        public void onItemClicked(int position) {
            try {
                clearFieldErrors();
                selectedMaritalStatusIDPosition = position;
                for (int i = 0; i < maritalStatusList.size(); i++) {
                    maritalStatusList.get(i).setSelected(i == position);
                }
                maritalStatusAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("marital_status", viewMoreMaritalInitialisation);
            viewMoreFragment.show(getChildFragmentManager(), "");
            viewMoreFragment.setMaritalStatusListener(viewMoreMaritalStatus);
        }
    };
    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreMaritalInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setMaritalStatusList(maritalStatusList);
        }
    };
    ViewMoreBottomSheet.MaritalStatusListener viewMoreMaritalStatus = new ViewMoreBottomSheet.MaritalStatusListener() {
        @Override
        public void onItemSelected(String maritalStatusId, ArrayList updatedList) {
            try {
                clearFieldErrors();
                // Same id search and swap as the mother handler, matched on getMaritalStatusId.
                // With no break, the last matching index is the one used.
                for (int i = 0; i < updatedList.size(); i++) {
                    if (((MaritalListResponse.DataItem) updatedList.get(i)).getMaritalStatusId().equals(maritalStatusId))
                        selectedMaritalStatusIDPosition = i;
                }

                if (selectedMaritalStatusIDPosition > 4) {
                    Collections.swap(updatedList, selectedMaritalStatusIDPosition, 4);
                    selectedMaritalStatusIDPosition = 4;
                }
                maritalStatusList = updatedList;
                maritalStatusAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    GenderAdapter.OnGenderClickListener genderClickListener = new GenderAdapter.OnGenderClickListener() {
        @Override
        public void onItemClicked(int position) {
            try {
                // A new pick clears the title, gender and marital errors, since some of them come
                // from title, gender and marital status combinations.
                clearFieldErrors();
                selectedGenderIDPosition = position;
                for (int i = 0; i < genderList.size(); i++) {
                    genderList.get(i).setSelected(i == position);
                }
                genderAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("gender", viewMoreGenderInitialisation);
            viewMoreFragment.show(getChildFragmentManager(), "");
            viewMoreFragment.setGenderListener(viewMoreGenerListener);
        }
    };
    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreGenderInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setGenderList(genderList);
        }
    };
    ViewMoreBottomSheet.GenderListListener viewMoreGenerListener = new ViewMoreBottomSheet.GenderListListener() {
        @Override
        public void onItemSelected(String genderId, ArrayList updatedList) {
            try {
                clearFieldErrors();
                // Each Gender's getId is compared with genderId. A pick past index 4 is swapped to
                // index 4 as in the other view-more handlers.
                for (int i = 0; i < updatedList.size(); i++) {
                    if (((GenderListResponse.Gender) updatedList.get(i)).getId().equals(genderId))
                        selectedGenderIDPosition = i;
                }

                if (selectedGenderIDPosition > 4) {
                    Collections.swap(updatedList, selectedGenderIDPosition, 4);
                    selectedGenderIDPosition = 4;
                }
                genderList = updatedList;
                genderAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    SalutationAdapter.SalutationSelectListener salutationsClickListener = new SalutationAdapter.SalutationSelectListener() {
        @Override
        public void onItemClicked(int position) {
            try {
                clearFieldErrors();
                selectedSalutationsIDPosition = position;
                for (int i = 0; i < salutationList.size(); i++) {
                    salutationList.get(i).setIsSelected(i == position);
                }
                salutationAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewMoreClicked() {
            viewMoreFragment = new ViewMoreBottomSheet("salutations", viewMoreSalutationInitialisation);
            viewMoreFragment.show(getChildFragmentManager(), "");
            viewMoreFragment.setSalutationListener(viewMoreSalutation);
        }
    };
    ViewMoreBottomSheet.ViewMoreInitialisationListener viewMoreSalutationInitialisation = new ViewMoreBottomSheet.ViewMoreInitialisationListener() {
        @Override
        public void onInitialised() {
            viewMoreFragment.setSalutationList(salutationList);
        }
    };
    ViewMoreBottomSheet.SalutationListener viewMoreSalutation = new ViewMoreBottomSheet.SalutationListener() {
        @Override
        public void onItemSelected(String salutationId, ArrayList updatedList) {
            try {
                clearFieldErrors();
                for (int i = 0; i < updatedList.size(); i++) {
                    // Unlike the other three view-more handlers, this search stops at the first
                    // matching id.
                    if (((SettingItem) updatedList.get(i)).getId().equals(salutationId)) {
                        selectedSalutationsIDPosition = i;
                        break;
                    }
                }

                if (selectedSalutationsIDPosition > 4) {
                    Collections.swap(updatedList, selectedSalutationsIDPosition, 4);
                    selectedSalutationsIDPosition = 4;
                }
                salutationList = updatedList;
                salutationAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_details, container, false);
        // binding is set here, and every handler below reads views through it.
        binding = PlaceOfBirthBinding.bind(view);

        try {
            // The country field takes no typed input. Its value comes from the country response or
            // from the click listener on the separate selection view.
            binding.edCountryOfBirth.disableInput();

            // The reload and proceed buttons share onSingleClickListener, which tells them apart
            // by view id.
            binding.layoutSomethingWrongReload.buttonReload.setOnClickListener(onSingleClickListener);

            binding.viewCountryOfBirthSelection.setOnClickListener(new CountryOfBirthClickListener(this));

            // each b2() call requires the fragment to be attached to its activity
            requireActivity();
            // The adapter receives salutationList itself, so items added to that list later appear
            // after notifyDataSetChanged.
            binding.recyclerTitle.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            binding.recyclerTitle.addItemDecoration(new GridSpacingItemDecoration(2));
            salutationAdapter = new SalutationAdapter(requireActivity(), salutationList, salutationsClickListener);
            binding.recyclerTitle.setAdapter(salutationAdapter);


            requireActivity();
            binding.recyclerGender.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            binding.recyclerGender.addItemDecoration(new GridSpacingItemDecoration(2));
            genderAdapter = new GenderAdapter(requireActivity(), genderList, genderClickListener);
            binding.recyclerGender.setAdapter(genderAdapter);

            requireActivity();
            binding.recyclerMaritalStatus.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            binding.recyclerMaritalStatus.addItemDecoration(new GridSpacingItemDecoration(2));
            maritalStatusAdapter = new MaritalStatusAdapter(requireActivity(), maritalStatusList, maritalStatusClickListener);
            binding.recyclerMaritalStatus.setAdapter(maritalStatusAdapter);

            requireActivity();
            binding.recyclerMotherTitle.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            binding.recyclerMotherTitle.addItemDecoration(new GridSpacingItemDecoration(2));
            motherTitleAdapter = new MotherTitleAdapter(requireActivity(), motherSalutationList, motherTitleClickListener);
            binding.recyclerMotherTitle.setAdapter(motherTitleAdapter);



            binding.buttonProceed.setOnClickListener(onSingleClickListener);

            try {
                // Makes the submit-ticket phrase inside the have-issues text clickable through
                // clickableSpan, in the given font. It has its own try, so a failure here loses
                // only the link.
                AppUtils.setSpannableSpan(binding.tvHaveIssues,getString(R.string.have_issues_submit_ticket),getString(R.string.submit_ticket), R.font.manrope_medium,requireActivity(),clickableSpan);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The overlay stays up until all five lists have answered. Only lists that are still
            // empty are fetched.
            binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            // retryLoadingLists fetches only the empty lists, and the check right after it hides
            // the overlay at once when every flag is already true. That happens when the view is
            // rebuilt with all five lists still filled.
            retryLoadingLists();
            hideProgressIfComplete();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    /**
     * Debounced handler for both buttons. Reload re-requests only the empty lists. Proceed runs
     * validateForm and, when it passes, logs the event, shows the overlay and sends
     * buildUserDetailsJson with the access token.
     */
    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            try {
                if (v.getId() == R.id.buttonReload) {
                    retryLoadingLists();
                } else if (v.getId() == R.id.buttonProceed) {
                    if(validateForm()) {
                        MixpanelEvents.trackSectionStatus(requireActivity(), "click proceed", "PersonalDetailsFragment", true);
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                        // The tag "v6/user_main_details/" comes back as activityType, so it must
                        // match the case labels in onComplete and onError2 exactly.
                        repository.executeRequest("v6/user_main_details/", PersonalDetailsFragment.this, repository.apiInterface.updateUserMainDetails(ApplicationData.instance.getAccessToken(), buildUserDetailsJson()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing that field's
     * message and focusing it. Later fields are not checked until the earlier ones pass. Any
     * exception, such as an index out of range, returns false.
     */
    public boolean validateForm() {
        try {
            if (selectedSalutationsIDPosition < 0) {
                binding.tvTitleError.setText(getString(R.string.valid_salutation));
                binding.tvTitleError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvTitle);
                return false;
            }

            if (binding.edPlaceOfBirth.getText().isEmpty()) {
                binding.edPlaceOfBirth.setErrorText(getString(R.string.valid_place_of_birth));
                AppUtils.focusView(binding.edPlaceOfBirth);
                return false;
            }

           String biometricValue = AppUtils.BIOMETRIC_VALUE;
            // The whole text must match [a-zA-Z ]+. For example, "New Delhi" passes, while "St.
            // Louis" fails on the period, and any digit also fails.
            if (!binding.edPlaceOfBirth.getText().toString().matches("[a-zA-Z ]+")) {
              binding.edPlaceOfBirth.setErrorText(getString(R.string.only_alphabets_allowed));
                AppUtils.focusView(binding.edPlaceOfBirth);
                return false;
            }

            // Both the shown text and the index are required, so text with selectedCountryOfBirth
            // still at -1 fails here.
            if (binding.edCountryOfBirth.getText().isEmpty() || selectedCountryOfBirth < 0) {
                binding.edCountryOfBirth.setErrorText(getString(R.string.valid_birth_country_select));
                AppUtils.focusView(binding.edCountryOfBirth);
                return false;
            }

            if (selectedGenderIDPosition < 0) {
                binding.tvGenderError.setText(getString(R.string.please_select_gender));
                binding.tvGenderError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvGender);
                return false;
            }

            if (selectedMaritalStatusIDPosition < 0) {
                binding.tvMaritalStatusError.setText(getString(R.string.valid_marital_status));
                binding.tvMaritalStatusError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvMaritalStatus);
                return false;
            }

            // Both indices are non-negative here because their checks ran above. A married user
            // titled Master, or a single user titled smt, is rejected, with status and system text
            // compared without regard to case.
            if (maritalStatusList.get(selectedMaritalStatusIDPosition).getStatus().equalsIgnoreCase("Married") && salutationList.get(selectedSalutationsIDPosition).getSystemText().equalsIgnoreCase("Master")) {
               binding.tvMaritalStatusError.setText(getString(R.string.valid_married_master));
                binding.tvMaritalStatusError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvMaritalStatus);
                return false;

            }

            if (maritalStatusList.get(selectedMaritalStatusIDPosition).getStatus().equalsIgnoreCase("Single") && salutationList.get(selectedSalutationsIDPosition).getSystemText().equalsIgnoreCase("smt")) {
               binding.tvMaritalStatusError.setText(getString(R.string.valid_single_smt));
                binding.tvMaritalStatusError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvMaritalStatus);
                return false;

            }
            if (selectedMotherSalutationIDPosition < 0) {
                binding.tvMotherTitleError.setText(getString(R.string.valid_mother_salutation));
                binding.tvMotherTitleError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvMotherTitle);
                return false;
            }

            if (selectedMotherSalutationIDPosition < 0) {
                binding.tvMotherTitleError.setText(getString(R.string.valid_mother_salutation));
                binding.tvMotherTitleError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvMotherTitle);
                return false;
            }
            // The mother's name is checked for emptiness, then for characters that
            // AppUtils.hasInvalidCharacters rejects, then for length. A name of 35 characters
            // passes and one of 36 fails.
            if (binding.edMotherName.getText().toString().isEmpty()) {
              binding.edMotherName.setErrorText(getString(R.string.valid_mother_name));
                AppUtils.focusView(binding.edMotherName);
                return false;
            }

            if (AppUtils.hasInvalidCharacters(binding.edMotherName.getText().toString())) {
                binding.edMotherName.setErrorText(getString(R.string.special_characters_not_allowed));
                AppUtils.focusView(binding.edMotherName);
                return false;
            }

            if(binding.edMotherName.getText().length() > 35){
                binding.edMotherName.setErrorText(getString(R.string.mother_name_length_validation));
                AppUtils.focusView(binding.edMotherName);
                return false;
            }

            // Title must agree with gender. mr, Master or shri with a gender reading "female" in
            // any case fails, as does mrs, ms. or smt with "male". The gender index is
            // non-negative because its check came earlier.
            if ((salutationList.get(selectedSalutationsIDPosition).getSystemText().equalsIgnoreCase("mr") || salutationList.get(selectedSalutationsIDPosition).getSystemText().equalsIgnoreCase("Master") || salutationList.get(selectedSalutationsIDPosition).getSystemText().equalsIgnoreCase("shri")) && genderList.get(selectedGenderIDPosition).getGender().equalsIgnoreCase("FeMale")) {
               binding.tvTitleError.setText(getString(R.string.please_select_gender_salutation));
                binding.tvTitleError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvTitle);
                return false;
            }

            if ((salutationList.get(selectedSalutationsIDPosition).getSystemText().equalsIgnoreCase("mrs") || salutationList.get(selectedSalutationsIDPosition).getSystemText().equalsIgnoreCase("ms.") || salutationList.get(selectedSalutationsIDPosition).getSystemText().equalsIgnoreCase("smt")) && genderList.get(selectedGenderIDPosition).getGender().equalsIgnoreCase("Male")) {
                binding.tvTitleError.setText(getString(R.string.please_select_gender_salutation));
                binding.tvTitleError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvTitle);
                return false;
            }

            // Runs last, after the title and gender checks have passed, and rejects a married
            // female user titled ms.
            if (maritalStatusList.get(selectedMaritalStatusIDPosition).getStatus().equalsIgnoreCase("Married") && salutationList.get(selectedSalutationsIDPosition).getSystemText().equalsIgnoreCase("ms.") && genderList.get(selectedGenderIDPosition).getGender().equalsIgnoreCase("FeMale")) {
                binding.tvTitleError.setText(getString(R.string.please_select_marital_status_salutation));
                binding.tvTitleError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvTitle);
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    @Override
    public void onComplete(String response, String activityType) {
        try {
            // The network message is matched as text, case-insensitively. For the save request it
            // returns at once; for a list, the case below marks it answered and shows the reload
            // layout.
            if(response.equalsIgnoreCase("Check your internet connection")){
                AppUtils.handleErrorCode(requireActivity(),AppUtils.NETWORK_ERROR_CODE, 0, response);
                // Returning here still runs the finally block, so the overlay check also happens
                // for the save request.
                if ("v6/user_main_details/".equals(activityType)) return;
            }
            switch (activityType) {
                case "v1/gender/list/":
                    isGenderApiResponded = true;
                    binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    break;
                case "v1/marital_status/list/":
                    isMaritalApiResponded =true;
                    binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    break;
                case "v1/salutation":
                    isSalutationResponded = true;
                    binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    break;
                case "v1/country_of_birth":
                    isCountryListResponded = true;
                    binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    break;
                case "v1/mother_salutation/":
                    isMotherSalutationResponded = true;
                    binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    break;
                case "v6/user_main_details/":
                    AppUtils.handleErrorCode(requireActivity(),AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideProgressIfComplete();
        }
    }
    @Override
    public void onError2(Object response, String activityType) {
        try{
            switch (activityType){

                case "v6/user_main_details/":
                    // The overlay is hidden before the reply is inspected, so it goes away on
                    // success and on every error path alike.
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    ErrorResponse errorResponse = (ErrorResponse) response;
                    if (errorResponse != null && errorResponse.getErrorStatus() != null && errorResponse.getErrorStatus().getErrorCode() != null) {
                        // Success means the error code equals AppUtils.SUCCESS_CODE, ignoring
                        // case. The message is then shown in a toast, the step is marked complete,
                        // and the host, which must be an OnboardingMainActivity or the cast
                        // throws, moves on.
                        if (errorResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            Toast.makeText(requireActivity(), errorResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                            OnboardingMainActivity.markStepCompleted("signup_profile_complete");
                            ((OnboardingMainActivity) requireActivity()).routeToNextScreen(true);
                            } else {
                            AppUtils.handleErrorCode(requireActivity(), errorResponse.getErrorStatus().getErrorCode(), 0, errorResponse.getMessage());
                        }
                    } else {
                        AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v1/gender/list/":

                    // The flag is set and the overlay is checked before the body is parsed, so a
                    // bad body still counts as answered. It then shows the reload layout instead
                    // of filling the list.
                    isGenderApiResponded = true;
                    hideProgressIfComplete();
                    GenderListResponse genderResponse = (GenderListResponse) response;
                    if (genderResponse != null && genderResponse.getStatus() &&
                            genderResponse.getData() != null && genderResponse.getData().size() > 0) {
                        // addAll appends, and retryLoadingLists requests a list only while it is
                        // empty, which keeps results from doubling up.
                        genderList.addAll(genderResponse.getData());
                        genderAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);

                    }
                    break;
                case "v1/marital_status/list/":

                    isMaritalApiResponded = true;
                    hideProgressIfComplete();
                    MaritalListResponse maritalResponse = (MaritalListResponse) response;
                    if (maritalResponse != null && maritalResponse.getStatus() &&
                            maritalResponse.getData() != null && maritalResponse.getData().size() > 0) {
                        maritalStatusList.addAll(maritalResponse.getData());
                        maritalStatusAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);

                    }
                    break;
                case "v1/salutation":
                    isSalutationResponded = true;
                    hideProgressIfComplete();
                    SettingListResponse salutationResponse = (SettingListResponse) response;
                    if (salutationResponse != null && salutationResponse.isStatus() &&
                            salutationResponse.getData() != null && salutationResponse.getData().size() > 0) {
                        salutationList.addAll(salutationResponse.getData());
                        salutationAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);

                    }
                    break;
                case "v1/country_of_birth":
                    isCountryListResponded = true;
                    hideProgressIfComplete();
                    BankListResponse countryResponse = (BankListResponse) response;
                    if (countryResponse != null && countryResponse.getStatus() &&
                            countryResponse.getData() != null && countryResponse.getData().size() > 0) {
                        countryList.addAll(countryResponse.getData());
                        // Every entry whose id equals "IN", ignoring case, is flagged and written
                        // into the field. There is no break, so the last such entry sets
                        // selectedCountryOfBirth. If none matches, the index keeps its earlier
                        // value.
                        for(int i =0 ; i<countryList.size();i++){
                            if(countryList.get(i).getYesBankId().equalsIgnoreCase("IN")){
                               countryList.get(i).setSelected(true);
                                selectedCountryOfBirth = i;
                                binding.edCountryOfBirth.setText(countryList.get(i).getName());
                            }
                        }
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);

                    }
                    break;
                case "v1/mother_salutation/":
                    isMotherSalutationResponded = true;
                    hideProgressIfComplete();
                    AccountList motherSalutationResponse = (AccountList) response;
                    if (motherSalutationResponse != null && motherSalutationResponse.getStatus() &&
                            motherSalutationResponse.getData() != null && motherSalutationResponse.getData().size() > 0) {
                        motherSalutationList.addAll(motherSalutationResponse.getData());
                        motherTitleAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);

                    }
                    break;
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Assigned in onCreateView; all view access in this fragment goes through it.
     */
    PlaceOfBirthBinding binding;

    /**
     * Hides the overlay only when all five list flags are true. It never shows the overlay; the
     * callers do that.
     */
    public void hideProgressIfComplete(){
        try {

            if(isGenderApiResponded && isSalutationResponded && isMotherSalutationResponded && isMaritalApiResponded && isCountryListResponded ){
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Span for the submit-ticket phrase: it logs the event and opens SupportActivity from the host
     * activity.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            MixpanelEvents.trackSectionStatus(requireActivity(), "get support", "PersonalDetailsFragment", true);
            Intent intent = new Intent(requireActivity(), SupportActivity.class);
            requireActivity().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the base span styling but draws the link without an underline.
            ds.setUnderlineText(false);
        }
    };

    /**
     * Hides the reload layout. Then, for each list that is null or empty, it clears the list's
     * flag, shows the overlay and sends the request; filled lists keep their flag and are not
     * requested. For example, if gender failed and the rest loaded, only gender is reset and
     * fetched, so the overlay lasts until that one answers.
     */
    public void retryLoadingLists(){
        try {
            binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.GONE);

            if(genderList == null || genderList.size()==0){
                isGenderApiResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getGenders(this);
            }

            if(maritalStatusList == null || maritalStatusList.size()==0){
                isMaritalApiResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getMaritalStatus(this);
            }

            if( salutationList == null || salutationList.size()==0){
                isSalutationResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                // Salutation and country go through executeRequest with the same tags the
                // callbacks switch on. The country request also sends the access token.
                repository.executeRequest("v1/salutation", this, repository.apiInterfaceOnBoarding60Secs.getSalutations());
            }
            if( countryList == null || countryList.size()==0){
                isCountryListResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.executeRequest("v1/country_of_birth", this, repository.apiInterfaceOnBoarding60Secs.getCountriesOfBirth(ApplicationData.instance.getAccessToken()));
            }
            if( motherSalutationList == null || motherSalutationList.size()==0){
                isMotherSalutationResponded = false;
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getMotherSalutations(this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads every selected index straight into its list, so it relies on validateForm having
     * passed. The ids go into ProfileDetails, and the country sends the same id the country
     * handler compares with "IN". Gson turns the object into a tree, which is cast to JsonObject.
     */
    public JsonObject buildUserDetailsJson() {
        try{
            ProfileDetails obj = new ProfileDetails();
            obj.setGender(genderList.get(selectedGenderIDPosition).getId());
            obj.setMaritalStatus(maritalStatusList.get(selectedMaritalStatusIDPosition).getMaritalStatusId());
            obj.setMotherSalutation(motherSalutationList.get(selectedMotherSalutationIDPosition).getId());
            obj.setSalutation(salutationList.get(selectedSalutationsIDPosition).getId());
            obj.setMotherName(binding.edMotherName.getText());
            obj.setPlaceOfBirth(binding.edPlaceOfBirth.getText());
            obj.setCountryOfBirth(countryList.get(selectedCountryOfBirth).getYesBankId());
            obj.clearAcceptTerms();
            return (JsonObject) new Gson().toJsonTree(obj);
        } catch (Exception e){
            // On any exception, this helper's result is returned in place of the details.
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Hides the title, marital status and gender error texts. The mother's title error is hidden
     * only by the mother-title handlers.
     */
    public void clearFieldErrors(){
        try {
            binding.tvTitleError.setVisibility(View.GONE);
            binding.tvMaritalStatusError.setVisibility(View.GONE);
            binding.tvGenderError.setVisibility(View.GONE);

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
