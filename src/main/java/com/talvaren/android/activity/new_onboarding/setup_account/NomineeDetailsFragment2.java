/*
 * Runs an onboarding screen where the user either enters a nominee (name, relation to the account
 * holder, date of birth) or skips the nominee step. onCreate reads the component id and starts a
 * location fix, and onCreateView builds the view binding, attaches listener objects built with
 * this fragment, and requests the relation list. Results come back through onError2, which either
 * fills the relation grid or handles the outcome of a skip submission. Skipping needs a known
 * location: submitNomineeSkip either asks for one or posts the JSON from buildKycRequest, and
 * onComplete reposts it up to twice on failure. Static accessors that take the fragment as an
 * argument let the helper listener classes read and change its private state.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.GridSpacingItemDecoration;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.custom_views.CustomDateController;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.activity.new_onboarding.adapter.RelationToAccountAdapter;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback4.PointListener;
import nominee.NomineeRequest;
import nominee.SkipNomineeFlag;
import app.model2.Item;
import app.model2.ItemListResponse;
import app.application.ApplicationResponse;
import nominee2.NomineeDetails;

import java.util.ArrayList;

import app.binding.NomineeBinding;
import app.binding.ProgressOverlayBinding;

/**
 * Receives REST results through ApiCallback (onError2, onComplete), location fixes through
 * PointListener (onPointChanged) and a confirmed skip through SkipConfirmCallback
 * (onSkipConfirmed). Shared mutable state is kept in instance fields that the static helpers below
 * reach into.
 */
public class NomineeDetailsFragment2 extends Fragment implements ApiCallback, PointListener, SkipConfirmCallback {

    /**
     * Set only in onCreateView once every required view is found; code that runs before that, or
     * after a failed lookup, sees null here.
     */
    private NomineeBinding binding;

    /**
     * Index into relationToAccHolderList of the picked relation, or -1 while nothing is picked;
     * validation and name prefilling both treat -1 as "no relation".
     */
    private int selectedRelationToAccountHolderIDPosition = -1;

    private RestRepository repository;
    private RelationToAccountAdapter relationAccountHolderAdapter;

    /**
     * The same list instance is handed to the adapter in onCreateView, so onError2 can clear and
     * refill it in place and then only needs to notify the adapter.
     */
    private ArrayList<Item> relationToAccHolderList;

    /**
     * Created in onCreate and recreated by submitNomineeSkip if it is null; fixes are delivered to
     * onPointChanged because this fragment is passed as the listener.
     */
    private LocationHelper getCurrentLocation;
    /**
     * Both coordinates stay null until the first fix arrives; submitNomineeSkip checks them to
     * decide between asking for a location and submitting.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Created once in onCreate and exposed through getYesBankNomineeDetailsUpdate and
     * getNomineeData, so callers of those methods share this one instance.
     */
    private nominee2.NomineeRequest yesBankNomineeDetailsUpdate;

    /**
     * Assigned from outside through setViewMoreFragment or setRelationBottomSheet; this class only
     * stores and returns it.
     */
    private ViewMoreBottomSheet viewMoreFragment;
    /**
     * Read and written only through the static accessors isNomineeOlderThan18 and
     * setNomineeOlderThan18.
     */
    private boolean isNomineeOlderThan18 = false;
    /**
     * Loaded from the "nominee_details" config value in onCreate and replaceable through
     * setComponentNomineeId or setScreenConfig; a null or empty value makes submitNomineeSkip run
     * the component check instead of posting.
     */
    private String componentNomineeId;
    /**
     * Counts automatic reposts of the skip request in onComplete; reset to 0 once a response is
     * handled or the retries run out.
     */
    private int retryCount = 0;

    /**
     * True only while the nominee name holds a parent's name that fillNomineeNameFromRelation put
     * there, so that method knows whether switching away should wipe the field.
     */
    boolean isFatherMotherSelected = false;

    /**
     * Static setters and getters like this one take the fragment explicitly so helper classes
     * outside this one can reach its private fields.
     */
    public static void setViewMoreFragment(NomineeDetailsFragment2 fragment, ViewMoreBottomSheet viewMoreFragment) {
        fragment.viewMoreFragment = viewMoreFragment;
    }

