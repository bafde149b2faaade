/*
 * Loads the user's accounts from the v1/get/dw/accounts/ request and lists them in a RecyclerView,
 * with a progress overlay and an empty state. onCreate takes the shared RestRepository, and
 * onCreateView binds the views, hides the main content, shows the overlay and starts the request
 * with this fragment as its ApiCallback. The parsed response comes back through onError2, which
 * keeps it in a field and fills the list or shows the empty state. Messages come back through
 * onComplete, which shows them as a toast. Tapping a list item calls onItemClick, which reads the
 * same stored response to open an info sheet titled by that account's type.
 */
package com.talvaren.android.activity.profile.accounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AccountsListBinding;
import app.binding.NoProDataBinding;
import app.binding.ProgressOverlayBinding;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.AccountClickListener;
import com.talvaren.android.data_controls.accounts.AccountsAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;

import drivewealth.DriveWealthAccountsResponse;

import org.json.JSONException;

public class DriveWealthAccountsFragment extends Fragment implements ApiCallback, AccountClickListener {
    /**
     * One sheet instance is reused for every tap. The isAdded check in onItemClick stops it from
     * being shown twice at once.
     */
    InfoBottomSheetFragment bottomFragment = new InfoBottomSheetFragment();
    
    /**
     * onCreate runs before onCreateView, so this is set by the time the request is issued.
     */
    private RestRepository repository;
    
    AccountsListBinding binding;
    /**
     * Set in onError2 from the accounts response. onItemClick indexes into its account list by
     * adapter position.
     */
    DriveWealthAccountsResponse driveWealthAccountsResponse;
    
    public DriveWealthAccountsFragment() { }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get repository instance
        repository = RestRepository.getInstance();
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_drive_wealth2, container, false);
        // id follows the view being looked up so that the exception at the end can name the first
        // one that is missing.
        int id = R.id.clMain;
        ConstraintLayout clMain = (ConstraintLayout) b_2.findChildViewById(view, R.id.clMain);
        if (clMain != null) {
            id = R.id.cvHoldNetBalance;
            MaterialCardView cvHoldNetBalance = (MaterialCardView) b_2.findChildViewById(view, R.id.cvHoldNetBalance);
            if (cvHoldNetBalance != null) {
                id = R.id.imgLogo;
                AppCompatImageView imgLogo = (AppCompatImageView) b_2.findChildViewById(view, R.id.imgLogo);
                if (imgLogo != null) {
                    id = R.id.layoutNoDataFound;
                    // The no-data view and the progress view are included layouts, so each is
                    // wrapped in its own binding through bind() rather than cast.
                    View noDataView = b_2.findChildViewById(view, R.id.layoutNoDataFound);
                    if (noDataView != null) {
                        NoProDataBinding layoutNoDataFound = NoProDataBinding.bind(noDataView);
                        id = R.id.progressBar;
                        View progressView = b_2.findChildViewById(view, R.id.progressBar);
                        if (progressView != null) {
                            ProgressOverlayBinding progressBar = ProgressOverlayBinding.bind(progressView);
                            id = R.id.rv_accounts;
                            RecyclerView rvAccounts = (RecyclerView) b_2.findChildViewById(view, R.id.rv_accounts);
                            if (rvAccounts != null) {
                                id = R.id.txnLable;
                                TextView txnLable = (TextView) b_2.findChildViewById(view, R.id.txnLable);
                                if (txnLable != null) {
                                    binding = new AccountsListBinding((ConstraintLayout) view, clMain, cvHoldNetBalance,
                                            imgLogo, layoutNoDataFound, progressBar, rvAccounts, txnLable);
                                    try {
                                        // clMain stays hidden until the response arrives. onError2
                                        // makes it visible only when at least one account came
                                        // back.
                                        binding.clMain.setVisibility(View.GONE);
                                        try {
                                            // Show loading indicator
                                            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                                            // The token is read at request time. The request key
                                            // must match the case label in onError2, or the
                                            // response is ignored there.
                                            String accessToken = ApplicationData.instance.getAccessToken();
                                            // The result is delivered later through this
                                            // fragment's callback methods, not returned here.
                                            repository.executeRequest("v1/get/dw/accounts/", this, repository.apiInterface.getDwAccounts(accessToken));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Errors while starting the request are only printed, so the
                                    // bound view is still returned.
                                    return binding.getRootView();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id naming that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    
    
    @Override
    public final void onItemClick(View view, int position) throws JSONException {
        try {
            // The title comes from the tapped account's type, compared ignoring case: "CASH" or
            // "cash" gives "Cash Account Details", and any other value gives "Margin Account
            // Details". A null type throws into the catch. List items exist only after onError2
            // has stored the response, so it is set when a tap arrives.
            String value2 = (driveWealthAccountsResponse.getData().getAccounts().get(position).getAccountType().equalsIgnoreCase("cash")) ? "Cash Account Details" : "Margin Account Details";
            
            // Showing a fragment that is already added throws IllegalStateException, so a second
            // tap while the sheet is open does nothing.
            if (bottomFragment.isAdded()) {
                return;
            }
            bottomFragment.setCancelable(true);
            // The child fragment manager ties the sheet to this fragment's lifecycle. The
            // arguments are attached just after show() is called.
            bottomFragment.show(getChildFragmentManager(), bottomFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "double_header");
            bundle.putString("title", value2);
            // The same text goes in as both title and content.
            bundle.putString("content", value2);
            bundle.putString("button_text", getResources().getString(R.string.okay));
            bundle.putBoolean("bottom", false);
            // These are color resource ids, not resolved color values.
            bundle.putInt("headerColor", R.color.text_181636);
            bundle.putInt("contentColor", R.color.text_55555A);
            bottomFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void onError2(Object requestType, String result) {
        try {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // Only the accounts key is handled. A null key makes the String switch throw, which
            // the outer catch prints after the overlay is already hidden.
            switch (result) {
                case "v1/get/dw/accounts/":
                    try {
                        driveWealthAccountsResponse = (DriveWealthAccountsResponse) requestType;
                        // A null response, null data, null list or empty list all go to the empty
                        // state. For example, an empty accounts array takes the else branch.
                        if (driveWealthAccountsResponse != null && driveWealthAccountsResponse.getData() != null && driveWealthAccountsResponse.getData().getAccounts() != null && !driveWealthAccountsResponse.getData().getAccounts().isEmpty()) {
                            binding.clMain.setVisibility(View.VISIBLE);
                            
                            AccountsAdapter swipeCardAdapter = new AccountsAdapter(
                                getActivity(),
                                driveWealthAccountsResponse.getData().getAccounts()
                            );
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            binding.rvAccounts.setLayoutManager(linearLayoutManager);
                            binding.rvAccounts.setAdapter(swipeCardAdapter);
                            // Clicks from the adapter reach onItemClick, which reads from the
                            // response stored above.
                            swipeCardAdapter.setClickListener(this);
                        } else {
                            // No accounts: show the empty state
                            binding.rvAccounts.setVisibility(View.GONE);
                            binding.layoutNoDataFound.btnSetupPro.setVisibility(View.GONE);
                            binding.layoutNoDataFound.txvNoProTrades.setText(getString(R.string.you_have_no_acc));
                            binding.layoutNoDataFound.llNoDataOverlay.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    @Override
    public final void onComplete(String message, String requestType) {
        try {
        // Hides the overlay before the toast is attempted. A null binding throws into the catch.
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // getActivity() is null after detach, so the toast is shown only while the fragment is
            // attached.
            if (getActivity() != null && isAdded()) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
