/*
 * Collects a guardian's name, date of birth and relation to the nominee, and validates them before
 * the proceed click passes the nominee request on to the next screen. onCreate reads the request
 * from the "nominee_data" argument and creates the relation list. onCreateView then binds the
 * views, attaches the adapter and listeners, shows the progress overlay and requests the
 * relations, which arrive through onError2. The separate listener classes read and write the
 * selected position, the age flag and the relation list through the static accessors, and
 * validateInputs checks those same fields.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.RelationToGuardianAdapter;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomDateController;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.GridSpacingItemDecoration;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import bank.accounts.BankAccount;
import bank.accounts.BankListResponse;
import app.binding.NomineeGuardianBinding;
import app.binding.ProgressOverlayBinding;
import nominee2.NomineeRequest;

import java.util.ArrayList;

public class GuardianDetailsFragment extends Fragment implements ApiCallback {
    /**
     * Null until onCreateView has found every required view.
     */
    private NomineeGuardianBinding binding;
    private RestRepository repository;
    /**
     * Created in onCreateView over relationToGuardianList. onError2 and the relation callbacks
     * call notifyDataSetChanged on it after changing the list's contents or its selection.
     */
    private RelationToGuardianAdapter relationGuardianAdapter;
    /**
     * onError2 refills this list in place, RelationPickCallback may replace it with the list
     * returned by the bottom sheet, and GuardianProceedClick reads the relation id at the selected
     * position from it.
     */
    private ArrayList<BankAccount> relationToGuardianList;
    private ViewMoreBottomSheet viewMoreFragment;
    /**
     * Read from the arguments in onCreate and stays null if that argument is absent.
     * GuardianProceedClick sets the guardian details on this object and forwards the same object.
     */
    private NomineeRequest yesBankNomineeDetailsUpdate;
    /**
     * Index of the chosen relation in relationToGuardianList. -1 means nothing is chosen, and
     * validateInputs rejects that.
     */
    private int selectedGuardianRelationIDPosition = -1;
    /**
     * Set by GuardianDobListener each time a date is picked. It stays false until then, so
     * validation fails at the age check.
     */
    private boolean isNomineeOlderThan18 = false;

    /**
     * These static accessors let the listener classes reach the fragment's private fields, and
     * they return the live objects held in those fields.
     */
    public static NomineeGuardianBinding getBinding(GuardianDetailsFragment fragment) {
        return fragment.binding;
    }

    public static RelationToGuardianAdapter getRelationGuardianAdapter(GuardianDetailsFragment fragment) {
        return fragment.relationGuardianAdapter;
    }

    public static ArrayList getRelationToGuardianList(GuardianDetailsFragment fragment) {
        return fragment.relationToGuardianList;
    }

    public static int getSelectedGuardianRelationIDPosition(GuardianDetailsFragment fragment) {
        return fragment.selectedGuardianRelationIDPosition;
    }

    public static ViewMoreBottomSheet getViewMoreFragment(GuardianDetailsFragment fragment) {
        return fragment.viewMoreFragment;
    }

    public static NomineeRequest getYesBankNomineeDetailsUpdate(GuardianDetailsFragment fragment) {
        return fragment.yesBankNomineeDetailsUpdate;
    }

    public static void setNomineeOlderThan18(GuardianDetailsFragment fragment, boolean isNomineeOlderThan18) {
        fragment.isNomineeOlderThan18 = isNomineeOlderThan18;
    }

    public static void setRelationToGuardianList(GuardianDetailsFragment fragment, ArrayList relationToGuardianList) {
        fragment.relationToGuardianList = relationToGuardianList;
    }

    public static void setSelectedGuardianRelationIDPosition(GuardianDetailsFragment fragment, int selectedGuardianRelationIDPosition) {
        fragment.selectedGuardianRelationIDPosition = selectedGuardianRelationIDPosition;
    }

    public static void setViewMoreFragment(GuardianDetailsFragment fragment, ViewMoreBottomSheet viewMoreFragment) {
        fragment.viewMoreFragment = viewMoreFragment;
    }

    /**
     * Any exception here, such as one from a null binding before the view exists, is only logged.
     */
    public static void hideRelationError(GuardianDetailsFragment fragment) {
        try {
            fragment.binding.tvRelationNomineeError.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, setting that error and
     * focusing that view, so only one error shows at a time. Returns true only when every check
     * passes. Any exception returns false, for example the one raised when the nominee request is
     * null because the argument was missing.
     */
    public final boolean validateInputs() {
        try {
            if (binding.edGuardianName.getText().toString().isEmpty()) {
                binding.edGuardianName.setErrorText(getString(R.string.valid_name));
                AppUtils.focusView(binding.edGuardianName);
                return false;
            }
            // the value itself is not used
            String biometricValue = AppUtils.BIOMETRIC_VALUE;
            // The whole name must be letters and spaces: "Asha K" passes, while "Asha1" and
            // "Asha-K" fail.
            if (!binding.edGuardianName.getText().matches("[a-zA-Z ]+")) {
                binding.edGuardianName.setErrorText(getString(R.string.only_alphabets_allowed));
                AppUtils.focusView(binding.edGuardianName);
                return false;
            } else if (binding.edGuardianName.getText().toString().equalsIgnoreCase(yesBankNomineeDetailsUpdate.getData().getNomineeName())) {
                binding.edGuardianName.setErrorText(getString(R.string.valid_guardian_nominee_name));
                AppUtils.focusView(binding.edGuardianName);
                return false;
            } else if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUsername() != null && binding.edGuardianName.getText().toString().equalsIgnoreCase(ApplicationData.instance.getUserConfigResponse().getData().getUsername())) {
                binding.edGuardianName.setErrorText(getString(R.string.valid_gurdian_username));
                AppUtils.focusView(binding.edGuardianName);
                return false;
            } else if (binding.edGuardianDOB.getText().toString().isEmpty()) {
                binding.edGuardianDOB.setErrorText(getString(R.string.valid_date));
                AppUtils.focusView(binding.edGuardianDOB);
                return false;
            } else if (!isNomineeOlderThan18) {
                binding.edGuardianDOB.setErrorText(getString(R.string.guardian_can_not_be_minor));
                AppUtils.focusView(binding.edGuardianDOB);
                return false;
            } else if (selectedGuardianRelationIDPosition == -1) {
                binding.tvRelationNomineeError.setText(getString(R.string.valid_relation_to_nominee));
                binding.tvRelationNomineeError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvRelationNominee);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Hides the overlay for any API name, but handles a response only for the minor guardian
     * relation endpoint.
     */
    @Override
    public void onError2(Object obj, String apiName) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            switch (apiName) {
                case "/v1/list/minor_guardian_rel/":
                    BankListResponse relationsResponse = (BankListResponse) obj;
                    // The list is cleared and refilled in place, so the same list object is kept.
                    // A null response, a false status or null data leaves the current items as
                    // they are.
                    if (relationsResponse != null && relationsResponse.getStatus() && relationsResponse.getData() != null) {
                        relationToGuardianList.clear();
                        relationToGuardianList.addAll(relationsResponse.getData());
                        relationGuardianAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only hides the progress overlay; the response JSON is not read.
     */
    @Override
    public void onComplete(String apiName, String apiResponseJson) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before onCreateView, so the repository, the empty relation list and the nominee request
     * already exist when the views and adapter are set up.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        repository = RestRepository.getInstance();
        relationToGuardianList = new ArrayList<>();
        try {
            // Without this key the request stays null, and validateInputs then returns false
            // through its catch.
            if (getArguments() != null && getArguments().containsKey("nominee_data")) {
                yesBankNomineeDetailsUpdate = (NomineeRequest) getArguments().getSerializable("nominee_data");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guardian_details, container, false);
        // id always holds the id of the last view looked up. When a lookup returns null, control
        // falls through to the exception at the end, which names that missing view's resource.
        int id;

        id = R.id.buttonProceed;
        CustomMaterialButton buttonProceed = (CustomMaterialButton) b_2.findChildViewById(view, id);
        if (buttonProceed != null) {
            id = R.id.edGuardianDOB;
            CustomDateController edGuardianDOB = (CustomDateController) b_2.findChildViewById(view, id);
            if (edGuardianDOB != null) {
                id = R.id.edGuardianName;
                CustomEditText edGuardianName = (CustomEditText) b_2.findChildViewById(view, id);
                if (edGuardianName != null) {
                    id = R.id.layoutProgress;
                    View layoutProgressView = b_2.findChildViewById(view, id);
                    if (layoutProgressView != null) {
                        ProgressOverlayBinding layoutProgress = ProgressOverlayBinding.bind(layoutProgressView);
                        id = R.id.recyclerRelationNominee;
                        RecyclerView recyclerRelationNominee = (RecyclerView) b_2.findChildViewById(view, id);
                        if (recyclerRelationNominee != null) {
                            id = R.id.tvRelationNominee;
                            TextView tvRelationNominee = (TextView) b_2.findChildViewById(view, id);
                            if (tvRelationNominee != null) {
                                id = R.id.tvRelationNomineeError;
                                TextView tvRelationNomineeError = (TextView) b_2.findChildViewById(view, id);
                                if (tvRelationNomineeError != null) {
                                    id = R.id.tvSignUpDesc;
                                    TextView tvSignUpDesc = (TextView) b_2.findChildViewById(view, id);
                                    if (tvSignUpDesc != null) {
                                        id = R.id.tvSignUpHeader;
                                        TextView tvSignUpHeader = (TextView) b_2.findChildViewById(view, id);
                                        if (tvSignUpHeader != null) {
                                            // Reached only when all nine child views were found.
                                            binding = new NomineeGuardianBinding((ConstraintLayout) view, buttonProceed, edGuardianDOB, edGuardianName, layoutProgress, recyclerRelationNominee, tvRelationNominee, tvRelationNomineeError, tvSignUpDesc, tvSignUpHeader);
                                            try {
                                                // requires the fragment to be attached to its activity
                                                requireActivity();
                                                binding.recyclerRelationNominee.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                                                binding.recyclerRelationNominee.addItemDecoration(new GridSpacingItemDecoration(2));
                                                // Created before the relation request below, so
                                                // onError2 has an adapter to notify when the list
                                                // arrives.
                                                relationGuardianAdapter = new RelationToGuardianAdapter(requireActivity(), relationToGuardianList,
                                                        new RelationAdapterCallback(this));
                                                binding.recyclerRelationNominee.setAdapter(relationGuardianAdapter);
                                                binding.edGuardianDOB.setOnDateSelectionListener(new GuardianDobListener(this));
                                                binding.buttonProceed.setOnClickListener(new GuardianProceedClick(this));
                                            } catch (Exception e) {
                                                // Setup failures are rethrown unchecked, which makes
                                                // view creation fail rather than return a partly
                                                // configured screen.
                                                throw new RuntimeException(e);
                                            }

                                            try {
                                                // The overlay stays visible until onError2 or
                                                // onComplete hides it.
                                                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                                                repository.getMinorGuardianRelations(this);

                                                // validateInputs compares the guardian name with the
                                                // username in ApplicationData's user config.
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