    /**
     * Called through clearInputFocus before a new relation pick is stored; a missing binding
     * throws, and that exception is only logged.
     */
    public static void hideRelationError(NomineeDetailsFragment2 fragment) {
        try {
            fragment.binding.tvRelationAccountHolderError.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Prefills the nominee name when father or mother is selected, clears it again otherwise
    public static void fillNomineeNameFromRelation(NomineeDetailsFragment2 fragment) {
        try {
            // The father case compares the item's getValue(), while validateNomineeDetails
            // compares getName(), so both must be set consistently in the relation list. Example:
            // picking father fills and locks the name field; then picking son clears and unlocks
            // it, because the flag was set; then picking brother leaves whatever the user typed,
            // because the flag is already false.
            int position = fragment.selectedRelationToAccountHolderIDPosition;
            if (position != -1
                    && fragment.relationToAccHolderList.get(position).getValue().equalsIgnoreCase("father")) {
                fragment.isFatherMotherSelected = true;
                fragment.binding.edNomineeName.setText(
                        ApplicationData.instance.getUserConfigResponse().getUser().getFatherName());
                // The field is locked so the prefilled parent name cannot be edited while that
                // relation stays picked.
                fragment.binding.edNomineeName.disableInput();
            } else {
                int currentPosition = fragment.selectedRelationToAccountHolderIDPosition;
                if (currentPosition != -1
                        && fragment.relationToAccHolderList.get(currentPosition).getValue().equalsIgnoreCase("mother")) {
                    fragment.isFatherMotherSelected = true;
                    fragment.binding.edNomineeName.setText(
                            ApplicationData.instance.getUserConfigResponse().getUser().getMotherName());
                    fragment.binding.edNomineeName.disableInput();
                } else if (fragment.isFatherMotherSelected) {
                    fragment.isFatherMotherSelected = false;
                    fragment.binding.edNomineeName.setText("");
                    fragment.binding.edNomineeName.enableInput();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the location first if none is known, otherwise submits the nominee step
    public static void submitNomineeSkip(NomineeDetailsFragment2 fragment) {
        try {
            // A location is requested only when both coordinates are null, and the request is not
            // sent in that pass, so the skip must be triggered again after onPointChanged stores a
            // fix. If only one coordinate is null, submission goes ahead and buildKycRequest
            // leaves the missing one out.
            if (fragment.latitude == null && fragment.longitude == null) {
                LocationHelper getCurrentLocation = fragment.getCurrentLocation;
                // An existing helper is reused; otherwise one is created with this fragment as its
                // listener so the fix lands in onPointChanged.
                if (getCurrentLocation != null) {
                    getCurrentLocation.requestLocation(fragment.requireActivity());
                } else {
                    fragment.getCurrentLocation = new LocationHelper(fragment.requireActivity(), fragment);
                    fragment.getCurrentLocation.requestLocation(fragment.requireActivity());
                }
            } else {
                String componentNomineeId = fragment.componentNomineeId;
                // With a component id, the skip JSON (not marked as a retry) is posted straight
                // away and the answer arrives in onError2 or onComplete under the same endpoint
                // tag.
                if (componentNomineeId != null && !componentNomineeId.isEmpty()) {
                    fragment.binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    fragment.repository.postToUrl(fragment, fragment.buildKycRequest(false), "v1/yes_bank_kyc/");
                } else {
                    // Without a component id, the overlay is shown and the work passes to
                    // NomineeDetailsLoadCallback, built with this fragment.
                    fragment.binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    KycComponentManager.getInstance().checkKycComponents(new NomineeDetailsLoadCallback(fragment));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NomineeBinding getBinding(NomineeDetailsFragment2 fragment) {
        return fragment.binding;
    }

    public static boolean isNomineeOlderThan18(NomineeDetailsFragment2 fragment) {
        return fragment.isNomineeOlderThan18;
    }

    public static RelationToAccountAdapter getRelationAccountHolderAdapter(NomineeDetailsFragment2 fragment) {
        return fragment.relationAccountHolderAdapter;
    }

    /**
     * Returns the raw list, so callers can get or change relation items directly; a change must be
     * followed by a notify on the adapter to show up.
     */
    public static ArrayList getRelationToAccHolderList(NomineeDetailsFragment2 fragment) {
        return fragment.relationToAccHolderList;
    }

    public static int getSelectedRelationToAccountHolderIDPosition(NomineeDetailsFragment2 fragment) {
        return fragment.selectedRelationToAccountHolderIDPosition;
    }

    public static ViewMoreBottomSheet getViewMoreFragment(NomineeDetailsFragment2 fragment) {
        return fragment.viewMoreFragment;
    }

    public static nominee2.NomineeRequest getYesBankNomineeDetailsUpdate(NomineeDetailsFragment2 fragment) {
        return fragment.yesBankNomineeDetailsUpdate;
    }

    public static void setComponentNomineeId(NomineeDetailsFragment2 fragment, String componentNomineeId) {
        fragment.componentNomineeId = componentNomineeId;
    }

    public static void setNomineeOlderThan18(NomineeDetailsFragment2 fragment, boolean isNomineeOlderThan18) {
        fragment.isNomineeOlderThan18 = isNomineeOlderThan18;
    }

    /**
     * Replaces the list field only; the adapter built in onCreateView keeps a reference to the
     * list it was given, so the two can drift apart after this call.
     */
    public static void setRelationToAccHolderList(NomineeDetailsFragment2 fragment, ArrayList relationToAccHolderList) {
        fragment.relationToAccHolderList = relationToAccHolderList;
    }

    /**
     * Stores the index unchecked; validateNomineeDetails and fillNomineeNameFromRelation index the
     * list with it, and any out-of-range exception there is caught and logged.
     */
    public static void setSelectedRelationToAccountHolderIDPosition(NomineeDetailsFragment2 fragment,
                                                                   int selectedRelationToAccountHolderIDPosition) {
        fragment.selectedRelationToAccountHolderIDPosition = selectedRelationToAccountHolderIDPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any failure in this setup, such as a throwing config read, is logged, and the fields
            // assigned after it stay null.
            componentNomineeId = DashboardNavigator.getConfigValue("nominee_details");

            repository = RestRepository.getInstance();
            relationToAccHolderList = new ArrayList<>();
            yesBankNomineeDetailsUpdate = new nominee2.NomineeRequest();

            // Initialize the location helper and request the location if permitted
            try {
                // A location is asked for here only if permission is already held; otherwise no
                // request is made, and submitNomineeSkip asks later through requestLocation. The
                // inner catch logs location failures without them reaching the outer handler.
                getCurrentLocation = new LocationHelper(requireActivity(), this);
                if (getCurrentLocation.checkPermissions()) {
                    getCurrentLocation.requestLocation(requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each required child view is looked up in turn, and id is updated before each lookup so
        // that, if one returns null, the exception message names that view's resource. Example: if
        // tvSignUpDesc is absent, id holds R.id.tvSignUpDesc when control falls through to the
        // throw.
        View view = inflater.inflate(R.layout.fragment_nominee_details, container, false);
        int id = R.id.buttonProceed;
        CustomMaterialButton buttonProceed = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view,
                R.id.buttonProceed);
        if (buttonProceed != null) {
            id = R.id.edNomineeDOB;
            CustomDateController edNomineeDOB = (CustomDateController) androidx.datastore.preferences.b_2.findChildViewById(view,
                    R.id.edNomineeDOB);
            if (edNomineeDOB != null) {
                id = R.id.edNomineeName;
                CustomEditText edNomineeName = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(view,
                        R.id.edNomineeName);
                if (edNomineeName != null) {
                    id = R.id.layoutProgress;
                    View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(view, R.id.layoutProgress);
                    if (layoutProgress != null) {
                        ProgressOverlayBinding progressBinding = ProgressOverlayBinding.bind(layoutProgress);
                        id = R.id.recyclerRelationAccountHolder;
                        RecyclerView recyclerRelationAccountHolder = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                R.id.recyclerRelationAccountHolder);
                        if (recyclerRelationAccountHolder != null) {
                            id = R.id.tvRelationAccountHolder;
                            TextView tvRelationAccountHolder = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                    R.id.tvRelationAccountHolder);
                            if (tvRelationAccountHolder != null) {
                                id = R.id.tvRelationAccountHolderError;
                                TextView tvRelationAccountHolderError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                        R.id.tvRelationAccountHolderError);
                                if (tvRelationAccountHolderError != null) {
                                    id = R.id.tvSignUpDesc;
                                    TextView tvSignUpDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                            R.id.tvSignUpDesc);
                                    if (tvSignUpDesc != null) {
                                        id = R.id.tvSignUpHeader;
                                        TextView tvSignUpHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                                R.id.tvSignUpHeader);
                                        if (tvSignUpHeader != null) {
                                            id = R.id.tvSkipNominee;
                                            TextView tvSkipNominee = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                                    R.id.tvSkipNominee);
                                            if (tvSkipNominee != null) {
                                                // The binding is assembled only after all ten child
                                                // views and the progress overlay binding exist, with
                                                // the inflated root cast to ConstraintLayout.
                                                binding = new NomineeBinding((ConstraintLayout) view, buttonProceed,
                                                        edNomineeDOB, edNomineeName, progressBinding,
                                                        recyclerRelationAccountHolder, tvRelationAccountHolder,
                                                        tvRelationAccountHolderError, tvSignUpDesc, tvSignUpHeader,
                                                        tvSkipNominee);
                                                try {
                                                    // Relations are shown in a two-column grid with
                                                    // matching spacing; the adapter gets the shared
                                                    // relation list and a RelationSelectListener that
                                                    // holds this fragment.
                                                    binding.recyclerRelationAccountHolder.setLayoutManager(
                                                            new GridLayoutManager(requireActivity(), 2));
                                                    binding.recyclerRelationAccountHolder.addItemDecoration(
                                                            new GridSpacingItemDecoration(2));

                                                    relationAccountHolderAdapter = new RelationToAccountAdapter(requireActivity(),
                                                            relationToAccHolderList, new RelationSelectListener(this));
                                                    binding.recyclerRelationAccountHolder.setAdapter(relationAccountHolderAdapter);

                                                    // Proceed, date picking and skip each get their own
                                                    // listener class built with this fragment; a failure
                                                    // while wiring any of them is rethrown unchecked and
                                                    // stops view creation.
                                                    binding.buttonProceed.setOnClickListener(new NomineeProceedClickListener(this));

                                                    binding.edNomineeDOB.setOnDateSelectionListener(new DateSelectedListener(this));

                                                    binding.tvSkipNominee.setOnClickListener(new SkipNomineeClickListener(this));
                                                } catch (Exception e) {
                                                    throw new RuntimeException(e);
                                                }

                                                // Load the relationship list
                                                try {
                                                    // The overlay is shown before the relation request
                                                    // and hidden in onError2 (or in onComplete on
                                                    // failure) once the answer comes back.
                                                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                                                    repository.getRelationships(this);

                                                    UserConfigManager.getInstance().fetchUserConfigSilently();
                                                } catch (Exception e) {
                                                    throw new RuntimeException(e);
                                                }

                                                return binding.getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup above returned null; getResourceName turns the last tried
        // id into the resource name shown in the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Checks name, then relation, then date of birth, stops at the first failure, shows the
     * message next to the offending field and focuses it. Any exception, such as an index that
     * does not fit the relation list, makes the method return false.
     */
    public final boolean validateNomineeDetails() {
        try {
            // Validate name
            if (binding.edNomineeName.getText().isEmpty()) {
                binding.edNomineeName.setErrorText(getString(R.string.valid_nominee_name));
                AppUtils.focusView(binding.edNomineeName);
                return false;
            } else if (!binding.edNomineeName.getText().matches("[a-zA-Z ]+")) {
                binding.edNomineeName.setErrorText(getString(R.string.only_alphabets_allowed));
                AppUtils.focusView(binding.edNomineeName);
                return false;
            }  else if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser().getUsername() != null &&
                    binding.edNomineeName.getText().toString().equalsIgnoreCase(
                            ApplicationData.instance.getUserConfigResponse().getUser().getUsername())) {
                binding.edNomineeName.setErrorText(getString(R.string.nominee_name_username_err));
                AppUtils.focusView(binding.edNomineeName);
                return false;
            } else if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser().getLastName() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser().getFirstName() != null &&
                    binding.edNomineeName.getText().toString().equalsIgnoreCase(
                            ApplicationData.instance.getUserConfigResponse().getUser().getFirstName()+" "+
                            ApplicationData.instance.getUserConfigResponse().getUser().getLastName())) {
                binding.edNomineeName.setErrorText(getString(R.string.nominee_name_username_err));
                AppUtils.focusView(binding.edNomineeName);
                return false;
            }

            // Validate relation to account holder
            if (selectedRelationToAccountHolderIDPosition == -1) {
                binding.tvRelationAccountHolderError.setText(getString(R.string.valid_relation_to_holder));
                binding.tvRelationAccountHolderError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvRelationAccountHolder);
                return false;
            } else if (
                    ((relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                            .getName().toString().equalsIgnoreCase("husband") ||
                            relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                                    .getName().toString().equalsIgnoreCase("wife") ||
                            relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                            .getName().toString().equalsIgnoreCase("sister - in - law") ||
                            relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                                    .getName().toString().equalsIgnoreCase("brother - in - law") ||
                            relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                                    .getName().toString().equalsIgnoreCase("mother - in - law") ||
                            relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                                    .getName().toString().equalsIgnoreCase("father - in - law"))
                            && ApplicationData.instance.getUserConfigResponse() != null &&
                            ApplicationData.instance.getUserConfigResponse().getUser() != null &&
                            ApplicationData.instance.getUserConfigResponse().getUser().getMaritalStatus() != null &&
                            ApplicationData.instance.getUserConfigResponse().getUser().getMaritalStatus()
                                    .getValue() != null &&
                            ApplicationData.instance.getUserConfigResponse().getUser().getMaritalStatus()
                                    .getValue().equalsIgnoreCase("single")))
            {
                binding.tvRelationAccountHolderError.setText(getString(R.string.please_select_diffrent_option));
                binding.tvRelationAccountHolderError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvRelationAccountHolder);
                return false;
            } else if (relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                    .getName().toString().equalsIgnoreCase("husband")

                    && ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser() != null &&
                    (ApplicationData.instance.getUserConfigResponse().getUser().getGender() != null &&
                            ApplicationData.instance.getUserConfigResponse().getUser().getGender()
                                    .getValue() != null &&
                            ApplicationData.instance.getUserConfigResponse().getUser().getGender().
                                    getValue().equalsIgnoreCase("male"))) {

                 binding.tvRelationAccountHolderError.setText(getString(R.string.please_select_diffrent_option));
                binding.tvRelationAccountHolderError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvRelationAccountHolder);
                return false;
            } else if (relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                    .getName().toString().equalsIgnoreCase("husband") &&
                    ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser().getMaritalStatus() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser()
                            .getMaritalStatus().getValue() != null &&
                    (ApplicationData.instance.getUserConfigResponse().getUser().getMaritalStatus().
                            getValue().equalsIgnoreCase("widowed") ||
                            ApplicationData.instance.getUserConfigResponse().getUser().getMaritalStatus().
                                    getValue().equalsIgnoreCase("divorced"))) {

                binding.tvRelationAccountHolderError.setText(getString(R.string.please_select_diffrent_option));
                binding.tvRelationAccountHolderError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvRelationAccountHolder);
                return false;
            } else if (relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition).
                    getName().toString().equalsIgnoreCase("wife") &&
                    ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser().getGender() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser().getGender()
                    .getValue() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser().getGender()
                            .getValue().equalsIgnoreCase("female")) {

                binding.tvRelationAccountHolderError.setText(getString(R.string.please_select_diffrent_option));
                binding.tvRelationAccountHolderError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvRelationAccountHolder);
                return false;
            } else if (relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition).
                    getName().toString().equalsIgnoreCase("wife") &&
                    ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser().getMaritalStatus() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser()
                            .getMaritalStatus().getValue() != null &&
                    (ApplicationData.instance.getUserConfigResponse().getUser().getMaritalStatus().
                            getValue().equalsIgnoreCase("widowed") ||
                            ApplicationData.instance.getUserConfigResponse().getUser().getMaritalStatus().
                                    getValue().equalsIgnoreCase("divorced"))) {

                binding.tvRelationAccountHolderError.setText(getString(R.string.please_select_diffrent_option));
                binding.tvRelationAccountHolderError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvRelationAccountHolder);
                return false;
            } else if(relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition).getName().toString()
                    .equalsIgnoreCase("others")) {
                binding.tvRelationAccountHolderError.setText(getString(R.string.please_select_diffrent_option));
                binding.tvRelationAccountHolderError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvRelationAccountHolder);
                return false;
            }

            // Validate the nominee DOB
            if (binding.edNomineeDOB.getText().isEmpty()) {
                binding.edNomineeDOB.setErrorText(getString(R.string.valid_date));
                AppUtils.focusView(binding.edNomineeDOB);
                return false;
            } else if (!(relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                    .getName().toString().equalsIgnoreCase("Brother")) &&
                    !(relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                            .getName().toString().equalsIgnoreCase("sister")) &&
                    !(relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                            .getName().toString().equalsIgnoreCase("husband")) &&
                    !(relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                            .getName().toString().equalsIgnoreCase("wife")) &&
                    !(relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                            .getName().toString().equalsIgnoreCase("friend")) &&
                    !(relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                            .getName().toString().equalsIgnoreCase("cousin")) &&
                    !(relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                            .getName().toString().equalsIgnoreCase("niece")) &&
                    !(relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                            .getName().toString().equalsIgnoreCase("nephews")) &&
                    ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser().getDateOfBirth() != null &&
                    binding.edNomineeDOB.getDateInYYYYMMDD().toString().equalsIgnoreCase(
                            ApplicationData.instance.getUserConfigResponse().getUser().getDateOfBirth())) {
                binding.edNomineeDOB.setErrorText(getString(R.string.nominee_dob_user_dob_err));
                AppUtils.focusView(binding.edNomineeDOB);
                return false;
            } else if (((relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                    .getName().toString().equalsIgnoreCase("father") ||
                            relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                                    .getName().toString().equalsIgnoreCase("mother") ||
                            relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                                    .getName().toString().equalsIgnoreCase("grandfather") ||
                            relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                                    .getName().toString().equalsIgnoreCase("grandmother") ||
                            relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                                    .getName().toString().equalsIgnoreCase("mother - in - law") ||
                            relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                                    .getName().toString().equalsIgnoreCase("father - in - law")) &&
                    ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser() != null &&
                    ApplicationData.instance.getUserConfigResponse().getUser().getDateOfBirth() != null &&
                    AppUtils.isAgeEligible(binding.edNomineeDOB.getDateInYYYYMMDD()
                                    .toString(),
                            ApplicationData.instance.getUserConfigResponse().getUser().getDateOfBirth()))) {
                binding.edNomineeDOB.setErrorText(getString(R.string.nominee_dob_young_user_dob_err));
                AppUtils.focusView(binding.edNomineeDOB);
                return false;
            } else {
                // For son or daughter, the date is refused unless AppUtils.isOnOrAfterDate accepts
                // it against the user's date of birth.
                if ((relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                        .getName().toString().equalsIgnoreCase("son") ||
                        relationToAccHolderList.get(selectedRelationToAccountHolderIDPosition)
                                .getName().toString().equalsIgnoreCase("daughter")) &&
                        ApplicationData.instance.getUserConfigResponse() != null &&
                        ApplicationData.instance.getUserConfigResponse().getUser() != null &&
                        ApplicationData.instance.getUserConfigResponse().getUser().getDateOfBirth() != null &&
                        !AppUtils.isOnOrAfterDate(binding.edNomineeDOB.getDateInYYYYMMDD()
                                        .toString(),
                                ApplicationData.instance.getUserConfigResponse().getUser().getDateOfBirth())) {
                    binding.edNomineeDOB.setErrorText(getString(R.string.nominee_dob_user_dob_younger));
                    AppUtils.focusView(binding.edNomineeDOB);
                    return false;
                }

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Permission handling
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 44 is handled; results for other codes are ignored here.
        if (requestCode == 44) {
            try {
                // An empty result array counts as refusal, so the permission dialog appears; when
                // access is granted, permission is checked again before a fix is requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getCurrentLocation.checkPermissions()) {
                        getCurrentLocation.requestLocation(requireActivity());
                    }
                } else {
                    AppUtils.showPermissionRequiredDialog((AppCompatActivity) requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the newest fix; later fixes overwrite earlier ones, and buildKycRequest reads these
     * values each time it runs.
     */
    @Override
    public void onPointChanged(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Handles responses for both endpoints this class calls, not only errors, with the endpoint
     * tag picking the branch. The overlay is hidden first so it goes away on every path, even when
     * parsing fails afterwards.
     */
    @Override
    public void onError2(Object o, String apiEndpoint) {
        try {
            if (binding != null) {
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            }

            switch (apiEndpoint) {
                case "v1/yes_bank_kyc/":
                    if (o != null) {
                        // The skip response is parsed from its string form with Gson; it counts as
                        // success only if status is true, data is present and the error code
                        // equals AppUtils.SUCCESS_CODE.
                        ApplicationResponse applicationResponse =
                                new Gson().fromJson(o.toString(), ApplicationResponse.class);
                        if (applicationResponse != null && applicationResponse.getStatus() &&
                                applicationResponse.getData() != null && applicationResponse.getErrorStatus() != null &&
                                applicationResponse.getErrorStatus().getErrorCode() != null &&
                                applicationResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {

                            // Reset the retry count to 0
                            retryCount = 0;

                            Bundle bundle = new Bundle();
                            // Success moves the onboarding activity to the review screen, with
                            // stage "nominee_skip" so that screen knows the nominee was skipped.
                            bundle.putString("stage", "nominee_skip");
                            ((OnboardingMainActivity) requireActivity()).navigateToScreen("review_all_details_screen", bundle);

                        } else if (applicationResponse != null && applicationResponse.getErrorStatus() != null &&
                                applicationResponse.getErrorStatus().getErrorCode() != null) {
                            retryCount = 0;
                            if (getActivity() != null) {
                                // A retry code shows the retry text built around the proceed
                                // button's label; any other code shows the server's message, and
                                // without an error code a generic error is shown.
                                if (applicationResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(
                                        AppUtils.RETRY_MESSAGE_CODE)) {
                                    AppUtils.handleErrorCode(getActivity(), applicationResponse.getErrorStatus().getErrorCode(), 0,
                                            getString(R.string.retry_error_message, binding.buttonProceed.getText().toString()));
                                } else {
                                    AppUtils.handleErrorCode(getActivity(), applicationResponse.getErrorStatus().getErrorCode(), 0,
                                            applicationResponse.getMessage());
                                }

                            }
                        } else {
                            if (getActivity() != null) {
                                AppUtils.handleErrorCode(getActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            AppUtils.handleErrorCode(getActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    }
                    break;

                case "v1/relationship_list":
                    // The relation response comes back as an object and is cast directly; a wrong
                    // type throws and is logged by the outer catch, leaving the grid unchanged.
                    ItemListResponse relationToAccountHolderModel = (ItemListResponse) o;
                    if (relationToAccountHolderModel != null && relationToAccountHolderModel.getStatus()
                            && relationToAccountHolderModel.getData() != null) {
                        // The list is cleared before new items are added, so a second
                        // successful response replaces the relations instead of repeating them.
                        relationToAccHolderList.clear();
                        relationToAccHolderList.addAll(relationToAccountHolderModel.getData());
                        relationAccountHolderAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the skip submission: component id, a retry flag, coordinates as decimal strings (for
     * example 12.5 becomes "12.5") when present, the device IP when non-empty, and a data block
     * whose skip flag is enabled. Gson turns the request into a JsonObject tree for postToUrl.
     */
    public final JsonObject buildKycRequest(boolean isRetry) {
        try {
            NomineeRequest request = new NomineeRequest();
            request.useNomineeDocument();
            request.setComponentId(componentNomineeId);
            request.useNomineeScreen();
            request.setRetry(isRetry);

            if (latitude != null) {
                request.setLatitude(String.valueOf(latitude));
            }
            if (longitude != null) {
                request.setLongitude(String.valueOf(longitude));
            }

            String customerIp = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            // An empty address leaves the customer IP field unset rather than sending an empty
            // string.
            if (!customerIp.isEmpty()) {
                request.setCustomerIp(customerIp);
            }

            SkipNomineeFlag skipNomineeFlag = new SkipNomineeFlag();
            skipNomineeFlag.enableSkipNominee();
            request.setData(skipNomineeFlag);

            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e) {
            // On any failure while building, the exception goes to this helper and its return
            // value is sent instead of the request.
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    @Override
    public void onComplete(String message, String tag) {
        try {
            // The exact connectivity message (ignoring case) stops work at once, without using any
            // retry, and shows a network error.
            if (message.equalsIgnoreCase("Check your internet connection")) {
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                if (getActivity() != null && isAdded()) {
                    AppUtils.handleErrorCode(getActivity(), AppUtils.NETWORK_ERROR_CODE, 0, message);
                }
            } else if (retryCount < 2 && tag.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                retryCount++;
                repository.postToUrl(this, buildKycRequest(true), "v1/yes_bank_kyc/");
            } else {
                retryCount = 0;
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                if (getActivity() != null && isAdded()) {
                    AppUtils.handleErrorCode(getActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            // Exceptions here, such as a null message or tag, are rethrown unchecked instead of
            // only being logged.
            throw new RuntimeException(e);
        }
    }


    // Names the helper listener classes use for the accessors and steps above.
    static NomineeBinding getViewBinding(NomineeDetailsFragment2 h) { return h.binding; }
    /**
     * Alias for getRelationAccountHolderAdapter.
     */
    static RelationToAccountAdapter getRelationAdapter(NomineeDetailsFragment2 h) { return h.relationAccountHolderAdapter; }
    /**
     * Alias for getViewMoreFragment.
     */
    static ViewMoreBottomSheet getRelationBottomSheet(NomineeDetailsFragment2 h) { return h.viewMoreFragment; }
    /**
     * Alias for setViewMoreFragment.
     */
    static void setRelationBottomSheet(NomineeDetailsFragment2 h, ViewMoreBottomSheet sheet) { h.viewMoreFragment = sheet; }
    /**
     * Alias for setComponentNomineeId; the new id decides which path submitNomineeSkip takes next
     * time.
     */
    static void setScreenConfig(NomineeDetailsFragment2 h, String componentNomineeId) { h.componentNomineeId = componentNomineeId; }
    /**
     * Runs the same location check or submission as submitNomineeSkip, and is reached from
     * onSkipConfirmed.
     */
    static void skipNomineeStep(NomineeDetailsFragment2 h) { submitNomineeSkip(h); }
    // The skip sheet's listener when the sheet is recreated on this screen.
    @Override
    public void onSkipConfirmed() { skipNomineeStep(this); }
    // Run before a relation pick is stored: the relation error goes away.
    static void clearInputFocus(NomineeDetailsFragment2 h) { hideRelationError(h); }
    // Run after a relation pick is stored: the nominee name follows the picked relation.
    static void updateProceedButtonState(NomineeDetailsFragment2 h) { fillNomineeNameFromRelation(h); }
    /**
     * Returns the same instance as getYesBankNomineeDetailsUpdate.
     */
    static nominee2.NomineeRequest getNomineeData(NomineeDetailsFragment2 h) { return h.yesBankNomineeDetailsUpdate; }
}
