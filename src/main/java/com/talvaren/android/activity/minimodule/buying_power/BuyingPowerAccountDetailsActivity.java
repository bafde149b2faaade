/*
 * Lists the accounts returned by the v1/get/dw/accounts/ request. onCreate inflates the binding,
 * wires the back and retry listeners, and calls loadAccounts, which sends the request with this
 * activity as the ApiCallback. The accounts response is handled in onError2: a non-empty account
 * list fills the RecyclerView and makes this activity the row click listener; anything else shows
 * the retry card. onComplete only restores the header views and shows the returned text as a
 * toast. A row tap opens a reused bottom sheet whose title depends on that account's type.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ItemClickCallback;
import com.talvaren.android.common_for_app.AccountClickListener;
import com.talvaren.android.data_controls.accounts.AccountsAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import org.json.JSONException;

import app.binding.AccountDetailsBinding2;
import drivewealth.DriveWealthAccountsResponse;

public class BuyingPowerAccountDetailsActivity extends BaseActivity implements ApiCallback, AccountClickListener {

    private RestRepository repository;
    private AccountDetailsBinding2 binding;

    /**
     * One sheet instance is reused for every row tap, and the isAdded check in onItemClick keeps
     * it from being shown twice.
     */
    FilterBottomSheet bottomFragment = new FilterBottomSheet();
    /**
     * Set by onError2 and read by onItemClick to map a row position back to its account. Rows
     * exist only after this holds a non-empty list.
     */
    DriveWealthAccountsResponse driveWealthAccountsResponse;

    // Lets the click listeners of this screen reach the private binding.
    public static AccountDetailsBinding2 getBinding(BuyingPowerAccountDetailsActivity activity) {
        return activity.binding;
    }

    @Override
    public void onComplete(String data, String url) {
        try {
            // Both callbacks start by clearing the shimmer and restoring the header views that the
            // retry listener hides.
            binding.shimmerAccountDetails.shimmerMain.setVisibility(View.GONE);
            binding.imgCorner.setVisibility(View.VISIBLE);
            binding.txvLabelAccountDetails.setVisibility(View.VISIBLE);
            binding.txvLabelYesBank.setVisibility(View.VISIBLE);
            binding.imgYesBank.setVisibility(View.VISIBLE);
            // The toast shows whatever text the repository passes in data.
            Toast.makeText(BuyingPowerAccountDetailsActivity.this, data, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object data, String url) {
        try {
            binding.shimmerAccountDetails.shimmerMain.setVisibility(View.GONE);
            binding.imgCorner.setVisibility(View.VISIBLE);
            binding.txvLabelAccountDetails.setVisibility(View.VISIBLE);
            binding.txvLabelYesBank.setVisibility(View.VISIBLE);
            binding.imgYesBank.setVisibility(View.VISIBLE);

            // This string must match the key loadAccounts passes. For any other URL, only the
            // header views are restored and the list stays as it was.
            if (url.equals("v1/get/dw/accounts/")) {
                driveWealthAccountsResponse = (DriveWealthAccountsResponse) data;
                // A null at any level or an empty account list counts as failure. That shows the
                // retry card and hides the main content instead of the list.
                if (driveWealthAccountsResponse!=null&&
                        driveWealthAccountsResponse.getData()!=null&&
                        driveWealthAccountsResponse.getData()
                                .getAccounts()!=null&&
                !driveWealthAccountsResponse.getData().getAccounts().isEmpty()) {
                    binding.clMain.setVisibility(View.VISIBLE);
                    AccountsAdapter adapter =
                            new AccountsAdapter
                                    (BuyingPowerAccountDetailsActivity.this,
                                            driveWealthAccountsResponse.getData()
                                                    .getAccounts());
                    // A new adapter and layout manager are attached on each successful response,
                    // replacing any earlier list.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    binding.rvAccounts.setLayoutManager(layoutManager);
                    binding.rvAccounts.setAdapter(adapter);
                    // Rows report taps back to onItemClick with their position in the response's
                    // account list.
                    adapter.setClickListener(this);
                }
                else {
                    binding.cvRetry.setVisibility(View.VISIBLE);
                    binding.clMain.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set first because the listeners, callbacks and getBinding reach views
        // only through it.
        binding = AccountDetailsBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        // The repository is fetched before loadAccounts runs, which needs it.
        repository = RestRepository.getInstance();

        try {
            // The listeners keep a reference to this activity and reach its views through
            // getBinding.
            binding.imgBack.setOnClickListener(new AccountDetailsBackListener(this));
            binding.btnRetry.setOnClickListener(new AccountDetailsRetryListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first load runs straight from onCreate; later loads come only from the retry
        // listener.
        loadAccounts();
    }

    public void loadAccounts() {
        try {
            // The first argument is the key that the callbacks compare against to tell which
            // request answered.
            repository.executeRequest("v1/get/dw/accounts/",
                    this,
                    repository.apiInterface.getDwAccounts(ApplicationData.instance.getAccessToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position indexes into the same account list the adapter was built from, so it must stay
     * in step with driveWealthAccountsResponse.
     */
    @Override
    public void onItemClick(View view, int position) throws JSONException {
        try {
            String title;
            // An account type of "cash" in any letter case gives the cash title; every other type
            // gives the margin title. A null type throws and is swallowed by the catch below.
            if (driveWealthAccountsResponse.getData().getAccounts().get(position).getAccountType().equalsIgnoreCase("cash")) {
                title = "Cash Account Details";
            }
            else {
                title = "Margin Account Details";
            }
            // Returns when the sheet is already added, so a second quick tap does not add it
            // again.
            if (bottomFragment.isAdded()) {
                return;
            }
            bottomFragment.setCancelable(true);
            bottomFragment.show(getSupportFragmentManager(), bottomFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "double_header");
            bundle.putString("title", title);
            // The title text also fills the content slot, so the sheet body repeats the header.
            bundle.putString("content", title);
            bundle.putString("button_text", getResources().getString(R.string.okay));
            bundle.putBoolean("bottom", false);
            bundle.putInt("headerColor", R.color.indigo);
            bundle.putInt("contentColor", R.color.secon_text);
            bottomFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
