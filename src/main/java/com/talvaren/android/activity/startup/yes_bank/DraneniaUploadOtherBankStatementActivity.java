/*
 * Lets the user pick a bank from a serialized list passed in the launching intent and upload a
 * statement for it. Picking a bank through onResponse marks it in both the full and the filtered
 * list and sets up the bottom card's actions from that bank's capabilities. The listener helper
 * classes reach the private state through the static accessors and the two request builders, which
 * turn the picked bank into a JSON body. A successful generate-link reply, delivered through
 * onError2 or onRedirectReceived, opens DraneniaWebViewActivity with the redirect URL and
 * statement id, and this screen then finishes.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;
import com.talvaren.android.data_controls.yes_bank.OtherBankAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.banks.model.Bank;
import bankdetails.BankDetails;
import callback.ResponseCallback;
import app.binding.BankUploadBinding;
import app.binding.ProgressOverlayBinding;
import dranenia.StatementResponse;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

/**
 * Screen for choosing another bank for a Dranenia statement upload. Picking an institution sets the
 * bottom card's actions from that bank's capabilities, and a received statement link moves on to
 * DraneniaWebViewActivity.
 */
public class DraneniaUploadOtherBankStatementActivity extends BaseActivity implements ManualUploadBottomSheet.OnManualUploadListener, ApiCallback, ResponseCallback {

    /**
     * Built only when every required view is found, so the other methods can use it without null
     * checks.
     */
    private BankUploadBinding binding;
    private LinearLayoutManager linearLayoutManager;
    private OtherBankAdapter adapter;
    private RestRepository repository;
    /**
     * The full bank list read from the "institutionList" extra; stays null when that extra is
     * absent.
     */
    private ArrayList<Bank> institutionItems;
    /**
     * The filtered list stored through setSearchItems; it is null until that is first called.
     */
    private ArrayList<Bank> searchItems;
    /**
     * The bank last passed to onResponse; onCloseRequested and clearSelectedItem reset it to null,
     * and both request builders read it.
     */
    private Bank selectedItem;
    /**
     * Holds the search-text subscription so that onDestroy can end it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private SoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener;
    private SoftKeyboardStateHelper softKeyboardStateHelper;


    /**
     * Inflates the layout without a parent, binds all of the views, and only then sets the content
     * view and wires up the list, the search box, the keyboard listener and the click handlers.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_dranenia_upload_other_bank_statement, null, false);
        // Bind the layout's views; the first missing one aborts with its resource name.
        int id;
        findViews:
        {
            id = R.id.appBar;
            // Each lookup stores its resource id in id before it looks, so a break reports the
            // view that failed.
            AppBarLayout appBar = (AppBarLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.appBar);
            if (appBar == null) {
                break findViews;
            }
            id = R.id.btnUploadViaNetbanking;
            CustomMaterialButton btnUploadViaNetbanking = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.btnUploadViaNetbanking);
            if (btnUploadViaNetbanking == null) {
                break findViews;
            }
            id = R.id.clear_icon;
            ImageView clearIcon = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.clear_icon);
            if (clearIcon == null) {
                break findViews;
            }
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.collapsing_toolbar);
            if (collapsingToolbar == null) {
                break findViews;
            }
            id = R.id.constraint_content;
            ConstraintLayout constraintContent = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.constraint_content);
            if (constraintContent == null) {
                break findViews;
            }
            id = R.id.cvBankNotListed;
            MaterialCardView cvBankNotListed = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cvBankNotListed);
            if (cvBankNotListed == null) {
                break findViews;
            }
            id = R.id.cvBottomCard;
            MaterialCardView cvBottomCard = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cvBottomCard);
            if (cvBottomCard == null) {
                break findViews;
            }
            id = R.id.cvCardSearch;
            MaterialCardView cvCardSearch = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cvCardSearch);
            if (cvCardSearch == null) {
                break findViews;
            }
            id = R.id.etSearch;
            EditText etSearch = (EditText) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.etSearch);
            if (etSearch == null) {
                break findViews;
            }
            id = R.id.imgBack;
            ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgBack);
            if (imgBack == null) {
                break findViews;
            }
            id = R.id.imgSearchIcon;
            ImageView imgSearchIcon = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgSearchIcon);
            if (imgSearchIcon == null) {
                break findViews;
            }
            // The inflated root is the main content layout itself, so it needs no lookup and it
            // can never be missing.
            ConstraintLayout mainContent = (ConstraintLayout) view;
            id = R.id.progressBar;
            View progressBar = androidx.datastore.preferences.b_2.findChildViewById(view, R.id.progressBar);
            if (progressBar == null) {
                break findViews;
            }
            // The progress bar is an included layout; wrapping it gives onError2 and onComplete
            // access to progressOverlay.
            ProgressOverlayBinding progressOverlayBinding = ProgressOverlayBinding.bind(progressBar);
            id = R.id.rvOtherBankList;
            RecyclerView rvOtherBankList = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.rvOtherBankList);
            if (rvOtherBankList == null) {
                break findViews;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) {
                break findViews;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tvTitle);
            if (tvTitle == null) {
                break findViews;
            }
            id = R.id.txvSubTitle;
            TextView txvSubTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvSubTitle);
            if (txvSubTitle == null) {
                break findViews;
            }
            id = R.id.txvTitle;
            TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvTitle);
            if (txvTitle == null) {
                break findViews;
            }
            id = R.id.txvUploadManually;
            TextView txvUploadManually = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvUploadManually);
            if (txvUploadManually == null) {
                break findViews;
            }
            // The arguments follow BankUploadBinding's parameter order, with mainContent passed
            // twice, once as the root and once as the named child.
            binding = new BankUploadBinding(mainContent, appBar, btnUploadViaNetbanking, clearIcon, collapsingToolbar,
                    constraintContent, cvBankNotListed, cvBottomCard, cvCardSearch, etSearch, imgBack, imgSearchIcon,
                    mainContent, progressOverlayBinding, rvOtherBankList, toolbar, tvTitle, txvSubTitle, txvTitle,
                    txvUploadManually);
            setContentView(binding.getRootView());
            AppDateUtils.applyStatusBarColor(this,R.color.grey_line);
            repository = RestRepository.getInstance();

            // An absent or unreadable extra leaves institutionItems null; the catch only logs, so
            // setup goes on with a null list.
            try {
                if(getIntent()!=null && getIntent().getExtras()!=null){
                    if(getIntent().hasExtra("institutionList")){
                        institutionItems = (ArrayList<Bank>) getIntent().getSerializableExtra("institutionList");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.cvBankNotListed.setOnClickListener(new BankNotListedClickListener(this));
            binding.imgBack.setOnClickListener(new FinishClickListener(this));
            binding.btnUploadViaNetbanking.setOnClickListener(new NetbankingUploadClickListener(this));
            binding.txvUploadManually.setOnClickListener(new UploadManuallyClickListener(this));
            // The adapter receives institutionItems at construction and again through
            // setInstitutionItems; the selection code later edits these same Bank objects and then
            // calls notifyDataSetChanged.
            adapter = new OtherBankAdapter(this, this, institutionItems);
            linearLayoutManager = new LinearLayoutManager(this);
            binding.rvOtherBankList.setLayoutManager(linearLayoutManager);
            binding.rvOtherBankList.setAdapter(adapter);
            adapter.setInstitutionItems(institutionItems);
            OtherBankSearchObserver searchObserver = new OtherBankSearchObserver(this);
            // RxBinding must attach its text listener on the main thread, and observing on the
            // main thread lets the observer touch views.
            RxTextView.textChangeEvents(binding.etSearch)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(searchObserver);
            // The observer is also a Disposable; adding it here is what lets onDestroy stop the
            // search updates.
            disposable.add(searchObserver);

            // Watches the main_content view for the soft keyboard opening and closing; the
            // callback gets this activity so it can act on the app bar.
            softKeyboardStateHelper = new SoftKeyboardStateHelper(DraneniaUploadOtherBankStatementActivity.this,
                    findViewById(R.id.main_content));
            softKeyboardStateListener = new DraneniaAppBarCallback(this);
            softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener);
            binding.clearIcon.setOnClickListener(new ClearSearchClickListener(this));
            return;
        }
        // Reached only through a break, because a full bind returns from inside the block.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears the picked bank and every selected flag in the full list, then redraws it; the loops
     * are skipped when the list is null, while searchItems and the bottom card are left as they
     * are.
     */
    @Override
    public final void onCloseRequested() {
        selectedItem = null;
        for (int i = 0; institutionItems != null && i < institutionItems.size(); i++) {
            institutionItems.get(i).setSelected(false);
        }
        for (int i = 0; institutionItems != null && i < institutionItems.size(); i++) {
            institutionItems.get(i).setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks as selected only the entries whose institution id equals the picked bank's id, in the
     * filtered list when the search box has text and always in the full list. It then sets the
     * bottom card from the bank's two capability flags and redraws. Any exception, such as a null
     * list or a null id, is logged, and the steps after it are skipped.
     */
    @Override
    public final void onResponse(Bank bankModel) {
        try {
            selectedItem = bankModel;
            // This assumes searchItems holds the filtered list whenever the search box has text.
            if (binding.etSearch.getText().toString().length() > 0) {
                for (int i = 0; i < searchItems.size(); i++) {
                    searchItems.get(i).setSelected(bankModel.getInstitutionId().equals(searchItems.get(i).getInstitutionId()));
                }
            }
            for (int i = 0; i < institutionItems.size(); i++) {
                institutionItems.get(i).setSelected(bankModel.getInstitutionId().equals(institutionItems.get(i).getInstitutionId()));
            }
            // Net banking plus upload shows both actions; net banking only hides the manual link.
            // For example, net banking true and upload false gives a visible card, a button
            // reading upload_via_netbanking, and no manual link.
            if (bankModel.isNetBankingSupported() && bankModel.isStatementUploadSupported()) {
                binding.cvBottomCard.setVisibility(View.VISIBLE);
                binding.btnUploadViaNetbanking.setVisibility(View.VISIBLE);
                binding.txvUploadManually.setVisibility(View.VISIBLE);
                binding.btnUploadViaNetbanking.setText(getString(R.string.upload_via_netbanking));
                binding.txvUploadManually.setText(getString(R.string.upload_manually));
            } else if (bankModel.isNetBankingSupported() && !bankModel.isStatementUploadSupported()) {
                binding.cvBottomCard.setVisibility(View.VISIBLE);
                binding.btnUploadViaNetbanking.setVisibility(View.VISIBLE);
                binding.txvUploadManually.setVisibility(View.GONE);
                binding.btnUploadViaNetbanking.setText(getString(R.string.upload_via_netbanking));
                binding.txvUploadManually.setText(getString(R.string.upload_manually));
            } else if (bankModel.isStatementUploadSupported() && !bankModel.isNetBankingSupported()) {
                binding.cvBottomCard.setVisibility(View.VISIBLE);
                binding.btnUploadViaNetbanking.setVisibility(View.VISIBLE);
                binding.txvUploadManually.setVisibility(View.GONE);
                binding.btnUploadViaNetbanking.setText(getString(R.string.upload_manually));
            } else {
                binding.cvBottomCard.setVisibility(View.GONE);
                binding.btnUploadViaNetbanking.setVisibility(View.GONE);
                binding.txvUploadManually.setVisibility(View.GONE);
                binding.btnUploadViaNetbanking.setText(getString(R.string.upload_via_netbanking));
                binding.txvUploadManually.setText(getString(R.string.upload_manually));
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overlay is hidden first for every API name. Only the generate-link reply is handled
     * here; any other name just hides the overlay.
     */
    @Override
    public final void onError2(Object errorObject, String apiName) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            switch (apiName) {
                case "v2/bank_statement/generate_link/": {
                    // The cast assumes this API delivers a StatementResponse; a ClassCastException
                    // would be logged by the outer catch.
                    StatementResponse response = (StatementResponse) errorObject;
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        Intent intent = new Intent(DraneniaUploadOtherBankStatementActivity.this, DraneniaWebViewActivity.class);
                        intent.putExtra("redirectUrl", response.getData().getRedirectUrl());
                        intent.putExtra("statementId", response.getData().getStatementId());
                        // With FORWARD_RESULT and the finish() below, the result this screen's
                        // caller waits for comes from DraneniaWebViewActivity instead. Keep the two
                        // together.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                    } else {
                        // Shows the server's message when there is one, and otherwise the generic
                        // something_wrong text.
                        Toast.makeText(this, (response != null && response.getMessage() != null) ?
                                response.getMessage() : getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay and shows the generic error for every call, whatever the apiName or
     * message.
     */
    @Override
    public final void onComplete(String apiName, String message) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Ends the search subscription; unlike the other handlers, a failure here is rethrown
            // wrapped in a RuntimeException instead of being logged.
            disposable.dispose();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Does the same hand-off as the success branch of onError2, but with no success or null
     * checks. A null getData() throws, the catch only logs it, and the screen stays open.
     */
    @Override
    public final void onRedirectReceived(StatementResponse response) {
        try {
            Intent intent = new Intent(DraneniaUploadOtherBankStatementActivity.this, DraneniaWebViewActivity.class);
            intent.putExtra("redirectUrl", response.getData().getRedirectUrl());
            intent.putExtra("statementId", response.getData().getStatementId());
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gives a body with upload type "net-banking". The institution id is set only when a bank is
     * picked and its id is non-empty; otherwise that field of BankDetails is left untouched.
     */
    public static JsonObject buildNetBankingRequest(DraneniaUploadOtherBankStatementActivity activity) {
        BankDetails bankDetails = new BankDetails();
        bankDetails.setUploadType("net-banking");
        if (activity.selectedItem != null) {
            if (activity.selectedItem.getInstitutionId() != null && !activity.selectedItem.getInstitutionId().isEmpty()) {
                bankDetails.setInstitutionId(activity.selectedItem.getInstitutionId());
            }
        }
        Gson gson = new Gson();
        // The cast holds because Gson serializes a plain object such as BankDetails to a JSON
        // object.
        return (JsonObject) gson.toJsonTree(bankDetails);
    }

    /**
     * Builds the same body as buildNetBankingRequest except that the upload type is "statement".
     */
    public static JsonObject buildStatementRequest(DraneniaUploadOtherBankStatementActivity activity) {
        BankDetails bankDetails = new BankDetails();
        bankDetails.setUploadType("statement");
        if (activity.selectedItem != null) {
            if (activity.selectedItem.getInstitutionId() != null && !activity.selectedItem.getInstitutionId().isEmpty()) {
                bankDetails.setInstitutionId(activity.selectedItem.getInstitutionId());
            }
        }
        Gson gson = new Gson();
        return (JsonObject) gson.toJsonTree(bankDetails);
    }


    /**
     * These static accessors give the helper classes reach into this activity's private fields;
     * they return the live fields, so changes made through them show up here.
     */
    public static BankUploadBinding getBinding(DraneniaUploadOtherBankStatementActivity activity) {
        return activity.binding;
    }

    public static OtherBankAdapter getAdapter(DraneniaUploadOtherBankStatementActivity activity) {
        return activity.adapter;
    }

    public static RestRepository getRepository(DraneniaUploadOtherBankStatementActivity activity) {
        return activity.repository;
    }

    public static ArrayList<Bank> getInstitutionItems(DraneniaUploadOtherBankStatementActivity activity) {
        return activity.institutionItems;
    }

    public static ArrayList<Bank> getSearchItems(DraneniaUploadOtherBankStatementActivity activity) {
        return activity.searchItems;
    }

    /**
     * Replaces the filtered list that onResponse walks while the search box has text.
     */
    public static void setSearchItems(DraneniaUploadOtherBankStatementActivity activity, ArrayList<Bank> items) {
        activity.searchItems = items;
    }

    public static Bank getSelectedItem(DraneniaUploadOtherBankStatementActivity activity) {
        return activity.selectedItem;
    }

    /**
     * Clears only the picked bank; the list flags and the bottom card keep their state.
     */
    public static void clearSelectedItem(DraneniaUploadOtherBankStatementActivity activity) {
        activity.selectedItem = null;
    }
}
